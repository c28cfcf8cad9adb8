// Stand-in for the library view ViewResetListener puts back in place: its content view and the
// position it resets to.
package unnamed;

import android.view.View;

public class SlidingView {
    public final View content;
    public int position;
    public float offset;
    public boolean reversed;

    public SlidingView(View content) {
        this.content = content;
    }

    public void resetPosition(int position, float offset, boolean reversed) {
        this.position = position;
        this.offset = offset;
        this.reversed = reversed;
    }
}
