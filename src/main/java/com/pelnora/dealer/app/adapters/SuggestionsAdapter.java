/*
 * Shows rows from a JSONArray, each with a number, a category, a formatted transaction date and a
 * status, and sends taps on each row's action icon to one shared click listener. Each row's
 * position is stored as the tag on both the row and its icon. The listener can read view.getTag()
 * to find the tapped index and fetch the entry through getItems. setItems only swaps the array, so
 * the caller must notify the adapter for the list to redraw.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestionsAdapter extends RecyclerView.Adapter<SuggestionsAdapter.Holder> {
    /**
     * Null until setItems is called, and null counts as zero rows.
     */
    private JSONArray items;

    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null){
            return 0;
        }else {
            return items.length();
        }
    }

    /**
     * One listener serves every row. Each bind copies the current value onto the icon, so rows
     * bound before the listener is set keep the old value until they are bound again.
     */
    private View.OnClickListener listener = null;

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int pos) {
        try{
            // Set before the JSON read, so the tags match this position even if the read below
            // throws.
            holder.itemView.setTag(pos);
            holder.ivAction.setTag(pos);

            // getJSONObject throws if the entry is not an object. The catch logs it, and the row
            // keeps the text from its previous bind.
            JSONObject item = items.getJSONObject(pos);
            holder.tv_srno.setText(item.optString("SRNUMBER"));
            holder.tv_category.setText(item.optString("CATEGORY"));
            // How the date looks on screen is decided entirely by Utils.getFormattedDate applied
            // to the raw TRANSDATE string.
            holder.tv_date.setText(Utils.getFormattedDate(item.optString("TRANSDATE")));

            String str = item.optString("SRSTATUS");
            holder.tv_type.setText(str);
            holder.ivAction.setOnClickListener(listener);

        }catch (Exception exe){
            TraceUtils.logException(exe);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_suggestions, parent, false);
        return new Holder(itemView);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tv_srno;
        private final TextView tv_date;
        private final TextView tv_category;
        private final TextView tv_type;
        ImageView ivAction;

        public Holder(View itemView) {
            super(itemView);
            tv_srno         = itemView.findViewById(R.id.tv_srno);
            tv_date         = itemView.findViewById(R.id.tv_date);
            tv_category     = itemView.findViewById(R.id.tv_category);
            tv_type         = itemView.findViewById(R.id.tv_type);
            ivAction        = itemView.findViewById(R.id.ivAction);
        }
    }
}
