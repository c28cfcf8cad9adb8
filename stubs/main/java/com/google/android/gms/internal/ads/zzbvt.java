// Stands in for the Mobile Ads SDK's reward item parcel handed to onRewarded.
package com.google.android.gms.internal.ads;

public final class zzbvt {
}
