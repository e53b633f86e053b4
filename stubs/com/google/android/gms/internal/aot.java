package com.google.android.gms.internal;

import android.os.RemoteException;

/**
 * Stand-in for the ads SDK's video controller (a service, not rebuilt); the SDK hands it in.
 */
public interface aot {

    /** Sets the video lifecycle callbacks. */
    void a(apx callbacks) throws RemoteException;
}
