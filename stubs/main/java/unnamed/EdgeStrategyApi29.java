// Stand-in for AndroidX's edge-to-edge on API 29+: a transparent navigation bar over which the system
// draws its own contrast scrim.
package unnamed;

import android.graphics.Color;
import android.view.Window;

public final class EdgeStrategyApi29 extends EdgeStrategy {
    @Override
    protected boolean lightNavigationIcons() {
        return true;
    }

    @Override
    protected int navigationBarColor(ColorPair style, boolean dark, Window window) {
        window.setNavigationBarContrastEnforced(true);
        return Color.TRANSPARENT;
    }
}
