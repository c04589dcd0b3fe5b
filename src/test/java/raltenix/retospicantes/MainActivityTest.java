/*
 * Entry tests for MainActivity, plus static helpers that the other test classes import. launch
 * builds a fully set up activity, and screen idles the main looper and returns the fragment in the
 * main container. array reads a string array as a list, and assertAdShownOnPress counts ads
 * through the interstitial stub's static shownCount.
 */
package raltenix.retospicantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling first runs posted work such as pending fragment transactions, so the fragment
     * returned is the one on screen. It returns Object, and callers test it with instanceof.
     */
    static Object screen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.main_container);
    }

    static List<String> array(MainActivity activity, int id) {
        return Arrays.asList(activity.getResources().getStringArray(id));
    }

    /** Presses next once less than the ad needs, then once more: only then is an ad shown. */
    static void assertAdShownOnPress(MainActivity activity, int press) {
        // shownCount is a static counter on the stub, so it is reset here to count only the
        // presses made by this helper.
        InterstitialAd.shownCount = 0;
        for (int i = 1; i < press; i++) {
            activity.findViewById(R.id.next).performClick();
        }
        // Runs work posted to the main looper, including the stub's onAdLoaded callback, before
        // the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, InterstitialAd.shownCount);

        activity.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, InterstitialAd.shownCount);
    }

    @Test
    public void startsOnTheMenuAndSubscribes() {
        MainActivity activity = launch();
        assertTrue(screen(activity) instanceof MenuFragment);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("notifications"));

        // An unknown id must leave the menu in place and log the id, here "99", under the tag
        // "WRONG FRAGMENT".
        activity.changeFragment(99);
        assertTrue(screen(activity) instanceof MenuFragment);
        assertEquals("99", ShadowLog.getLogsForTag("WRONG FRAGMENT").get(0).msg);
    }
}
