/*
 * Shows the twelve months as cards, each with a picture, a spoken clip and a label, read through
 * one index into the parallel images, sounds and name collections. Next and prev move through the
 * months and wrap at both ends. Play hands a Runnable to MainActivity.handler that shows the month
 * at index, increments it and reposts itself every 2000 ms until index reaches 12. The shared
 * MainActivity.slideshowRunning flag makes next, prev and an image tap account for index being one
 * past the displayed month while auto-play runs.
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

public class month extends Fragment{
    private TextView label;
    private ImageView imageView;
    private Button nextButton, prevButton, playButton;
    MediaPlayer player;
    /**
     * Current month; while auto-play runs it leads the screen by one and can be 12 after December.
     */
    private int index = 0;
    private int extra = 0;
    private ArrayList<Integer> images = new ArrayList<>();
    /**
     * Must list months in the same order as images and name.
     */
    Integer[] sounds = {
            R.raw.jan,
            R.raw.feb,
            R.raw.mar,
            R.raw.apr,R.raw.may,R.raw.jun,R.raw.jul,R.raw.aug,R.raw.sep,R.raw.oct,R.raw.nov,R.raw.dec
    };
    private Animation animation;
    /**
     * Shares its index with sounds and images; cleared to null in onDestroy.
     */
    String[] name = {"January","February","March","April","May","June","July","August","September","October","November","December"};
    public static month newInstance() {
        return new month();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the fragment_body layout; the fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_body, container, false);
        MainActivity.toolbar.setTitle("Months");
        label = view.findViewById(R.id.textView);
        imageView = view.findViewById(R.id.imageView);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim2);
        playButton = view.findViewById(R.id.button4);
        prevButton = view.findViewById(R.id.button8);
        nextButton = view.findViewById(R.id.button7);
        // The field outlives a rebuilt view, so without the clear the list would reach 24 entries
        // and the size check would no longer wrap before the arrays end.
        images.clear();
        images.add(R.drawable.month_1);
        images.add(R.drawable.month_2);
        images.add(R.drawable.month_3);
        images.add(R.drawable.month_4);
        images.add(R.drawable.month_5);
        images.add(R.drawable.month_6);
        images.add(R.drawable.month_7);
        images.add(R.drawable.month_8);
        images.add(R.drawable.month_9);
        images.add(R.drawable.month_10);
        images.add(R.drawable.month_11);
        images.add(R.drawable.month_12);
        // Plays the current month immediately; index keeps any old value when the view is rebuilt.
        player = MediaPlayer.create(getContext(), sounds[index]);
        // The player frees itself when the clip ends; only the latest one is kept in the field.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        imageView.setImageResource(images.get(index));
        label.setText(name[index]);
        imageView.startAnimation(animation);

        // Throws if the fragment has no context.
        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(typeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-play is running (the play button set slideshowRunning). Cancel the pending
                // task and move index back to the month on screen. Example: play ends after
                // December with index 12, which becomes 11, and the step below wraps it to 0
                // (January).
                if(MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == images.size()) {
                        index = images.size() - 1;
                    } else {
                        index -= 1;
                    }
                    MainActivity.slideshowRunning = false;
                    // Allows a new auto-play run starting at the current month.
                    playButton.setClickable(true);
                }
                // Example: index 4 (May) becomes 5 (June); from 11 (December) it becomes 12,
                // equals the size and wraps to 0.
                index += 1;
                if (index == images.size()) {
                    index = 0;
                }
                // Any exception here is dropped; steps done before it stay in effect.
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
                // Kept in MainActivity.task so next and prev can cancel it.
                MainActivity.task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Ends the run after December. Example: starting at 10 shows November
                            // and December and stops with index 12.
                            if (index < images.size()) {
                                imageView.setImageResource(images.get(index));
                                player = MediaPlayer.create(getContext(), sounds[index]);
                                player.setOnCompletionListener(MediaPlayer::release);
                                player.start();
                                imageView.startAnimation(animation);
                                label.setText(name[index]);
                                // Incrementing after the month is shown leaves index one ahead
                                // while auto-play runs.
                                index += 1;
                                MainActivity.handler.postDelayed(this, 2000);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                // Posted with no delay, so the current month is shown again at once.
                MainActivity.handler.post(MainActivity.task);
            }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewinds to the month on screen and ends auto-play, as next does.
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
                // Wraps backwards: 0 becomes 12 and then 11 (December); other values drop by one.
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
                    // While auto-play runs, index - 1 is the month on screen.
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
