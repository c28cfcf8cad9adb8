/*
 * Layout helper that sizes itself from its padding plus its first child and, when added to the
 * solver, ties that child to its own anchors 2 to 5.
 */
package unnamed;

import android.view.View;

public final class HelperLayout extends VirtualWidgetGroup {

    @Override
    public final void measure(int widthMode, int widthSize, int heightMode, int heightSize) {
        // Only widgets[0] counts toward the content size; any further widgets are ignored.
        int contentWidth = paddingLeft + paddingRight;
        int contentHeight = paddingTop + paddingBottom;
        int height = 0;
        if (widgetCount > 0) {
            contentWidth += widgets[0].getWidth();
            contentHeight += widgets[0].getHeight();
        }
        int desiredWidth = Math.max(minWidth, contentWidth);
        int desiredHeight = Math.max(minHeight, contentHeight);
        // Example: padding 8+8, child width 100 and minWidth 50 give desiredWidth 116; mode
        // EXACTLY with size 80 gives 80, AT_MOST gives min(116, 80) = 80, UNSPECIFIED gives 116,
        // and any other mode gives 0.
        int width = widthMode == View.MeasureSpec.EXACTLY ? widthSize : widthMode == View.MeasureSpec.AT_MOST ? Math.min(desiredWidth, widthSize) : widthMode == View.MeasureSpec.UNSPECIFIED ? desiredWidth : 0;
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(desiredHeight, heightSize);
        } else if (heightMode == View.MeasureSpec.UNSPECIFIED) {
            height = desiredHeight;
        }
        measuredWidth = width;
        measuredHeight = height;
        setWidth(width);
        setHeight(height);
        // needsCallback is set only when there is a child to place.
        needsCallback = widgetCount > 0;
    }

    @Override
    public final void addToSolver(ConstraintSolver solver, boolean z) {
        super.addToSolver(solver, z);
        if (widgetCount > 0) {
            LayoutWidget widget = this.widgets[0];
            widget.resetAnchors();
            // Both biases are set to 0.5 after resetAnchors clears the old connections; anchors 2
            // to 5 are then each tied to the same anchor of this group with zero margin.
            widget.verticalBias = 0.5f;
            widget.horizontalBias = 0.5f;
            widget.connect(2, this, 2, 0);
            widget.connect(4, this, 4, 0);
            widget.connect(3, this, 3, 0);
            widget.connect(5, this, 5, 0);
        }
    }
}
