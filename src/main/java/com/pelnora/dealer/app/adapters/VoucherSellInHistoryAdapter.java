/*
 * Shows voucher sell-in history rows, or a fixed number of shimmer placeholder rows in their
 * place. While showShimmer is true, which it is from the start, the adapter reports five rows of
 * view type 0 and binds nothing. Once it is false, it reports one row of type 1 per record.
 * setItems only swaps the data, so setShowShimmer(false, ...) must also be called before records
 * appear.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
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

public class VoucherSellInHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SHIMMER_ITEM_COUNT = 5;
    private ArrayList<JSONObject> items = new ArrayList<>();
    private boolean showShimmer = true;
    /**
     * Placeholder layout variant passed to each ShimmerHolder; 1 and 7 select a section, while
     * other values such as the default 4 leave the layout as inflated.
     */
    private int shimmerType = 4;

    @Override
    public int getItemCount() {
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        }

        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the shimmer row and 1 the data row; every position shares the same type at any
        // one time.
        return !showShimmer ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shimmer rows carry no data, so binding stops here.
        if (showShimmer) return;
        try {
            // The cast matches because view type 1, which creates this holder, is used only when
            // showShimmer is false.
            VoucherSellInHistoryHolder holder1 = (VoucherSellInHistoryHolder) holder;
            JSONObject jsonObject = items.get(position);
            holder1.tvno.setText(jsonObject.optString("vno"));
            holder1.tvProductName.setText(jsonObject.optString("name"));
            holder1.tvDateTime.setText(jsonObject.optString("transdate"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.shimmer_item_holder, parent, false);
            // shimmerType is read only when a placeholder holder is created, so a later change
            // reaches newly inflated rows.
            return new ShimmerHolder(view, shimmerType);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_item_sell_in_history_contact, parent, false);
        return new VoucherSellInHistoryHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> items) {
        try {
            // A null list is replaced by a new empty one.
            this.items = items == null ? new ArrayList<>() : items;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            this.items = new ArrayList<>();
        }
    }

    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        // Rebinding everything is needed because the row count and view type of every row change
        // together.
        notifyDataSetChanged();
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {

        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llDataPacks, llSellOutHistory;

        public ShimmerHolder(View itemView, int type) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerContainer);
            llDataPacks = itemView.findViewById(R.id.ll_data_pack);
            llSellOutHistory = itemView.findViewById(R.id.ll_sell_in_history);

            // Type 1 shows the data-pack section; type 7 hides it and shows the sell-in-history
            // section instead.
            if (type == 1) {
                llDataPacks.setVisibility(View.VISIBLE);
            } else if (type == 7) {
                llDataPacks.setVisibility(View.GONE);
                llSellOutHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class VoucherSellInHistoryHolder extends RecyclerView.ViewHolder {


        private final CustomTextView tvProductName;
        private final CustomTextView tvno;
        private final CustomTextView tvDateTime;

        public VoucherSellInHistoryHolder(@NonNull View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvno = itemView.findViewById(R.id.tv_no_voucher);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
        }
    }
}
