/*
 * Immutable description of a track: its MIME type, crypto type and subsample offset.
 * MetadataRendererTest expects cryptoType 1 to change the support value that the renderer reports.
 */
package media;

public final class Format {
    public final String sampleMimeType;
    public final int cryptoType;
    public final long subsampleOffsetUs;

    public Format(String sampleMimeType, int cryptoType, long subsampleOffsetUs) {
        this.sampleMimeType = sampleMimeType;
        this.cryptoType = cryptoType;
        this.subsampleOffsetUs = subsampleOffsetUs;
    }
}
