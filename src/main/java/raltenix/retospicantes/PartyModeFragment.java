/*
 * Runs party mode: it copies the chosen player names from MainActivity, adds extra names from
 * resources, and on each tap of next shows a party phrase naming a random subject, with a
 * different random real player in the who line. Every fifth tap instead shows a random shared
 * phrase with a random player, and ads are requested every ten taps. generatePhrase and the tap
 * handler together build toSpeak, the text the speak button reads through a TextToSpeech engine
 * that is created with the view and shut down in onDestroyView.
 */
package raltenix.retospicantes;

import android.app.Fragment;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class PartyModeFragment extends Fragment {

    private View view;
    private InterstitialAd interstitial;
    /**
     * Checked against 10 before the increment, so ad requests fall on the 11th tap and then every
     * 10th.
     */
    private int adsCount;

    private ArrayList<String> phrases = new ArrayList<>();
    private ArrayList<String> phrasesWithoutSubject = new ArrayList<>();
    /**
     * Counts taps of next; each multiple of 5 takes the shared-phrase branch.
     */
    private int makeWithoutSubject = 0;
    private TextView phrase;
    private Button next;
    private TextView who;
    private int counterPhrases;
    private ImageButton speak;


    /**
     * Typed names plus the extra names; the pool a phrase's subject is drawn from.
     */
    private ArrayList<String> players = new ArrayList<>();
    /**
     * Typed names only; used for the who line, whose name must differ from the subject.
     */
    private ArrayList<String> realPlayers = new ArrayList<>();
    private Random random = new Random();

    private String person = "";
    private String phraseText = "";
    /**
     * Text for the speak button, rebuilt on each tap.
     */
    private String toSpeak = "";


    private TextToSpeech textToSpeech;

    public PartyModeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.party_fragment, container, false);

        who = view.findViewById(R.id.who);
        phrase = view.findViewById(R.id.phrase);
        next = view.findViewById(R.id.next);

        final AdRequest adrequest = new AdRequest.Builder().build();

        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(getString(R.string.inter_ad));

        String[] array_extra_players = getResources().getStringArray(R.array.extra_players);

        // Copied, so appending the extra names below leaves the activity's list unchanged.
        players = new ArrayList<>(((MainActivity) getActivity()).getSelectedPlayers());

        // Taken before the extras are added, so it holds the typed names only.
        realPlayers = new ArrayList<>(players);

        // With zero or one real player there is nobody else to name, so the who line is hidden and
        // generatePhrase skips picking a name for it.
        if (realPlayers.size() <= 1) {
            who.setVisibility(View.GONE);
        }

        Collections.addAll(players, array_extra_players);


        String[] array_phrases_party = getResources().getStringArray(R.array.phrases_party);
        String[] array_phrases_both = getResources().getStringArray(R.array.phrases_both);
        Collections.addAll(phrases, array_phrases_party);
        Collections.addAll(phrasesWithoutSubject, array_phrases_both);

        // Starting at the size makes the first generatePhrase call wrap to index 0 and shuffle.
        counterPhrases = phrases.size();

        phrase.setText(generatePhrase());

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeWithoutSubject++;
                // Clearing both first keeps text from the previous tap out of this one.
                toSpeak = "";
                person = "";
                if (adsCount == 10) {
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

                // Taps 5, 10, 15 and so on take the else branch: the shared phrase is drawn at
                // random each time, so it can repeat, and no subject is inserted. With one or no
                // real player, person stays empty and the who text is just "...", though that view
                // is hidden then.
                if (makeWithoutSubject % 5 != 0) {
                    phrase.setText(generatePhrase());
                } else {
                    if (realPlayers.size() > 1)
                        person = realPlayers.get(random.nextInt(realPlayers.size()));

                    who.setText(person + "...");

                    phraseText = phrasesWithoutSubject.get(random.nextInt(phrasesWithoutSubject.size()));
                    phrase.setText(phraseText);

                    toSpeak = person + " " + phraseText;
                }
                adsCount++;
            }
        });

        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // The language is set only when initialization did not report ERROR.
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.getDefault());
                }
            }
        });

        speak = view.findViewById(R.id.speak);

        speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole text is lower-cased first, and QUEUE_FLUSH drops anything still being
                // spoken.
                textToSpeech.speak(toSpeak.toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        return view;
    }

    /**
     * Advances through the shuffled party phrases the same way couple mode does, then fills in a
     * random subject: each "?" is replaced by it, or it is appended after a space when there is
     * none. Example: "Dance with ?" and subject ANA give "Dance with ANA", and "Sing for" gives
     * "Sing for ANA". It also sets the who line and starts toSpeak with that player's name.
     */
    public String generatePhrase() {
        counterPhrases++;
        if (counterPhrases >= phrases.size()) {
            counterPhrases = 0;
            Collections.shuffle(phrases);
        }

        // players must not be empty, since nextInt(0) throws.
        String subject = players.get(random.nextInt(players.size()));
        //Makes that the person that speaks is not called on the phease
        if (realPlayers.size() > 1) {
            String whoString = realPlayers.get(random.nextInt(realPlayers.size()));
            // Ends since some real player differs from the subject: the selection screen adds no
            // name twice.
            while (whoString.equals(subject)) {
                whoString = realPlayers.get(random.nextInt(realPlayers.size()));
            }
            who.setText(whoString + "...");
            toSpeak = whoString;
        }
        // This local String hides the phrase TextView field within this method.
        String phrase = phrases.get(counterPhrases);
        if (phrase.contains("?")) {
            phrase = phrase.replace("?", subject);
        } else {
            phrase = phrase + " " + subject;
        }

        // When no who name was set above, this appends to the value already in toSpeak, which the
        // tap handler clears to empty before calling.
        toSpeak = toSpeak + " " + phrase;

        return phrase;
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    public void onPause() {

        // Only stops speaking: the engine is made in onCreateView, so it is shut down with the view
        // and speak still works after resuming.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the engine made in onCreateView; a new one is made if the view is created
        // again.
        textToSpeech.shutdown();
        super.onDestroyView();
    }


}
