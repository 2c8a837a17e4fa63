/*
 * Shows fourteen occupations as a picture, a spoken sound and a label, with the same controls as
 * the other item screens. Parallel images, names and sounds lists share one index. The next and
 * previous buttons step it with wraparound, the start button runs a two-second slideshow through
 * MainActivity's static handler, task and slideshowRunning fields, and tapping the picture replays
 * the current sound. onDestroy detaches the view's animation and drawable, then drops the item
 * data.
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

public class person extends Fragment {

    private Button startButton, nextButton, prevButton;
    private ImageView imageView;
    private TextView label;
    /**
     * Between clicks this is the item on screen. During the slideshow it is one past the item
     * shown.
     */
    private int index = 0;

    private Animation animation;
    MediaPlayer mediaPlayer;
    private int counter = 0;

    private ArrayList<Integer> images = new ArrayList<>();
    /**
     * Entry i here, in sounds and in images must describe the same person. All three hold fourteen
     * entries.
     */
    String[] names = {"Architect", "Dentist", "Doctor", "Farmer", "Fireman", "Judge", "Lifeguard", "Photographer", "Pilot", "Plumber", "Policeman", "Postman", "Scientist", "Teacher"};
    Integer[] sounds={R.raw.architect,R.raw.dentist,R.raw.doctor,R.raw.farmer,R.raw.fireman,R.raw.judge,R.raw.lifeguard,R.raw.photo,R.raw.piolet,R.raw.plumber,R.raw.police,R.raw.post,R.raw.scientest,R.raw.teacher};

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_abc, container, false);
        // Sets the title on MainActivity's static toolbar each time the view is built.
        MainActivity.toolbar.setTitle("Person");
        label = v.findViewById(R.id.textView);
        imageView = v.findViewById(R.id.imageView);
        animation = AnimationUtils.loadAnimation(getContext(),R.anim.anm);

        startButton = v.findViewById(R.id.button4);
        prevButton = v.findViewById(R.id.button8);
        nextButton = v.findViewById(R.id.button7);
        // The list belongs to the fragment, not the view. Clearing it keeps rebuilt views from
        // doubling it to 28 entries and misaligning it with names and sounds.
        images.clear();
        images.add(R.drawable.architect);
        images.add(R.drawable.dentist);
        images.add(R.drawable.doctor);
        images.add(R.drawable.farmer);
        images.add(R.drawable.fireman);
        images.add(R.drawable.judge);
        images.add(R.drawable.lifeguard);
        images.add(R.drawable.photo);
        images.add(R.drawable.piolet);
        images.add(R.drawable.plumber);
        images.add(R.drawable.police);
        images.add(R.drawable.postman);
        images.add(R.drawable.scientist);
        images.add(R.drawable.teacher);

        // Speaks and shows entry 0 as soon as the view exists. Each player releases itself when
        // its sound finishes.
        mediaPlayer = MediaPlayer.create(getContext(),sounds[index]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        imageView.setImageResource(images.get(index));
        label.setText(names[index]);
        imageView.startAnimation(animation);
        // requireNonNull throws if the fragment has no context at this point.
        Typeface font = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(font);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the slideshow and moves index back to the person on screen (size-1 once
                // the slideshow has ended). Example: after "Doctor" shows, index is 3. This sets
                // it to 2, and the increment below gives 3, "Farmer".
                if (MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == images.size()) {
                        index = images.size() - 1;
                    } else {
                        index--;
                    }
                    MainActivity.slideshowRunning = false;
                    startButton.setClickable(true);
                }

                index++;
                // The last entry is 13, and 13+1 = 14 equals the size, so index wraps to 0,
                // "Architect".
                if (index == images.size())
                    index = 0;
                try {
                    imageView.setImageResource(images.get(index));
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation);
                    label.setText(names[index]);

                } catch (Exception e) {

                }
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second task until the next or previous button resets this.
                startButton.setClickable(false);
                MainActivity.slideshowRunning = true;
                MainActivity.task = new Runnable() {
                    public void run() {
                        try {
                            // Runs from the current index up to 13. Afterwards index stays at 14
                            // and slideshowRunning stays true.
                            if (index < images.size()) {
                                imageView.setImageResource(images.get(index));
                                mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                                imageView.startAnimation(animation);
                                label.setText(names[index]);
                                index++;
                                // Queues the next person two seconds later on the shared handler.
                                MainActivity.handler.postDelayed(this, 2000);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                // Show the items one after another until the end of the list
                MainActivity.handler.post(MainActivity.task);

            }


        });
        prevButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Uses the same step-back as the next button, so the wrap below sees the person
                // actually shown.
                if (MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == images.size()) {
                        index=images.size()-1;
                    }else {
                        index--;
                    }

                    MainActivity.slideshowRunning = false;
                    startButton.setClickable(true);
                }
                // From 0, index jumps to 14 and the decrement lands on 13, "Teacher".
                if(index==0){
                    index = images.size();
                }
                index--;

                try {

                    imageView.setImageResource(images.get(index));
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation);
                    label.setText(names[index]);
                } catch (Exception e) {
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // While the slideshow flag is set, index points one past the shown person, so
                // index-1 is used. Example: with "Judge" just shown, index is 6 and sounds[5]
                // plays. After the slideshow ends, index is 14, which gives sounds[13].
                try {
                    // Replays the sound of the person on screen only.
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }catch (Exception e){

                }
            }


        });

        return v;
    }
    @Override
    public void onDestroy() {
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageDrawable(null);
        }
        images.clear();
        names=null;
        sounds=null;
        super.onDestroy();
    }

}
