// Stand-in for a kotlinx-coroutines producer scope, as ValueEmitter holds it.
package unnamed;

public interface FlowScope {
}
