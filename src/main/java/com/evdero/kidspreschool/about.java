/*
 * Inflates the about layout into the container without attaching it, since the fragment manager
 * attaches it, and sets MainActivity's shared static toolbar title to About.
 */
package com.evdero.kidspreschool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * About screen, opened from the toolbar menu: says what the app is.
 */
public class about extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        MainActivity.toolbar.setTitle("About");
        return view;
    }
}
