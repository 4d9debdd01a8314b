/*
 * Shows reward transactions from JSON objects, with five shimmer placeholder rows while loading.
 * showShimmer starts true, which makes every row view type 0, a placeholder with nothing to bind.
 * Calling setShowShimmer(false, type) and setItems switches to data rows, and each call refreshes
 * the list. A data row shows the product name, amount and transaction date from its object.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class GamificationRewardsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The number of placeholder rows reported while loading.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private ArrayList<JSONObject> items = new ArrayList<>();
    private boolean showShimmer = true;
    /**
     * Given to ShimmerHolder at creation. Only 1 and 2 alter its layout.
     */
    private int shimmerType = 4;

    public GamificationRewardsListAdapter() {
    }

    @Override
    public int getItemCount() {
        // The shimmer count takes precedence over any loaded items.
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time: 0 for placeholders and 1 for data.
        if (!showShimmer) {
            return 1;
        } else {
            return 0;
        }
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Returning early also avoids casting a ShimmerHolder to Holder.
        if (showShimmer) {
            return;
        }
        try {
            Holder holder1 = (Holder) holder;
            JSONObject item = items.get(position);

            // optString puts an empty string in the view when a key is absent.
            holder1.tvProgramTitle.setText(item.optString("productname"));
            holder1.tvBenefit.setText(item.optString("amount"));
            holder1.tvDatetime.setText(item.optString("transdate"));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // View type 0 inflates the shared shimmer layout and type 1 inflates the reward row.
        if (viewType == 0) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shimmer_search, viewGroup, false);
            return new ShimmerHolder(v, shimmerType);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gamification_rewards_list, viewGroup, false);
            return new Holder(v);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> items) {
        try {
            // A null list becomes an empty one. A non-null list is kept by reference, so getItems
            // returns that same list.
            this.items = (items == null) ? new ArrayList<>() : items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            this.items = new ArrayList<>();
        }
    }

    /**
     * The new type affects only placeholder holders created after the refresh.
     */
    public void setShowShimmer(boolean showShimmer, int type) {
        this.showShimmer = showShimmer;
        this.shimmerType = type;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvProgramTitle;
        private final TextView tvBenefit;
        private final TextView tvDatetime;

        public Holder(View v) {
            super(v);

            tvProgramTitle = v.findViewById(R.id.tvProgramTitle);
            tvBenefit = v.findViewById(R.id.tvBenefit);
            tvDatetime = v.findViewById(R.id.tvDatetime);
        }
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout otherProgramList;
        public ConstraintLayout clRewardGamification;

        public ShimmerHolder(View v, int type) {
            super(v);

            shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
            otherProgramList = v.findViewById(R.id.otherProgramList);
            clRewardGamification = v.findViewById(R.id.clRewardGamification);

            // Type 1 shows otherProgramList. Type 2 hides it and reveals clRewardGamification.
            // This happens only in the constructor, so recycled placeholders keep their first
            // layout.
            if (type == 1) {
                otherProgramList.setVisibility(View.VISIBLE);

            } else if (type == 2) {
                otherProgramList.setVisibility(View.GONE);
                clRewardGamification.setVisibility(View.VISIBLE);
            }

        }
    }
}
