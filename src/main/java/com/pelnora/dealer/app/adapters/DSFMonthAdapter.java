/*
 * Binds DSFMonthsListModel entries, held in the list passed to ArrayAdapter's constructor, to a
 * Spinner. Each row shows the model's getKey text. The closed spinner uses spinner_item. In the
 * dropdown, position 0 is a tappable header and every later row uses spinner_item_collapse, with
 * the bottom spacer hidden only on the last one. Text equal to lp_my_dsf_month takes the
 * my_order_month_text_color colour; other rows are black.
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
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;

import java.util.ArrayList;

public class DSFMonthAdapter extends ArrayAdapter<DSFMonthsListModel> {


    public LayoutInflater layoutInflater;
    public Activity context;

    public DSFMonthAdapter(@NonNull Activity context, ArrayList<DSFMonthsListModel> mMonthsList) {
        super(context, 0, mMonthsList);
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
        // The header check comes first, so a one-item list shows only the header; convertView is
        // ignored and each row is inflated anew.
        if (0 == position) {
            View itemView = layoutInflater.inflate(R.layout.spinner_item_drop_down, parent, false);
            CustomTextView valueView = itemView.findViewById(R.id.text_view);

            // Tapping the header closes the dropdown by simulating a back press
            itemView.setOnClickListener(view -> {
                View rootview = parent.getRootView();
                rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            });

            valueView.setText(getItem(position).getKey());

            // Without a match the header keeps its layout colour instead of black.
            if (getItem(position).getKey().equals(context.getResources().getString(R.string.lp_my_dsf_month)))
                valueView.setTextColor(context.getResources().getColor(R.color.my_order_month_text_color));

            return itemView;
        } else if (position == getCount() - 1) {
            View itemView = layoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
            // The last row differs from the middle rows only by this hidden spacer, which still
            // keeps its space.
            itemView.findViewById(R.id.bottom_spacing_view).setVisibility(View.INVISIBLE);
            setItemForRole(itemView, getItem(position));
            return itemView;
        }

        View itemView = layoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
        if (getItem(position) != null) {
            setItemForRole(itemView, getItem(position));
        }
        return itemView;
    }

    @NonNull
    @Override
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
     * Sets black explicitly for other text, so a recycled view drops the month colour.
     */
    private void setItemForRole(@NonNull View container, DSFMonthsListModel item) {
        CustomTextView valueView = container.findViewById(R.id.text_view);

        valueView.setText(item.getKey());

        if (item.getKey().equals(context.getResources().getString(R.string.lp_my_dsf_month)))
            valueView.setTextColor(ContextCompat.getColor(context, R.color.my_order_month_text_color));
        else
            valueView.setTextColor(ContextCompat.getColor(context, R.color.black));
    }
}
