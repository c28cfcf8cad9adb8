// Stands in for the Mobile Ads SDK's ad error parcel: code, message, third string (domain or unit id),
// cause and binder, as the ad listeners build and read it.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public final class zze {
    public final int code;
    public final String message;
    public final String domain;
    public final zze cause;
    public final IBinder binder;

    public zze(int code, String message, String domain, zze cause, IBinder binder) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.binder = binder;
    }
}
