/*
 * Stand-in for the ad network's banner view: its SDK can't be had here. It loads no ad and
 * shows a plain grey strip of the banner's height.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize mAdSize;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
        setMinimumHeight((int) (mAdSize.height * getResources().getDisplayMetrics().density));
    }
}
