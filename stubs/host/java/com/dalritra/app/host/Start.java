/*
 * The start: runs the app as a phone does, with Robolectric as its host. It starts the backend
 * stand-in, lets Robolectric create BlazeApp from the manifest, launches LaunchActivity and follows
 * its hand-over to BlazeFlutterActivity, then plays the Dart side on standard input:
 *   <channel> <method> [JSON arguments]   one method call; prints its reply
 *   listen <event channel>                prints each event the channel sends, as "event <channel> <JSON>"
 *   view <view type>                      creates the platform view through its factory; prints its texts
 *   wait <ms>                             lets that much time pass (the VPN connects in about 1.5 s)
 *   answer ok|cancel                      answers the system prompt the app opened ("prompt <request code>"),
 *                                         else presses that button of the dialog shown
 * A reply prints as its value in JSON, "error <code> <message>", "not-implemented" or "no reply";
 * every toast the app shows prints as "toast <text>", every dialog as "dialog <title> | <message> |
 * <positive> / <negative>" (a plain dialog: its texts), every activity started without a result as
 * "open <action> <data>". While LaunchActivity shows a dialog instead of handing over, only answer
 * lines count; a launch that ends without hand-over prints so and ends the start.
 */
package com.dalritra.app.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.launch.LaunchActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CallHandler;
import unnamed.EventChannel;
import unnamed.RequestParams;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class Start {
    static final Gson JSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final long REPLY_WAIT_MS = 5000;
    static final long HANDOVER_WAIT_MS = 15000;
    // The prompts and dialogs printed so far: each prints once, when it opens.
    static final Set<Object> printed = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    // Robolectric only builds its sandbox through its runner, and leaves a non-daemon thread behind.
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Before Robolectric creates BlazeApp, so its start-up report reaches the backend stand-in too.
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    @Test
    public void run() throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        BlazeFlutterActivity activity = launch(in);
        if (activity == null) return;
        int toasts = printToasts(0);
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] parts = line.split("\\s+", 3);
            if (parts[0].equals("listen") && parts.length == 2) {
                String channel = parts[1];
                System.out.println(listen(activity, channel, event -> System.out.println("event " + channel + " " + event)));
                settle();
            } else if (parts[0].equals("view") && parts.length == 2) {
                System.out.println(view(activity, parts[1]));
            } else if (parts[0].equals("wait") && parts.length == 2) {
                for (long end = System.nanoTime() + Long.parseLong(parts[1]) * 1_000_000; System.nanoTime() < end; ) step();
            } else if (parts[0].equals("answer") && parts.length == 2) {
                ShadowActivity.IntentForResult prompt = prompt(activity) != null ? shadowOf(activity).getNextStartedActivityForResult() : null;
                if (prompt == null && !press(parts[1].equals("ok"))) System.out.println("no prompt");
                else if (prompt != null) shadowOf(activity).receiveResult(prompt.intent, parts[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                settle();
            } else if (parts.length >= 2) {
                Object args = parts.length == 3 ? parseJson(parts[2]) : null;
                System.out.println(call(activity, parts[0], parts[1], args));
                settle();   // lets what the call set going (a prompt, a toast) come up before the next line
            } else {
                System.out.println("usage: <channel> <method> [JSON arguments] | listen <event channel> | view <view type> | wait <ms> | answer ok|cancel");
            }
            toasts = printToasts(toasts);
            printDialogs();
            ShadowActivity.IntentForResult prompt = prompt(activity);
            if (prompt != null && printed.add(prompt)) System.out.println("prompt " + prompt.requestCode);
        }
    }

    /**
     * The pending prompt (an activity started for a result); skips plain starts (request code -1),
     * printing each but the hand-over as "open <action> <data>".
     */
    static ShadowActivity.IntentForResult prompt(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        for (ShadowActivity.IntentForResult next; (next = shadow.peekNextStartedActivityForResult()) != null && next.requestCode < 0; ) {
            shadow.getNextStartedActivityForResult();
            if (!isHandover(next.intent)) System.out.println("open " + next.intent.getAction() + " " + next.intent.getDataString());
        }
        return shadow.peekNextStartedActivityForResult();
    }

    static boolean isHandover(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals(BlazeFlutterActivity.class.getName());
    }

    /** Starts the backend stand-in, then LaunchActivity, and returns the activity it hands over to. */
    public static BlazeFlutterActivity launch() throws Exception {
        return launch(null);
    }

    /**
     * As launch(), reading answers from in while LaunchActivity shows a dialog instead of handing
     * over; prints a line and returns null when the launch ends without hand-over.
     */
    static BlazeFlutterActivity launch(BufferedReader in) throws Exception {
        BackendServer.start();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = null;
        for (long end = System.nanoTime() + HANDOVER_WAIT_MS * 1_000_000; (next = handover(launch)) == null && showing() == null && System.nanoTime() < end; ) {
            step();
        }
        while (next == null && showing() != null && in != null) {
            printDialogs();
            String line = in.readLine();
            if (line == null) break;
            String[] parts = line.trim().split("\\s+");
            if (parts[0].equals("answer") && parts.length == 2) press(parts[1].equals("ok"));
            else if (!line.isBlank()) System.out.println("LaunchActivity shows a dialog: answer ok|cancel");
            settle();
            prompt(launch);
            next = handover(launch);
        }
        if (next == null) {
            System.out.println("launch ended: " + (launch.isFinishing() ? "LaunchActivity finished" : "no hand-over"));
            return null;
        }
        BlazeFlutterActivity activity = Robolectric.buildActivity(BlazeFlutterActivity.class, next).setup().get();
        settle();
        return activity;
    }

    /** The hand-over to BlazeFlutterActivity among the activities started since the last look. */
    static Intent handover(Activity launch) {
        for (Intent next; (next = shadowOf(launch).getNextStartedActivity()) != null; ) {
            if (isHandover(next)) return next;
        }
        return null;
    }

    /** The newest dialog still on screen. */
    static Dialog showing() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    /** Presses the positive (ok) or negative button of the dialog on screen; false when it has none. */
    static boolean press(boolean ok) {
        Dialog dialog = showing();
        Button button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE) : null;
        return button != null && button.performClick();
    }

    /** Prints each dialog shown since the last look. */
    static void printDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!printed.add(dialog)) continue;
            if (dialog instanceof AlertDialog) {
                AlertDialog alert = (AlertDialog) dialog;
                System.out.println("dialog " + shadowOf(alert).getTitle() + " | " + shadowOf(alert).getMessage() + " | "
                    + alert.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " / " + alert.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
            } else {
                System.out.println("dialog " + String.join(" | ", texts(dialog.getWindow().getDecorView(), new ArrayList<>())));
            }
        }
    }

    /** Creates a platform view through the factory the activity registered; names its texts. */
    static String view(BlazeFlutterActivity activity, String type) {
        PlatformViewFactory factory = activity.getFlutterEngine().platformViewsController.registry.factories.get(type);
        if (factory == null) return "no view factory for " + type;
        List<String> texts = texts(factory.create(activity, 0, null).getView(), new ArrayList<>());
        return "view " + type + " " + (texts.isEmpty() ? "empty" : String.join(" | ", texts));
    }

    /** The texts of the visible text views under view, in layout order. */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Delivers one call on the main thread, as the engine would, and waits for its reply. */
    public static String call(BlazeFlutterActivity activity, String channel, String method, Object args) {
        CallHandler handler = messenger(activity).methodHandlers.get(channel);
        if (handler == null) return "no handler for " + channel;
        AtomicReference<String> reply = new AtomicReference<>();
        try {
            handler.onMethodCall(new RequestParams(method, args), new ResultCallback() {
                @Override
                public void success(Object result) {
                    reply.compareAndSet(null, JSON.toJson(result));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.compareAndSet(null, "error " + errorCode + " " + errorMessage);
                }

                @Override
                public void notImplemented() {
                    reply.compareAndSet(null, "not-implemented");
                }
            });
        } catch (RuntimeException e) {
            // The engine would report an uncaught handler exception to Dart as an error reply.
            reply.compareAndSet(null, "error " + e.getClass().getSimpleName() + " " + e.getMessage());
        }
        for (long end = System.nanoTime() + REPLY_WAIT_MS * 1_000_000; reply.get() == null && System.nanoTime() < end; ) {
            step();
        }
        return reply.get() != null ? reply.get() : "no reply";
    }

    /** Attaches a listener to an event channel; each event reaches sink as JSON. */
    public static String listen(BlazeFlutterActivity activity, String channel, java.util.function.Consumer<String> sink) {
        EventChannel.StreamHandler handler = messenger(activity).streamHandlers.get(channel);
        if (handler == null) return "no handler for " + channel;
        handler.onListen(null, event -> sink.accept(JSON.toJson(event)));
        return "listening " + channel;
    }

    static BinaryMessenger messenger(BlazeFlutterActivity activity) {
        return activity.getFlutterEngine().dartExecutor.binaryMessenger;
    }

    /** Lets a short moment pass in real and in Robolectric's time, running what falls due on the main looper. */
    static void step() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static void settle() {
        for (int i = 0; i < 50; i++) step();
    }

    /** Prints the toasts shown since the first `from`; returns the new count. */
    static int printToasts(int from) {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = from; i < shown.size(); i++) {
            System.out.println("toast " + ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text"));
        }
        return shown.size();
    }

    /** JSON text as the values Flutter's codec hands to Java: maps, lists, Integer/Long/Double, String, Boolean. */
    static Object parseJson(String text) throws Exception {
        return plain(new JSONTokener(text).nextValue());
    }

    static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
