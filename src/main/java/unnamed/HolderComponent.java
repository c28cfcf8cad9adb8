package unnamed;

public final class HolderComponent extends HostedComponent {
    public HolderComponent(ComponentHost host) {
        super(host);
    }
}
