package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (a service, not rebuilt): a request with no settings.
 */
public final class AdRequest {

    /** The request as the ad classes take it. */
    public final AdRequest a() {
        return this;
    }

    public static final class Builder {
        public final AdRequest a() {
            return new AdRequest();
        }
    }
}
