/*
 * Shows the Sun and the eight planets as a picture, a spoken sound and a label. Parallel images,
 * names and sounds lists share one index. The next and previous buttons step it with wraparound,
 * the start button runs a two-second slideshow through MainActivity's static handler, task and
 * slideshowRunning fields, and a tap replays the current sound. Two animations are loaded: index 0
 * and index 6 get specialAnimation on manual steps, and the other items get the regular one.
 * onDestroy detaches the view's animation and drawable and drops the item data.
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

public class solar extends Fragment {
    private Button startButton, nextButton, prevButton;
    private ImageView imageView;
    private TextView label;
    /**
     * Between clicks this is the item on screen. During the slideshow it is one past the item
     * shown.
     */
    private int index = 0;
    private Animation animation;
    /**
     * Used when the view is first built, at index 0, and by the next and previous buttons for
     * index 0 ("Sun") and index 6 ("6 Saturn").
     */
    private Animation specialAnimation;
    MediaPlayer mediaPlayer;
    private int counter = 0;
    private ArrayList<Integer> images = new ArrayList<>();
    /**
     * Nine entries that line up with sounds and images. Every entry after the first starts with
     * its order number.
     */
    String[] names = {"Sun", "1 Mercury", "2 Venus", "3 Earth", "4 Mars", "5 Jupiter", "6 Saturn", "7 Uranus", "8 Naptune"};
    Integer[] sounds = {R.raw.p1sun, R.raw.p2mercury, R.raw.p3venus, R.raw.p4earth, R.raw.p5mars, R.raw.p6jupiter, R.raw.p7saturn, R.raw.p8uranus, R.raw.p9naptune};

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_solar, container, false);
        // Sets the title on MainActivity's static toolbar each time the view is built.
        MainActivity.toolbar.setTitle("Solar System");
        label = v.findViewById(R.id.textView);
        imageView = v.findViewById(R.id.imageView);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anl);
        specialAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anm);
        startButton = v.findViewById(R.id.button4);
        prevButton = v.findViewById(R.id.button8);
        nextButton = v.findViewById(R.id.button7);
        // Clearing keeps a rebuilt view from appending nine more entries and breaking the wrap at
        // images.size().
        images.clear();
        images.add(R.drawable.p1sun);
        images.add(R.drawable.p2mercury);
        images.add(R.drawable.p3venus);
        images.add(R.drawable.p4earth);
        images.add(R.drawable.p5mars);
        images.add(R.drawable.p6jupiter);
        images.add(R.drawable.p7saturn);
        images.add(R.drawable.p8uranus);
        images.add(R.drawable.p9neptune);

        // Speaks and shows "Sun" straight away. Each player releases itself once its sound
        // completes.
        mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        imageView.setImageResource(images.get(index));
        label.setText(names[index]);
        // Uses specialAnimation because the starting index is 0.
        imageView.startAnimation(specialAnimation);
        // requireNonNull throws if the fragment has no context.
        Typeface font = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(font);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the slideshow and moves index back to the item on screen. Example: after
                // "3 Earth" shows, index is 4. This sets it to 3, and the increment below gives 4,
                // "4 Mars".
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
                // The last entry is 8, and 8+1 = 9 equals the size, so index wraps to 0, "Sun".
                if (index == images.size())
                    index = 0;
                try {
                    imageView.setImageResource(images.get(index));
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    // clearAnimation cancels whatever animation is running before specialAnimation
                    // starts on the Sun.
                    if (index == 0) {
                        imageView.clearAnimation();
                        imageView.startAnimation(specialAnimation);
                        label.setText(names[index]);

                    } else if (index == 6) {
                        imageView.clearAnimation();
                        imageView.startAnimation(specialAnimation);
                        label.setText(names[index]);
                    } else {
                        // Every index except 0 and 6 gets the regular animation, started without
                        // clearing first.
                        imageView.startAnimation(animation);
                        label.setText(names[index]);
                    }


                } catch (Exception e) {

                }
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays unclickable until the next or previous button resets it, so only one task
                // is queued.
                startButton.setClickable(false);
                MainActivity.slideshowRunning = true;
                // Kept in a static field so the next and previous handlers can remove it from the
                // handler's queue.
                MainActivity.task = new Runnable() {
                    public void run() {
                        try {
                            // Shows items from the current index through 8, then stops reposting.
                            // index stays at 9 and slideshowRunning stays true.
                            if (index < images.size()) {
                                imageView.setImageResource(images.get(index));
                                mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                                // At index 0 the picture and label change without a new animation.
                                // Saturn gets the regular animation here, unlike on manual steps.
                                if (index != 0) {
                                    imageView.startAnimation(animation);
                                }
                                label.setText(names[index]);

                                index++;
                                // Queues the next item two seconds later.
                                MainActivity.handler.postDelayed(this, 2000);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                MainActivity.handler.post(MainActivity.task);
            }


        });
        prevButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Uses the same step-back as the next button, so the wrap below starts from the
                // item on screen.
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
                // From 0, index becomes 9 and the decrement gives 8, "8 Naptune".
                if (index == 0) {
                    index = images.size();
                }
                index--;

                try {
                    imageView.setImageResource(images.get(index));
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    // Uses the same animation choice as the next button: specialAnimation for
                    // index 0 and index 6, the regular one for the rest.
                    if (index == 0) {
                        imageView.clearAnimation();
                        imageView.startAnimation(specialAnimation);
                        label.setText(names[index]);

                    } else if (index == 6) {
                        imageView.clearAnimation();
                        imageView.startAnimation(specialAnimation);
                        label.setText(names[index]);
                    } else {
                        imageView.startAnimation(animation);
                        label.setText(names[index]);
                    }

                } catch (Exception e) {
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // During the slideshow index is one past the shown item, so index-1 is used.
                // Example: with "2 Venus" just shown, index is 3 and sounds[2] plays. After the
                // slideshow ends, index is 9, which gives sounds[8].
                try {
                    // Replays the sound of the item on screen without changing the picture or
                    // animation.
                    mediaPlayer = MediaPlayer.create(getContext(), sounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e) {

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
