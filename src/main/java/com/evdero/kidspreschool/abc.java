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

/**
 * Fragment that steps through the alphabet. One index selects an image from arr, a word from name
 * and a sound from soundIds, so all three must hold 26 entries in the same order.
 */
public class abc extends Fragment {

    private TextView wordLabel;
    private ImageView imageView;
    private Button previousButton;
    private Button nextButton;
    private Button autoPlayButton;
    /**
     * Index of the entry on screen while browsing by hand, from 0 to arr.size()-1. During autoplay
     * it points one past the shown entry, and it equals arr.size() once autoplay has run to the
     * end.
     */
    private int currentIndex = 0;
    private int counter = 0;
    private Animation animation;
    MediaPlayer mediaPlayer;
    private ArrayList<Integer> arr = new ArrayList<>();

    String[] name = {"Apple", "Bag", "Cat","Duck","Egg","Fish","Grapes","House","Igloo","Jump","Kite","Lemon",
            "Monkey","Net","Orange","Pig","Quiet", "Rabbit","Sun","Turtle","Umbrella","Violin","Window","Fox","Yo-yo","Zebra"
    };
    Integer[] soundIds = { R.raw.a,R.raw.b,R.raw.c,R.raw.d,R.raw.e,R.raw.f,R.raw.g,R.raw.h,R.raw.i,R.raw.j,R.raw.k,
            R.raw.l,R.raw.m,R.raw.n,R.raw.o,R.raw.p,R.raw.q,R.raw.r,R.raw.s,R.raw.t,R.raw.u,R.raw.v
            ,R.raw.w,R.raw.x,R.raw.y,R.raw.z};
    public abc() {

    }

