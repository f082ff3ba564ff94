// Stands in for the log batch processor: the served one has no static a(LoggerBatchProcessor).
package io.sentry.logger;

import java.util.ArrayList;

public final class LoggerBatchProcessor {
    public final ArrayList<String> pending = new ArrayList<>();
    // Holds what a flush sends, in place of the server.
    public final ArrayList<String> sent = new ArrayList<>();

    public static void a(LoggerBatchProcessor processor) {
        processor.sent.addAll(processor.pending);
        processor.pending.clear();
    }
}
