/*
 * Binds a list of Item objects to result_list_item rows, one row per Item showing its icon, header
 * and description. getView inflates a row only when the ListView offers none to recycle, and
 * caches the three views in a ViewHolderIA stored as the row's tag. On every call it rebinds those
 * views from the Item at that position.
 */
package com.draranex.mchodor.draranex.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draranex.mchodor.draranex.Activities.Item;
import com.draranex.mchodor.draranex.R;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends ArrayAdapter<Item> {

    private Context context;
    private List<Item> itemList;

    public ItemAdapter(@NonNull Context context, @SuppressLint("SupportAnnotationUsage") @LayoutRes ArrayList<Item> list) {
        super(context, 0, list);
        this.context = context;
        itemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        ViewHolderIA holder;

        // A recycled row already carries its holder in the tag, so findViewById runs once per
        // inflated row, not once per bind.
        if (listItem == null) {
            listItem = LayoutInflater.from(context).inflate(R.layout.result_list_item, parent, false);
            holder = new ViewHolderIA();
            holder.icon = listItem.findViewById(R.id.result_list_item_icon);
            holder.header = listItem.findViewById(R.id.result_list_item_header);
            holder.description = listItem.findViewById(R.id.result_list_item_description);
            listItem.setTag(holder);
        } else
            holder = (ViewHolderIA) listItem.getTag();

        Item item = itemList.get(position);

        // Every field is set on each call, because a recycled row keeps showing the previous Item
        // until it is overwritten.
        holder.icon.setImageResource(item.getIcon());
        holder.header.setText(item.getHeader());
        holder.description.setText(item.getDescription());

        return listItem;
    }

    static class ViewHolderIA {
        ImageView icon;
        TextView header;
        TextView description;
    }
}