    /**
     * Takes no arguments, so every new instance starts at index 0.
     */
    public static abc newInstance(){
        return new abc();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View v =  inflater.inflate(R.layout.fragment_abc, container, false);

        MainActivity.toolbar.setTitle("Alphabets");
        wordLabel=v.findViewById(R.id.textView);
        imageView=v.findViewById(R.id.imageView);
        animation= AnimationUtils.loadAnimation(getContext(),R.anim.anim2);
        autoPlayButton=v.findViewById(R.id.button4);
        previousButton=v.findViewById(R.id.button8);
        nextButton=v.findViewById(R.id.button7);


        // fill array with slideshow images
        arr.clear();
        arr.add(R.drawable.a);
        arr.add(R.drawable.b);
        arr.add(R.drawable.c);
        arr.add(R.drawable.d);
        arr.add(R.drawable.e);
        arr.add(R.drawable.f);
        arr.add(R.drawable.g);
        arr.add(R.drawable.h);
        arr.add(R.drawable.i);
        arr.add(R.drawable.j);
        arr.add(R.drawable.k);
        arr.add(R.drawable.l);
        arr.add(R.drawable.m);
        arr.add(R.drawable.n);
        arr.add(R.drawable.o);
        arr.add(R.drawable.p);
        arr.add(R.drawable.q);
        arr.add(R.drawable.r);
        arr.add(R.drawable.s);
        arr.add(R.drawable.t);
        arr.add(R.drawable.u);
        arr.add(R.drawable.v);
        arr.add(R.drawable.w);
        arr.add(R.drawable.x);
        arr.add(R.drawable.y);
        arr.add(R.drawable.z);
        mediaPlayer=MediaPlayer.create(getContext(), soundIds[currentIndex]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        // Set the initial shown image to being the first in the arr array.
        imageView.setImageResource(arr.get(currentIndex));
        wordLabel.setText(name[currentIndex]);
        imageView.startAnimation(animation);

        // requireNonNull throws if the fragment has lost its context, instead of calling getAssets
        // on null.
        Typeface myTypeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        wordLabel.setTypeface(myTypeface);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the slideshow is running (cancelled when a button is pressed) set
                // MainActivity.slideshowRunning to false and stop slideshow
                if(MainActivity.slideshowRunning)
                {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    // step back one since the slideshow already advanced past the shown image
                    if (currentIndex == arr.size()) {
                        // If the slideshow ran past the end, the index equals the array size.
                        // In this case, set it to arr.size()-1 which is the last index in the array.
                        currentIndex = arr.size() - 1;
                    } else {
                        // Autoplay showed index 4 and left currentIndex at 5. This sets it back to
                        // 4, so the increment below moves to 5 and not 6.
                        currentIndex = currentIndex - 1;
                    }
                    MainActivity.slideshowRunning = false;
                    // enable the AutoPlay button again
                    autoPlayButton.setClickable(true);
                }

                // From 25 this reaches 26, which the check below wraps to 0.
                currentIndex++;

                // If the index is equal to arr.size(), then the end of the array has been reached.
                // In this case, wrap around to the beginning.
                if (currentIndex == arr.size()) {
                    currentIndex = 0;
                }
                // Exceptions are ignored. currentIndex has already moved, so the next press
                // continues from the new index even if the image or sound failed.
                try
                {
                    imageView.setImageResource(arr.get(currentIndex));
                    mediaPlayer=MediaPlayer.create(getContext(), soundIds[currentIndex]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation);
                    wordLabel.setText(name[currentIndex]);
                }
                catch(Exception e)
                {

                }
            }
        });

        // AutoPlay Button. When it is pressed disable the button, set slideshowRunning to true, and run
        // the slideshow.
        autoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blocks a second press from posting another runnable. MainActivity.task keeps
                // only the latest one, so removeCallbacks could not cancel an earlier one.
                autoPlayButton.setClickable(false);
            // Tells next and previous to cancel the task and undo its extra increment. When the
            // slideshow ends on its own, slideshowRunning stays true and this button stays
            // unclickable until next or previous is pressed.
            MainActivity.slideshowRunning = true;

            // Create the runnable
            MainActivity.task = new Runnable() {
                @Override
                public void run() {
                    // Check to see if finished with all the images in the array yet or not
                    if (currentIndex < arr.size()) {
                        try
                        {
                            imageView.setImageResource(arr.get(currentIndex));

                            mediaPlayer=MediaPlayer.create(getContext(), soundIds[currentIndex]);
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mediaPlayer.start();

                            imageView.startAnimation(animation);
                            wordLabel.setText(name[currentIndex]);
                        }
                        catch(Exception e)
                        {

                        }
                        // This is outside the try, so a failed entry is skipped and the slideshow
                        // still moves on.
                        currentIndex++;

                        // Slideshow refreshes every 2 seconds
                        MainActivity.handler.postDelayed(this, 2000);
                    }
                }
            };
            // Start the slideshow
            MainActivity.handler.post(MainActivity.task);
            }
        });

        // Sets the previous button to take the User back one Image in the sequence
        // It is very similar to the next button
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainActivity.slideshowRunning)
                {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    // step back one since the slideshow already advanced past the shown image
                    if (currentIndex == arr.size()) {
                        // If the slideshow ran past the end, the index equals the array size.
                        // In this case, set it to arr.size()-1 which is the last index in the array.
                        currentIndex = arr.size() - 1;
                    }
                    else
                    {
                        // Undoes the autoplay increment before the decrement below, so previous
                        // lands on the entry before the one on screen.
                        currentIndex = currentIndex - 1;
                    }
                    MainActivity.slideshowRunning = false;

                    autoPlayButton.setClickable(true);
                }

                // If we are at 0 (beginning) when we press back we want to go to the end
                if(currentIndex == 0)
                {
                    // Set to arr.size() so the decrement below lands on the last entry, 26
                    // becoming 25.
                    currentIndex = arr.size();
                }

                currentIndex--;
                try
                {
                    imageView.setImageResource(arr.get(currentIndex));
                    mediaPlayer=MediaPlayer.create(getContext(), soundIds[currentIndex]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation);
                    wordLabel.setText(name[currentIndex]);
                }
                catch(Exception e)
                {

                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {

                    // Replays the sound of the letter on screen, one before currentIndex while
                    // autoplay is on, without changing the index, the image or the label.
                    mediaPlayer=MediaPlayer.create(getContext(),soundIds[MainActivity.slideshowRunning ? currentIndex - 1 : currentIndex]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }
                catch (Exception e)
                {

                }
            }
        });



        return  v;
    }

}
