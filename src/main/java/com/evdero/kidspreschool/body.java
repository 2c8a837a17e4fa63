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
 * Body-parts slideshow with the same controls as the alphabet screen. Image, word and sound share
 * one index, so arr, name and soundIds must each keep 20 entries in step.
 */
public class body extends Fragment {
    private TextView wordLabel;
    private ImageView imageView;
    private Button previousButton;
    private Button nextButton;
    private Button autoPlayButton;
    /**
     * In 0..19 while browsing by hand. Autoplay leaves it one ahead of the shown entry, and equal
     * to 20 after the last one.
     */
    private int currentIndex = 0;
    private int counter = 0;

    private Animation animation;
    MediaPlayer mediaPlayer;
    private ArrayList<Integer> arr = new ArrayList<>();

    String[] name = {"Head","Forehead","Eye","Eyelashes","Eyebrow","Ear","Nose","Mouth", "Lips","Teeth","Toung",
    "Neck","Chest","Shoulder","Hand","Finger","Leg","knee","Foot","Back"

    };
    Integer[] soundIds = {R.raw.head,R.raw.forehead, R.raw.eye,R.raw.eyelashes,R.raw.eyebrow,R.raw.ear,R.raw.noes,
            R.raw.mouth, R.raw.lips,R.raw.teeth,R.raw.toung,R.raw.neck, R.raw.chest,R.raw.shoulder,R.raw.hand,R.raw.finger,
    R.raw.leg, R.raw.knee,R.raw.foot, R.raw.back

    };
    public body() {
        // Required empty public constructor
    }

    /**
     * No arguments are passed; the slideshow begins at index 0.
     */
    public static body newInstance(){
        return new body();
    }
    /**
     * imageView is null when the instance was restored onto the back stack without a view. Once
     * this runs, name and soundIds are null and must not be indexed again.
     */
    @Override
    public void onDestroy() {
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageDrawable(null);
        }
        arr.clear();
        name =null;
        soundIds=null;
        super.onDestroy();
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the alphabet layout, so textView, imageView, button4, button7 and button8 must
        // exist in fragment_abc.
        final View v =  inflater.inflate(R.layout.fragment_abc, container, false);

        MainActivity.toolbar.setTitle("Body Parts");
        wordLabel=v.findViewById(R.id.textView);
        imageView=v.findViewById(R.id.imageView);
        animation= AnimationUtils.loadAnimation(getContext(),R.anim.fade);
        autoPlayButton=v.findViewById(R.id.button4);
        previousButton=v.findViewById(R.id.button8);
        nextButton=v.findViewById(R.id.button7);


        // fill array with slideshow images
        arr.clear();
        arr.add(R.drawable.head);
        arr.add(R.drawable.forehead);
        arr.add(R.drawable.eye);
        arr.add(R.drawable.eyelashes);
        arr.add(R.drawable.eyebroww);
        arr.add(R.drawable.ear);
        arr.add(R.drawable.noes);
        arr.add(R.drawable.mouth);
        arr.add(R.drawable.lips);
        arr.add(R.drawable.teeth);
        arr.add(R.drawable.toung);
        arr.add(R.drawable.neck);
        arr.add(R.drawable.chest);
        arr.add(R.drawable.shoulder);
        arr.add(R.drawable.hand);
        arr.add(R.drawable.finger);
        arr.add(R.drawable.leg);
        arr.add(R.drawable.knee);
        arr.add(R.drawable.foot);
        arr.add(R.drawable.back);


        mediaPlayer=MediaPlayer.create(getContext(), soundIds[currentIndex]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        // Set the initial shown image to being the first in the arr array.
        imageView.setImageResource(arr.get(currentIndex));
        wordLabel.setText(name[currentIndex]);
        imageView.startAnimation(animation);

        // Throws through requireNonNull if no context is attached, before getAssets is reached.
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
                        // Autoplay left currentIndex at 13 after showing 12. Moving back to 12
                        // makes the increment below show 13.
                        currentIndex = currentIndex - 1;
                    }
                    // Reset only after the index is corrected, so the autoplay button becomes
                    // usable again.
                    MainActivity.slideshowRunning = false;
                    // enable the AutoPlay button again
                    autoPlayButton.setClickable(true);
                }

                // 19 plus one gives 20, which the check below turns into 0.
                currentIndex++;

                // If the index is equal to arr.size(), then the end of the array has been reached.
                // In this case, wrap around to the beginning.
                if (currentIndex == arr.size()) {
                    currentIndex = 0;
                }
                // Errors are swallowed. The new index stands even when the image or sound did not
                // load.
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

                // Stops repeated presses from posting extra runnables that MainActivity.task could
                // no longer reference for removal.
                autoPlayButton.setClickable(false);
                // Remains true after the slideshow finishes by itself, until next or previous
                // clears it and re-enables autoplay.
                MainActivity.slideshowRunning = true;

                // Create the runnable

                MainActivity.task = new Runnable() {

                    // Begins at currentIndex, so the part already shown is repeated once before
                    // the slideshow advances.
                    @Override
                    public void run() {
                        // Check to see if finished with all the images in the array yet or not

                        try {
                            // One try covers this whole block. A failure skips the increment and
                            // the repost, which stops the slideshow on that entry.
                            if (currentIndex < arr.size()) {
                                imageView.setImageResource(arr.get(currentIndex));

                                mediaPlayer = MediaPlayer.create(getContext(), soundIds[currentIndex]);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();

                                imageView.startAnimation(animation);
                                wordLabel.setText(name[currentIndex]);
                                currentIndex++;

                                // Slideshow refreshes every 2 seconds
                                MainActivity.handler.postDelayed(this, 2000);
                            }
                        } catch (Exception e) {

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
                        // Takes back autoplay's extra increment, so the decrement below shows the
                        // part before the visible one.
                        currentIndex = currentIndex - 1;
                    }
                    MainActivity.slideshowRunning = false;

                    // enable the AutoPlay button again

                    autoPlayButton.setClickable(true);
                }

                // If we are at 0 (beginning) when we press back we want to go to the end
                if(currentIndex == 0)
                {
                    // Setting 20 here gives 19 after the decrement, the last part in the list.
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
            public void onClick(View view) {
                try
                {

                    // Sound replay only; the index, image and label are left unchanged.
                    mediaPlayer=MediaPlayer.create(getContext(),soundIds[MainActivity.slideshowRunning ? currentIndex - 1 : currentIndex]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                }
                catch (Exception e)
                {

                }
            }
        });

        return v;
    }


}
