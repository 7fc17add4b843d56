/*
 * Shows the generated results for every player, one list entry per player, and lets the user step
 * between players with previous and next buttons while the middle button shows the name of the
 * first visible player. onCreate loads the list from the "playerList" extra and turns each
 * player's descriptions and images into Item rows before setting up buttons, since
 * initializeButtons needs listViewResults and playerList already set. Try again, return and quit
 * each open a CustomDialog confirmation with a different dialog type. With one player all three
 * navigation buttons are removed; with two, only the middle name button is.
 */
package com.draranex.mchodor.draranex.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.draranex.mchodor.draranex.Adapters.ResultListPlayerAdapter;
import com.draranex.mchodor.draranex.R;
import com.draranex.mchodor.draranex.Tools.CustomDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResultActivity extends AppCompatActivity
{
    // list of players
    ArrayList<Player> playerList;

    // list of results
    private ListView listViewResults;

    /**
     * The starting value is replaced by the first visible position in each button click before it
     * is used.
     */
    private int currentPosition = 1;

    Button btnPreviousPlayer, btnCurrentPlayer, btnNextPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        this.initializeAds();
        this.initializePlayersData();
        this.initializeButtons();
    }

    private void initializeAds()
    {
        final AdView mAdView = this.findViewById(R.id.adView_banner4);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    private void initializeButtons()
    {
        Button btnTryAgain = this.findViewById(R.id.btnTryAgain);
        Button btnReturn = this.findViewById(R.id.btnReturn);
        Button btnQuitGame = this.findViewById(R.id.btnQuitGame);
        this.btnPreviousPlayer = this.findViewById(R.id.btnPreviousPlayer);
        this.btnCurrentPlayer = this.findViewById(R.id.btnCurrentPlayer);
        this.btnNextPlayer = this.findViewById(R.id.btnNextPlayer);

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                CustomDialog customDialog = new CustomDialog();
                customDialog.dialogType = CustomDialog.DialogType.DEFAULT;
                customDialog.showCustomDialog(ResultActivity.this, null, ResultActivity.this.getString(R.string.confirm_try_again), true);
            }
        });

        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                CustomDialog customDialog = new CustomDialog();
                customDialog.dialogType = CustomDialog.DialogType.RETURN;
                customDialog.showCustomDialog(ResultActivity.this, null, ResultActivity.this.getString(R.string.confirm_go_to_start), true);
            }
        });

        btnQuitGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                CustomDialog customDialog = new CustomDialog();
                customDialog.dialogType = CustomDialog.DialogType.QUIT;
                customDialog.showCustomDialog(ResultActivity.this, null, ResultActivity.this.getString(R.string.confirm_end_game), true);
            }
        });

        this.updateButtonsVisibility();
    }

    private void updateButtonsVisibility()
    {
        if (this.playerList != null)
        {
            // remove all buttons
            if (this.playerList.size() == 1)
            {
                // Removing the views from their parents hides them for a single player; the fields
                // still reference them, so updateButtonsText can still set text on the detached
                // current-player button.
                ViewGroup viewGroup = (ViewGroup) btnPreviousPlayer.getParent();
                viewGroup.removeView(btnPreviousPlayer);

                viewGroup = (ViewGroup) btnCurrentPlayer.getParent();
                viewGroup.removeView(btnCurrentPlayer);

                viewGroup = (ViewGroup) btnNextPlayer.getParent();
                viewGroup.removeView(btnNextPlayer);
            }
            // remove only one button
            else if (this.playerList.size() == 2)
            {
                ViewGroup viewGroup = (ViewGroup) btnCurrentPlayer.getParent();
                viewGroup.removeView(btnCurrentPlayer);

                // Navigation listeners are only attached when there are at least two players.
                this.setListenerForPlayerButtons();
            }
            else if (this.playerList.size() > 2)
            {
                this.setListenerForPlayerButtons();
            }
        }
        // update buttons text
        updateButtonsText(this.listViewResults.getFirstVisiblePosition());
    }

    private void setListenerForPlayerButtons()
    {
        this.listViewResults.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                // Runs when a scroll starts or stops; the first visible position drives both the
                // name and the arrows: previous is disabled at 0 and next at the last index. For
                // three players, stopping on position 2 disables next and enables previous.
                int startPosition = listViewResults.getFirstVisiblePosition();
                updateButtonsText(listViewResults.getFirstVisiblePosition());

                if (startPosition == 0)
                {
                    btnPreviousPlayer.setEnabled(false);
                }
                else
                {
                    btnPreviousPlayer.setEnabled(true);
                }

                if (startPosition == (playerList.size() - 1))
                {
                    btnNextPlayer.setEnabled(false);
                }
                else
                {
                    btnNextPlayer.setEnabled(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });

        this.btnPreviousPlayer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Re-reads the position from the list rather than relying on the stored value, so
                // manual scrolling and button presses stay in step.
                currentPosition = listViewResults.getFirstVisiblePosition();

                if (currentPosition > 0)
                {
                    if ((currentPosition - 1) < (playerList.size() - 1))
                    {
                        btnNextPlayer.setEnabled(true);
                    }

                    // Moves one entry up; from position 2 it selects 1 and shows that player's
                    // name.
                    listViewResults.setSelection(currentPosition - 1);
                    updateButtonsText(currentPosition - 1);
                }

                // Previous is disabled once the target position is 0 or below, for example when
                // stepping from 1 to 0.
                if ((currentPosition - 1) <= 0)
                {
                    btnPreviousPlayer.setEnabled(false);
                }
            }
        });

        this.btnNextPlayer.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                currentPosition = listViewResults.getFirstVisiblePosition();

                if (currentPosition < playerList.size())
                {
                    if ((currentPosition + 1) > 0)
                    {
                        btnPreviousPlayer.setEnabled(true);
                    }

                    // Moves one entry down; the name is only updated when the target index exists,
                    // since index size would be past the end of playerList.
                    listViewResults.setSelection(currentPosition + 1);

                    if ((currentPosition + 1) != playerList.size())
                    {
                        updateButtonsText(currentPosition + 1);
                    }
                }

                // Next is disabled once the target reaches the last index; for three players,
                // stepping from 1 to 2 disables it.
                if ((currentPosition + 1) >= (playerList.size() - 1))
                {
                    btnNextPlayer.setEnabled(false);
                }
            }
        });
    }

    private void updateButtonsText(int position)
    {
        // position must be a valid index into playerList.
        this.btnCurrentPlayer.setText(playerList.get(position).getPlayerName());
    }

    private void initializePlayersData()
    {
        this.listViewResults = findViewById(R.id.listView_results);

        // get list of players
        this.playerList = (ArrayList<Player>) this.getIntent().getSerializableExtra("playerList");

        // For each player generate item array
        for (Player player : playerList)
        {
            // create description for each player
            this.generateItemList(player);
        }

        ResultListPlayerAdapter resultListPlayerAdapter = new ResultListPlayerAdapter(this, this.playerList);
        this.listViewResults.setAdapter(resultListPlayerAdapter);

        this.listViewResults.invalidate();
    }

    private void generateItemList(Player player)
    {
        // positions whose header is taken from the alternative titles for male players
        List<Integer> alternateTitleIdx = Arrays.asList(0, 3, 9, 11);
        // alternateTitles is indexed by the position of the row within alternateTitleIdx, not by
        // the row itself, so row 9 uses alternateTitles.get(2).
        List<String> alternateTitles = Arrays.asList(this.getResources().getStringArray(R.array.titlesAlternative));
        List<String> headers = Arrays.asList(this.getResources().getStringArray(R.array.titles));
        List<Item> itemList = new ArrayList<>();

        List<String> data = player.getDescriptions();
        List<Integer> images = player.getImages();

        String header;

        // Items are built only when the description count equals the number of titles; otherwise
        // the player's item list is left unset.
        if(data.size() == headers.size())
        {
            for(int i = 0; i < data.size(); i++)
            {
                // Players marked 'M' get the alternate header at rows 0, 3, 9 and 11; every other
                // row, and every row for other players, uses the regular titles.
                if(player.getSex().equals('M') && isAlternativeList(alternateTitleIdx, i))
                {
                    header = alternateTitles.get(alternateTitleIdx.indexOf(i));
                }
                else
                {
                    header = headers.get(i);
                }

                // Image, header and description share index i, so the descriptions and images set
                // in FinalActivity must follow the order of the titles array.
                itemList.add(new Item(images.get(i), header, data.get(i)));
            }

            // The cast holds because itemList was created as an ArrayList.
            player.setItemArrayList((ArrayList<Item>) itemList);
        }
    }

    /**
     * Linear membership test of value using Integer.equals, giving the same answer as
     * alternativeList.contains(value).
     */
    private boolean isAlternativeList(List<Integer> alternativeList, int value)
    {
        for (Integer idx : alternativeList)
        {
            if(idx.equals(value))
            {
                return true;
            }
        }

        return false;
    }
}
