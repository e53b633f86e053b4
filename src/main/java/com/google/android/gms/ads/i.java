/*
 * Static entry points that route through the shared object from apg.a(). One returns a b for a
 * context; the others pass a context and app id along with optional settings.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.b;
import com.google.android.gms.internal.apg;
import com.google.android.gms.internal.apj;

public class i {

    public static b a(Context context) {
        return apg.a().a(context);
    }

    public static void a(Context context, String appId) {
        a(context, appId, null);
    }

    @Deprecated
    public static void a(Context context, String appId, a settings) {
        // A null settings object is forwarded as null rather than unwrapped, and the two-argument
        // form always takes this path.
        apg.a().a(context, appId, settings == null ? null : settings.a());
    }

    public static final class a {
        private apj delegate;

        final apj a() {
            return this.delegate;
        }
    }
}
