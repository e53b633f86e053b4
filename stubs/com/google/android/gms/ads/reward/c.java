package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ads SDK's rewarded video listener (a service, not rebuilt).
 */
public interface c {
}
