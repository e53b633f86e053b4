package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener (a service, not rebuilt).
 */
public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }
}
