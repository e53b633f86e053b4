/*
 * Pairs an aot controller with video lifecycle callbacks so that either can be set first.
 * Whichever is set second causes the callbacks to be wrapped in apx and registered on the
 * controller. Every read and write goes through one lock object. The nested class a has empty
 * callback methods, so a subclass overrides only those it needs.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.z;
import com.google.android.gms.internal.aot;
import com.google.android.gms.internal.apx;
import com.google.android.gms.internal.bdd;
import com.google.android.gms.internal.jn;

@bdd
public final class j {
    private aot controller;
    private a lifecycleCallbacks;
    private final Object lock = new Object();

    public final aot a() {
        synchronized (this.lock) {
            return this.controller;
        }
    }

    /**
     * Rejects null callbacks. A RemoteException from the controller is logged rather than thrown,
     * and the callbacks stay stored.
     */
    public final void a(a callbacks) {
        z.a(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.lock) {
            this.lifecycleCallbacks = callbacks;
            if (this.controller != null) {
                try {
                    this.controller.a(new apx(callbacks));
                } catch (RemoteException e) {
                    jn.b("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    /**
     * Calling a(callbacks) while holding the lock works because Java monitors are reentrant; a
     * null controller is simply stored.
     */
    public final void a(aot controller) {
        synchronized (this.lock) {
            this.controller = controller;
            if (this.lifecycleCallbacks != null) {
                a(this.lifecycleCallbacks);
            }
        }
    }

    public static class a {
        public void a() {

        }

        public void a(boolean isMuted) {
        }

        public void b() {

        }

        public void c() {

        }

        public void d() {

        }
    }
}
