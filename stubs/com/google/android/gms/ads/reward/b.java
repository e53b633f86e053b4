package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ads SDK's rewarded video ad (a service, not rebuilt): a load makes a blank ad
 * ready, showing it uses it up.
 */
public final class b {
    private boolean loaded;

    /** Loads an ad for the unit. */
    public final void a(String adUnitId, AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is ready to show. */
    public final boolean a() {
        return loaded;
    }

    /** Shows the ready ad. */
    public final void b() {
        loaded = false;
    }
}
