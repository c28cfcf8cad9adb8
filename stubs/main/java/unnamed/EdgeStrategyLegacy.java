// Stand-in for AndroidX's edge-to-edge before API 26: no light navigation icons, so the navigation
// bar always takes the dark scrim.
package unnamed;

import android.view.Window;

public final class EdgeStrategyLegacy extends EdgeStrategy {
    @Override
    protected boolean lightNavigationIcons() {
        return false;
    }

    @Override
    protected int navigationBarColor(ColorPair style, boolean dark, Window window) {
        return style.darkColor;
    }
}
