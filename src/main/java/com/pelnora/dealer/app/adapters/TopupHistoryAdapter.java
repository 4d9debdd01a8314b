/*
 * Lists top-up history entries held as JSONObject rows, or a fixed set of shimmer placeholders
 * while loading. showShimmer decides both the item count and the view type for all positions, and
 * setItems, clear and showShimmer each trigger a full rebind. Data rows copy text fields from each
 * JSON object and color the status from its colorcode. Tapping the details view hands that JSON
 * object to the registered TopupHistoryActionCallback. The placeholder layout variant is fixed
 * when a ShimmerViewHolder is created, from the shimmerEffectType current at that moment.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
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
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TopupHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_SHIMMER = 0;
    private final int VIEW_TYPE_DATA = 1;
    private boolean showShimmer = false;
    /**
     * Default 3 selects the top-up history placeholder in ShimmerViewHolder; 1 selects the data
     * pack one.
     */
    private int shimmerEffectType = 3;
    /**
     * Starts empty rather than null, so getItemCount and clear work before setItems is called.
     */
    private ArrayList<JSONObject> items = new ArrayList<>();
    private TopupHistoryActionCallback historyCallback;

    public void bindView(DataViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            final JSONObject item = items.get(position);
            // Each missing key falls back to an empty string through the default argument.
            holder.tvTitle.setText(Utils.getStringFromJSON(item, "title", ""));
            holder.tvPriceTxt.setText(Utils.getStringFromJSON(item, "topupamount", ""));
            holder.tvStatus.setText(Utils.getStringFromJSON(item, "statustxt", ""));
            holder.tvWelletType.setText(Utils.getStringFromJSON(item, "wtype", ""));
            holder.tvDate.setText(Utils.getStringFromJSON(item, "transdate", ""));
            // colorcode must be a string Color.parseColor accepts, such as "#2E7D32"; a missing
            // key gives an empty string, parseColor throws, and the catch logs it after the texts
            // above are set but before the click listener below is attached.
            holder.tvStatus.setTextColor(ColorStateList.valueOf(Color.parseColor(item.optString("colorcode"))));

            holder.tvDetailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same JSONObject shown in the row is passed as the details;
                    // historyCallback must be set beforehand for the tap to reach a handler.
                    historyCallback.getDetailsTopUpMobo(item);
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // The list is cleared in place, so a list passed to setItems or returned by getItems is
        // emptied for whoever else holds it.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (showShimmer) {
            // Five placeholder rows are shown while loading, regardless of the data list.
            return 5;
        } else if (null == items) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_DATA;
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shimmer holders get no binding here because their layout was already chosen in the
        // constructor.
        if (holder.getItemViewType() == VIEW_TYPE_DATA) {
            DataViewHolder itemHolder = (DataViewHolder) holder;
            bindView(itemHolder, position);
        }
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SHIMMER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shimmer, parent, false);
            return new ShimmerViewHolder(itemView, shimmerEffectType);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topup_history, parent, false);
            return new DataViewHolder(itemView);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> items) {
        try {
            // Keeps the caller's list by reference; null becomes a fresh empty list.
            this.items = items == null ? new ArrayList<>() : items;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            this.items = new ArrayList<>();
        }
    }

    public void setTopupHistoryActionCallback(TopupHistoryActionCallback callback) {
        this.historyCallback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showShimmer(boolean show, int shimmerEffectType) {
        this.showShimmer = show;
        this.shimmerEffectType = shimmerEffectType;
        notifyDataSetChanged();
    }

    public interface TopupHistoryActionCallback {
        void getDetailsTopUpMobo(Object details);
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvDetailsBtn, tvPriceTxt, tvStatus, tvWelletType, tvDate;

        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDetailsBtn = itemView.findViewById(R.id.tvDetailsBtn);
            tvPriceTxt = itemView.findViewById(R.id.tvPriceTxt);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvWelletType = itemView.findViewById(R.id.tvWelletType);
            tvDate = itemView.findViewById(R.id.tvDate);
        }
    }

    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llDataPacks, llTopupHistory;

        public ShimmerViewHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout);
            llDataPacks = itemView.findViewById(R.id.llDataPacks);
            llTopupHistory = itemView.findViewById(R.id.llTopupHistory);
            // Type 1 shows the data pack block, type 3 swaps it for the top-up history block, and
            // any other type leaves the inflated layout's visibility unchanged. A recycled holder
            // keeps this choice even if showShimmer later passes a different type.
            if (shimmerType == 1) {
                llDataPacks.setVisibility(View.VISIBLE);
            } else if (shimmerType == 3) {
                llDataPacks.setVisibility(View.GONE);
                llTopupHistory.setVisibility(View.VISIBLE);
            }
        }
    }
}
