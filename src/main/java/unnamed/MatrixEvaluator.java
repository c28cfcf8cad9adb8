/*
 * Animates between two Matrix values by combining their nine elements one by one with the
 * animation fraction, and records that fraction on the owning animator as a side effect.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {

    /**
     * Scratch buffers reused on every call, so one evaluator must not run on two threads at once.
     */
    public final float[] endValues = new float[9];

    public final float[] startValues = new float[9];

    public final TransformAnimator owner;

    public final Matrix result;

    public MatrixEvaluator(TransformAnimator animator) {
        this.owner = animator;
        this.result = new Matrix();
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Matrix startMatrix = (Matrix) startValue;
        Matrix endMatrix = (Matrix) endValue;

        // The animator sees the latest fraction before the result matrix is built.
        this.owner.fraction = fraction;

        float[] startValues = this.startValues;
        startMatrix.getValues(startValues);
        float[] endValues = this.endValues;
        endMatrix.getValues(endValues);

        int i = 0;
        while (i < 9) {
            float endElement = endValues[i];
            float startElement = startValues[i];
            // The combined value overwrites endValues[i] in place; each slot is read before it is
            // written, so no separate output array is needed.
            endValues[i] = (endElement - startElement) * fraction + startElement;
            i++;
        }

        Matrix resultMatrix = this.result;
        // The same Matrix instance is returned on every call, so a caller that keeps a frame must
        // copy it before the next evaluate.
        resultMatrix.setValues(endValues);
        return resultMatrix;
    }
}
