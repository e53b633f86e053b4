/*
 * Lists mod links taken from the hosting MainActivity in a vertical RecyclerView. When an item is
 * tapped, it builds an ACTION_VIEW intent for that item's URL and passes it to a(i). a(Context)
 * stores the context and casts it to MainActivity. The view override needs both to build the
 * ExampleAdapter, so a(Context) must run first. A host that is not a MainActivity fails with
 * ClassCastException. The fragment registers itself as the adapter's click listener, and
 * onItemClick maps the reported position back into the activity's list.
 */
package app.mods.mine.transformers.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.a.i;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.activity.MainActivity;
import app.mods.mine.transformers.adapters.ExampleAdapter;
import app.mods.mine.transformers.models.ExampleItem;

import java.util.ArrayList;

public class LinkListFragment extends i implements ExampleAdapter.ItemClickListener {

    private Context context;
    private ArrayList<ExampleItem> links;
    private ExampleAdapter linkAdapter;
    private MainActivity mainActivity;
    private RecyclerView recyclerView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.mods_main_activity, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        linkAdapter = new ExampleAdapter(context, mainActivity.getModsList());
        recyclerView.setAdapter(linkAdapter);
        linkAdapter.setListener(this);

        return view;
    }

    @Override
    public void a(Context context){
        super.a(context);

        this.context = context;
        mainActivity = (MainActivity) context;
    }

    @Override
    public void onItemClick(int position) {

        Intent i = new Intent(Intent.ACTION_VIEW);
        // The position must index the same list the adapter was built from; a position outside it
        // throws IndexOutOfBoundsException.
        links = mainActivity.getModsList();
        i.setData(Uri.parse(links.get(position).getUrl()));
        a(i);

    }
}
