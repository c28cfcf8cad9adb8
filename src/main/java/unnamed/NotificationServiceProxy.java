/*
 * Binder client proxy that packs a package name, an id and an optional Notification into a Parcel.
 * It sends them one-way to the remote IBinder as transaction code 1.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationServiceProxy implements NotificationService {
    /**
     * Must be set before sendNotification, since transact is called on it directly.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }


    public final void sendNotification(String packageName, int id, Notification notification) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(NotificationService.DESCRIPTOR);
            data.writeString(packageName);
            data.writeInt(id);
            // A null string always fills this slot, so the reader has to consume it to stay
            // aligned.
            data.writeString(null);
            // A 1 or 0 flag tells the reader whether a Notification follows.
            if (notification != null) {
                data.writeInt(1);
                notification.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // One-way call: no reply parcel.
            this.remote.transact(1, data, null, 1);
        } finally {
            // Runs even if transact throws, so the parcel is always recycled.
            data.recycle();
        }
    }
}
