/*
 * Shows one tab's subset of the map entries held by MainActivity. newInstance puts the tab index
 * into a Bundle under "tab", the view override reads it back from h(), and t() rebuilds the
 * visible list on every call. Tab 0 shows every map. Tab 1 shows maps flagged as saved whose files
 * still exist on external storage. Any other index shows maps flagged as favorites. A tap builds a
 * DetailActivity intent carrying the matching MapInfo and passes it to a(i), then calls the ad
 * object's b() if its a() returns true. a(Context) must run before the other overrides, since they
 * use the stored context and activity.
 */
package app.mods.mine.transformers.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.a.i;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.activity.DetailActivity;
import app.mods.mine.transformers.activity.MainActivity;
import app.mods.mine.transformers.adapters.CategoryAdapter;
import app.mods.mine.transformers.model.MapInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

public class MapListFragment extends i implements CategoryAdapter.CategoryClickListener {

    private int tabIndex;
    private RecyclerView recyclerView;
    private ArrayList<MapInfo> visibleMaps;
    private com.google.android.gms.ads.h interstitialAd;
    private CategoryAdapter mapAdapter;
    private ArrayList<MapInfo> allMaps;
    private MainActivity mainActivity;
    private Context context;

    /**
     * Linear, case-insensitive search by id that returns the first match. It returns null when
     * nothing matches or the list is empty, and onItemClick passes that null on unchanged as the
     * Parcelable.
     */
    private MapInfo findMapById(ArrayList<MapInfo> all, String id){
        MapInfo map = null;
        for(int i = 0 ; i < all.size() ; i++){
            map = all.get(i);
            if(map.getId().equalsIgnoreCase(id))
                return map;
        }
        return null;
    }

    public static MapListFragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("tab", index);
        MapListFragment mapListFragment = new MapListFragment();
        // The tab index travels in this Bundle, not in a field, and the view override reads it
        // back with getInt("tab").
        mapListFragment.g(bundle);

        return mapListFragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.mods_main_activity, container, false);
        // getInt without a default gives 0, the all-maps tab, when the key is absent.
        tabIndex = h().getInt("tab");
        recyclerView = view.findViewById(R.id.recycler_view);

        interstitialAd = new com.google.android.gms.ads.h(j());
        interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.a(new AdRequest.Builder().a());
        // Each time this listener's a() callback fires, a new request is started, so another ad
        // can load for a later click.
        interstitialAd.a(new AdListener() {
            @Override
            public void a() {
                interstitialAd.a(new AdRequest.Builder().a());
            }
        });
        return view;
    }

    @Override
    public void a(Context context){
        super.a(context);

        this.context  = context;
        mainActivity = (MainActivity) this.context;
    }

    /**
     * Returns true as soon as any one of the map's file names exists under pathToFind, joined with
     * "/". For example, pathToFind "/sdcard/pkg/maps" with files {"a.mcworld", "b"} checks
     * "/sdcard/pkg/maps/a.mcworld" first. An empty files array gives false, and a null one throws.
     */
    public boolean hasSavedFiles(String pathToFind, MapInfo map){
        boolean found = false;

        for(int i = 0 ; i < map.getFiles().length ; i++){
            String path = pathToFind+"/"+map.getFiles()[i];
            File file = new File(path);
            if(file.exists()) {
                found = true;
                break;
            }
        }

        return found;
    }

    @Override
    public void onItemClick(String id) {
        // The id goes in as a plain extra. The MapInfo, possibly null, is wrapped in a Bundle
        // stored under "mapDetails", inside an extra of the same name, so the receiver must unwrap
        // it in two steps.
        Intent i = new Intent(k(), DetailActivity.class);
        i.putExtra("id", id);
        Bundle b = new Bundle();
        b.putParcelable("mapDetails", findMapById(mainActivity.getMapDetails(), id));
        i.putExtra("mapDetails", b);
        i.putExtra("links", mainActivity.getAppLinks());
        a(i);

        // The ad check runs after a(i) has been handed the intent; when a() is false the click
        // goes ahead with only a debug log.
        if(interstitialAd.a()){
            interstitialAd.b();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Builds a fresh list and a new CategoryAdapter on each call, so flag changes made elsewhere
     * show up. It depends on recyclerView and tabIndex, which the view override has already set.
     */
    @Override
    public void t() {
        super.t();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        visibleMaps = new ArrayList<>();
        allMaps = mainActivity.getMapDetails();

        for(int i = 0 ; i < allMaps.size() ; i++){
            if(tabIndex == 0) {
                visibleMaps.add(allMaps.get(i));
            } else if(tabIndex == 1){
                SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(context);
                // Saved state lives in default SharedPreferences under "<id>_saved", with 1
                // meaning saved; for example, id "castle" reads "castle_saved".
                int saved = settings.getInt(allMaps.get(i).getId()+"_saved", 0);
                if(saved == 1){

                    // A map flagged as saved but with none of its files under <external
                    // storage>/<package name>/maps has its flag reset to 0. Later passes then skip
                    // it without checking the disk again.
                    if(hasSavedFiles(Environment.getExternalStorageDirectory().toString()+"/"+context.getPackageName()+"/maps", allMaps.get(i))){
                        visibleMaps.add(allMaps.get(i));
                    } else {
                        settings.edit().putInt(allMaps.get(i).getId()+"_saved", 0).apply();
                    }
                }
            } else {
                // Favorites live in a separate private preferences file named "fav", under
                // "<id>_fav", with 1 meaning favorite.
                SharedPreferences prefs = context.getSharedPreferences("fav", Context.MODE_PRIVATE);
                int fav = prefs.getInt(allMaps.get(i).getId()+"_fav", 0);
                if(fav == 1){
                    visibleMaps.add(allMaps.get(i));
                }
            }

        }

        mapAdapter = new CategoryAdapter(j(), visibleMaps);
        recyclerView.setAdapter(mapAdapter);
        mapAdapter.setListener(this);
    }

    @Override
    public void u() {
        super.u();
    }
}
