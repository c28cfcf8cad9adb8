// Stand-in for the AndroidX notification side-channel binder interface.
package unnamed;

import android.os.IInterface;

public interface NotificationService extends IInterface {
    String DESCRIPTOR = "unnamed.NotificationService";
}
