/*
 * Checks the whole start path. After App.launch, the splash activity must be finishing and the
 * toolbar must read Home. The home grid's adapter must hold twelve cells whose titles and icons
 * match the two lists position by position. MainActivity's own player must be loaded with the
 * background music resource and be playing on a loop.
 */
package com.evdero.kidspreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The app's start, as the README runs it: the launcher opens splsh, which gives way to the home grid. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensHomeGridWithMusic() throws Exception {
        MainActivity activity = App.launch().get();
        // isFinishing is only true once the splash activity has called finish after starting
        // MainActivity.
        assertTrue(App.splash.get().isFinishing());
        assertEquals("Home", MainActivity.toolbar.getTitle().toString());

        List<String> titles = Arrays.asList("Alphabets", "Animals", "Body Parts", "Color", "Months", "Days",
                "Numbers", "Solar System", "Shapes", "Vehicles", "Spelling", "Person");
        int[] icons = {R.drawable.a, R.drawable.cow, R.drawable.hair, R.drawable.blue, R.drawable.month_1,
                R.drawable.mon, R.drawable.num10, R.drawable.p1sun, R.drawable.trianglep, R.drawable.tractor,
                R.drawable.htt, R.drawable.men};
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(12, grid.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            // No recycled view is passed, so each cell is a fresh inflation that shows its own
            // title and icon.
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(titles.get(i), App.text(cell, R.id.texView));
            assertEquals(icons[i], App.picture(cell.findViewById(R.id.imgView)));
        }
        System.out.println("MainActivity opened on the home grid: " + MainActivity.toolbar.getTitle() + " " + titles);

        // Read from MainActivity's player field rather than App.players, so the music is checked
        // on the player the activity keeps.
        assertEquals(R.raw.bmsc, App.sound(activity.player));
        assertTrue(activity.player.isPlaying() && activity.player.isLooping());
    }
}
