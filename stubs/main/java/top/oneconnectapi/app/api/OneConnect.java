/*
 * Stand-in for the OneConnect SDK's OneConnect client. The real one fetches server lists from the
 * OneConnect service on a worker thread and hands each answer to the caller's listener on a
 * handler; these are those steps. This build has no OneConnect service to ask, so a fetch answers
 * with empty lists, and profiles come from the app's own backend instead.
 */
package top.oneconnectapi.app.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import unnamed.DispatchRunnable;
import unnamed.DispatchRunnable2;

public class OneConnect {
    public Context context;
    /** The app's OneConnect API key. */
    public String key;

    /** Server-list error, delivered to the listener. */
    public static void onServersError(ServerResponseListener listener, Exception e) {
        listener.onError(e.getMessage());
    }

    /** Keeps the application context of the activity that initialised the client. */
    public static void initContext(OneConnect client, Activity activity) {
        client.context = activity.getApplicationContext();
    }

    /** JSON request error, delivered to the listener. */
    public static void onJsonError(JsonResponseListener listener, Exception e) {
        listener.onError(e.getMessage());
    }

    /** Server lists, delivered to the listener. */
    public static void onServers(ServerResponseListener listener, ArrayList freeServers, ArrayList proServers) {
        listener.onResponse(freeServers, proServers);
    }

    /** Worker step of a JSON request: no service here, so the error goes back on the handler. */
    public static void requestJson(OneConnect client, Handler handler, JsonResponseListener listener) {
        handler.post(new DispatchRunnable(29, listener, new IllegalStateException("OneConnect service unavailable")));
    }

    /** Worker step of a server-list request: answers with empty lists on the handler. */
    public static void requestServers(OneConnect client, Handler handler, ServerResponseListener listener) {
        handler.post(new DispatchRunnable2(listener, new ArrayList(), new ArrayList(), 10));
    }

    /** JSON answer for a request id, delivered to the listener. */
    public static void onJson(JsonResponseListener listener, String uuid, String json) {
        listener.onResponse(json);
    }
}
