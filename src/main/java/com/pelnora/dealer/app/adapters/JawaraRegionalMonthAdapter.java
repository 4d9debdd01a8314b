/*
 * Displays months as tappable cards and passes the tapped card's months value to a callback. The
 * list is the caller's own and is read directly. setActionCallBack must be called before any card
 * is tapped.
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
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraRegionalMonthList;

import java.util.ArrayList;

public class JawaraRegionalMonthAdapter extends RecyclerView.Adapter<JawaraRegionalMonthAdapter.JawaraRegionalMonthHolder> {
    private final Activity activity;
    /**
     * Not copied, so changes to the caller's list need a notify call before they show.
     */
    private final ArrayList<JawaraRegionalMonthList> monthLists;
    private ActionCallBack actionCallBack;

    public JawaraRegionalMonthAdapter(Activity activity, ArrayList<JawaraRegionalMonthList> monthLists) {
        this.activity = activity;
        this.monthLists = monthLists;
    }

    @NonNull
    @Override
    public JawaraRegionalMonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.inflate_jawara_region_month,parent,false);
        return new JawaraRegionalMonthHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JawaraRegionalMonthHolder holder, int position) {
        JawaraRegionalMonthList monthList = monthLists.get(position);
        holder.tvTitle.setText(monthList.getMonthName());
        // The callback receives getMonths(), not the displayed month name, so the label and the
        // reported value can differ.
        holder.cvROW.setOnClickListener(view -> actionCallBack.onGetSelectedMonth(monthList.getMonths()));
    }

    @Override
    public int getItemCount() {
        return monthLists.size();
    }

    /**
     * Caches the title text and the clickable card for each row.
     */
    public static class JawaraRegionalMonthHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvTitle;
        private final CardView cvROW;
        public JawaraRegionalMonthHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = (CustomTextView) itemView.findViewById(R.id.itemTitle);
            cvROW = (CardView) itemView.findViewById(R.id.cvROW);
        }
    }
    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }
    /**
     * Receives the months value of the tapped card.
     */
    public interface ActionCallBack{
        void onGetSelectedMonth(String selectedMonth);
    }
}
