/*
 * Binds a JSON array of dashboard performance entries into RecyclerView rows built from
 * layout_dashboard_v1. The caller supplies the array with setItems. onBindViewHolder then reads
 * the entry at each position and fills the amount fields, a growth percentage whose sign picks the
 * arrow and background, and an updated-till line. Entries whose type is "6" swap the first two
 * amount labels to target and achievement and hide the last-month block. Other entries restore the
 * labels each Holder read from its layout when it was created, so recycled rows do not keep the
 * swapped text.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.Holder> {

    /**
     * Loaded once per adapter and shared by every row; onBindViewHolder picks one of the two by
     * the sign of growth.
     */
    private final Drawable upArrow;
    private final Drawable downArrow;
    private final Context context;
    private boolean incomeAdapter;


    /**
     * Null until setItems is called, which getItemCount treats as an empty list.
     */
    private JSONArray items;
    @Override
    public int getItemCount() {
        if(items ==null)return 0;
        return items.length();
    }
    public PerformanceAdapter(Context context){
        this.context = context;
        upArrow = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_upward_arrow);
        downArrow = ContextCompat.getDrawable(context,R.drawable.ic_dashboard_downward_arrow);
    }
    /**
     * A null argument becomes an empty array. Nothing is notified here, so the caller must refresh
     * the RecyclerView after replacing the data.
     */
    public void setItems(JSONArray jsonArray) {
        items = jsonArray;
        if (items == null) items = new JSONArray();
    }

    private View.OnClickListener listener = null;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Any JSON or view failure jumps to the catch and is logged, so a failing entry leaves the
        // row with whatever was set before the failure, possibly values from a recycled item.
        try {
            JSONObject item = items.getJSONObject(position);
            holder.dashBoardTitle.setText(item.optString("name"));
            // Reset to visible on every bind, because a recycled row may have been hidden by an
            // earlier entry that had no ftd.
            holder.ftdLL.setVisibility(View.VISIBLE);

            // An ftd that is missing or holds the literal text "null" hides the ftd block for this
            // row.
            if (item.has("ftd") && !item.getString("ftd").equalsIgnoreCase("null")) {
                holder.ftdAmountTv.setText(Utils.getStringFromJSON(item,"ftdtxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"ftd")))));
            } else {
                holder.ftdLL.setVisibility(View.GONE);
            }

            holder.ftdAmountTv.setText(Utils.getStringFromJSON(item,"ftdtxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"ftd")))));
            holder.cmtdAmountTv.setText(Utils.getStringFromJSON(item,"mtdtxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"mtd")))));
            holder.lmtdAmountTv.setText(Utils.getStringFromJSON(item,"lmtdtxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"lmtd")))));
            holder.lmAmountTv.setText(Utils.getStringFromJSON(item,"lmtxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"lm")))));
            holder.totalRevenueTv.setText(item.optString("desc"));

            double percentageValue = 0;
            // A missing growth or the literal text "null" leaves the value at 0, which takes the
            // no-arrow branch below.
            if (item.has("growth") && !item.optString("growth").equalsIgnoreCase("null")) {
                percentageValue = item.optDouble("growth");
            }
            holder.percentageValue.setVisibility(View.VISIBLE);
            // Zero gives no arrow on grey, a negative value gives the down arrow on red, and a
            // positive value gives the up arrow on grey. For example, growth -3.5 shows a down
            // arrow, a red background and "-3.5%".
            if(percentageValue ==0){
                holder.iv_percentagearrow.setVisibility(View.GONE);
                holder.ll_drr.setBackgroundResource(R.drawable.grey_bg);
            }
            else if (percentageValue<0){
                holder.iv_percentagearrow.setVisibility(View.VISIBLE);
                holder.ll_drr.setBackgroundResource(R.drawable.red_bg);
                holder.iv_percentagearrow.setImageDrawable(downArrow);

            }else {
                holder.iv_percentagearrow.setVisibility(View.VISIBLE);
                holder.ll_drr.setBackgroundResource(R.drawable.grey_bg);
                holder.iv_percentagearrow.setImageDrawable(upArrow);

            }

            // Concatenating the double prints its Java form, so a growth of 12 shows as "12.0%"
            // and a missing growth as "0.0%".
            holder.percentageValue.setText(percentageValue+"%");
            // Joins the localized updated_till prefix and the entry's date text with one space
            // between them.
            holder.updatedTillTV.setText(String.format("%s %s", context.getString(R.string.updated_till), item.optString("date")));

            // type 6 shows target and achievement in place of the last month figures
            if(item.optString("type").equalsIgnoreCase("6")){
                holder.lmLayout.setVisibility(View.GONE);
                // Forced visible even when ftd was absent, because the target figure takes this
                // slot for type 6.
                holder.ftdLL.setVisibility(View.VISIBLE);
                holder.ftdAmountLabel.setText(R.string.target);
                holder.ftdAmountTv.setText(Utils.getStringFromJSON(item,"targettxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"target")))));
                holder.lmtdAmountLabel.setText(R.string.achivement);
                holder.lmtdAmountTv.setText(Utils.getStringFromJSON(item,"achivementxt",Utils.getDecimalFormatReplaceWithDot(Utils.removeDecimal(Utils.getJSONString(item,"achivement")))));
            } else {
                // Puts back the labels captured in Holder, since this holder may have shown a type
                // 6 entry with target and achievement labels before.
                holder.lmLayout.setVisibility(View.VISIBLE);
                holder.ftdAmountLabel.setText(holder.ftdDefaultLabel);
                holder.lmtdAmountLabel.setText(holder.lmtdDefaultLabel);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup itemView, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View item = LayoutInflater.from(itemView.getContext()).inflate(R.layout.layout_dashboard_v1, itemView,
                false);

        return new Holder(item);

    }

    /**
     * Caches the views of one dashboard row so that binding does no lookups.
     */
    public class Holder extends RecyclerView.ViewHolder {

        private final TextView dashBoardTitle;
        private final TextView updatedTillTV;
        private final TextView desclaimer;
        private final TextView totalRevenueTv;
        private final TextView ftdAmountTv;
        private final TextView cmtdAmountTv;
        private final TextView lmtdAmountTv;
        private final TextView lmAmountTv;
        private final ImageView iv_percentagearrow;
        private final TextView percentageValue;
        private final View ftdLL;
        private final RelativeLayout ll_drr;
        private final View lmLayout;
        private final TextView ftdAmountLabel;
        private final TextView lmtdAmountLabel;
        /**
         * Label texts read from the freshly inflated layout before any bind changes them.
         * onBindViewHolder restores them for entries that are not type 6.
         */
        private final CharSequence ftdDefaultLabel;
        private final CharSequence lmtdDefaultLabel;

        public Holder(View itemView) {
            super(itemView);
            ftdLL = itemView.findViewById(R.id.ftd_ll);
            dashBoardTitle = itemView.findViewById(R.id.dashboard_title);
            updatedTillTV = itemView.findViewById(R.id.updated_time_tv);
            desclaimer = itemView.findViewById(R.id.text_message);
            totalRevenueTv = itemView.findViewById(R.id.total_revenue_tv);
            ftdAmountTv = itemView.findViewById(R.id.fdt_amount_tv);
            cmtdAmountTv = itemView.findViewById(R.id.cmnt_amount_tv);
            lmtdAmountTv = itemView.findViewById(R.id.lmnt_amount_tv);
            lmAmountTv = itemView.findViewById(R.id.lastmonth_amount_tv);
            iv_percentagearrow = itemView.findViewById(R.id.iv_percentagearrow);
            percentageValue = itemView.findViewById(R.id.percentage_value);
            ll_drr = itemView.findViewById(R.id.ll_drr);
            lmLayout = itemView.findViewById(R.id.lastmonth_ll);
            ftdAmountLabel = itemView.findViewById(R.id.fdt_amount_label);
            lmtdAmountLabel = itemView.findViewById(R.id.lmnt_amount_label);
            ftdDefaultLabel = ftdAmountLabel.getText();
            lmtdDefaultLabel = lmtdAmountLabel.getText();
        }
    }


    /**
     * Same drawable setup as the one-argument constructor, and the incomeAdapter flag is also
     * stored.
     */
    public PerformanceAdapter(Context context, boolean incomeAdapter) {
        this.incomeAdapter = incomeAdapter;
        this.context = context;
        upArrow = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_upward_arrow);
        downArrow = ContextCompat.getDrawable(context, R.drawable.ic_dashboard_downward_arrow);

    }
}
