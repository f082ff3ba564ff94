/*
 * A scope callback whose kind picks one of two replay-id operations on the same target. Kind 0
 * calls ReplayIntegration.putReplayId, and any other kind calls takeReplayId on CaptureStrategy's
 * companion, each passing the target and the scope.
 */
package io.sentry.android.replay;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.android.replay.capture.CaptureStrategy;

import scopes.ScopeTarget;

public final class ReplayScopeCallback implements ScopeCallback {
    public final int kind;
    public final ScopeTarget target;

    public ReplayScopeCallback(ScopeTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run(IScope scope) {
        switch (kind) {
            case 0:
                ReplayIntegration.putReplayId(target, scope);
                return;
            default:
                CaptureStrategy.Companion.takeReplayId(target, scope);
                return;
        }
    }
}
