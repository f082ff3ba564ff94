/*
 * Receives each Metadata that a renderer delivers.
 */
package decoding;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
