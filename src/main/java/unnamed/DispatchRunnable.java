/*
 * Runs one of many unrelated small tasks, chosen by the integer id given at construction, reading
 * its inputs from the two captured objects first and second, whose real types depend on the id and
 * are cast inside run. Callers hand an instance to a thread, executor or UI queue, and the work
 * happens when run is called; some branches post further instances, as case 7 posts a case 8
 * instance to the UI thread. Most branches act on static or shared state of the classes they call.
 * The analytics branches route any throwable to AnalyticsGuard rather than letting it escape.
 */
package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.dalritra.app.R;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.facebook.AccessToken;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import top.oneconnectapi.app.api.JsonResponseListener;
import top.oneconnectapi.app.api.OneConnect;
import top.oneconnectapi.app.api.ServerResponseListener;

// Runs one of several small tasks, selected by id, with up to two captured arguments.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 28 have their own cases, and every other value falls to the
     * default branch.
     */
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair id with objects of the types that branch casts to, or run throws
     * ClassCastException.
     */
    public DispatchRunnable(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.id;
        int index = 0;
        switch (kind) {
            case 0:
                Activity activity = (Activity) this.first;
                AdDismissAction dismissAction = (AdDismissAction) this.second;
                // An ad is shown only when one is loaded, the activity is not finishing and no ad
                // is already showing; otherwise dismissAction runs at once so the caller's flow
                // goes on.
                if (ConfigStore.interstitialAd == null || activity.isFinishing() || ConfigStore.isShowingAd) {
                    dismissAction.run();
                    return;
                }
                InterstitialAdImpl interstitialAd = ConfigStore.interstitialAd;
                if (interstitialAd == null) {
                    dismissAction.run();
                    return;
                }
                // The ad counter is reset to zero just before this ad is shown.
                ConfigStore.adCounter = 0;
                AdContentCallback contentCallback = new AdContentCallback(dismissAction, activity);
                // A RemoteException while attaching the content callback is only logged, and the
                // ad is still shown without that callback.
                try {
                    AdManagerBinder adManager = interstitialAd.adManager;
                    if (adManager != null) {
                        adManager.setContentCallback(new ContentCallbackWrapper(contentCallback));
                    }
                } catch (RemoteException remoteException) {
                    AdLogger.warn("#007 Could not call remote method.", remoteException);
                }
                interstitialAd.show(activity);
                break;
            case 1:
                ((RewardListener) this.first).onRewardResult(((RewardState) this.second).earned ? RewardResult.EARNED : RewardResult.CLOSED_EARLY);
                break;
            case 2:
                ListenableTarget target = (ListenableTarget) this.first;
                Runnable originalRunnable = (Runnable) this.second;
                // The finally block makes sure scheduleNext is called even if the wrapped runnable
                // throws.
                try {
                    originalRunnable.run();
                    return;
                } finally {
                    target.scheduleNext();
                }
            case 3:
                AppTokenKey appKey = (AppTokenKey) this.first;
                LoggedEvent event = (LoggedEvent) this.second;
                // While analytics is disabled for EventQueue, the event is dropped without being
                // queued.
                if (!AnalyticsGuard.isDisabled(EventQueue.class)) {
                    try {
                        // The shared collection is locked while the event is added; events for a
                        // key with no session entry are dropped.
                        synchronized (EventQueue.eventCollection) {
                            SessionEvents sessionEvents = EventQueue.eventCollection.getSessionEvents(appKey);
                            if (sessionEvents != null) {
                                sessionEvents.addEvent(event);
                            }
                        }
                        String tag = AppEventLogger.TAG;
                        // Flushes at once when flush behavior is not 2 and more than 100 events
                        // are held. For example, 101 events with behavior 0 calls flush(5);
                        // otherwise a single flush is scheduled 15 seconds later.
                        if ((FlushSettings.getFlushBehavior() != 2) && EventQueue.eventCollection.eventCount() > 100) {
                            EventQueue.flush(5);
                            return;
                        } else {
                            // A non-null scheduledFlush means a flush is already pending, so no
                            // second one is scheduled.
                            if (EventQueue.scheduledFlush == null) {
                                EventQueue.scheduledFlush = EventQueue.scheduler.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS);
                                return;
                            }
                            return;
                        }
                    } catch (Throwable queueError) {
                        AnalyticsGuard.handleThrowable(EventQueue.class, queueError);
                        return;
                    }
                }
                return;
            case 4:
                AppTokenKey flushKey = (AppTokenKey) this.first;
                SessionEvents pendingEvents = (SessionEvents) this.second;
                if (AnalyticsGuard.isDisabled(EventQueue.class)) {
                    return;
                }
                try {
                    // Failures while persisting are passed to AnalyticsGuard and do not propagate.
                    EventStorage.persistEvents(flushKey, pendingEvents);
                    return;
                } catch (Throwable persistError) {
                    AnalyticsGuard.handleThrowable(EventQueue.class, persistError);
                    return;
                }
            case 5:
                Integer responseCode = (Integer) this.first;
                List events = (List) this.second;
                // Returns without change when the code is acceptable or is not a retry code, so
                // only retry codes that are not also acceptable requeue the events.
                if (ListUtils.contains(ConversionsQueue.acceptableCodes, responseCode) || !ListUtils.contains(ConversionsQueue.retryCodes, responseCode)) {
                    return;
                }
                // Up to five retries put the events back at the front of the pending list, ahead
                // of newer ones; on the next retry code the whole pending list is cleared and the
                // counter reset to 0.
                if (ConversionsQueue.retryCount < 5) {
                    ConversionsQueue.getPendingEvents().addAll(0, events);
                    ConversionsQueue.retryCount++;
                    return;
                } else {
                    ConversionsQueue.getPendingEvents().clear();
                    ConversionsQueue.retryCount = 0;
                    return;
                }
            case 6:
                Context context = (Context) this.first;
                AppEventLogger logger = (AppEventLogger) this.second;
                Bundle params = new Bundle();
                // The two arrays are parallel: paramKeys[i] is the parameter recorded when
                // classNames[i] can be loaded.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] paramKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                // Bit n is set when the n-th class above is on the classpath
                int bitmask = 0;
                // The loop bound of 11 must match the length of both arrays.
                for (int kit = 0; kit < 11; kit++) {
                    String className = classNames[kit];
                    String paramKey = paramKeys[kit];
                    try {
                        Class.forName(className);
                        params.putInt(paramKey, 1);
                        bitmask |= 1 << kit;
                    } catch (ClassNotFoundException ignored) {
                    }
                }
                SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                // The event is logged only when the bitmask differs from the stored one. For
                // example, on a first run the stored default is 0; if only the first two classes
                // load, the bitmask is 3, so it is saved and logged once.
                if (prefs.getInt("kitsBitmask", 0) != bitmask) {
                    prefs.edit().putInt("kitsBitmask", bitmask).apply();
                    logger.logImplicitEvent("fb_sdk_initialize", params);
                    return;
                }
                return;
            case 7:
                BlazeFlutterActivity flutterActivity = (BlazeFlutterActivity) this.first;
                ResultCallback listCallback = (ResultCallback) this.second;
                Object loaded;
                try {
                    // Loading runs on the current thread, and any throwable is wrapped as a
                    // failure value instead of propagating.
                    loaded = ListLoader.load(flutterActivity);
                } catch (Throwable loadError) {
                    loaded = ResultKt.createFailure(loadError);
                }
                // A failed load is delivered as null
                List loadedList = (List) (loaded instanceof Failure ? null : loaded);
                // Delivery is handed to the UI thread as a case 8 task.
                flutterActivity.runOnUiThread(new DispatchRunnable(8, listCallback, loadedList));
                return;
            case 8:
                ResultCallback resultCallback = (ResultCallback) this.first;
                List items = (List) this.second;
                // A null list, meaning a failed load, is replaced with an empty list so the
                // callback always receives a list.
                if (items == null) {
                    items = EmptyList.INSTANCE;
                }
                resultCallback.success(items);
                return;
            case 9:
                ((ResultCallback) this.first).success((byte[]) this.second);
                return;
            case 10:
                BillingState billingState = (BillingState) this.first;
                BlazeFlutterActivity billingActivity = (BlazeFlutterActivity) this.second;
                int emptyInt = BlazeFlutterActivity.EMPTY_INT;
                // Ordinal 2 shows the pending toast; ordinals 1 and 4 show the unavailable toast
                // only when both the cached purchase items and the product list are empty; any
                // other state does nothing.
                switch (billingState.ordinal()) {
                    case 2:
                        String pendingMessage = billingActivity.getString(R.string.blaze_toast_purchase_pending);
                        billingActivity.showToast(pendingMessage);
                        break;
                    case 1:
                    case 4:
                        if (((List) PurchaseCache.current.items).isEmpty() && BillingManager.products.isEmpty()) {
                            String unavailableMessage = billingActivity.getString(R.string.blaze_toast_billing_unavailable);
                            billingActivity.showToast(unavailableMessage);
                            break;
                        }
                        break;
                    default:
                        return;
                }
                return;
            case 11:
                VpnPermissionGate.cancelWork((WorkManagerCore) this.first, ((UUID) this.second).toString());
                return;
            case 12:
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                WorkManagerCore workManager = (WorkManagerCore) this.second;
                // Collects the ids of work tagged with this tag whose state is not 2, 3 or 5, then
                // cancels each one.
                WorkSpecQueries workSpecDao = workDatabase.workSpecDao();
                PooledQuery query = PooledQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                query.bindString(1, "offline_ping_sender_work");
                WorkDatabase_Impl databaseImpl = (WorkDatabase_Impl) workSpecDao.database;
                databaseImpl.assertNotSuspendingTransaction();
                Cursor cursor = databaseImpl.query(query);
                ArrayList ids;
                try {
                    ids = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                int idCount = ids.size();
                // Each id is cancelled separately through VpnPermissionGate; with no ids, nothing
                // is cancelled.
                while (index < idCount) {
                    Object workId = ids.get(index);
                    index++;
                    VpnPermissionGate.cancelWork(workManager, (String) workId);
                }
                return;
            case 13:
                String eventName = (String) this.first;
                Bundle eventParams = (Bundle) this.second;
                if (AnalyticsGuard.isDisabled(ImplicitEventLogger.class)) {
                    return;
                }
                try {
                    // A new logger is built for every event using the application context.
                    Context appContext = SdkContext.getApplicationContext();
                    new AppEventLogger(appContext, null).logEvent(eventName, eventParams);
                    return;
                } catch (Throwable logError) {
                    AnalyticsGuard.handleThrowable(ImplicitEventLogger.class, logError);
                    return;
                }
            case 14:
                OptionalDeferredProvider deferredProvider = (OptionalDeferredProvider) this.first;
                ValueProvider providedValue = (ValueProvider) this.second;
                Object notProvided = OptionalDeferredProvider.NOT_PROVIDED;
                // A second call throws, because delegate is no longer the NOT_PROVIDED marker
                // after the first.
                if (deferredProvider.delegate != notProvided) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                DeferredHandler pendingHandler = null;
                // The pending handler is taken and cleared, and the delegate set, in one
                // synchronized block; the handler is then called outside the lock.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.pendingHandler;
                    deferredProvider.pendingHandler = null;
                    deferredProvider.delegate = providedValue;
                }
                pendingHandler.handle(providedValue);
                return;
            case 15:
                LazyProviderSet lazySet = (LazyProviderSet) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                // A null values list means the values are not built yet, so the provider is
                // queued; otherwise its value is fetched and added at once, all under the set's
                // lock.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                return;
            case 16:
                List<ValueEmitter> emitters = (List) this.first;
                ValueSource valueSource = (ValueSource) this.second;
                // Every emitter receives the same value read from the source.
                for (ValueEmitter valueEmitter : emitters) {
                    valueEmitter.emit(valueSource.value);
                }
                return;
            case 17:
                ((FlagStore) this.first).setFlag((String) this.second, Boolean.FALSE);
                return;
            case 18:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.first;
                Runnable runnable = (Runnable) this.second;
                // The factory's priority and, if it has one, its StrictMode policy are applied to
                // the current thread before the wrapped runnable runs, so it runs under both.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 19:
                DateFormatTextWatcher picker = (DateFormatTextWatcher) this.first;
                String dateString = (String) this.second;
                TextInputLayout textInputLayout = picker.textInputLayout;
                DateFormat inputDateFormat = picker.dateFormat;
                Context pickerContext = textInputLayout.getContext();
                String invalidFormat = pickerContext.getString(R.string.mtrl_picker_invalid_format);
                String invalidFormatUse = pickerContext.getString(R.string.mtrl_picker_invalid_format_use);
                Object[] useArgs = new Object[1];
                // Spaces become char 160, a no-break space, so the entered text and the example do
                // not wrap in the middle.
                useArgs[0] = dateString.replace(' ', (char) 160);
                String formattedUse = String.format(invalidFormatUse, useArgs);
                String invalidFormatExample = pickerContext.getString(R.string.mtrl_picker_invalid_format_example);
                Object[] exampleArgs = new Object[1];
                exampleArgs[0] = inputDateFormat.format(new Date(UtcDates.getTodayCalendar().getTimeInMillis())).replace(' ', (char) 160);
                // The error text has three lines: the invalid-format message, the user's input,
                // and today's date in the expected format.
                textInputLayout.setError(invalidFormat + "\n" + formattedUse + "\n" + String.format(invalidFormatExample, exampleArgs));
                picker.onInvalidDate();
                return;
            case 20:
                Callable callable = (Callable) this.first;
                FutureBase future = (SettableResult) ((PermissionHolder) this.second).future;
                try {
                    // The callable's return value completes the future, and any exception it
                    // throws completes the future exceptionally instead.
                    future.set(callable.call());
                    return;
                } catch (Exception callError) {
                    future.setException(callError);
                    return;
                }
            case 21:
                ((IntentHandler) this.first).handle((Intent) this.second);
                return;
            case 22:
                // Each pair holds a request callback and its response; the callbacks run in list
                // order before any token refresh callback.
                ArrayList pairs = (ArrayList) this.first;
                RequestBatch requests = (RequestBatch) this.second;
                int pairCount = pairs.size();
                while (index < pairCount) {
                    Object next = pairs.get(index);
                    index++;
                    Pair pair = (Pair) next;
                    ((RequestCallback) pair.first).onCompleted((RequestResponse) pair.second);
                }
                ArrayList pendingRequestCompletionCallbacks = requests.callbacks;
                int callbackCount = pendingRequestCompletionCallbacks.size();
                int callbackIndex = 0;
                while (callbackIndex < callbackCount) {
                    Object nextCallback = pendingRequestCompletionCallbacks.get(callbackIndex);
                    callbackIndex++;
                    TokenRefreshCallback refreshCallback = (TokenRefreshCallback) nextCallback;
                    RefreshResult refreshResult = refreshCallback.refreshResult;
                    AccessToken accessToken = refreshCallback.accessToken;
                    AtomicBoolean permissionsCallSucceeded = refreshCallback.permissionsCallSucceeded;
                    Set<String> permissions = refreshCallback.permissions;
                    Set<String> declinedPermissions = refreshCallback.declinedPermissions;
                    Set<String> deniedPermissions = refreshCallback.expiredPermissions;
                    AtomicBoolean refreshInProgress = (AtomicBoolean) refreshCallback.tokenManager.refreshInProgress;
                    String newToken = (String) refreshResult.accessToken;
                    int expiresAt = refreshResult.expiresAt;
                    Long dataAccessExpiration = (Long) refreshResult.dataAccessExpirationTime;
                    String graphDomain = (String) refreshResult.graphDomain;
                    // The finally block clears refreshInProgress for every refresh callback,
                    // whether or not the token was replaced.
                    try {
                        TokenManagerCompanion companion = TokenManager.Companion;
                        if ((AccessToken) companion.getInstance().currentToken != null) {
                            AccessToken currentAccessToken = (AccessToken) companion.getInstance().currentToken;
                            // Only refresh the token that is still current, and only when something came back
                            if (Intrinsics.areEqual(currentAccessToken == null ? null : currentAccessToken.userId, accessToken.userId)
                                    && (permissionsCallSucceeded.get() || newToken != null || expiresAt != 0)) {
                                Date expires = accessToken.expires;
                                // Expiry comes from the absolute expiresAt in seconds when set,
                                // else from expiresIn seconds after now, else the old expiry. For
                                // example, expiresIn 3600 gives now plus 3,600,000 ms.
                                if (refreshResult.expiresAt != 0) {
                                    expires = new Date(refreshResult.expiresAt * 1000L);
                                } else if (refreshResult.expiresIn != 0) {
                                    expires = new Date(new Date().getTime() + (refreshResult.expiresIn * 1000L));
                                }
                                String tokenString = newToken == null ? accessToken.token : newToken;
                                String applicationId = accessToken.applicationId;
                                String userId = accessToken.userId;
                                // The three permission sets are replaced only when the permissions
                                // call succeeded; otherwise the old token's sets are kept.
                                Set<String> grantedSet = permissionsCallSucceeded.get() ? permissions : accessToken.permissions;
                                Set<String> declinedSet = permissionsCallSucceeded.get() ? declinedPermissions : accessToken.declinedPermissions;
                                Set<String> expiredSet = permissionsCallSucceeded.get() ? deniedPermissions : accessToken.expiredPermissions;
                                Date lastRefresh = new Date();
                                // The data access expiration arrives in seconds and is turned into
                                // milliseconds; when absent, the old token's value is kept.
                                Date dataAccessExpires = dataAccessExpiration != null ? new Date(dataAccessExpiration.longValue() * 1000L) : accessToken.dataAccessExpirationTime;
                                if (graphDomain == null) {
                                    graphDomain = accessToken.graphDomain;
                                }
                                AccessToken refreshedToken = new AccessToken(tokenString, applicationId, userId, grantedSet, declinedSet, expiredSet, accessToken.source, expires, lastRefresh, dataAccessExpires, graphDomain);
                                companion.getInstance().setCurrentToken(refreshedToken, true);
                            }
                        }
                    } finally {
                        refreshInProgress.set(false);
                    }
                }
                return;
            case 23:
                ValueCallable source = (ValueCallable) this.first;
                TaskCompletion completion = (TaskCompletion) this.second;
                try {
                    // The computed value completes the task, and an exception completes its task
                    // exceptionally instead.
                    completion.setResult(source.compute());
                    return;
                } catch (Exception taskError) {
                    completion.task.setException(taskError);
                    return;
                }
            case 24:
                JobParameters jobParameters = (JobParameters) this.second;
                ((JobInfoSchedulerService) this.first).jobFinished(jobParameters, false);
                return;
            case 25:
                View view = (View) this.first;
                InputFieldTracker autoFillManager = (InputFieldTracker) this.second;
                if (AnalyticsGuard.isDisabled(InputFieldTracker.class)) {
                    return;
                }
                try {
                    // Only EditText views are tracked; other views are ignored.
                    if (view instanceof EditText) {
                        autoFillManager.trackView(view);
                        return;
                    }
                    return;
                } catch (Throwable trackError) {
                    AnalyticsGuard.handleThrowable(InputFieldTracker.class, trackError);
                    return;
                }
            case 26:
                Context sessionContext = (Context) this.first;
                JSONObject session = (JSONObject) this.second;
                // Appends the session, then keeps only the last 120. For example, 121 entries give
                // overflow 1, so copying starts at index 1 and drops the oldest.
                JSONArray sessions = UsageTracker.getHistory(sessionContext);
                sessions.put(session);
                // Keep only the 120 most recent sessions
                int overflow = sessions.length() - 120;
                int start = overflow >= 0 ? overflow : 0;
                JSONArray trimmed = new JSONArray();
                int sessionCount = sessions.length();
                while (start < sessionCount) {
                    trimmed.put(sessions.opt(start));
                    start++;
                }
                // The trimmed array is saved as a JSON string under the key sessions using apply,
                // which writes in the background.
                UsageTracker.getPrefs(sessionContext).edit().putString("sessions", trimmed.toString()).apply();
                return;
            case 27:
                // Cases 27, 28 and the default each pass their two captured objects to a
                // OneConnect static method.
                OneConnect.onServersError((ServerResponseListener) this.first, (Exception) this.second);
                return;
            case 28:
                OneConnect.initContext((OneConnect) this.second, (Activity) this.first);
                return;
            default:
                // Every id not matched above, including any above 28, ends up here.
                OneConnect.onJsonError((JsonResponseListener) this.first, (Exception) this.second);
                return;
        }
    }

    /**
     * Builds a case 28 task, storing the activity in first and the connection in second to match
     * that case's casts.
     */
    public DispatchRunnable(OneConnect connect, Activity activity) {
        this.id = 28;
        this.second = connect;
        this.first = activity;
    }
}
