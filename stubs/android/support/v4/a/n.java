package android.support.v4.a;

import android.app.FragmentManager;

/**
 * Stand-in for the support library's fragment manager under its shrunk name: the framework's
 * fragment manager that it wraps.
 */
public class n {
    final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }
}
