/*
 * Starts the Google Mobile Ads SDK as soon as an instance is constructed.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AdInitializer {

    public AdInitializer(Activity activity) {
        MobileAds.initialize(activity);
    }
}
