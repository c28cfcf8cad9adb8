/*
 * Plays a view Animation as one transition effect of a fragment operation. start completes at once
 * when visibility is unchanged; otherwise it plays the animation, and for an operation whose
 * finalState is 1 it wraps the animation so the container keeps the view until it ends. commit
 * stops the animation, ends the container's view transition and marks the effect complete.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

public final class FragmentAnimationEffect extends TransitionEffect {
    public final AnimationEffectInfo fragment;

    public FragmentAnimationEffect(AnimationEffectInfo fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void commit(ViewGroup container) {
        EffectInfo owner = this.fragment;
        FragmentOperation transition = (FragmentOperation) owner.operation;
        View view = transition.fragment.mView;
        // The animation is cleared before endViewTransition, so the view is released from the
        // container only after it stops animating.
        view.clearAnimation();
        container.endViewTransition(view);
        ((FragmentOperation) owner.operation).completeEffect(this);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            transition.toString();
        }
    }

    @Override
    public final void start(ViewGroup container) {
        AnimationEffectInfo owner = this.fragment;
        FragmentOperation transition = (FragmentOperation) owner.operation;
        // When visibility does not change, there is nothing to animate, so the effect completes
        // without loading an animation.
        if (owner.isVisibilityUnchanged()) {
            transition.completeEffect(this);
            return;
        }
        Context context = container.getContext();
        View view = transition.fragment.mView;
        // A missing animation, or params without one, throws IllegalStateException.
        RequestParams params = owner.loadAnimation(context);
        if (params == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Animation animation = (Animation) params.animation;
        if (animation == null) {
            throw new IllegalStateException("Required value was null.");
        }
        // For any other final state, the animation is started and the effect is marked complete at
        // once, without waiting for the animation.
        if (transition.finalState != 1) {
            view.startAnimation(animation);
            transition.completeEffect(this);
            return;
        }
        // Keep the view attached to the container until the exit animation ends
        container.startViewTransition(view);
        Animation endViewAnimation = new EndTransitionAnimation(animation, container, view);
        // This branch does not call completeEffect itself; it relies on the listener attached
        // here.
        endViewAnimation.setAnimationListener(new AnimationEndListener(transition, container, view, this));
        view.startAnimation(endViewAnimation);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            transition.toString();
        }
    }
}
