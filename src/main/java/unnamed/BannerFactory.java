/*
 * Builds the dalritra/banner platform view: a banner ad for the ad plan's banner unit when that
 * slot is usable, else an empty view (nothing loads).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalritra.app.net.AdSlot;
import com.google.android.gms.ads.AdView;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public final class BannerFactory extends PlatformViewFactory {
    public final Activity activity;

    public BannerFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        AdSlot slot = ConfigStore.config().getBanner();
        View view = slot.getUsable() ? new AdView(activity, slot.getUnit()) : new View(activity);
        return () -> view;
    }
}
