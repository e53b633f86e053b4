/*
 * Only the shown page exists here, unlike the library, which also keeps neighbouring pages alive
 * and animates swipes.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the support library's ViewPager: shows one page of its adapter at a time; a
 * horizontal swipe or setCurrentItem changes it.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private final GestureDetector swipe;
    private PagerAdapter adapter;
    private int current;
    private Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                int next = current + (velocityX < 0 ? 1 : -1);
                if (Math.abs(velocityX) <= Math.abs(velocityY) || next < 0 || next >= adapter.getCount()) {
                    return false;
                }
                setCurrentItem(next);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        current = 0;
        page = adapter.getCount() > 0 ? adapter.instantiateItem(this, 0) : null;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (position == current) {
            return;
        }
        // There is no clamping, unlike the library, so an out-of-range position goes straight to
        // the adapter.
        adapter.destroyItem(this, current, page);
        current = position;
        page = adapter.instantiateItem(this, position);
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return adapter != null && swipe.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter != null) {
            swipe.onTouchEvent(event);
        }
        return true;
    }
}
