/*
 * Supplies spinner views for a list of strings, inflating the given layout for both the closed
 * view and each dropdown row. Each entry is shown in the title text view, and an entry containing
 * a line break is reformatted before display.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;

import java.util.List;

public class CustomArrayAdapter extends ArrayAdapter<String> {

    private final LayoutInflater mInflater;

    private final int mResource;

    private final List<String> items;

    /**
     * The same list is passed to ArrayAdapter and kept in items, so the count and the displayed
     * text come from one source; it is a raw List, but every element is read as a String.
     */
    public CustomArrayAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List items) {
        super(context, resource, 0, items);

        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = items;
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, parent);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, parent);
    }

    private View createItemView(int position, ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row.
        final View view = mInflater.inflate(mResource, parent, false);
        TextView autotextView = view.findViewById(R.id.tvTitleName);
        TextView tvTitleSmallName = view.findViewById(R.id.tvTitleSmallName);
        ImageView CountryImageView = view.findViewById(R.id.ivFlag);

        // "name\ncode" entries are shown as "name(code)"
        StringBuilder tempString = new StringBuilder();
        // Example: "Indonesia\nID" is shown as "Indonesia(ID)"; any segments after the second are
        // dropped.
        if (items.get(position).contains("\n")) {
            String[] countryName = items.get(position).split("\n");
            tempString.append(countryName[0]).append("(").append(countryName[1]).append(")");
        } else {
            tempString.append(items.get(position));
        }
        autotextView.setText(tempString);
        return view;
    }
}
