/*
 * Stand-in for the ad network's banner size: its SDK can't be had here. Only the banner's height
 * in dp is kept.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
