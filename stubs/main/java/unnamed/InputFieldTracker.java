// Stand-in for the Facebook SDK's tracker of text fields for automatic events: it keeps the views.
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class InputFieldTracker {
    public final List<View> trackedViews = new ArrayList<>();

    public void trackView(View view) {
        trackedViews.add(view);
    }
}
