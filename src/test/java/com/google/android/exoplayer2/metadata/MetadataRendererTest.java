/*
 * Tests a MetadataRenderer fed by IcySampleStream. The tests cover the support values for plain
 * ICY, encrypted ICY and other types, and delivery of each title once playback reaches its time.
 * They also cover delivery through a looper and a position reset that drops a title read but not
 * yet delivered.
 */
package com.google.android.exoplayer2.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import decoders.IcyInfo;

import java.util.ArrayList;

import media.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import source.IcySampleStream;

@RunWith(RobolectricTestRunner.class)
public class MetadataRendererTest {
    /**
     * Collects each Metadata in delivery order; with a null looper it fills before render returns.
     */
    private final ArrayList<Metadata> received = new ArrayList<>();
    private final IcySampleStream stream = new IcySampleStream();
    private final MetadataRenderer renderer = new MetadataRenderer(received::add, null);

    /**
     * IcyDecoder always builds Metadata with one entry, so the IcyInfo is at index 0.
     */
    private IcyInfo info(int index) {
        return (IcyInfo) received.get(index).entries[0];
    }

    @Test
    public void supportsIcyUnlessEncrypted() {
        assertEquals(4, renderer.supportsFormat(IcySampleStream.ICY));
        // The same MIME type with cryptoType 1 is expected to give 2 instead of 4.
        assertEquals(2, renderer.supportsFormat(new Format("application/x-icy", 1, 0)));
        Format[] vtt = {new Format("text/vtt", 0, 0)};
        assertEquals(0, renderer.supportsFormat(vtt[0]));
        // Enabling with an unsupported format is expected to throw the exception type that
        // DecoderFactory.createDecoder throws.
        assertThrows(IllegalArgumentException.class, () -> renderer.enable(vtt, stream, 0, 0));
    }

    @Test
    public void deliversEachTitleAtItsTime() {
        stream.samples.put(1000L, "StreamTitle='One';StreamUrl='http://radio';");
        stream.samples.put(5000L, "Other='x';StreamTitle='Two';");
        renderer.enable(new Format[] {IcySampleStream.ICY}, stream, 0, 0);
        // At 999 the sample due at 1000 has not yet been output.
        renderer.render(999, 0);
        assertTrue(received.isEmpty());
        renderer.render(1000, 0);
        assertEquals("One", info(0).title);
        assertEquals("http://radio", info(0).url);
        // The sample at 5000 and the end of the stream are still unread, so the renderer has not
        // ended.
        assertFalse(renderer.isEnded());
        renderer.render(5000, 0);
        assertEquals("Two", info(1).title);
        // The second sample has no StreamUrl, so url is null, and the extra Other pair is dropped.
        assertNull(info(1).url);
        assertTrue(renderer.isEnded());
    }

    @Test
    public void deliversThroughLooper() {
        stream.samples.put(0L, "StreamTitle='Later';");
        MetadataRenderer looped = new MetadataRenderer(received::add, Looper.getMainLooper());
        looped.enable(new Format[] {IcySampleStream.ICY}, stream, 0, 0);
        looped.render(0, 0);
        // With the main looper, output is posted instead of called, so nothing arrives until the
        // looper idles.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Later", info(0).title);
    }

    @Test
    public void positionResetDropsPendingTitle() {
        stream.samples.put(1000L, "StreamTitle='Dropped';");
        renderer.enable(new Format[] {IcySampleStream.ICY}, stream, 0, 0);
        renderer.render(0, 0);
        // The reset is expected to discard the title that was read but not yet due, and the stream
        // has already removed it, so render(2000) finds only the end of the stream.
        renderer.onPositionReset(0, false);
        renderer.render(2000, 0);
        assertTrue(received.isEmpty());
    }
}
