/*
 * A runnable that chooses its action by kind. Kind 0 marks a ViewPager2's current item and its
 * scroll adapter as dirty after a data-set change. Every other kind calls notifyChanged on a
 * ChangeTarget.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class DelegatingTask extends ChangeObserver {
    public final int kind;

    public final Object target;

    public DelegatingTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // target must be a ViewPager2 for kind 0, or the cast throws ClassCastException.
                ViewPager2 pager = (ViewPager2) this.target;
                pager.mCurrentItemDirty = true;
                pager.mScrollEventAdapter.mDataSetChangeHappened = true;
                return;
            default:
                // For any kind other than 0, target must be a ChangeTarget.
                ChangeTarget changeTarget = (ChangeTarget) this.target;
                changeTarget.notifyChanged();
        }
    }
}
