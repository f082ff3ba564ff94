/*
 * Tests that DispatchRunnable picks its action from the integer kind passed with its target. The
 * kinds cover a new replay id, installing the spy, capturing a frame and flushing logs. They also
 * cover a deferred action, a notification, queued calls and a reply. A map entry passed with no
 * kind is expected to fail with the key in the exception message.
 */
package io.sentry.android.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.view.View;

import calls.QueuedCall;

import com.ryanheise.audioservice.AudioService;

import io.sentry.logger.LoggerBatchProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import queueing.CallQueue;

import replies.PendingReply;

import scopes.ScopeTarget;

import tasks.DeferredAction;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Records the side effects of the lambdas handed to the runnables.
     */
    private final ArrayList<Object> done = new ArrayList<>();

    @Test
    public void startsNewReplay() {
        ReplayIntegration integration = new ReplayIntegration(new ScopeTarget());
        new DispatchRunnable(integration, 0).run();
        Object first = integration.target.replayId;
        new DispatchRunnable(integration, 0).run();
        // Kind 0 is expected to store a new SentryId on every run, so two runs give different ids.
        assertNotEquals(first, integration.target.replayId);
    }

    @Test
    public void spyHoldsRootViews() {
        Activity before = Robolectric.setupActivity(Activity.class);
        RootViewsSpy spy = new RootViewsSpy();
        new DispatchRunnable(spy, 1).run();
        // The activity opened before install is found because install copies the existing list.
        assertTrue(spy.rootViews.contains(before.getWindow().getDecorView()));
        Activity after = Robolectric.setupActivity(Activity.class);
        // The activity opened after install is found because the window manager now adds to the
        // spy's list.
        assertTrue(spy.rootViews.contains(after.getWindow().getDecorView()));
    }

    @Test
    public void recordsFrame() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Gives the view a size of 40 by 30; a view that has not been laid out has zero size, and
        // createBitmap would throw.
        view.layout(0, 0, 40, 30);
        WindowRecorder recorder = new WindowRecorder(view);
        new DispatchRunnable(recorder, 2).run();
        assertEquals(40, recorder.frames.get(0).getWidth());
        assertEquals(30, recorder.frames.get(0).getHeight());
    }

    @Test
    public void flushSendsPendingLinesInOrder() {
        LoggerBatchProcessor processor = new LoggerBatchProcessor();
        processor.pending.addAll(List.of("a", "b"));
        new DispatchRunnable(processor, 3).run();
        // The stub's flush keeps the lines in order and empties pending.
        assertEquals(List.of("a", "b"), processor.sent);
        assertTrue(processor.pending.isEmpty());
    }

    @Test
    public void performsDeferredAction() {
        new DispatchRunnable((DeferredAction) () -> done.add("done"), 4).run();
        assertEquals(List.of("done"), done);
    }

    @Test
    public void entryKindNamesKey() {
        // null cannot be an int, so this call binds to a constructor whose second parameter is a
        // reference type; run is expected to throw the way KeyCheck.check does.
        DispatchRunnable runnable = new DispatchRunnable(Map.entry("someKey", 1), null);
        assertTrue(assertThrows(IllegalStateException.class, runnable::run)
                .getMessage().contains("someKey"));
    }

    @Test
    public void postsNotificationOnlyWhenShown() {
        AudioService service = Robolectric.setupService(AudioService.class);
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        new DispatchRunnable(service, 6).run();
        // While P is false, kind 6 is expected to post nothing.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        service.P = true;
        new DispatchRunnable(service, 6).run();
        // Once P is true, a notification with id 1124 must be posted.
        assertNotNull(shadowOf(manager).getNotification(1124));
    }

    @Test
    public void runsQueuedCallsUntilOneIsActive() {
        CallQueue queue = new CallQueue();
        QueuedCall last = new QueuedCall(() -> done.add("c"));
        queue.pendingCalls.addAll(List.of(new QueuedCall(() -> done.add("a")),
                new QueuedCall(() -> queue.activeCall = last), last));
        // Trace: the run calls a, then runs the call that sets activeCall, then stops with last
        // still pending.
        new DispatchRunnable(queue, 7).run();
        assertEquals(List.of(last), queue.pendingCalls);
        queue.activeCall = null;
        // With activeCall cleared, this run resumes at last, which gives done = [a, c] and an
        // empty queue.
        new DispatchRunnable(queue, 7).run();
        assertEquals(List.of("a", "c"), done);
        assertTrue(queue.pendingCalls.isEmpty());
    }

    @Test
    public void otherKindsReplyWithSourceValue() {
        // Kind 8 passes the source's value, "value", to done::add.
        new DispatchRunnable(new PendingReply(done::add, () -> "value"), 8).run();
        assertEquals(List.of("value"), done);
    }
}
