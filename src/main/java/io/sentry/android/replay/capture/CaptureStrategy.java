/*
 * Copies the replay id from a scope into a ScopeTarget, the reverse of
 * ReplayIntegration.putReplayId.
 */
package io.sentry.android.replay.capture;

import io.sentry.IScope;

import scopes.ScopeTarget;

public interface CaptureStrategy {
    final class Companion {
        private Companion() {}

        /** Takes the scope's replay id into the target. */
        public static void takeReplayId(ScopeTarget target, IScope scope) {
            target.replayId = scope.getReplayId();
        }
    }
}
