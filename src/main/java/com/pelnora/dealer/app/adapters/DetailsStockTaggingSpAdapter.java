/*
 * Shows one list row per JSON object, filling msisdn, serial-number and name text from that
 * object's keys. The constructor keeps the caller's list itself, so this adapter and the caller
 * share one list. clear() empties that shared list in place and sends no change notice.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class DetailsStockTaggingSpAdapter extends RecyclerView.Adapter<DetailsStockTaggingSpAdapter.Holder> {
    private final Pelnora activity;
    private ArrayList<JSONObject> items = new ArrayList<>();

    public DetailsStockTaggingSpAdapter(Pelnora activity, ArrayList<JSONObject> items) {
        this.activity = activity;
        // The reference is stored, so clearing here also empties the caller's list, and the
        // caller's edits appear after the next notify call.
        this.items = items;
    }

    public void clear() {
        this.items.clear();
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives zero rows rather than a crash.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            JSONObject item = items.get(position);

            // "sno" fills tvSno and "name" fills tvName. optString
            // gives "" for a missing key.
            holder.tvMsisdn.setText(item.optString("msisdn"));
            holder.tvSno.setText(item.optString("sno"));
            holder.tvName.setText(item.optString("name"));

            // Only the last row hides its divider. With 4 items, position 3 matches because 4 - 1
            // == 3.
            if (items.size() - 1 == position) {
                holder.viewDivider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failed bind is logged instead of thrown, so one bad row does not stop the rest of
            // the list.
            TraceUtils.logException(e);
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_details_stock_tagging_sp, viewGroup, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvMsisdn;
        private final TextView tvSno;
        private final TextView tvName;
        public View viewDivider;

        public Holder(View v) {
            super(v);

            viewDivider = v.findViewById(R.id.view_divider);
            tvMsisdn = v.findViewById(R.id.tvMsisdn);
            tvSno = v.findViewById(R.id.tvSno);
            tvName = v.findViewById(R.id.tvName);
        }
    }
}
