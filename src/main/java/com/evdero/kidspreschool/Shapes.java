/*
 * Shapes screen: shows one of nine shapes at a time as a picture, a name in a custom font and a
 * spoken sound. Next and previous wrap around, tapping the picture replays the sound, and play
 * starts an autoplay slideshow. The drawables in arr, name and shapeSounds are parallel and read
 * through the single index field. Autoplay is posted through MainActivity's static handler and
 * task and sets slideshowRunning, so navigation in MainActivity can cancel it and next or previous
 * can stop it here. Each sound gets its own MediaPlayer, which releases itself when the sound
 * ends.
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

public class Shapes extends Fragment {
    private Button playButton,previousButton,nextButton;
    private ImageView imageView;
    private TextView label;
    /**
     * index is the shared position: from 0 to arr.size()-1 when stepping by hand, and equal to
     * arr.size() once autoplay has shown the last shape.
     */
    private int index=0,cursor=0;
    private ArrayList<Integer> arr=new ArrayList<>();
    /**
     * name and shapeSounds must keep arr's order and length, because one index reads all three.
     */
    String[] name={"Circle","Triangle","Square","Hexagon","Octagon","Oval","Pentagon","Rectangle","Star"};
    Integer[] shapeSounds={R.raw.circle,R.raw.triangle,R.raw.square,R.raw.hexagon,R.raw.octagon,R.raw.oval,R.raw.pentagon,R.raw.recatngle,R.raw.star};
    private Animation animation1;
    MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_body,container,false);

        MainActivity.toolbar.setTitle("Shapes");
        label=rootView.findViewById(R.id.textView);
        imageView=rootView.findViewById(R.id.imageView);
        // One animation object is reused for every shape change.
        animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.anm);
        playButton=rootView.findViewById(R.id.button4);
        previousButton=rootView.findViewById(R.id.button8);
        nextButton=rootView.findViewById(R.id.button7);

        // Cleared before filling because the same instance may build its view again after coming
        // back from the back stack.
        arr.clear();
        arr.add(R.drawable.circlep);
        arr.add(R.drawable.trianglep);
        arr.add(R.drawable.squarep);
        arr.add(R.drawable.hexagonp);
        arr.add(R.drawable.octagonp);
        arr.add(R.drawable.ovalp);
        arr.add(R.drawable.pentagonp);
        arr.add(R.drawable.rectanglep);
        arr.add(R.drawable.starp);

        // The shape at index is shown and spoken as soon as the view is created.
        mediaPlayer= MediaPlayer.create(getContext(),shapeSounds[index]);
        // Each player releases itself when its sound finishes; the field is only replaced
        // afterwards, never played again.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
        imageView.setImageResource(arr.get(index));
        label.setText(name[index]);
        imageView.startAnimation(animation1);

        // requireNonNull throws if the fragment is not attached to a context.
        Typeface typeface = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "PTC55F.ttf");
        label.setTypeface(typeface);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // During autoplay index is one past the shape on screen, so one is subtracted;
                // after the last shape index equals arr.size() and is set to the last position.
                // Example: Circle is showing with index 1, it becomes 0, and the step below gives
                // 1, Triangle.
                if (MainActivity.slideshowRunning) {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if (index == arr.size())
                        index = arr.size() - 1;
                    else
                        index = index - 1;
                    MainActivity.slideshowRunning = false;
                    playButton.setClickable(true);
                }
                index = index + 1;
                // Wraps forward: from Star at 8, index becomes 9 and then 0, Circle.
                if(index==arr.size()) index=0;
                // Any exception while showing or playing is swallowed, and the screen keeps
                // whatever was already updated.
                try {
                    imageView.setImageResource(arr.get(index));
                    mediaPlayer = MediaPlayer.create(getContext(), shapeSounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation1);
                    label.setText(name[index]);
                } catch (Exception ignored) {

                }
            }

        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Play stays disabled while autoplay runs and is enabled again only by next or
                // previous. After the last shape the task stops reposting, but slideshowRunning
                // stays true.
                playButton.setClickable(false);
                MainActivity.slideshowRunning=true;

                // Each run shows and speaks the shape at index, moves index on by one and reposts
                // itself 2000 ms later, stopping once index reaches arr.size(). Example: started
                // while Triangle (1) is showing, it repeats Triangle at once, then shows Square 2
                // s later and so on up to Star, ending with index 9.
                MainActivity.task = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (index < arr.size()) {
                                imageView.setImageResource(arr.get(index));
                                mediaPlayer = MediaPlayer.create(getContext(), shapeSounds[index]);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                                imageView.startAnimation(animation1);
                                label.setText(name[index]);
                                index = index + 1;
                                MainActivity.handler.postDelayed(this, 2000);
                            }
                        } catch (Exception e) {}
                    }
                };
                // post runs the first step right away on the main thread, with no initial delay.
                MainActivity.handler.post(MainActivity.task);
            }

        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MainActivity.slideshowRunning)
                {
                    MainActivity.handler.removeCallbacks(MainActivity.task);
                    if(index==arr.size())
                        index=arr.size()-1;
                    else
                        index=index-1;
                    MainActivity.slideshowRunning=false;
                    playButton.setClickable(true);
                }
                // Wraps backward: from Circle at 0, index is set to 9 and then becomes 8, Star.
                // During autoplay with Square showing, index goes 3 to 2 above and then to 1 here,
                // Triangle.
                if(index==0) index=arr.size();
                index=index-1;

                try {
                    imageView.setImageResource(arr.get(index));
                    mediaPlayer= MediaPlayer.create(getContext(),shapeSounds[index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    imageView.startAnimation(animation1);
                    label.setText(name[index]);
                } catch (Exception ignored) {

                }
            }

        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // During autoplay, and after it, index already points past the shape on
                    // screen, so one is taken off.
                    mediaPlayer= MediaPlayer.create(getContext(),shapeSounds[MainActivity.slideshowRunning ? index - 1 : index]);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception ignored) {

                }
            }
        });



        return rootView;
    }

    @Override
    public void onDestroy() {
        // onDestroy can run after the view is gone, so imageView may be null or hold a view that
        // is no longer shown.
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageDrawable(null);
        }
        arr.clear();
        name=null;
        shapeSounds=null;
        super.onDestroy();
    }
}
