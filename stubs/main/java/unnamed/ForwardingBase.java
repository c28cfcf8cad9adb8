// Stand-in for a library wrapper that forwards to its target.
package unnamed;

public class ForwardingBase {
    public final ForwardingTarget target;

    public ForwardingBase(ForwardingTarget target) {
        this.target = target;
    }
}
