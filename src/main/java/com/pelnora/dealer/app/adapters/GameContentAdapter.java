/*
 * Feeds a spinner of game content strings, where the closed view shows the selected string and the
 * dropdown treats position 0 as a header row. Tapping the header sends a back key press to the
 * root view instead of choosing it. The other rows use a plain item layout. Both paths fill an
 * itemType text view.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

import java.util.ArrayList;

public class GameContentAdapter extends ArrayAdapter<String> {

    public Activity context;
    public LayoutInflater layoutInflater;

    public GameContentAdapter(@NonNull Activity context, ArrayList<String> game_content) {
        // Layout resource 0 is passed because both view methods inflate their own layouts.
        super(context, 0, game_content);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getDropDownView(final int position, @Nullable View convertView, @NonNull final ViewGroup parent) {

        View rowView;
        // convertView is ignored here, so each dropdown row is inflated anew with the layout for
        // its position.
        if (position == 0) {
            rowView = layoutInflater.inflate(R.layout.game_content_item, parent, false);
            CustomTextView itemType = rowView.findViewById(R.id.itemType);
            // tapping the header row closes the dropdown like a back press
            rowView.setOnClickListener(v -> {
                View view = parent.getRootView();
                // Both down and up events are dispatched so the root view receives a complete back
                // key press.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                view.dispatchKeyEvent(event);
                KeyEvent ekeyeven = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                view.dispatchKeyEvent(ekeyeven);
            });
            itemType.setText(getItem(position));
        } else {
            rowView = layoutInflater.inflate(R.layout.inflate_spinner_items, parent, false);
            // A null entry leaves the row with its layout's default text.
            if (getItem(position) != null) {
                setGameContent(rowView, getItem(position));
            }
        }


        return rowView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The closed view reuses convertView when one is given, so it is inflated only when none
        // exists.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.inflater_textview, parent, false);
        }

        if (getItem(position) != null) {
            setGameContent(convertView, getItem(position));
        }
        return convertView;
    }

    /**
     * Returns the superclass count unchanged, so the header at position 0 counts as an item.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    private void setGameContent(View view, String contentObject) {
        CustomTextView itemType = view.findViewById(R.id.itemType);
        itemType.setText(contentObject);
    }
}
