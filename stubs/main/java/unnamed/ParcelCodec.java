// Stands in for the Mobile Ads SDK's parcel helper.
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelCodec {
    public static final ClassLoader classLoader = ParcelCodec.class.getClassLoader();

    // Writes the object's binder, or null for no object.
    public static void writeInterface(Parcel parcel, IInterface object) {
        parcel.writeStrongBinder(object == null ? null : object.asBinder());
    }
}
