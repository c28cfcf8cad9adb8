/*
 * Adds nothing to its base; the constructor only hands the host to HostedComponent.
 */
package unnamed;

public final class AdapterComponent extends HostedComponent {
    public AdapterComponent(ComponentHost host) {
        super(host);
    }
}
