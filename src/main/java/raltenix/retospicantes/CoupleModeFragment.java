/*
 * Runs couple mode: each tap on next shows another phrase from a shuffled list of soft and shared
 * phrases, and once the index passes 10 the hard couple phrases are mixed in a single time.
 * onCreateView builds the list, shows the first phrase and wires the button, while generatePhrase
 * walks the list by index and reshuffles at the end. The tap handler also counts taps and requests
 * an interstitial ad every twelve taps, which is shown from the load callback.
 */
package raltenix.retospicantes;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class CoupleModeFragment extends Fragment {

    private View view;
    private InterstitialAd interstitial;
    /**
     * Taps since the last ad request; it starts at 0 and is checked before the increment, so the
     * first request comes on the 13th tap and then every 12th.
     */
    private int adsCount;

    private ArrayList<String> phrases = new ArrayList<>();

    private TextView phrase;
    private Button next;
    /**
     * Index in phrases of the phrase last shown.
     */
    private int counterPhrases;

    /**
     * Set once the hard phrases are appended, so they are added only one time per fragment
     * instance.
     */
    private boolean hasBeenHeated = false;

    public CoupleModeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.couple_fragment, container, false);

        phrase = view.findViewById(R.id.phrase);
        next = view.findViewById(R.id.next);

        //Languaje
        next.setText(getResources().getString(R.string.b_next));

        final AdRequest adrequest = new AdRequest.Builder().build();


        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.inter_ad));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is only started here; the ad appears later, when onAdLoaded fires
                // and displayInterstitial finds it loaded.
                if (adsCount == 12) {
                    Log.d("Interstitial Ad", "Showing Interstitial!");

                    // Prepare the Interstitial Ad
                    interstitial.loadAd(adrequest);

                    // Prepare an Interstitial Ad Listener
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            displayInterstitial();
                        }
                    });

                    adsCount = 0;
                }
                phrase.setText(generatePhrase());
                adsCount++;
            }
        });

        String[] array_phrases_soft = getResources().getStringArray(R.array.phrases_couple_soft);
        String[] array_phrases_both = getResources().getStringArray(R.array.phrases_both);
        Collections.addAll(phrases, array_phrases_soft);
        Collections.addAll(phrases, array_phrases_both);

        // Starting the index at the size makes the first generatePhrase call wrap to 0 and
        // shuffle, so even the first phrase is random.
        counterPhrases = phrases.size();

        phrase.setText(generatePhrase());

        return view;
    }

    /**
     * Advances the index and returns the phrase there; reaching the size restarts at 0 with a
     * fresh shuffle, so no phrase repeats within one pass. Example with 20 phrases: after index 19
     * the next call shuffles and returns index 0.
     */
    public String generatePhrase() {
        counterPhrases++;
        if (counterPhrases >= phrases.size()) {
            counterPhrases = 0;
            Collections.shuffle(phrases);
        }
        // Only reached with index 11 or more, so the list needs at least 12 entries before the
        // hard phrases are ever added; adding them restarts the pass with all phrases shuffled
        // together.
        if (!hasBeenHeated && counterPhrases >10) {
            hasBeenHeated = true;
            String[] array_phrases_hard = getResources().getStringArray(R.array.phrases_couple_hard);
            Collections.addAll(phrases, array_phrases_hard);

            counterPhrases = 0;
            Collections.shuffle(phrases);
        }
        return phrases.get(counterPhrases);
    }

    public void displayInterstitial() {
        // If loading has not finished, nothing is shown.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
