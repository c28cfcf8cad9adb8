// Stands in for the Mobile Ads SDK's listener of preloaded ads.
package unnamed;

public interface LoadedAdListener {
    void onAdLoaded(LoadedAd ad);

    void onInfo(String message);
}
