/*
 * Builds one text tab per pager page and marks the tab of the current page as selected.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for the design library's TabLayout: one tab per page of a ViewPager, titled by its
 * adapter; a tab selects its page and the selected tab looks selected.
 */
public class TabLayout extends LinearLayout {
    private static final int[] SELECTED = {android.R.attr.state_selected};

    private final ArrayList<Tab> tabs = new ArrayList<>();
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The design library's version first removes existing tabs, accepts null to unlink the pager
     * and follows adapter changes. This stub appends tabs on every call and counts pages only
     * once.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        for (int position = 0; position < pager.getAdapter().getCount(); position++) {
            Tab tab = new Tab(position, pager.getAdapter().getPageTitle(position));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    /** The tab at the index, or null out of range. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void showSelected(int position) {
        for (Tab tab : tabs) {
            tab.view.setSelected(tab.position == position);
        }
    }

    public class Tab {
        final int position;
        final TextView view;

        Tab(final int position, CharSequence title) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(new ColorStateList(new int[][]{SELECTED, {}}, new int[]{0xFFFFFFFF, 0xFFB3E5FC}));
            StateListDrawable background = new StateListDrawable();
            background.addState(SELECTED, new ColorDrawable(0xFF01579B));
            view.setBackground(background);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    e();
                }
            });
        }

        /** Selects this tab and its page. */
        public void e() {
            pager.setCurrentItem(position);
        }
    }
}
