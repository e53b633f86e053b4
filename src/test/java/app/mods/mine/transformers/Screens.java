package app.mods.mine.transformers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.mods.mine.transformers.activity.DetailActivity;
import app.mods.mine.transformers.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: the app as its launcher starts it, and a look at what it shows. */
final class Screens {

    static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the background work is done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.pager);
    }

    /** The views with the id, in order. */
    static ArrayList<View> find(View view, int id, ArrayList<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }

    /** The texts of the shown views with the id, in order. */
    static ArrayList<String> texts(Activity activity, int id) {
        ArrayList<String> texts = new ArrayList<>();
        for (View view : find(activity.getWindow().getDecorView(), id, new ArrayList<View>())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The titles that the shown list holds. */
    static ArrayList<String> titles(Activity activity) {
        return texts(activity, R.id.text_view_creator);
    }

    /** A tap on the list item with the title. */
    static void tap(Activity activity, String title) {
        for (View view : find(activity.getWindow().getDecorView(), R.id.text_view_creator, new ArrayList<View>())) {
            if (((TextView) view).getText().toString().equals(title)) ((View) view.getParent()).performClick();
        }
    }

    /** The detail screen that a tap on the map in the Maps list opens. */
    static DetailActivity openMap(String title) {
        MainActivity main = start();
        tap(main, title);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }
}
