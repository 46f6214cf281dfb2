// Stand-in for the Google Mobile Ads SDK: initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing, unlike the SDK's initialization.
     */
    public static void initialize(Context context) {
    }
}
