/*
 * Shows a RecyclerView list of koin redemption records held in a JSONArray, one row per JSON
 * object, or five shimmer placeholder rows while showShimmer is true. The shimmer flag decides
 * both the row count and the view type, so setShowShimmer(false, ...) is what switches the list
 * from placeholders to data. setShowShimmer is the only method here that calls
 * notifyDataSetChanged; setItems and clear swap the array without notifying, so the list redraws
 * only on a later notification. Failures while filling a row are logged rather than thrown.
 */
package com.pelnora.dealer.app.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemKoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of placeholder rows counted while loading, whatever the array holds.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private JSONArray array = new JSONArray();
    private boolean showShimmer = true;

    /**
     * Layout variant handed to each new ShimmerHolder; only 1 and 6 change which blocks show, and
     * any other value, including this starting 4, leaves the inflated layout as it is.
     */
    private int shimmerType = 4;

    /**
     * Replaces the array with a new empty one instead of emptying the old one, so a reference
     * taken earlier from getItems keeps its contents.
     */
    public void clear() {
        array = null;
        array = new JSONArray();
    }

    @Override
    public int getItemCount() {
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else {
            // setItems accepts null, so a null array counts as zero rows.
            return array != null ? array.length() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 selects the shimmer layout and 1 the record layout in onCreateViewHolder; every
        // position shares the same type at any one time.
        return showShimmer ? 0 : 1;
    }

    /**
     * Returns the stored array itself, so changes made through it show up at the next bind.
     */
    public JSONArray getItems() {
        return array;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no record to fill in.
        if (showShimmer) return;

        try {
            Holder myHolder = (Holder) holder;
            JSONObject items = array.getJSONObject(position);
            // Keeps only the text before the first dot, so "125.50" shows as 125 above KOIN; a
            // missing field gives an empty string and an empty amount.
            String roundAmount = items.optString("koins").split("\\.")[0];
            Holder.getRoundAmountTV(myHolder).setText(String.format("%s\nKOIN", roundAmount));
            myHolder.channel.setText(items.optString("channel"));
            myHolder.transId.setText(items.optString("transid"));
            myHolder.transDate.setText(items.optString("transdate"));

            String status = items.optString("status");
            // Only a status equal to Cancelled, in any letter case, takes the first color; every
            // other status, including an empty one, takes the second.
            if (status.equalsIgnoreCase("Cancelled")) {
                myHolder.status.setText(status);
                myHolder.status.setTextColor(Color.parseColor("#ED1C24"));
            } else {
                myHolder.status.setText(status);
                myHolder.status.setTextColor(Color.parseColor("#32BCAD"));
            }
        } catch (Exception exception) {
            // A position past the array end or an entry that is not an object lands here and is
            // logged, leaving that row partly or wholly unfilled.
            TraceUtils.logException(exception);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shimmer, parent, false);
            return new ShimmerHolder(view, shimmerType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_koin_item, parent, false);
            return new Holder(view);
        }
    }

    /**
     * Stores the caller's array itself, not a copy, and sends no notification.
     */
    public void setItems(JSONArray array) {
        this.array = array;
    }

    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    /**
     * Placeholder row whose visible block is chosen once, in the constructor, from the shimmer
     * type current when the holder is created.
     */
    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llDataPacks, llKoinRedeemed;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout);
            llDataPacks = itemView.findViewById(R.id.llDataPacks);
            llKoinRedeemed = itemView.findViewById(R.id.llKoinRedeemed);
            // Type 1 shows the data-packs block; type 6 hides it and shows the koin-redeemed
            // block.
            if (shimmerType == 1) {
                llDataPacks.setVisibility(View.VISIBLE);
            } else if (shimmerType == 6) {
                llDataPacks.setVisibility(View.GONE);
                llKoinRedeemed.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position rather than content: position 0 gets id 1 and position 4 gets id 5.
        return position + 1L;
    }

    /**
     * Record row; each TextView is looked up once here and refilled on every bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView roundAmountTV;
        protected TextView transId;
        protected TextView transDate;
        protected TextView channel;
        protected TextView status;

        public Holder(View itemView) {
            super(itemView);
            roundAmountTV = itemView.findViewById(R.id.roundAmountTV);
            transId = itemView.findViewById(R.id.transid);
            transDate = itemView.findViewById(R.id.transdate);
            channel = itemView.findViewById(R.id.channel);
            status = itemView.findViewById(R.id.status);
        }

        static TextView getRoundAmountTV(Holder holder) {
            return holder.roundAmountTV;
        }
    }
}
