/*
 * Binds a JSONArray of quota objects to rows of row_new_data_pack_quotas on alternating
 * backgrounds, each row showing a name, the remaining amount with its unit, and an expiry date.
 * The owner supplies the array through setPackQuotaItems; until then the list is null and the
 * count is zero.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewDataPackQuotasAdapter extends RecyclerView.Adapter<NewDataPackQuotasAdapter.DataPackQuotasViewHolder> {
    private final Activity activity;
    private JSONArray dataPackItems;

    public NewDataPackQuotasAdapter( Activity activity) {
        this.activity = activity;
    }

    public JSONArray getDataPackItems() {
        return dataPackItems;
    }

    /**
     * Replaces the backing array, storing a null argument as an empty array so binding never
     * indexes a null list. It does not notify the RecyclerView itself.
     */
    public void setPackQuotaItems(JSONArray dataPackItems) {
        this.dataPackItems = dataPackItems;
        if (this.dataPackItems == null) {
            this.dataPackItems = new JSONArray();
        }
    }

    @Override
    public int getItemCount() {
        return dataPackItems == null ? 0 : dataPackItems.length();
    }

    @Override
    public void onBindViewHolder(@NonNull DataPackQuotasViewHolder SelectorHolder, final int position) {
        // Odd positions (1, 3, 5...) get the violet shade and even ones are set transparent, so a
        // recycled row never keeps its old colour.
        if (position % 2 == 1) {
            SelectorHolder.getLlDataPack().setBackgroundColor(activity.getResources().getColor(R.color.app_voilet_50));
        } else {
            SelectorHolder.getLlDataPack().setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }

        try {
            final JSONObject jsonObject = dataPackItems.getJSONObject(position);
            // optString returns an empty string for a missing key, so an absent field shows blank
            // instead of throwing.
            SelectorHolder.getTvQuotaName().setText(jsonObject.optString("name"));
            // Builds text like "500 MB" from remainingquota 500 and quotaunit MB. When
            // remainingquota is empty or missing, this text view is left untouched.
            if (!jsonObject.optString("remainingquota").isEmpty())
                SelectorHolder.getTvRemainingQuota().setText(String.format("%s %s", jsonObject.optString("remainingquota"), jsonObject.optString("quotaunit")));
            SelectorHolder.getTvExpiryDate().setText(jsonObject.optString("expirydate"));

        } catch (JSONException e) {
            // Only getJSONObject can throw here, when the entry at this position is not a JSON
            // object. The row's text then stays as it was before.
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public DataPackQuotasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataPackQuotasViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.row_new_data_pack_quotas, parent, false));
    }


    /**
     * Caches the row's three text views and its container layout, looked up once when the row is
     * inflated.
     */
    public class DataPackQuotasViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView tvQuotaName;
        private final CustomTextView tvRemainingQuota;
        private final LinearLayout ll_data_pack;
        private final CustomTextView tvExpiryDate;

        public DataPackQuotasViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuotaName = itemView.findViewById(R.id.tv_quota_name);
            tvRemainingQuota = itemView.findViewById(R.id.tv_remaining_quota);
            tvExpiryDate = itemView.findViewById(R.id.tv_expiry_date);
            ll_data_pack = itemView.findViewById(R.id.ll_data_pack);
        }

        public CustomTextView getTvQuotaName() {
            return tvQuotaName;
        }

        public CustomTextView getTvRemainingQuota() {
            return tvRemainingQuota;
        }

        public LinearLayout getLlDataPack() {
            return ll_data_pack;
        }

        public CustomTextView getTvExpiryDate() {
            return tvExpiryDate;
        }
    }

}
