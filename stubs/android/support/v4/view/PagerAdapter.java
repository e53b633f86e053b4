package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter: makes and drops the pages that a ViewPager
 * shows.
 */
public abstract class PagerAdapter {

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
