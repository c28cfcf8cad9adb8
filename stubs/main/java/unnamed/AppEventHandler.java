// Stands in for a Mobile Ads SDK ad listener type that AdListenerAdapter forwards to.
package unnamed;

public interface AppEventHandler {
    void onAppEvent(String eventType, String message);
}
