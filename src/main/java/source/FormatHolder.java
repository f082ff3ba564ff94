/*
 * Mutable slot that a SampleStream fills when it reports a format; clear sets it back to null.
 */
package source;

import media.Format;

public final class FormatHolder {
    public Format format;

    public void clear() {
        format = null;
    }
}
