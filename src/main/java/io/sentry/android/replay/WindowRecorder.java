/*
 * Snapshots a root view into bitmaps. Each capture draws the view at its current size into a new
 * ARGB_8888 bitmap and appends it to frames.
 */
package io.sentry.android.replay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

public final class WindowRecorder {
    public final View rootView;
    public final ArrayList<Bitmap> frames = new ArrayList<>();

    public WindowRecorder(View rootView) {
        this.rootView = rootView;
    }

    static void captureFrame(WindowRecorder recorder) {
        View view = recorder.rootView;
        // The view must be laid out first, because a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap frame =
                Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        recorder.frames.add(frame);
    }
}
