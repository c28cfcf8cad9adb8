// Stand-in for AndroidX ViewPager2 (obfuscated fields): F marks the current item dirty, M is the
// scroll-event adapter whose l flag records that the data set changed.
package androidx.viewpager2.widget;

public class ViewPager2 {
    public boolean F;
    public final ScrollEventAdapter M = new ScrollEventAdapter();

    public static final class ScrollEventAdapter {
        public boolean l;
    }
}
