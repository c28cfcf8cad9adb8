// Stand-in for the host a HostedComponent is built around.
package unnamed;

public interface ComponentHost {
}
