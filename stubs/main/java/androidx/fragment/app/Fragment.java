// Stand-in for AndroidX Fragment (obfuscated field g0 is its view).
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View g0;
}
