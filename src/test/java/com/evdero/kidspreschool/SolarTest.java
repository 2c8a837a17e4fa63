/*
 * Steps through the Solar System slideshow, grid cell 7, and checks which kind of animation each
 * step starts on the picture. From the Sun at index 0, five nexts fade and the sixth, to index 6,
 * rotates. Previous fades back to index 5, four more reach index 1, and the last reaches the Sun,
 * which rotates.
 */
package com.evdero.kidspreschool;

import static org.junit.Assert.assertEquals;

import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Solar System: Next and Previous give the Sun and Saturn their own animation. */
@RunWith(RobolectricTestRunner.class)
public class SolarTest {

    private MainActivity activity;

    /** Taps the button and gives the kind of animation that the picture starts. */
    private Class<?> animationAfter(int button) {
        activity.findViewById(button).performClick();
        // The animation is read before the looper runs, while it is still set on the view.
        Class<?> kind = activity.findViewById(R.id.imageView).getAnimation().getClass();
        App.idle();
        return kind;
    }

    @Test
    public void sunAndSaturnGetTheirOwnAnimation() throws Exception {
        activity = App.launch().get();
        App.open(activity, 7);
        for (int i = 1; i <= 5; i++) {
            assertEquals(AlphaAnimation.class, animationAfter(R.id.button7));
        }
        assertEquals(RotateAnimation.class, animationAfter(R.id.button7));
        assertEquals(AlphaAnimation.class, animationAfter(R.id.button8));
        for (int i = 0; i < 4; i++) {
            animationAfter(R.id.button8);
        }
        assertEquals(RotateAnimation.class, animationAfter(R.id.button8));
        assertEquals("Sun", App.text(activity.findViewById(R.id.frame), R.id.textView));
    }
}
