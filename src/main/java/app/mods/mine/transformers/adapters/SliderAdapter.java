/*
 * Pages through the screenshots of one MapInfo, one page per screenshot. instantiateItem inflates
 * a page, feeds its image view an address built from the addon id and screenshot name, adds the
 * page to the container and returns the view as the page's key. isViewFromObject compares that key
 * by identity, and destroyItem removes the view.
 */
package app.mods.mine.transformers.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.model.MapInfo;

import com.a.a.c_2;

public class SliderAdapter extends PagerAdapter {
    private Context context;
    private MapInfo addon;

    public SliderAdapter(Context context, MapInfo addon) {
        this.context = context;
        this.addon = addon;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_slider_image, container, false);

        ImageView imageView = view.findViewById(R.id.slider_item_image);

            c_2.b(context).a("http://files.example/ftp/addons/" + addon.getId() + "/" + addon.getScreenshots().get(position)).a(imageView);

        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return addon.getScreenshots().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are only the zero-based index, so the first page is page 0.
        return "page " + position;
    }
}
