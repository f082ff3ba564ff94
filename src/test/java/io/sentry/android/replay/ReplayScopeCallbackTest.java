/*
 * Round-trips a replay id through a real Sentry Scope. Kind 0 copies the writer target's id onto
 * the scope, and kind 1 copies the scope's id into a new reader target.
 */
package io.sentry.android.replay;

import static org.junit.Assert.assertEquals;

import io.sentry.Scope;
import io.sentry.SentryOptions;
import io.sentry.protocol.SentryId;

import org.junit.Test;

import scopes.ScopeTarget;

public class ReplayScopeCallbackTest {
    @Test
    public void writesThenReadsReplayId() {
        Scope scope = new Scope(new SentryOptions());
        ScopeTarget writer = new ScopeTarget();
        writer.replayId = new SentryId();
        new ReplayScopeCallback(writer, 0).run(scope);
        assertEquals(writer.replayId, scope.getReplayId());
        ScopeTarget reader = new ScopeTarget();
        // The reader's id starts as null, so the equality check proves the id came from the scope.
        new ReplayScopeCallback(reader, 1).run(scope);
        assertEquals(writer.replayId, reader.replayId);
    }
}
