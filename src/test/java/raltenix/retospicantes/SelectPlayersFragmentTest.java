/*
 * Tests the player selection screen: names are trimmed and upper-cased, and blank or repeated
 * names are ignored. The list keeps the order of entry and reaches party mode through the activity
 * when play is pressed.
 */
package raltenix.retospicantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static raltenix.retospicantes.MainActivityTest.launch;
import static raltenix.retospicantes.MainActivityTest.screen;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectPlayersFragmentTest {

    @Test
    public void addsTrimmedUpperCaseNamesOnceAndHandsThemToPartyMode() {
        MainActivity activity = launch();
        activity.findViewById(R.id.party_mode).performClick();
        screen(activity);
        EditText field = activity.findViewById(R.id.new_player);
        ListView list = activity.findViewById(R.id.selected_players);

        field.setText(" ana ");
        activity.findViewById(R.id.add_player).performClick();
        // A successful add clears the field for the next name.
        assertEquals("", field.getText().toString());
        field.setText("Bob");
        // Pressing enter in the field adds the name just as the button does.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Empty and blank input are ignored, and so is "Ana", which upper-cases to the ANA already
        // added.
        for (String ignored : new String[] {"", "   ", "Ana"}) {
            field.setText(ignored);
            activity.findViewById(R.id.add_player).performClick();
        }

        ListAdapter shown = list.getAdapter();
        assertEquals(2, shown.getCount());
        // Order of entry is kept: " ana " becomes "ANA" first, then "BOB".
        assertEquals("ANA", shown.getItem(0));
        assertEquals("BOB", shown.getItem(1));

        activity.findViewById(R.id.play).performClick();
        assertTrue(screen(activity) instanceof PartyModeFragment);
        List<String> expected = Arrays.asList("ANA", "BOB");
        // The activity must hold the same names in the same order once play opens party mode.
        assertEquals(expected, activity.getSelectedPlayers());
    }
}
