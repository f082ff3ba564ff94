/*
 * Base class for renderers that pull samples from a SampleStream. enable binds the stream and then
 * runs the subclass hooks, and readSource forwards each read to that stream. Subclasses supply
 * format support, readiness and rendering.
 */
package media;

import decoding.InputBuffer;

import source.FormatHolder;
import source.SampleStream;

public abstract class BaseRenderer {
    public final int trackType;
    public final FormatHolder formatHolder;
    public SampleStream stream;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.formatHolder = new FormatHolder();
    }

    public abstract int supportsFormat(Format format);

    public abstract String getName();

    public abstract boolean isEnded();

    public abstract boolean isReady();

    public abstract void onDisabled();

    public abstract void onPositionReset(long positionUs, boolean joining);

    public abstract void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs);

    public abstract void render(long positionUs, long elapsedRealtimeUs);

    public void enable(Format[] formats, SampleStream stream, long positionUs, long offsetUs) {
        this.stream = stream;
        // The stream is set before the hooks run, so they can read from it; the stream change
        // always comes before the position reset.
        onStreamChanged(formats, positionUs, offsetUs);
        onPositionReset(positionUs, false);
    }

    public int readSource(FormatHolder formatHolder, InputBuffer buffer, int readFlags) {
        // Before enable has been called, stream is null and this throws NullPointerException.
        return stream.readData(formatHolder, buffer, readFlags);
    }
}
