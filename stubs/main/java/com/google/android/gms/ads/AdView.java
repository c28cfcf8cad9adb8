// Stands in for the Mobile Ads SDK's banner view: shows a plain placeholder for its unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    public final String adUnitId;

    public AdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        TextView placeholder = new TextView(context);
        placeholder.setText(adUnitId);
        addView(placeholder);
    }
}
