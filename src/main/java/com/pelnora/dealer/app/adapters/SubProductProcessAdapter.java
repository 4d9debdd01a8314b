/*
 * Lists the names of sub-products kept in the shared Constants singleton and reports the tapped
 * sub-product through ActionCallback. Both the row count and each row's data are read from
 * Constants.getInstance().subProductsList at the moment of the call. That list has to be filled
 * before layout, and the adapter notified whenever the list changes. The callback must be set
 * before a row is tapped.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.more.productAndProcess.Subproducts;

public class SubProductProcessAdapter extends RecyclerView.Adapter<SubProductProcessAdapter.ProductProcessViewHolder> {
    private final Activity activity;

    public SubProductProcessAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Expects the singleton's list to be non-null whenever the RecyclerView asks for the
        // count.
        return Constants.getInstance().subProductsList.size();
    }

    public interface ActionCallback {
        public void onGetSubProduct(Subproducts item);
    }

    private ActionCallback actionCallback;

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductProcessViewHolder holder, int pos) {
        final Subproducts subProduct = Constants.getInstance().subProductsList.get(pos);
        // Stores the bound Subproducts on the text view, replacing the tag left by this holder's
        // previous bind.
        holder.tvSubProductName.setTag(subProduct);
        holder.tvSubProductName.setText(subProduct.getName());

        // The whole row layout is the tap target. The listener captures this position's object, so
        // a recycled holder reports the entry it currently shows.
        holder.rlSubProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionCallback.onGetSubProduct(subProduct);
            }
        });
    }

    @NonNull
    @Override
    public SubProductProcessAdapter.ProductProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's activity, with attachToRoot false so the RecyclerView
        // adds the view itself.
        return new ProductProcessViewHolder(LayoutInflater.from(activity).inflate(R.layout.subproducts_list_item,parent,false));
    }

    public static class ProductProcessViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvSubProductName;
        private final RelativeLayout rlSubProduct;

        public ProductProcessViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSubProductName  = itemView.findViewById(R.id.tvSubProductName);
            rlSubProduct      = itemView.findViewById(R.id.rlSubProduct);
        }
    }
}
