/*
 * Dependency provider that builds a new component on every get, picking the component type and its
 * flag from the variant number fixed at construction. Each variant takes a context from the lazy
 * supplier and reads an already built dependency from the factory's instance field. It pairs these
 * with either an executor or version information from the scoped provider. Variants 0 and 2 build
 * ExecutorBoundComponent, 1 and 3 build VersionedComponent, and 4 and every other value build
 * ExecutorComponent.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class VariantSupplier implements InstanceProvider {

    public final int variant;

    public final LazyProvider contextSupplier;
    public final ScopedProvider executorSupplier;
    public final InstanceFactory argSupplier;

    public VariantSupplier(LazyProvider contextSupplier, InstanceFactory argSupplier, ScopedProvider executorSupplier, int variant) {
        this.variant = variant;
        this.contextSupplier = contextSupplier;
        this.argSupplier = argSupplier;
        this.executorSupplier = executorSupplier;
    }

    /**
     * Stores the same four fields as the other constructor, with the last two suppliers swapped in
     * the signature; get behaves the same whichever constructor was used.
     */
    public VariantSupplier(LazyProvider contextSupplier, ScopedProvider executorSupplier, InstanceFactory argSupplier, int variant) {
        this.variant = variant;
        this.contextSupplier = contextSupplier;
        this.executorSupplier = executorSupplier;
        this.argSupplier = argSupplier;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                Context activity = (Context) this.contextSupplier.get();
                // instance is read directly, so the factory must already hold an object of the
                // type this variant casts to, or a ClassCastException follows.
                PrimaryDependency protocolSupplier = (PrimaryDependency) this.argSupplier.instance;

                Executor executorService = (Executor) this.executorSupplier.get();
                // The trailing flag is all that separates variant 0 (flag 1) from variant 2 (flag
                // 2), which otherwise build the same type.
                ExecutorBoundComponent boundComponent = new ExecutorBoundComponent(activity, protocolSupplier, executorService, 1);
                return boundComponent;
            case 1:
                Context activity2 = (Context) this.contextSupplier.get();
                // In variants 1 and 3 the scoped provider is cast to VersionInfoProvider instead
                // of being asked for an executor, so a supplier built for these variants must
                // implement that interface.
                VersionInfoProvider resourceSupplier2 = (VersionInfoProvider) this.executorSupplier;
                ConfigDependency protocolSupplier2 = (ConfigDependency) this.argSupplier.instance;
                VersionInfoParcel versionInfoParcel = resourceSupplier2.getVersionInfo();

                // Variant 1 uses the shared default listening executor instead of a supplied one,
                // and checks that it is non-null first.
                ListeningExecutor listeningExecutor = DefaultExecutors.DEFAULT;
                ConcurrencyUtil.checkNotNull(listeningExecutor);
                VersionedComponent versionedComponent = new VersionedComponent(activity2, versionInfoParcel, protocolSupplier2, listeningExecutor);
                return versionedComponent;
            case 2:
                Context activity3 = (Context) this.contextSupplier.get();
                SharedDependency protocolSupplier3 = (SharedDependency) this.argSupplier.instance;
                Executor executorService3 = (Executor) this.executorSupplier.get();
                ExecutorBoundComponent boundComponent2 = new ExecutorBoundComponent(activity3, protocolSupplier3, executorService3, 2);
                return boundComponent2;
            case 3:
                Context context = (Context) this.contextSupplier.get();
                VersionInfoProvider resourceSupplier4 = (VersionInfoProvider) this.executorSupplier;
                VersionInfoParcel versionInfoParcel4 = resourceSupplier4.getVersionInfo();

                SharedDependency protocolSupplier4 = (SharedDependency) this.argSupplier.instance;
                // Variant 3 uses a shorter constructor with no executor, passing the dependency
                // before the version info.
                VersionedComponent versionedComponent2 = new VersionedComponent(context, protocolSupplier4, versionInfoParcel4);
                return versionedComponent2;
            case 4:
                Context context5 = (Context) this.contextSupplier.get();
                Executor executorService5 = (Executor) this.executorSupplier.get();
                LoaderDependency protocolSupplier5 = (LoaderDependency) this.argSupplier.instance;

                ExecutorComponent executorComponent = new ExecutorComponent(context5, executorService5, protocolSupplier5, 0);
                return executorComponent;
            // Any variant above 4, or a negative one, lands here and builds ExecutorComponent with
            // flag 1; variant 4 differs only by flag 0.
            default:
                Context context6 = (Context) this.contextSupplier.get();
                Executor executorService6 = (Executor) this.executorSupplier.get();
                LoaderDependency protocolSupplier6 = (LoaderDependency) this.argSupplier.instance;

                ExecutorComponent executorComponent2 = new ExecutorComponent(context6, executorService6, protocolSupplier6, 1);
                return executorComponent2;
        }
    }
}
