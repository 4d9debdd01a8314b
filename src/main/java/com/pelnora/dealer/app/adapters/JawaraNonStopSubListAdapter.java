/*
 * Shows a sub-item list as key/value rows: each bind reads the item at its position and writes the
 * key into the title view and the value into the value view. JawaraNonStopListAdapter creates a
 * new instance of this adapter for each row it binds and passes in that row's sub-list.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveSubList;

import java.util.ArrayList;

public class JawaraNonStopSubListAdapter extends RecyclerView.Adapter<JawaraNonStopSubListAdapter.JawaraIncentiveViewHolder> {

    private final Activity activity;
    private final ArrayList<JawaraNonStopIncentiveSubList> mJawaraIncentiveList;

    public JawaraNonStopSubListAdapter(Activity activity, ArrayList<JawaraNonStopIncentiveSubList> mJawaraIncentiveList) {
        this.activity = activity;
        this.mJawaraIncentiveList = mJawaraIncentiveList;
    }

    /**
     * Sets both texts on every bind, so a recycled holder never keeps an earlier row's key or
     * value.
     */
    private void populateData(JawaraIncentiveViewHolder holder, int position) {
        JawaraNonStopIncentiveSubList jawaraNonStopIncentiveList = mJawaraIncentiveList.get(position);
        JawaraIncentiveViewHolder.getTitleView(holder).setText(jawaraNonStopIncentiveList.getKey());
        JawaraIncentiveViewHolder.getValueView(holder).setText(jawaraNonStopIncentiveList.getVal());
    }

    @Override
    public int getItemCount() {
        // The list reference is kept as given, so the count follows the list's current size; a
        // null list makes this throw.
        return mJawaraIncentiveList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JawaraIncentiveViewHolder holder, int position) {
        populateData(holder, position);
    }

    @NonNull
    @Override
    public JawaraIncentiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JawaraIncentiveViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_jawara_nonstop_sub_item, parent, false));
    }

    /**
     * Looks up the two text views once per inflated row from layout_jawara_nonstop_sub_item.
     */
    public static class JawaraIncentiveViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvTitle;
        private final CustomTextView tvValue;

        public JawaraIncentiveViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);

            tvValue = itemView.findViewById(R.id.tvValue);
        }

        static CustomTextView getTitleView(JawaraIncentiveViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvTitle;
        }

        static CustomTextView getValueView(JawaraIncentiveViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvValue;
        }


    }
}
