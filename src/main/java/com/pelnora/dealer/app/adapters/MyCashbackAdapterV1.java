/*
 * A simpler cashback list that shows five placeholder rows until data arrives, then one row per
 * JSON item with origin id, product, amount, cashback type, the dealer's msisdn from stored dealer
 * info, b-party and date. The showShimmer flag drives item count, view type and binding together.
 * Unlike MyCashbackAdapter, setMyCashBackItems itself turns the shimmer off and redraws, so
 * handing in data is enough to show it.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCashbackAdapterV1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SHIMMER_ITEM_COUNT = 5;
    private final Pelnora activity;

    private JSONArray myCashBackItems;
    private boolean showShimmer = true;

    public MyCashbackAdapterV1(Pelnora activity) {
        this.activity = activity;
    }

    /**
     * Empties the data without a redraw and without turning the shimmer back on.
     */
    public void clear() {
        myCashBackItems = null;
        myCashBackItems = new JSONArray();
    }

    public void setMyCashBackItems(JSONArray myCashBackItems) {
        this.myCashBackItems = myCashBackItems;

        // Null is treated as an empty list, so a failed load still ends the shimmer and shows no
        // rows.
        if (this.myCashBackItems == null) this.myCashBackItems = new JSONArray();

        setShowShimmer(false);
    }

    @Override
    public int getItemCount() {
        // While loading the count is always 5, whatever the data holds.
        if (showShimmer) return SHIMMER_ITEM_COUNT;
        else {
            if (myCashBackItems != null) return myCashBackItems.length();
            return 0;
        }
    }

    public void setShowShimmer(boolean showShimmer) {
        this.showShimmer = showShimmer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows come from the shimmer layout and have nothing to bind.
        if (showShimmer) return;

        try {
            // The dealer info is parsed from preferences on each bind, so every row shows the same
            // msisdn; text that is not valid JSON leaves the row unbound with the exception
            // logged.
            JSONObject dealerInfo = new JSONObject(AppPreferences.getInstance(activity).getFromStore("dealerinfo"));
            JSONObject dataObject = myCashBackItems.getJSONObject(position);
            // The cast holds because, with showShimmer false, getItemViewType returned 1 and
            // onCreateViewHolder built a Holder.
            Holder holder1 = ((Holder) holder);

            holder1.tvOriginId.setText(dataObject.optString("origintid"));
            holder1.tvProduct.setText(dataObject.optString("productname"));
            holder1.tvCbAmount.setText(dataObject.optString("amount"));
            holder1.tvCbType.setText(dataObject.optString("cbtype"));
            holder1.tvMsisdn.setText(dealerInfo.optString("msisdn"));
            holder1.tvBParty.setText(dataObject.optString("bparty"));
            holder1.tvDateTime.setText(dataObject.optString("transdate"));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shimmer_items, parent, false);
            return new ShimmerHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_cashback_list, parent, false);
            return new Holder(view);
        }
    }

    public JSONArray getMyCashBackItems() {
        return myCashBackItems;
    }

    /**
     * Only wraps the inflated view; unlike the other adapter's holder it picks no shimmer block,
     * so the layout shows as inflated.
     */
    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerHolder(View itemView) {
            super(itemView);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        CustomTextView tvOriginId, tvProduct, tvMsisdn, tvBParty, tvDateTime, tvCbType, tvCbAmount;

        public Holder(View itemView) {
            super(itemView);

            tvOriginId = itemView.findViewById(R.id.tv_origin_id);
            tvProduct = itemView.findViewById(R.id.tv_product);
            // The tv_a_mission view carries the dealer msisdn and tv_b_mission the b-party.
            tvMsisdn = itemView.findViewById(R.id.tv_a_mission);
            tvBParty = itemView.findViewById(R.id.tv_b_mission);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            tvCbType = itemView.findViewById(R.id.tv_cb_type);
            tvCbAmount = itemView.findViewById(R.id.tv_cb_amount);
        }
    }
}
