/*
 * Shows nine vehicles one at a time, each with a picture, a name label and a sound, and lets the
 * user step through them with Next and Previous, run an autoplay, or tap the picture to hear the
 * sound again. All of these share the index field, which picks the same vehicle in arr, sounds and
 * name. Autoplay runs as a Runnable on MainActivity.handler and moves index past each item after
 * showing it, so Next and Previous first stop it and step index back before moving. Every display
 * creates a new MediaPlayer that releases itself when playback completes.
 */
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
    private Button playButton,previousButton,nextButton;
    private TextView label;
    private ImageView imageView;
    /**
     * Position in arr, sounds and name, from 0 to arr.size(). It equals arr.size() only after
     * autoplay has run past the last item; while autoplay runs it is one ahead of the vehicle on
     * screen.
     */
    private int index=0;
    private int i=0;
    private Animation animation1;
    /**
     * Holds the most recently created player. Each player releases itself on completion, so this
     * field can point to a player that has already been released.
     */
    MediaPlayer mediaPlayer;

    /**
     * arr (images), sounds and name are parallel: index picks the same vehicle in all
     * three, 9 entries each.
     */
    private ArrayList<Integer> arr=new ArrayList<Integer>();
    Integer[] sounds={R.raw.car,R.raw.bus,R.raw.cycle,R.raw.helicopter,R.raw.motorcycle,R.raw.plane,R.raw.tractor,R.raw.train,R.raw.truck};
    String[]name={"Car","Bus","Bicycle","Helicopter","Motorcycle","Plane","Tractor","Train","Truck"};




    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_body, container, false);
        MainActivity.toolbar.setTitle("Vehicles");
        label=view.findViewById(R.id.textView);
        imageView=view.findViewById(R.id.imageView);
        animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim1);

        playButton=view.findViewById(R.id.button4);
        previousButton=view.findViewById(R.id.button8);
        nextButton=view.findViewById(R.id.button7);


        // arr is a field and outlives the view, so onCreateView can run again on the same
        // instance. Without this clear the nine ids would be added a second time, arr.size() would
        // become 18 and the wrap and autoplay bounds would no longer match sounds and name.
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
        // Shows and plays the vehicle at the current index as soon as the view is built. That is 0
        // on first creation; a rebuilt view keeps whatever index the fragment held before.
        mediaPlayer=MediaPlayer.create(this.getContext(),sounds[index]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        imageView.setImageResource(arr.get(index));
        label.setText(name[index]);
        imageView.startAnimation(animation1);
        // requireNonNull throws if the fragment is not attached to a context. The font is loaded
        // from the app's assets each time the view is created.
        Typeface typeface= Typeface.createFromAsset(Objects.requireNonNull(this.getContext()).getAssets(),"PTC55F.ttf");
        label.setTypeface(typeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // MainActivity.slideshowRunning is true while autoplay runs. Autoplay is stopped
                    // first so the task cannot move index under this tap.
                    if (MainActivity.slideshowRunning) {
                        MainActivity.handler.removeCallbacks(MainActivity.task);

                        // The task has already moved index past the shown item, so one step back
                        // gives the shown index. If the run has ended, index equals arr.size() and
                        // this gives the last item. E.g. shown 3, index is 4, becomes 3, then the
                        // step below shows 4.
                        if (index==arr.size()){index=arr.size()-1;} else {
                            index=index-1;}
                        MainActivity.slideshowRunning = false;
                        playButton.setClickable(true);
                    }
                    // Wraps forward. E.g. index 8 (Truck) becomes 9, which equals arr.size(), so
                    // it resets to 0 and Car is shown.
                    index = index + 1;
                    if (index == arr.size()) {
                        index = 0;
                    }
                    imageView.setImageResource(arr.get(index));
                    // The earlier player is not stopped here, so a sound that is still playing
                    // continues until it releases itself.
                    mediaPlayer = MediaPlayer.create(vehicles.this.getContext(), sounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation1);
                    label.setText(name[index]);


                }
                catch (Exception e) {}

            }
        });

                    // Autoplay shows index, advances it and repeats every 2000 ms until index
                    // reaches arr.size(), then stops without reposting. It starts from the current
                    // index, not from 0. The button stays disabled and slideshowRunning stays true
                    // until Next or Previous is pressed.
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                playButton.setClickable(false);
                                MainActivity.slideshowRunning = true;
                                // The task is stored in MainActivity.task so that Next and
                                // Previous can cancel it with removeCallbacks.
                                MainActivity.task = new Runnable() {

                                    @Override
                                    public void run() {
                                        if (index < arr.size()) {
                                            try {


                                                imageView.setImageResource(arr.get(index));
                                                mediaPlayer = MediaPlayer.create(vehicles.this.getContext(), sounds[index]);
                                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                                mediaPlayer.start();
                                                imageView.startAnimation(animation1);
                                                label.setText(name[index]);

                                            } catch (Exception e) {
                                            }
                                            // index advances even if showing the item threw, so a
                                            // failing item is skipped rather than retried every
                                            // 2000 ms.
                                            index = index + 1;
                                            MainActivity.handler.postDelayed(this, 2000);
                                        }
                                    }
                                };
                                // post runs the first step at once. Each later step is spaced 2000
                                // ms apart by the task's own postDelayed.
                                MainActivity.handler.post(MainActivity.task);
                            }

                    });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if(MainActivity.slideshowRunning) {
                        MainActivity.handler.removeCallbacks(MainActivity.task);
                        // Uses the same realignment as Next. It turns index back into the index of
                        // the vehicle on screen before stepping back.
                        if (index==arr.size()){index=arr.size()-1;} else {
                            index=index-1;}
                        MainActivity.slideshowRunning = false;
                        playButton.setClickable(true);

                    }
                    // Wraps backward. E.g. with Car on screen and index 0, index becomes 9 and
                    // then 8, so Truck is shown. During autoplay with Car on screen, index 1 is
                    // first realigned to 0 and then wraps the same way.
                    if(index==0){index=arr.size();}
                    index=index-1;

                    imageView.setImageResource(arr.get(index));
                    mediaPlayer=MediaPlayer.create(vehicles.this.getContext(),sounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation1);
                    label.setText(name[index]);
                }
                catch (Exception e){}
            }
        });
        // Replays the sound of the vehicle on screen without changing the picture.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // While autoplay is marked as running, index is one ahead of the picture, so
                    // index - 1 gives the shown vehicle. E.g. with Bus on screen index is 2, so
                    // sounds[1] plays. After the run has ended index is 9, so sounds[8] plays for
                    // Truck.
                    mediaPlayer=MediaPlayer.create(vehicles.this.getContext(),sounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }
                catch (Exception e){}
            }
        });


        return  view;

    }
    @Override
    public void onDestroy() {
        // imageView is only assigned in onCreateView, so it is still null if the view was never
        // created.
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageDrawable(null);
        }
        arr.clear();

        name = null;
        sounds = null;


        super.onDestroy();
    }
}
