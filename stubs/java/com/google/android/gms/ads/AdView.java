// Stand-in for the Google Mobile Ads SDK: a banner view that never gets an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always fails, synchronously; the SDK loads asynchronously.
        if (listener != null) listener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
    }
}
