/*
 * Pairs a result callback with a value source. DispatchRunnableTest expects a kind-8 dispatch to
 * pass the source's value to success.
 */
package replies;

public final class PendingReply {
    public final Result result;
    public final Source source;

    public PendingReply(Result result, Source source) {
        this.result = result;
        this.source = source;
    }

    public interface Result {
        void success(Object value);
    }

    public interface Source {
        Object getValue();
    }
}
