/*
 * Lists order line items held as JSONObjects, showing name, type, quantity and total amount in
 * each row. Each row's details button passes that row's JSONObject to the
 * OrderDetailsActionCallback registered through setOrderDetailsActionCallback. The callback must
 * therefore be set before the rows can be tapped. The divider under the last row is hidden. The
 * constructor's list is kept by reference and exposed through getItems.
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

public class SellINCnfOrderDetailsAdapter extends RecyclerView.Adapter<SellINCnfOrderDetailsAdapter.Holder> {
    private final Pelnora activity;
    private View.OnClickListener listener = null;
    private int row_index = -1;
    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Receives the JSONObject of the row whose details button was tapped.
     */
    private OrderDetailsActionCallback detailsCallback;

    public SellINCnfOrderDetailsAdapter(Pelnora activity, ArrayList<JSONObject> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor counts as zero rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOrderDetailsActionCallback(OrderDetailsActionCallback listener) {
        this.detailsCallback = listener;
    }

    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") int position) {
        try {
            JSONObject item = items.get(position);
            holder.getProductNameView().setText(item.optString("name"));
            holder.getProductTypeView().setText(item.optString("type"));
            holder.getQuantityView().setText(item.optString("quantity"));
            holder.getTotalView().setText(item.optString("totalamount"));
            // A new listener is set on every bind, so a recycled holder drops the previous row's
            // listener. It reports the JSONObject captured for this position.
            holder.getDetailsButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    detailsCallback.getDetailData(item);
                }
            });
            // Only the final position hides its divider; with three items, that is position 2.
            if (position == items.size() - 1) {
                holder.getDivider().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_incnf_details, parent, false);
        return new Holder(v);
    }

    /**
     * Implemented by the screen that receives a tapped row, which gets the row's JSONObject typed
     * as Object.
     */
    public interface OrderDetailsActionCallback {
        void getDetailData(Object obj);
    }


    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvProductName, tvQuantity, tvOrderTotalTransaction, btnDetailsData, tvProductType;
        /**
         * Found by id in the constructor like the text views, but held as a plain View because
         * only its visibility is changed.
         */
        private View divider;

        public Holder(View view) {
            super(view);
            divider = view.findViewById(R.id.divider);
            tvProductName = view.findViewById(R.id.tv_product_name);
            tvProductType = view.findViewById(R.id.tv_product_type);
            tvQuantity = view.findViewById(R.id.tv_quantity);
            tvOrderTotalTransaction = view.findViewById(R.id.tv_amount);
            btnDetailsData = view.findViewById(R.id.btn_details_data);
        }

        View getDivider() {
            return divider;
        }

        TextView getProductNameView() {
            return tvProductName;
        }

        TextView getProductTypeView() {
            return tvProductType;
        }

        TextView getQuantityView() {
            return tvQuantity;
        }

        TextView getTotalView() {
            return tvOrderTotalTransaction;
        }

        TextView getDetailsButton() {
            return btnDetailsData;
        }
    }
}
