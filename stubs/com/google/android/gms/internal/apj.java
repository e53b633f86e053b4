package com.google.android.gms.internal;

/**
 * Stand-in for the ads SDK's initialisation settings (a service, not rebuilt).
 */
public final class apj {
}
