// Stand-in for the app-set-ID client's feature list; the feature names are the library's own.
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureHolder {
    public static final Feature[] FEATURES = new Feature[0];
}
