// Stand-in for a library group of options with one selected value.
package unnamed;

import java.util.Set;

public class SelectionGroup {
    public final Set options;
    public Object selected;

    public SelectionGroup(Set options) {
        this.options = options;
    }

    public void select(Object value) {
        selected = value;
    }
}
