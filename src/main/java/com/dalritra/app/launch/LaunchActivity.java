/*
 * Entry activity that styles the system bars edge to edge before calling super.onCreate. It then
 * gets or creates the lifecycle-bound coroutine scope and runs the start-up background task in it.
 * openFlutterActivity ends the flow by starting BlazeFlutterActivity and finishing this activity.
 */
package com.dalritra.app.launch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.dalritra.app.flutter.BlazeFlutterActivity;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.BackgroundTaskCoroutine;
import unnamed.ColorPair;
import kotlin.coroutines.CoroutineContext;
import unnamed.DarkDetector;
import kotlinx.coroutines.Dispatchers;
import unnamed.EdgeStrategy;
import unnamed.EdgeStrategyApi26;
import unnamed.EdgeStrategyApi29;
import unnamed.EdgeStrategyLegacy;
import unnamed.InitTask;
import unnamed.FutureAwaiter;
import unnamed.LifecycleExt;
import unnamed.LifecycleScope;
import unnamed.NoopFailureHandler;
import unnamed.SystemBarColors;

/**
 * App entry point: sets up edge-to-edge system bars, then runs the startup
 * coroutine in this activity's lifecycle scope; {@link #openFlutterActivity()}
 * hands over to {@link BlazeFlutterActivity}.
 */
@SuppressLint("CustomSplashScreen")
public final class LaunchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Edge-to-edge: transparent status bar, scrimmed navigation bar; the
        // per-API strategy applies both styles to the window.
        DarkDetector darkDetector = DarkDetector.DEFAULT;
        // Status bar is transparent in both light and dark; the navigation bar uses the light and
        // dark scrim colours instead.
        ColorPair statusBarStyle = new ColorPair(Color.TRANSPARENT, Color.TRANSPARENT, darkDetector);
        ColorPair navigationBarStyle = new ColorPair(SystemBarColors.lightScrim, SystemBarColors.darkScrim, darkDetector);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        // Darkness is detected from the decor view's resources, separately for each bar, and the
        // results choose which colour of each pair is applied.
        boolean statusBarDark = (Boolean) darkDetector.detect(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = (Boolean) darkDetector.detect(navigationResources);
        EdgeStrategy strategy;
        // The strategy is picked by API level: 29 and up, 26 to 28, and a legacy path for anything
        // older.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            strategy = new EdgeStrategyApi29();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            strategy = new EdgeStrategyApi26();
        } else {
            strategy = new EdgeStrategyLegacy();
        }
        Window window = getWindow();
        strategy.apply(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        // Window styling runs before super.onCreate, so the bars are already set when the content
        // is created.
        super.onCreate(savedInstanceState);

        // Get or lazily create the lifecycle-bound coroutine scope; only the
        // instance that wins the compare-and-set registers itself.
        LifecycleExt lifecycle = getLifecycle();
        AtomicReference scopeRef = lifecycle.internalScopeRef;
        LifecycleScope scope;
        outer:
        while (true) {
            // Lock-free get-or-create: an existing scope is reused, otherwise a new one is offered
            // by compareAndSet. If another thread wins first, the inner loop exits and the outer
            // loop reads the winner's scope.
            scope = (LifecycleScope) scopeRef.get();
            if (scope != null) {
                break;
            }
            NoopFailureHandler job = new NoopFailureHandler();
            CoroutineContext context = job.plus(Dispatchers.getMain().getImmediate());
            scope = new LifecycleScope(lifecycle, context);
            do {
                if (scopeRef.compareAndSet(null, scope)) {
                    // Only the thread whose scope is installed launches InitTask, so it starts
                    // once for each lifecycle.
                    FutureAwaiter.launch(scope, Dispatchers.getMain().getImmediate(), null, new InitTask(scope, null, 2), 2);
                    break outer;
                }
            } while (scopeRef.get() == null);
        }

        // Launched on every onCreate, whether the scope was just created or already existed.
        FutureAwaiter.launch(scope,
            null, null, new BackgroundTaskCoroutine(this, null, 3), 3);
    }

    /**
     * Starts {@link BlazeFlutterActivity} with a fade and finishes this
     * activity; does nothing once this activity is finishing.
     */
    public void openFlutterActivity() {
        // Guards against a second call, for example from a repeated callback, starting the next
        // activity twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, BlazeFlutterActivity.class)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes this activity from the back stack, so Back does not return to it.
        finish();
    }
}
