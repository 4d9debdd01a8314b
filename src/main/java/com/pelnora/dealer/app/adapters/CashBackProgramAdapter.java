/*
 * Supplies rows for a spinner of DSFMonthsListModel entries, showing each entry's key. The closed
 * spinner reuses the recycled view in getView, while the open dropdown inflates a new view for
 * every row. Row 0 of the dropdown acts as a hint, with its own layout and a click handler, and
 * rows from 1 on use the cash-back item layout. Every path writes the key into a view with id
 * textViewSpinnerItem, so each of the three layouts must contain that id.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.dsf_attendance.DSFMonthsListModel;

import java.util.ArrayList;

public class CashBackProgramAdapter extends ArrayAdapter<DSFMonthsListModel> {
    public Activity context;

    public LayoutInflater layoutInflater;

    public CashBackProgramAdapter(@NonNull Activity context, ArrayList<DSFMonthsListModel> monthsListModelArrayList) {
        super(context, 0, monthsListModelArrayList);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.spinner_item_cashback_dsf_month, parent, false);
        }
        // A null entry skips the write, so the view keeps the text it held from its last use.
        if (getItem(position) != null) {
            setItemForRole(convertView, getItem(position));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (position == 0) {
            // the first row is the hint; tapping it closes the dropdown like the back key
            convertView = layoutInflater.inflate(R.layout.item_dsf_month, parent, false);
            // The cast requires the hint layout's textViewSpinnerItem to be a CustomTextView; any
            // other view type throws ClassCastException here.
            TextView item_tv = (CustomTextView) convertView.findViewById(R.id.textViewSpinnerItem);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View root = parent.getRootView();
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            });

            item_tv.setText(getItem(position).getKey());
        } else {
            // Each dropdown row past the hint is inflated fresh and convertView is ignored, so no
            // text or listener from a recycled row carries over.
            convertView = layoutInflater.inflate(R.layout.item_cashback_program, parent, false);
            if (getItem(position) != null) {
                setItemForRole(convertView, getItem(position));
            }
        }
        return convertView;
    }

    /**
     * Writes the entry's key into textViewSpinnerItem; getView and the non-hint dropdown rows both
     * bind through this method.
     */
    private void setItemForRole(View view, DSFMonthsListModel mdl) {

        CustomTextView textViewSpinnerItem = view.findViewById(R.id.textViewSpinnerItem);
        textViewSpinnerItem.setText(mdl.getKey());
    }
}
