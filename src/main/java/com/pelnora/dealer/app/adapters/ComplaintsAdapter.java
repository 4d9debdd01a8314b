/*
 * Shows complaint names from a JSONArray as one text row per entry, taken from each object's name
 * field. The click listener from setOnClickListener is attached to each row when its view is
 * created, so it must be set before the list is first laid out.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;

public class ComplaintsAdapter extends RecyclerView.Adapter<ComplaintsAdapter.Holder> {

    /**
     * This is null until setItems is called, and getItemCount reports zero rows until then.
     */
    private JSONArray items;
    private View.OnClickListener listener = null;

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.length();
    }

    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        // No notify is done here, so the caller must refresh the list after setting new items.
        this.items = items;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            // A missing name shows as an empty string. A non-object entry throws, and the
            // exception is only logged.
            holder.tv_title.setText(items.getJSONObject(position).optString("name"));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complaint, parent, false);
        // The listener is fixed when the view is created, so changing it later affects only rows
        // created afterward.
        view.setOnClickListener(listener);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tv_title;

        public Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
