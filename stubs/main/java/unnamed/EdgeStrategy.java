// Stand-in for AndroidX's edge-to-edge implementations: lays the content out behind the system bars,
// colours them and picks dark or light bar icons; subclasses differ in what each API level offers.
package unnamed;

import android.view.View;
import android.view.Window;

public abstract class EdgeStrategy {
    @SuppressWarnings("deprecation")
    public void apply(ColorPair statusBarStyle, ColorPair navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // Light bars get dark icons.
        if (!statusBarIsDark) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (!navigationBarIsDark && lightNavigationIcons()) flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(flags);
        window.setStatusBarColor(statusBarStyle.color(statusBarIsDark));
        window.setNavigationBarColor(navigationBarColor(navigationBarStyle, navigationBarIsDark, window));
    }

    protected abstract boolean lightNavigationIcons();

    protected abstract int navigationBarColor(ColorPair style, boolean dark, Window window);
}
