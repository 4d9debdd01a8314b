/*
 * Feeds a spinner from programList, using separate layouts for the drop-down rows and for the
 * closed spinner. Drop-down position 0 gets a prompt layout that closes the list when tapped, by
 * sending a back key press to the root view; every other position gets a month_item row, and the
 * final one hides its bottom border. Both views fill their name text through setItem when the item
 * exists.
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
import android.widget.TextView;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthListModel;

import java.util.ArrayList;

/**
 * Spinner adapter for the program list of the achievement history overview, drawn like
 * AchievementHistoryMonthAdapter: row 0 is the "select program" prompt, the last row hides its
 * bottom border, and the closed spinner uses its own layout.
 */
public class ProgramAchievementHistoryTypeAdapter extends ArrayAdapter<ProgramByMonthListModel> {

    private final ArrayList<ProgramByMonthListModel> programList;
    private final LayoutInflater layoutInflater;

    public ProgramAchievementHistoryTypeAdapter(@NonNull Activity context, ArrayList<ProgramByMonthListModel> programList) {
        // Resource 0 is passed since both views are inflated here rather than by ArrayAdapter.
        super(context, 0, programList);
        this.programList = programList;
        layoutInflater = LayoutInflater.from(context);
    }

    private void setItem(View retView, ProgramByMonthListModel program) {
        TextView tvName = retView.findViewById(R.id.tv_item_month_name);
        tvName.setText(program.getName());
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored because the prompt and program rows use different layouts, so
        // each call inflates a fresh row.
        View retView;
        if (position == 0) {
            retView = layoutInflater.inflate(R.layout.role_name_prompt_item, parent, false);
            // Tapping the prompt closes the drop-down without choosing a program.
            retView.setOnClickListener(v -> {
                View rootView = parent.getRootView();
                // A down then up event makes one full back press, which dismisses the open
                // drop-down as a user's back press would.
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            });
        } else {
            retView = layoutInflater.inflate(R.layout.month_item, parent, false);
            // With a single item, position 0 is also the last, but it takes the prompt branch, so
            // no border is hidden.
            if (position == programList.size() - 1) {
                retView.findViewById(R.id.view_bottom_border).setVisibility(View.INVISIBLE);
            }
        }
        if (getItem(position) != null) {
            setItem(retView, getItem(position));
        }
        return retView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View retView = convertView;
        // The closed view always uses one layout, so convertView is reused when given.
        if (retView == null) {
            retView = layoutInflater.inflate(R.layout.survey_head_item, parent, false);
        }
        if (getItem(position) != null) {
            setItem(retView, getItem(position));
        }
        return retView;
    }
}
