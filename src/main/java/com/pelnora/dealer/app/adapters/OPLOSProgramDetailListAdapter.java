/*
 * Binds a list of incentive detail headers into cards, each with a nested LinearLayout that is
 * refilled on every bind with one inflated key/value row per overview entry. The adapter keeps the
 * caller's list by reference, so changes the caller makes to it appear after a notify.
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
import android.widget.TextView;
import com.pelnora.dealer.app.model.OPLOSProgramIncentiveMonthListDetailModel;
import com.pelnora.dealer.app.model.OPLOSProgramIncentiveMonthOverviewDetailModel;

import java.util.ArrayList;

/**
 * A month's incentive details: one card per header with its name and description, followed by
 * its overview rows (label and value).
 */
public class OPLOSProgramDetailListAdapter extends RecyclerView.Adapter<OPLOSProgramDetailListAdapter.DetailHolder> {

    private final Activity activity;
    private final ArrayList<OPLOSProgramIncentiveMonthListDetailModel> detailList;

    public OPLOSProgramDetailListAdapter(Activity activity, ArrayList<OPLOSProgramIncentiveMonthListDetailModel> detailList) {
        this.activity = activity;
        this.detailList = detailList;
    }

    @NonNull
    @Override
    public DetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the card gets the RecyclerView's layout
        // params.
        return new DetailHolder(LayoutInflater.from(activity).inflate(R.layout.item_oplos_program_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailHolder holder, int position) {
        OPLOSProgramIncentiveMonthListDetailModel detail = detailList.get(position);
        holder.tvHeaderName.setText(detail.getHdrname());
        holder.tvHeaderDesc.setText(detail.getHdrdesc());
        // Recycled holders still carry the rows of the header they showed before; clearing first
        // stops rows piling up, e.g. a header with 2 rows bound into a holder that held 5 ends
        // with 2, not 7.
        holder.llOverview.removeAllViews();
        // A null list leaves the card with its header text and no rows.
        if (detail.getList() != null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (OPLOSProgramIncentiveMonthOverviewDetailModel row : detail.getList()) {
                // Each row is inflated with llOverview as parent for its layout params, then added
                // by hand.
                View rowView = inflater.inflate(R.layout.item_oplos_program_overview_row, holder.llOverview, false);
                ((TextView) rowView.findViewById(R.id.tvOverviewKey)).setText(row.getKey());
                ((TextView) rowView.findViewById(R.id.tvOverviewVal)).setText(row.getVal());
                holder.llOverview.addView(rowView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One item per header; the nested rows don't count as items.
        return detailList.size();
    }

    static class DetailHolder extends RecyclerView.ViewHolder {
        private final TextView tvHeaderName;
        private final TextView tvHeaderDesc;
        private final LinearLayout llOverview;

        DetailHolder(@NonNull View itemView) {
            super(itemView);
            tvHeaderName = itemView.findViewById(R.id.tvHeaderName);
            tvHeaderDesc = itemView.findViewById(R.id.tvHeaderDesc);
            llOverview = itemView.findViewById(R.id.llOverview);
        }
    }
}
