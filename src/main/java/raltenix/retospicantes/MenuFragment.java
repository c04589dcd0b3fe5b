/*
 * Shows the start menu: a logo and two buttons that ask the host MainActivity to switch screens,
 * with party mode going through player selection first and couple mode opening directly.
 */
package raltenix.retospicantes;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Locale;

public class MenuFragment extends Fragment {

    /**
     * Same ids as in MainActivity, whose changeFragment switches on these numbers.
     */
    public final int COUPLE_FRAGMENT = 3;
    public final int SELECT_PLAYERS_FRAGMENT = 4;

    private View view;
    private ImageView logo;
    private Button coupleMode, partyMode;

    public MenuFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.menu_fragment, container, false);

        // The logo is swapped for the English artwork when the default locale's language code
        // contains "en"; any other language keeps the layout's image.
        logo = view.findViewById(R.id.logo);
        partyMode = view.findViewById(R.id.party_mode);
        coupleMode = view.findViewById(R.id.couple_mode);

        //change logo change language
        if (Locale.getDefault().getLanguage().contains("en"))
            logo.setImageDrawable(getResources().getDrawable(R.drawable.hotchallengesinapp));

        partyMode.setText(getResources().getString(R.string.b_party_mode));

        // The cast means this fragment works only inside MainActivity; any other host would throw
        // ClassCastException on a tap.
        partyMode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).changeFragment(SELECT_PLAYERS_FRAGMENT);
            }
        });

        coupleMode.setText(getResources().getString(R.string.b_couple_mode));

        coupleMode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).changeFragment(COUPLE_FRAGMENT);
            }
        });

        return view;
    }

}
