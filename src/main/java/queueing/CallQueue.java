/*
 * DispatchRunnableTest expects kind-7 dispatches to run the pending calls in order while
 * activeCall is null.
 */
package queueing;

import calls.QueuedCall;

import java.util.ArrayList;

public final class CallQueue {
    public final ArrayList<QueuedCall> pendingCalls = new ArrayList<>();
    public QueuedCall activeCall;
}
