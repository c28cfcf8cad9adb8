// Stand-in for ConstraintLayout's VirtualLayout: a widget with padding that holds child widgets
// and measures itself from them.
package unnamed;

public abstract class VirtualWidgetGroup extends LayoutWidget {
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount;
    public int measuredWidth;
    public int measuredHeight;
    public boolean needsCallback;

    public abstract void measure(int widthMode, int widthSize, int heightMode, int heightSize);
}
