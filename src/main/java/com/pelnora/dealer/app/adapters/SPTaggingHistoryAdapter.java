/*
 * Shows history entries from a JSONArray in a RecyclerView, one row per element. Callers supply
 * the array through setSPTItems or reset it with clear(). onBindViewHolder reads each element's
 * bparty, transdate and status fields into the row's three text views. A status of "1" shows a
 * green success label and "3" shows a red failed label. Neither setter notifies the adapter, so
 * the caller must trigger the refresh afterwards.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPTaggingHistoryAdapter extends RecyclerView.Adapter<SPTaggingHistoryAdapter.Holder> {
    private final Pelnora activity;
    /**
     * Null until setSPTItems or clear runs, and getItemCount treats null as an empty list.
     */
    private JSONArray SPTItems;

    public SPTaggingHistoryAdapter(Pelnora activity) {
        this.activity = activity;

    }

    /**
     * Replaces the array with a new empty one rather than emptying it, so an array fetched earlier
     * through getSPTItems keeps its elements.
     */
    public void clear() {
        SPTItems = null;
        SPTItems = new JSONArray();
    }

    @Override
    public int getItemCount() {
        if (SPTItems == null) {
            return 0;
        }
        return SPTItems.length();
    }

    public JSONArray getSPTItems() {
        return SPTItems;
    }

    /**
     * A null argument becomes an empty array, so the field is non-null after this call.
     */
    public void setSPTItems(JSONArray output) {
        SPTItems = output;
        if (SPTItems == null) {
            SPTItems = new JSONArray();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            // getJSONObject throws when the element is missing or is not an object. The catch
            // below logs the error, and the row keeps whatever text its recycled views held.
            JSONObject item = SPTItems.getJSONObject(position);
            holder.getTitleView().setText(item.optString("bparty"));
            holder.getDateView().setText(item.optString("transdate"));
            // Any other status, including a missing field (optString gives ""), leaves the status
            // view's text and colour as they were.
            if (item.optString("status").equalsIgnoreCase("1")) {
                holder.getStatusView().setText(R.string.success_txt);
                holder.getStatusView().setTextColor(ContextCompat.getColor(activity, R.color.green));
            } else if (item.optString("status").equalsIgnoreCase("3")) {
                holder.getStatusView().setText(R.string.failed_txt);
                holder.getStatusView().setTextColor(ContextCompat.getColor(activity, R.color.red));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the row itself while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sp_tagging_history, parent, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvTitle, tvDate, tvStatusSPT;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvStatusSPT = view.findViewById(R.id.tv_status);
            tvDate = view.findViewById(R.id.tv_date);
        }

        TextView getTitleView() {
            return tvTitle;
        }

        TextView getDateView() {
            return tvDate;
        }

        TextView getStatusView() {
            return tvStatusSPT;
        }
    }
}
