/*
 * Picks a metadata decoder by the format's sample MIME type. Only application/x-icy is supported,
 * and each call returns a new IcyDecoder.
 */
package decoding;

import decoders.IcyDecoder;
import decoders.MetadataDecoder;

import media.Format;

public final class DecoderFactory {
    public static final DecoderFactory DEFAULT = new DecoderFactory();

    public boolean supports(Format format) {
        // A null MIME type gives false rather than an exception, because the constant is the
        // receiver of equals.
        return "application/x-icy".equals(format.sampleMimeType);
    }

    public MetadataDecoder createDecoder(Format format) {
        // Every other format gets IllegalArgumentException.
        if (!supports(format)) {
            throw new IllegalArgumentException("No decoder for " + format.sampleMimeType);
        }
        return new IcyDecoder();
    }
}
