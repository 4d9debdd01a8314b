/*
 * Feeds a RecyclerView of check-in history entries held as JSONObjects and shows a placeholder
 * mode while data loads. While showShimmer is true the list reports five rows of the shimmer type
 * whatever the data, and each one starts its animation when bound. setShowShimmer flips the mode
 * and rebinds everything, so data loaded through setItems appears once the shimmer is turned off.
 * In item mode each row shows an id and visit type, the period, the name, an optional category and
 * visit name, and the site. Tapping a row hands its JSONObject to the callback registered through
 * setVisitByPlanActionCallback.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CheckInHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Number of placeholder rows shown while loading, independent of how many items exist.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private final Pelnora activity;
    private CheckInHistoryActionCallback checkInHistoryActionCallback;
    private ArrayList<JSONObject> items = new ArrayList<>();
    private boolean showShimmer = true;

    public CheckInHistoryAdapter(Pelnora activity) {
        this.activity = activity;
    }

    /**
     * Fills one row from items at position; any exception thrown while binding is logged and
     * leaves the row with whatever values were set before it.
     */
    public void BindView(@NonNull Holder holder, final int position) {
        try {
            JSONObject item = items.get(position);

            // Builds a label from the non-empty parts: id "A7" and visit_type "Planned" give "A7
            // (Planned) " with a trailing space, and both empty give "". optString yields "" for a
            // missing key, so absent and empty fields are treated alike.
            String codeID = "";

            if (!"".equals(item.optString("id"))) {
                codeID += item.optString("id") + " ";
            }
            if (!"".equals(item.optString("visit_type"))) {
                codeID += "(" + item.optString("visit_type") + ") ";
            }

            Holder.getCodenTypeView(holder).setText(codeID);
            Holder.getStartEndDateTimeView(holder).setText(item.optString("period"));
            Holder.getNameView(holder).setText(item.optString("name"));
            if (!"".equals(item.optString("category"))) {
                Holder.getCategoryView(holder).setText(item.optString("category"));
                Holder.getCategoryView(holder).setVisibility(View.VISIBLE);
            } else {
                // Views hidden here are set back to VISIBLE when a recycled holder binds an item
                // that has a value.
                Holder.getCategoryView(holder).setVisibility(View.GONE);
            }
            if (!"".equals(item.optString("visitname"))) {
                Holder.getVisitNameView(holder).setText(item.optString("visitname"));
                Holder.getVisitNameView(holder).setVisibility(View.VISIBLE);
            } else {
                Holder.getVisitNameView(holder).setVisibility(View.GONE);
            }
            // There is no emptiness check here: with both keys missing, the view shows a single
            // space.
            Holder.getSiteIdNameView(holder).setText(item.optString("siteid") + " " + item.optString("sitename"));


            // The listener captures this row's JSONObject, so a tap reports the item bound at the
            // time of the last bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInHistoryActionCallback.getViewLocation(item);
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Replaces the list without notifying the RecyclerView; the old rows stay on screen until a
     * later notify, such as the one in setItems or setShowShimmer.
     */
    public void clear() {
        items = null;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Shimmer mode takes precedence over any loaded items.
        if (showShimmer)
            return SHIMMER_ITEM_COUNT;

        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, chosen only by the current mode.
        TraceUtils.logE("AdapterDebug", "showShimmer: " + showShimmer + ", position: " + position);

        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    /**
     * Returns the live list, so changes made through it show up on the next rebind.
     */
    public ArrayList<JSONObject> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The !showShimmer check stops an item holder from being bound with data while
        // placeholders are shown.
        if (holder instanceof Holder && !showShimmer) {
            BindView((Holder) holder, position);
        } else if (holder instanceof ShimmerViewHolder) {
            ((ShimmerViewHolder) holder).shimmerLayout.startShimmer();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SHIMMER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_shimmer_layout_checkin_history, parent, false);
            return new ShimmerViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_check_in_history, parent, false);
            return new Holder(view);
        }
    }

    public void setItems(ArrayList<JSONObject> newItems) {
        // Stores the given list by reference rather than copying it, then rebinds every row.
        this.items = (newItems != null) ? newItems : new ArrayList<>(); // Avoid null assignment
        TraceUtils.logE("AdapterDebug", "Received items: " + items.size());
        notifyDataSetChanged();
    }


    public void setShowShimmer(boolean showShimmer) {
        // A full notify is used because switching modes changes both the row count and every row's
        // view type.
        this.showShimmer = showShimmer;
        notifyDataSetChanged();
    }

    public void setVisitByPlanActionCallback(CheckInHistoryActionCallback checkInHistoryActionCallback) {
        this.checkInHistoryActionCallback = checkInHistoryActionCallback;
    }

    /**
     * Receives the JSONObject of a tapped row.
     */
    public interface CheckInHistoryActionCallback {
        void getViewLocation(JSONObject item);
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView tvCodenType;
        private final TextView tvStartEndDateTime;

        private final TextView tvName;
        private final TextView tvCategory;
        private final TextView tvVisitName;
        private final TextView tvSiteIdName;

        public Holder(View view) {
            super(view);

            tvCodenType = view.findViewById(R.id.tvCodenType);
            tvStartEndDateTime = view.findViewById(R.id.tvStartEndDateTime);

            tvName = view.findViewById(R.id.tvName);
            tvCategory = view.findViewById(R.id.tvCategory);
            tvVisitName = view.findViewById(R.id.tvVisitName);
            tvSiteIdName = view.findViewById(R.id.tvSiteIdName);

        }

        static TextView getCategoryView(Holder holder) {
            return holder.tvCategory;
        }

        static TextView getCodenTypeView(Holder holder) {
            return holder.tvCodenType;
        }

        static TextView getNameView(Holder holder) {
            return holder.tvName;
        }

        static TextView getSiteIdNameView(Holder holder) {
            return holder.tvSiteIdName;
        }

        static TextView getStartEndDateTimeView(Holder holder) {
            return holder.tvStartEndDateTime;
        }

        static TextView getVisitNameView(Holder holder) {
            return holder.tvVisitName;
        }
    }

    /**
     * Placeholder row; its constraintLayout is made visible when the holder is created.
     */
    static class ShimmerViewHolder extends RecyclerView.ViewHolder {

        ShimmerFrameLayout shimmerLayout;
        ConstraintLayout constraintLayout;
        LinearLayout linearLayout;

        ShimmerViewHolder(View view) {
            super(view);

            shimmerLayout = view.findViewById(R.id.shimmer);
            linearLayout = view.findViewById(R.id.ll_counter);
            constraintLayout = view.findViewById(R.id.constraintLayout);
            constraintLayout.setVisibility(View.VISIBLE);

        }
    }
}
