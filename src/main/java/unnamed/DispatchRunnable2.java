/*
 * One Runnable type that carries a kind code and three untyped arguments, so many unrelated
 * background and UI-thread tasks can share a single class. run() switches on kind and casts arg0
 * to arg2 to the types that branch expects, so the kind and the argument types must match when the
 * object is built, or run throws ClassCastException. Most branches finish some work and then post
 * a result back to the UI or main thread, or pass a completion to a callback, a completer or a
 * processor. The general constructor takes the three arguments first and the kind last; two others
 * fix the kind to 19 or 11.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.google.firebase.messaging.EnhancedIntentService;

import de.blinkt.openvpn.core.DeviceStateReceiver;
import de.blinkt.openvpn.core.OpenVPNService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import top.oneconnectapi.app.api.JsonResponseListener;
import top.oneconnectapi.app.api.OneConnect;
import top.oneconnectapi.app.api.ServerResponseListener;
import top.oneconnectapi.app.core.IOpenVPNServiceInternal;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Selects the branch in run; any value not listed there falls into the same default branch as
     * 19.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    @Override
    public final void run() {

        switch (kind) {
            case 0:

                String packageName = (String) arg0;
                BlazeFlutterActivity activity = (BlazeFlutterActivity) arg1;
                ResultCallback results = (ResultCallback) arg2;

                Object loaded;
                try {
                    // Any Throwable from the load becomes a Failure value instead of escaping, so
                    // the UI callback below is still posted.
                    loaded = ByteLoader.load(activity, packageName);
                } catch (Throwable e) {
                    loaded = ResultKt.createFailure(e);
                }
                // A Failure maps to null; only a successful, non-null byte array is cached, under
                // the same string key.
                byte[] icon = (byte[]) (loaded instanceof Failure ? null : loaded);

                if (icon != null) {
                    ByteLoader.cache.put(packageName, icon);
                }

                // The result is always delivered on the UI thread, null included, so the callback
                // runs once whether or not loading worked.
                activity.runOnUiThread(new DispatchRunnable(9, results, icon));
                return;

            case 13:

                OpenVPNService vpnService = (OpenVPNService) arg0;

                DeviceStateReceiver firstDeviceStateReceiver = (DeviceStateReceiver) arg1;
                DeviceStateReceiver secondDeviceStateReceiver = (DeviceStateReceiver) arg2;

                // Passes the service and both receivers unchanged to a static helper of the
                // service class; case 14 does the same for the second service class.
                OpenVPNService.setDeviceStateReceiver(vpnService, firstDeviceStateReceiver, secondDeviceStateReceiver);
                return;

            case 14:

                top.oneconnectapi.app.core.OpenVPNService myOpenVPNService = (top.oneconnectapi.app.core.OpenVPNService) arg0;

                top.oneconnectapi.app.core.DeviceStateReceiver deviceStateReceiver = (top.oneconnectapi.app.core.DeviceStateReceiver) arg1;
                top.oneconnectapi.app.core.DeviceStateReceiver oldDeviceStateReceiver = (top.oneconnectapi.app.core.DeviceStateReceiver) arg2;

                top.oneconnectapi.app.core.OpenVPNService.setDeviceStateReceiver(myOpenVPNService, deviceStateReceiver, oldDeviceStateReceiver);
                return;

            case 16:

                StopResultHandler cancelRequestCallback = (StopResultHandler) arg0;
                Activity stopActivity = (Activity) arg1;
                IBinder binder = (IBinder) arg2;

                Object stopResult = null;
                Object outcome;
                try {
                    Class[] parameterTypes = {IBinder.class};
                    // asInterface and stopVPN are both found by reflection; any Throwable in this
                    // chain lands in the outer catch and is reported as not stopped.
                    Object service = IOpenVPNServiceInternal.Stub.class.getMethod("asInterface", parameterTypes).invoke(null, binder);
                    if (service != null) {
                        Method m = service.getClass().getMethod("stopVPN", Boolean.TYPE);
                        if (m != null) {
                            stopResult = m.invoke(service, Boolean.TRUE);
                        }
                    }

                    try {
                        // The service is also stopped by class name; an error here is swallowed so
                        // it cannot change the reported outcome.
                        stopActivity.stopService(new Intent().setClassName(stopActivity, "top.oneconnectapi.app.core.OpenVPNService"));
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }

                    // Only an explicit Boolean false from stopVPN reports failure; a null service
                    // or a non-Boolean result still counts as stopped. Example: stopVPN returns
                    // FALSE gives false, while asInterface returning null gives true.
                    if ((stopResult instanceof Boolean) && !((Boolean) stopResult).booleanValue()) {
                        outcome = false;
                    } else {
                        outcome = true;
                    }
                } catch (Throwable e) {
                    outcome = ResultKt.createFailure(e);
                }
                boolean stopped = (Boolean) (outcome instanceof Failure ? Boolean.FALSE : outcome);
                // The outcome goes to the UI thread together with the activity and the callback.
                stopActivity.runOnUiThread(new StopResultRunnable(stopped, stopActivity, cancelRequestCallback));
                return;

            case 18:

                // Hands the start token and result to the processor, which must be a JobProcessor
                // at run time.
                WorkStarter workStarter = (WorkStarter) arg0;
                StartToken startToken = (StartToken) arg1;
                MethodChannelRegistrar result = (MethodChannelRegistrar) arg2;

                ((JobProcessor) workStarter.processor).startWork(startToken, result);
                return;

            case 6:

                ReflectiveQueryClient queryClient = (ReflectiveQueryClient) arg0;
                QueryRequest request = (QueryRequest) arg1;
                Runnable runnable = (Runnable) arg2;

                // The whole branch is skipped while the guard blocks this client class; a second
                // check per instance decides whether the client field is read.
                if (AnalyticsGuard.isBlocked(ReflectiveQueryClient.class)) return;
                try {
                    Class[] listenerTypes = new Class[1];
                    // A dynamic proxy implements the listener interface and routes its calls to a
                    // handler holding the client, the request and the runnable.
                    Object proxy = Proxy.newProxyInstance((listenerTypes[0] = queryClient.listenerInterface).getClassLoader(), listenerTypes, new QueryInvocationHandler(queryClient, request, runnable));
                    Class clientClass = queryClient.clientClass;
                    Method queryMethod = queryClient.queryMethod;
                    Object client = null;
                    if (!AnalyticsGuard.isBlocked(queryClient)) {
                        try {
                            // If the instance is blocked or reading the field throws, client stays
                            // null and the query is still invoked with it.
                            client = queryClient.client;
                        } catch (Throwable t) {
                            AnalyticsGuard.report(queryClient, t);
                        }
                    }
                    // The reflective query gets the request's product type and the proxy as its
                    // listener; any Throwable is reported against the class, not the instance.
                    ReflectionUtil.invoke(clientClass, queryMethod, client, request.productType, proxy);
                } catch (Throwable t) {
                    AnalyticsGuard.report(ReflectiveQueryClient.class, t);
                }
                return;

            case 7:

                ReflectiveParamsClient paramsClient = (ReflectiveParamsClient) arg0;
                QueryRequest paramsRequest = (QueryRequest) arg1;
                Runnable paramsCallback = (Runnable) arg2;

                if (AnalyticsGuard.isBlocked(ReflectiveParamsClient.class)) return;
                try {
                    Class[] proxyTypes = new Class[1];
                    // Unlike case 6, the handler gets the request and callback packed into an
                    // array, plus the value 2.
                    Object proxy2 = Proxy.newProxyInstance((proxyTypes[0] = paramsClient.listenerInterface).getClassLoader(), proxyTypes, new ProxyHandler(paramsClient, new Object[]{paramsRequest, paramsCallback}, 2));
                    Class clientClass2 = paramsClient.clientClass;
                    Method queryMethod2 = paramsClient.queryMethod;
                    Object client2;
                    if (!AnalyticsGuard.isBlocked(paramsClient)) {
                        try {
                            client2 = paramsClient.client;
                        } catch (Throwable e) {
                            AnalyticsGuard.report(paramsClient, e);
                            client2 = null;
                        }
                    } else {
                        client2 = null;
                    }
                    Class builderClass = paramsClient.paramsBuilderClass;
                    Object params = null;
                    if (!AnalyticsGuard.isBlocked(paramsClient)) {
                        try {
                            // The params are built reflectively: a static newBuilder call with a
                            // null receiver, setType with the product type, then build; if any
                            // step throws, params stays null.
                            Object builder = ReflectionUtil.invoke(paramsClient.paramsClass, paramsClient.newBuilderMethod, null);
                            Object typedBuilder = ReflectionUtil.invoke(builderClass, paramsClient.setTypeMethod, builder, paramsRequest.productType);
                            params = ReflectionUtil.invoke(builderClass, paramsClient.buildMethod, typedBuilder);
                        } catch (Throwable e) {
                            AnalyticsGuard.report(paramsClient, e);
                        }
                    }
                    // The query still runs with null params or a null client once errors have been
                    // reported.
                    ReflectionUtil.invoke(clientClass2, queryMethod2, client2, params, proxy2);
                } catch (Throwable e) {
                    AnalyticsGuard.report(ReflectiveParamsClient.class, e);
                }
                return;

            case 8:

                AtomicBoolean atomicBoolean = (AtomicBoolean) arg0;
                ResultCompleter completer = (ResultCompleter) arg1;
                ValueProducer producer = (ValueProducer) arg2;

                // The cancel flag is read only once, before producing; cancelling while produce
                // runs does not stop complete.
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    // A produce exception goes to fail instead of escaping onto the executor
                    // thread.
                    completer.complete(producer.produce());
                    return;
                } catch (Throwable e) {
                    completer.fail(e);
                    return;
                }
            case 10:
                // Cases 10, 12, 9 and 11 forward their arguments, cast as shown, to static methods
                // of the imported API class.
                OneConnect.onServers((ServerResponseListener) arg0, (ArrayList) arg1, (ArrayList) arg2);
                return;
            case 12:

                OneConnect.requestJson((OneConnect) arg0, (Handler) arg1, (JsonResponseListener) arg2);
                return;
            case 9:

                OneConnect.requestServers((OneConnect) arg0, (Handler) arg1, (ServerResponseListener) arg2);
                return;
            case 11:

                // The argument order differs here: the kind-11 constructor stores the listener in
                // arg1 and the first string in arg0.
                OneConnect.onJson((JsonResponseListener) arg1, (String) arg0, (String) arg2);
                return;

            case 17:

                InitConfig initConfig = (InitConfig) arg0;
                InitCallback runnableCallback = (InitCallback) arg1;
                Context appContext = (Context) arg2;

                InitChecks.verify();
                // With the background flag on, the config and a wrapped callback go to the shared
                // background runner and this branch ends, skipping the main-thread post below.
                if (FeatureFlags.BACKGROUND_INIT.isEnabled()) {
                    BackgroundRunner.INSTANCE.execute(initConfig, new DeferredCallback(27, runnableCallback));
                    return;
                }

                if (initConfig.loadUserAgent) {
                    // The returned user agent is discarded; the call is made only when the config
                    // asks for it, before the callback is posted.
                    WebSettings.getDefaultUserAgent(appContext.getApplicationContext());
                }

                // The callback runs on the main thread, after the work above.
                new Handler(Looper.getMainLooper()).post(new MainThreadCallback(3, runnableCallback));
                return;

            case 19:
            default:

                // Same check-then-produce flow as case 8, with the producer stored as a
                // BaseFunction and cast back; any unlisted kind also lands here and expects these
                // argument types.
                AtomicBoolean cancelled = (AtomicBoolean) arg0;
                ResultCompleter resultCompleter = (ResultCompleter) arg1;
                BaseFunction function = (BaseFunction) arg2;
                if (cancelled.get()) {
                    return;
                }
                try {
                    resultCompleter.complete(((ValueProducer) function).produce());
                } catch (Throwable e) {
                    resultCompleter.fail(e);
                }
                return;

            case 1:

                CallHolder callHolder = (CallHolder) arg0;
                HttpCallback callback = (HttpCallback) arg1;
                HttpResponse response = (HttpResponse) arg2;

                HttpCall call = (HttpCall) callHolder.call;
                // A canceled call reports IOException("Canceled") to onFailure even though a
                // response exists; otherwise the response is passed on.
                if (call.canceller.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, response);
                    return;
                }

            case 3:

                ViewGroup container = (ViewGroup) arg0;
                View animatedView = (View) arg1;
                FragmentAnimationEffect effect = (FragmentAnimationEffect) arg2;

                Intrinsics.checkNotNullParameter(container, "$container");
                Intrinsics.checkNotNullParameter(effect, "this$0");
                // endViewTransition completes the deferred removal of the animated view before the
                // fragment's listener hears that the effect ended.
                container.endViewTransition(animatedView);
                ((EffectListener) effect.fragment.listener).onEffectEnd(effect);
                return;

            case 15:

                JobProcessor processor = (JobProcessor) arg0;
                ListenableCallback futureCallback = (ListenableCallback) arg1;
                WorkerParams workerParams = (WorkerParams) arg2;

                boolean succeeded = true;
                try {
                    // future.get() blocks until the work finishes and is called before taking
                    // processor.lock, so the lock is not held while waiting.
                    succeeded = (Boolean) futureCallback.future.get();
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                }

                synchronized (processor.lock) {
                    WorkKey workKey = WorkKeys.keyOf(workerParams.spec);
                    String tag = workKey.id;
                    // The worker is removed only if the one registered under this id is this same
                    // params object, so a newer worker for the same id stays in place.
                    if (processor.findWorker(tag) == workerParams) {
                        processor.removeWorker(tag);
                    }
                    WorkLogger.get().getClass();
                    // Listeners are called in list order while processor.lock is still held, each
                    // with the key and the success flag.
                    ArrayList completionListeners = processor.listeners;
                    int size = completionListeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = completionListeners.get(index);
                        index++;
                        ((CompletionListener) listener).onExecuted(workKey, succeeded);
                    }
                }
                return;
            case 2:

                CallHolder failedCallHolder = (CallHolder) arg0;
                HttpCallback failureCallback = (HttpCallback) arg1;
                Throwable error = (Throwable) arg2;

                // Forwards the error together with the holder's call.
                failureCallback.onFailure((HttpCall) failedCallHolder.call, error);
                return;

            case 5:

                EnhancedIntentService intentService = (EnhancedIntentService) arg0;
                Intent intent = (Intent) arg1;
                CompletionSignal signal = (CompletionSignal) arg2;

                intentService.getClass();
                try {
                    intentService.handleIntent(intent);
                } finally {
                    // Runs in finally, so whatever waits on the signal is released even if
                    // handleIntent throws.
                    signal.setResult(null);
                }
                return;

            case 4:

                EmojiFontLoader fontLoader = (EmojiFontLoader) arg0;
                LoadCallback loadCallback = (LoadCallback) arg1;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) arg2;

                try {
                    FontProviderConfig config = VpnPermissionGate.findProvider(fontLoader.context);
                    if (config == null) {
                        // A missing provider throws here and is caught below like any other
                        // failure.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) config.loader;
                    // The pool is stored on the loader under the loader's own lock before the load
                    // starts.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) config.loader).load(new LoaderCallbackAdapter(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable throwable) {
                    // On any failure the callback gets the Throwable and the pool is shut down.
                    loadCallback.onFailed(throwable);
                    threadPoolExecutor.shutdown();
                    return;
                }
        }
    }

    /**
     * The three arguments become arg0 to arg2 in order, and the kind comes last.
     */
    public DispatchRunnable2(Object arg0, Object arg1, Object arg2, int kind) {
        super();

        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Shortcut for kind 19, the cancellable producer task.
     */
    public DispatchRunnable2(AtomicBoolean cancelled, ResultCompleter completer, ValueProducer producer) {
        super();

        kind = 19;
        arg0 = cancelled;
        arg1 = completer;
        arg2 = (BaseFunction) producer;
    }

    /**
     * Kind 11: the listener goes to arg1 and uuid to arg0, matching the order in which that branch
     * reads them.
     */
    public DispatchRunnable2(JsonResponseListener jsonResponseListener, String uuid, String json) {
        kind = 11;
        arg1 = jsonResponseListener;
        arg0 = uuid;
        arg2 = json;
    }
}
