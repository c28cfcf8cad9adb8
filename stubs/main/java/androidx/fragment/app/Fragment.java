// Stand-in for AndroidX Fragment: mView is its view.
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View mView;
}
