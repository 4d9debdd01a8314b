/*
 * Lists JSON package rows with a search that collapses non-matching rows instead of removing them.
 * While showShimmer is true, a fixed number of placeholder rows of type 0 stand in for the data.
 * setShowShimmer switches to data rows of type 1 and refreshes. setItems loads the array and marks
 * every index found. searchFromText rewrites foundObjects, and each bind expands or collapses its
 * card from that set. Clicks on a row's action view go to one shared listener, which gets the
 * row's JSONObject from the view tag.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlyForYouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This many placeholder rows are shown while showShimmer is true, however many items are
     * loaded.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private final Context context;
    private View.OnClickListener onClickListeners;
    private JSONArray onlyForYouArray = new JSONArray();
    /**
     * Holds the indices of onlyForYouArray whose rows are expanded. Rows not in the set are still
     * bound but collapsed to zero height, so adapter positions keep matching array indices.
     */
    private Set<Integer> foundObjects = new HashSet<>();
    /**
     * Starts true, so a new adapter shows placeholders until setShowShimmer(false, ...) is called.
     */
    private boolean showShimmer = true;
    /**
     * Passed to each ShimmerHolder. Type 1 and type 7 pick a placeholder section; any other value
     * leaves the layout defaults.
     */
    private int shimmerType = 4;

    public OnlyForYouAdapter(Context context) {
        this.context = context;
    }


    /**
     * Swaps in an empty array but leaves foundObjects as it is. setItems clears that set right
     * after calling this.
     */
    public void clear() {

        onlyForYouArray = null;
        onlyForYouArray = new JSONArray();
    }

    @Override
    public int getItemCount() {
        if (showShimmer) return SHIMMER_ITEM_COUNT;
        return onlyForYouArray != null ? onlyForYouArray.length() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type: 0 for placeholders while shimmering, 1 for data rows
        // otherwise.
        return !showShimmer ? 1 : 0;
    }

    public JSONArray getItems() {
        return onlyForYouArray;
    }

    @Override
    public long getItemId(int position) {
        // Offset by one, so the first row's id is 1 rather than 0.
        return position + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Placeholder rows have no data to bind.
        if (showShimmer) return;
        try {
            final ContactViewHolder holder1 = (ContactViewHolder) holder;

            JSONObject item = onlyForYouArray.getJSONObject(position);
            // An item that carries displaytitle is drawn as a heading. Its details block is hidden
            // and its action view gets no click listener.
            if (item.has("displaytitle")) {
                holder1.titleView.setText(item.optString("displaytitle"));
                holder1.detailsView.setVisibility(View.GONE);
                holder1.titleView.setVisibility(View.VISIBLE);
            } else {
                holder1.detailsView.setVisibility(View.VISIBLE);
                holder1.titleView.setVisibility(View.GONE);
                String name = item.optString("name").trim(), amount;
                // Takes amountcry first, then amount, and falls back to an empty string.
                amount = Utils.getStringFromJSON(item, "amountcry", Utils.getStringFromJSON(item, "amount", ""));
                String commission = Utils.getJSONString(item, "commision");
                TraceUtils.logE("", "commision" + commission);
                holder1.nameView.setText(name);

                // An empty commission hides the value while keeping its space, and removes the
                // label entirely.
                if (commission.equalsIgnoreCase("")) {
                    holder1.commissionView.setVisibility(View.INVISIBLE);
                    holder1.commissionLabelView.setVisibility(View.GONE);
                } else {
                    String value;
                    value = Utils.getDecimalFormatReplaceWithDot(commission);

                    holder1.commissionView.setText(value);
                    holder1.commissionView.setVisibility(View.VISIBLE);
                }
                // The discount shows discntamountcry and falls back to discntamount. It is shown
                // only when discntamount is non-empty.
                if (!item.optString("discntamount").isEmpty()) {
                    holder1.discountView.setVisibility(View.VISIBLE);
                    holder1.discountView.setText(Utils.getStringFromJSON(item, "discntamountcry", Utils.getStringFromJSON(item, "discntamount", "")));
                } else {
                    holder1.discountView.setVisibility(View.GONE);
                }
                // When strikeout is 0 or missing, the amount is shown plain and the discount text
                // is blanked, even if the discount view was made visible just above. Any other
                // value keeps the discount and strikes the amount through.
                if (item.optInt("strikeout") == 0) {
                    holder1.amountView.setVisibility(View.VISIBLE);
                    holder1.amountView.setPaintFlags(holder1.amountView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder1.amountView.setText(amount);
                    holder1.discountView.setText("");
                } else {
                    holder1.amountView.setVisibility(View.VISIBLE);
                    holder1.amountView.setText(amount);
                    // The strike-through flag is added here and cleared for rows with strikeout
                    // 0.
                    holder1.amountView.setPaintFlags(holder1.amountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // The shared click listener receives this row's JSONObject through the view tag.
                holder1.actionView.setTag(item);
                holder1.actionView.setOnClickListener(onClickListeners);
            }
            // Collapses or expands the card from the latest search result. Heading rows get the
            // same treatment.
            if (foundObjects.contains(position)) {
                holder1.showLayout();
            } else {
                holder1.hideLayout();
            }
        } catch (Exception e) {
            // A parse or cast failure stops the bind partway, so later views keep whatever an
            // earlier bind left in them.
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View shimmerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shimmer_loading, parent, false);
            return new ShimmerHolder(shimmerView, shimmerType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_top_sim_package_item, parent, false);
            return new ContactViewHolder(view);
        }
    }


    /**
     * Updates foundObjects for every index and then refreshes. A non-empty query matches, ignoring
     * case, when it is contained in the trimmed name, or in discntamountnew or amount with commas
     * removed. Example: the query "1000" matches an amount of "1,000". An empty query marks every
     * row as found.
     */
    public void searchFromText(String query) {

        try {

            for (int i = 0; i < onlyForYouArray.length(); i++) {

                if (query.length() == 0) {
                    // an empty query matches every item
                    foundObjects.add(i);
                } else {
                    if (onlyForYouArray.getJSONObject(i).optString("name").trim().toLowerCase().contains(query.toLowerCase())) {
                        foundObjects.add(i);
                    } else if (onlyForYouArray.getJSONObject(i).optString("discntamountnew").replace(",", "").trim().toLowerCase().contains(query.toLowerCase())
                            || onlyForYouArray.getJSONObject(i).optString("amount").replace(",", "").trim().toLowerCase().contains(query.toLowerCase()))
                        foundObjects.add(i);
                    else foundObjects.remove(i);
                }
            }
            notifyDataSetChanged();

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    public void setItems(JSONArray array) {
        clear();
        onlyForYouArray = array;
        foundObjects.clear();
        // Every row starts out expanded. No refresh happens here; setShowShimmer or searchFromText
        // redraws the list.
        for (int i = 0; i < onlyForYouArray.length(); i++) {
            foundObjects.add(i);
        }

    }

    public void setOnClickListeners(View.OnClickListener onClickListeners) {
        this.onClickListeners = onClickListeners;
    }


    /**
     * Switches between placeholders and data. The full refresh is needed because the view type of
     * every position changes.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }


    public class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView nameView;
        protected TextView amountView, commissionView, commissionLabelView, discountView;
        protected TextView actionView;
        protected View detailsView;
        protected TextView titleView;
        protected LinearLayout cardLayout;
        /**
         * The hidden params set height 0 so the card collapses while its row stays in the list.
         * The shown params use wrap content to restore it.
         */
        private final RelativeLayout.LayoutParams hiddenLayoutParams;
        private final RelativeLayout.LayoutParams shownLayoutParams;

        public ContactViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            amountView = view.findViewById(R.id.amount);
            actionView = view.findViewById(R.id.action);
            commissionLabelView = view.findViewById(R.id.commission_label);
            commissionView = view.findViewById(R.id.commission);
            discountView = view.findViewById(R.id.discount);
            titleView = view.findViewById(R.id.title);
            detailsView = view.findViewById(R.id.details);
            cardLayout = view.findViewById(R.id.linear_root);
            hiddenLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hiddenLayoutParams.height = 0;
            shownLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        private void hideLayout() {
            cardLayout.setLayoutParams(hiddenLayoutParams);
        }

        private void showLayout() {
            cardLayout.setLayoutParams(shownLayoutParams);
        }
    }

    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout llDataPacks, llCashback;

        public ShimmerHolder(View itemView, int shimmerType) {
            super(itemView);
            shimmerFrameLayout = itemView.findViewById(R.id.shimmer_loading_layout);
            llDataPacks = itemView.findViewById(R.id.ll_data_packs);
            llCashback = itemView.findViewById(R.id.ll_cash_back);
            // Type 1 reveals the data-pack placeholder. Type 7 swaps it for the cashback
            // placeholder. Other types keep the inflated defaults.
            if (shimmerType == 1) {
                llDataPacks.setVisibility(View.VISIBLE);
            } else if (shimmerType == 7) {
                llDataPacks.setVisibility(View.GONE);
                llCashback.setVisibility(View.VISIBLE);
            }
        }
    }
}
