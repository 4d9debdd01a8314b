/*
 * Shows planned-visit records, each a JSONObject, as rows of a RecyclerView. onCreateViewHolder
 * inflates one row layout and Holder looks up its views once. onBindViewHolder then fills the text
 * and status color from the record's fields and wires its direction, hotspot and POI buttons. Each
 * tap hands the row's JSONObject to the VisitByPlanActionCallback registered through
 * setVisitByPlanActionCallback, which needs to be set before any button is tapped. The list given
 * to the constructor is kept by reference and handed back by getItems.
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

public class VisitByPlanAdapter extends RecyclerView.Adapter<VisitByPlanAdapter.Holder> {

    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Serves as the Context for resolving the status text colors.
     */
    private final Pelnora activity;
    /**
     * Stays null until setVisitByPlanActionCallback is called; every button listener calls it
     * directly.
     */
    private VisitByPlanActionCallback visitByPlanActionCallback;

    public VisitByPlanAdapter(Pelnora activity, ArrayList<JSONObject> items) {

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

    public void setVisitByPlanActionCallback(VisitByPlanActionCallback visitByPlanActionCallback) {
        this.visitByPlanActionCallback = visitByPlanActionCallback;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            final JSONObject item = items.get(position);
            TraceUtils.logE("MissionData onBindViewHolder ", item.toString());
            // Code and type share one view: code "A12" with type "Site" reads "A12 (Site) ".
            holder.tvCodeType.setText(item.optString("code") + " (" + item.optString("type") + ") ");
            holder.tvName.setText(item.optString("name"));

            holder.tvSiteVisitStatus.setText(item.optString("statustxt"));

            // A fresh listener is attached on every bind and captures this row's item, so a
            // recycled holder reports the record it now shows.
            holder.llDirection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visitByPlanActionCallback.getVisitByPlanDirection(item);
                }
            });

            holder.llHotspot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visitByPlanActionCallback.getVisitByPlanHotspot(item);
                }
            });

            // Status color codes G, R and DG pick green, red and grey; any other value leaves the
            // text color as it was.
            if ("G".equals(item.optString("statuscolor"))) {
                holder.tvSiteVisitStatus.setTextColor(ContextCompat.getColor(activity, R.color.green_700));
            } else if ("R".equals(item.optString("statuscolor"))) {
                holder.tvSiteVisitStatus.setTextColor(ContextCompat.getColor(activity, R.color.red));
            } else if ("DG".equals(item.optString("statuscolor"))) {
                holder.tvSiteVisitStatus.setTextColor(ContextCompat.getColor(activity, R.color.btn_grey));
            }

            // The POI button is only shown and wired for the type "Site", compared without regard
            // to case. Any other type hides it and clears its click listener.
            if ("Site".equalsIgnoreCase(item.optString("type"))) {
                holder.llPOI.setVisibility(View.VISIBLE);
                holder.llPOI.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        visitByPlanActionCallback.getVisitByPlanPOI(item);
                    }
                });
            } else {
                holder.llPOI.setVisibility(View.GONE);
                holder.llPOI.setOnClickListener(null);
            }

            // Only the row at the last index hides its divider line.
            if ((items.size() - 1) == position) {
                holder.viewDivider.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while binding is logged and swallowed, leaving the row with whatever was
            // set before it.
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_record_visit_by_plan, parent, false);
        return new Holder(v);
    }

    /**
     * Holds the row's views, looked up once when the layout is inflated and reused on each rebind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvCodeType;
        public View viewDivider;
        private final TextView tvName;
        private final TextView tvSiteVisitStatus;
        private LinearLayout llDirection, llHotspot, llPOI;
        private ImageView ivHotspot;

        public Holder(View view) {
            super(view);
            viewDivider = view.findViewById(R.id.view_1);
            tvCodeType = (TextView) view.findViewById(R.id.tv_site_code_type);
            tvName = (TextView) view.findViewById(R.id.tv_site_name);
            tvSiteVisitStatus = (TextView) view.findViewById(R.id.tv_status_visit);

            llDirection = view.findViewById(R.id.ll_site_direction);
            llHotspot = view.findViewById(R.id.ll_site_hotspot);
            llPOI = view.findViewById(R.id.ll_site_poi);
            ivHotspot = view.findViewById(R.id.iv_hotspot);
        }
    }

    /**
     * Implemented by the owner of the adapter; each method receives the JSONObject of the tapped
     * row.
     */
    public interface VisitByPlanActionCallback {

        public void getVisitByPlanDirection(JSONObject object);

        public void getVisitByPlanHotspot(JSONObject object);

        public void getVisitByPlanPOI(JSONObject object);

    }

}
