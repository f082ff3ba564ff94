/*
 * Runs one of several actions on a stored payload, chosen by kind when run is called. The payload
 * is cast to the type that kind expects, so a mismatched payload fails with a ClassCastException.
 * Any kind outside 0 to 7 is handled as a PendingReply, whose result receives the source's value.
 * The second constructor fixes kind 5 for a map entry.
 */
package io.sentry.android.replay;

import android.app.NotificationManager;
import android.content.Context;

import calls.QueuedCall;

import com.ryanheise.audioservice.AudioService;

import io.sentry.logger.LoggerBatchProcessor;

import java.util.ArrayList;
import java.util.Map;

import keys.KeyCheck;

import markers.EntryMarker;

import queueing.CallQueue;

import replies.PendingReply;

import tasks.DeferredAction;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public DispatchRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ReplayIntegration.startReplay((ReplayIntegration) payload);
                return;
            case 1:
                RootViewsSpy.Companion.install((RootViewsSpy) payload);
                return;
            case 2:
                WindowRecorder.captureFrame((WindowRecorder) payload);
                return;
            case 3:
                LoggerBatchProcessor.a((LoggerBatchProcessor) payload);
                return;
            case 4:
                ((DeferredAction) payload).perform();
                return;
            case 5:
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) payload;
                KeyCheck.check(entry.getKey());
                throw null;
            case 6:
                AudioService service = (AudioService) payload;
                // The notification is posted only when the service's P flag is set.
                if (service.P) {
                    ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
                            .notify(1124, service.g());
                }
                return;
            case 7:
                CallQueue queue = (CallQueue) payload;
                // Runs queued calls in order while no call is active.
                while (true) {
                    // The list and activeCall are read again on each pass, so a task that sets an
                    // active call stops the loop right after that task is removed.
                    ArrayList<QueuedCall> pending = queue.pendingCalls;
                    if (pending.isEmpty() || queue.activeCall != null) {
                        return;
                    }
                    // The head is removed only after its task returns, so it is still first in the
                    // list while it runs.
                    pending.get(0).task.run();
                    pending.remove(0);
                }
            default:
                PendingReply reply = (PendingReply) payload;
                reply.result.success(reply.source.getValue());
                return;
        }
    }

    /**
     * The EntryMarker argument is not read and only selects this overload.
     */
    public DispatchRunnable(Map.Entry entry, EntryMarker unused) {
        this.kind = 5;
        this.payload = entry;
    }
}
