/*
 * Serves Flutter method-channel calls for one activity, choosing a group of handlers by the mode
 * fixed at construction. Mode 0 covers favourites, logs, usage, history, split tunnelling and UI
 * flags. Mode 2 covers server selection, connecting, disconnecting, language and links; mode 3
 * only starts the fetchAll job; mode 4 covers products and purchases; every other mode covers
 * rewarded and interstitial ads and timed access. Most handlers read and write the shared
 * PrefsHolder.store and raise an uninitialized "store" error when it is null, so the store
 * must be set before calls arrive. Each call is either answered directly or its ResultCallback is
 * handed to a thread, executor task, launched job or main-thread poll; unknown names get
 * notImplemented.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;

import com.dalritra.app.BuildConfig;
import com.dalritra.app.R;
import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.catalog.Server;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.net.AppInfo;
import com.dalritra.app.net.RemoteConfig;

import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves one channel; besides its two final fields it keeps no state, so everything a
 * call changes lives in static holders, preferences or the activity.
 */
public final class ChannelHandler implements CallHandler {
    /**
     * Selects the handler group: 0, 2, 3 and 4 have their own branches, and every other value, 1
     * included, falls to the default branch with the ad and access calls.
     */
    public final int mode;
    /**
     * Used as the Context for preferences, the package manager and intents, and as the owner of
     * the launch scope, server list, billing manager and connect timestamps that the handlers read
     * or change.
     */
    public final BlazeFlutterActivity activity;

