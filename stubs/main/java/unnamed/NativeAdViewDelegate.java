// Stands in for the Mobile Ads SDK's native ad view delegate interface.
package unnamed;

public interface NativeAdViewDelegate {
    DynamicObject getAsset(String name);

    void setCallback(DelegateCallback callback);

    void updateObject(DynamicObject object);

    void reportAdView(DynamicObject object);

    void setNativeAdTag(DynamicObject object, String tag);

    void setAdState(DynamicObject object, int state);

    void notifyAdExpired(DynamicObject object);

    void trackAdClick(DynamicObject object);
}
