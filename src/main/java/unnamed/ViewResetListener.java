/*
 * When the animation ends, clears the content view's horizontal translation, then calls the
 * owner's resetPosition. It passes the stored position, a zero offset and the stored reverse flag.
 * Only the end event is handled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ViewResetListener extends AnimatorListenerAdapter {
    public final int position;
    public final boolean reverse;
    public final SlidingView owner;

    public ViewResetListener(SlidingView owner, boolean reverse, int position) {
        this.owner = owner;
        this.reverse = reverse;
        this.position = position;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.owner.content.setTranslationX(0.0f);
        this.owner.resetPosition(this.position, 0.0f, this.reverse);
    }
}
