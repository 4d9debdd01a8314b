/*
 * Lists achievement history entries from a JSONArray, showing each entry's 'monthname' in a simple
 * list row. The click listener given to setOnClickListener is attached to each row view when it is
 * created, so it must be set before the list is first laid out. setItems replaces the items
 * without notifying, and getItems returns that same array.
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

public class SultanAchievementHisotryAdapter extends RecyclerView.Adapter<SultanAchievementHisotryAdapter.Holder> {


    private JSONArray items;
    private View.OnClickListener listener = null;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_listview, parent, false);
        // Rows created before a listener is set keep a null listener and are never updated.
        view.setOnClickListener(listener);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        try {
            JSONObject object = items.getJSONObject(position);
            // A missing key shows an empty string; a non-object entry throws, is logged, and
            // leaves the row's old text.
            Holder.getTitleView(holder).setText(object.optString("monthname"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        // Null items, before setItems is called, give an empty list.
        return items == null ? 0 : items.length();
    }

    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public Holder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvRowTitle);
        }

        static TextView getTitleView(Holder holder) {
            return holder.tvTitle;
        }


    }
}
