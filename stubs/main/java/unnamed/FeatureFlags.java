// Stands in for the Mobile Ads SDK's feature flags; the stand-in has every flag off.
package unnamed;

public enum FeatureFlags {
    BACKGROUND_INIT;

    public boolean isEnabled() {
        return false;
    }
}
