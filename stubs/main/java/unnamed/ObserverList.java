// Stand-in for the set of weakly held live delegates of AndroidX appcompat.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

public final class ObserverList extends LinkedHashSet<WeakReference<NightModeManager>> {
}
