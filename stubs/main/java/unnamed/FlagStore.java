// Stand-in for a library store of named boolean flags (DispatchRunnable case 17 clears one).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlagStore {
    public final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    public void setFlag(String key, Boolean value) {
        flags.put(key, value);
    }
}
