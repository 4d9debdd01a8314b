/*
 * Shows key/value pairs in a RecyclerView. The data is a JSONArray of objects, and each row's two
 * text views come from the "key" and "value" fields. The array is null until a setter runs, and
 * getItemCount treats null as an empty list. setHotSpotDetailsItems and clear both leave an empty
 * array in place of null. Neither of them notifies the RecyclerView, so the caller must do that
 * after changing the data.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotspotDetailsAdapter extends RecyclerView.Adapter<HotspotDetailsAdapter.Holder> {

    private JSONArray hotSpotDetailsItems;

    /**
     * This swaps in a new empty array rather than emptying the old one, so an array obtained
     * earlier from the getter keeps its entries.
     */
    public void clear() {
        hotSpotDetailsItems = null;
        hotSpotDetailsItems = new JSONArray();
    }

    /**
     * This returns the array the adapter is using, not a copy, so edits to it change what later
     * binds show.
     */
    public JSONArray getHotSpotDetailsItems() {
        return hotSpotDetailsItems;
    }

    @Override
    public int getItemCount() {
        if(hotSpotDetailsItems == null) {
            return 0;
        }
        return hotSpotDetailsItems.length();
    }

    public void setHotSpotDetailsItems(JSONArray hotSpotDetailsItem) {
        this.hotSpotDetailsItems = hotSpotDetailsItem;
        if(hotSpotDetailsItem == null) {
            this.hotSpotDetailsItems = new JSONArray();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            final JSONObject data = hotSpotDetailsItems.getJSONObject(position);
            // optString returns an empty string when a field is missing, so a row lacking "value"
            // shows a blank value.
            Holder.getKeyView(holder).setText(data.optString("key"));
            Holder.getValueView(holder).setText(data.optString("value"));
        } catch (Exception error) {
            TraceUtils.logException(error);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotspot_details_list, parent, false);

        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvKey, tvValue;

        public Holder(View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.txt_key);
            tvValue = itemView.findViewById(R.id.txt_value);
        }

        static TextView getKeyView(Holder holder) {
            return holder.tvKey;
        }

        static TextView getValueView(Holder holder) {
            return holder.tvValue;
        }
    }

}
