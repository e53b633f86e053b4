package com.google.android.gms.internal;

/**
 * Stand-in for an ads SDK internal (a service, not rebuilt).
 */
public interface anj {
}
