/*
 * Displays sell-out history entries from a JSONArray, with a loading placeholder mode shown first.
 * While showShimmer is true, it reports five rows of view type 0. Their layout depends on the
 * shimmer type in effect when each holder is created. setShowShimmer(false, type) then refreshes
 * the list into real rows. Each row takes its title from the field named by the attribute given at
 * construction and its date from "transdate", formatted through a string resource. setSellOutItems
 * and clear replace the array without refreshing, so a later setShowShimmer or notify call is what
 * shows the change.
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

public class SellOutHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SHIMMER_ITEM_COUNT = 5;
    private final Pelnora activity;
    private JSONArray sellOutItems;
    private boolean showShimmer = true;
    private int shimmerType = 4;
    /**
     * Name of the JSON field shown as each row's title. It is set once in the constructor and not
     * reassigned.
     */
    private String mAttribute;

    public SellOutHistoryAdapter(Pelnora activity, String attribute) {
        this.activity = activity;
        this.mAttribute = attribute;
    }

    public void clear() {
        // Replaces the array with a new empty one and does not trigger a refresh.
        sellOutItems = null;
        sellOutItems = new JSONArray();
    }

    @Override
    public int getItemCount() {
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        }
        // A null array, before setSellOutItems or clear has run, counts as zero rows.
        return sellOutItems != null ? sellOutItems.length() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? 0 : 1;
    }

    public JSONArray getSellOutItems() {
        return sellOutItems;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no data, because their look is fixed when the holder is created.
        if (showShimmer) {
            return;
        }
        try {
            // The cast holds because view type 1, and so Holder, is used only while showShimmer is
            // false. A failed cast or a missing array element is logged below.
            Holder h = (Holder) holder;
            JSONObject item = sellOutItems.getJSONObject(position);
            h.getTitleView().setText(item.optString(mAttribute));
            // date_is is a format string, and the transdate value fills its placeholder. A missing
            // field becomes an empty string.
            h.getDateView().setText(activity.getString(R.string.date_is, item.optString("transdate")));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View shimmerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shimmer_placeholder, parent, false);
            // The shimmerType current at creation is passed in. setShowShimmer therefore sets the
            // type before its notify call causes new holders to be created.
            return new ShimmerHolder(shimmerView, shimmerType);
        } else {
            View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sold_out_customer_data, parent, false);
            return new Holder(normalView);
        }
    }

    public void setSellOutItems(JSONArray output) {
        // A null argument becomes an empty array.
        sellOutItems = output;
        if (sellOutItems == null) {
            sellOutItems = new JSONArray();
        }
    }

    public void setShowShimmer(boolean show, int type) {
        this.showShimmer = show;
        this.shimmerType = type;
        notifyDataSetChanged();
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public LinearLayout llDataPacks;
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llSellOutHistory;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout);
            llDataPacks = itemView.findViewById(R.id.ll_datapacks);
            llSellOutHistory = itemView.findViewById(R.id.ll_sellout_history);

            // Type 1 shows the data-pack placeholder. Type 7 hides it and shows the sell-out
            // history placeholder. Any other type keeps the layout's default visibility.
            if (shimmerType == 1) {
                llDataPacks.setVisibility(View.VISIBLE);
            } else if (shimmerType == 7) {
                llDataPacks.setVisibility(View.GONE);
                llSellOutHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvDate;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDate = view.findViewById(R.id.tv_date);
        }

        TextView getTitleView() {
            return tvTitle;
        }

        TextView getDateView() {
            return tvDate;
        }
    }
}
