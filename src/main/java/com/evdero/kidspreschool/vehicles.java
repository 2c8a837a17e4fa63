package com.evdero.kidspreschool;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

public class vehicles extends Fragment {
    private Button bn,bpv,bnt;
    private TextView l;
    private ImageView iv;
    /**
     * Current index, 0 to 8. During autoplay it already points one past the item on screen.
     */
    private int c=0;
    private int i=0;
    private Animation animation1;
    MediaPlayer mp;

    /**
     * arr (images), in (sounds) and name are parallel: index c picks the same vehicle in all
     * three, 9 entries each.
     */
    private ArrayList<Integer> arr=new ArrayList<Integer>();
    Integer[] in={R.raw.car,R.raw.bus,R.raw.cycle,R.raw.helicopter,R.raw.motorcycle,R.raw.plane,R.raw.tractor,R.raw.train,R.raw.truck};
    String[]name={"Car","Bus","Bicycle","Helicopter","Motorcycle","Plane","Tractor","Train","Truck"};




    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_body, container, false);
        MainActivity.toolbar.setTitle("Vehicles");
        l=(TextView)view.findViewById(R.id.textView);
        iv=(ImageView)view.findViewById(R.id.imageView);
        animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim1);

        bn=(Button)view.findViewById(R.id.button4);
        bpv=(Button)view.findViewById(R.id.button8);
        bnt=(Button)view.findViewById(R.id.button7);


        arr.clear();
        arr.add(R.drawable.greencr);
        arr.add(R.drawable.bus);
        arr.add(R.drawable.cycle);
        arr.add(R.drawable.helicopter);
        arr.add(R.drawable.pack10d9);
        arr.add(R.drawable.plane);
        arr.add(R.drawable.tractor);
        arr.add(R.drawable.train);
        arr.add(R.drawable.truck);
        // The first vehicle, index 0, is shown and played when the view opens.
        mp=MediaPlayer.create(this.getContext(),in[c]);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        iv.setImageResource(arr.get(c));
        l.setText(name[c]);
        iv.startAnimation(animation1);
        Typeface typeface= Typeface.createFromAsset(Objects.requireNonNull(this.getContext()).getAssets(),"PTC55F.ttf");
        l.setTypeface(typeface);
        bnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // MainActivity.slideshowRunning is true while autoplay runs. Autoplay is stopped first so the
                    // task cannot move c under this tap.
                    if (MainActivity.slideshowRunning) {
                        MainActivity.handler.removeCallbacks(MainActivity.task);

                        // The task has already moved c past the shown item, so one step back gives
                        // the shown index. If the run has ended, c equals arr.size() and this
                        // gives the last item. E.g. shown 3, c is 4, becomes 3, then the step
                        // below shows 4.
                        if (c==arr.size()){c=arr.size()-1;} else {
                            c=c-1;}
                        MainActivity.slideshowRunning = false;
                        bn.setClickable(true);
                    }
                    // Wraps from the last item back to 0.
                    c = c + 1;
                    if (c == arr.size()) {
                        c = 0;
                    }
                    iv.setImageResource(arr.get(c));
                    mp = MediaPlayer.create(vehicles.this.getContext(), in[c]);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    iv.startAnimation(animation1);
                    l.setText(name[c]);


                }
                catch (Exception e) {}

            }
        });

                    // Autoplay shows c, advances it and repeats every 2000 ms until c reaches
                    // arr.size(), then stops without reposting. It starts from the current c, not
                    // from 0. The button stays disabled and slideshowRunning stays true until Next
                    // or Previous is pressed.
                    bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                bn.setClickable(false);
                                MainActivity.slideshowRunning = true;
                                MainActivity.task = new Runnable() {

                                    @Override
                                    public void run() {
                                        if (c < arr.size()) {
                                            try {


                                                iv.setImageResource(arr.get(c));
                                                mp = MediaPlayer.create(vehicles.this.getContext(), in[c]);
                                                mp.setOnCompletionListener(MediaPlayer::release);
                                                mp.start();
                                                iv.startAnimation(animation1);
                                                l.setText(name[c]);

                                            } catch (Exception e) {
                                            }
                                            c = c + 1;
                                            MainActivity.handler.postDelayed(this, 2000);
                                        }
                                    }
                                };
                                MainActivity.handler.post(MainActivity.task);
                            }

                    });

        bpv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if(MainActivity.slideshowRunning) {
                        MainActivity.handler.removeCallbacks(MainActivity.task);
                        if (c==arr.size()){c=arr.size()-1;} else {
                            c=c-1;}
                        MainActivity.slideshowRunning = false;
                        bn.setClickable(true);

                    }
                    // Wraps from 0 to the last item, index 8.
                    if(c==0){c=arr.size();}
                    c=c-1;

                    iv.setImageResource(arr.get(c));
                    mp=MediaPlayer.create(vehicles.this.getContext(),in[c]);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                    iv.startAnimation(animation1);
                    l.setText(name[c]);
                }
                catch (Exception e){}
            }
        });
        // Replays the sound of the vehicle on screen without changing the picture.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    mp=MediaPlayer.create(vehicles.this.getContext(),in[MainActivity.slideshowRunning ? c - 1 : c]);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                catch (Exception e){}
            }
        });


        return  view;

    }
    /**
     * Drops the animation, the picture and the data arrays before the fragment goes.
     */
    @Override
    public void onDestroy() {
        if (iv != null) {
            iv.clearAnimation();
            iv.setImageDrawable(null);
        }
        arr.clear();

        name = null;
        in = null;


        super.onDestroy();
    }
}
