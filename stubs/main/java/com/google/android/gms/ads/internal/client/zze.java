// Stands in for the Mobile Ads SDK's ad error parcel: code, message, third string (domain or unit id),
// cause and binder, as the ad listeners build and read it.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class zze {
    public final int A;
    public final String B;
    public final String C;
    public final zze D;
    public final IBinder E;

    public zze(int code, String message, String domain, zze cause, IBinder binder) {
        this.A = code;
        this.B = message;
        this.C = domain;
        this.D = cause;
        this.E = binder;
    }
}
