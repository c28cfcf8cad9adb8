/*
 * Client-side binder proxy: each method takes a request parcel from the base class, writes its
 * arguments, and sends it with a fixed transaction code. Only getAsset reads a reply; every other
 * call sends without reading anything back. The remote side reads arguments in the order written,
 * so the write order inside each method is part of the contract and must not be rearranged.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewDelegateProxy extends BinderProxyBase implements NativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder iBinder) {
        // The interface descriptor string and the 3 are handed to the base class as given.
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 3);
    }

    @Override
    public final DynamicObject getAsset(String str) {
        Parcel objectWrapper1 = obtainRequest();
        objectWrapper1.writeString(str);
        // The one call here that waits for a reply; the returned object is read back out of that
        // reply parcel.
        Parcel reply = transactForReply(objectWrapper1, 2);
        return DynamicObjects.readFrom(reply);
    }

    @Override
    public final void setCallback(DelegateCallback callback) {
        Parcel objectWrapper = obtainRequest();
        ClassLoader classLoader = ParcelCodec.classLoader;
        ParcelCodec.writeInterface(objectWrapper, callback);
        transactVoid(objectWrapper, 8);
    }

    @Override
    public final void updateObject(DynamicObject dynamicObject) {
        Parcel objectWrapper = obtainRequest();
        ParcelCodec.writeInterface(objectWrapper, dynamicObject);
        transactVoid(objectWrapper, 6);
    }

    @Override
    public final void reportAdView(DynamicObject dynamicObject) {
        Parcel objectWrapper = obtainRequest();
        ParcelCodec.writeInterface(objectWrapper, dynamicObject);
        transactVoid(objectWrapper, 3);
    }

    @Override
    public final void setNativeAdTag(DynamicObject dynamicObject, String str) {
        Parcel objectWrapper = obtainRequest();
        // The string goes before the object here, while setAdState writes the object first;
        // swapping either order changes what the remote side reads.
        objectWrapper.writeString(str);
        ParcelCodec.writeInterface(objectWrapper, dynamicObject);
        transactVoid(objectWrapper, 1);
    }

    @Override
    public final void setAdState(DynamicObject dynamicObject, int i) {
        Parcel objectWrapper = obtainRequest();
        ParcelCodec.writeInterface(objectWrapper, dynamicObject);
        // The int follows the object wrapper in the parcel.
        objectWrapper.writeInt(i);
        transactVoid(objectWrapper, 5);
    }

    @Override
    public final void notifyAdExpired(DynamicObject dynamicObject) {
        Parcel objectWrapper = obtainRequest();
        ParcelCodec.writeInterface(objectWrapper, dynamicObject);
        transactVoid(objectWrapper, 9);
    }

    @Override
    public final void trackAdClick(DynamicObject dynamicObject) {
        Parcel objectWrapper1 = obtainRequest();
        ParcelCodec.writeInterface(objectWrapper1, dynamicObject);
        transactVoid(objectWrapper1, 7);
    }
}
