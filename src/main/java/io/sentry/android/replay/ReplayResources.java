/*
 * Holds a static int resource identifier inside a nested id class.
 */
package io.sentry.android.replay;

public final class ReplayResources {
    private ReplayResources() {}

    public static final class id {
        public static int sentry_privacy = 2131231033;

        private id() {}
    }

}
