/*
 * Tests the menu: its mode buttons open party and couple mode, and back returns to the menu. They
 * also check which drawable the logo shows in English and in Spanish.
 */
package raltenix.retospicantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static raltenix.retospicantes.MainActivityTest.launch;
import static raltenix.retospicantes.MainActivityTest.screen;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    @Test
    public void buttonsOpenTheModesAndBackReturnsToTheMenu() {
        MainActivity activity = launch();
        activity.findViewById(R.id.party_mode).performClick();
        assertTrue(screen(activity) instanceof SelectPlayersFragment);
        // Popping returns to the menu only if the mode's transaction was added to the back stack.
        activity.getFragmentManager().popBackStackImmediate();
        assertTrue(screen(activity) instanceof MenuFragment);

        activity.findViewById(R.id.couple_mode).performClick();
        assertTrue(screen(activity) instanceof CoupleModeFragment);
        activity.getFragmentManager().popBackStackImmediate();
        assertTrue(screen(activity) instanceof MenuFragment);
    }

    /**
     * Runs under Robolectric's default English locale, where the menu must swap in its own English
     * logo.
     */
    @Test
    public void englishShowsItsOwnLogo() {
        assertEquals(R.drawable.hotchallengesinapp, logo());
    }

    @Test
    @Config(qualifiers = "es")
    public void otherLanguagesKeepTheLayoutLogo() {
        assertEquals(R.drawable.logo, logo());
    }

    private static int logo() {
        ImageView logo = launch().findViewById(R.id.logo);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so resources are
        // compared rather than images.
        return shadowOf(logo.getDrawable()).getCreatedFromResId();
    }
}
