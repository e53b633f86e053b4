package android.support.v4.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment pager adapter under its shrunk name: each page is
 * a child fragment, a(int), added to the pager and removed when another page is shown.
 */
public abstract class r extends PagerAdapter {
    private final n fragmentManager;

    public r(n fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of a page. */
    public abstract i a(int position);

    /** The number of pages. */
    public abstract int b();

    /** The title of a page. */
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        i fragment = a(position);
        // Committed, not run at once: the pager may not be in its fragment's view yet.
        fragmentManager.manager.beginTransaction().add(container.getId(), fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.manager.beginTransaction().remove((i) object).commit();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((i) object).getView() == view;
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
