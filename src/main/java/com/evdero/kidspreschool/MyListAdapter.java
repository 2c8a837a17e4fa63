/*
 * Adapter that turns two parallel lists into list cells, each a title and an icon taken from the
 * same position. getCount follows titles only, so icons must be at least as long. getItem returns
 * null and getItemId returns 0 for every position. Each getView call inflates a new lstcell view
 * and never reuses the recycled one.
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

public class MyListAdapter extends BaseAdapter {
    private ArrayList<String> titles=new ArrayList<>();
    private ArrayList<Integer> icons =new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public MyListAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> icons)
    {
        // The caller's lists are stored as given, so later changes to them show up here.
        this.titles=titles;
        this.icons =icons;
        this.context=context;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The inflater is fetched from the context on every call; inflating against the parent
        // with attachToRoot false applies the parent's layout params while leaving attachment to
        // the list.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.lstcell, viewGroup,false);
        TextView textView=v.findViewById(R.id.textView1);
        ImageView imageView=v.findViewById(R.id.cImageView1);
        textView.setText(titles.get(i));
        imageView.setImageResource(icons.get(i));
        return v;
    }
}
