/*
 * Lists incentive claim rows held as JSONObjects, with a placeholder mode that shows a few shimmer
 * rows of type 0 until setShowShimmer turns it off. Rows with status 1 (approved) or 2 (rejected)
 * show a fixed icon. Other rows show a checkbox whose state follows the shared claimPrizeListId in
 * Constants. Toggling a checkbox updates selectedCount, selectedIncentiveTotal and that shared
 * list, then reports both totals through the ActionCallBack. A tap on a row reports its status and
 * message. The callback has to be set before rows bind and are touched.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class OtherProgramsClaimIncentiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SHIMMER_ITEM_COUNT = 3;
    private final Activity activity;
    /**
     * The raw list of JSONObject rows. It is null until setItems is called, and getItemCount
     * reports 0 in that case.
     */
    ArrayList items;
    /**
     * These totals run across all rows. Only the checkbox listener changes them, and setItems does
     * not reset them.
     */
    int selectedCount = 0;
    int selectedIncentiveTotal = 0;
    private ActionCallBack actionCallBack;
    private boolean showShimmer = true;
    private int shimmerType = 4;

    public OtherProgramsClaimIncentiveAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_dsf_attendance, parent, false);
            return new ShimmerHolder(view, shimmerType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.incentive_claim_list_item, parent, false);
            return new ClaimViewHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type: 0 for placeholders while shimmering, 1 for claim rows
        // otherwise.
        return !showShimmer ? 1 : 0;
    }


    @Override
    public int getItemCount() {
        if (showShimmer) return SHIMMER_ITEM_COUNT;
        return items != null ? items.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (showShimmer) return;
        try {
            ClaimViewHolder claimViewHolder = (ClaimViewHolder) holder;
            JSONObject item = (JSONObject) items.get(position);
            claimViewHolder.tvPrizeId.setText(item.optString("monthname"));
            claimViewHolder.tvClaimDate.setText(item.optString("claimdate"));
            claimViewHolder.tvIncentive.setText(item.optString("incentive"));

            claimViewHolder.tvSubProgramId.setVisibility(View.GONE);

            // Odd positions get the tinted background and even positions are transparent, which
            // stripes the rows.
            if (position % 2 == 1) {
                claimViewHolder.ll_incentive_claim.setBackgroundColor(activity.getResources().getColor(R.color.pelnora_white_e9e9ea));
            } else {
                claimViewHolder.ll_incentive_claim.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            }


            //0 : default
            //1 : approve
            //2 : Rejected

            claimViewHolder.cbClaimStatus.setOnCheckedChangeListener(null);
            // The previous listener was detached just above, so the setChecked calls in these
            // branches do not run the counting listener for a recycled holder.
            if (item.optString("status").equalsIgnoreCase("1")) {
                // Approved and rejected rows are set checked before any listener is attached.
                claimViewHolder.cbClaimStatus.setClickable(false);
                claimViewHolder.cbClaimStatus.setChecked(true);
                // For approved and rejected rows the checkbox is hidden and unclickable, so its
                // listener cannot be triggered by the user.
                claimViewHolder.cbClaimStatus.setVisibility(View.GONE);
                claimViewHolder.ivClaimStatus.setVisibility(View.VISIBLE);
                claimViewHolder.ivClaimStatus.setImageResource(R.drawable.ic_bg_check_green);
            } else if (item.optString("status").equalsIgnoreCase("2")) {
                claimViewHolder.cbClaimStatus.setClickable(false);
                claimViewHolder.cbClaimStatus.setChecked(true);
                claimViewHolder.cbClaimStatus.setVisibility(View.GONE);
                claimViewHolder.ivClaimStatus.setVisibility(View.VISIBLE);
                claimViewHolder.ivClaimStatus.setImageResource(R.drawable.ic_close);

            } else {
                // The checked state follows whether the row's id is in the shared claim list.
                claimViewHolder.cbClaimStatus.setChecked(Constants.getInstance().claimPrizeListId.contains(item.optString("joinprizeid")));
                claimViewHolder.cbClaimStatus.setClickable(true);
                claimViewHolder.cbClaimStatus.setVisibility(View.VISIBLE);
                claimViewHolder.ivClaimStatus.setVisibility(View.GONE);
            }
            // Checking adds the row's incentive (0 if it is not an integer) to the total and its
            // joinprizeid to the shared list; unchecking reverses both. Example: checking rows
            // with incentive 10 and 25 gives count 2 and total 35. Unchecking the first then gives
            // 1 and 25.
            claimViewHolder.cbClaimStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedCount = selectedCount + 1;
                    int incentivePercentage = item.optInt("incentive");

                    selectedIncentiveTotal += incentivePercentage;
                    Constants.getInstance().claimPrizeListId.add(item.optString("joinprizeid"));

                } else {
                    selectedCount = selectedCount - 1;
                    int incentivePercentage = item.optInt("incentive");
                    selectedIncentiveTotal -= incentivePercentage;
                    Constants.getInstance().claimPrizeListId.remove(item.optString("joinprizeid"));

                }
                actionCallBack.onClaimIncentive(selectedCount, selectedIncentiveTotal);
            });

            // The tap reports the row's status. The message stays empty for any status other than
            // 1 or 2.
            claimViewHolder.ll_incentive_claim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String message = "";
                    //0 : default
                    //1 : approve
                    //2 : Rejected

                    if (item.optString("status").equalsIgnoreCase("1")) {
                        message = activity.getResources().getString(R.string.incentive_approved);
                    } else if (item.optString("status").equalsIgnoreCase("2")) {
                        message = activity.getResources().getString(R.string.incentive_rejected);
                    }
                    actionCallBack.onIncentiveStatus(item.optString("status"), message);
                }
            });



        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> items) {

        try {
            // A null list is replaced by an empty one, so the list binds as empty.
            this.items = items == null ? new ArrayList<>() : items;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            this.items = new ArrayList<>();
        }

    }


    public static class ClaimViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvPrizeId;
        private final CustomTextView tvClaimDate;
        private final CustomTextView tvIncentive;
        private final CustomCheckBox cbClaimStatus;
        private final CustomTextView tvSubProgramId;
        private final LinearLayout ll_incentive_claim;
        private final ImageView ivClaimStatus;

        public ClaimViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrizeId = itemView.findViewById(R.id.tv_prize_id);
            tvClaimDate = itemView.findViewById(R.id.tv_claim_date);
            tvIncentive = itemView.findViewById(R.id.tv_incentive);
            cbClaimStatus = itemView.findViewById(R.id.cb_claim_status);
            tvSubProgramId = itemView.findViewById(R.id.tv_sub_program_id);
            ll_incentive_claim = itemView.findViewById(R.id.ll_incentive_claim);
            ivClaimStatus = itemView.findViewById(R.id.iv_claim_status);
        }
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout otherProgramList, llPerformance, llPerformance1;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_loading_layout);
            otherProgramList = itemView.findViewById(R.id.other_program_list);
            llPerformance = itemView.findViewById(R.id.ll_performance);
            llPerformance1 = itemView.findViewById(R.id.ll_performance1);
            // Type 1 shows the program-list placeholder. Type 3 and type 4 hide it and show one of
            // the two performance placeholders. Other types keep the inflated defaults.
            if (shimmerType == 1) {
                otherProgramList.setVisibility(View.VISIBLE);
            } else if (shimmerType == 3) {
                otherProgramList.setVisibility(View.GONE);
                llPerformance.setVisibility(View.VISIBLE);
            } else if (shimmerType == 4) {
                otherProgramList.setVisibility(View.GONE);
                llPerformance1.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public interface ActionCallBack {
        void onClaimIncentive(int selectedCount, int selectedIncentiveTotal);

        void onIncentiveStatus(String status, String statusMessage);
    }

    /**
     * The full refresh swaps every row between placeholder and claim holders, because the view
     * type of each position changes.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }
}
