// Stand-in for the listener an AnimationOwner notifies.
package unnamed;

public interface AnimationListener {
    void onAnimationStart(AnimationOwner owner);

    void onAnimationEnd(AnimationOwner owner);
}
