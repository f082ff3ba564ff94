/*
 * Builds a stream with one sample at time 0, enables the renderer on it and renders once at
 * position 0, the time that sample is due.
 */
import com.google.android.exoplayer2.metadata.MetadataRenderer;

import decoders.IcyInfo;

import media.Format;

import source.IcySampleStream;

/** Prints the ICY title from args as it reaches a MetadataRenderer's output. */
public final class Example {
    public static void main(String[] args) {
        IcySampleStream stream = new IcySampleStream();
        // The words are joined with spaces; a quote followed by a semicolon inside them ends the
        // title early.
        stream.samples.put(0L, "StreamTitle='" + String.join(" ", args) + "';");
        MetadataRenderer renderer = new MetadataRenderer(
                metadata -> System.out.println("Title: " + ((IcyInfo) metadata.entries[0]).title),
                null);
        renderer.enable(new Format[] {IcySampleStream.ICY}, stream, 0, 0);
        renderer.render(0, 0);
    }
}
