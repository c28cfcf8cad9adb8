// Stand-in for the Facebook SDK's collection helper.
package unnamed;

import java.util.Collection;

public final class ListUtils {
    public static boolean contains(Collection<?> collection, Object value) {
        return collection.contains(value);
    }
}
