/*
 * Backs a spinner-style list of incentive programs, showing each program's claim name. The closed
 * view reuses a recycled row, while the drop-down inflates a fresh view for each position. In the
 * drop-down, the first entry is a header row that closes the list when tapped, the last entry
 * hides its divider bar, and the rest are plain rows. All item text is set through setItemForRole.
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
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimIncentiveProgramListModel;

import java.util.ArrayList;

public class ClaimIncentiveMonthAdapter extends ArrayAdapter<ClaimIncentiveProgramListModel> {
    public Activity context;
    /**
     * This is the same list handed to the ArrayAdapter superclass; its size is used to find the
     * last drop-down position.
     */
    public ArrayList<ClaimIncentiveProgramListModel> incentiveProgramList;
    public LayoutInflater layoutInflater;

    public ClaimIncentiveMonthAdapter(@NonNull Activity context, ArrayList<ClaimIncentiveProgramListModel> dsrMonthsList) {
        super(context, 0, dsrMonthsList);

        this.context = context;
        this.incentiveProgramList = dsrMonthsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View convertView1 = convertView;
        // A recycled view is reused when one is given; the selected-item layout is inflated only
        // on first use.
        if (convertView1 == null) {
            convertView1 = layoutInflater.inflate(R.layout.registration_month_selected_item, parent, false);
        }
        // A null item leaves whatever text the recycled view already held.
        if (getItem(position) != null) {
            setItemForRole(convertView1, getItem(position));
        }
        return convertView1;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Position 0 gets its own header layout and acts as a title rather than a normal entry.
        if (position == 0) {
            View view11 = layoutInflater.inflate(R.layout.registration_month_recy_filter_item, parent, false);
            CustomTextView tv_title = view11.findViewById(R.id.item_text);
            // Tapping the header closes the drop-down by sending a back key press
            view11.setOnClickListener(view1 -> {
                View rootView = parent.getRootView();
                // A complete press needs both the down and the up event, so the pair is sent to
                // the root view one after the other.
                KeyEvent backEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                rootView.dispatchKeyEvent(backEvent);
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            });

            tv_title.setText(getItem(position).getClaimName());
            return view11;

        } else if (position == incentiveProgramList.size() - 1) {
            View view11 = layoutInflater.inflate(R.layout.registration_month_recy_item, parent, false);

            View v = view11.findViewById(R.id.viewBar);
            v.setVisibility(View.INVISIBLE);

            setItemForRole(view11, getItem(position));
            return view11;
        } else {
            View view11 = layoutInflater.inflate(R.layout.registration_month_recy_item, parent, false);

            if (getItem(position) != null) {
                setItemForRole(view11, getItem(position));
            }
            return view11;
        }
    }

    private void setItemForRole(@NonNull View mView, ClaimIncentiveProgramListModel mItem) {
        CustomTextView tv_title = mView.findViewById(R.id.item_text);
        String modelValue = mItem.getClaimName();
        tv_title.setText(modelValue);
    }


}
