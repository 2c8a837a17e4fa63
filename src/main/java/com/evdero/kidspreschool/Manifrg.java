/*
 * Home screen: a grid of twelve topic tiles, each with an icon and a title, built from two
 * parallel lists and shown through a Mylist adapter. Tapping a tile creates the matching topic
 * fragment and puts it in the activity's frame, on the back stack. Creating the view sets the
 * shared toolbar title to "Home". MainActivity recognises this screen by its simple class name, so
 * renaming the class changes how its home and back handling behave.
 */
package com.evdero.kidspreschool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

public class Manifrg extends Fragment {

    /**
     * titles and icons are parallel lists: entry i of each makes tile i, and click position i
     * picks the fragment, so all three orders must match.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> icons = new ArrayList<>();
    private GridView gridView;
    private Mylist adapter;
    private Fragment fragment=null;

    /**
     * A public no-argument constructor is needed, because MainActivity builds this fragment with
     * Class.newInstance and the fragment framework recreates fragments through it.
     */
    public Manifrg() {
    }

    /**
     * A factory with the same result as the constructor.
     */
    public static Manifrg newInstance() {
        return(new Manifrg());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_manifrg, container, false);

        MainActivity.toolbar.setTitle("Home");
        // Both lists are cleared before they are filled, because the same instance calls
        // onCreateView again when it comes back from the back stack, and without the clear the
        // tiles would be doubled.
        icons.clear();
        icons.add(R.drawable.a);
        icons.add(R.drawable.cow);
        icons.add(R.drawable.hair);
        icons.add(R.drawable.blue);
        icons.add(R.drawable.month_1);
        icons.add(R.drawable.mon);
        icons.add(R.drawable.num10);
        icons.add(R.drawable.p1sun);
        icons.add(R.drawable.trianglep);
        icons.add(R.drawable.tractor);
        icons.add(R.drawable.htt);
        icons.add(R.drawable.men);

        titles.clear();
        titles.add("Alphabets");
        titles.add("Animals");
        titles.add("Body Parts");
        titles.add("Color");
        titles.add("Months");
        titles.add("Days");
        titles.add("Numbers");
        titles.add("Solar System");
        titles.add("Shapes");
        titles.add("Vehicles");
        titles.add("Spelling");
        titles.add("Person");

        gridView=rootView.findViewById(R.id.grid);
        // Mylist keeps these list objects rather than copies, so what the grid shows is the
        // contents of these fields.
        adapter=new Mylist(rootView.getContext(),titles,icons);

        gridView.setAdapter(adapter);
        //Adding Click events to various list items and correspondingly opening their fragments
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // newInstance or the transaction can throw; the catch below prints the error and
                // the grid stays on screen.
                try {
                    // Positions 0 to 10 map to the topics in list order, and any other position
                    // opens person, so a new topic needs its own branch before the final else.
                    if(position==0)
                        fragment=abc.class.newInstance();
                    else if(position==1)
                        fragment=animal.class.newInstance();
                    else if(position==2)
                        fragment=body.class.newInstance();
                    else if(position==3)
                        fragment=color.class.newInstance();
                    else if(position==4)
                        fragment=month.class.newInstance();
                    else if(position==5)
                        fragment=days.class.newInstance();
                    else if(position==6)
                        fragment=number.class.newInstance();
                    else if(position==7)
                        fragment=solar.class.newInstance();
                    else if(position==8)
                        fragment=Shapes.class.newInstance();
                    else if(position==9)
                        fragment=vehicles.class.newInstance();
                    else if(position==10)
                        fragment=spelling.class.newInstance();
                    else
                        fragment=person.class.newInstance();

                    // requireNonNull throws when the fragment is no longer attached, and the catch
                    // below handles that case too.
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.frame,fragment).addToBackStack(null).commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

       return rootView;
    }


}
