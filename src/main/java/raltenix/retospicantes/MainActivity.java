/*
 * Hosts every screen in one container and switches them by integer id through changeFragment,
 * which the fragments call on their host activity. It also keeps the player names chosen on the
 * selection screen so party mode can read them after the switch, and saves them when the activity
 * is recreated. On first start it shows the menu and subscribes to the "notifications" messaging
 * topic.
 */
package raltenix.retospicantes;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Screen ids for changeFragment; the fragments declare the same numbers themselves, so the
     * values must stay in step.
     */
    public final int MENU_FRAGMENT = 1;
    public final int PARTY_FRAGMENT = 2;
    public final int COUPLE_FRAGMENT = 3;
    public final int SELECT_PLAYERS_FRAGMENT = 4;

    /**
     * Set by the selection screen to its own list object and read by party mode.
     */
    public ArrayList<String> selectedPlayers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseMessaging.getInstance().subscribeToTopic("notifications");

        // After a rotation the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            changeFragment(MENU_FRAGMENT);
        } else {
            // Replaces the empty list with the names saved in onSaveInstanceState under the same
            // key.
            selectedPlayers = savedInstanceState.getStringArrayList("selectedPlayers");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selectedPlayers", selectedPlayers);
    }

    /**
     * Replaces whatever is in main_container with a new instance of the chosen screen. The menu is
     * not put on the back stack, so back from the menu leaves the activity, while back from any
     * other screen returns to the one before it. An unknown id is only logged, and an empty
     * transaction is still committed.
     */
    public void changeFragment(int idFragment) {
        FragmentManager fragmentManager;
        Fragment newFragment;
        FragmentTransaction transaction;

        fragmentManager = getFragmentManager();
        transaction = fragmentManager.beginTransaction();

        switch (idFragment) {
            case MENU_FRAGMENT:
                newFragment = new MenuFragment();
                transaction.replace(R.id.main_container, newFragment);
                break;
            case PARTY_FRAGMENT:
                newFragment = new PartyModeFragment();
                transaction.replace(R.id.main_container, newFragment);
                transaction.addToBackStack(null);
                break;
            case COUPLE_FRAGMENT:
                newFragment = new CoupleModeFragment();
                transaction.replace(R.id.main_container, newFragment);
                transaction.addToBackStack(null);
                break;
            case SELECT_PLAYERS_FRAGMENT:
                newFragment = new SelectPlayersFragment();
                transaction.replace(R.id.main_container, newFragment);
                transaction.addToBackStack(null);
                break;
            default:
                Log.e("WRONG FRAGMENT", "" + idFragment);
                break;
        }

        transaction.commit();
    }

    public void setSelectedPlayers(ArrayList<String> selectedPlayers) {
        // Stores the caller's list reference, so later changes made through it are seen here too.
        this.selectedPlayers = selectedPlayers;
    }

    public ArrayList<String> getSelectedPlayers() {
        return selectedPlayers;
    }
}
