package com.google.android.gms.internal;

import com.google.android.gms.ads.j;

/**
 * Stand-in for the ads SDK's wrapper of video lifecycle callbacks (a service, not rebuilt).
 */
public final class apx {
    public final j.a callbacks;

    public apx(j.a callbacks) {
        this.callbacks = callbacks;
    }
}
