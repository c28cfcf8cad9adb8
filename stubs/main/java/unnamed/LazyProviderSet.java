// Stand-in for Firebase components' LazySet: providers wait in pendingProviders until values is
// built, after which each new provider's value is added at once (DispatchRunnable case 15).
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LazyProviderSet {
    public final Set<ValueProvider> pendingProviders = new HashSet<>();
    public Set<Object> values;
}
