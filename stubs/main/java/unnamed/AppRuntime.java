// Stand-in for a library runtime whose bus the app registers itself on at start.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppRuntime {
    public static final AppRuntime instance = new AppRuntime();
    public final Bus bus = new Bus();

    public static final class Bus {
        private final List<Registration> registrations = new CopyOnWriteArrayList<>();

        public void register(Registration registration) {
            registrations.add(registration);
        }
    }
}
