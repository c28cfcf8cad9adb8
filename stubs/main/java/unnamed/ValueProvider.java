// Stand-in for Firebase components' Provider.
package unnamed;

public interface ValueProvider {
    Object get();
}
