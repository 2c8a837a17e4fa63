/*
 * Shows eleven color cards one at a time, each with a picture, a spoken sound clip and a name
 * label. The three parallel collections images, sounds and name are read with the same index, so
 * their orders must match. Next and prev step index with wraparound; play schedules a Runnable on
 * MainActivity.handler that shows the card at index, advances it and reposts itself every 2000 ms
 * until the list end. The shared MainActivity.slideshowRunning flag tells the other handlers that
 * index is one past the card on screen, so they correct it first.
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

public class color extends Fragment{

    private TextView label;
    private ImageView imageView;
    private Button nextButton, prevButton, playButton;
    MediaPlayer player;
    /**
     * Position in images, sounds and name; while auto-play runs it points one past the card shown
     * and can equal images.size() after the last card.
     */
    private int index = 0;
    /**
     * Filled in onCreateView rather than here, and cleared there first.
     */
    private ArrayList<Integer> images = new ArrayList<>();
    /**
     * Order must match images and name entry by entry, since all three share index.
     */
    Integer[] sounds = {
            R.raw.blue,
            R.raw.brown,
            R.raw.black,R.raw.green,R.raw.grey,R.raw.orange,R.raw.pink,R.raw.red,R.raw.violet,R.raw.white,R.raw.yellow
    };
    private Animation animation;
    String[] name = {"Blue","Brown","Black","Green","Grey","Orange","Pink","Red","Violet","White","Yellow"};
    /**
     * Returns a fresh fragment with no arguments; index starts at 0.
     */
    public static color newInstance() {
        return new color();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        final View view = inflater.inflate(R.layout.fragment_color, container, false);
        MainActivity.toolbar.setTitle("Color");

        label = view.findViewById(R.id.textView);
        imageView = view.findViewById(R.id.imageView);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade);
        playButton = view.findViewById(R.id.button4);
        prevButton = view.findViewById(R.id.button8);
        nextButton = view.findViewById(R.id.button7);

        // onCreateView can run again on the same instance, and without the clear the field would
        // hold 22 entries and next's wrap check would go past the ends of sounds and name.
        images.clear();
        images.add(R.drawable.blue);
        images.add(R.drawable.brwon);
        images.add(R.drawable.black);
        images.add(R.drawable.green);
        images.add(R.drawable.grey);
        images.add(R.drawable.orange);
        images.add(R.drawable.pink);
        images.add(R.drawable.red);
        images.add(R.drawable.violet);
        images.add(R.drawable.white);
        images.add(R.drawable.yellow);
        // Plays the current card at once; index is 0 on first creation but keeps its old value if
        // the view is rebuilt.
        player = MediaPlayer.create(getContext(), sounds[index]);
        // The player frees itself when its clip ends; the field only keeps the most recent one.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        imageView.setImageResource(images.get(index));
        label.setText(name[index]);
        imageView.startAnimation(animation);

        // Throws if the fragment has no context; the font is reloaded from assets on every view
        // creation.
        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(typeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-play was started (play sets slideshowRunning). Remove the pending task and
                // move index back to the item on screen, since it is one ahead. Example: play
                // finishes on Yellow and leaves index 11, which becomes 10. The step below then
                // wraps it to 0 (Blue).
                if(MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == images.size()) {
                        index = images.size() - 1;
                    } else {
                        index -= 1;
                    }
                    MainActivity.slideshowRunning = false;
                    // Lets play start a new run from the card now shown.
                    playButton.setClickable(true);
                }
                // Example: index 3 (Green) becomes 4 (Grey); from 10 (Yellow) it becomes 11,
                // equals the size and wraps to 0.
                index += 1;
                if (index == images.size()) {
                    index = 0;
                }
                // Any exception in this block is dropped, and the steps before the failing one
                // have already taken effect.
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
                // The button stays unclickable until next or prev clears slideshowRunning, even
                // after auto-play has reached the end.
                playButton.setClickable(false);
                MainActivity.slideshowRunning = true;
                // Kept in MainActivity.task so that next and prev can cancel it by the same
                // reference.
                MainActivity.task = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Stops rescheduling once index reaches the size. Example:
                                // starting at 9 shows White, then Yellow, and stops with index 11.
                                if (index < images.size()) {
                                    imageView.setImageResource(images.get(index));
                                    player = MediaPlayer.create(getContext(), sounds[index]);
                                    player.setOnCompletionListener(MediaPlayer::release);
                                    player.start();
                                    imageView.startAnimation(animation);
                                    label.setText(name[index]);
                                    // Advancing after the card is shown is what leaves index one
                                    // ahead while running.
                                    index += 1;
                                    MainActivity.handler.postDelayed(this, 2000);
                                }
                            } catch (Exception e) {

                            }
                        }
                    };
                // The first run is posted without delay, so the current card is shown again right
                // away.
                MainActivity.handler.post(MainActivity.task);
                }
        });
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rewind as in next: cancel the task and step index back to the card on
                // screen.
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
                // Wraps backwards: from 0, index becomes 11 and then 10 (Yellow); from 5 it just
                // becomes 4.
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
                    // During auto-play the card on screen is index - 1; otherwise it is index.
                    player = MediaPlayer.create(getContext(), sounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    /**
     * Drops what the fragment holds: the running animation, the image, the list entries and the
     * name and sound arrays, so the instance cannot rebuild its view afterwards.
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

}
