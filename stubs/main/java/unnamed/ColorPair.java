// Stand-in for AndroidX SystemBarStyle: a system bar's colour in light and in dark mode.
package unnamed;

public final class ColorPair {
    public final int lightColor;
    public final int darkColor;
    public final DarkDetector detector;

    public ColorPair(int lightColor, int darkColor, DarkDetector detector) {
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.detector = detector;
    }

    public int color(boolean dark) {
        return dark ? darkColor : lightColor;
    }
}
