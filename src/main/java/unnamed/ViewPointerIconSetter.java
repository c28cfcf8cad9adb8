/*
 * Thin static wrapper over View.setPointerIcon, a platform method added in API level 24.
 */
package unnamed;

import android.view.PointerIcon;
import android.view.View;

public abstract class ViewPointerIconSetter {
    public static void setPointerIcon(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }
}
