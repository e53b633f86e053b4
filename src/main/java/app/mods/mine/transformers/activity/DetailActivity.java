/*
 * Shows one map passed in the intent: its title, description, screenshot pager and file list, plus
 * a check box that stores the map's favourite flag in the "fav" preferences. The flag is read once
 * when the screen opens and written on every toggle.
 */
package app.mods.mine.transformers.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.adapters.DownloadAdapter;
import app.mods.mine.transformers.adapters.SliderAdapter;
import app.mods.mine.transformers.model.MapInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.b;

/**
 * One map: its screenshots, description and files, and the favourite toggle.
 */
public class DetailActivity extends Activity {

    private b rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // The map is a Parcelable nested in a Bundle extra, and both keys are "mapDetails". If the
        // extra is missing, getBundleExtra gives null and this line throws NullPointerException.
        final MapInfo map = getIntent().getBundleExtra("mapDetails").getParcelable("mapDetails");
        setTitle(map.getTitle());
        ((TextView) findViewById(R.id.description)).setText(map.getDescription());
        ((ViewPager) findViewById(R.id.slider)).setAdapter(new SliderAdapter(this, map));

        RecyclerView files = findViewById(R.id.files);
        files.setLayoutManager(new LinearLayoutManager(this));
        files.setAdapter(new DownloadAdapter(this, map));

        // Read by the Favourite tab: "<id>_fav" is 1 in the "fav" preferences.
        final SharedPreferences prefs = getSharedPreferences("fav", Context.MODE_PRIVATE);
        CheckBox favourite = findViewById(R.id.favourite);
        // An absent key reads as 0, so a map that was never toggled starts unchecked. The box is
        // set before the listener is attached, so restoring the state writes nothing back.
        favourite.setChecked(prefs.getInt(map.getId() + "_fav", 0) == 1);
        favourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Each toggle overwrites "<id>_fav" with 1 or 0 rather than removing it. apply()
                // saves asynchronously, so a reader on another screen sees the value at once in
                // this process.
                prefs.edit().putInt(map.getId() + "_fav", checked ? 1 : 0).apply();
            }
        });

        rewardedAd = com.google.android.gms.ads.i.a(this);
        rewardedAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().a());
    }

    /**
     * Shows the rewarded ad when one is ready.
     */
    public void showRewardedAd() {
        if(rewardedAd.a()) {
            rewardedAd.b();
        }
    }
}
