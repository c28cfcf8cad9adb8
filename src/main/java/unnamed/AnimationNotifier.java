/*
 * Forwards an animator's start or end to the owner's listeners, depending on eventType. A value of
 * 0 reacts to start, 1 reacts to end, and any other value only runs the default adapter behaviour.
 * On end, the owner's completion step runs before any listener is told. Nothing is sent when the
 * owner has no listener list or is marked suppressed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationNotifier extends AnimatorListenerAdapter {
    public final int eventType;
    public final AnimationOwner owner;

    public AnimationNotifier(AnimationOwner owner, int eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.eventType) {
            case 1:
                super.onAnimationEnd(animator);
                AnimationOwner owner = this.owner;
                // completeAnimation runs before the loop, so every listener sees the owner after
                // its completion step.
                AnimationOwner.completeAnimation(owner);
                ArrayList arrayList = owner.listeners;
                if (arrayList != null && !owner.suppressed) {
                    ArrayList list = arrayList;
                    // The size is read once before the loop. Listeners are called in list order,
                    // each receiving the owner.
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object obj = list.get(i);
                        i++;
                        ((AnimationListener) obj).onAnimationEnd(owner);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.eventType) {
            case 0:
                super.onAnimationStart(animator);
                AnimationOwner owner = this.owner;
                ArrayList arrayList = owner.listeners;
                if (arrayList != null && !owner.suppressed) {
                    ArrayList list = arrayList;
                    // As on end, the size is fixed before iterating, and each listener gets the
                    // owner rather than the animator.
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object obj = list.get(i);
                        i++;
                        ((AnimationListener) obj).onAnimationStart(owner);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
