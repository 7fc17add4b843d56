/*
 * Shows each player's results as a row: the player's name followed by one result_list_item sub-row
 * per Item. A row is built once, when it is inflated. The number of sub-rows comes from the first
 * player's item list, and their icon, header and description views are cached in parallel arrays
 * of the ViewHolder. Each getView then fills those arrays from the Items of the player at that
 * position.
 */
package com.draranex.mchodor.draranex.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranex.mchodor.draranex.Activities.Item;
import com.draranex.mchodor.draranex.Activities.Player;
import com.draranex.mchodor.draranex.R;

import java.util.ArrayList;
import java.util.List;

public class ResultListPlayerAdapter extends ArrayAdapter<Player> {

    private Context context;
    private ArrayList<Player> playerList;

    //Constructor
    public ResultListPlayerAdapter(@NonNull Context context, @NonNull ArrayList<Player> playerArrayList) {
        super(context, 0, playerArrayList);
        this.context = context;
        playerList = playerArrayList;
    }

    // Basic methods>
    @SuppressLint("CutPasteId")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View listViewItem = convertView;
        ViewHolder holder;

        //region View Initialization
        if (listViewItem == null) {
            //listViewItem is not set. We need to create it
            listViewItem = LayoutInflater.from(context).inflate(R.layout.result_list_player, parent, false);
            holder = new ViewHolder();

            // Sizing uses playerList.get(0) for every inflated row, so no player may have more
            // Items than the first; with 3 Items in the first player, every row holds 3 sub-rows
            // and the arrays have length 3.
            Player player = playerList.get(0);
            List<Item> itemList = player.getItemArrayList();
            int elementCount = itemList.size();

            holder.icon = new ImageView[elementCount];
            holder.header = new TextView[elementCount];
            holder.description = new TextView[elementCount];

            LinearLayout players_results_list = listViewItem.findViewById(R.id.result_list_player);
            holder.tv_playerName = listViewItem.findViewById(R.id.result_list_player_name);

            for (int i = 0; i < elementCount; i++) {
                // Only the last inflated sub-row stays in holder.row; the per-item views are
                // reached through the arrays instead.
                holder.row = LayoutInflater.from(context).inflate(R.layout.result_list_item, parent, false);
                players_results_list.addView(holder.row);

                holder.icon[i] = holder.row.findViewById(R.id.result_list_item_icon);
                holder.description[i] = holder.row.findViewById(R.id.result_list_item_description);
                holder.header[i] = holder.row.findViewById(R.id.result_list_item_header);
            }

            listViewItem.setTag(holder);
        } else
            holder = (ViewHolder) listViewItem.getTag();
        //endregion

        Player player = playerList.get(position);
        List<Item> itemList = player.getItemArrayList();

        holder.tv_playerName.setText(playerList.get(position).getPlayerName());

        // A player with fewer Items than the row's sub-rows leaves the trailing sub-rows showing
        // whatever they were bound to before.
        for (int i = 0; i < player.getItemArrayList().size(); i++) {

            holder.icon[i].setImageResource(itemList.get(i).getIcon());
            holder.header[i].setText(itemList.get(i).getHeader());
            holder.description[i].setText(itemList.get(i).getDescription());
        }

        return listViewItem;
    }

    static class ViewHolder {
        View row;
        TextView tv_playerName;
        ImageView[] icon;
        TextView[] header;
        TextView[] description;
    }
}
