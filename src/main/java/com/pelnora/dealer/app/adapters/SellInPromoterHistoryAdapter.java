/*
 * Shows a history list that starts as a loading placeholder and later switches to real rows. While
 * showShimmer is true, the adapter reports five items of view type 0, each inflating an animated
 * placeholder. setShowShimmer(false, type) turns that mode off and refreshes the list. After that,
 * each JSONObject given to setItems becomes a row with name, quantity, transaction id and date.
 * Tapping a row passes its JSONObject to the SellInHistoryActionCallback. setItems and
 * setShowShimmer both call notifyDataSetChanged, while clear() does not.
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
import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class SellInPromoterHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Starts true, so a new adapter shows placeholders until setShowShimmer(false, ...) is called.
     */
    private boolean showShimmer = true;
    private SellInHistoryActionCallback sellInHistoryActionCallback;
    /**
     * Set by setShowShimmer and passed to each placeholder's bind.
     */
    private int shimmerType = 4;

    public void clear() {
        // Empties the current list in place, so a list the caller gave to setItems is emptied too.
        // No refresh is triggered.
        items.clear();
    }

    public void setSellInHistoryActionCallback(SellInHistoryActionCallback listener) {
        this.sellInHistoryActionCallback = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // getItemViewType returns 0 only while showShimmer is true, and any other type gets a
        // history row.
        if (viewType == 0) {
            View shimmerView = inflater.inflate(R.layout.adapter_shimmer_placeholder, parent, false);
            return new ShimmerHolder(shimmerView);
        } else {
            View normalView = inflater.inflate(R.layout.adapter_sales_in_promotor_history, parent, false);
            return new Holder(normalView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof Holder && !showShimmer) {
            bindTargetStatusView((Holder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The count of 5 ignores the data, so calling setItems before turning shimmer off changes
        // nothing on screen.
        if (showShimmer) {
            return 5;
        }
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the flag, not the position, so either every row is a placeholder or
        // every row is a history entry.
        return showShimmer ? 0 : 1;
    }

    public void setItems(ArrayList<JSONObject> items) {
        // A null argument becomes an empty list, which keeps items non-null for getItemCount and
        // binding.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setShowShimmer(boolean show, int type) {
        this.showShimmer = show;
        this.shimmerType = type;
        notifyDataSetChanged();
    }

    public void bindTargetStatusView(Holder holder, int position) {
        try {
            JSONObject sellInHistoryItem = items.get(position);
            holder.getNameView().setText(sellInHistoryItem.optString("name"));
            holder.getQtyView().setText(sellInHistoryItem.optString("qty"));
            holder.getTrnIdView().setText(sellInHistoryItem.optString("transid"));
            holder.getTransDateTimeView().setText(sellInHistoryItem.optString("transdate"));

            // The listener captures this position's JSONObject and is replaced on each bind, so
            // recycled rows report their current entry. The callback must be set before a row can
            // be tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sellInHistoryActionCallback.getSellInHistoryItem(sellInHistoryItem);
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvName, tvQty, tvTrnId, tvTransDateTime;


        public Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvQty = view.findViewById(R.id.tv_qty);
            tvTrnId = view.findViewById(R.id.tv_trn_id);
            tvTransDateTime = view.findViewById(R.id.tv_date_time);

        }

        TextView getNameView() {
            return tvName;
        }

        TextView getQtyView() {
            return tvQty;
        }

        TextView getTrnIdView() {
            return tvTrnId;
        }

        TextView getTransDateTimeView() {
            return tvTransDateTime;
        }


    }

    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout llDataPacks;
        private final MaterialCardView mcTagSellin;

        ShimmerHolder(View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmerFrameLayout);
            llDataPacks = itemView.findViewById(R.id.ll_datapacks);
            mcTagSellin = itemView.findViewById(R.id.mc_tag_sellin);
        }

        void bind(int type) {
            // Every placeholder gets the same look: the shimmer animation starts, the data-pack
            // layout is hidden and the sell-in card is shown.
            shimmerLayout.startShimmer();
            llDataPacks.setVisibility(View.GONE);
            mcTagSellin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the tapped row's JSONObject, typed as Object.
     */
    public interface SellInHistoryActionCallback {
        void getSellInHistoryItem(Object object);
    }
}
