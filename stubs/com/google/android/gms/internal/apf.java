package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.c;

/**
 * Stand-in for the ads SDK's interstitial (a service, not rebuilt): a load makes a blank ad
 * ready; showing it uses it up and tells the listener that it closed.
 */
public final class apf {
    private String adUnitId;
    private AdListener adListener;
    private amm clickListener;
    private c rewardedListener;
    private boolean immersive;
    private boolean rewarded;
    private boolean loaded;

    public apf(Context context) {
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void a(AdRequest request) {
        loaded = true;
    }

    public final void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public final void a(amm clickListener) {
        this.clickListener = clickListener;
    }

    public final void a(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public final boolean a() {
        return loaded;
    }

    public final void a(c rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    public final void b() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.a();
            }
        }
    }

    public final void b(boolean immersive) {
        this.immersive = immersive;
    }
}
