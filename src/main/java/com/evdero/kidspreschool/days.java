/*
 * Shows the seven days of the week as cards, each with a picture, a spoken clip and a label, using
 * one index into the parallel images, sounds and name collections. Next and prev move through them
 * with wraparound. Play starts a Runnable on MainActivity.handler that shows the day at index,
 * increments it and reposts itself every 2000 ms until the index passes Sunday. Because the
 * handlers share MainActivity.slideshowRunning, next, prev and an image tap step index back by one
 * while auto-play runs, since it then points past the day on screen.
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

public class days extends Fragment {
    private TextView label;
    private ImageView imageView;
    private Button nextButton, prevButton, playButton;
    MediaPlayer player;
    /**
     * Current day; during auto-play it is one past the day displayed and may equal 7 after Sunday.
     */
    private int index = 0;
    private int extra = 0;
    private ArrayList<Integer> images = new ArrayList<>();
    /**
     * Order must match images and name, since all three are read with the same index.
     */
    Integer[] sounds = {
            R.raw.mon,
            R.raw.tue,
            R.raw.wed,
            R.raw.thu,R.raw.fri,R.raw.sat,R.raw.sun
    };
    private Animation animation;
    /**
     * Stays in step with sounds and images; onDestroy sets it to null.
     */
    String[] name = {"Monday","Tuesday","Wednesday","Thursday","Friday","Saturday","Sunday"};
    public static days newInstance() {
        return new days();
    }

    /**
     * Clears the image and animation and drops the list entries and arrays; after this the
     * instance cannot rebuild its view.
     */
    @Override
    public void onDestroy() {
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageDrawable(null);
        }
        images.clear();
        name = null;
        sounds = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses fragment_body and is not attached here; the fragment manager adds it.
        View view = inflater.inflate(R.layout.fragment_body, container, false);
        MainActivity.toolbar.setTitle("Days");
        label = view.findViewById(R.id.textView);
        imageView = view.findViewById(R.id.imageView);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim2);
        playButton = view.findViewById(R.id.button4);
        prevButton = view.findViewById(R.id.button8);
        nextButton = view.findViewById(R.id.button7);
        // Needed because the field survives a rebuilt view; without it the list would hold 14
        // entries and the wrap at size would never fire before sounds runs out.
        images.clear();
        images.add(R.drawable.mon);
        images.add(R.drawable.tue);
        images.add(R.drawable.wed);
        images.add(R.drawable.thu);
        images.add(R.drawable.fri);
        images.add(R.drawable.sat);
        images.add(R.drawable.sun);
        // Plays the current day immediately; index keeps its value if the view is recreated.
        player = MediaPlayer.create(getContext(), sounds[index]);
        // Each player releases itself once its clip ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        imageView.setImageResource(images.get(index));
        label.setText(name[index]);
        imageView.startAnimation(animation);

        // Throws when there is no context attached.
        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(typeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-play is running (the play button set slideshowRunning). Cancel the pending
                // task and move index back to the day on screen. Example: play ends after Sunday
                // with index 7, which becomes 6, and the step below wraps it to 0 (Monday).
                if(MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == images.size()) {
                        index = images.size() - 1;
                    } else {
                        index -= 1;
                    }
                    MainActivity.slideshowRunning = false;
                    // Lets play start a new run from the current day.
                    playButton.setClickable(true);
                }
                // Example: index 2 (Wednesday) becomes 3; from 6 (Sunday) it becomes 7, equals the
                // size and wraps to 0.
                index += 1;
                if (index == images.size()) {
                    index = 0;
                }
                // Exceptions here are dropped; steps before the failure remain applied.
                try {
                    imageView.setImageResource(images.get(index));
                    player = MediaPlayer.create(getContext(), sounds[index]);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                    imageView.startAnimation(animation);
                    label.setText(name[index]);
                } catch (Exception e) {

                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays unclickable until next or prev clears slideshowRunning, including
                // after auto-play has ended.
                playButton.setClickable(false);
                MainActivity.slideshowRunning = true;
                // Stored in MainActivity.task so next and prev can remove it.
                MainActivity.task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stops after the last day. Example: starting at 5 shows Saturday and
                            // Sunday and ends with index 7.
                            if (index < images.size()) {
                                imageView.setImageResource(images.get(index));
                                player = MediaPlayer.create(getContext(), sounds[index]);
                                player.setOnCompletionListener(MediaPlayer::release);
                                player.start();
                                imageView.startAnimation(animation);
                                label.setText(name[index]);
                                // Incrementing after display is why index leads the screen by one
                                // while running.
                                index += 1;
                                MainActivity.handler.postDelayed(this, 2000);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                // Posted without delay, so the current day is shown again at once.
                MainActivity.handler.post(MainActivity.task);
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewinds index to the shown day and ends auto-play, as in next.
                if(MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == images.size()) {
                        index = images.size() - 1;
                    } else {
                        index -= 1;
                    }
                    MainActivity.slideshowRunning = false;
                    playButton.setClickable(true);
                }
                // Wraps backwards: 0 becomes 7, then 6 (Sunday); any other value just drops by
                // one.
                if (index == 0) {
                    index = images.size();
                }
                index -= 1;
                try {
                    imageView.setImageResource(images.get(index));
                    player = MediaPlayer.create(getContext(), sounds[index]);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                    imageView.startAnimation(animation);
                    label.setText(name[index]);
                } catch (Exception e) {

                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // While auto-play runs the displayed day is index - 1.
                    player = MediaPlayer.create(getContext(), sounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                } catch (Exception e) {
                }
            }
        });
        return view;
    }
}
