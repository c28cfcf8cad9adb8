// Stand-in for AndroidX ViewPager2: mCurrentItemDirty marks the current item dirty, and the
// scroll-event adapter's mDataSetChangeHappened records that the data set changed.
package androidx.viewpager2.widget;

public class ViewPager2 {
    public boolean mCurrentItemDirty;
    public final ScrollEventAdapter mScrollEventAdapter = new ScrollEventAdapter();

    public static final class ScrollEventAdapter {
        public boolean mDataSetChangeHappened;
    }
}
