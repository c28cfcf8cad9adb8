// Stand-in for AndroidX's edge-to-edge on API 26-28: the navigation bar takes the style's scrim.
package unnamed;

import android.view.Window;

public final class EdgeStrategyApi26 extends EdgeStrategy {
    @Override
    protected boolean lightNavigationIcons() {
        return true;
    }

    @Override
    protected int navigationBarColor(ColorPair style, boolean dark, Window window) {
        return style.color(dark);
    }
}
