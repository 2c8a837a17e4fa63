/*
 * Runs the same slideshow checks once for each of eleven home grid cells. Cell 10, the spelling
 * game, is left out. Each row gives the cell position, toolbar title, item count, and the names,
 * pictures and sounds of the first, second and last items. Before each test a fresh launch opens
 * the cell. On screen, button7 steps to the next item, button8 to the previous one, button4 starts
 * a run that shows a new item every 2000 ms, and tapping the picture replays the sound.
 * assertShows checks the newest player, so it must come right after the action that created it.
 */
package com.evdero.kidspreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTypeface;

import java.util.Arrays;
import java.util.List;

/** Each of the eleven slideshows, opened from the home grid as the app opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SlideshowTest {

    /**
     * Each run is labelled by its title, such as Animals.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        // Row fields in constructor order: position, title, count, first name, picture and sound,
        // second name, then last name, picture and sound.
        return Arrays.asList(new Object[][]{
                {0, "Alphabets", 26, "Apple", R.drawable.a, R.raw.a, "Bag", "Zebra", R.drawable.z, R.raw.z},
                {1, "Animals", 16, "Cat", R.drawable.cat, R.raw.cat, "Cow", "Zebra", R.drawable.zebral, R.raw.zebra},
                {2, "Body Parts", 20, "Head", R.drawable.head, R.raw.head, "Forehead", "Back", R.drawable.back, R.raw.back},
                {3, "Color", 11, "Blue", R.drawable.blue, R.raw.blue, "Brown", "Yellow", R.drawable.yellow, R.raw.yellow},
                {4, "Months", 12, "January", R.drawable.month_1, R.raw.jan, "February", "December", R.drawable.month_12, R.raw.dec},
                {5, "Days", 7, "Monday", R.drawable.mon, R.raw.mon, "Tuesday", "Sunday", R.drawable.sun, R.raw.sun},
                {6, "Numbers", 20, "One", R.drawable.num1, R.raw.sd1, "Two", "Twenty", R.drawable.num20, R.raw.sd20},
                {7, "Solar System", 9, "Sun", R.drawable.p1sun, R.raw.p1sun, "1 Mercury", "8 Naptune", R.drawable.p9neptune, R.raw.p9naptune},
                {8, "Shapes", 9, "Circle", R.drawable.circlep, R.raw.circle, "Triangle", "Star", R.drawable.starp, R.raw.star},
                {9, "Vehicles", 9, "Car", R.drawable.greencr, R.raw.car, "Bus", "Truck", R.drawable.truck, R.raw.truck},
                {11, "Person", 14, "Architect", R.drawable.architect, R.raw.architect, "Dentist", "Teacher", R.drawable.teacher, R.raw.teacher},
        });
    }

    private final int position;
    private final String title;
    /**
     * Number of items in the show; play timings in the tests are multiples of 2000 ms based on it.
     */
    private final int count;
    private final String firstName;
    private final int firstPicture;
    private final int firstSound;
    private final String secondName;
    private final String lastName;
    private final int lastPicture;
    private final int lastSound;
    private MainActivity activity;

    public SlideshowTest(int position, String title, int count, String firstName, int firstPicture, int firstSound,
                         String secondName, String lastName, int lastPicture, int lastSound) {
        this.position = position;
        this.title = title;
        this.count = count;
        this.firstName = firstName;
        this.firstPicture = firstPicture;
        this.firstSound = firstSound;
        this.secondName = secondName;
        this.lastName = lastName;
        this.lastPicture = lastPicture;
        this.lastSound = lastSound;
    }

    @Before
    public void openFromTheHomeGrid() throws Exception {
        activity = App.launch().get();
        App.open(activity, position);
    }

    private String name() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    /** The item on screen is this one: its name, its picture, and its sound playing. */
    private void assertShows(String name, int picture, int sound) {
        assertEquals(name, name());
        assertEquals(picture, App.picture(activity.findViewById(R.id.imageView)));
        // The newest player must be the one for the item now shown.
        MediaPlayer player = App.lastPlayer();
        assertEquals(sound, App.sound(player));
        assertTrue(player.isPlaying());
    }

    @Test
    public void opensOnTheFirstItemAndItsPictureReplaysTheSound() {
        assertEquals(title, MainActivity.toolbar.getTitle().toString());
        assertShows(firstName, firstPicture, firstSound);
        TextView label = activity.findViewById(R.id.textView);
        // Robolectric's ShadowTypeface records the family name the label's typeface was created
        // from, here the font file's name.
        assertEquals("PTC55F.ttf", ((ShadowTypeface) Shadow.extract(label.getTypeface())).getFontDescription().getFamilyName());

        assertPictureReplays(firstName, firstPicture, firstSound);
    }

    /** Taps the picture: a new player plays the sound of the item on screen. */
    private void assertPictureReplays(String name, int picture, int sound) {
        int played = App.players.size();
        App.tap(activity, R.id.imageView);
        // Exactly one new player per tap: the replay creates a fresh MediaPlayer rather than
        // restarting an old one.
        assertEquals(played + 1, App.players.size());
        assertShows(name, picture, sound);
    }

    @Test
    public void pictureReplaysTheItemOnScreenDuringAndAfterPlay() {
        App.tap(activity, R.id.button4);
        assertPictureReplays(firstName, firstPicture, firstSound);
        // 2000 ms times count, for example 26 × 2000 = 52000 ms for Alphabets, which is more than
        // the 25 steps (50000 ms) needed to reach the last item.
        App.advance(2000L * count);
        // Even after the run ends, the picture replays the last item, not the first.
        assertPictureReplays(lastName, lastPicture, lastSound);
    }

    @Test
    public void eachSoundIsReleasedOnceItHasPlayed() {
        // Players created from here on report 1000 ms of media, so each one's playback completes
        // within the advance below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Leaves and reopens the screen so the opening sound is also created with the 1000 ms
        // length.
        activity.onBackPressed();
        App.idle();
        int before = App.players.size();
        App.open(activity, position);
        for (int button : new int[]{R.id.button7, R.id.button8, R.id.imageView, R.id.button4}) {
            App.tap(activity, button);
        }
        App.advance(1000);
        // The first five players made since reopening must all reach END, meaning each was
        // released once its sound completed.
        for (MediaPlayer player : App.players.subList(before, before + 5)) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void aViewRebuiltFromTheBackStackKeepsItsItemsInStep() {
        // The about item replaces the slideshow, and the immediate pop rebuilds its view from the
        // back stack; previous must still land on the last item, so the rebuilt view and the item
        // position agree.
        App.menu(R.id.actionb);
        activity.getSupportFragmentManager().popBackStackImmediate();
        App.tap(activity, R.id.button8);
        assertShows(lastName, lastPicture, lastSound);
    }

    @Test
    public void previousWrapsToTheLastAndNextWrapsToTheFirst() {
        // From the first item, previous wraps to the last.
        App.tap(activity, R.id.button8);
        assertShows(lastName, lastPicture, lastSound);
        App.tap(activity, R.id.button7);
        assertShows(firstName, firstPicture, firstSound);
    }

    @Test
    public void playShowsEachItemEvery2000msUpToTheLast() {
        App.tap(activity, R.id.button4);
        assertEquals(firstName, name());
        // While a run is going, the play button takes no taps.
        assertFalse(activity.findViewById(R.id.button4).isClickable());
        App.advance(2000);
        assertEquals(secondName, name());
        // count - 2 more steps reach the last item; for Days, 1 + 5 = 6 steps after Monday end on
        // Sunday.
        App.advance(2000L * (count - 2));
        assertShows(lastName, lastPicture, lastSound);
        // The run stops on the last item instead of wrapping around or posting more steps.
        App.assertNothingPlaysOn();

        // Next after the last item of a finished run wraps to the first.
        App.tap(activity, R.id.button7);
        assertShows(firstName, firstPicture, firstSound);
        assertTrue(activity.findViewById(R.id.button4).isClickable());
    }

    @Test
    public void nextAndPreviousStopPlayAndStepFromTheItemOnScreen() {
        App.tap(activity, R.id.button4);
        App.advance(2000);
        // After 2000 ms the second item shows; previous stops the run and steps back from it to
        // the first item.
        App.tap(activity, R.id.button8);
        assertShows(firstName, firstPicture, firstSound);
        // Another 6000 ms with no change proves that no step is still posted.
        App.advance(6000);
        assertEquals(firstName, name());
        assertTrue(activity.findViewById(R.id.button4).isClickable());

        App.tap(activity, R.id.button4);
        // Next, pressed right after play starts, steps from the first item to the second and stops
        // the run.
        App.tap(activity, R.id.button7);
        assertEquals(secondName, name());
        App.advance(6000);
        assertEquals(secondName, name());
        assertTrue(activity.findViewById(R.id.button4).isClickable());
    }
}
