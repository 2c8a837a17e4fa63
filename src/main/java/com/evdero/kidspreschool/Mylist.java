/*
 * Grid adapter used by the home screen; each cell is a "cell" layout showing the title and icon
 * found at the same position of two parallel lists. The count follows titles, getItem gives null
 * and getItemId gives 0. Each call inflates a fresh cell and ignores the recycled view.
 */
package com.evdero.kidspreschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Mylist extends BaseAdapter {

    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Integer> icons = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public Mylist(Context context, ArrayList<String> titles, ArrayList<Integer> icons) {
        this.titles = titles;
        this.icons = icons;
        // The inflater is fetched once here and reused by every getView call.
        inflater = (LayoutInflater)context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // With a null parent, the layout_ attributes on the cell's root element are not applied.
        View v=inflater.inflate(R.layout.cell, null);
        TextView textView=v.findViewById(R.id.texView);
        ImageView imageView=v.findViewById(R.id.imgView);
        textView.setText(titles.get(i));

        // A failure to set the icon, such as icons being shorter than titles, is swallowed and
        // leaves the cell with its text and no image.
        try {
            imageView.setImageResource(icons.get(i));
        }
        catch (Exception ex)
        {

        }

        return v;
    }
}
