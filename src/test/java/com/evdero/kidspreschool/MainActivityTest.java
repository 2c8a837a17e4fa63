/*
 * Drives MainActivity through App's helpers: grid cells, Back, the toolbar's sound, about and home
 * items, recreation, and pause and resume. Each test begins with App.launch, which resets the
 * shared static state. It then acts, idles the looper, and asserts on the fragment in the frame,
 * the static toolbar's title, the music stream's mute state, toasts or the exit dialog. Tests that
 * start a slideshow use button4, then App.assertNothingPlaysOn to prove that leaving stopped it.
 */
package com.evdero.kidspreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The home grid, the toolbar menu, Back and the music, each run from MainActivity as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String title() {
        return MainActivity.toolbar.getTitle().toString();
    }

    @Test
    public void eachGridCellOpensItsScreenOnTheBackStackAndTheyOutliveTwoRotations() throws Exception {
        ActivityController<MainActivity> controller = App.launch();
        MainActivity activity = controller.get();
        // Index i matches grid position i; the spelling screen's title reads Spellings while its
        // grid cell reads Spelling.
        Class<?>[] screens = {abc.class, animal.class, body.class, color.class, month.class, days.class,
                number.class, solar.class, Shapes.class, vehicles.class, spelling.class, person.class};
        String[] titles = {"Alphabets", "Animals", "Body Parts", "Color", "Months", "Days", "Numbers",
                "Solar System", "Shapes", "Vehicles", "Spellings", "Person"};
        for (int i = 0; i < screens.length; i++) {
            Fragment screen = App.open(activity, i);
            assertSame(screens[i], screen.getClass());
            assertEquals(titles[i], title());
            // The count rises by one per open-and-Back round, for example 3 after the third open,
            // so each round leaves one more entry; this line pins that growth.
            assertEquals(i + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
            activity.onBackPressed();
            App.idle();
        }
        // Two recreations in a row: what the first one restores must survive the second, and the
        // frame must come back on the home grid, where the last Back left it.
        controller.recreate();
        controller.recreate();
        assertSame(Manifrg.class, App.screen(controller.get()).getClass());
    }

    @Test
    public void homeGridRebuiltFromTheBackStackKeepsTwelveCells() throws Exception {
        MainActivity activity = App.launch().get();
        App.open(activity, 1);
        // Pops synchronously, so the grid's view is rebuilt from the back stack before its adapter
        // count is read.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(12, ((GridView) activity.findViewById(R.id.grid)).getAdapter().getCount());
    }

    @Test
    public void recreatingMidSlideshowStopsItReleasesTheMusicAndUnmutes() throws Exception {
        ActivityController<MainActivity> controller = App.launch();
        MainActivity old = controller.get();
        // Cell 4 is Months; button4 starts its slideshow and the sound item mutes the music, so
        // recreation happens mid-run while muted.
        App.open(old, 4);
        App.tap(old, R.id.button4);
        App.menu(R.id.sound);
        controller.recreate();
        // END is the shadow's state after release, so the old activity's music player must be
        // released when it is destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old.player).getState());
        AudioManager audio = (AudioManager) old.getSystemService(Context.AUDIO_SERVICE);
        // The music stream is unmuted on the way out, so muting does not outlast the activity.
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        MainActivity activity = controller.get();
        // In the new activity, button7 on Alphabets steps from Apple to Bag, showing the slideshow
        // still steps normally after recreation.
        App.open(activity, 0);
        App.tap(activity, R.id.button7);
        assertEquals("Bag", App.text(activity.findViewById(R.id.frame), R.id.textView));
    }

    @Test
    public void soundItemMutesAndUnmutesTheMusicStream() throws Exception {
        MainActivity activity = App.launch().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Kept so its icon can be checked after each toggle.
        MenuItem sound = MainActivity.toolbar.getMenu().findItem(R.id.sound);

        App.menu(R.id.sound);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Each toggle flips both the stream's mute state and the icon: soundn while muted, soundon
        // after unmuting.
        assertEquals(R.drawable.soundn, shadowOf(sound.getIcon()).getCreatedFromResId());

        App.menu(R.id.sound);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.soundon, shadowOf(sound.getIcon()).getCreatedFromResId());
    }

    @Test
    public void aboutItemStopsTheSlideshowAndOpensAbout() throws Exception {
        MainActivity activity = App.launch().get();
        App.open(activity, 0);
        // Starts the Alphabets run, so the about item has a slideshow to stop.
        App.tap(activity, R.id.button4);

        App.menu(R.id.actionb);
        assertSame(about.class, App.screen(activity).getClass());
        assertEquals("About", title());
        App.assertNothingPlaysOn();
    }

    @Test
    public void backAndHomeStopARunningSlideshow() throws Exception {
        MainActivity activity = App.launch().get();
        // The same check for two ways out, Back and the home item, each on a freshly opened and
        // started Alphabets slideshow.
        for (Runnable leave : new Runnable[]{activity::onBackPressed, () -> App.menu(R.id.home)}) {
            App.open(activity, 0);
            App.tap(activity, R.id.button4);
            leave.run();
            App.idle();
            App.assertNothingPlaysOn();
        }
    }

    @Test
    public void homeItemOpensTheGridOrSaysItIsThere() throws Exception {
        MainActivity activity = App.launch().get();
        App.open(activity, 3);

        App.menu(R.id.home);
        assertSame(Manifrg.class, App.screen(activity).getClass());
        assertEquals("Home", title());

        App.menu(R.id.home);
        // A second home press while the grid already shows only gives a toast.
        assertEquals("Already in Main Page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesHomeThenAsksBeforeQuitting() throws Exception {
        MainActivity activity = App.launch().get();
        App.open(activity, 5);
        activity.onBackPressed();
        App.idle();
        // The first Back from a screen returns to the home grid; the second Back, on the grid,
        // asks before quitting.
        assertSame(Manifrg.class, App.screen(activity).getClass());

        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        assertEquals("Do you really wish to quit?", shadowOf(exit).getMessage().toString());
        // Not cancelable, so only one of its buttons can close it.
        assertFalse(shadowOf(exit).isCancelable());
        // The positive button closes the dialog and leaves the activity running; the negative
        // button further down is the one that finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        App.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicPausesWithTheActivityAndPlaysOnResume() throws Exception {
        ActivityController<MainActivity> controller = App.launch();
        controller.pause();
        // Pausing the activity pauses the music, and resuming starts it again.
        assertFalse(controller.get().player.isPlaying());
        controller.resume();
        assertTrue(controller.get().player.isPlaying());
    }

    @Test
    public void myListAdapterShowsARowPerTitle() throws Exception {
        MainActivity activity = App.launch().get();
        ListView list = new ListView(activity);
        // Two titles and two drawables, paired by index.
        list.setAdapter(new MyListAdapter(activity, new ArrayList<>(Arrays.asList("Cat", "Dog")),
                new ArrayList<>(Arrays.asList(R.drawable.cat, R.drawable.dog))));
        // Measures and lays the list out at 480 by 800 so that it asks its adapter for rows; a
        // list that is never laid out has no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("Dog", App.text(list.getChildAt(1), R.id.textView1));
        assertEquals(R.drawable.dog, App.picture(list.getChildAt(1).findViewById(R.id.cImageView1)));
    }
}
