package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's LinearLayoutManager: the vertical layout that the
 * RecyclerView stand-in always uses.
 */
public class LinearLayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
