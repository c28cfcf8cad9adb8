// Stand-in for Firebase components' OptionalProvider: NOT_PROVIDED until a provider is set (by
// DispatchRunnable case 14), which is then handed to the pending handler.
package unnamed;

public final class OptionalDeferredProvider {
    public static final Object NOT_PROVIDED = new Object();
    public Object delegate = NOT_PROVIDED;
    public DeferredHandler pendingHandler;

    public OptionalDeferredProvider(DeferredHandler pendingHandler) {
        this.pendingHandler = pendingHandler;
    }
}
