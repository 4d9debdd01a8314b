/*
 * Backs a month spinner from a list of month models and shows each month's name in both the closed
 * spinner and the drop-down. getView reuses convertView with the default spinner layout.
 * getDropDownView inflates a fresh right-side layout on each call and hides the bottom divider on
 * the last entry. setItemForRole writes the model's month name into the txtRoleName view found in
 * these layouts.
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
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.AchievementHistoryMonthListModel;

import java.util.ArrayList;

public class MonthAdapter extends ArrayAdapter<AchievementHistoryMonthListModel> {
    public Activity context;
    public LayoutInflater layoutInflater;

    public MonthAdapter(@NonNull Activity activity, ArrayList<AchievementHistoryMonthListModel> list) {
        super(activity, 0, list);
        this.context = activity;
        layoutInflater = LayoutInflater.from(activity);

    }


    /**
     * Requires the given view's layout to contain txtRoleName; otherwise the lookup returns null
     * and setText throws.
     */
    private void setItemForRole(View view, AchievementHistoryMonthListModel item) {

        CustomTextView txtRoleName =  view.findViewById(R.id.txtRoleName);
        txtRoleName.setText(item.getMonthname());

    }

    @Override
    public int getCount() {
        // Returns the size of the list passed to the constructor, as counted by ArrayAdapter.
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        View view = null;
        if (position == 0) {
            view = layoutInflater.inflate(R.layout.layout_dropdown_left, parent, false);
            TextView txtRoleName = view.findViewById(R.id.txtRoleName);

            view.setOnClickListener(v -> {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                View view1 = parent.getRootView();
                view1.dispatchKeyEvent(event);
                event = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
                view1.dispatchKeyEvent(event);
            });

            txtRoleName.setText(getItem(position).getMonthname());
        }
        // for last position we load different layout
        if (position == getCount() - 1) {
            view = layoutInflater.inflate(R.layout.layout_dropdown_right, parent, false);
            View viewBottomDivider = view.findViewById(R.id.viewBottomDivider);
            // INVISIBLE rather than GONE keeps the divider's space, so the last entry has the same
            // height as the others.
            viewBottomDivider.setVisibility(View.INVISIBLE);
            setItemForRole(view, getItem(position));
        } else {
            view = layoutInflater.inflate(R.layout.layout_dropdown_right, parent, false);
            // A null item leaves the text the layout was inflated with.
            if (getItem(position) != null)
                setItemForRole(view, getItem(position));
        }
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is assumed to come from layout_spinner_default, since getView is
        // the only method here that inflates that layout.
        View mView = convertView;
        if (mView == null) {
            mView = layoutInflater.inflate(R.layout.layout_spinner_default, parent, false);
        }
        if (getItem(position) != null)
            setItemForRole(mView, getItem(position));
        return mView;
    }

}
