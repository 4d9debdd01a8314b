/*
 * Shows target-status dashboard cards in a RecyclerView, first as loading placeholders and then as
 * real entries. While showShimmer is true, the adapter reports five rows of view type 0. These
 * inflate a shimmer layout and bind nothing. setShowShimmer(false) switches every row to type 1,
 * and the count then follows the array given to setItems. bindTargetStatusView fills each real row
 * by mapping the first four entries of the item's kvlist onto fixed label and value pairs.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PerformanceAdapterV1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private JSONArray items;
    /**
     * Starts true, so a fresh adapter shows placeholders until setShowShimmer(false) is called.
     */
    private boolean showShimmer = true;
    /**
     * Empties the data without notifying, so the change appears only on the next notify, such as
     * the one made by setItems or setShowShimmer.
     */
    public void clear() {
        items = null;
        items = new JSONArray();
    }

    @Override
    public int getItemCount() {
        // While loading, the count is fixed at five no matter what items holds.
        if (showShimmer) return 5;
        return items != null ? items.length() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one type per mode. Toggling showShimmer, together with the notify in
        // setShowShimmer, makes RecyclerView create holders of the other kind.
        return showShimmer ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholders have nothing to bind. The second check also keeps a real Holder from
        // reading items while shimmer mode is on.
        if (viewHolder instanceof ShimmerHolder) return;
        if (showShimmer) return;
        Holder holder = (Holder) viewHolder;
        bindTargetStatusView(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View view = inflater.inflate(R.layout.layout_shimmer_dashboard_item, parent, false);
            return new ShimmerHolder(view);

        } else {
            View view = inflater.inflate(R.layout.layout_target_status_dashboard_v1, parent, false);
            return new Holder(view);
        }
    }

    /**
     * A null argument becomes an empty array, so getItemCount reports 0 rather than relying on a
     * null check.
     */
    public void setItems(JSONArray jsonArray) {
        if (jsonArray == null) jsonArray = new JSONArray();
        items = jsonArray;
        notifyDataSetChanged();
    }

    public void setShowShimmer(boolean showShimmer) {
        this.showShimmer = showShimmer;
        notifyDataSetChanged();
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {

        public ShimmerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A missing kvlist throws before the title is set. The row then keeps its previous text and
     * the exception is logged.
     */
    public void bindTargetStatusView(Holder holder, int position) {


        try {
            JSONObject item = items.getJSONObject(position);
            JSONArray kvlist = item.getJSONArray("kvlist");
            holder.dashBoardTitle.setText(item.optString("title"));
                // The entry index picks the row: 0 is target, 1 actual, 2 percentage and 3
                // incentive. Entries after index 3 are read but change nothing.
                if (kvlist.length() > 0) {
                    for (int i = 0; i < kvlist.length(); i++) {
                        JSONObject object = kvlist.getJSONObject(i);
                        Iterator<String> keys = object.keys();
                        // keys alternate: first one fills the label, next one the value
                        int count = 0;
                        while (keys.hasNext()) {

                            // Relies on the order that object.keys() returns. For
                            // {"label":"Target","val":"100"} at index 0, the target label reads
                            // Target and the amount reads 100. A third key would start a new pair
                            // and overwrite the label.
                            String key = keys.next();
                            if (count == 0) {
                                String value = object.getString(key);
                                if (i == 0) {
                                    holder.targetAmountLabel.setText(value);
                                }
                                if (i == 1){
                                    holder.actualAmountLabel.setText(value);
                                }
                                if (i == 2) {
                                    holder.percentageLabel.setText(value);
                                }

                                if (i == 3) {
                                    holder.insentifAmountLabel.setText(value);
                                }
                                count++;
                            } else {

                                String value = object.getString(key);
                                if (i == 0) {
                                    holder.targetAmountTv.setText(value);
                                }
                                if (i == 1){
                                    holder.actualAmountTv.setText(value);
                                }
                                if (i == 2){
                                    holder.percentageTv.setText(value);
                                }
                                if (i == 3){
                                    holder.insentifTv.setText(value);
                                }
                                count = 0;
                            }
                        }
                    }

                }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Caches the title and the four label/value text views of layout_target_status_dashboard_v1.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView dashBoardTitle;
        private final TextView targetAmountTv;
        private final TextView actualAmountTv;
        private final TextView percentageTv;
        private final TextView insentifTv;
        private final TextView targetAmountLabel;
        private final TextView actualAmountLabel;
        private final TextView percentageLabel;
        private final TextView insentifAmountLabel;


        public Holder(View itemView) {
            super(itemView);
            dashBoardTitle = itemView.findViewById(R.id.dashboard_title);
            targetAmountTv = itemView.findViewById(R.id.target_amount_tv);
            actualAmountTv = itemView.findViewById(R.id.actual_amount_tv);
            percentageTv = itemView.findViewById(R.id.percentage_tv);
            insentifTv = itemView.findViewById(R.id.incentive_amount_tv);
            targetAmountLabel = itemView.findViewById(R.id.target_amount_label);
            actualAmountLabel = itemView.findViewById(R.id.actual_amount_label);
            percentageLabel = itemView.findViewById(R.id.percentage_label);
            insentifAmountLabel = itemView.findViewById(R.id.incentive_amount_label);
        }
    }
}
