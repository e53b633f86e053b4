package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for the ads SDK's log (a service, not rebuilt).
 */
public final class jn {

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
