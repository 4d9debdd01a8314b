/*
 * Shows a JSON array of loyalty terms in a RecyclerView as key/value rows, one loyalty_header_row
 * per element. The array is set through setLoyaltyItems or reset through clear, and neither call
 * notifies the RecyclerView, so callers must do that.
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

public class TermsLoyaltyAdapter extends RecyclerView.Adapter<TermsLoyaltyAdapter.Holder>{

    private final Pelnora activity;
    /**
     * Null until set; getItemCount returns 0 in that case.
     */
    private JSONArray loyaltyItems;

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // A non-object element or any other failure is only logged, so that row keeps the text
        // from its previous bind.
        try {
            JSONObject object = loyaltyItems.getJSONObject(position);
                holder.tvHeaderTitle.setText(object.optString("key"));
                holder.tvHeaderValue.setText(object.optString("value"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.loyalty_header_row, parent, false);
        return new Holder(itemView);
    }

    public TermsLoyaltyAdapter(Pelnora activity) {
        this.activity = activity;
    }

    /**
     * Installs a new empty array, leaving any array a caller obtained from getLoyaltyItems
     * unchanged.
     */
    public void clear() {
        loyaltyItems = null;
        loyaltyItems = new JSONArray();
    }

    @Override
    public int getItemCount() {
        return loyaltyItems == null ? 0 : loyaltyItems.length();
    }


    public JSONArray getLoyaltyItems() {
        return loyaltyItems;
    }

    /**
     * Null becomes an empty array, so later counts and binds never see null.
     */
    public void setLoyaltyItems(JSONArray mTermsItems) {
        this.loyaltyItems = mTermsItems;
        if (this.loyaltyItems == null)
            this.loyaltyItems = new JSONArray();
    }

    public class Holder extends RecyclerView.ViewHolder{
    private final TextView tvHeaderTitle;
    private final TextView tvHeaderValue;

    public Holder(View v) {
        super(v);
        tvHeaderTitle =  v.findViewById(R.id.tvHeaderTitle);
        tvHeaderValue = v.findViewById(R.id.tvHeaderValue);
        }
    }
}
