// Stand-in for an ads component built from a context, version information and a dependency.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.concurrent.Executor;

public final class VersionedComponent {
    public final Context context;
    public final VersionInfoParcel versionInfo;
    public final Object dependency;
    public final Executor executor;

    public VersionedComponent(Context context, VersionInfoParcel versionInfo, ConfigDependency dependency, ListeningExecutor executor) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.dependency = dependency;
        this.executor = executor;
    }

    public VersionedComponent(Context context, SharedDependency dependency, VersionInfoParcel versionInfo) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.dependency = dependency;
        this.executor = null;
    }
}
