// Stand-in for Play services' GmsClient: a client of the bound service its subclass describes.
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

/**
 * The constructor keeps none of its arguments, whereas Play services' GmsClient keeps them to bind
 * its service.
 */
public abstract class ServiceClient {
    public ServiceClient(Context context, Looper looper, int clientId, ClientSettings settings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    }

    public abstract int getMinApkVersion();

    public abstract IInterface asInterface(IBinder binder);

    public abstract Feature[] getFeatures();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean requiresAccount();
}
