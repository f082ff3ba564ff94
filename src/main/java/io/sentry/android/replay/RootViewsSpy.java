/*
 * Uses reflection to take over the window manager's private list of root views. The spy's own list
 * becomes the list that the window manager adds to and removes from.
 */
package io.sentry.android.replay;

import android.view.View;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class RootViewsSpy {
    public final ArrayList<View> rootViews = new ArrayList<>();

    public static final class Companion {
        private Companion() {}

        /** Installs the spy: root views come and go in its list from then on. */
        public static void install(RootViewsSpy spy) {
            try {
                WindowManagerGlobal global = WindowManagerGlobal.getInstance();
                Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
                views.setAccessible(true);
                // Copies the views that are already open before the swap, so they are not lost.
                spy.rootViews.addAll((ArrayList<View>) views.get(global));
                views.set(global, spy.rootViews);
            } catch (ReflectiveOperationException e) {
                // A missing field or denied access surfaces as IllegalStateException wrapping the
                // cause.
                throw new IllegalStateException(e);
            }
        }
    }
}
