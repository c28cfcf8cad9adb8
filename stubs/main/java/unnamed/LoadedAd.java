// Stands in for the Mobile Ads SDK's preloaded ad handed to LoadedAdListener.
package unnamed;

public final class LoadedAd {
}
