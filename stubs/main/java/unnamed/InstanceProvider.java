// Stand-in for Dagger's Provider.
package unnamed;

public interface InstanceProvider {
    Object get();
}
