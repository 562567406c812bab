package com.hfd.common.ad.util;

import android.app.Activity;

import com.hfd.common.ad.myinterface.IntersititialAdListener;

/**
 * Stand-in for the ad network's interstitial ads, which are not rebuilt here: no ad network is
 * reached, so every request fails and nothing is shown.
 */
public class InterstitialAdUtil {
    private static final InterstitialAdUtil INSTANCE = new InterstitialAdUtil();

    public static InterstitialAdUtil getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity, String name, IntersititialAdListener listener) {
        listener.adLoadFail();
    }

    public void showInterstitialFullAd() {
    }
}
