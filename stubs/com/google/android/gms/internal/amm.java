package com.google.android.gms.internal;

/**
 * Stand-in for the ads SDK's ad click listener (a service, not rebuilt).
 */
public interface amm {
}
