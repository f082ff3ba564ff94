/*
 * One ICY entry holding the stream title and URL, each of which is null when the sample lacked it.
 */
package decoders;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyInfo implements Metadata.Entry {
    public final String title;
    public final String url;

    public IcyInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
