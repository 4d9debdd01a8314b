/*
 * Draws a row of month cards from monthList and tracks one selected index in mSelectedPosition.
 * Binding colours the selected card with the primary colour and white text, and every other card
 * white with black text. A tap stores the tapped position, redraws the whole list so the previous
 * selection loses its colour, then passes the month's key and extval to the ActionCallback if one
 * is set.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import android.widget.TextView;
import com.pelnora.dealer.app.model.OPLOSProgramMonthListModel;

import java.util.ArrayList;

/**
 * Strip of program months. Each card shows the month's val; a tap marks that card and reports the
 * month's key and extval, which the screen uses to load the month's incentive details.
 */
public class OPLOSProgramMonthListAdapter extends RecyclerView.Adapter<OPLOSProgramMonthListAdapter.MonthHolder> {

    private final Activity activity;
    private final ArrayList<OPLOSProgramMonthListModel> monthList;
    /**
     * Optional; without it taps still move the highlight.
     */
    private ActionCallback actionCallback;
    /**
     * -1 until a month is tapped.
     */
    private int mSelectedPosition = -1;

    public OPLOSProgramMonthListAdapter(Activity activity, ArrayList<OPLOSProgramMonthListModel> monthList) {
        this.activity = activity;
        this.monthList = monthList;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthHolder(LayoutInflater.from(activity).inflate(R.layout.item_oplos_program_month, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        OPLOSProgramMonthListModel month = monthList.get(position);
        holder.tvMonthName.setText(month.getVal());
        // Example: after tapping the third card, mSelectedPosition is 2, so only position 2 binds
        // as selected and every other card binds white.
        boolean selected = position == mSelectedPosition;
        holder.cvMonth.setCardBackgroundColor(ContextCompat.getColor(activity, selected ? R.color.colorPrimary : R.color.white));
        holder.tvMonthName.setTextColor(ContextCompat.getColor(activity, selected ? R.color.white : R.color.colorBlack));
        holder.cvMonth.setOnClickListener(v -> {
            // Read at click time rather than taken from the bound position, so the index matches
            // where the card sits now.
            mSelectedPosition = holder.getAdapterPosition();
            // A full redraw is needed because two cards change: the newly selected one and the one
            // selected before.
            notifyDataSetChanged();
            // The key and extval come from the month captured when this card was bound.
            if (actionCallback != null) {
                actionCallback.onGetMonth(month.getKey(), month.getExtval());
            }
        });
    }

    @Override
    public int getItemCount() {
        return monthList.size();
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public interface ActionCallback {
        void onGetMonth(String month, String extval);
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        private final CardView cvMonth;
        private final TextView tvMonthName;

        MonthHolder(@NonNull View itemView) {
            super(itemView);
            cvMonth = itemView.findViewById(R.id.cvMonth);
            tvMonthName = itemView.findViewById(R.id.tvMonthName);
        }
    }
}
