/*
 * Binds HotSpotTypeListModel entries, held in the list passed to ArrayAdapter's constructor, to a
 * Spinner. Each row shows the model's getHotspottype text. The closed spinner uses spinner_item.
 * The dropdown uses a tappable header at position 0, spinner_item_collapse with a hidden bottom
 * spacer for the last position, and dsf_check_list_spinner_item for rows in between.
 * setItemForRole draws text red when it equals lp_select_hotspot_type and black otherwise.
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
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.HotSpotTypeListModel;

import java.util.ArrayList;

public class DSFHotspotTypeAdapter extends ArrayAdapter<HotSpotTypeListModel> {

    private final LayoutInflater layoutInflater;
    private final Activity context;

    public DSFHotspotTypeAdapter(@NonNull Activity context, ArrayList<HotSpotTypeListModel> mSplashBO) {
        super(context, 0, mSplashBO);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, so the count is the size of the constructor's list.
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Position 0 is tested first, so a one-item list shows only the header; convertView is
        // never reused because the layout depends on position.
        if (0 == position) {
            View itemView = layoutInflater.inflate(R.layout.spinner_item_drop_down, parent, false);
            CustomTextView valueView = itemView.findViewById(R.id.text_view);

            // Tapping the header closes the dropdown by simulating a back press
            itemView.setOnClickListener(view -> {
                View rootView = parent.getRootView();
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            });

            valueView.setText(getItem(position).getHotspottype());

            // Without a match the header keeps its layout colour rather than black.
            if (context.getResources().getString(R.string.lp_select_hotspot_type).equals(getItem(position).getHotspottype()))
                valueView.setTextColor(ContextCompat.getColor(context, R.color.red));

            return itemView;

        } else if (position == getCount() - 1) {
            View itemView = layoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
            // INVISIBLE hides the last row's spacer but keeps the space it takes.
            itemView.findViewById(R.id.bottom_spacing_view).setVisibility(View.INVISIBLE);
            setItemForRole(itemView, getItem(position));
            return itemView;
        }

        // Middle rows use their own layout, different from the last row's collapse layout.
        View itemView = layoutInflater.inflate(R.layout.dsf_check_list_spinner_item, parent, false);
        if (getItem(position) != null) {
            setItemForRole(itemView, getItem(position));
        }
        return itemView;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The closed view reuses convertView when one is supplied.
        View itemView = convertView;

        if (itemView == null) {
            itemView = layoutInflater.inflate(R.layout.spinner_item, parent, false);
        }

        // A null item is skipped, leaving the row as inflated or as last bound.
        if (getItem(position) != null) {
            setItemForRole(itemView, getItem(position));
        }
        return itemView;
    }

    /**
     * Sets black explicitly for non-prompt text, so a recycled view does not stay red.
     */
    private void setItemForRole(@NonNull View container, HotSpotTypeListModel item) {
        CustomTextView valueView = container.findViewById(R.id.text_view);

        valueView.setText(item.getHotspottype());

        if (item.getHotspottype().equals(context.getResources().getString(R.string.lp_select_hotspot_type)))
            valueView.setTextColor(ContextCompat.getColor(context, R.color.red));
        else
            valueView.setTextColor(ContextCompat.getColor(context, R.color.black));
    }
}
