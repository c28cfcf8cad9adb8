/*
 * Selection group built over a given set, whose selectDefault selects Selections.DEFAULT.
 */
package unnamed;

import java.util.Set;

public final class CategorySet extends SelectionGroup {

    public void selectDefault() {
        select(Selections.DEFAULT);
    }

    public CategorySet(Set set) {
        super(set);
    }


}
