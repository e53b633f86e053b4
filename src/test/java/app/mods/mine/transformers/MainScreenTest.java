/*
 * Robolectric tests of the main screen, built on the Screens helpers. They check that it starts on
 * the Maps tab with every catalogue map, that a tap opens the detail screen with the map in its
 * intent, that the Mods tab opens through the menu and launches a mod's page, how menu checks
 * follow the picked item, and how TabsFragment handles the index it is given.
 */
package app.mods.mine.transformers;

import static app.mods.mine.transformers.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import app.mods.mine.transformers.activity.DetailActivity;
import app.mods.mine.transformers.activity.MainActivity;
import app.mods.mine.transformers.fragments.HelpFragment;
import app.mods.mine.transformers.fragments.TabsFragment;
import app.mods.mine.transformers.model.MapInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startsOnMapsTabListingEveryMap() {
        MainActivity activity = start();

        assertFalse(ShadowLog.getLogsForTag("YandexMetrica").isEmpty());
        assertEquals(0, pager(activity).getCurrentItem());
        // Titles must appear in catalogue order.
        assertEquals(Arrays.asList("Autobot Base", "Cybertron City", "Decepticon Island"), titles(activity));
    }

    @Test
    public void tapOnMapStartsDetailWithItsMap() {
        MainActivity activity = start();
        tap(activity, "Cybertron City");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // Besides the map Bundle, the intent is expected to carry the map id and the catalogue's
        // links as plain string extras.
        assertEquals("cybertron_city", intent.getStringExtra("id"));
        Bundle details = intent.getBundleExtra("mapDetails");
        // The Bundle needs MapInfo's class loader before getParcelable can rebuild the map.
        details.setClassLoader(MapInfo.class.getClassLoader());
        MapInfo map = details.getParcelable("mapDetails");
        assertEquals("Cybertron City", map.getTitle());
        assertArrayEquals(new String[]{"cybertron_city.mcworld"}, map.getFiles());
        assertEquals(activity.getAppLinks(), intent.getStringExtra("links"));
    }

    @Test
    public void modsTabListsModsAndOpensTheirPage() {
        MainActivity activity = start();
        // The click goes through onOptionsItemSelected, which shows TabsFragment at index 3.
        shadowOf(activity).clickMenuItem(R.id.menu_mods);
        idle();

        assertEquals(3, pager(activity).getCurrentItem());
        // Mods are listed by name, since ExampleItem's creator field holds the mod name and the
        // list shows that field.
        assertEquals(Arrays.asList("Robot Cars", "Megatron"), titles(activity));
        tap(activity, "Megatron");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // A tap is expected to open the mod's page as a plain ACTION_VIEW of its url.
        assertEquals("http://files.example/ftp/mods/megatron.html", intent.getDataString());
    }

    @Test
    public void menuPicksTabOrHelpAndChecksIt() {
        MainActivity activity = start();
        Menu menu = shadowOf(activity).getOptionsMenu();

        // performIdentifierAction reaches onOptionsItemSelected; show() runs the transaction at
        // once, and idle lets posted work finish.
        menu.performIdentifierAction(R.id.menu_saved, 0);
        idle();
        assertEquals(1, pager(activity).getCurrentItem());
        assertTrue(menu.findItem(R.id.menu_saved).isChecked());

        menu.performIdentifierAction(R.id.menu_help, 0);
        idle();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof HelpFragment);
        assertTrue(menu.findItem(R.id.menu_help).isChecked());
        // Picking Help unchecks Saved, so only one item stays checked.
        assertFalse(menu.findItem(R.id.menu_saved).isChecked());

        activity.clearMenuChecks();
        for (int i = 0; i < menu.size(); i++) assertFalse(menu.getItem(i).isChecked());
    }

    @Test
    public void tabAskedForByIndex() {
        MainActivity activity = start();
        activity.getFragmentManager().beginTransaction().replace(R.id.content, TabsFragment.newInstance(2)).commit();
        idle();
        assertEquals(2, pager(activity).getCurrentItem());

        // Index 7 is out of range, and the test expects a fall back to the Maps tab with its three
        // maps.
        activity.getFragmentManager().beginTransaction().replace(R.id.content, TabsFragment.newInstance(7)).commit();
        idle();
        assertEquals(0, pager(activity).getCurrentItem());
        assertEquals(3, titles(activity).size());
    }
}
