package com.google.android.gms.internal;

/**
 * Stand-in for the ads SDK's class marker annotation (a service, not rebuilt).
 */
public @interface bdd {
}
