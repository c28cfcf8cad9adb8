// Stands in for the Mobile Ads SDK's object wrapper reader.
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class DynamicObjects {
    // Reads the wrapper's binder from the reply (null stays null) and recycles the reply.
    public static DynamicObject readFrom(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder == null ? null : () -> binder;
    }
}
