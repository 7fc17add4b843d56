/*
 * Lists players as editable rows in which each Player's name is typed and sex (M or F) is chosen
 * in place. getView inflates list_players_item when no row is recycled and attaches text, radio
 * and focus listeners. These listeners write straight into the shared playerList entry for the
 * row's current position. The adapter also remembers the last focused name field. After
 * notifyDataSetChanged redraws the list, it focuses that field again and selects its text, so the
 * field stays active across rebinds.
 */
package com.draranex.mchodor.draranex.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draranex.mchodor.draranex.Activities.Player;
import com.draranex.mchodor.draranex.R;

import java.util.ArrayList;

public class PlayerListAdapter extends ArrayAdapter<Player> {
    public int id;
    private Context context;
    private EditText focusedEditText;
    private ArrayList<Player> playerList;

    //Constructor
    public PlayerListAdapter(@NonNull Context context, int resource, @NonNull ArrayList<Player> playerArrayList) {
        super(context, 0, playerArrayList);
        this.context = context;
        // The resource argument is only stored in id; the superclass receives 0 and getView
        // inflates list_players_item itself.
        id = resource;
        playerList = playerArrayList;
    }

    // Basic methods>
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View listItem = convertView;
        ViewHolderPLA holder;

        //region View Initialization
        if (listItem == null) {
            //listItem is not set. We need to create it
            listItem = LayoutInflater.from(context).inflate(R.layout.list_players_item, parent, false);
            holder = new ViewHolderPLA();
            holder.tv_pName = listItem.findViewById(R.id.text_playerName1);
            holder.playerSexGroup = listItem.findViewById(R.id.radio_playerSex);
            holder.maleRadioBtn = listItem.findViewById(R.id.checkbox_M);
            holder.femaleRadioBtn = listItem.findViewById(R.id.checkbox_F);
            final EditText pName = holder.tv_pName;
            final View convertViewFinal = listItem;
            final ViewHolderPLA holderFinal = holder;

            // Listeners are attached only when a row is first inflated; they read the position the
            // row shows now from its holder, so a recycled row writes to its current Player.
            holder.playerSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // This also fires when getView calls setChecked while rebinding, which writes
                    // the same sex back to the Player.
                    Player player = playerList.get(holderFinal.position);

                    //Find the radiobox checked by user, then get his text (M or F)
                    String text = (String) ((RadioButton) convertViewFinal.findViewById(checkedId)).getText();
                    if (text.length() == 1)
                        player.setSex(text.charAt(0));
                }
            });

            pName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Called after every edit, including the setText in getView, so the Player's
                    // name always mirrors the field's text.
                    Player player = playerList.get(holderFinal.position);
                    String enteredValue = String.valueOf(pName.getText());
                    if (!enteredValue.equals(null))
                        player.setPlayerName(enteredValue);
                    else player.setPlayerName(null);
                }
            });

            pName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus records the field and rebinds the list; getView then
                    // re-requests focus and selects all, so typing replaces the old name.
                    if (pName.isFocused()) {
                        focusedEditText = pName;
                        focusedEditText.setSelectAllOnFocus(true);
                        notifyDataSetChanged();
                    }
                    // The last row's keyboard shows Done and every other row shows Next; with 4
                    // players, for example, only position 3 gets IME_ACTION_DONE.
                    if (holderFinal.position == playerList.size() - 1) {
                        holderFinal.tv_pName.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    } else holderFinal.tv_pName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
            });

            pName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            listItem.setTag(holder);
        } else
            holder = (ViewHolderPLA) listItem.getTag();
        //endregion

        // Set before the fields are rebound, so their listeners write to this row's Player.
        holder.position = position;
        Player player = playerList.get(position);
        holder.tv_pName.setText(player.getPlayerName());

        // A sex other than 'M' or 'F' leaves the group's current check unchanged, which on a
        // recycled row is the previous player's choice.
        if (player.getSex().equals('M'))
            holder.maleRadioBtn.setChecked(true);
        else if (player.getSex().equals('F'))
            holder.femaleRadioBtn.setChecked(true);

        // focusedEditText survives rebinds; if the list was rebuilt around it and it lost focus,
        // it is focused again and its text selected.
        if (focusedEditText != null) {
            if (!focusedEditText.isFocused())
                focusedEditText.requestFocus();
            focusedEditText.selectAll();
        }

        return listItem;
    }

    static class ViewHolderPLA {
        EditText tv_pName;
        RadioGroup playerSexGroup;
        RadioButton maleRadioBtn, femaleRadioBtn;
        int position;
    }
}
