/*
 * Runs the app under Robolectric. The backend starts once for the whole class. The first test
 * launches the Flutter activity, sends one method call on each channel and checks each answer
 * string. The second builds the launch activity through its full lifecycle, checks its transparent
 * status bar, and checks that its coroutine scope is active until the activity is destroyed.
 */
package com.dalritra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.host.Start;
import com.dalritra.app.launch.LaunchActivity;

import kotlinx.coroutines.JobKt;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.LifecycleScope;

/** The app starts as the start runs it and answers on every method channel the activity registers. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Runs once before any test in the class, not before each one.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Start.startBackend();
    }

    @Test
    public void startsAndAnswersOnEachChannel() throws Exception {
        BlazeFlutterActivity activity = Start.launch();

        // Answers come back as JSON text, so an empty language is the two-character string "". An
        // unknown method gives the not-implemented marker instead of an error.
        assertEquals("\"\"", Start.call(activity, "dalritra/vpn", "getLanguage", null));
        assertEquals("not-implemented", Start.call(activity, "dalritra/vpn", "noSuchMethod", null));
        assertEquals("[]", Start.call(activity, "dalritra/data", "favorites", null));
        // Only the start of the server list is checked: an array whose first element is an object.
        assertTrue(Start.call(activity, "dalritra/servers", "fetchAll", null).startsWith("[{"));
        assertEquals("false", Start.call(activity, "dalritra/billing", "isPremium", null));
        assertEquals("false", Start.call(activity, "dalritra/ads", "rewardedReady", null));
    }

    @Test
    public void launchDrawsEdgeToEdgeAndEndsItsScopeWithItself() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(Color.TRANSPARENT, launch.get().getWindow().getStatusBarColor());
        // Reads the scope from the lifecycle's internal scope reference, so the test holds the
        // same scope object the lifecycle hands out.
        LifecycleScope scope = (LifecycleScope) launch.get().getLifecycle().internalScopeRef.get();
        assertTrue(JobKt.isActive(scope.getCoroutineContext()));
        // Destroying the activity cancels that scope's job, so isActive turns false.
        launch.destroy();
        assertFalse(JobKt.isActive(scope.getCoroutineContext()));
    }
}
