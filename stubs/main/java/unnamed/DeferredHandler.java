// Stand-in for Firebase components' Deferred.DeferredHandler: told once a provider is available.
package unnamed;

public interface DeferredHandler {
    void handle(ValueProvider provider);
}
