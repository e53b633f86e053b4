/*
 * Forwards each call to a single apf delegate built from the given Context and adds no state of
 * its own. MapListFragment uses it in this order: set the unit id, load with a request, attach a
 * listener, then check a() before calling b().
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.z;
import com.google.android.gms.internal.amm;
import com.google.android.gms.internal.apf;

public final class h {
    private final apf delegate;

    public h(Context context) {
        this.delegate = new apf(context);
        z.a(context, "Context cannot be null");
    }

    public final void a(String adUnitId) {
        this.delegate.a(adUnitId);
    }

    public final void a(AdRequest adRequest) {
        this.delegate.a(adRequest.a());
    }

    public final void a(AdListener adListener) {
        this.delegate.a(adListener);
        // A listener that is also an amm is registered a second time through the amm overload;
        // passing null clears that registration as well.
        if (adListener instanceof amm) {
            this.delegate.a((amm) adListener);
        } else if (adListener == null) {
            this.delegate.a((amm) null);
        }
    }

    public final void a(boolean rewarded) {
        this.delegate.a(rewarded);
    }

    public final boolean a() {
        return this.delegate.a();
    }

    public final void a(c rewardedListener) {
        this.delegate.a(rewardedListener);
    }

    public final void b() {
        this.delegate.b();
    }

    public final void b(boolean immersive) {
        this.delegate.b(immersive);
    }
}
