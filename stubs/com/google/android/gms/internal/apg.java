package com.google.android.gms.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.b;

/**
 * Stand-in for the ads SDK's mobile ads singleton (a service, not rebuilt): it initialises and
 * keeps the one rewarded video ad.
 */
public final class apg {
    private static final apg INSTANCE = new apg();
    private final b rewardedAd = new b();

    public static apg a() {
        return INSTANCE;
    }

    public final b a(Context context) {
        return rewardedAd;
    }

    public final void a(Context context, String appId, apj settings) {
        Log.i("Ads", "Initialised for " + appId);
    }
}
