/*
 * Robolectric tests from FinalActivity through to ResultActivity. finalActivityFor builds
 * FinalActivity from a hand-made player list, numberField reaches a row's number box, and
 * resultsFor fills in distinct numbers, clicks Show Results and builds ResultActivity from the
 * Intent that click started. The tests check that each player gets 13 descriptions drawn from
 * known string arrays plus 13 images. They also check that missing or repeated numbers raise an
 * error dialog instead of moving on, that the number box takes only 1 to 50, how result rows and
 * player buttons behave, that the exit buttons ask first, and how ItemAdapter binds a row.
 */
package com.draranex.mchodor.draranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.draranex.mchodor.draranex.Activities.FinalActivity;
import com.draranex.mchodor.draranex.Activities.Item;
import com.draranex.mchodor.draranex.Activities.Player;
import com.draranex.mchodor.draranex.Activities.ResultActivity;
import com.draranex.mchodor.draranex.Activities.StartActivity;
import com.draranex.mchodor.draranex.Adapters.ItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest
{
    // the array each of the 13 descriptions is drawn from; the first one depends on the player's sex
    private static final int[] FORTUNES = {R.array.femaleNames, R.array.last_name, R.array.weddingWearing,
            R.array.weddingWearing, R.array.weddingPlace, R.array.honeymoon, R.array.home, R.array.homeLocation,
            R.array.jobList, R.array.jobList, R.array.jobSalary, R.array.jobSalary, R.array.vehicle};

    /** FinalActivity with the "playerList" that Players hands on: names and sex set, no numbers. */
    private static FinalActivity finalActivityFor(String... namesAndSex)
    {
        ArrayList<Player> playerList = new ArrayList<>();
        for (String nameAndSex : namesAndSex)
        {
            Player player = new Player();
            // Each argument is a sex letter, a space, then the name, so "F Anna" gives sex 'F' and
            // name "Anna"; substring(2) drops the letter and the space.
            player.setPlayerName(nameAndSex.substring(2));
            player.setSex(nameAndSex.charAt(0));
            playerList.add(player);
        }
        // The list goes in as a Serializable extra, the same way the tests read it back with
        // getSerializableExtra.
        Intent intent = new Intent().putExtra("playerList", playerList);
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static EditText numberField(FinalActivity activity, int row)
    {
        ListView list = activity.findViewById(R.id.listView_players);
        return list.getChildAt(row).findViewById(R.id.text_enteredNumber);
    }

    /** Runs the game from FinalActivity with distinct numbers and opens the results it hands on. */
    private static ResultActivity resultsFor(String... namesAndSex)
    {
        FinalActivity finalActivity = finalActivityFor(namesAndSex);
        for (int i = 0; i < namesAndSex.length; i++)
        {
            // The numbers 10, 11, 12 and so on are distinct and within 1 to 50, so neither the
            // repeat check nor the input filter gets in the way.
            numberField(finalActivity, i).setText(String.valueOf(10 + i));
        }
        finalActivity.findViewById(R.id.btnShowResults).performClick();
        Intent next = shadowOf(finalActivity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String dialogMessage()
    {
        // Reads the most recently shown dialog, so it gives the message raised by the last click.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showResultsDrawsEachPlayersFortuneFromTheArrays()
    {
        FinalActivity activity = finalActivityFor("F Anna", "M Bob");
        numberField(activity, 0).setText("7");
        numberField(activity, 1).setText("50");

        activity.findViewById(R.id.btnShowResults).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Player> players = (ArrayList<Player>) next.getSerializableExtra("playerList");
        for (Player player : players)
        {
            // One description and one image id for each of the 13 FORTUNES entries.
            assertEquals(13, player.getDescriptions().size());
            assertEquals(13, player.getImages().size());
            for (int i = 1; i < 13; i++)
            {
                List<String> fortunes = Arrays.asList(activity.getResources().getStringArray(FORTUNES[i]));
                assertTrue(fortunes.contains(player.getDescriptions().get(i)));
            }
            // Index 12 is the vehicle entry, and its image is the car drawable for every player
            // here.
            assertEquals(Integer.valueOf(R.drawable.car), player.getImages().get(12));
        }
        // Anna, sex F, gets a name from maleNames and the husband image, while Bob, sex M, gets
        // femaleNames and the wife image: the first description comes from the array of the other
        // sex.
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.maleNames))
                .contains(players.get(0).getDescriptions().get(0)));
        assertEquals(Integer.valueOf(R.drawable.husband), players.get(0).getImages().get(0));
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.femaleNames))
                .contains(players.get(1).getDescriptions().get(0)));
        assertEquals(Integer.valueOf(R.drawable.wife), players.get(1).getImages().get(0));
    }

    @Test
    public void missingAndEqualNumbersAreReported()
    {
        FinalActivity activity = finalActivityFor("F Anna", "M Bob", "M Carl");
        // Only Anna has a number; Bob and Carl stay empty.
        numberField(activity, 0).setText("5");

        activity.findViewById(R.id.btnShowResults).performClick();
        ShadowLooper.idleMainLooper();

        // The message is the error text, then the players label, then each player without a number
        // on its own line, here Bob and Carl.
        assertEquals(activity.getString(R.string.errormessage_EmptyPlayerNumber) + "\n"
                + activity.getString(R.string.players) + "\nBob\nCarl", dialogMessage());
        // Bob's empty box shows its hint in red.
        assertEquals(Color.RED, numberField(activity, 1).getCurrentHintTextColor());

        // Every player now has a number, but Anna's 5 equals Carl's 5.
        numberField(activity, 1).setText("6");
        numberField(activity, 2).setText("5");
        activity.findViewById(R.id.btnShowResults).performClick();

        // Repeated numbers are listed as name = name after a blank line.
        assertEquals(activity.getString(R.string.errormessage_TheSameNumber) + "\n\nAnna = Carl", dialogMessage());
        // Neither refused click recorded an Intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowShowsAndStoresItsOwnPlayersNumber()
    {
        FinalActivity activity = finalActivityFor("F Anna", "M Bob");
        numberField(activity, 0).setText("12");
        ListView list = activity.findViewById(R.id.listView_players);
        // the list hands row 0's view back for Bob, as it does when rows scroll
        EditText field = list.getAdapter().getView(1, list.getChildAt(0), list).findViewById(R.id.text_enteredNumber);
        // The reused view still held Anna's 12; once bound to Bob it must show his empty number.
        assertEquals("", field.getText().toString());

        field.setText("30");
        activity.findViewById(R.id.btnShowResults).performClick();

        ArrayList<Player> players = (ArrayList<Player>) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("playerList");
        // Anna keeps 12 and Bob gets 30, so each edit lands on the player its row is bound to.
        assertEquals(Integer.valueOf(12), players.get(0).getNumber());
        assertEquals(Integer.valueOf(30), players.get(1).getNumber());
    }

    @Test
    public void numberFieldRefusesAnythingButOneToFifty()
    {
        // With a single player, the activity's findViewById reaches that one row's box directly.
        EditText field = finalActivityFor("F Anna").findViewById(R.id.text_enteredNumber);

        // setText runs the whole text through the box's input filters, so each refused value
        // leaves the box empty: 0 and 51 are outside 1 to 50, and "ten" is not digits.
        for (String refused : new String[]{"0", "51", "ten"})
        {
            field.setText(refused);
            assertEquals("", field.getText().toString());
        }
        field.setText("50");
        assertEquals("50", field.getText().toString());
    }

    @Test
    public void everyPlayerGetsThirteenRowsWithHeadersForTheirSex()
    {
        ResultActivity activity = resultsFor("F Anna", "M Bob");
        // Female players get the titles unchanged; male players get four of them, at 0, 3, 9 and
        // 11, replaced by titlesAlternative entries 0 to 3.
        String[] titles = activity.getResources().getStringArray(R.array.titles);
        String[] alternative = activity.getResources().getStringArray(R.array.titlesAlternative);
        String[] maleTitles = titles.clone();
        maleTitles[0] = alternative[0];
        maleTitles[3] = alternative[1];
        maleTitles[9] = alternative[2];
        maleTitles[11] = alternative[3];

        ListView list = activity.findViewById(R.id.listView_results);
        for (int position = 0; position < 2; position++)
        {
            // A null convertView makes the adapter inflate a fresh row; its player container has
            // one child before the 13 item rows, hence the i + 1 below.
            ViewGroup rows = list.getAdapter().getView(position, null, list).findViewById(R.id.result_list_player);
            assertEquals(14, rows.getChildCount());
            for (int i = 0; i < 13; i++)
            {
                TextView header = rows.getChildAt(i + 1).findViewById(R.id.result_list_item_header);
                assertEquals((position == 0 ? titles : maleTitles)[i], header.getText().toString());
            }
        }
        // two players: the current-player button is removed
        assertNull(activity.findViewById(R.id.btnCurrentPlayer));
        // With two players, next stays visible even though the current-player button is gone.
        assertTrue(activity.findViewById(R.id.btnNextPlayer).isShown());
    }

    @Test
    public void playerButtonsStepThroughThePlayers()
    {
        // With three players all three buttons stay, and the current button's text is the shown
        // player's name.
        ResultActivity activity = resultsFor("F Anna", "M Bob", "F Cleo");
        Button current = activity.findViewById(R.id.btnCurrentPlayer);
        assertEquals("Anna", current.getText().toString());

        for (String expected : new String[]{"Bob", "Cleo"})
        {
            activity.findViewById(R.id.btnNextPlayer).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(expected, current.getText().toString());
        }
        // Previous steps back one player, from Cleo to Bob.
        activity.findViewById(R.id.btnPreviousPlayer).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Bob", current.getText().toString());

        // With one player, all three stepping buttons are removed from the layout, so findViewById
        // returns null for each.
        ResultActivity alone = resultsFor("M Bob");
        assertNull(alone.findViewById(R.id.btnPreviousPlayer));
        assertNull(alone.findViewById(R.id.btnCurrentPlayer));
        assertNull(alone.findViewById(R.id.btnNextPlayer));
    }

    /**
     * Clicks a button, checks the confirmation text, presses Yes and then drains the looper so the
     * resulting start or finish has taken place.
     */
    private static void confirm(Activity activity, int buttonId, int messageId)
    {
        activity.findViewById(buttonId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(messageId), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tryAgainReturnAndQuitAskBeforeActing()
    {
        ResultActivity activity = resultsFor("F Anna");

        // Return starts StartActivity with CLEAR_TOP, so the screens above the start menu are
        // closed.
        confirm(activity, R.id.btnReturn, R.string.confirm_go_to_start);
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Try again, on the same activity, leaves that screen finishing.
        confirm(activity, R.id.btnTryAgain, R.string.confirm_try_again);
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is already finishing.
        ResultActivity other = resultsFor("F Anna");
        confirm(other, R.id.btnQuitGame, R.string.confirm_end_game);
        assertTrue(other.isFinishing());
    }

    @Test
    public void itemAdapterBindsIconHeaderAndDescription()
    {
        // A plain Activity gives the context and theme needed to inflate ItemAdapter rows.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<Item> items = new ArrayList<>();
        items.add(new Item(R.drawable.car, "Vehicle", "A bicycle"));
        items.add(new Item(R.drawable.house, "Home", "A cottage"));
        ItemAdapter adapter = new ItemAdapter(activity, items);
        FrameLayout parent = new FrameLayout(activity);

        View row = adapter.getView(0, null, parent);
        ImageView icon = row.findViewById(R.id.result_list_item_icon);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.car, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Vehicle", ((TextView) row.findViewById(R.id.result_list_item_header)).getText().toString());
        assertEquals("A bicycle", ((TextView) row.findViewById(R.id.result_list_item_description)).getText().toString());

        // a recycled row shows the new item
        assertEquals(row, adapter.getView(1, row, parent));
        // The same view object is reused rather than inflated again, and it now shows the second
        // item's text.
        assertEquals("A cottage", ((TextView) row.findViewById(R.id.result_list_item_description)).getText().toString());
    }
}
