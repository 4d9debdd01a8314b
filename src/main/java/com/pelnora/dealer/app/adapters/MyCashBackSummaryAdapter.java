/*
 * Shows one row per entry of a JSON array of cashback summaries, each giving the cashback type,
 * transaction count and transaction value as text. The array is held by reference and its length
 * sets the row count. onCreateViewHolder inflates the summary row, the view holder looks up its
 * three text views once, and onBindViewHolder copies the matching JSON fields into them.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCashBackSummaryAdapter extends RecyclerView.Adapter<MyCashBackSummaryAdapter.MyCashBackSummaryViewHolder> {
    private final JSONArray summaryList;
    private final Activity activity;

    public MyCashBackSummaryAdapter(Activity activity, JSONArray summaryList) {
        this.activity = activity;
        this.summaryList = summaryList;
    }

    @Override
    public int getItemCount() {
        // The length is read live from the array, so entries added to it later appear only after
        // the adapter is notified of the change.
        return summaryList.length();
    }

    @Override
    public void onBindViewHolder(@NonNull MyCashBackSummaryViewHolder holder, int position) {
        try {
            // optString gives an empty string for a missing key, so absent fields show blank; only
            // a non-object entry throws here, before any setText, so a recycled row keeps its
            // earlier text and the exception is just logged.
            JSONObject obj = summaryList.getJSONObject(position);

            holder.tvCashBackType.setText(obj.optString("cashbacktype"));
            holder.tvTransCount.setText(obj.optString("transcount"));
            holder.tvTransValue.setText(obj.optString("transvalue"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public MyCashBackSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row's layout params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_my_cashback_summary, parent, false);
        return new MyCashBackSummaryViewHolder(view);
    }


    public static class MyCashBackSummaryViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvCashBackType, tvTransCount, tvTransValue;

        public MyCashBackSummaryViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCashBackType = itemView.findViewById(R.id.tv_cashback_type);
            tvTransCount = itemView.findViewById(R.id.tv_txn_count);
            tvTransValue = itemView.findViewById(R.id.tv_txn_value);

        }


    }
}
