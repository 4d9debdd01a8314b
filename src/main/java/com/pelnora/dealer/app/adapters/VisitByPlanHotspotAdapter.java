/*
 * Shows hotspot records, each a JSONObject, as RecyclerView rows with their code, name and type.
 * Each row has a direction button and one button that toggles between check-in and check-out. The
 * ischeckedin field decides which of the two that button offers and which callback method a tap
 * reaches. Taps pass the row's JSONObject to the VisitByPlanHotspotActionCallback registered
 * through setVisitByPlanHotspotActionCallback, which needs to be set before a button is tapped.
 * The constructor's list is kept by reference, and a null list shows no rows.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class VisitByPlanHotspotAdapter extends RecyclerView.Adapter<VisitByPlanHotspotAdapter.Holder> {

    private ArrayList<JSONObject> items = new ArrayList<>();
    private final Pelnora activity;
    /**
     * Null until setVisitByPlanHotspotActionCallback is called; each button listener calls it
     * directly.
     */
    private VisitByPlanHotspotActionCallback visitByPlanActionCallback;

    public VisitByPlanHotspotAdapter(Pelnora activity, ArrayList<JSONObject> items) {

        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    public void setVisitByPlanHotspotActionCallback(VisitByPlanHotspotActionCallback visitByPlanActionCallback) {
        this.visitByPlanActionCallback = visitByPlanActionCallback;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            final JSONObject item = items.get(position);
            TraceUtils.logE("VisitByPlanHotspot onBindViewHolder ", item.toString());

            holder.tvHotspotCode.setText(item.optString("code"));
            holder.tvHotspotName.setText(item.optString("name"));
            holder.tvHotspotType.setText(item.optString("type"));

            // Rebound on every bind so the listener captures the item this holder now shows.
            holder.llDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visitByPlanActionCallback.getVisitByPlanDirection(item);
                }
            });

            // Only the string "0" means not checked in; any other value, including a missing
            // field, takes the check-out branch.
            if ("0".equalsIgnoreCase(item.optString("ischeckedin"))) {
                holder.tvCheckInOut.setText("Check in");
                // Only the check-in state sets a tint, the primary color, on the icon.
                holder.ivCheckInOut.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorPrimary));
                holder.llCheckInOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        visitByPlanActionCallback.getVisitByPlanCheckIn(item);
                    }
                });
            } else {
                holder.tvCheckInOut.setText("Check Out");
                // The same view's listener is replaced, so a tap reaches check-out instead of
                // check-in for this record.
                holder.llCheckInOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        visitByPlanActionCallback.getVisitByPlanCheckOut(item);
                    }
                });
            }

        } catch (Exception e) {
            // Binding errors are logged and not rethrown, so one bad record does not stop other
            // rows from binding.
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates the hotspot layout, not attached to the parent, as RecyclerView
        // requires.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_record_visit_by_plan_hotspot, parent, false);
        return new Holder(v);
    }

    /**
     * Caches the row's views once; only the text, direction and check-in/out views are looked up.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvHotspotCode;
        private final TextView tvHotspotName;
        private final TextView tvHotspotType;

        private LinearLayout llDirection, llCheckInOut, llPOI;
        private ImageView ivCheckInOut, ivPOI;
        private final TextView tvCheckInOut;

        public Holder(View view) {
            super(view);
            tvHotspotCode = (TextView) view.findViewById(R.id.tv_hotspot_code);
            tvHotspotName = (TextView) view.findViewById(R.id.tv_hotspot_name);
            tvHotspotType = (TextView) view.findViewById(R.id.tv_hotspot_type);

            llDirection = view.findViewById(R.id.ll_site_direction);
            llCheckInOut = view.findViewById(R.id.ll_site_checkinOut);
            ivCheckInOut = (ImageView) view.findViewById(R.id.iv_site_checkinOut);
            tvCheckInOut = (TextView) view.findViewById(R.id.tv_site_checkinOut);
        }
    }

    /**
     * Implemented by the adapter's owner; each method gets the tapped row's JSONObject.
     */
    public interface VisitByPlanHotspotActionCallback {

        public void getVisitByPlanDirection(JSONObject object);

        public void getVisitByPlanCheckIn(JSONObject object);

        public void getVisitByPlanCheckOut(JSONObject object);

    }
}
