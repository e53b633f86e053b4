/*
 * Shows ExampleItem entries in a RecyclerView as cards with the creator's name and an image view
 * fed the entry's first image string. onCreateViewHolder and onBindViewHolder delegate to
 * newViewHolder and bindViewHolder. Clicks reach an optional ItemClickListener as the adapter
 * position, so the listener has to index the same list this adapter was given.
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
import app.mods.mine.transformers.models.ExampleItem;

import com.a.a.c_2;

import java.util.ArrayList;

public class ExampleAdapter extends RecyclerView.Adapter  {
    private ArrayList<ExampleItem> items;
    private Context context;
    private ItemClickListener listener;
    private final MainActivity activity;

    /**
     * Casting the context to MainActivity throws ClassCastException for any other context; the
     * list is kept by reference, not copied.
     */
    public ExampleAdapter(Context context, ArrayList<ExampleItem> exampleList) {
        this.context = context;
        activity = (MainActivity)this.context;
        items = exampleList;
    }


    public interface ItemClickListener {
        /**
         * Receives a position, not an item, unlike CategoryAdapter's id-based callback.
         */
        void onItemClick(int position);
    }

    public class ExampleViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView creatorText;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                image.setClipToOutline(true);
            }
            creatorText = itemView.findViewById(R.id.text_view_creator);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, and NO_POSITION is never reported.
                    if (listener != null) {
                        int position = e();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }


    public ExampleViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent still
        // supplies the layout parameters.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.example_item, parent, false);
        return new ExampleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((ExampleViewHolder) holder, i);
    }


    public void bindViewHolder(final ExampleViewHolder holder, int position) {

        holder.creatorText.setText(items.get(position).getCreator());
        // The first image string is passed as is, with no path prefix, and each entry needs at
        // least one image.
        c_2.b(context).a(items.get(position).getImages().get(0))
                .a(holder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
