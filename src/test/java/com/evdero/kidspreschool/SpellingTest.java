/*
 * Plays the spelling game opened from grid cell 10. The asked word is read from the fragment's
 * private answer field by reflection. A right answer clicks, for each letter, whichever of
 * button6, button7 and button8 shows it; three clicks on button6 stand for a wrong answer. Each
 * outcome is checked by its toast, the score text, the cleared entry text and the sound played. A
 * wrong answer is also checked by the dialog showing the missed word and its picture. randomBox is
 * sampled to show it reaches every word index.
 */
package com.evdero.kidspreschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** The spelling game, opened from the home grid's cell 10. */
@RunWith(RobolectricTestRunner.class)
public class SpellingTest {

    private MainActivity activity;
    private spelling game;

    @Before
    public void openFromTheHomeGrid() throws Exception {
        activity = App.launch().get();
        game = (spelling) App.open(activity, 10);
    }

    /** The word that the game asks for now. */
    private String word() throws Exception {
        // Reflection ties this helper to the field name answer; renaming the field breaks it with
        // NoSuchFieldException.
        Field answer = spelling.class.getDeclaredField("answer");
        answer.setAccessible(true);
        return (String) answer.get(game);
    }

    private String text(int id) {
        return App.text(activity.findViewById(R.id.frame), id);
    }

    private static boolean played(int sound) {
        for (MediaPlayer player : App.players) {
            // Searches every player since launch, because the game's sound need not be the newest
            // one.
            if (App.sound(player) == sound && player.isPlaying()) return true;
        }
        return false;
    }

    @Test
    public void rightWordScoresOneUp() throws Exception {
        assertEquals("Spellings", MainActivity.toolbar.getTitle().toString());
        for (char letter : word().toCharArray()) {
            for (int id : new int[]{R.id.button6, R.id.button7, R.id.button8}) {
                Button button = activity.findViewById(id);
                // Matches each letter against the buttons' texts and clicks the first match, once
                // per letter in word order.
                if (button.getText().toString().equals(String.valueOf(letter))) {
                    button.performClick();
                    break;
                }
            }
        }
        App.idle();
        assertEquals("Great", ShadowToast.getTextOfLatestToast());
        assertEquals("Score 1", text(R.id.textView3));
        assertEquals("", text(R.id.textView2));
        assertTrue(played(R.raw.right));
    }

    @Test
    public void wrongWordShowsTheMissedWordAndScoresOneDown() throws Exception {
        String missed = word();
        // Read before answering, since the dialog must show this same picture.
        int picture = App.picture(activity.findViewById(R.id.imageView));
        // Three clicks of the same button fill the answer with one repeated letter, which this
        // test relies on being wrong.
        for (int i = 0; i < 3; i++) activity.findViewById(R.id.button6).performClick();
        App.idle();

        // The dialog is found by the DIALOG tag it was shown with.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG");
        assertEquals(" Oh, No!", shadowOf(dialog.getDialog()).getTitle().toString());
        View shown = dialog.getView();
        assertEquals(missed, App.text(shown, R.id.tv1));
        assertEquals(picture, App.picture((ImageView) shown.findViewById(R.id.im1)));
        assertEquals("Score -1", text(R.id.textView3));
        assertEquals("", text(R.id.textView2));
        assertEquals("Wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(played(R.raw.wrong));
    }

    @Test
    public void randomBoxReachesEveryWord() {
        Set<Integer> drawn = new HashSet<>();
        // 5000 draws over 49 values: a given value is missed with odds of about (48/49)^5000, near
        // e^-103, so the set fills.
        for (int i = 0; i < 5000; i++) drawn.add(spelling.randomBox());
        // Exactly 49 distinct values, all of 0 to 48 present, so no draw falls outside that range.
        assertEquals(49, drawn.size());
        for (int i = 0; i < 49; i++) assertTrue(drawn.contains(i));
    }
}
