// Stand-in for a dependency type of the components VariantSupplier builds.
package unnamed;

public interface PrimaryDependency {
}
