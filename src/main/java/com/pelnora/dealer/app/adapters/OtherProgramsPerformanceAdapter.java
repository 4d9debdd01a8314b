/*
 * Shows performance figures held as JSON objects in a RecyclerView, with five placeholder shimmer
 * rows standing in while data loads. setShowShimmer switches between placeholder mode and data
 * mode and chooses which placeholder section each shimmer row shows. setItems replaces the backing
 * list. The containsHeader flag, fixed in the constructor, decides which of two inner layouts
 * every data row uses: a parameter/value pair or a parameter/unit/value triple. Because the view
 * type depends only on the adapter-wide shimmer flag, all rows on screen share one type at any
 * moment.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class OtherProgramsPerformanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row count reported while showShimmer is true, whatever the item list holds.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private View.OnClickListener listener = null;
    private ArrayList<JSONObject> items_performance = new ArrayList<>();
    /**
     * False selects the two-text parameter/value layout in each row; true selects the three-text
     * layout that adds a unit.
     */
    private Boolean containsHeader = true;
    /**
     * Starts true, so a new adapter shows placeholders until setShowShimmer(false, ...) is called.
     */
    private boolean showShimmer = true;
    /**
     * Handed to each ShimmerHolder when it is created; only the values 1, 3 and 4 change its
     * layout.
     */
    private int shimmerType = 4;
    private TransactionActionCallback transactionActionCallback;

    public OtherProgramsPerformanceAdapter(Boolean containsHeader) {
        this.containsHeader = containsHeader;

    }

    /**
     * In shimmer mode the count stays fixed, e.g. with three items loaded and shimmer on, five
     * placeholder rows appear and none of the items do.
     */
    @Override
    public int getItemCount() {
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else {
            return items_performance != null ? items_performance.size() : 0;
        }
    }

    // 0 = shimmer placeholder row, 1 = data row
    @Override
    public int getItemViewType(int position) {
        // The type follows only the adapter-wide flag, so flipping the flag needs a full
        // notifyDataSetChanged for every row to be rebuilt with the matching holder.
        return showShimmer ? 0 : 1;
    }

    /**
     * Placeholder rows need no binding, so work is done only in data mode. Any exception, such as
     * Color.parseColor rejecting a valcolor string, is logged and the row keeps whatever was set
     * before the failure.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!showShimmer) {
            try {
                // The cast holds because in data mode every position has type 1, which
                // onCreateViewHolder builds as a Holder.
                Holder h = (Holder) holder;
                JSONObject object = items_performance.get(position);

                // Both visibilities are set on every bind so exactly one inner layout shows,
                // whatever state the recycled holder had.
                if (!containsHeader) {
                    h.getParameterUnitLayout().setVisibility(View.VISIBLE);
                    h.getParameterUnitValueLayout().setVisibility(View.GONE);
                    // optString yields "" for a missing key, so an absent field shows as blank
                    // text.
                    h.getPerformanceParameterUnitText().setText(object.optString("parameter"));
                    h.getPerformanceValueText().setText(object.optString("value"));

                    // An empty or missing "valcolor" restores the layout's default text color.
                    if (!object.optString("valcolor").equals("")) {
                        h.getPerformanceValueText().setTextColor(Color.parseColor(object.optString("valcolor")));
                    } else {
                        h.getPerformanceValueText().setTextColor(h.defaultPerformanceValueColors);
                    }
                } else {
                    h.getParameterUnitValueLayout().setVisibility(View.VISIBLE);
                    h.getParameterUnitLayout().setVisibility(View.GONE);
                    h.getParameterText().setText(object.optString("parameter"));
                    h.getUnitText().setText(object.optString("unit"));
                    h.getValueText().setText(object.optString("value"));

                    // Same rule as the other layout; the reset matters because holders are
                    // recycled, and a colored value would otherwise carry its color into later
                    // rows.
                    if (!object.optString("valcolor").equals("")) {
                        h.getValueText().setTextColor(Color.parseColor(object.optString("valcolor")));
                    } else {
                        h.getValueText().setTextColor(h.defaultValueColors);
                    }
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1;
        // Type 0 is the placeholder row and any other type is a data row.
        if (viewType == 0) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.shimmer_performance_layout, parent, false);
            // shimmerType is read here, so it takes effect in the holder's constructor and is not
            // applied again on bind.
            return new ShimmerHolder(v1, shimmerType);
        } else {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_performance_layout, parent, false);
            return new Holder(v1);
        }
    }

    /**
     * A null list becomes an empty one. The list is stored by reference, and its rows appear only
     * once shimmer mode is off.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> arrayList) {
        try {
            items_performance = (arrayList == null) ? new ArrayList<>() : arrayList;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            items_performance = new ArrayList<>();
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        listener = onClickListener;
    }

    /**
     * For example, setShowShimmer(false, 4) switches to data rows, while setShowShimmer(true, 3)
     * shows five placeholders with the llPerformance section visible.
     */
    public void setShowShimmer(boolean show, int type) {
        this.showShimmer = show;
        this.shimmerType = type;
        notifyDataSetChanged();
    }

    public void setTransactionActionCallback(TransactionActionCallback transactionActionCallback) {
        this.transactionActionCallback = transactionActionCallback;
    }

    public interface TransactionActionCallback {
        void getTransactionItem(String type, Object item);
    }

    /**
     * Holds the views of both inner layouts of a data row, plus the text colors they were inflated
     * with.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvParameter;
        private final TextView tvUnit;
        private final TextView tvValue;
        private final TextView tv_performanceParameterUnit;
        private final TextView tv_performanceValue;
        private final LinearLayout ll_parameterUnit_value;
        private final LinearLayout ll_parameter_unit_value;
        /**
         * Captured before any bind changes the color, so onBindViewHolder can undo a valcolor set
         * for an earlier row.
         */
        private final ColorStateList defaultValueColors;
        private final ColorStateList defaultPerformanceValueColors;

        public Holder(View itemView) {
            super(itemView);
            tv_performanceParameterUnit = itemView.findViewById(R.id.tvPerformanceParameterUnit);
            tv_performanceValue = itemView.findViewById(R.id.tvPerformanceValue);
            tvParameter = itemView.findViewById(R.id.tvParameter);
            tvUnit = itemView.findViewById(R.id.tvUnit);
            tvValue = itemView.findViewById(R.id.tvValue);
            ll_parameterUnit_value = itemView.findViewById(R.id.llParameterUnit);
            ll_parameter_unit_value = itemView.findViewById(R.id.llParameterUnitValue);
            defaultValueColors = tvValue.getTextColors();
            defaultPerformanceValueColors = tv_performanceValue.getTextColors();
        }

        LinearLayout getParameterUnitLayout() {
            return ll_parameterUnit_value;
        }

        LinearLayout getParameterUnitValueLayout() {
            return ll_parameter_unit_value;
        }

        TextView getParameterText() {
            return tvParameter;
        }

        TextView getUnitText() {
            return tvUnit;
        }

        TextView getValueText() {
            return tvValue;
        }

        TextView getPerformanceParameterUnitText() {
            return tv_performanceParameterUnit;
        }

        TextView getPerformanceValueText() {
            return tv_performanceValue;
        }
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout otherProgramList;
        public LinearLayout llPerformance;
        public LinearLayout llPerformance1;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_main);
            otherProgramList = itemView.findViewById(R.id.otherProgramList);
            llPerformance = itemView.findViewById(R.id.llPerformance);
            llPerformance1 = itemView.findViewById(R.id.llPerformance1);

            // Type 1 shows otherProgramList; 3 hides it and shows llPerformance; 4 hides it and
            // shows llPerformance1; any other value leaves the layout as inflated.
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
}
