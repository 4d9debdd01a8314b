/*
 * Shows a monthly target status list for the registration program, one row per
 * RegistrationStatusMonthListModel, using the same status row layout as the baseline status list
 * but without an alternating row background. While showShimmer is true it reports five shimmer
 * rows instead, whose visible block depends on shimmerType. Both setters end in
 * notifyDataSetChanged, so the list redraws from the current flag and list after either call.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.registration_status.RegistrationStatusMonthListModel;

import java.util.ArrayList;
import java.util.List;

public class RegistrationProgramMonthlyTargetStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;

    private List<RegistrationStatusMonthListModel> targetList = new ArrayList<>();
    private boolean showShimmer = true;

    private static final int SHIMMER_ITEM_COUNT = 5;
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Shimmer types that pick which shimmer block shows; every other value hides both.
     */
    private static final int SHIMMER_TYPE_PROGRAM_LIST = 1;
    private static final int SHIMMER_TYPE_HOME = 2;

    /**
     * Starts outside both shimmer types, so placeholders hide both blocks until setShowShimmer
     * passes 1 or 2.
     */
    private int shimmerType = 4;

    public RegistrationProgramMonthlyTargetStatusAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return showShimmer ? SHIMMER_ITEM_COUNT : targetList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Data holders are filled only when the flag is off, so placeholder positions are never
        // looked up in targetList.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof TargetStatusViewHolder && !showShimmer) {
            TargetStatusViewHolder targetHolder = (TargetStatusViewHolder) holder;
            RegistrationStatusMonthListModel model = targetList.get(position);

            targetHolder.name.setText(model.getName());
            targetHolder.prizeName.setText(model.getPrizename());
            targetHolder.qty.setText(model.getQty());
            targetHolder.target.setText(model.getTarget());
            targetHolder.regDate.setText(model.getRegDate());

            // Status 1 alone shows active in green_11a40b; any other value shows the inactive
            // text.
            boolean isActive = model.getStatus() == 1;
            targetHolder.statusText.setText(isActive ? R.string.active : R.string.inactive);
            targetHolder.statusText.setTextColor(ContextCompat.getColor(activity, isActive ? R.color.green_11a40b : R.color.red_cc0f22s));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_SHIMMER) {
            View view = inflater.inflate(R.layout.item_shimmer_home, parent, false);
            return new ShimmerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_registration_program_status, parent, false);
            return new TargetStatusViewHolder(view);
        }
    }

    public void setItems(List<RegistrationStatusMonthListModel> targetList) {
        // Null becomes an empty list; a non-null list is stored by reference and sees later
        // outside changes.
        this.targetList = targetList == null ? new ArrayList<>() : targetList;
        notifyDataSetChanged();
    }

    public void setShowShimmer(boolean show, int shimmerType) {
        this.showShimmer = show;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList;
        private final LinearLayout llRegistrationStatus;

        ShimmerHolder(View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmerFrameLayout);
            otherProgramList = itemView.findViewById(R.id.otherProgramList);
            llRegistrationStatus = itemView.findViewById(R.id.llRegistrationStatus);
        }

        /**
         * Restarts the animation and sets both blocks on every bind, so a recycled placeholder is
         * reset to the current type.
         */
        void bind(int shimmerType) {
            shimmerLayout.startShimmer();
            otherProgramList.setVisibility(shimmerType == SHIMMER_TYPE_PROGRAM_LIST ? View.VISIBLE : View.GONE);
            llRegistrationStatus.setVisibility(shimmerType == SHIMMER_TYPE_HOME ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up the same ids as the baseline row except rowLayout, so row backgrounds stay as the
     * layout defines them.
     */
    static class TargetStatusViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView name, prizeName, qty, target, statusText,regDate;

        TargetStatusViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.baseLineTitle);
            prizeName = itemView.findViewById(R.id.prizeName);
            qty = itemView.findViewById(R.id.qty);
            target = itemView.findViewById(R.id.target);
            statusText = itemView.findViewById(R.id.status);
            regDate = itemView.findViewById(R.id.regDate);
        }


    }

}
