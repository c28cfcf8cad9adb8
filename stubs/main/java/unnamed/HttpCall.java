// Stand-in for an HTTP call and its cancel state.
package unnamed;

public final class HttpCall {
    public final Canceller canceller = new Canceller();

    public static final class Canceller {
        public volatile boolean canceled;

        public boolean isCanceled() {
            return canceled;
        }
    }
}
