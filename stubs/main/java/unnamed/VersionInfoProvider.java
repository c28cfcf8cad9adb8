// Stand-in for a provider of the ads SDK's version information.
package unnamed;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public interface VersionInfoProvider {
    VersionInfoParcel getVersionInfo();
}
