// Stand-in for ConstraintLayout's LinearSystem: collects the widgets added to it.
package unnamed;

import java.util.ArrayList;

public final class ConstraintSolver {
    public final ArrayList<LayoutWidget> widgets = new ArrayList<>();
}
