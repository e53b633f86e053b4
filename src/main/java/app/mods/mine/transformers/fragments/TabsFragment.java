/*
 * Hosts a ViewPager with a TabLayout attached. The pager's pages are built on demand by the inner
 * adapter: MapListFragment instances for the first three positions and a LinkListFragment for the
 * fourth. newInstance puts a starting tab into a Bundle under "tab". The view override builds the
 * pager, links the TabLayout to it, then selects that tab if it exists. pager is static, so all
 * TabsFragment instances share it and it refers to the view built most recently.
 */
package app.mods.mine.transformers.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.r;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.activity.MainActivity;

public class TabsFragment extends i {

    private static ViewPager pager;
    private TabLayout tabLayout;
    private MainActivity mainActivity;

    public static TabsFragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("tab", index);
        TabsFragment tabsFragment = new TabsFragment();
        tabsFragment.g(bundle);

        return tabsFragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tab_volume, container, false);
        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(n());
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

        // Falls back to tab 0 when h() is null or has no "tab" key. An index past the last tab
        // gives a null tab, and nothing is selected.
        int tabIndex = 0;

        if(h() != null) {
            tabIndex = h().getInt("tab", 0);
        }

        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if(tab != null) tab.e();

        d(true);

        return view;

    }

    @Override
    public void a(Context context){
        super.a(context);

        mainActivity = (MainActivity) context;

    }


    /**
     * Maps positions to pages. Positions 0 to 2 create a MapListFragment with the same index, so
     * position 2 is the favorites list, and 3 creates a LinkListFragment. Positions 0 and 3 also
     * call mainActivity.clearMenuChecks() each time their page is created. c(position) returns the
     * title string for each position, or "" for any other.
     */
    class TabPagerAdapter extends r {

        public TabPagerAdapter(n fm) {
            super(fm);
        }

        @Override
        public i a(int position) {
            i fragment = null;
            switch(position) {
                case 0:
                    mainActivity.clearMenuChecks();
                    fragment = MapListFragment.newInstance(0);
                    break;
                case 1:
                    fragment = MapListFragment.newInstance(1);
                    break;
                case 2:
                    fragment = MapListFragment.newInstance(2);
                    break;
                case 3:
                    mainActivity.clearMenuChecks();
                    fragment = new LinkListFragment();
                    break;
                case 4:
                    break;

            }
            return fragment;
        }

        @Override
        public int b() {
            return 4;
        }

        @Override
        public CharSequence c(int position) {
            String title = "";
            switch(position) {
                case 0:
                    title = TabsFragment.this.a(R.string.maps);
                    break;
                case 1:
                    title = TabsFragment.this.a(R.string.saved);
                    break;
                case 2:
                    title = TabsFragment.this.a(R.string.favorite);
                    break;
                case 3:
                    title = TabsFragment.this.a(R.string.mods);
                    break;
                case 4:
                    title = TabsFragment.this.a(R.string.skins);
                    break;
            }
            return title;
        }

    }
}
