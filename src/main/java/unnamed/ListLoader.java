package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Lists the installed apps the user can pick for split tunnelling. */
public final class ListLoader {
    private ListLoader() {
    }

    /** One {package, label} map per app with a launcher entry, each package once. */
    public static List<Map<String, String>> load(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<Map<String, String>> apps = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            if (seen.add(pkg)) {
                apps.add(MapsKt.mapOf(new Pair("package", pkg), new Pair("label", String.valueOf(info.loadLabel(pm)))));
            }
        }
        return apps;
    }
}
