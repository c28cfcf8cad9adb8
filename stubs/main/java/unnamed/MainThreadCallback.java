// Stands in for the Mobile Ads SDK's task that calls an initialization callback.
package unnamed;

public final class MainThreadCallback implements Runnable {
    public final int kind;
    public final InitCallback callback;

    public MainThreadCallback(int kind, InitCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onInitialized();
    }
}
