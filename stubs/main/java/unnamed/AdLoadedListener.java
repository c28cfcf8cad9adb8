// Stands in for a Mobile Ads SDK ad listener type that AdListenerAdapter forwards to.
package unnamed;

public interface AdLoadedListener {
    void onAdLoaded();
}
