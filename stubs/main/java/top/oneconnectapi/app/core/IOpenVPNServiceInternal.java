/* Stand-in for the OneConnect SDK's IOpenVPNServiceInternal: the service's binder interface. */
package top.oneconnectapi.app.core;

import android.os.Binder;
import android.os.IBinder;

public interface IOpenVPNServiceInternal {
    boolean stopVPN(boolean replaceConnection);

    /** The binder the service hands out; it stops the OneConnect engine. */
    class Stub extends Binder implements IOpenVPNServiceInternal {
        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            return binder instanceof IOpenVPNServiceInternal ? (IOpenVPNServiceInternal) binder : null;
        }

        @Override
        public boolean stopVPN(boolean replaceConnection) {
            OpenVPNService.ENGINE.stop();
            return true;
        }
    }
}
