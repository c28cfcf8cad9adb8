// Stand-in for a Kotlin no-argument function block: produces a value.
package unnamed;

public interface ValueProducer {
    Object produce();
}
