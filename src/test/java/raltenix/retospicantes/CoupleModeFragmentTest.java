/*
 * Robolectric tests of the couple mode screen, opened from the menu through the static helpers in
 * MainActivityTest. One test presses next many times and checks which phrase arrays each shown
 * card comes from. The other test counts interstitials.
 */
package raltenix.retospicantes;

import static org.junit.Assert.assertTrue;
import static raltenix.retospicantes.MainActivityTest.array;
import static raltenix.retospicantes.MainActivityTest.assertAdShownOnPress;
import static raltenix.retospicantes.MainActivityTest.launch;
import static raltenix.retospicantes.MainActivityTest.screen;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoupleModeFragmentTest {

    /**
     * Clicks the couple mode button on a freshly launched activity. It then calls screen so the
     * main looper idles and the fragment transaction commits before the views are looked up.
     */
    private MainActivity open() {
        MainActivity activity = launch();
        activity.findViewById(R.id.couple_mode).performClick();
        screen(activity);
        return activity;
    }

    @Test
    public void dealsSoftCardsWithoutRepeatsThenMixesInTheHardOnes() {
        MainActivity activity = open();
        TextView phrase = activity.findViewById(R.id.phrase);
        // The list is copied into an ArrayList because array returns a fixed-size Arrays.asList
        // list, which would reject addAll. The soft deck is the couple soft phrases plus the
        // shared phrases_both.
        List<String> soft = new ArrayList<>(array(activity, R.array.phrases_couple_soft));
        soft.addAll(array(activity, R.array.phrases_both));

        // The first card and the next ten are dealt before the deck heats up.
        Set<String> firstPass = new HashSet<>();
        // Press 0 is the card shown on open, so the loop checks eleven cards. Set.add returns
        // false on a repeat, so the second assertion fails if any card comes twice.
        for (int press = 0; press <= 10; press++) {
            if (press > 0) {
                activity.findViewById(R.id.next).performClick();
            }
            assertTrue(soft.contains(phrase.getText().toString()));
            assertTrue(firstPass.add(phrase.getText().toString()));
        }

        // The heated deck, reshuffled, holds every hard phrase within one pass.
        Set<String> heated = new HashSet<>();
        // Runs soft.size() + 3 presses and allows repeats here. The check only needs every hard
        // phrase to show up at least once.
        for (int press = 0; press < soft.size() + 3; press++) {
            activity.findViewById(R.id.next).performClick();
            heated.add(phrase.getText().toString());
        }
        assertTrue(heated.containsAll(array(activity, R.array.phrases_couple_hard)));
    }

    @Test
    public void showsTheInterstitialAfterTheThirteenthPress() {
        MainActivity activity = open();
        // The ad must be shown on press 13 and not on any press before it.
        assertAdShownOnPress(activity, 13);
    }
}
