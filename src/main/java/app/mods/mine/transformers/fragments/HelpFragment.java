/*
 * Shows a static help screen: the view-building override inflates activity_help without attaching
 * it to the container, and the Bundle override calls the superclass first and then d(true).
 */
package app.mods.mine.transformers.fragments;

import android.os.Bundle;
import android.support.v4.a.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mods.mine.transformers.R;

public class HelpFragment extends i {
    public HelpFragment() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.activity_help, container, false);
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        d(true);
    }
}
