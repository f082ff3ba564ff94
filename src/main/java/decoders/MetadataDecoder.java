/*
 * Turns one filled input buffer into Metadata; IcyDecoder implements it.
 */
package decoders;

import com.google.android.exoplayer2.metadata.Metadata;

import decoding.InputBuffer;

public interface MetadataDecoder {
    Metadata decode(InputBuffer buffer);
}
