// Stand-in for AndroidX edge-to-edge's default navigation bar scrims.
package unnamed;

import android.graphics.Color;

public final class SystemBarColors {
    public static final int lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

    private SystemBarColors() {
    }
}
