/*
 * Launches the app through its manifest launcher intent, the way a device launcher does, and gives
 * tests small actions on the resulting MainActivity. launch must come first in every test. It
 * resets the static state that tests share: the slideshowRunning flag, the players list and the
 * shadow media settings. After a launch, every MediaPlayer the app creates is appended to players.
 * The other helpers act on views, the grid or the toolbar menu, then run the main looper so that
 * posted work and fragment transactions take effect before a test asserts.
 */
package com.evdero.kidspreschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as its launcher does, and lets the tests look at what it shows and plays. */
final class App {
    /** Every MediaPlayer that the app created since the last launch, in order. */
    static final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Controller of the launcher activity from the latest launch, kept so tests can check that it
     * finished after handing over.
     */
    static ActivityController<? extends Activity> splash;

    /** Launches the manifest's launcher activity, lets its 1200 ms pass and starts what it starts. */
    static ActivityController<MainActivity> launch() throws Exception {
        // A new process: no slideshow is posted yet.
        MainActivity.slideshowRunning = false;
        // Cleared before anything is created, so counts and lastPlayer only see players from this
        // launch.
        players.clear();
        // The device's media player: Robolectric's shadow needs to know the media's length. An hour,
        // since each loop of a looping player costs the shadow more work than the one before.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // Records each player when it is created, whether or not it is ever started, so a replay
        // that builds a new player shows up as one more entry.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Application app = RuntimeEnvironment.getApplication();
        // Takes the activity class from the manifest instead of naming it, so the test follows
        // whatever the app declares as its entry point.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Intent next = null;
        // Waits on the real clock, for at most 5000 ms in 50 ms sleeps (about 100 rounds), running
        // due looper tasks each round until the splash activity has asked to start something.
        for (long end = System.currentTimeMillis() + 5000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash screen started nothing");
        // Builds MainActivity from the exact intent the splash screen sent, extras included, and
        // takes it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    static void idle() {
        // Runs every main-looper task that is due now without moving the looper's clock, so
        // delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long millis) {
        // Moves the looper's clock forward and runs whatever falls due on the way, so a
        // slideshow's posted delays elapse instantly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets 6000 ms pass and checks that no slideshow started another sound meanwhile. */
    static void assertNothingPlaysOn() {
        int played = players.size();
        advance(6000);
        assertEquals(played, players.size());
    }

    static Fragment screen(MainActivity activity) {
        // The fragment currently in the frame container, which is the screen the user sees.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Taps the home grid's cell at this position. */
    static Fragment open(MainActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.grid);
        // Builds a fresh cell view and clicks it, which calls the grid's item click listener as a
        // real tap would; the row id is 0.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        idle();
        return screen(activity);
    }

    /** Picks this item of the toolbar's menu. */
    static void menu(int id) {
        // Runs the item's action as if the user chose it, then idles so any fragment transaction
        // it commits takes place.
        MainActivity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int picture(ImageView view) {
        // Robolectric's shadow records the resource id a drawable was loaded from, so pictures
        // compare as ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static MediaPlayer lastPlayer() {
        // Throws when no player has been created since the last launch.
        return players.get(players.size() - 1);
    }

    static int sound(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }
}
