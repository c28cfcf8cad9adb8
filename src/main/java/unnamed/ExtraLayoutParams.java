/*
 * Layout params that add an ItemSpan field to ItemLayoutParams, with four constructors that pass
 * straight to the matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtraLayoutParams extends ItemLayoutParams {
    /**
     * No constructor sets this field, so it stays null until assigned.
     */
    public ItemSpan layoutInfo;

    public ExtraLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtraLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtraLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtraLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
