/*
 * Shows one row per Player, with the name as text and an editable field where the player's number
 * is typed. Each field's TextWatcher writes the parsed value into the Player at the row's current
 * position. getView writes the Player's number back into the field, so playerList and the rows
 * stay in step. Focus and click listeners track the last focused number field, and every rebind
 * focuses and clicks it again to restore its cursor and keyboard action. When validateFields is
 * true, empty number fields get a red hint.
 */
package com.draranex.mchodor.draranex.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.draranex.mchodor.draranex.Activities.Player;
import com.draranex.mchodor.draranex.R;
import com.draranex.mchodor.draranex.Tools.InputFilterMinMax;
import com.draranex.mchodor.draranex.Tools.TextTools;

import java.util.ArrayList;

/**
 * ListAdapter for selecting an ArrayList<Player> object of Players in given game.
 */

public class PlayerNumberAdapter extends ArrayAdapter<Player> {
    /**
     * Read on every getView through validateFields(EditText), so a change takes effect only on
     * rows bound afterwards, for example after notifyDataSetChanged.
     */
    public boolean validateFields = false;
    private TextTools textTools;
    private Context context;
    private final ArrayList<Player> playerList;
    private EditText focusedEditText;

    //Constructor
    public PlayerNumberAdapter(@NonNull Context context, int resource, @NonNull ArrayList<Player> playerArrayList) {
        super(context, resource, playerArrayList);
        this.context = context;
        this.playerList = playerArrayList;
        textTools = new TextTools();
    }

    // Basic methods>
    @Override
    @NonNull
    public View getView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {

        View listViewItem = convertView;
        ViewHolderPNA holder;

        //region View Initialization
        if (listViewItem == null) {
            //listViewItem is not set. We need to create it
            listViewItem = LayoutInflater.from(context).inflate(R.layout.list_player_enter_number, parent, false);
            holder = new ViewHolderPNA();
            holder.tv_pName = listViewItem.findViewById(R.id.text_playerName2);
            holder.et_pNumber = listViewItem.findViewById(R.id.text_enteredNumber);
            final EditText pNumber = holder.et_pNumber;
            final ViewHolderPNA holderFinal = holder;
            pNumber.setFilters(new InputFilter[]{new InputFilterMinMax("1", "50")});

            pNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        //Set the selected Player's number to the value entered by User
                        String enteredValue = String.valueOf(pNumber.getText());
                        Player player = playerList.get(holderFinal.position);
                        // Worked cases: "7" stores 7; text that isNumber rejects stores 0, which
                        // getView later shows as an empty field; a numeric value not above 0
                        // leaves the Player's number unchanged.
                        if (textTools.isNumber(enteredValue) && Integer.valueOf(enteredValue) > 0)
                            player.setNumber(Integer.valueOf(enteredValue));
                        if (!textTools.isNumber(enteredValue))
                            player.setNumber(0);
                    } catch (NumberFormatException nfe) {
                        // Integer.valueOf throws for text it cannot parse as an int; the exception
                        // is printed and the Player keeps its previous number.
                        nfe.printStackTrace();
                    }
                }
            });

            //Disable the text selection action mode
            pNumber.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                // Returning false here keeps the text selection toolbar from appearing on the
                // number field.
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    return false;
                }

                public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                    return false;
                }

                public void onDestroyActionMode(ActionMode actionMode) {
                }
            });


            pNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View view, boolean hasFocus) {
                    // The cursor is hidden on every focus change and shown again only by the click
                    // handler, reached here through performClick when the field is focused and on
                    // screen.
                    pNumber.setCursorVisible(false);
                    if (pNumber.isFocused() && pNumber.isShown()) {
                        focusedEditText = pNumber;
                        focusedEditText.performClick();
                    }
                }
            });

            pNumber.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    pNumber.setCursorVisible(true);
                    // The cursor moves to the end so new digits append; the last row gets Done and
                    // the others Next, so with 3 players position 2 gets IME_ACTION_DONE.
                    pNumber.setSelection(pNumber.getText().length());
                    if (holderFinal.position == playerList.size() - 1)
                        pNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    else pNumber.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                }
            });

            listViewItem.setTag(holder);
        } else
            holder = (ViewHolderPNA) listViewItem.getTag();
        //endregion

        // Set before the number is rebound, so the listeners write to this row's Player.
        holder.position = position;
        Player player = playerList.get(position);

        holder.tv_pName.setText(player.getPlayerName());
        // A player without a number (null or 0) gets an empty field.
        Integer number = player.getNumber();
        holder.et_pNumber.setText(number == null || number == 0 ? "" : number.toString());

        // Runs on each bind, whichever row is rendered; requestFocus followed by performClick
        // reopens the remembered field with its cursor and IME action.
        if (focusedEditText != null) {
            focusedEditText.requestFocus();
            focusedEditText.setFocusableInTouchMode(true);
            focusedEditText.performClick();
        }

        validateFields(holder.et_pNumber);

        return listViewItem;
    }

    public void validateFields(EditText element) {
        if (validateFields) {
            int color = element.getCurrentTextColor();
            // A filled field's hint takes the current text color, so a row recycled from an empty
            // field does not keep a red hint.
            if (element.getText().equals(null) || element.getText().toString().isEmpty())
                element.setHintTextColor(Color.RED);
            else element.setHintTextColor(color);
        }
    }

    static class ViewHolderPNA {
        TextView tv_pName;
        EditText et_pNumber;
        int position;
    }
}
