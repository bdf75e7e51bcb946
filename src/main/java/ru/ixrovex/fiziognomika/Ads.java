/*
 * Builds a banner-size ad view with the ad unit id from the string resources, adds it to the
 * activity's ad_container and then requests its ad.
 */
package ru.ixrovex.fiziognomika;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The ad banner at the bottom of the screen.
 */
public class Ads {

    /**
     * Adds one more view to ad_container on each call.
     */
    public static void showBanner(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        ((ViewGroup) activity.findViewById(R.id.ad_container)).addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
