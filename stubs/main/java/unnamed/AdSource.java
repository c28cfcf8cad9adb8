// Stands in for the Mobile Ads SDK's receiver of ads preloaded under a tag.
package unnamed;

public interface AdSource {
    void onLoaded(String tag, LoadedAd ad);
}
