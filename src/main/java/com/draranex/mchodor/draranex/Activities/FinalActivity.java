/*
 * Takes the player list passed from Players, lets each player enter a number in a list, and on
 * Show Results checks those numbers, fills each player with descriptions and icons, then opens
 * ResultActivity with the updated list. onCreate loads resource word lists and shuffles the long
 * ones before binding the adapter; setResults then reads those lists using the numbers the adapter
 * stored in the shared Player objects. Validation rejects missing or out-of-range numbers first,
 * then duplicates, and shows a dialog naming the players involved. Navigation passes through an
 * interstitial ad when one is loaded, otherwise goes straight on.
 */
package com.draranex.mchodor.draranex.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.draranex.mchodor.draranex.Adapters.PlayerNumberAdapter;
import com.draranex.mchodor.draranex.R;
import com.draranex.mchodor.draranex.Tools.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FinalActivity extends AppCompatActivity
{
    /**
     * Shown before the results; its close callback starts ResultActivity, so both the ad path and
     * the direct path in showResults end in startNextActivity.
     */
    private InterstitialAd interstitialAd;

    /**
     * The same Player objects the adapter edits; setResults writes descriptions and images into
     * them before they are sent on.
     */
    private ArrayList<Player> playerArrayList;

    private PlayerNumberAdapter playerNumberAdapter;

    // List of data
    private List<String> femaleNames, maleNames, surnames;
    private List<String> weddingWearing, weddingWearing2, weddingPlace;
    private List<String> home, homeLocation, jobList, jobList2;
    private List<String> jobSalary, jobSalary2, vehicle, honeymoon;

    /**
     * Holds every word list so RandomizeLists can shuffle them in one loop; the named fields point
     * at the same list objects, so shuffling through this collection reorders what setResults
     * reads.
     */
    private List<List<String>> collection;

    // Views
    private ListView lv_Players;
    private Button buttonShowResults;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        this.initializeAds();
        this.initializeTables();
        // Must follow initializeTables, which fills collection; after shuffling, a given player
        // number picks entries in a random order each time this screen is created.
        this.RandomizeLists();

        // load player array from previous activity
        playerArrayList = this.loadPlayerList();
        this.playerNumberAdapter = new PlayerNumberAdapter(this, R.layout.list_player_enter_number, playerArrayList);

        lv_Players.setAdapter(this.playerNumberAdapter);
        lv_Players.invalidate();

        // refresh the adapter whenever the scroll state changes
        lv_Players.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                // Redraws the rows from the player data whenever scrolling starts or stops.
                playerNumberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });

        this.buttonShowResults = findViewById(R.id.btnShowResults);
        this.buttonShowResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                setResults();
            }
        });
    }

    private void initializeAds()
    {
        final AdView mAdView = this.findViewById(R.id.adView_banner3);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        this.interstitialAd = new InterstitialAd(this);
        // The interstitial ad unit id comes from a string resource.
        this.interstitialAd.setAdUnitId(this.getString(R.string.interstitialAd));

        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed()
            {
                // ResultActivity opens only after the user dismisses the interstitial.
                startNextActivity();
            }
        });

    }

    private void startNextActivity()
    {
        Intent resultActivity = new Intent(this, ResultActivity.class);
        // The list travels as a Serializable extra under "playerList", the key ResultActivity
        // reads it back with.
        resultActivity.putExtra("playerList", playerArrayList);
        this.startActivity(resultActivity);
    }

    private void initializeTables()
    {
        // load list view
        this.lv_Players = findViewById(R.id.listView_players);

        // load data
        this.collection = new ArrayList<>();

        // Each list is added to collection right after loading; setResults reads the named fields,
        // not collection, so the order of collection matters only to shuffling.
        this.femaleNames = Arrays.asList(this.getResources().getStringArray(R.array.femaleNames));
        this.collection.add(this.femaleNames);

        this.maleNames = Arrays.asList(this.getResources().getStringArray(R.array.maleNames));
        this.collection.add(this.maleNames);

        this.surnames = Arrays.asList(this.getResources().getStringArray(R.array.last_name));
        this.collection.add(this.surnames);

        this.weddingWearing = Arrays.asList(this.getResources().getStringArray(R.array.weddingWearing));
        this.collection.add(this.weddingWearing);

        // A separate copy of the same words, so shuffling it on its own gives a second,
        // differently ordered entry at the same index; jobList2 and jobSalary2 below work the same
        // way.
        this.weddingWearing2 = new ArrayList<>(this.weddingWearing);
        this.collection.add(weddingWearing2);

        this.weddingPlace = Arrays.asList(this.getResources().getStringArray(R.array.weddingPlace));
        this.collection.add(this.weddingPlace);

        this.honeymoon = Arrays.asList(this.getResources().getStringArray(R.array.honeymoon));
        this.collection.add(this.honeymoon);

        this.home = Arrays.asList(this.getResources().getStringArray(R.array.home));
        this.collection.add(this.home);

        this.homeLocation = Arrays.asList(this.getResources().getStringArray(R.array.homeLocation));
        this.collection.add(this.homeLocation);

        this.jobList = Arrays.asList(this.getResources().getStringArray(R.array.jobList));
        this.collection.add(jobList);

        this.jobList2 = new ArrayList<>(this.jobList);
        this.collection.add(jobList2);

        this.jobSalary = Arrays.asList(this.getResources().getStringArray(R.array.jobSalary));
        this.collection.add(this.jobSalary);

        this.jobSalary2 = new ArrayList<>(this.jobSalary);
        this.collection.add(jobSalary2);

        this.vehicle = Arrays.asList(this.getResources().getStringArray(R.array.vehicle));
        this.collection.add(this.vehicle);
    }

    private void RandomizeLists()
    {
        if (this.collection.size() > 0)
        {
            for (List<String> data : collection)
            {
                // Only lists longer than 20 entries are shuffled; shorter ones keep their resource
                // order.
                if (data.size() > 20)
                {
                    Collections.shuffle(data);
                }
            }
        }
    }

    private ArrayList<Player> loadPlayerList()
    {
        // get collection of players
        return (ArrayList<Player>) (this.getIntent().getSerializableExtra("playerList"));
    }

    public void setResults()
    {
        List<String> incorrectData;
        // Starts true and is cleared only when a duplicate pair is found, which tells
        // buildErrorMessage which message to show.
        AtomicReference<Boolean> emptyPlayer = new AtomicReference<Boolean>(true);
        incorrectData = this.validatePlayers(emptyPlayer);

        // An empty result means every number is between 1 and 50 and no two players share one.
        if (incorrectData.size() == 0)
        {
            int number = 0;
            for (Player player : this.playerArrayList)
            {
                ArrayList<String> descriptions = new ArrayList<>();

                number = player.getNumber();

                // The number is used directly as the index into every word list, so number 7 takes
                // element 7 of each list; each list therefore needs an entry at every index a
                // player can choose.
                if (number <= 50)
                {
                    // A player marked 'M' gets a name from the female list and anyone else from
                    // the male list, matching the wife or husband icon chosen in loadImagesArray.
                    if (player.getSex().equals('M'))
                    {
                        descriptions.add(this.femaleNames.get(number));
                    }
                    else
                    {
                        descriptions.add(this.maleNames.get(number));
                    }

                    // The order of these thirteen entries must match loadImagesArray and the
                    // titles array that ResultActivity pairs them with by index.
                    descriptions.add(this.surnames.get(number));
                    descriptions.add(this.weddingWearing.get(number));
                    descriptions.add(this.weddingWearing2.get(number));
                    descriptions.add(this.weddingPlace.get(number));
                    descriptions.add(this.honeymoon.get(number));
                    descriptions.add(this.home.get(number));
                    descriptions.add(this.homeLocation.get(number));
                    descriptions.add(this.jobList.get(number));
                    descriptions.add(this.jobList2.get(number));
                    descriptions.add(this.jobSalary.get(number));
                    descriptions.add(this.jobSalary2.get(number));
                    descriptions.add(this.vehicle.get(number));

                    player.setDescriptions(descriptions);
                    player.setImages(loadImagesArray(player.getSex()));
                }
            }

            showResults();
        }
        else
        {
            buildErrorMessage(incorrectData, emptyPlayer.get());
        }
    }

    private ArrayList<Integer> loadImagesArray(Character sex)
    {
        // Thirteen icon resource ids, one per description entry and in the same order; the
        // wedding, work and salary icons repeat because each of those topics has two entries.
        ArrayList<Integer> imagesArray = new ArrayList<>();

        if(sex.equals('M'))
        {
            imagesArray.add(R.drawable.wife);
        }
        else
        {
            imagesArray.add(R.drawable.husband);
        }
        imagesArray.add(R.drawable.surname);
        imagesArray.add(R.drawable.wedding);
        imagesArray.add(R.drawable.wedding);
        imagesArray.add(R.drawable.weddingplace);
        imagesArray.add(R.drawable.honeymoon);
        imagesArray.add(R.drawable.house);
        imagesArray.add(R.drawable.homelocation);
        imagesArray.add(R.drawable.work);
        imagesArray.add(R.drawable.work);
        imagesArray.add(R.drawable.salary);
        imagesArray.add(R.drawable.salary);
        imagesArray.add(R.drawable.car);

        return imagesArray;
    }

    private void buildErrorMessage(List<String> incorrectNames, Boolean emptyPlayer)
    {
        StringBuilder message = new StringBuilder();
        message.append("\n");

        // The heading line is only added for the missing-number case; the duplicate case lists "A
        // = B" pairs under its own message instead.
        if(emptyPlayer)
        {
            message.append(this.getString(R.string.players));
        }

        for (String name : incorrectNames)
        {
            message.append("\n");
            message.append(name);
        }

        CustomDialog customDialog = new CustomDialog();

        if(emptyPlayer)
        {
            customDialog.showErrorDialog(this, this.getString(R.string.errormessage_EmptyPlayerNumber) + message.toString());
        }
        else
        {
            customDialog.showErrorDialog(this, this.getString(R.string.errormessage_TheSameNumber) + message.toString());
        }

    }

    private List<String> validatePlayers(AtomicReference<Boolean> emptyPlayer)
    {
        List<String> incorrectNames = new ArrayList<>();
        List<String> sameNumberNames = new ArrayList<>();

        // Sets the adapter's validateFields flag and redraws the rows so they are rendered again
        // with that flag on.
        this.playerNumberAdapter.validateFields = true;
        this.playerNumberAdapter.notifyDataSetChanged();

        if(this.playerArrayList != null)
        {
            for (int i = 0; i < this.playerArrayList.size(); i++)
            {
                Player player = playerArrayList.get(i);

                // A missing number, zero or anything above 50 marks the player as invalid.
                if (player.getNumber() == null || player.getNumber() > 50 ||
                        player.getNumber() == 0)
                {
                    incorrectNames.add(player.getPlayerName());
                }
            }

            // Duplicates are only searched when every number passed the range check, so both error
            // kinds are never reported together.
            if (incorrectNames.size() == 0)
            {
                for (int j = 0; j < this.playerArrayList.size(); j++)
                {
                    // Starting k at j and skipping j == k visits each unordered pair once; for
                    // three players the pairs are (0,1), (0,2) and (1,2).
                    for (int k = j; k < this.playerArrayList.size(); k++)
                    {
                        if (j != k)
                        {
                            Player player1 = playerArrayList.get(j);
                            Player player2 = playerArrayList.get(k);

                            if (player1.getNumber() != null && player2.getNumber() != null)
                            {
                                if (player1.getNumber() == player2.getNumber())
                                {
                                    sameNumberNames.add(player1.getPlayerName() + " = " + player2.getPlayerName());
                                    emptyPlayer.set(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Returns the invalid names if any, else the duplicate pairs, else the empty list that
        // signals success.
        return incorrectNames.size() > 0 ? incorrectNames : (sameNumberNames.size() > 0) ? sameNumberNames : incorrectNames;
    }

    private void showResults()
    {
        // Any exception while showing the ad or starting the activity is printed and swallowed,
        // leaving the user on this screen.
        try
        {
            if (this.interstitialAd.isLoaded())
            {
                this.interstitialAd.show();
            }
            else
            {
                startNextActivity();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
