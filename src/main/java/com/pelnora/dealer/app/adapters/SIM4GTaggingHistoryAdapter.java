/*
 * Shows a SIM 4G tagging history from a JSONArray in one of two modes fixed by the isDSFTagging
 * flag. The DSF mode fills a hotspot row with bparty, hotspot code, name, type and time; the other
 * mode fills a title from the JSON field named by the constructor's attr plus a formatted
 * transaction date. The flag chooses the layout in onCreateViewHolder and which views Holder looks
 * up, so setDSFTagging has to run before rows are created. Failures while filling a row are logged
 * rather than thrown.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SIM4GTaggingHistoryAdapter extends RecyclerView.Adapter<SIM4GTaggingHistoryAdapter.Holder> {

    /**
     * Used only to format the transaction date string resource.
     */
    private final Pelnora activity;
    private JSONArray mSIM4G_items;
    /**
     * JSON key whose value fills the title in the non-DSF mode.
     */
    private String mAttribute;
    /**
     * Can only be switched on; nothing here turns it back off.
     */
    private boolean isDSFTagging = false;

    public SIM4GTaggingHistoryAdapter(Pelnora activity, String attr) {
        this.activity = activity;
        this.mAttribute = attr;
    }

    /**
     * Static accessor through which the inner Holder constructor reads the mode.
     */
    static boolean isDsfTagging(SIM4GTaggingHistoryAdapter adapter) {
        return adapter.isDSFTagging;
    }

    /**
     * Swaps in a new empty array without notifying the list; a reference taken earlier from
     * getmSIM4G_items keeps its contents.
     */
    public void clear() {
        mSIM4G_items = null;
        mSIM4G_items = new JSONArray();
    }

    @Override
    public int getItemCount() {
        // The array stays null until setmSIM4G_items or clear runs.
        if (mSIM4G_items == null) {
            return 0;
        }
        return mSIM4G_items.length();
    }

    public JSONArray getmSIM4G_items() {
        return this.mSIM4G_items;
    }

    public void setDSFTagging() {
        isDSFTagging = true;
    }

    /**
     * A null argument becomes an empty array, so getItemCount and bind work on an array; the list
     * is not notified.
     */
    public void setmSIM4G_items(JSONArray mSIM4G_items) {
        this.mSIM4G_items = mSIM4G_items;
        if (this.mSIM4G_items == null) {
            this.mSIM4G_items = new JSONArray();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        try {
            JSONObject mObj = mSIM4G_items.getJSONObject(i);
            // The mode read here has to match the one the holder was created in, because only that
            // mode's views were looked up.
            if (isDSFTagging) {
                Holder.getTvStockOut_SIM4G(holder).setText(mObj.optString("bparty"));
                Holder.getTvHotspotId_SIM4G(holder).setText(mObj.optString("hscode"));
                Holder.getTvHotspotName_SIM4G(holder).setText(mObj.optString("hsname"));
                Holder.getTvHotspotType_SIM4G(holder).setText(mObj.optString("hstype"));
                Holder.getTvTime_SIM4G(holder).setText(mObj.optString("transdate"));
            } else {
                Holder.getTvTitle_SIM4G(holder).setText(mObj.optString(mAttribute));
                // Inserts transdate into the format_transaction_date string.
                Holder.getTvDate_SIM4G(holder)
                        .setText(activity.getString(R.string.format_transaction_date, mObj.optString("transdate")));
            }
        } catch (Exception e) {
            // A position past the array end or an entry that is not an object is logged and the
            // row left unfilled.
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With no getItemViewType override all rows share one type, so the layout follows the flag
        // at the moment each holder is made.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                isDSFTagging ? R.layout.item_sim_hotspot_tab_history :
                        R.layout.item_sim_tagging_wantless_history,
                viewGroup, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private TextView tvStockOut_SIM4G, tvHotspotId_SIM4G, tvHotspotName_SIM4G,
                tvHotspotType_SIM4G, tvTime_SIM4G, tvTitle_SIM4G, tvDate_SIM4G;

        public Holder(View view) {
            super(view);
            // Looks up only the current mode's views; the other mode's fields stay null.
            if (isDsfTagging(SIM4GTaggingHistoryAdapter.this)) {
                tvStockOut_SIM4G = view.findViewById(R.id.tvStockOut_SIM4G);
                tvHotspotId_SIM4G = view.findViewById(R.id.tvHotspotId_SIM4G);
                tvHotspotName_SIM4G = view.findViewById(R.id.tvHotspotName_SIM4G);
                tvHotspotType_SIM4G = view.findViewById(R.id.tvHotspotType_SIM4G);
                tvTime_SIM4G = view.findViewById(R.id.tvTime_SIM4G);
            } else {
                tvTitle_SIM4G = view.findViewById(R.id.tvTitle_SIM4G);
                // The date view is found under the regDate id.
                tvDate_SIM4G = view.findViewById(R.id.regDate);
            }
        }

        static TextView getTvDate_SIM4G(Holder holder) {
            return holder.tvDate_SIM4G;
        }

        static TextView getTvHotspotId_SIM4G(Holder holder) {
            return holder.tvHotspotId_SIM4G;
        }

        static TextView getTvHotspotName_SIM4G(Holder holder) {
            return holder.tvHotspotName_SIM4G;
        }

        static TextView getTvHotspotType_SIM4G(Holder holder) {
            return holder.tvHotspotType_SIM4G;
        }

        static TextView getTvStockOut_SIM4G(Holder holder) {
            return holder.tvStockOut_SIM4G;
        }

        static TextView getTvTime_SIM4G(Holder holder) {
            return holder.tvTime_SIM4G;
        }

        static TextView getTvTitle_SIM4G(Holder holder) {
            return holder.tvTitle_SIM4G;
        }
    }
}
