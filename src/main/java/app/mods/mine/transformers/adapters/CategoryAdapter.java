/*
 * Shows a list of MapInfo entries in a RecyclerView, one card per entry with its title and an
 * image view fed a remote address built from the entry's id and first screenshot name.
 * onCreateViewHolder and onBindViewHolder only delegate to newViewHolder and bindViewHolder. A
 * click on a card goes to an optional CategoryClickListener as that entry's id, looked up in the
 * same list the adapter binds from.
 */
package app.mods.mine.transformers.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.activity.MainActivity;
import app.mods.mine.transformers.model.MapInfo;

import com.a.a.c_2;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {
    private ArrayList<MapInfo> items;
    private Context context;
    private CategoryClickListener listener;
    MainActivity activity;

    /**
     * The context has to be a MainActivity, because the cast throws ClassCastException for any
     * other type; the list is kept by reference, not copied.
     */
    public CategoryAdapter(Context context, ArrayList<MapInfo> maps) {
        this.context = context;
        items = maps;
        activity = (MainActivity) context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder only ever builds CategoryViewHolder instances.
        bindViewHolder((CategoryViewHolder) holder, i);
    }

    public interface CategoryClickListener {
        void onItemClick(String id);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            // setClipToOutline exists only from API 21, so older devices skip it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                image.setClipToOutline(true);
            }
            titleText = itemView.findViewById(R.id.text_view_creator);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so setListener may be called after
                    // holders exist; a NO_POSITION result is never used as an index into items.
                    if (listener != null) {
                        int position = e();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(items.get(position).getId());
                        }
                    }
                }
            });
        }
    }

    public CategoryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.example_item, parent, false);
        return new CategoryViewHolder(itemView);
    }


    public void bindViewHolder(final CategoryViewHolder holder, int position) {

        holder.titleText.setText(items.get(position).getTitle());
        // Each entry needs at least one screenshot; the path is the addons folder, then the id, a
        // slash and the first screenshot name.
        c_2.b(context).a("http://files.example/ftp/addons/" + items.get(position).getId() + "/" + items.get(position).getScreenshots().get(0)).a(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces any earlier listener; passing null stops click reporting.
     */
    public void setListener(CategoryClickListener listener) {
        this.listener = listener;
    }
}