    public ChannelHandler(BlazeFlutterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Unknown names never throw here: a hash that matches no case, or a hash collision whose
     * equals check fails, breaks out of the inner switch and reaches notImplemented.
     */
    @Override
    public void onMethodCall(RequestParams call, ResultCallback result) {
        // mode selects which method channel this handler serves
        switch (this.mode) {
            // Mode 0 builds every answer on the calling thread, except installedApps and uncached
            // app icons, which are handed off.
            case 0: {
                // One boxed zero is shared as the time for log lines without a timestamp and as
                // the default lifetime counts.
                Long zero = 0L;
                Intrinsics.checkNotNullParameter(call, "call");
                String methodName = (String) call.method;
                // The switch on hashCode picks a candidate case and the equals check inside
                // confirms it, so dispatch stays exact even when two names share a hash.
                switch (methodName.hashCode()) {
                    case -1807461104: {
                        if (!methodName.equals("toggleFavorite")) break;
                        // A missing id becomes the empty string, which is then toggled like any
                        // other id.
                        String id = (String) call.get("id");
                        if (id == null) {
                            id = "";
                        }
                        // The store is read again before writing, and both reads must be non-null
                        // for the toggle to be saved and answered.
                        SharedPreferences sharedPreferences = PrefsHolder.store;
                        if (sharedPreferences != null) {
                            Set emptySet = EmptySet.INSTANCE;
                            Set<String> stringSetFull = sharedPreferences.getStringSet("favorite_servers", (Set) emptySet);
                            // The set from getStringSet is copied into a mutable set because that
                            // instance must not be changed in place; a null result falls back to
                            // the shared empty set.
                            Set mutableSet = CollectionsKt.toMutableSet((Iterable) (stringSetFull != null ? stringSetFull : emptySet));
                            // remove reports whether the id was present, so one call toggles it:
                            // with {"a","b"} and id "a" the set becomes {"b"}, and with id "c" it
                            // becomes {"a","b","c"}.
                            if (!mutableSet.remove(id)) {
                                mutableSet.add(id);
                            }
                            SharedPreferences sharedPreferences2 = PrefsHolder.store;
                            if (sharedPreferences2 != null) {
                                // apply writes in the background. The reply is built from the
                                // in-memory set, not read back from storage, and its order follows
                                // that set's iteration order.
                                sharedPreferences2.edit().putStringSet("favorite_servers", CollectionsKt.toSet((Iterable) mutableSet)).apply();
                                result.success(CollectionsKt.toList((Iterable) mutableSet));
                                return;
                            }
                            
                            // A null store is reported as an uninitialized "store" property, and
                            // no reply is sent on this path.
                            Intrinsics.throwUninitializedPropertyAccessException("store");
                            throw null;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case -1785238953: {
                        if (!methodName.equals("favorites")) break;
                        SharedPreferences sharedPreferences2 = PrefsHolder.store;
                        if (sharedPreferences2 != null) {
                            Set emptySet = EmptySet.INSTANCE;
                            Set<String> stringSetFull = sharedPreferences2.getStringSet("favorite_servers", (Set) emptySet);
                            // Sends the saved ids in the set's iteration order, or an empty list
                            // when none are saved.
                            result.success(CollectionsKt.toList((Iterable) (stringSetFull != null ? stringSetFull : emptySet)));
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case -1271135844: {
                        if (!methodName.equals("clearLogs")) break;
                        // Each source is cleared in its own try, so a failure in the VPN log
                        // buffer does not stop the reflective clear. Neither failure reaches
                        // Flutter, which always gets null.
                        try {
                            VpnStatus.clearLog();
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        try {
                            // Reflective call by the name clearLog with no parameter types; the
                            // target is resolved inside ReflectionInvoker.
                            ReflectionInvoker.invoke("clearLog", new Class[0]);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        result.success(null);
                        return;
                    }
                    case -1172428532: {
                        if (!methodName.equals("installedApps")) break;
                        // The activity and result are handed to DispatchRunnable with selector 7
                        // on a fresh thread, so the channel thread is not blocked; nothing is
                        // replied here.
                        new Thread(new DispatchRunnable(7, this.activity, result)).start();
                        return;
                    }
                    case -794283462: {
                        if (!methodName.equals("appIcon")) break;
                        String packageName = (String) call.get("package");
                        if (packageName == null) {
                            packageName = "";
                        }
                        // A cached byte array answers at once. Else DispatchRunnable2 case 0 gets the
                        // package name and the result on the shared executor. A missing package
                        // argument looks up the empty string.
                        byte[] icon = (byte[]) ByteLoader.cache.get(packageName);
                        if (icon != null) {
                            result.success(icon);
                            return;
                        }
                        ExecutorHolder.executor.execute(new DispatchRunnable2(packageName, this.activity, result, 0));
                        return;
                    }
                    case -256076516: {
                        if (!methodName.equals("launchCount")) break;
                        // Only reads the stored launch counter through PrefsHolder; this handler
                        // does not increment it.
                        result.success(PrefsHolder.getCount("launch_count"));
                        return;
                    }
                    case -75536414: {
                        if (!methodName.equals("getFlag")) {
                            break;
                        }
                        SharedPreferences sharedPreferences3 = PrefsHolder.store;
                        String uIFlagKey = (String) call.get("key");
                        // UI flags are namespaced with a ui_ prefix, so key "tour" is stored as
                        // "ui_tour", and a missing key reads "ui_". A flag that was never set
                        // reads false.
                        String uIFlagKey2 = "ui_".concat(uIFlagKey == null ? "" : uIFlagKey);
                        Intrinsics.checkNotNullParameter(uIFlagKey2, "key");
                        SharedPreferences sharedPreferences4 = PrefsHolder.store;
                        if (sharedPreferences4 != null) {
                            result.success(Boolean.valueOf(sharedPreferences4.getBoolean(uIFlagKey2, false)));
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case 3327407: {
                        if (!methodName.equals("logs")) break;
                        // Collects (time, text) pairs from two sources, the VPN log buffer and
                        // ReflectionInvoker.readLogs. Each source has its own try, so one failing
                        // source still lets the other through.
                        ArrayList arrayList = new ArrayList();
                        try {
                            LogItem[] logItemArr = VpnStatus.getlogbuffer();
                            if (logItemArr != null) {
                                for (LogItem logItem : logItemArr) {
                                    // Buffer entries keep their own log time, paired with the
                                    // entry's toString text.
                                    arrayList.add(new Pair(logItem.getLogtime(), logItem.toString()));
                                }
                            }
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        try {
                            // lines are "<time>\t<text>"; lines without a time get 0
                            for (String line : ReflectionInvoker.readLogs()) {
                                int indexChar = StringsKt.indexOf(line, '\t', 0, false);
                                // indexChar > 0 needs at least one character before the tab. A tab
                                // at position 0, or no tab at all, keeps the whole line with time
                                // 0.
                                if (indexChar > 0) {
                                    String substring = line.substring(0, indexChar);
                                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                    Long longOrNull = StringsKt.toLongOrNull(substring);
                                    // A non-numeric prefix also gets time 0 but is still dropped
                                    // from the text: "abc\tConnected" yields (0, "Connected"),
                                    // while "1500\tConnected" yields (1500, "Connected").
                                    Long time = longOrNull != null ? longOrNull.longValue() : 0L;
                                    int i = indexChar + 1;
                                    String substring2 = line.substring(i);
                                    Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                                    arrayList.add(new Pair(time, substring2));
                                } else {
                                    arrayList.add(new Pair(zero, line));
                                }
                            }
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }

                        // Both sources are merged into one order by TimeComparator before the
                        // times are dropped, so Flutter receives the text of each line only.
                        Iterable sortedWith = CollectionsKt.sortedWith(arrayList, new TimeComparator(2));
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
                        Iterator it = sortedWith.iterator();
                        while (it.hasNext()) {
                            arrayList2.add((String) ((Pair) it.next()).getSecond());
                        }
                        result.success(arrayList2);
                        return;
                    }
                    case 92611469: {
                        if (!methodName.equals("about")) break;
                        // Remote config supplies the name, contact data and tagline; the installed
                        // versionName comes from the package manager.
                        AppInfo aboutApp = RemoteConfig.getCurrent();
                        Object versionResult;
                        try {
                            versionResult = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
                        } catch (Throwable e) {
                            versionResult = ResultKt.createFailure(e);
                        }
                        // A Failure marks a caught exception. Mapping it to null lets the
                        // empty-string default cover both a failed lookup and a null versionName.
                        String version = (String) (versionResult instanceof Failure ? null : versionResult);
                        if (version == null) {
                            version = "";
                        }
                        String aboutName = aboutApp.getName();
                        // A blank or null remote name falls back to the app_name string resource.
                        if (StringUtils.isBlank(aboutName)) {
                            aboutName = this.activity.getString(R.string.app_name);
                            Intrinsics.checkNotNullExpressionValue(aboutName, "getString(...)");
                        }
                        // email and contact both carry the support email, and company is always
                        // the empty string.
                        result.success(MapsKt.mapOf(
                                new Pair("appName", aboutName),
                                new Pair("version", version),
                                new Pair("email", aboutApp.getSupportEmail()),
                                new Pair("website", aboutApp.getWebsite()),
                                new Pair("contact", aboutApp.getSupportEmail()),
                                new Pair("company", ""),
                                new Pair("description", aboutApp.getTagline())
                        ));
                        return;
                    }
                    case 101064364: {
                        if (!methodName.equals("splitTunnelSupported")) {
                            break;
                        }
                        Server selectedSuspend = Catalog.INSTANCE.selected();
                        // Sends true when no server is selected, or when the selected server's
                        // usesOneConnect flag is false; it sends false only for a selected server
                        // with that flag set.
                        result.success(selectedSuspend == null || !selectedSuspend.getUsesOneConnect());
                        return;
                    }
                    case 111574433: {
                        if (!methodName.equals("usage")) break;
                        ExecutorService executorService = UsageTracker.executor;
                        Object[] objArr = new Object[1];
                        Calendar instance = Calendar.getInstance();
                        objArr[0] = instance;
                        Intrinsics.checkNotNullParameter(instance, "at");
                        // %tF formats the Calendar as yyyy-MM-dd in Locale.US, so the digits stay
                        // ASCII whatever the device locale. That string keys today's bytes, and
                        // with the _time and _connections suffixes it keys today's time and
                        // connection count.
                        String todayKey = String.format(Locale.US, "%tF", Arrays.copyOf(objArr, 1));
                        Object[] objArr2 = new Object[1];
                        Calendar instance2 = Calendar.getInstance();
                        objArr2[0] = instance2;
                        // Subtracting one day of the year rolls back across month and year
                        // boundaries, giving yesterday's key.
                        instance2.add(Calendar.DAY_OF_YEAR, -1);
                        String yesterdayKey = String.format(Locale.US, "%tF", Arrays.copyOf(objArr2, 1));
                        // The week and month keys are computed by UsageTracker, and the total_*
                        // keys hold lifetime sums.
                        Pair[] pairArr = {
                            new Pair("today", UsageTracker.getUsage(this.activity, todayKey)),
                            new Pair("yesterday", UsageTracker.getUsage(this.activity, yesterdayKey)),
                            new Pair("week", UsageTracker.getUsage(this.activity, UsageTracker.weekKey())),
                            new Pair("month", UsageTracker.getUsage(this.activity, UsageTracker.monthKey())),
                            new Pair("timeToday", UsageTracker.getUsage(this.activity, todayKey.concat("_time"))),
                            new Pair("timeTotal", UsageTracker.getUsage(this.activity, "total_time")),
                            new Pair("connToday", UsageTracker.getUsage(this.activity, todayKey.concat("_connections"))),
                            new Pair("connTotal", UsageTracker.getUsage(this.activity, "total_connections"))
                        };
                        result.success(MapsKt.mapOf(pairArr));
                        return;
                    }
                    case 404138973: {
                        if (!methodName.equals("splitMode")) break;
                        result.success(PrefsHolder.getSplitMode());
                        return;
                    }
                    case 903120263: {
                        if (!methodName.equals("clearHistory")) break;
                        // Removes only the sessions entry from the UsageTracker preferences; the
                        // usage counters and totals stay.
                        UsageTracker.getPrefs(this.activity).edit().remove("sessions").apply();
                        result.success(null);
                        return;
                    }
                    case 926934164: {
                        if (!methodName.equals("history")) break;
                        // Each array slot that holds a JSON object becomes a map of date,
                        // location, totalTime, download and upload. Missing fields read as 0 or
                        // empty strings through optLong and optString, and slots that are not
                        // objects are skipped.
                        JSONArray array = UsageTracker.getHistory(this.activity);
                        IntRange intRange = RangesKt.until(0, array.length());
                        ArrayList arrayList3 = new ArrayList();
                        Iterator indices = intRange.iterator();
                        while (true) {
                            IntIterator indexIterator = (IntIterator) indices;
                            if (!indexIterator.hasNext()) {
                                break;
                            }
                            JSONObject optJSONObject = array.optJSONObject(indexIterator.nextInt());
                            Object obj = optJSONObject != null ? MapsKt.mapOf(
                                    new Pair("date", Long.valueOf(optJSONObject.optLong("date"))),
                                    new Pair("location", optJSONObject.optString("location")),
                                    new Pair("totalTime", optJSONObject.optString("totalTime")),
                                    new Pair("download", optJSONObject.optString("download")),
                                    new Pair("upload", optJSONObject.optString("upload"))
                            ) : null;
                            if (obj != null) {
                                arrayList3.add(obj);
                            }
                        }
                        // newest sessions first
                        List history;
                        // A list of zero or one entry needs no reversal and is just copied. A
                        // longer list is copied to a mutable list and reversed, so stored order
                        // [a, b, c] is sent as [c, b, a].
                        if (arrayList3.size() <= 1) {
                            history = CollectionsKt.toList(arrayList3);
                        } else {
                            history = CollectionsKt.toMutableList((Collection) arrayList3);
                            Collections.reverse(history);
                        }
                        result.success(history);
                        return;
                    }
                    case 960570313: {
                        if (!methodName.equals("lifetime")) break;
                        SessionStats sessionStats = SessionStats.INSTANCE;
                        Object totals;
                        try {
                            // Reads the same totals as the usage call. If either read throws, both
                            // counts fall back to zero instead of a partial map being sent.
                            totals = MapsKt.mapOf(
                                    new Pair("connections", UsageTracker.getUsage(this.activity, "total_connections")),
                                    new Pair("timeSec", UsageTracker.getUsage(this.activity, "total_time"))
                            );
                        } catch (Throwable e) {
                            totals = ResultKt.createFailure(e);
                        }
                        Map zeroTotals = MapsKt.mapOf(
                                new Pair("connections", zero),
                                new Pair("timeSec", zero)
                        );
                        // The same Failure check selects the zero map whenever the try above
                        // caught an exception.
                        result.success((Map) (totals instanceof Failure ? zeroTotals : totals));
                        return;
                    }
                    case 1229759166: {
                        if (!methodName.equals("shouldAskReview")) break;
                        // Compares the good_connections count with 3: a count of two reads false,
                        // and three or more read true.
                        result.success(Boolean.valueOf(PrefsHolder.getCount("good_connections") >= 3));
                        return;
                    }
                    case 1361080007: {
                        if (!methodName.equals("requestReview")) break;
                        // Any failure of the review request is swallowed, and Flutter gets null
                        // either way.
                        try {
                            ReviewHelper.requestReview(this.activity);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        result.success(null);
                        return;
                    }
                    case 1649517590: {
                        if (!methodName.equals("experiments")) break;
                        result.success(ExperimentConfig.all());
                        return;
                    }
                    case 1670719876: {
                        if (!methodName.equals("consumeLastSession")) break;
                        Object lastSession;
                        // Reading and clearing under the SessionStats lock hands each finished
                        // session to one caller only. A second or concurrent call gets null until
                        // a new session is stored.
                        synchronized (SessionStats.INSTANCE) {
                            lastSession = SessionStats.payload;
                            SessionStats.payload = null;
                        }
                        result.success(lastSession);
                        return;
                    }
                    case 1943170666: {
                        List list;
                        if (!methodName.equals("setSplitApps")) break;
                        Integer mode2 = (Integer) call.get("mode");
                        // A missing mode defaults to 1, and a missing packages list becomes an
                        // empty list.
                        int intValue = mode2 != null ? mode2.intValue() : 1;
                        List list2 = (List) call.get("packages");
                        if (list2 != null) {
                            list = list2;
                        } else {
                            list = EmptyList.INSTANCE;
                        }
                        SharedPreferences sharedPreferences5 = PrefsHolder.store;
                        if (sharedPreferences5 != null) {
                            // The mode is always saved. The package set is saved only for modes
                            // other than 1, under a key built by PrefKeys.keyFor from the mode and
                            // the tunnel_apps_ prefix, so each mode keeps its own list and mode 1
                            // leaves stored lists untouched.
                            sharedPreferences5.edit().putInt("tunnel_mode", intValue).apply();
                            if (intValue != 1) {
                                SharedPreferences sharedPreferences6 = PrefsHolder.store;
                                if (sharedPreferences6 != null) {
                                    sharedPreferences6.edit().putStringSet(PrefKeys.keyFor(intValue, "tunnel_apps_"), CollectionsKt.toSet((Iterable) list)).apply();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("store");
                                    throw null;
                                }
                            }
                            result.success(null);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case 1943526811: {
                        if (!methodName.equals("setSplitMode")) break;
                        Integer mode3 = (Integer) call.get("mode");
                        // Changes only tunnel_mode and leaves each mode's package list as it is; a
                        // missing mode means 1.
                        int intValue2 = mode3 != null ? mode3.intValue() : 1;
                        SharedPreferences sharedPreferences7 = PrefsHolder.store;
                        if (sharedPreferences7 != null) {
                            sharedPreferences7.edit().putInt("tunnel_mode", intValue2).apply();
                            result.success(null);
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case 1984573166: {
                        if (!methodName.equals("setFlag")) break;
                        SharedPreferences sharedPreferences8 = PrefsHolder.store;
                        String uIFlagKey3 = (String) call.get("key");
                        // Uses the same ui_ prefix as getFlag. Flags can only be set to true here,
                        // and this handler has no call that clears one.
                        String uIFlagKey4 = "ui_".concat(uIFlagKey3 == null ? "" : uIFlagKey3);
                        Intrinsics.checkNotNullParameter(uIFlagKey4, "key");
                        SharedPreferences sharedPreferences9 = PrefsHolder.store;
                        if (sharedPreferences9 != null) {
                            sharedPreferences9.edit().putBoolean(uIFlagKey4, true).apply();
                            result.success(null);
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
            // Mode 2 runs connect work as tasks launched in the activity's scope through
            // FutureAwaiter; the other calls answer on the spot.
            case 2: {
                BlazeFlutterActivity activity3 = this.activity;
                CoroutineScope scope = activity3.scope;
                Intrinsics.checkNotNullParameter(call, "call");
                String methodName2 = (String) call.method;
                switch (methodName2.hashCode()) {
                    case -2065491428: {
                        if (!methodName2.equals("currentServer")) break;
                        Object fail7;
                        try {
                            // Any failure while reading the selection is treated as no server, so
                            // Flutter receives null rather than an error. A server is sent as the
                            // map from serverToMap.
                            BillingState billingState = BillingState.instance;
                            fail7 = Catalog.INSTANCE.selected();
                        } catch (Throwable e) {
                            fail7 = ResultKt.createFailure(e);
                        }
                        Server server = (Server) (fail7 instanceof Failure ? null : fail7);
                        result.success(server != null ? BlazeFlutterActivity.serverToMap(server) : null);
                        return;
                    }
                    case -2002899665: {
                        if (!methodName2.equals("selectAndConnect")) break;
                        Integer valueId = (Integer) call.get("id");
                        // A missing id becomes -1, which means no specific server. ConnectTask
                        // variant 1 then receives the result, and nothing is replied here.
                        int serverId = valueId != null ? valueId.intValue() : -1;
                        boolean isPaid = Intrinsics.areEqual(call.get("isPaid"), Boolean.TRUE);
                        // The start time is recorded before any lookup, so it is set even when the
                        // call ends in NO_SERVER.
                        activity3.startedAt = System.currentTimeMillis();
                        if (serverId == -1) {
                            FutureAwaiter.launch(scope, null, null, new ConnectTask(result, activity3, null, 1), 3);
                            return;
                        }

                        Server server = null;
                        Iterator serverIterator = activity3.items.iterator();
                        while (serverIterator.hasNext()) {
                            Server candidate = (Server) serverIterator.next();
                            // A server matches only when both id and premium flag agree. A free
                            // and a paid server that share id 7 are told apart by isPaid, and an
                            // absent isPaid counts as false.
                            if (candidate.id == serverId && candidate.premium == isPaid) {
                                server = candidate;
                                break;
                            }
                        }

                        // Falls back to the catalogue rows when the activity's own list has no
                        // matching server.
                        if (server == null) {
                            BillingState billingState2 = BillingState.instance;
                            Iterator<Server> iterator = Catalog.INSTANCE.rows().iterator();
                            while (iterator.hasNext()) {
                                Server candidate = iterator.next();
                                if (candidate.id == serverId && candidate.premium == isPaid) {
                                    server = candidate;
                                    break;
                                }
                            }
                        }

                        if (server == null) {
                            // The error text reads, for example, "Server 7 not in catalogue".
                            result.error("NO_SERVER", "Server " + serverId + " not in catalogue", null);
                            return;
                        }
                        // The server is selected before the connect task starts, and TRUE is sent
                        // at once. It confirms the selection and the launch, not that the tunnel
                        // is up.
                        Catalog.INSTANCE.select(server);
                        FutureAwaiter.launch(scope, null, null, new SuspendTask(server, activity3, null, 0), 3);
                        result.success(Boolean.TRUE);
                        return;
                    }
                    case -1965799363: {
                        if (!methodName2.equals("onboardingDone")) break;
                        SharedPreferences sharedPreferences10 = PrefsHolder.store;
                        if (sharedPreferences10 != null) {
                            result.success(Boolean.valueOf(sharedPreferences10.getBoolean("welcome_done", false)));
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case -1263203643: {
                        if (!methodName2.equals("openUrl")) break;
                        // A failing startActivity, for instance when no app handles the URI, is
                        // swallowed, and null is still returned.
                        String url = (String) call.get("url");
                        try {
                            activity3.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }

                        result.success(null);
                        return;
                    }
                    case 375730650: {
                        if (!methodName2.equals("setLanguage")) break;
                        // A missing code saves an empty string, which getLanguage then returns
                        // unchanged.
                        String code = (String) call.get("code");
                        if (code == null) {
                            code = "";
                        }
                        SharedPreferences sharedPreferences11 = PrefsHolder.store;
                        if (sharedPreferences11 != null) {
                            sharedPreferences11.edit().putString("language", code).apply();
                            result.success(null);
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case 464310478: {
                        if (!methodName2.equals("getLanguage")) break;
                        SharedPreferences sharedPreferences12 = PrefsHolder.store;
                        if (sharedPreferences12 != null) {
                            String string2 = sharedPreferences12.getString("language", "");
                            result.success(string2 != null ? string2 : "");
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case 476295833: {
                        if (!methodName2.equals("requestNotifications")) break;
                        Object fail12;
                        try {
                            // requestNotificationPermission's value is sent as it is; if the call
                            // throws, Flutter receives false.
                            fail12 = activity3.requestNotificationPermission();
                        } catch (Throwable e) {
                            fail12 = ResultKt.createFailure(e);
                        }
                        result.success(fail12 instanceof Failure ? Boolean.FALSE : fail12);
                        return;
                    }
                    case 530405532: {
                        if (!methodName2.equals("disconnect")) break;
                        System.out.println((Object) "BlazeFlutter: disconnect method channel called");
                        // Both timestamps are reset before disconnecting. The reply is then sent,
                        // and pollStatus runs last, so Flutter is answered before that
                        // follow-up work.
                        activity3.startedAt = 0L;
                        activity3.lastToastAt = 0L;
                        VpnConnector.disconnect(activity3);
                        result.success(null);
                        activity3.pollStatus();
                        return;
                    }
                    case 1096973631: {
                        if (!methodName2.equals("setOnboardingDone")) break;
                        SharedPreferences sharedPreferences13 = PrefsHolder.store;
                        if (sharedPreferences13 != null) {
                            sharedPreferences13.edit().putBoolean("welcome_done", true).apply();
                            result.success(null);
                            return;
                        }
                        
                        Intrinsics.throwUninitializedPropertyAccessException("store");
                        throw null;
                    }
                    case 1122754324: {
                        if (!methodName2.equals("ensureServerAndConnect")) break;
                        // Records the start time, then ConnectTask variant 0 takes over the
                        // result; nothing is replied here.
                        activity3.startedAt = System.currentTimeMillis();
                        FutureAwaiter.launch(scope, null, null, new ConnectTask(result, activity3, null, 0), 3);
                        return;
                    }
                    case 1528343183: {
                        if (!methodName2.equals("openLegal")) break;
                        // Any page value other than "terms", including a missing one, opens the
                        // privacy page.
                        String page = Intrinsics.areEqual(call.get("page"), "terms") ? "terms" : "privacy";
                        AppInfo appInfo = RemoteConfig.getCurrent();
                        String url = page.equals("terms") ? appInfo.getTermsUrl() : appInfo.getPrivacyUrl();
                        // When the configured URL is blank, a fallback is built by joining
                        // BACKEND_URL without its trailing '/', "/legal.php?page=" and the page name.
                        if (StringUtils.isBlank(url)) {
                            url = StringsKt.trimEnd(BuildConfig.BACKEND_URL, '/') + "/legal.php?page=" + page;
                        }
                        try {
                            activity3.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                        result.success(null);
                        return;
                    }
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
            // Serves only fetchAll. The call and result go to BackgroundJob launched in the
            // activity scope, and nothing is replied here.
            case 3: {
                BlazeFlutterActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                if (((String) call.method).equals("fetchAll")) {
                    FutureAwaiter.launch(activity2.scope, null, null, new BackgroundJob(call, activity2, result, null, 0), 3);
                    return;
                }
                result.notImplemented();
                return;
            }
            // Mode 4 handles products, purchases and the analytics events sent through the
            // activity's logEvent.
            case 4: {
                BlazeFlutterActivity activity4 = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                String methodName3 = (String) call.method;
                switch (methodName3.hashCode()) {
                    case -1102075676: {
                        if (!methodName3.equals("planSelected")) break;
                        // Logs the add-to-cart event with the product id, which may be null.
                        activity4.logEvent("fb_mobile_add_to_cart", (String) call.get("id"));
                        result.success(null);
                        return;
                    }
                    case -1003761308: {
                        if (!methodName3.equals("products")) break;
                        // Products come from the observed BillingState list, or from
                        // BillingManager.products when that list is empty. Each one is converted
                        // with productToMap.
                        Collection products = (Collection) BillingState.productState.value;
                        if (products.isEmpty()) {
                            products = BillingManager.products;
                        }
                        List list3 = (List) products;
                        if (!list3.isEmpty()) {
                            ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                            Iterator iterator2 = list3.iterator();
                            while (iterator2.hasNext()) {
                                arrayList6.add(BlazeFlutterActivity.productToMap((ProductDetails) iterator2.next()));
                            }
                            result.success(arrayList6);
                            return;
                        }
                        // no products yet: poll on the main thread until they arrive
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        // The poll runs on the main looper. done and pollHolder are one-element
                        // arrays, so ProductPoll can share a stop flag and find its own Runnable
                        // to post again. The first check comes after 250 ms, and the start time is
                        // passed in with the handler and the result.
                        Handler handler = new Handler(activity4.getMainLooper());
                        boolean[] done = {false};
                        Runnable[] pollHolder = new Runnable[1];
                        handler.postDelayed(pollHolder[0] = new ProductPoll(done, result, elapsedRealtime, activity4, handler,
                                pollHolder), 250L);
                        return;
                    }
                    case -898230835: {
                        if (!methodName3.equals("isPremium")) break;
                        BillingState billingState3 = BillingState.instance;
                        // Sends the current premium flag straight from BillingState.premiumState,
                        // with no store access.
                        result.success((Boolean) BillingState.premiumState.value);
                        return;
                    }
                    case -611789769: {
                        if (!methodName3.equals("paywallView")) break;
                        activity4.logEvent("fb_mobile_content_view", null);
                        result.success(null);
                        return;
                    }
                    case 1097519758: {
                        if (!methodName3.equals("restore")) break;
                        // Only asks the billing manager to query purchases. The reply is null at
                        // once and carries no restored purchases, and with no billing manager
                        // nothing is queried.
                        BillingManager billingManager = activity4.billingManager;
                        if (billingManager != null) {
                            billingManager.queryPurchases();
                        }
                        result.success(null);
                        return;
                    }
                    case 1536904518: {
                        if (!methodName3.equals("checkout")) break;
                        activity4.logEvent("fb_mobile_initiated_checkout", (String) call.get("id"));
                        result.success(null);
                        return;
                    }
                    case 1743324417: {
                        if (!methodName3.equals("purchase")) break;
                        String productId = (String) call.get("id");
                        // Finds the first loaded product whose productId equals id. areEqual lets
                        // a null id match only a null productId.
                        Iterator productIterator = ((Iterable) BillingState.productState.value).iterator();
                        Object found;
                        do {
                            if (!productIterator.hasNext()) {
                                found = null;
                                break;
                            }
                            found = productIterator.next();
                        } while (!Intrinsics.areEqual(((ProductDetails) found).productId, productId));
                        ProductDetails product = (ProductDetails) found;
                        if (product == null) {
                            // The error text reads, for example, "Product x not loaded".
                            result.error("NO_PRODUCT", "Product " + productId + " not loaded", null);
                            return;
                        }
                        // Any exception while logging or launching the purchase flow becomes a
                        // PURCHASE_FAILED error with its message. Success means only that the flow
                        // was launched, not that a purchase finished, and it is sent even without
                        // a billing manager.
                        try {
                            activity4.logEvent("fb_mobile_initiated_checkout", null);
                            BillingManager billingManager2 = activity4.billingManager;
                            if (billingManager2 != null) {
                                BillingManager.launchPurchase(billingManager2, product);
                            }
                            result.success(null);
                            return;
                        } catch (Throwable e) {
                            result.error("PURCHASE_FAILED", e.getMessage(), null);
                            return;
                        }
                    }
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
            // Every other mode handles rewarded and interstitial ads and time-limited access.
            default: {
                BlazeFlutterActivity activity5 = this.activity;
                Intrinsics.checkNotNullParameter(call, "call");
                String method = (String) call.method;
                switch (method.hashCode()) {
                    case -1294764121: {
                        if (!method.equals("unlockServer")) break;
                        Integer unlockId = (Integer) call.get("id");
                        int intValueUnlocked = unlockId != null ? unlockId.intValue() : -1;
                        // A missing id becomes -1. Only the activity's server list is searched,
                        // with the same id-plus-premium match as selectAndConnect.
                        boolean isPaid = Intrinsics.areEqual(call.get("isPaid"), Boolean.TRUE);

                        Server serverUnlock = null;
                        Iterator serverIterator = activity5.items.iterator();
                        while (serverIterator.hasNext()) {
                            Server candidate = (Server) serverIterator.next();
                            if (candidate.id == intValueUnlocked && candidate.premium == isPaid) {
                                serverUnlock = candidate;
                                break;
                            }
                        }

                        // The rewarded ad is shown only when the server exists and an ad is
                        // loaded; UnlockCallback then holds the result. Otherwise a new ad load is
                        // requested and false is sent.
                        if (serverUnlock != null && ConfigStore.rewardedAd != null) {
                            activity5.startedAt = System.currentTimeMillis();
                            ConfigStore.showRewarded(activity5, 0L, new UnlockCallback(activity5, serverUnlock, result));
                            return;
                        }
                        ConfigStore.loadRewarded(activity5);
                        result.success(Boolean.FALSE);
                        return;
                    }
                    case -1043473011: {
                        if (!method.equals("accessState")) break;
                        boolean premium = PrefsHolder.isPremium();
                        Pair premiumPair = new Pair("premium", Boolean.valueOf(premium));
                        long residual;
                        if (premium) {
                            // Premium users get Long.MAX_VALUE as their remaining time instead of
                            // a pass expiry.
                            residual = Long.MAX_VALUE;
                        } else {
                            SharedPreferences sharedPreferences14 = PrefsHolder.store;
                            if (sharedPreferences14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("store");
                                throw null;
                            }
                            // Remaining pass time is pass_until minus now, clamped at 0. An expiry
                            // 60000 ms ahead gives 60000, while a past expiry, or no saved pass
                            // (stored 0), gives 0.
                            long left = sharedPreferences14.getLong("pass_until", 0L) - System.currentTimeMillis();
                            residual = left >= 0L ? left : 0L;
                        }
                        Pair remainingPair = new Pair("remainingMs", Long.valueOf(residual));
                        // The gate is offered only to non-premium users, when the rewarded config
                        // is usable and ConfigStore.canShow allows it. && short-circuits, so
                        // premium users skip both checks.
                        boolean gateEnabled = !premium && ConfigStore.config().getRewarded().getUsable() && ConfigStore.canShow(activity5);
                        Pair[] accessInfo = {
                            premiumPair,
                            remainingPair,
                            new Pair("gateEnabled", Boolean.valueOf(gateEnabled))
                        };
                        result.success(MapsKt.mapOf(accessInfo));
                        return;
                    }
                    case 154100561: {
                        if (!method.equals("maybeShowInterstitial")) break;
                        // Posts ShowRequest(1) to the listener in BillingState.prefListener, if
                        // one is registered. Whether an ad appears is up to that listener, and
                        // Flutter always gets null.
                        ShowRequest showRequest = new ShowRequest(1);
                        BillingClientListener interstitialListener = BillingState.prefListener;
                        if (interstitialListener != null) {
                            interstitialListener.onEvent(showRequest);
                        }
                        result.success(null);
                        return;
                    }
                    case 323899155: {
                        if (!method.equals("watchAccess")) break;
                        // Premium users get true at once with no ad. Everyone else is shown a
                        // rewarded ad with 9000L passed to showRewarded, and WatchAccessCallback
                        // holds the result.
                        if (PrefsHolder.isPremium()) {
                            result.success(Boolean.TRUE);
                            return;
                        }
                        ConfigStore.showRewarded(activity5, 9000L, new WatchAccessCallback(activity5, result));
                        return;
                    }
                    case 632820797: {
                        if (!method.equals("setAppOpenSuppressed")) break;
                        boolean suppressed = false;
                        // Accepts either a map entry named suppressed or a bare Boolean argument;
                        // anything else leaves the flag false.
                        Boolean value3 = (Boolean) call.get("suppressed");
                        if (value3 == null) {
                            // fall back to a bare boolean argument
                            Object arguments = call.arguments;
                            value3 = arguments instanceof Boolean ? (Boolean) arguments : null;
                            if (value3 != null) {
                                suppressed = value3;
                            }
                        } else {
                            suppressed = value3;
                        }
                        // The flag lives in a static ConfigStore field, so it stays set across
                        // handler instances until the next call changes it.
                        ConfigStore.appOpenSuppressed = suppressed;
                        result.success(null);
                        return;
                    }
                    case 774764085: {
                        if (!method.equals("rewardedReady")) break;
                        // Reports readiness only by whether a rewarded ad object is held; it does
                        // not start a load.
                        result.success(Boolean.valueOf(ConfigStore.rewardedAd != null));
                        return;
                    }
                    default:
                        break;
                }
                result.notImplemented();
                return;
            }
        }
    }
}
