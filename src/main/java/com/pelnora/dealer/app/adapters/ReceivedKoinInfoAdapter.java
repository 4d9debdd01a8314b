/*
 * Shows received KOIN transactions from a JSONArray in a RecyclerView, with a shimmer placeholder
 * mode for loading. While showShimmer is true, as it is from construction, the adapter reports
 * five rows of view type 0 that inflate the shimmer layout, whose visible block depends on
 * shimmerType. setShowShimmer(false, type) switches to view type 1 and calls notifyDataSetChanged,
 * after which rows bind from koinInfoItems. setKoinInfoItems and clear do not notify, so new data
 * appears only after such a refresh.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceivedKoinInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed number of placeholder rows reported while loading.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private final Pelnora mAtivity;
    private JSONArray koinInfoItems = new JSONArray();
    private boolean showShimmer = true;
    /**
     * Passed to each new ShimmerHolder to pick which placeholder block is visible; only 1 and 5
     * change the layout.
     */
    private int shimmerType = 4;

    public ReceivedKoinInfoAdapter(Pelnora mActivity) {
        this.mAtivity = mActivity;
    }

    public void clear() {
        // Replaces the items with a new empty array without notifying the list.
        koinInfoItems = null;
        koinInfoItems = new JSONArray();
    }

    @Override
    public int getItemCount() {
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        }
        return koinInfoItems != null ? koinInfoItems.length() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 = shimmer placeholder, 1 = data row
        return showShimmer ? 0 : 1;

    }

    public JSONArray getKoinInfoItems() {
        return koinInfoItems;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows have no data to bind.
        if (showShimmer)
            return;
        try {
            Holder mHolder = (Holder) holder;
            JSONObject jsonObject = koinInfoItems.getJSONObject(position);
            // Keeps only the whole-number part of the balance after the transaction, e.g.
            // "1250.75" becomes "1250" and is shown above "KOIN". A missing field gives an empty
            // amount.
            String transAmt = jsonObject.optString("balanceafter").split("\\.")[0];
            mHolder.roundAmountTV.setText(String.format("%s\nKOIN", transAmt));
            mHolder.statusTV.setText(jsonObject.optString("status"));
            mHolder.channelTV.setText(jsonObject.optString("channel"));
            mHolder.tvDateTime.setText(jsonObject.optString("originaldatetime"));
            mHolder.tvMSISDN.setText(jsonObject.optString("msisdncustomer"));
            mHolder.tvPackName.setText(jsonObject.optString("product_name"));
            mHolder.tvTID.setText(String.format("%s %s", mAtivity.getString(R.string.tid), jsonObject.optString("originaltransactionid")));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the placeholder, and the shimmerType current at creation time decides its
        // visible block.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.koin_shimmer_layout, parent, false);
            return new ShimmerHolder(view, shimmerType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.koins_received_info_layout, parent, false);
        return new Holder(view);
    }

    public void setKoinInfoItems(JSONArray koinInfoItems) {
        // A null argument is stored as an empty array.
        this.koinInfoItems = koinInfoItems;
        if (koinInfoItems == null) {
            this.koinInfoItems = new JSONArray();
        }
    }

    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {

        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llDataPacks;
        public LinearLayout llKoinReceived;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_view);
            llDataPacks = itemView.findViewById(R.id.ll_data_packs);
            llKoinReceived = itemView.findViewById(R.id.ll_koins_received);
            // Type 1 shows the data-packs placeholder and type 5 hides it in favour of the KOIN
            // received placeholder. Any other value keeps the layout's own visibility.
            if (shimmerType == 1) {
                llDataPacks.setVisibility(View.VISIBLE);
            } else if (shimmerType == 5) {
                llDataPacks.setVisibility(View.GONE);
                llKoinReceived.setVisibility(View.VISIBLE);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView roundAmountTV;
        private final TextView statusTV;
        private final TextView channelTV;
        private final TextView tvMSISDN;
        private final TextView tvPackName;
        private final TextView tvTID;
        private final TextView tvDateTime;

        public Holder(View itemView) {
            super(itemView);
            roundAmountTV = itemView.findViewById(R.id.round_amount2);
            statusTV = itemView.findViewById(R.id.status);
            channelTV = itemView.findViewById(R.id.channel);
            tvMSISDN = itemView.findViewById(R.id.tv_msisdn);
            tvPackName = itemView.findViewById(R.id.tv_pack_name);
            tvTID = itemView.findViewById(R.id.tv_tid);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
        }
    }
}
