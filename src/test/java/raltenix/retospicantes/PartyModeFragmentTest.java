/*
 * Tests party mode. Players are added on the selection screen, then next, speak and lifecycle
 * changes are exercised. A card is checked by rebuilding every card the party phrases could make
 * with each name. Speech is checked against the text the card shows.
 */
package raltenix.retospicantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static raltenix.retospicantes.MainActivityTest.assertAdShownOnPress;
import static raltenix.retospicantes.MainActivityTest.screen;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class PartyModeFragmentTest {

    /**
     * Kept so tests can pause, resume and recreate the same activity after play.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Adds the players on the selection screen and plays. */
    private void play(String... names) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.party_mode).performClick();
        screen(activity);
        for (String name : names) {
            ((EditText) activity.findViewById(R.id.new_player)).setText(name);
            activity.findViewById(R.id.add_player).performClick();
        }
        activity.findViewById(R.id.play).performClick();
        screen(activity);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> array(int id) {
        return MainActivityTest.array(activity, id);
    }

    /** What speak should say for the card on screen: who answers, then the phrase, lower case. */
    private String card() {
        // Replaces the dots after the name with a space, e.g. "ANA..." and phrase P give "ana " +
        // P lower-cased.
        return (text(R.id.who).replace("...", " ") + text(R.id.phrase)).toLowerCase();
    }

    /** The player or extra name that the card is about, from the party phrase it was made of. */
    private String subject(String card) {
        // Upper case to match names as the selection screen stores them, plus the extra_players
        // names.
        List<String> subjects = new ArrayList<>(Arrays.asList("ANA", "BOB"));
        subjects.addAll(array(R.array.extra_players));
        for (String phrase : array(R.array.phrases_party)) {
            for (String subject : subjects) {
                // A "?" in a party phrase is replaced by the name; without one, the name is
                // appended after a space. For example, "a ? b" with BOB gives "a BOB b", and "a b"
                // gives "a b BOB".
                String made = phrase.contains("?") ? phrase.replace("?", subject) : phrase + " " + subject;
                if (made.equals(card)) {
                    return subject;
                }
            }
        }
        // No phrase and name combination equals the card, so the card came from elsewhere.
        throw new AssertionError("not a party card: " + card);
    }

    private String spoken() {
        activity.findViewById(R.id.speak).performClick();
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void cardsNameASubjectAndAnotherPlayerAnswers() {
        play("Ana", "Bob");
        // Checks six cards. The sixth, at press 5, must come from phrases_both, and each earlier
        // card must name someone other than the player who answers.
        for (int press = 0; press <= 5; press++) {
            if (press > 0) {
                activity.findViewById(R.id.next).performClick();
            }
            String who = text(R.id.who);
            assertTrue(who.equals("ANA...") || who.equals("BOB..."));
            if (press == 5) {
                assertTrue(array(R.array.phrases_both).contains(text(R.id.phrase)));
            } else {
                assertNotEquals(subject(text(R.id.phrase)) + "...", who);
            }
            // Speak must say exactly the answering player and then the phrase, in lower case.
            assertEquals(card(), spoken());
        }
    }

    @Test
    public void withOnePlayerNobodyAnswers() {
        play("Ana");
        // A single player leaves no one else to answer, so the who view is hidden. subject still
        // throws if the phrase is not a party card.
        assertEquals(View.GONE, activity.findViewById(R.id.who).getVisibility());
        subject(text(R.id.phrase));
    }

    @Test
    public void showsTheInterstitialAfterTheEleventhPress() {
        play("Ana", "Bob");
        // With two players the ad comes on press 11, two presses sooner than in couple mode.
        assertAdShownOnPress(activity, 11);
    }

    @Test
    public void speechStopsOnPauseAndWorksAfterResume() {
        play("Ana", "Bob");
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        controller.pause();
        // Pausing must stop the engine. After resume, speak must still say the current card, and
        // the engine made at play must not have been shut down.
        assertTrue(shadowOf(engine).isStopped());
        controller.resume();
        assertEquals(card(), spoken());
        assertFalse(shadowOf(engine).isShutdown());
    }

    @Test
    public void rotationKeepsTheScreenAndThePlayers() {
        play("Ana", "Bob");
        // recreate destroys and rebuilds the activity the way a rotation does. The new activity
        // must reopen party mode with the players kept, so who is visible and names one of them.
        activity = controller.recreate().get();
        assertTrue(screen(activity) instanceof PartyModeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.who).getVisibility());
        assertTrue(text(R.id.who).equals("ANA...") || text(R.id.who).equals("BOB..."));
    }
}
