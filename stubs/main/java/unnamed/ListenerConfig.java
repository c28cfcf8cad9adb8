// Stand-in for the options of a registration on AppRuntime's bus.
package unnamed;

public final class ListenerConfig {
    public boolean enabled;
}
