/*
 * Shows a dialog with a text label and one picture chosen by position from the imageIds table.
 * Both come from the fragment arguments: the string under "id" and the int under "num", read in
 * onCreateView.
 */
package com.evdero.kidspreschool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Objects;

public class dlg extends DialogFragment {
    private TextView textView;
    private ImageView imageView;
    private int index = 0;
    private String label;
    /**
     * Holds 49 entries, so "num" must be 0 to 48; R.drawable.htt appears at both 8 and 44.
     */
    private Integer[] imageIds = {
            R.drawable.ant,
            R.drawable.spbag,
            R.drawable.spbat,
            R.drawable.cat,
            R.drawable.spcry,
            R.drawable.speat,
            R.drawable.spfax,
            R.drawable.spgun,
            R.drawable.htt,
            R.drawable.spice,
            R.drawable.spill,
            R.drawable.spjar,
            R.drawable.spjet,
            R.drawable.spkid,
            R.drawable.leg,
            R.drawable.men,
            R.drawable.mat,
            R.drawable.pen,
            R.drawable.sppet,
            R.drawable.spsad,
            R.drawable.spsea,
            R.drawable.spsky,
            R.drawable.sptea,
            R.drawable.tom,
            R.drawable.spaxe,
            R.drawable.spbatt,
            R.drawable.spbed,
            R.drawable.spbox,
            R.drawable.spcab,
            R.drawable.spdot,
            R.drawable.sphen,
            R.drawable.sphut,
            R.drawable.spink,
            R.drawable.spjoy,
            R.drawable.spmud,
            R.drawable.spold,
            R.drawable.spowl,
            R.drawable.red,
            R.drawable.spson,
            R.drawable.sptie,
            R.drawable.greencr,
            R.drawable.ear,
            R.drawable.num2,
            R.drawable.eye,
            R.drawable.htt,
            R.drawable.pig,
            R.drawable.p1sun,
            R.drawable.cow,
            R.drawable.dog,
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dlg, container);
        textView = view.findViewById(R.id.tv1);
        imageView = view.findViewById(R.id.im1);

        // Requires arguments to have been set before the dialog is shown, or getArguments returns
        // null and this throws.
        label = getArguments().getString("id");
        // getInt returns 0 when "num" is absent, which selects the first picture.
        index = getArguments().getInt("num");


        textView.setText(label);
        // A "num" outside 0 to 48 throws ArrayIndexOutOfBoundsException here.
        imageView.setImageResource(imageIds[index]);
        // Throws when the fragment is not shown as a dialog, since getDialog then returns null.
        Objects.requireNonNull(getDialog()).setTitle(" Oh, No!");

        return view;
    }
}
