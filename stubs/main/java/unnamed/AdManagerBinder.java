// Stands in for the Mobile Ads SDK's remote ad manager of one full-screen ad: holds its content callback.
package unnamed;

import android.os.RemoteException;

public final class AdManagerBinder {
    public ContentCallbackWrapper contentCallback;

    public void setContentCallback(ContentCallbackWrapper callback) throws RemoteException {
        this.contentCallback = callback;
    }
}
