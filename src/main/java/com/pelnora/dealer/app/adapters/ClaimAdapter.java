/*
 * Shows a list of incentive claims in a RecyclerView, or a fixed set of loading placeholder rows
 * while showShimmer is true. Callers supply data through setItems and switch between placeholders
 * and real rows with setShowShimmer, and each of these redraws the whole list. A row whose claim
 * is still open gets a checkbox. Checking it adds the prize id to the shared
 * Constants.claimPrizeListId collection, updates a running count and total kept in this adapter,
 * and reports both through ActionCallBack. Tapping a row reports the claim status and a matching
 * description to the same callback.
 */
package com.pelnora.dealer.app.adapters;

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
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimModel;

import java.util.ArrayList;
import java.util.List;

public class ClaimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Neither counter is reset by setItems or setShowShimmer; both change only in the checkbox
     * listener set in bindTargetStatusView.
     */
    int selectedCount = 0;
    /**
     * This is the sum of getClaimAmount over checked boxes, minus the unchecked ones. For example,
     * checking claims of 500 and 300 and then unchecking the 500 one leaves 300, with
     * selectedCount 1.
     */
    int totalIncentive = 0;
    private List<ClaimModel> claimList = new ArrayList<>();
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private ActionCallBack actionCallBack;
    /**
     * This starts true, so the list shows placeholder rows until setShowShimmer(false, ...) is
     * called.
     */
    private boolean showShimmer = true;
    /**
     * This is passed to each ShimmerHolder when it is created, to pick which placeholder layout
     * shows.
     */
    private int shimmerType = 4;
    private static final int SHIMMER_ITEM_COUNT = 7;

    /**
     * Both the checkbox handler and the row click handler call this callback directly, so it must
     * be set before the user taps either.
     */
    public void setActionCallBack(ActionCallBack callback) {
        this.actionCallBack = callback;
    }

    public ClaimAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<ClaimModel> newClaims) {
        // A null list becomes empty, so getItemCount and bindTargetStatusView never see null.
        this.claimList = newClaims != null ? newClaims : new ArrayList<>();
        notifyDataSetChanged();
    }

    // Method to show/hide shimmer effect
    public void setShowShimmer(boolean show, int shimmerType) {
        this.showShimmer = show;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list is either all placeholders or all claim
        // rows.
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // While loading, five placeholder rows are shown no matter how many claims are held.
        return showShimmer ? 5 : claimList != null ? claimList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders get no binding here; their visible layout is set once in the
        // ShimmerHolder constructor.
        if (!showShimmer) {
            if (holder instanceof ClaimAdapter.ClaimViewHolder) {
                bindTargetStatusView((ClaimAdapter.ClaimViewHolder) holder, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_SHIMMER) {
            View shimmerView = inflater.inflate(R.layout.item_shimmer_loading, parent, false);
            return new ClaimAdapter.ShimmerHolder(shimmerView, shimmerType);
        } else {
            View panelView = inflater.inflate(R.layout.incentive_claim_recy_item, parent, false);
            return new ClaimAdapter.ClaimViewHolder(panelView);
        }
    }

    /**
     * Fills one claim row and wires its checkbox and row click. It runs on every bind, so each
     * reused holder gets fresh listeners that capture this position and model.
     */
    public void bindTargetStatusView(ClaimAdapter.ClaimViewHolder holder, int position) {
        ClaimModel claimModel = claimList.get(position);
        holder.tvPrizeId.setText(claimModel.getClaimPrizeName());
        holder.tvClaimDate.setText(claimModel.getClaimDate());
        holder.tvIncentive.setText(String.valueOf(claimModel.getClaimAmount()));
        holder.tvSubProgramId.setText(claimModel.getJoinPrizeId());
        int pos = position;
        // Odd positions get the light background and even ones none, so rows 0, 2 and 4 are clear
        // and rows 1, 3 and 5 are shaded.
        if (pos % 2 == 1) {
            holder.ll_incentive_claim.setBackgroundColor(activity.getResources().getColor(R.color.vbg_lite));
        } else {
            holder.ll_incentive_claim.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }
        // The old listener is removed before setChecked below. Otherwise, restoring a recycled
        // row's checked state would fire the previous listener and shift the count and total.
        holder.cbClaimStatus.setOnCheckedChangeListener(null);
        // Status "1" (success icon) and status "2" (declined icon) are finished claims, so the
        // checkbox is hidden and forced checked. Any other value leaves the claim open for
        // selection.
        if (claimModel.getClaimExistStatus().equalsIgnoreCase("1")) {
            holder.cbClaimStatus.setClickable(false);
            holder.cbClaimStatus.setChecked(true);
            holder.cbClaimStatus.setVisibility(View.GONE);
            holder.ivClaimStatus.setVisibility(View.VISIBLE);
            holder.ivClaimStatus.setImageResource(R.drawable.ic_success);

        } else if (claimModel.getClaimExistStatus().equalsIgnoreCase("2")) {
            holder.cbClaimStatus.setClickable(false);
            holder.cbClaimStatus.setChecked(true);
            holder.cbClaimStatus.setVisibility(View.GONE);
            holder.ivClaimStatus.setVisibility(View.VISIBLE);
            holder.ivClaimStatus.setImageResource(R.drawable.declined);
        } else {
            holder.cbClaimStatus.setClickable(true);
            Constants.getInstance();
            // The checked state is read back from the shared prize id collection, so selections
            // survive scrolling and rebinding.
            holder.cbClaimStatus.setChecked(Constants.claimPrizeListId.contains(claimModel.getJoinPrizeId()));
            holder.cbClaimStatus.setVisibility(View.VISIBLE);
            holder.ivClaimStatus.setVisibility(View.GONE);
        }
        int finalPos = pos;
        holder.cbClaimStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Constants.getInstance();
            // The item is read from Constants.claimModeList at this row's position, so that list
            // must be in the same order as the one passed to setItems.
            ClaimModel item = Constants.claimModeList.get(finalPos);
            if (isChecked) {
                selectedCount++;
                totalIncentive += item.getClaimAmount();
                Constants.getInstance();
                Constants.claimPrizeListId.add(item.getJoinPrizeId());
            } else {
                selectedCount--;
                totalIncentive -= item.getClaimAmount();
                Constants.getInstance();
                Constants.claimPrizeListId.remove(item.getJoinPrizeId());
            }
            // The choice is also stored on the model itself, alongside the shared id collection.
            item.setNewClaimCheck(isChecked);
            actionCallBack.onClaimIncentive(selectedCount, totalIncentive);
        });
        holder.ll_incentive_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This stays empty for open claims, so the callback gets a blank description for
                // any status other than "1" or "2".
                String description = "";
                if (claimModel.getClaimExistStatus().equalsIgnoreCase("1")) {
                    description = activity.getResources().getString(R.string.str_inc_claim_desc_approve);
                } else if (claimModel.getClaimExistStatus().equalsIgnoreCase("2")) {
                    description = activity.getResources().getString(R.string.str_inc_claim_desc_decline);
                }
                actionCallBack.onIncentiveStatus(claimModel.getClaimExistStatus(), description);
            }
        });
    }

    public static class ClaimViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView tvPrizeId, tvClaimDate, tvIncentive, tvSubProgramId;
        private final LinearLayout ll_incentive_claim;
        private final CustomCheckBox cbClaimStatus;
        private final ImageView ivClaimStatus;

        public ClaimViewHolder(@NonNull View itemView) {
            super(itemView);
            tvPrizeId = itemView.findViewById(R.id.tvPrizeId);
            tvClaimDate = itemView.findViewById(R.id.tvClaimDate);
            tvIncentive = itemView.findViewById(R.id.tvIncentive);
            cbClaimStatus = itemView.findViewById(R.id.cbClaimStatus);
            tvSubProgramId = itemView.findViewById(R.id.tvSubProgramId);
            ll_incentive_claim = itemView.findViewById(R.id.ll_incentive_claim);
            ivClaimStatus = itemView.findViewById(R.id.ivClaimStatus);
        }
    }

    // Placeholder row shown while loading; the shimmer type picks which layout is visible
    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public LinearLayout otherProgramList, llPerformance, llPerformance1;
        public ShimmerFrameLayout shimmerFrameLayout;

        public ShimmerHolder(@NonNull View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_placement_meetings);
            otherProgramList = itemView.findViewById(R.id.other_program_list);
            llPerformance = itemView.findViewById(R.id.llPerformance);
            llPerformance1 = itemView.findViewById(R.id.llPerformance1);
            // Type 1 shows the program list. Types 3 and 4 hide it and show one of the two
            // performance layouts. Any other type leaves the layout as inflated.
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

    /**
     * The screen hosting the list implements this. onClaimIncentive receives the running count and
     * total after each checkbox change, and onIncentiveStatus receives the tapped row's status and
     * description.
     */
    public interface ActionCallBack {

        void onClaimIncentive(int count, int totalIncentive);

        void onIncentiveStatus(String claimExistStatus, String description);

    }
}
