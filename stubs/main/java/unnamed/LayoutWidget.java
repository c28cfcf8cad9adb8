// Stand-in for ConstraintLayout's ConstraintWidget: a size, two biases and, per anchor (0 to 5),
// the widget it is connected to.
package unnamed;

import java.util.Arrays;

public class LayoutWidget {
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    public final LayoutWidget[] targets = new LayoutWidget[6];

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Only the target widget is kept; targetAnchor and margin are ignored, unlike
     * ConstraintLayout, which keeps both on the connection.
     */
    public void connect(int anchor, LayoutWidget target, int targetAnchor, int margin) {
        targets[anchor] = target;
    }

    public void resetAnchors() {
        Arrays.fill(targets, null);
    }

    public void addToSolver(ConstraintSolver solver, boolean optimize) {
        solver.widgets.add(this);
    }
}
