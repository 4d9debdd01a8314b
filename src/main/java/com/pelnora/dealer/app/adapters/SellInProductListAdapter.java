/*
 * Displays a list of JSONObjects as two-field rows. Each row shows "item" in the product name view
 * and "amount" in the amount view. The constructor's list is kept by reference and returned as is
 * by getItems, so changes to it reach the rows after a notify call. Rows have no click handling.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class SellInProductListAdapter extends RecyclerView.Adapter<SellInProductListAdapter.Holder> {
    private final Pelnora activity;
    private ArrayList<JSONObject> items = new ArrayList<>();

    public SellInProductListAdapter(Pelnora activity, ArrayList<JSONObject> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as zero rows instead of failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }


    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") int position) {
        try {
            JSONObject item = items.get(position);
            // optString gives an empty string for a missing key, so absent fields show blank text
            // rather than throwing.
            holder.getProductNameView().setText(item.optString("item"));
            holder.getAmountView().setText(item.optString("amount"));
        } catch (Exception e) {
            // Failures such as an out-of-range position are logged here, and the row keeps its
            // previous text.
            TraceUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context inflates the row, and attachToRoot false leaves the attaching to
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sell_in_product_list, parent, false);
        return new Holder(v);
    }


    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvProductName, tvProductAmount;

        public Holder(View view) {
            super(view);

            tvProductName = view.findViewById(R.id.tv_product_name);
            tvProductAmount = view.findViewById(R.id.tv_product_amount);
        }

        TextView getProductNameView() {
            return tvProductName;
        }

        TextView getAmountView() {
            return tvProductAmount;
        }
    }
}
