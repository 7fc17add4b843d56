/*
 * Robolectric tests of the two setup screens. ChoosePlayers picks a count from 1 to 6 and starts
 * Players with it in "playersCount". Players shows one editable row per player and, on Next, hands
 * an ArrayList of Player in "playerList" to FinalActivity. playersFor drives the first screen and
 * builds the second from the Intent it captured, and nameField reaches into a row's name box. The
 * tests check the default names, the chosen sex, the empty-name error, and that a reused row view
 * writes to the player it now shows.
 */
package com.draranex.mchodor.draranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.draranex.mchodor.draranex.Activities.ChoosePlayers;
import com.draranex.mchodor.draranex.Activities.FinalActivity;
import com.draranex.mchodor.draranex.Activities.Player;
import com.draranex.mchodor.draranex.Activities.Players;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest
{
    private static Players playersFor(int count)
    {
        ChoosePlayers choose = Robolectric.setupActivity(ChoosePlayers.class);
        NumberPicker picker = choose.findViewById(R.id.numberOfPlayersChoice);
        assertEquals(1, picker.getMinValue());
        assertEquals(6, picker.getMaxValue());
        // The extra checked below shows that Next reads the picker's value at click time.
        picker.setValue(count);

        choose.findViewById(R.id.btnNext).performClick();

        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(count, next.getIntExtra("playersCount", 0));
        Players players = Robolectric.buildActivity(Players.class, next).setup().get();
        // Runs the work queued on the main looper during setup, so the rows exist before the tests
        // look at them.
        ShadowLooper.idleMainLooper();
        return players;
    }

    private static EditText nameField(Players players, int row)
    {
        ListView list = players.findViewById(R.id.listView_players);
        // getChildAt counts the row views on screen, so row and player index match only while no
        // row has scrolled off.
        return list.getChildAt(row).findViewById(R.id.text_playerName1);
    }

    @Test
    public void chosenCountGivesThatManyNamedRows()
    {
        Players players = playersFor(3);

        ListView list = players.findViewById(R.id.listView_players);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++)
        {
            // Each name box starts as PLAYER plus its zero-based index; a count of 3 gives
            // PLAYER0, PLAYER1 and PLAYER2.
            assertEquals("PLAYER" + i, nameField(players, i).getText().toString());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void namesAndSexReachFinalActivityAndEmptyNameIsRefused()
    {
        Players players = playersFor(2);
        ListView list = players.findViewById(R.id.listView_players);

        nameField(players, 0).setText("Anna");
        list.getChildAt(0).findViewById(R.id.checkbox_F).performClick();
        players.findViewById(R.id.btnNext).performClick();

        // getNextStartedActivity removes the Intent it returns, so a later call returns null
        // unless another start happened.
        Intent next = shadowOf(players).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Player> playerList = (ArrayList<Player>) next.getSerializableExtra("playerList");
        assertEquals("Anna", playerList.get(0).getPlayerName());
        assertEquals(Character.valueOf('F'), playerList.get(0).getSex());
        assertEquals("PLAYER1", playerList.get(1).getPlayerName());
        // Player 1's box was never clicked, so 'M' is the default sex.
        assertEquals(Character.valueOf('M'), playerList.get(1).getSex());

        // Clearing a name that the first Next accepted must now stop the move to the next screen.
        nameField(players, 1).setText("");
        players.findViewById(R.id.btnNext).performClick();

        assertEquals(players.getString(R.string.errormessage_EmptyPlayerName),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The first Intent was already taken above, so null here means the refused Next started
        // nothing.
        assertNull(shadowOf(players).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowWritesToThePlayerItShows()
    {
        Players players = playersFor(2);
        ListView list = players.findViewById(R.id.listView_players);
        // the list hands row 0's view back for player 1, as it does when rows scroll
        View row = list.getAdapter().getView(1, list.getChildAt(0), list);

        ((EditText) row.findViewById(R.id.text_playerName1)).setText("Carl");
        // row is row 0's old view, now bound to player 1, so this click must mark player 1 as 'F'.
        row.findViewById(R.id.checkbox_F).performClick();
        players.findViewById(R.id.btnNext).performClick();

        ArrayList<Player> playerList = (ArrayList<Player>) shadowOf(players).getNextStartedActivity()
                .getSerializableExtra("playerList");
        // Player 0 keeps its defaults even though its old view was edited, so edits follow the
        // position a view is bound to, not the view itself.
        assertEquals("PLAYER0", playerList.get(0).getPlayerName());
        assertEquals(Character.valueOf('M'), playerList.get(0).getSex());
        assertEquals("Carl", playerList.get(1).getPlayerName());
        assertEquals(Character.valueOf('F'), playerList.get(1).getSex());
    }
}
