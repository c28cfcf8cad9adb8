// Stand-in for the animator MatrixEvaluator works for; it records the latest animation fraction.
package unnamed;

public class TransformAnimator {
    public float fraction;
}
