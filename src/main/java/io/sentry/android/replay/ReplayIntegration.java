/*
 * Owns a ScopeTarget and manages its replay id. startReplay stores a new SentryId, and putReplayId
 * copies the target's id onto a scope.
 */
package io.sentry.android.replay;

import io.sentry.IScope;
import io.sentry.protocol.SentryId;

import scopes.ScopeTarget;

public final class ReplayIntegration {
    public final ScopeTarget target;

    public ReplayIntegration(ScopeTarget target) {
        this.target = target;
    }

    static void startReplay(ReplayIntegration integration) {
        // Replaces any earlier id, so each start has a distinct id.
        integration.target.replayId = new SentryId();
    }

    /** Puts the target's replay id on the scope. */
    static void putReplayId(ScopeTarget target, IScope scope) {
        scope.setReplayId(target.replayId);
    }
}
