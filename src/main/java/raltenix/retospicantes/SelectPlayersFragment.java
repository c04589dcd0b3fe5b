/*
 * Builds the player list for party mode: names typed into the text field are added by the plus
 * button or by Enter or D-pad center and shown in a ListView. When Play is tapped, the list goes
 * to MainActivity, which then opens party mode. The adapter wraps the same list object that is
 * handed over, so the activity holds that list itself and party mode copies from it.
 */
package raltenix.retospicantes;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

public class SelectPlayersFragment extends Fragment {
    public final int PARTY_FRAGMENT = 2;

    private View view;
    private Button addPlayer, play;
    private EditText newPlayer;
    /**
     * Backs the adapter directly and is passed by reference to the activity on Play.
     */
    private ArrayList<String> selectedPlayers = new ArrayList<>();
    private ListView selectedPlayersLV;
    private ArrayAdapter<String> adapter;

    public SelectPlayersFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.select_players_fragment, container, false);
        newPlayer = view.findViewById(R.id.new_player);
        addPlayer = view.findViewById(R.id.add_player);
        play = view.findViewById(R.id.play);
        selectedPlayersLV = view.findViewById(R.id.selected_players);

        addPlayer.setText("+");
        play.setText(getResources().getString(R.string.b_play));

        // No minimum is checked here; with zero or one name, party mode hides its who line.
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setSelectedPlayers(selectedPlayers);
                ((MainActivity) getActivity()).changeFragment(PARTY_FRAGMENT);
            }
        });

        // Because the adapter reads this list in place, calling notifyDataSetChanged after each
        // add is what makes new names appear.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, selectedPlayers);
        selectedPlayersLV.setAdapter(adapter);

        addPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only text is ignored.
                if (!newPlayer.getText().toString().trim().equals("") && newPlayer.getText() != null) {
                    addPlayerToSelectedPlayers();
                }
            }
        });
        newPlayer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled; the matching key-up falls through and
                // returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            if (!newPlayer.getText().toString().trim().equals("") && newPlayer.getText() != null) {
                                addPlayerToSelectedPlayers();
                            }
                            newPlayer.setFocusableInTouchMode(true);
                            newPlayer.requestFocus();
                            // Enter is consumed even for blank text, so it is not passed on, and
                            // focus stays in the field for the next name.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Names are stored upper case and trimmed; a name already in the list is not added again, so
     * party mode always has another player to address.
     */
    public void addPlayerToSelectedPlayers() {
        Log.i("newPlayer", newPlayer.getText().toString());
        // Example: " ana " and "Ana" both become "ANA", so whichever comes second is skipped.
        String name = newPlayer.getText().toString().toUpperCase().trim();
        if (!selectedPlayers.contains(name))
            selectedPlayers.add(name);

        adapter.notifyDataSetChanged();

        // The field is cleared even when the name was a duplicate and was not added.
        newPlayer.setText("");

    }


}
