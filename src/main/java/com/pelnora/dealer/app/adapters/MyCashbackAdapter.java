/*
 * Lists cashback transactions from a JSON array, showing five placeholder shimmer rows until the
 * caller turns the shimmer off. The showShimmer flag sets both the item count and the view type (0
 * for shimmer, 1 for data), so onCreateViewHolder and onBindViewHolder always follow it together.
 * setShowShimmer flips the flag and redraws the list, while setMyCashBackItems only swaps the
 * data. Each data row is filled from its item and from the dealer info JSON kept in app
 * preferences, then parts of the layout are shown or hidden by the transactionType given at
 * construction.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCashbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SHIMMER_ITEM_COUNT = 5;
    private final Pelnora activity;
    /**
     * Fixed for the adapter's life; the values 11 and 10 select the row variants in
     * onBindViewHolder.
     */
    private final int transactionType;
    private JSONArray myCashBackItems;
    private View.OnClickListener listener = null;
    private boolean showShimmer = true;
    /**
     * The default 4 selects the cashback shimmer block; the value is handed to each ShimmerHolder
     * when it is created.
     */
    private int shimmerType = 4;

    public MyCashbackAdapter(Pelnora activity, int transactionType) {
        this.activity = activity;
        this.transactionType = transactionType;
    }

    /**
     * Only replaces the data with an empty array; the list shows it after the next notify, such as
     * the one in setShowShimmer.
     */
    public void clear() {
        myCashBackItems = null;
        myCashBackItems = new JSONArray();
    }

    /**
     * A null array becomes an empty one so later length and getJSONObject calls always have an
     * array; the rows appear after a redraw such as setShowShimmer(false, type).
     */
    public void setMyCashBackItems(JSONArray myCashBackItems) {
        this.myCashBackItems = myCashBackItems;
        if (this.myCashBackItems == null) this.myCashBackItems = new JSONArray();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // While loading the count is always 5 whatever the data holds; otherwise a null array
        // counts as zero rows.
        if (showShimmer) return SHIMMER_ITEM_COUNT;
        else {
            if (myCashBackItems != null) return myCashBackItems.length();
            return 0;
        }
    }

    /**
     * The type only affects ShimmerHolders created after this call, because a recycled placeholder
     * keeps the visibility set in its constructor.
     */
    public void setShowShimmer(boolean showShimmer, int type) {
        this.showShimmer = showShimmer;
        this.shimmerType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type at a time, so flipping the flag makes every row need a
        // holder of the other kind.
        return showShimmer ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows need no binding; they show the shimmer layout as inflated.
        if (!showShimmer) {
            try {
                final Holder holder1 = ((Holder) holder);
                // The dealer info is parsed from its stored text on every bind; if that text is
                // not valid JSON the whole row is left unbound and the exception is logged.
                JSONObject dealerInfo = new JSONObject(AppPreferences.getInstance(activity).getFromStore("dealerinfo"));
                JSONObject obj = myCashBackItems.getJSONObject(position);
                holder1.tvTitle.setText(obj.optString("bparty"));
                holder1.tvDesc.setText(obj.optString("transdate"));
                // Keeps the text before the first dot and adds the currency on a second line, so
                // "15000.00" becomes "15000\nIDR"; an amount with no dot is shown whole.
                holder1.roundAmountTV.setText(String.format("%s\nIDR", obj.optString("amount").split("\\.")[0]));
                holder1.statusTV.setText(obj.optString("channeltype"));
                holder1.tv_category_type.setText(obj.optString("cashbacktype"));

                holder1.tvOriginId.setText(obj.optString("origintid"));
                holder1.tvProduct.setText(obj.optString("productname"));
                holder1.tvCbAmount.setText(obj.optString("amount"));
                holder1.tvCbType.setText(obj.optString("cbtype"));
                holder1.tvAMission.setText(dealerInfo.optString("msisdn"));
                holder1.tvBMission.setText(obj.optString("bparty"));
                holder1.tv_tid.setText(obj.optString("amount"));
                holder1.tvDateTime.setText(obj.optString("transdate"));


                TraceUtils.logE("ERROEEEEE", transactionType + "");
                // Type 11 hides the rounded amount, icon, status, pack name and category, and puts
                // the amount in the title, read from amountcry with the amount field passed as the
                // fallback.
                if (transactionType == 11) {
                    holder1.roundAmountTV.setVisibility(View.GONE);
                    holder1.ivNotiIcon.setVisibility(View.GONE);
                    holder1.statusLayout.setVisibility(View.GONE);
                    holder1.tvPackname.setVisibility(View.GONE);
                    holder1.tv_category_type.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the view's space in the row's layout.
                    holder1.tv_tid.setVisibility(View.INVISIBLE);
                    holder1.tvTitle.setText(Utils.getStringFromJSON(obj, "amountcry", Utils.getStringFromJSON(obj, "amount", "")));
                    holder1.tvDesc.setText(obj.optString("transdate"));
                } else if (transactionType == 10) {

                    holder1.clTransaction.setVisibility(View.VISIBLE);
                    holder1.rl_notifications.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 builds a placeholder using the current
        // shimmerType, any other value builds a data row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shimmer_items, parent, false);
            return new ShimmerHolder(view, shimmerType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_cashback_list_update, parent, false);
            return new Holder(view);
        }
    }

    public JSONArray getMyCashBackItems() {
        return myCashBackItems;
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llDataPacks, llCashback;

        public ShimmerHolder(View itemView, int type) {
            super(itemView);
            this.shimmerFrameLayout = itemView.findViewById(R.id.sf_shimmer_layout);
            this.llDataPacks = itemView.findViewById(R.id.ll_shimmer_data_packs);
            this.llCashback = itemView.findViewById(R.id.ll_shimmer_cashback);
            // Type 1 shows the data-pack placeholder, type 4 hides it and shows the cashback one;
            // any other type leaves the layout as inflated.
            if (type == 1) llDataPacks.setVisibility(View.VISIBLE);
            else if (type == 4) {
                llDataPacks.setVisibility(View.GONE);
                llCashback.setVisibility(View.VISIBLE);
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final CustomTextView tvOriginId, tvProduct, tvCbAmount, tvAMission, tvBMission, tvDateTime;
        private final ConstraintLayout clTransaction;
        private final CustomTextView tvCbType;
        private final TextView roundAmountTV, tvTitle,tvPackname, statusTV, channelTV, tvDesc, tv_tid;
        private final LinearLayout statusLayout;
        private final ImageView ivNotiIcon;
        private final TextView tv_category_type;
        private final RelativeLayout rl_notifications;

        /**
         * Looks up every view of the data row once per inflation, so binding does no findViewById
         * calls.
         */
        public Holder(View itemView) {
            super(itemView);

            tvOriginId = itemView.findViewById(R.id.tv_origin_id);
            tvProduct = itemView.findViewById(R.id.tv_product);
            tvCbAmount = itemView.findViewById(R.id.tv_cb_amount);
            tvAMission = itemView.findViewById(R.id.tv_a_mission);
            tvBMission = itemView.findViewById(R.id.tv_b_mission);
            tvDateTime = itemView.findViewById(R.id.tv_date_time);
            clTransaction = itemView.findViewById(R.id.cl_transaction);
            tvCbType = itemView.findViewById(R.id.tv_cb_type);

            roundAmountTV = itemView.findViewById(R.id.round_amount_TV);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPackname = itemView.findViewById(R.id.tv_packname);
            statusTV = itemView.findViewById(R.id.status_TV);
            channelTV = itemView.findViewById(R.id.channel_TV);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tv_tid = itemView.findViewById(R.id.tv_tid);
            statusLayout = itemView.findViewById(R.id.statusLayout);
            ivNotiIcon = itemView.findViewById(R.id.iv_noti_icon);
            tv_category_type = itemView.findViewById(R.id.tv_category_type);
            rl_notifications = itemView.findViewById(R.id.rl_notifications);

        }
    }
}
