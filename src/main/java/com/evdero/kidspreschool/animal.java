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
 * Animal slideshow with the same navigation as the alphabet screen. arr, name and soundIds are all
 * read with one index, so each must hold 16 entries.
 */
public class animal extends Fragment {
    private TextView wordLabel;
    private ImageView imageView;
    private Button previousButton;
    private Button nextButton;
    private Button autoPlayButton;
    /**
     * Manual browsing keeps this in 0..15. Autoplay leaves it one past the shown entry, and at 16
     * once it has finished.
     */
    private int currentIndex = 0;
    private int counter = 0;

    private Animation animation;
    MediaPlayer mediaPlayer;
    private ArrayList<Integer> arr = new ArrayList<>();

    String[] name ={"Cat","Cow","Dog","Elephant","Frog","Horse","Jaguar","Lion","Monkey","Mouse","Pig","Rabbit","Sheep",
            "Tiger","Wolf","Zebra"
    };
    Integer[] soundIds= {R.raw.cat,R.raw.cow,R.raw.dog,R.raw.elephant,R.raw.frog,R.raw.horse,R.raw.jaguar,R.raw.lion,
            R.raw.monkey,R.raw.mouse,R.raw.pig,R.raw.rabbit,R.raw.sheep,R.raw.tigger,R.raw.wolf,R.raw.zebra

    };

    public animal() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the screen always opens on index 0.
     */
    public static animal newInstance(){
        return new animal();
    }

    /**
     * imageView is null here when the instance was restored onto the back stack and never got a
     * view. After this, name and soundIds are null, so nothing may index them.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v =  inflater.inflate(R.layout.fragment_animal, container, false);

        MainActivity.toolbar.setTitle("Animals");
        wordLabel=v.findViewById(R.id.textView);
        imageView=v.findViewById(R.id.imageView);
        animation= AnimationUtils.loadAnimation(getContext(),R.anim.an3);
        autoPlayButton= v.findViewById(R.id.button4);
        previousButton= v.findViewById(R.id.button8);
        nextButton= v.findViewById(R.id.button7);


        // fill array with slideshow images
        arr.clear();
        arr.add(R.drawable.cat);
        arr.add(R.drawable.cow);
        arr.add(R.drawable.dog);
        arr.add(R.drawable.elephant);
        arr.add(R.drawable.frog);
        arr.add(R.drawable.horse);
        arr.add(R.drawable.jaguar);
        arr.add(R.drawable.lion);
        arr.add(R.drawable.monkey);
        arr.add(R.drawable.mouse);
        arr.add(R.drawable.pig);
        arr.add(R.drawable.rabit);
        arr.add(R.drawable.shp);
        arr.add(R.drawable.tigerr);
        arr.add(R.drawable.wolf);
        arr.add(R.drawable.zebral);

        mediaPlayer=MediaPlayer.create(getContext(), soundIds[currentIndex]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        // Set the initial shown image to being the first in the arr array.
        imageView.setImageResource(arr.get(currentIndex));
        wordLabel.setText(name[currentIndex]);
        imageView.startAnimation(animation);

        // requireNonNull throws when the fragment has no context, rather than passing null on to
        // getAssets.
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
                        // Autoplay showed index 9 and left currentIndex at 10. Stepping back to 9
                        // lets the increment below show 10.
                        currentIndex = currentIndex - 1;
                    }
                    MainActivity.slideshowRunning = false;
                    // enable the AutoPlay button again
                    autoPlayButton.setClickable(true);
                }

                currentIndex++;

                // If the index is equal to arr.size(), then the end of the array has been reached.
                // In this case, wrap around to the beginning.
                if (currentIndex == arr.size()) {
                    // From 15 the increment gives 16, which wraps here to 0.
                    currentIndex = 0;
                }
                // Failures are ignored, and the index keeps its new value either way.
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

                // One task at a time: MainActivity.task is overwritten on each press, so a second
                // posted runnable could not be removed.
                autoPlayButton.setClickable(false);
                // Stays true after the last entry until next or previous is pressed. Until then
                // the autoplay button remains unclickable.
                MainActivity.slideshowRunning = true;

                // Create the runnable
                MainActivity.task = new Runnable() {
                    // Resumes from currentIndex, so the current animal is shown again before the
                    // slideshow advances.
                    @Override
                    public void run() {
                        // Check to see if finished with all the images in the array yet or not
                        try {
                            // The try encloses the increment and postDelayed. An exception
                            // therefore ends the slideshow on that entry instead of skipping it.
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
                        }
                        catch(Exception e)
                        {}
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
                        // Removes the extra step autoplay added, so the decrement below moves one
                        // entry back from what is visible.
                        currentIndex = currentIndex - 1;
                    }
                    MainActivity.slideshowRunning = false;

                    // enable the AutoPlay button again

                    autoPlayButton.setClickable(true);
                }

                // If we are at 0 (beginning) when we press back we want to go to the end
                if(currentIndex == 0)
                {
                    // 16 here becomes 15 after the decrement, the last animal.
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

                    // Plays the current entry's sound again; the index and image stay as they are.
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
