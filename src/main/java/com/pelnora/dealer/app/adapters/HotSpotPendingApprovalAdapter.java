/*
 * Shows a list of pending hotspot requests in a RecyclerView, with one row for each model in the
 * list given to the constructor. onCreateViewHolder inflates the pending-item layout from the
 * activity. The view holder looks up the date, id, name and status text views and the row layout
 * once. onBindViewHolder then fills those views from the model at that position and colours the
 * row by whether its position is odd or even. The list is kept by reference and this adapter never
 * notifies on its own, so the caller must notify after it changes the list.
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
import com.pelnora.dealer.app.model.HotSpotModelPendingRequestedModel;

import java.util.ArrayList;

public class HotSpotPendingApprovalAdapter extends RecyclerView.Adapter<HotSpotPendingApprovalAdapter.SurveyHistoryViewHolder> {
    private final Activity activity;
    private final ArrayList<HotSpotModelPendingRequestedModel> mHotSpotList;

    public HotSpotPendingApprovalAdapter(Activity activity, ArrayList<HotSpotModelPendingRequestedModel> cList) {
        this.activity = activity;
        mHotSpotList = cList;
    }

    @Override
    public int getItemCount() {
        return mHotSpotList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyHistoryViewHolder holder, int position) {
        HotSpotModelPendingRequestedModel model = mHotSpotList.get(position);
        // The date column shows the request date, while the status adapter shows the approved date
        // in the same view.
        SurveyHistoryViewHolder.getDateView(holder).setText(model.getRequestdate());
        SurveyHistoryViewHolder.getHotSpotIdView(holder).setText(model.getHotspotid());
        SurveyHistoryViewHolder.getHotSpotNameView(holder).setText(model.getName());
        SurveyHistoryViewHolder.getApprovedStatusView(holder).setText(model.getStatus());
        // Rows alternate in colour: position 0 is white, position 1 light blue, position 2 white,
        // and so on. Both branches set a colour because holders are recycled, and a reused row
        // would otherwise keep the colour of the row it showed before.
        if (position % 2 != 0) {
            SurveyHistoryViewHolder.getHotSpotLayout(holder).setBackgroundColor(activity.getResources().getColor(R.color.color_light_ligth_blue));
        } else {
            SurveyHistoryViewHolder.getHotSpotLayout(holder).setBackgroundColor(activity.getResources().getColor(R.color.color_white));
        }
    }

    @NonNull
    @Override
    public SurveyHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SurveyHistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_hotspot_pending, parent, false));
    }

    public static class SurveyHistoryViewHolder extends RecyclerView.ViewHolder {
        private final com.pelnora.dealer.app.customview.CustomTextView tv_date, tv_hotSpotId, tv_ApprovedStatus, tv_hotSpotName;
        private final LinearLayout ll_hotSpot;

        /**
         * The lookups run once per inflated row, so binding never searches the view tree.
         * findViewById gives null if the layout lacks an id, and the matching setter then fails at
         * bind time.
         */
        public SurveyHistoryViewHolder(@NonNull View view) {
            super(view);
            tv_date = view.findViewById(R.id.tvSurveyDate);
            tv_hotSpotId = view.findViewById(R.id.tvTypeId);
            tv_hotSpotName = view.findViewById(R.id.tvTypeName);
            tv_ApprovedStatus = view.findViewById(R.id.tvStatus);
            ll_hotSpot = view.findViewById(R.id.ll_hotspot);
        }

        /**
         * These static accessors are the only way onBindViewHolder reads the holder's views.
         */
        static CustomTextView getDateView(SurveyHistoryViewHolder holder) {
            return holder.tv_date;
        }
        static CustomTextView getHotSpotIdView(SurveyHistoryViewHolder holder) {
            return holder.tv_hotSpotId;
        }

        static CustomTextView getHotSpotNameView(SurveyHistoryViewHolder holder) {
            return holder.tv_hotSpotName;
        }

        static CustomTextView getApprovedStatusView(SurveyHistoryViewHolder holder) {
            return holder.tv_ApprovedStatus;
        }
        static LinearLayout getHotSpotLayout(SurveyHistoryViewHolder holder) {
            return holder.ll_hotSpot;
        }
    }
}
