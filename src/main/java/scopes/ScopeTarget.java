/*
 * Mutable replay-id slot shared by ReplayIntegration, CaptureStrategy and scopes; it is null until
 * set.
 */
package scopes;

import io.sentry.protocol.SentryId;

public final class ScopeTarget {
    public SentryId replayId;
}
