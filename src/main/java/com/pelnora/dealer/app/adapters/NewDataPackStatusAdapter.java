/*
 * Binds a JSONArray of data packs to cards, each showing the package name, the activation and end
 * dates, and a nested list of that pack's quotas. On every bind it builds a fresh
 * NewDataPackQuotasAdapter from the pack's quotas array and attaches it to the card's inner
 * recycler view. Each card's quota rows therefore come only from its own pack object.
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
import com.pelnora.dealer.app.customview.NewCustomRecyclerview;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewDataPackStatusAdapter extends RecyclerView.Adapter<NewDataPackStatusAdapter.NewDataPackStatusViewHolder> {
    private JSONArray dataQuotaItems;
    private final Activity activity;

    public NewDataPackStatusAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Empties the list without notifying the RecyclerView, so callers must refresh it themselves
     * after clearing.
     */
    public void clear() {
        dataQuotaItems = null;
        dataQuotaItems = new JSONArray();
    }

    public JSONArray getDataQuotaItems() {
        return dataQuotaItems;
    }

    /**
     * Stores a null argument as an empty array, so getItemCount and binding never work on a null
     * list.
     */
    public void setDataQuotaItems(JSONArray dataQuotaItems) {
        this.dataQuotaItems = dataQuotaItems;
        if (this.dataQuotaItems == null) {
            this.dataQuotaItems = new JSONArray();
        }
    }

    @Override
    public int getItemCount() {
        return dataQuotaItems == null ? 0 : dataQuotaItems.length();
    }

    @Override
    public void onBindViewHolder(@NonNull NewDataPackStatusViewHolder transactionRangeViewHolder, final int position) {
        try {
            final JSONObject jsonObject = dataQuotaItems.getJSONObject(position);
            transactionRangeViewHolder.getTvEndDate().setText(jsonObject.optString("enddate"));
            transactionRangeViewHolder.getTvActivationDate().setText(jsonObject.optString("activationdate"));
            transactionRangeViewHolder.getTvPackageName().setText(jsonObject.optString("packagename"));
            // Because a new inner adapter is made on each bind, a recycled card cannot show the
            // previous pack's quotas once setAdapter below runs.
            NewDataPackQuotasAdapter packQuotasAdapter = new NewDataPackQuotasAdapter(activity);
            // getJSONArray throws when quotas is absent or not an array. The catch then logs it,
            // and the inner list keeps its earlier adapter while the three text fields above are
            // already updated.
            final JSONArray packQuota = jsonObject.getJSONArray("quotas");
            // With an empty quotas array the inner adapter keeps a null list and reports zero
            // rows.
            if (packQuota.length() > 0) {
                packQuotasAdapter.setPackQuotaItems(packQuota);
                packQuotasAdapter.notifyDataSetChanged();

            }
            transactionRangeViewHolder.getRvDataPackQuotaList().setAdapter(packQuotasAdapter);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public NewDataPackStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewDataPackStatusViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.new_menu_data_pack_card, parent, false));
    }


    /**
     * Holds the card's package name, activation date and end date text views and the nested quota
     * list, all found once at inflation.
     */
    public class NewDataPackStatusViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvPackageName;
        private final CustomTextView tvActivationDate;
        private final CustomTextView tvEndDate;
        private final NewCustomRecyclerview rv_data_pack_quota_List;

        public NewDataPackStatusViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_data_pack_quota_List = itemView.findViewById(R.id.rv_quota_list);
            tvPackageName = itemView.findViewById(R.id.tv_packagename);
            tvActivationDate = itemView.findViewById(R.id.tv_activationdate);
            tvEndDate = itemView.findViewById(R.id.tv_enddate);
        }

        public NewCustomRecyclerview getRvDataPackQuotaList() {
            return rv_data_pack_quota_List;
        }

        public CustomTextView getTvPackageName() {
            return tvPackageName;
        }

        public CustomTextView getTvActivationDate() {
            return tvActivationDate;
        }

        public CustomTextView getTvEndDate() {
            return tvEndDate;
        }

    }

}
