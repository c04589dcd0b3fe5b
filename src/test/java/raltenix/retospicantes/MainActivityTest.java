package raltenix.retospicantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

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

    static Object screen(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void startsOnTheMenuAndSubscribes() {
        MainActivity activity = launch();
        assertTrue(screen(activity) instanceof MenuFragment);
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("notifications"));

        activity.changeFragment(99);
        assertTrue(screen(activity) instanceof MenuFragment);
        assertEquals("99", ShadowLog.getLogsForTag("WRONG FRAGMENT").get(0).msg);
    }
}
