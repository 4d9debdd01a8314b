/*
 * Lists hotspot requests with their final status. Each row shows the approved date, id, name,
 * status and remarks, with the row colour alternating as in the pending list. Binding also colours
 * the status green or red. For approved rows it shows the remarks inline; for rejected rows it
 * shows a comments icon in their place. Tapping the icon hands the row's remarks to the
 * StatusActionCallback set through setStatusActionCallback. That callback must be set before any
 * icon is tapped, because the click listener calls it directly.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.HotSpotModelPendingRequestedModel;

import java.util.ArrayList;

public class HotSpotRequestStatusAdapter extends RecyclerView.Adapter<HotSpotRequestStatusAdapter.SurveyHistoryViewHolder> {
    private final Activity activity;
    private final ArrayList<HotSpotModelPendingRequestedModel> mHotSpotList;
    /**
     * This stays null until setStatusActionCallback runs, and it is read only when a comments icon
     * is clicked.
     */
    private StatusActionCallback statusActionCallback;

    public HotSpotRequestStatusAdapter(Activity activity, ArrayList<HotSpotModelPendingRequestedModel> mHotSpotList) {
        this.activity = activity;
        this.mHotSpotList = mHotSpotList;
    }

    @Override
    public int getItemCount() {
        return mHotSpotList.size();
    }

    public void setStatusActionCallback(StatusActionCallback _statusActionCallback) {
        statusActionCallback = _statusActionCallback;
    }

    @Override
    public void onBindViewHolder(@NonNull SurveyHistoryViewHolder holder, int position) {
        HotSpotModelPendingRequestedModel model = mHotSpotList.get(position);
        // Unlike the pending adapter, the date shown here is the approved date.
        SurveyHistoryViewHolder.getDateView(holder).setText(model.getApprovedDate());
        SurveyHistoryViewHolder.getHotSpotIdView(holder).setText(model.getHotspotid());
        SurveyHistoryViewHolder.getHotSpotNameView(holder).setText(model.getName());
        SurveyHistoryViewHolder.getApprovedStatusView(holder).setText(model.getStatus());
        SurveyHistoryViewHolder.getCommentsView(holder).setText(model.getRemarks());
        // Odd positions get light blue and even positions white. Both branches run so that a
        // recycled row never keeps a stale colour.
        if (position % 2 != 0) {
            SurveyHistoryViewHolder.getHotSpotLayout(holder).setBackgroundColor(activity.getResources().getColor(R.color.color_light_ligth_blue));
        } else {
            SurveyHistoryViewHolder.getHotSpotLayout(holder).setBackgroundColor(activity.getResources().getColor(R.color.color_white));
        }
        // The comparison ignores case, so "APPROVED" or "rejected" also match. For any other
        // status neither branch runs, and the row keeps the text colour and visibility its holder
        // had from its last bind.
        if (model.getStatus().equalsIgnoreCase("Approved")) {
            SurveyHistoryViewHolder.getApprovedStatusView(holder).setTextColor(activity.getResources().getColor(R.color.green));
            // Approved rows show the remarks text and hide the icon. Rejected rows do the reverse,
            // so the remarks appear only after a tap.
            SurveyHistoryViewHolder.getCommentsIcon(holder).setVisibility(View.GONE);
            SurveyHistoryViewHolder.getCommentsView(holder).setVisibility(View.VISIBLE);
        } else if (model.getStatus().equalsIgnoreCase("Rejected")) {
            SurveyHistoryViewHolder.getApprovedStatusView(holder).setTextColor(activity.getResources().getColor(R.color.red));
            SurveyHistoryViewHolder.getCommentsIcon(holder).setVisibility(View.VISIBLE);
            SurveyHistoryViewHolder.getCommentsView(holder).setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so that it captures this position's model. A
        // recycled holder therefore never reports remarks from an earlier row.
        holder.iv_comments.setOnClickListener(v -> {
            statusActionCallback.rejectStatusAlert(model.getRemarks());
        });
    }

    @NonNull
    @Override
    public SurveyHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The status layout must contain a comments image and a comments text view in addition to
        // the ids the pending layout uses.
        return new SurveyHistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_hotspot_status, parent, false));
    }

    public static class SurveyHistoryViewHolder extends RecyclerView.ViewHolder {
        private final com.pelnora.dealer.app.customview.CustomTextView tv_date, tv_hotSpotId, tv_ApprovedStatus, tv_hotSpotName, tv_comments;
        private final LinearLayout ll_hotSpot;
        private final AppCompatImageView iv_comments;

        public SurveyHistoryViewHolder(@NonNull View view) {
            super(view);
            tv_date = view.findViewById(R.id.tvSurveyDate);
            tv_hotSpotId = view.findViewById(R.id.tvTypeId);
            tv_hotSpotName = view.findViewById(R.id.tvTypeName);
            tv_ApprovedStatus = view.findViewById(R.id.tvStatus);
            ll_hotSpot = view.findViewById(R.id.ll_hotspot);
            iv_comments = view.findViewById(R.id.comments);
            tv_comments = view.findViewById(R.id.tv_Comments);
        }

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

        static AppCompatImageView getCommentsIcon(SurveyHistoryViewHolder holder) {
            return holder.iv_comments;
        }

        static CustomTextView getCommentsView(SurveyHistoryViewHolder holder) {
            return holder.tv_comments;
        }
    }

    /**
     * The host implements this to show a rejected request's remarks; it receives the model's
     * remarks string as is.
     */
    public interface StatusActionCallback {
        void rejectStatusAlert(String remarks);
    }
}
