// Stand-in for a library handler that DispatchRunnable case 21 hands an Intent to.
package unnamed;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
