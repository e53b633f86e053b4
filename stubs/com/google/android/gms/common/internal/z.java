package com.google.android.gms.common.internal;

/**
 * Stand-in for the ads SDK's precondition helper (a service, not rebuilt).
 */
public final class z {

    /** The object, or a NullPointerException with the message when it is null. */
    public static <T> T a(T object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }
}
