/*
 * Holds one anj delegate and returns it unchanged from a().
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.anj;
import com.google.android.gms.internal.bdd;

@bdd
public final class g {
    private anj delegate;

    public final anj a() {
        return this.delegate;
    }
}
