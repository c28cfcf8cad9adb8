// Stand-in for AndroidX AppCompatActivity: an Activity with a lifecycle that is marked destroyed in
// onDestroy, ending the coroutine scopes bound to it.
package androidx.appcompat.app;

import android.app.Activity;

import unnamed.LifecycleExt;

public class AppCompatActivity extends Activity {
    private final LifecycleExt lifecycle = new LifecycleExt();

    public LifecycleExt getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onDestroy() {
        lifecycle.destroy();
        super.onDestroy();
    }
}
