// Stands in for the Mobile Ads SDK's initialization listener.
package unnamed;

public interface InitCallback {
    void onInitialized();
}
