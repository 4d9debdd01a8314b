/*
 * Shows claim incentive programs as a RecyclerView list that can be narrowed by claim name, and
 * reports the tapped program to a registered callback. The constructor keeps a private snapshot of
 * the caller's list. The filter searches that snapshot and rewrites the caller's list in place,
 * and that list is what binding and the item count read. Callers run searches through
 * getFilter().filter(text) and must call setClaimActionCallback before any row is tapped.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimIncentiveProgramListModel;

import java.util.ArrayList;
import java.util.List;

public class ClaimProgramAdapter extends RecyclerView.Adapter<ClaimProgramAdapter.ClaimProgramViewHolder> implements Filterable {
    private final Activity activity;
    private int mSelectedItemPosition = -1;
    private ClaimActionCallback claimActionCallback;
    /**
     * Shared with the caller and rewritten by publishResults, so the rows on screen are whatever
     * the last filter pass left in this list.
     */
    private final ArrayList<ClaimIncentiveProgramListModel> claimIncentiveProgramList;
    /**
     * Full snapshot copied once at construction, so items added to the caller's list afterwards
     * never appear in filter results.
     */
    private final ArrayList<ClaimIncentiveProgramListModel> claimIncentiveProgramListFilter;
    public ClaimProgramAdapter(Activity activity, ArrayList<ClaimIncentiveProgramListModel> claimIncentiveProgramList) {
        this.activity = activity;
        this.claimIncentiveProgramList = claimIncentiveProgramList;
        this.claimIncentiveProgramListFilter = new ArrayList<>(claimIncentiveProgramList);
    }
    private final Filter claimFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ClaimIncentiveProgramListModel> filteredList = new ArrayList<>();
            // Null or empty text restores every snapshot entry in its original order.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(claimIncentiveProgramListFilter);
            } else {
                // Matching ignores case and surrounding spaces; for example " Bonus " becomes
                // "bonus" and matches "Year-End Bonus", and a query of only spaces trims to "",
                // which every name contains.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ClaimIncentiveProgramListModel item : claimIncentiveProgramListFilter) {
                    // Each claim name must be non-null, since it is lowercased before matching.
                    if (item.getClaimName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling keeps the same list object shared with the caller while
            // replacing its contents, then the whole list is redrawn.
            claimIncentiveProgramList.clear();
            claimIncentiveProgramList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
    @NonNull
    @Override
    public ClaimProgramViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.inflate_spinner_dropdown, parent, false);
        return new ClaimProgramViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ClaimProgramViewHolder holder, int position) {
        // Positions index the current filter result, not the original order.
        ClaimIncentiveProgramListModel model = claimIncentiveProgramList.get(position);
        holder.tvType.setText(model.getClaimName());
        holder.rv_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectedItemPosition = position;
                notifyDataSetChanged();
                // The model captured at bind time is passed on, so the callback gets the program
                // shown on the tapped row.
                claimActionCallback.getProgram(model);
            }
        });
    }
    @Override
    public Filter getFilter() {
        return claimFilter;
    }
    @Override
    public int getItemCount() {
        return this.claimIncentiveProgramList.size();
    }

    public void setClaimActionCallback(ClaimActionCallback claimActionCallback) {
        this.claimActionCallback = claimActionCallback;
    }

    /**
     * Caches the label and the clickable row container from the spinner dropdown layout.
     */
    public static class ClaimProgramViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView tvType;
        public final RelativeLayout rv_layout;
        public ClaimProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            tvType = (CustomTextView) itemView.findViewById(R.id.itemType);
            rv_layout = (RelativeLayout) itemView.findViewById(R.id.rv_layout);
        }
    }

    public interface ClaimActionCallback {
        void getProgram(ClaimIncentiveProgramListModel model);
    }
}
