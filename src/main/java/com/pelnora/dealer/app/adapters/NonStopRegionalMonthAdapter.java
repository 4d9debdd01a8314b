/*
 * Shows a list of regional months as cards, each labelled with the month's display name, and
 * reports the tapped card's month value through ActionCallBack. The activity passes the list to
 * the constructor and registers the callback with setActionCallBack. Each bind reads its entry by
 * position and creates a new click handler for that card.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.nonstop.NonStopRegionalMonthList;

import java.util.ArrayList;

public class NonStopRegionalMonthAdapter extends RecyclerView.Adapter<NonStopRegionalMonthAdapter.NonStopRegionalMonthHolder> {
    private final Activity activity;
    private final ArrayList<NonStopRegionalMonthList> monthLists;
    /**
     * Set through setActionCallBack and read only when a card is tapped, not at bind time, so it
     * must be registered before the user can tap a row.
     */
    private ActionCallBack actionCallBack;

    public NonStopRegionalMonthAdapter(Activity activity, ArrayList<NonStopRegionalMonthList> monthLists) {
        this.activity = activity;
        this.monthLists = monthLists;
    }

    @NonNull
    @Override
    public NonStopRegionalMonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NonStopRegionalMonthHolder(LayoutInflater.from(activity).inflate(R.layout.inflate_nonstop_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NonStopRegionalMonthHolder holder, int position) {
        NonStopRegionalMonthList monthList = monthLists.get(position);
        // The label shows the display name, while the click handler below passes getMonth, so what
        // the user sees and what the callback receives are separate fields of the entry.
        NonStopRegionalMonthHolder.getTitleView(holder).setText(monthList.getMonthname());
        // The lambda captures this bind's entry, so a recycled card reports the month it was last
        // bound to, not an earlier one.
        holder.cvROW.setOnClickListener(view -> actionCallBack.onGetSelectedMonth(monthList.getMonth()));
    }

    @Override
    public int getItemCount() {
        return monthLists.size();
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public interface ActionCallBack {
        /**
         * Receives the value from getMonth of the tapped entry, whatever the parameter name says.
         */
        void onGetSelectedMonth(String monthname);
    }

    public static class NonStopRegionalMonthHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvTitle;
        public final CardView cvROW;

        public NonStopRegionalMonthHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvRowTitle);
            cvROW = itemView.findViewById(R.id.nonstop_month_select);
        }

        /**
         * Static accessor that lets the adapter reach the holder's private title view.
         */
        static CustomTextView getTitleView(NonStopRegionalMonthHolder holder) {
            return holder.tvTitle;
        }
    }
}
