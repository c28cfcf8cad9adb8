// Stand-in for an ads component built from a context, version information and a dependency.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class VersionedComponent {
    public VersionedComponent(Context context, VersionInfoParcel versionInfo, ConfigDependency dependency, ListeningExecutor executor) {
    }

    public VersionedComponent(Context context, SharedDependency dependency, VersionInfoParcel versionInfo) {
    }
}
