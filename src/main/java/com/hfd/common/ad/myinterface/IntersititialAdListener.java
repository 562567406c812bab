package com.hfd.common.ad.myinterface;

/**
 * What becomes of an interstitial ad request.
 */
public interface IntersititialAdListener {
    void adLoaded();

    void adClose();

    void adLoadFail();
}
