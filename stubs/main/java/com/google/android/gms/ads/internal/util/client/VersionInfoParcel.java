// Stand-in for the Mobile Ads SDK's version information.
package com.google.android.gms.ads.internal.util.client;

public class VersionInfoParcel {
}
