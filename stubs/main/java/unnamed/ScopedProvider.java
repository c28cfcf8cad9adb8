// Stand-in for a Dagger provider of a scoped binding.
package unnamed;

public interface ScopedProvider extends InstanceProvider {
}
