package android.support.v4.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment under its shrunk name, on the framework's
 * android.app.Fragment: each framework callback calls the shrunk hook that the app overrides.
 */
public class i extends android.app.Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        t();
    }

    @Override
    public void onPause() {
        super.onPause();
        u();
    }

    /** Attached to its context. */
    public void a(Context context) {
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The activity is created. */
    public void d(Bundle savedInstanceState) {
    }

    /** Resumed. */
    public void t() {
    }

    /** Paused. */
    public void u() {
    }

    public void g(Bundle arguments) {
        setArguments(arguments);
    }

    public final Bundle h() {
        return getArguments();
    }

    public final Context j() {
        return getContext();
    }

    public final Activity k() {
        return getActivity();
    }

    public final n n() {
        return new n(getChildFragmentManager());
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
