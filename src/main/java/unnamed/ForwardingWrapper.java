/*
 * Passes its target to the forwarding base class and adds nothing.
 */
package unnamed;

public final class ForwardingWrapper extends ForwardingBase {
    public ForwardingWrapper(ForwardingTarget opCallback) {
        super(opCallback);
    }
}
