/*
 * Shows a list of site JSON objects as rows, each with an id, a name and two labels, and passes
 * the row's object to a registered callback when its performance or direction area is tapped. The
 * list given to the constructor is kept by reference and returned by getItems, so changes made
 * through either reference appear once the RecyclerView is notified and rebinds. Set the callback
 * with setSiteMappingActionCallback before any row can be tapped, because the click handlers call
 * it directly.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class SiteMappingAdapter extends RecyclerView.Adapter<SiteMappingAdapter.Holder> {
    /**
     * Replaced by the constructor's argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private ArrayList<JSONObject> items = new ArrayList<>();
    private final Pelnora activity;

    public SiteMappingAdapter(Pelnora activity, ArrayList<JSONObject> items){
        this.activity = activity;
        this.items    = items;
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items == null){
            return 0;
        }else {
            return items.size();
        }
    }

    /**
     * Each method matches one of the row's two tappable areas and receives that row's bound JSON
     * object.
     */
    public interface SiteMappingActionCallback {
        public void getSiteMappingPerformance(JSONObject object);
        public void getSiteMappingDirection(JSONObject object);
    }

    /**
     * Shares its name with the interface type. It is read at click time, so it can be set or
     * swapped after rows are bound.
     */
    private SiteMappingActionCallback SiteMappingActionCallback;

    public void setSiteMappingActionCallback(SiteMappingActionCallback SiteMappingActionCallback) {
        this.SiteMappingActionCallback = SiteMappingActionCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int pos) {
        try{
            // If anything in this block throws, the exception is logged and the holder keeps the
            // text and listeners from its previous bind.
            JSONObject item = items.get(pos);
            TraceUtils.logE("SiteMappingHotspot onBindViewHolder ",item.toString());

            // optString returns an empty string for a missing key, so an absent field clears the
            // text instead of throwing.
            holder.tvHotspotCode.setText(item.optString("siteid"));
            holder.tvHotspotName.setText(item.optString("sitename"));
            holder.tvPerformance.setText(item.optString("lbl1"));
            holder.tvDirection.setText(item.optString("lbl2"));

            // Listeners are set on every bind and capture this position's item, so a recycled
            // holder reports its current entry, not an earlier one.
            holder.llDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SiteMappingActionCallback.getSiteMappingDirection(item);
                }
            });

            holder.llPerformance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SiteMappingActionCallback.getSiteMappingPerformance(item);
                }
            });

        }catch (Exception exe){
            TraceUtils.logException(exe);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_siteid, parent, false);
        return new Holder(itemView);
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets text and
     * listeners.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvHotspotCode;
        private final TextView tvHotspotName;
        private final TextView tvHotspotType;
        private LinearLayout llDirection;
        private LinearLayout llPerformance;
        private final TextView tvPerformance;
        private final TextView tvDirection;

        public Holder(View itemView) {
            super(itemView);
            tvHotspotCode   = itemView.findViewById(R.id.tvHotspotCode);
            tvHotspotName   = itemView.findViewById(R.id.tvHotspotName);
            tvHotspotType   = itemView.findViewById(R.id.tvHotspotType);
            llDirection     = itemView.findViewById(R.id.llDirection);
            llPerformance   = itemView.findViewById(R.id.llPerformance);
            tvPerformance   = itemView.findViewById(R.id.tvPerformance);
            tvDirection     = itemView.findViewById(R.id.tvDirection);
        }
    }
}
