/*
 * Shows transaction report rows from JSONObject entries, or six shimmer placeholders while
 * loading. It starts in the loading state, so the list stays on placeholders until setShowShimmer
 * is called with false. setItems stores the data and setShowShimmer switches the flag; both
 * refresh the whole list, and every position shares one view type derived from the flag. Each data
 * row shows date, type and status, with the status color picked from a one-letter code.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransactionReportStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SHIMMER_ITEM_COUNT = 6;
    private final Activity activity;
    private final String transactionType;
    private ArrayList<JSONObject> itemHistory;
    /**
     * True from construction, so data rows appear only after setShowShimmer(false, ...).
     */
    private boolean showShimmer = true;
    /**
     * Read by onCreateViewHolder when a placeholder holder is made; 1 and 2 pick a layout variant
     * in ShimmerHolder, and the default 4 picks neither.
     */
    private int shimmerType = 4;

    public TransactionReportStatusAdapter(Activity activity, String transactionType) {
        this.activity = activity;
        this.transactionType = transactionType;
    }

    @Override
    public int getItemCount() {
        // While loading, the count is six even if items have already been set.
        if (showShimmer) return SHIMMER_ITEM_COUNT;
        if (itemHistory != null) {
            return itemHistory.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return !showShimmer ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no binding; their look is set once in ShimmerHolder's constructor.
        if (showShimmer) {

        }else {
            try {
                // A ClassCastException or an out-of-range index here is caught and logged, leaving
                // the row with whatever the holder showed before.
                TransactionReportHolder transactionReportHolder = (TransactionReportHolder) holder;
                JSONObject singleItem = itemHistory.get(position);
                // optString returns an empty string for a missing key, so absent fields show as
                // blank text.
                transactionReportHolder.tvDateTime.setText(singleItem.optString("transdate"));
                transactionReportHolder.tvType.setText(singleItem.optString("transtype"));
                transactionReportHolder.tvStatus.setText(singleItem.optString("status"));
                // The code is compared case-insensitively: "g" or "G" gives green_dark, "Y"
                // orange, "R" red, and anything else, including a missing key, gives gray_dark.
                if(singleItem.optString("statuscolor").equalsIgnoreCase("G")){
                    transactionReportHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.green_dark));
                }else if(singleItem.optString("statuscolor").equalsIgnoreCase("Y")){
                    transactionReportHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.orange));
                }else if(singleItem.optString("statuscolor").equalsIgnoreCase("R")){
                    transactionReportHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.red));
                }else{
                    transactionReportHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.gray_dark));
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_generic_list, parent, false);
            return new ShimmerHolder(view, shimmerType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_transaction_report, parent, false);
            return new TransactionReportHolder(view);
        }
    }

    public class TransactionReportHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvStatus, tvDateTime;
        private final CustomTextView tvType;

        public TransactionReportHolder(@NonNull View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDateTime = itemView.findViewById(R.id.tvDateTime);
            tvType = itemView.findViewById(R.id.tvType);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> listItems) {
        try {
            // A null list becomes an empty list; otherwise the caller's list is stored by
            // reference.
            this.itemHistory = listItems == null ? new ArrayList<>() : listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            this.itemHistory = new ArrayList<>();
        }
    }

    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout otherProgramList, llAchievementHisto;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout);
            otherProgramList = itemView.findViewById(R.id.otherProgramList);
            llAchievementHisto = itemView.findViewById(R.id.llAchievementHisto);
            // Type 1 shows otherProgramList and type 2 replaces it with llAchievementHisto; other
            // types keep the inflated defaults. The choice is fixed for the holder's lifetime, so
            // recycled placeholders keep the type in effect when they were created.
            if (shimmerType == 1) {
                otherProgramList.setVisibility(View.VISIBLE);
            } else if (shimmerType == 2) {
                otherProgramList.setVisibility(View.GONE);
                llAchievementHisto.setVisibility(View.VISIBLE);
            }
        }
    }
}
