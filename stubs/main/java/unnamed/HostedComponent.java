// Stand-in for a library component that is built around its host.
package unnamed;

public class HostedComponent {
    public final ComponentHost host;

    public HostedComponent(ComponentHost host) {
        this.host = host;
    }
}
