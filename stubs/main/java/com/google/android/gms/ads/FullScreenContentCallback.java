// Stands in for the Mobile Ads SDK's FullScreenContentCallback: told when a full-screen ad is
// shown and when it is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
