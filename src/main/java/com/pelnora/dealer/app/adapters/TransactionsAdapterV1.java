/*
 * Binds transaction JSON objects into RecyclerView rows, or five shimmer placeholder rows while a
 * loading flag is on. showShimmer switches every position between the two view types at once and
 * triggers a full refresh. setItems swaps in the data list but does not reset the flag, so if
 * shimmer was on, the data only appears once showShimmer(false) is called. Each data row is filled
 * from fixed JSON keys in initViewLayout. Tapping a row that is not a "mobotopupbalance" top-up
 * hands its "transid" and the whole JSON object to the registered TransactionActionCallback.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class TransactionsAdapterV1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Pelnora activity;
    /**
     * View-type ids returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; only these two values occur.
     */
    private final int VIEW_TYPE_SHIMMER = 0;
    private final int VIEW_TYPE_DATA = 1;
    private TransactionActionCallback transactionActionCallback;

    /**
     * Receives a tapped transaction as its "transid" string and the row's JSONObject; with no
     * callback registered, taps do nothing.
     */
    public interface TransactionActionCallback {
        void getTransactionItem(String trxId, Object object);
    }

    /**
     * After setItems this holds the caller's list by reference, so clear() also empties the list
     * the caller passed in.
     */
    private ArrayList<JSONObject> items_transaction = new ArrayList<>();
    private boolean showShimmer = false;

    public TransactionsAdapterV1(Pelnora activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // While loading, the count is fixed at five placeholders whatever the data holds; the data
        // list's size is used only after showShimmer(false).
        if (showShimmer) {
            return 5;
        } else if (items_transaction == null) {
            return 0;
        } else {
            return items_transaction.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the adapter-wide flag, not on the position, so all rows change type
        // together on the next refresh.
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_DATA;
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_trx_type_icon;
        private final TextView tv_trx_product_name;
        private final TextView tv_trx_status;
        private final TextView tv_trx_msisdn;
        private final TextView tv_trx_amount1;
        private final TextView tv_trx_amount;
        private final TextView tv_trx_tid;
        private final TextView tv_trx_timeDate;
        private final LinearLayout llSummaryItem;
        private final LinearLayout ll_msisdn;

        public DataViewHolder(View v) {
            super(v);
            iv_trx_type_icon = v.findViewById(R.id.iv_trx_type_icon);
            tv_trx_product_name = v.findViewById(R.id.tv_trx_product_name);
            tv_trx_status = v.findViewById(R.id.tv_trx_status);
            tv_trx_msisdn = v.findViewById(R.id.tv_trx_msisdn);
            tv_trx_amount = v.findViewById(R.id.tv_trx_amount);
            tv_trx_amount1 = v.findViewById(R.id.tv_trx_amount1);
            tv_trx_tid = v.findViewById(R.id.tv_trx_tid);
            tv_trx_timeDate = v.findViewById(R.id.tv_trx_timeDate);
            llSummaryItem = v.findViewById(R.id.llSummaryItem);
            ll_msisdn = v.findViewById(R.id.ll_msisdn);
        }
    }

    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;

        public ShimmerViewHolder(View view) {
            super(view);
            shimmerFrameLayout = view.findViewById(R.id.shimmerContainer);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shimmer holders need no binding; their layout is static.
        if (holder.getItemViewType() == VIEW_TYPE_DATA) {
            initViewLayout((DataViewHolder) holder, position);
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SHIMMER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shimmer_loading_effect, parent, false);
            return new TransactionsAdapterV1.ShimmerViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_summary_details_new_design, parent, false);
            return new TransactionsAdapterV1.DataViewHolder(v);
        }

    }

    private void initViewLayout(DataViewHolder holder, int position) {
        try {

            // get throws if position is out of range; the catch below logs it and the row keeps
            // whatever a previous binding left in it.
            JSONObject entry_position = items_transaction.get(position);

            holder.tv_trx_product_name.setText(entry_position.optString("productname"));
            holder.tv_trx_status.setText(entry_position.optString("status"));
            Utils.setTextColor(activity, Utils.getValOrEmpty(entry_position, "statuscolor"), holder.tv_trx_status);
            holder.tv_trx_msisdn.setText(entry_position.optString("bparty"));
            // The "amount" lookup, defaulting to an empty string, is passed as the fallback for
            // "amountcry", so "amountcry" wins when present and "amount" is used otherwise.
            holder.tv_trx_amount.setText(Utils.getStringFromJSON(entry_position,
                    "amountcry", Utils.getStringFromJSON(entry_position, "amount", "")));
            holder.tv_trx_tid.setText(Utils.getStringFromJSON(entry_position, "resptid",""));
            holder.tv_trx_timeDate.setText(entry_position.optString("inittime"));

            // Both branches set visibility and the click listener explicitly because holders are
            // recycled; a top-up row bound into a holder last used for another row would otherwise
            // keep that row's tap handler and visible ll_msisdn block.
            if (entry_position.optString("transtype").equals("mobotopupbalance")) {
                holder.ll_msisdn.setVisibility(View.GONE);
                holder.tv_trx_amount1.setVisibility(View.VISIBLE);
                holder.tv_trx_amount1.setText(Utils.getStringFromJSON(entry_position, "amountcry", Utils.getStringFromJSON(entry_position, "amount", "")));
                holder.llSummaryItem.setOnClickListener(null);
            } else {
                holder.ll_msisdn.setVisibility(View.VISIBLE);
                holder.tv_trx_amount1.setVisibility(View.GONE);
                // The callback field is read at tap time, so a callback registered after binding
                // still receives taps.
                holder.llSummaryItem.setOnClickListener(view -> {
                    if (transactionActionCallback != null) {
                        transactionActionCallback.getTransactionItem(entry_position.optString("transid"), entry_position);
                    }
                });
            }

            ImageUtils.loadImage(activity, entry_position.optString("iconurl"), holder.iv_trx_type_icon, R.drawable.progress_animation);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> itemsTransaction) {
        try {
            // A null argument becomes an empty list, so getItemCount and initViewLayout never see
            // null.
            items_transaction = itemsTransaction != null ? itemsTransaction : new ArrayList<>();
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            items_transaction = new ArrayList<>();
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        if (items_transaction != null) {
            items_transaction.clear();
        }
        // Refreshes even when already empty; if placeholders are on they stay, since the count
        // ignores the list.
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showShimmer(boolean show) {
        // Toggling redraws everything; call it with false after setItems for the data rows to
        // appear.
        showShimmer = show;
        notifyDataSetChanged();
    }

    public void setTransactionActionCallback(TransactionActionCallback transactionActionCallback) {
        this.transactionActionCallback = transactionActionCallback;
    }
}
