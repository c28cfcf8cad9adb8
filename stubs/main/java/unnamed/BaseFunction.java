// Stand-in for Kotlin's lambda base class, here for producer blocks.
package unnamed;

public abstract class BaseFunction implements ValueProducer {
}
