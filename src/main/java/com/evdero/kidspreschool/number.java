/*
 * Shows twenty numbers one at a time as a picture, a spoken sound and a text label. The lists
 * images, names and sounds run in parallel, and a single index reads all three. The next and
 * previous buttons step that index with wraparound. The start button posts a repeating task to
 * MainActivity's shared handler, which shows each item every two seconds. Tapping the picture
 * replays the current sound. The slideshow state lives in static MainActivity fields
 * (slideshowRunning, task, handler), and any manual step cancels the queued task and re-enables
 * the start button.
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

public class number extends Fragment {
    /**
     * Takes no arguments and returns a fresh fragment, so every screen setup starts at index 0.
     */
    public static number newInstance() {
        return new number();
    }
    private Button startButton, nextButton, prevButton;
    private ImageView imageView;
    private TextView label;
    /**
     * Between clicks this is the item on screen. While the slideshow runs it points one past the
     * item shown, because the task increments it after each display.
     */
    private int index = 0;

    private Animation animation;
    MediaPlayer mediaPlayer;
    private int counter = 0;

    /**
     * Filled in onCreateView. It must keep the same order and length as names and sounds, because
     * one index reads all three.
     */
    private ArrayList<Integer> images = new ArrayList<>();
    String[] names = {"One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen", "Twenty"};
    Integer[] sounds={R.raw.sd1,R.raw.sd2,R.raw.sd3,R.raw.sd4,R.raw.sd5,R.raw.sd6,R.raw.sd7,R.raw.sd8,R.raw.sd9,R.raw.sd10,R.raw.sd11,R.raw.sd12,R.raw.sd13,R.raw.sd14,R.raw.sd15,R.raw.sd16,R.raw.sd17,R.raw.sd18,R.raw.sd19,R.raw.sd20};

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_color, container, false);
        // Sets the title on the toolbar that MainActivity holds statically, each time this view is
        // built.
        MainActivity.toolbar.setTitle("Numbers");
        label = v.findViewById(R.id.textView);
        imageView = v.findViewById(R.id.imageView);
        animation = AnimationUtils.loadAnimation(getContext(),R.anim.anim3);
        startButton = v.findViewById(R.id.button4);
        prevButton = v.findViewById(R.id.button8);
        nextButton = v.findViewById(R.id.button7);
        // The fragment instance and this list can outlive the view. Without the clear, a second
        // onCreateView would append twenty more entries (40 in total), and the wrap at
        // images.size() would run past the end of names and sounds.
        images.clear();
        images.add(R.drawable.num1);
        images.add(R.drawable.num2);
        images.add(R.drawable.num3);
        images.add(R.drawable.num4);
        images.add(R.drawable.num5);
        images.add(R.drawable.num6);
        images.add(R.drawable.num7);
        images.add(R.drawable.num8);
        images.add(R.drawable.num9);
        images.add(R.drawable.num10);
        images.add(R.drawable.num11);
        images.add(R.drawable.num12);
        images.add(R.drawable.num13);
        images.add(R.drawable.num14);
        images.add(R.drawable.num15);
        images.add(R.drawable.num16);
        images.add(R.drawable.num17);
        images.add(R.drawable.num18);
        images.add(R.drawable.num19);
        images.add(R.drawable.num20);

        // Shows and speaks the first item as soon as the view is built. The player releases itself
        // through the completion listener, so mediaPlayer may later refer to a released player.
        mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        imageView.setImageResource(images.get(index));
        label.setText(names[index]);
        imageView.startAnimation(animation);
        // requireNonNull throws if the fragment has no context. The font is loaded from assets on
        // every view build.
        Typeface font = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(font);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the slideshow before stepping. Both branches move index back to the item
                // on screen; at the end of the list index equals size, which gives size-1.
                // Example: the slideshow has shown "Five" and index is 5. This sets it to 4, the
                // increment below makes it 5, and "Six" appears.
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
                // Wraps from last to first: 19+1 = 20 equals the size, so index becomes 0 and
                // "One" shows.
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
                // Disabled so that a second task can't be posted. Only the next and previous
                // handlers make it clickable again.
                startButton.setClickable(false);
                MainActivity.slideshowRunning = true;
                // Kept in a static field so the next and previous handlers can remove it from the
                // handler's queue.
                MainActivity.task = new Runnable() {
                    public void run() {
                        try {
                            // Starts from the current index, not from zero. It stops reposting
                            // once index reaches the size. When it stops, index stays at the size
                            // and slideshowRunning stays true, and the other handlers allow for
                            // both.
                            if (index < images.size()) {
                                imageView.setImageResource(images.get(index));
                                mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                                imageView.startAnimation(animation);
                                label.setText(names[index]);
                                index++;
                                // Reposts itself two seconds later, so one item appears every two
                                // seconds.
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

                // Uses the same step-back as the next button, so the decrement below starts from
                // the item on screen.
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
                // Wraps backwards: at 0, index is set to the size so the decrement lands on 19,
                // which is "Twenty".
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
                // During the slideshow index is one past the picture shown, so index-1 is used.
                // Example: just after "Three" shows, index is 3 and sounds[2] plays. After the
                // slideshow ends, index is 20 and the flag is still true, so sounds[19] plays.
                try {
                    // Replays the sound of the number on screen without changing the picture.
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }catch (Exception e){

                }
            }


        });

        return v;
    }


}
