/*
 * Reads catalogue.json from the assets once in onCreate into a list of maps, a list of mods and a
 * links string, which fragments reach through the getters. The content area shows a TabsFragment
 * at index 0 to 3 or a HelpFragment, swapped through show() from the options menu. checkedItem
 * remembers the checked menu item so the check survives the menu being rebuilt. clearMenuChecks
 * resets both the remembered id and the visible checks.
 */
package app.mods.mine.transformers.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.fragments.HelpFragment;
import app.mods.mine.transformers.fragments.TabsFragment;
import app.mods.mine.transformers.model.MapInfo;
import app.mods.mine.transformers.models.ExampleItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the catalogue and shows the tabs, or the help screen picked from the menu.
 */
public class MainActivity extends Activity {

    /**
     * Filled only by readCatalogue. getMapDetails and getModsList hand out these same list
     * objects, not copies.
     */
    private ArrayList<MapInfo> mapDetails = new ArrayList<>();
    private ArrayList<ExampleItem> modsList = new ArrayList<>();
    private String appLinks;
    private Menu menu;
    /**
     * Id of the checked menu item, where 0 means none; Android resource ids are never 0.
     */
    private int checkedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The catalogue is read before the first fragment is added, so the getters already return
        // filled lists.
        readCatalogue();
        com.google.android.gms.ads.i.a(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // After a recreation the FragmentManager restores the fragment that was shown, so adding
        // the Maps tab again would replace it.
        if(savedInstanceState == null) {
            show(TabsFragment.newInstance(0));
        }
    }

    private void readCatalogue() {
        try (InputStream in = getAssets().open("catalogue.json")) {
            // The buffer is sized by available(), taken here as the whole asset length. readFully
            // throws EOFException if the stream ends sooner.
            byte[] data = new byte[in.available()];
            new DataInputStream(in).readFully(data);
            JSONObject catalogue = new JSONObject(new String(data, "UTF-8"));
            appLinks = catalogue.getString("links");

            JSONArray maps = catalogue.getJSONArray("maps");
            for(int i = 0 ; i < maps.length() ; i++){
                JSONObject map = maps.getJSONObject(i);
                // Files become an array while screenshots stay a list, to match the MapInfo
                // constructor order: screenshots, title, description, files, id.
                String[] files = strings(map.getJSONArray("files")).toArray(new String[0]);
                mapDetails.add(new MapInfo(strings(map.getJSONArray("screenshots")), map.getString("title"),
                        map.getString("description"), files, map.getString("id")));
            }

            JSONArray mods = catalogue.getJSONArray("mods");
            for(int i = 0 ; i < mods.length() ; i++){
                JSONObject mod = mods.getJSONObject(i);
                // The mod's "name" is stored in ExampleItem's creator field, so the list shows
                // mods by name.
                modsList.add(new ExampleItem(mod.getString("name"), strings(mod.getJSONArray("images")), mod.getString("url")));
            }
        } catch (IOException | JSONException e) {
            // A missing key, a wrong type or malformed JSON aborts onCreate, so the app does not
            // start with a partial catalogue.
            throw new IllegalStateException("The catalogue can't be read", e);
        }
    }

    /**
     * Copies each element with getString, in order; an empty array gives an empty list.
     */
    private static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for(int i = 0 ; i < array.length() ; i++){
            list.add(array.getString(i));
        }
        return list;
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        // Run now, so the pages that clear the menu checks are made before an item is checked.
        getFragmentManager().executePendingTransactions();
    }

    public ArrayList<MapInfo> getMapDetails() {
        return mapDetails;
    }

    public ArrayList<ExampleItem> getModsList() {
        return modsList;
    }

    public String getAppLinks() {
        return appLinks;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        this.menu = menu;
        // The menu is made again whenever a fragment asks for it: the check is put back.
        if(checkedItem != 0) menu.findItem(checkedItem).setChecked(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Index mapping: Maps 0, Saved 1, Favourite 2, Mods 3. Items not listed go to super and
        // leave the checks unchanged.
        if(id == R.id.menu_maps) {
            show(TabsFragment.newInstance(0));
        } else if(id == R.id.menu_saved) {
            show(TabsFragment.newInstance(1));
        } else if(id == R.id.menu_favorite) {
            show(TabsFragment.newInstance(2));
        } else if(id == R.id.menu_mods) {
            show(TabsFragment.newInstance(3));
        } else if(id == R.id.menu_help) {
            show(new HelpFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Only the picked item stays checked. For example, choosing Help after Saved unchecks
        // Saved, checks Help and sets checkedItem to menu_help.
        clearMenuChecks();
        item.setChecked(true);
        checkedItem = id;
        return true;
    }

    /**
     * Unchecks every menu item; does nothing before the menu exists.
     */
    public void clearMenuChecks() {
        // The reset happens even without a menu, so a later onCreateOptionsMenu restores no check.
        checkedItem = 0;
        if(menu == null) return;
        for(int i = 0 ; i < menu.size() ; i++){
            menu.getItem(i).setChecked(false);
        }
    }
}
