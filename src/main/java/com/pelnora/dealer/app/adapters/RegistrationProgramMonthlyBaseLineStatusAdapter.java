/*
 * Fills a monthly baseline status list for the registration program, one row per
 * RegistrationStatusMonthListModel with name, prize, quantity, target, registration date and an
 * active or inactive status. While showShimmer is true it reports five shimmer rows instead, and
 * those are filled from shimmerType rather than from the list. setItems and setShowShimmer each
 * end in notifyDataSetChanged, so changing either one redraws every row. The activity serves only
 * to resolve colors while binding.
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

public class RegistrationProgramMonthlyBaseLineStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;

    private List<RegistrationStatusMonthListModel> baseLineList = new ArrayList<>();
    private boolean showShimmer = true;
    private static final int SHIMMER_ITEM_COUNT = 5;
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Shimmer types that pick which block of the shimmer layout is visible; any other value, such
     * as the starting 4, hides both blocks.
     */
    private static final int SHIMMER_TYPE_PROGRAM_LIST = 1;
    private static final int SHIMMER_TYPE_HOME = 2;
    private int shimmerType = 4;

    public RegistrationProgramMonthlyBaseLineStatusAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return showShimmer ? SHIMMER_ITEM_COUNT : baseLineList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A shimmer holder is filled from shimmerType; a data holder is filled only once the flag
        // is off, so no position past the list end is read.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof BaseLineStatusViewHolder && !showShimmer) {
            bindBaseLineItem((BaseLineStatusViewHolder) holder, position);
        }
    }

    private void bindBaseLineItem(BaseLineStatusViewHolder viewHolder, int position) {
        RegistrationStatusMonthListModel baseLineModel = baseLineList.get(position);

        // Odd positions get the gray band and even ones stay clear: positions 0, 1, 2, 3 give
        // clear, gray, clear, gray. Both branches set a color because a recycled row would
        // otherwise keep the previous row's background.
        int bgColor = (position % 2 == 1)
                ? ContextCompat.getColor(activity, R.color.transparent_gray)
                : ContextCompat.getColor(activity, android.R.color.transparent);
        viewHolder.rowLayout.setBackgroundColor(bgColor);

        viewHolder.name.setText(baseLineModel.getName());
        viewHolder.prizeName.setText(baseLineModel.getPrizename());
        viewHolder.qty.setText(baseLineModel.getQty());
        viewHolder.target.setText(baseLineModel.getTarget());
        viewHolder.regDate.setText(baseLineModel.getRegDate());

        // Only a status of 1 counts as active and shows in green; 0 or any other number shows the
        // inactive text in the red resource.
        boolean isActive = baseLineModel.getStatus() == 1;
        viewHolder.statusText.setText(isActive ? R.string.active : R.string.inactive);
        viewHolder.statusText.setTextColor(ContextCompat.getColor(activity, isActive ? R.color.green : R.color.red_cc0f22s));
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
            return new BaseLineStatusViewHolder(view);
        }
    }

    public void setItems(List<RegistrationStatusMonthListModel> baseLineDataList) {
        // Null becomes an empty list; otherwise the caller's list is kept by reference, not
        // copied.
        baseLineList = baseLineDataList == null ? new ArrayList<>() : baseLineDataList;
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
         * Sets both blocks on every bind, so a recycled placeholder does not keep the visibility
         * from an earlier type.
         */
        void bind(int shimmerType) {
            shimmerLayout.startShimmer();
            otherProgramList.setVisibility(shimmerType == SHIMMER_TYPE_PROGRAM_LIST ? View.VISIBLE : View.GONE);
            llRegistrationStatus.setVisibility(shimmerType == SHIMMER_TYPE_HOME ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Data row; rowLayout is the view that takes the alternating background.
     */
    static class BaseLineStatusViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView name, prizeName, qty, target, statusText,regDate;
        final LinearLayout rowLayout;

        BaseLineStatusViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.baseLineTitle);
            prizeName = itemView.findViewById(R.id.prizeName);
            qty = itemView.findViewById(R.id.qty);
            target = itemView.findViewById(R.id.target);
            statusText = itemView.findViewById(R.id.status);
            regDate = itemView.findViewById(R.id.regDate);
            rowLayout = itemView.findViewById(R.id.rowLayout);

        }


    }
}
