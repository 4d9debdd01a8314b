/*
 * Lists data package quotas in a RecyclerView, one row per quota showing its name, remaining
 * amount with unit, and expiry date. The adapter reads the caller's list directly and keeps no
 * copy, so the caller must call a notify method after changing that list.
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
import com.pelnora.dealer.app.model.datapackagestatus.DataPackageQuotas;

import java.util.ArrayList;

public class DataPackQuotasAdapter extends RecyclerView.Adapter<DataPackQuotasAdapter.DataPackQuotasViewHolder> {
    private final Activity activity;
    /**
     * Not copied: the caller's list is the backing data for both binding and the item count.
     */
    private final ArrayList<DataPackageQuotas> dataPackageQuotasArrayList;
    public DataPackQuotasAdapter(Activity activity, ArrayList<DataPackageQuotas> dataPackageQuotasArrayList) {
        this.activity = activity;
        this.dataPackageQuotasArrayList = dataPackageQuotasArrayList;
    }
    @NonNull
    @Override
    public DataPackQuotasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.inflate_data_pack_quotas,parent,false);
        DataPackQuotasViewHolder dataPackQuotasViewHolder = new DataPackQuotasViewHolder(v);
        return dataPackQuotasViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DataPackQuotasViewHolder holder, int i) {
        // i is the adapter position, so it indexes the caller's list directly.
        DataPackageQuotas dataPackageQuotas = dataPackageQuotasArrayList.get(i);
        holder.tvQuotaName.setText(dataPackageQuotas.getName());
        // Remaining quota is shown as "value unit", for example "5 GB". When the value is null
        // or empty, the field is cleared.
        if (dataPackageQuotas.getRemainingquota() != null && !dataPackageQuotas.getRemainingquota().isEmpty())
            holder.tvRemainingQuota.setText(String.format("%s %s", dataPackageQuotas.getRemainingquota(), dataPackageQuotas.getQuotaunit()));
        else
            holder.tvRemainingQuota.setText("");

        // The expiry value is shown as the model supplies it, with no formatting.
        holder.tvExpiryDate.setText(dataPackageQuotas.getExpirydate());
    }
    @Override
    public int getItemCount() {
        return dataPackageQuotasArrayList.size();
    }

    /**
     * Caches the three text views so each bind avoids repeated view lookups.
     */
    public class DataPackQuotasViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvQuotaName, tvRemainingQuota
                , tvExpiryDate;
        public DataPackQuotasViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuotaName = (CustomTextView) itemView.findViewById(R.id.itemQuotaName);
            tvRemainingQuota = (CustomTextView) itemView.findViewById(R.id.itemRemainingQuota);
            tvExpiryDate = (CustomTextView) itemView.findViewById(R.id.itemExpiryDate);
        }
    }
}
