/*
 * Shows voucher records from a JSONArray and supports in-place text search without rebuilding the
 * list. Every record keeps a row, and foundObjects holds the positions that match the current
 * search. onBindViewHolder collapses any row whose position is missing from that set to zero
 * height. setItems(JSONArray) replaces the array and marks every position as found, searchFromText
 * updates the set and refreshes the list, and setItems(JSONArray, String) appends records of one
 * subtype to the current array. Taps on a row's action view go to one shared listener, with the
 * row's position stored as the view's tag.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoucherInjectionAdapter extends RecyclerView.Adapter<VoucherInjectionAdapter.ContactViewHolder> {

    private final Context context;
    /**
     * Starts empty so getItemCount works before any items are set.
     */
    private JSONArray voucherInjectionArray = new JSONArray();
    /**
     * Positions of records that match the current search; a row is shown only if its index is
     * here.
     */
    private Set<Integer> foundObjects = new HashSet<Integer>();
    private View.OnClickListener onClickListener;

    public VoucherInjectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in a new empty array; foundObjects is left as it was and no change is notified.
     */
    public void clear() {
        voucherInjectionArray = null;
        voucherInjectionArray = new JSONArray();
    }

    @Override
    public int getItemCount() {
        return voucherInjectionArray.length();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the position plus one, so the first row has id 1.
        return position + 1L;
    }

    public JSONArray getItems() {
        return voucherInjectionArray;
    }

    /**
     * Matches are case-insensitive substring checks on the trimmed name, or on discntamountnew or
     * amount with commas removed, so the query "1500" matches an amount of "1,500". An empty query
     * marks every position as found, and an empty array returns early without refreshing.
     */
    public void searchFromText(String filterQuery) {
        try {
            if (voucherInjectionArray.length() <= 0) {
                return;
            }

            for (int i = 0; i < voucherInjectionArray.length(); i++) {
                if (filterQuery.length() == 0) {
                    foundObjects.add(i);
                } else {
                    if (voucherInjectionArray.getJSONObject(i).optString("name").trim().toLowerCase().contains(filterQuery.toLowerCase()) ||
                            voucherInjectionArray.getJSONObject(i).optString("discntamountnew").replace(",", "").trim().toLowerCase().contains(filterQuery.toLowerCase()) ||
                            voucherInjectionArray.getJSONObject(i).optString("amount").replace(",", "").trim().toLowerCase().contains(filterQuery.toLowerCase())) {
                        foundObjects.add(i);
                    } else {
                        // Set.remove takes an Object, so the int index is boxed to Integer and
                        // removes that position.
                        foundObjects.remove(i);
                    }
                }
            }
            // The whole list is rebound because hidden rows stay in the adapter and only change
            // height.
            notifyDataSetChanged();
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Replaces the array by reference and marks every index found, so all rows show until the next
     * search; it does not notify the RecyclerView.
     */
    public void setItems(JSONArray voucherInjectionArray) {
        this.voucherInjectionArray = voucherInjectionArray;
        foundObjects.clear();
        for (int i = 0; i < this.voucherInjectionArray.length(); i++) {
            foundObjects.add(i);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        try {
            JSONObject recordObject = voucherInjectionArray.getJSONObject(position);
            holder.tvName.setText(recordObject.optString("name").trim());
            // discntamount's value is passed as the default argument when reading discntamountcry.
            holder.tvDiscountAmount.setText(Utils.getStringFromJSON(recordObject, "discntamountcry", Utils.getStringFromJSON(recordObject, "discntamount", "")));
            holder.tvDisclaimer.setText(String.format("%s %s", context.getString(R.string.rsk_disclaimer), recordObject.optString("disclaimer")));

            // The new-discount block shows only when discntamountnew is non-empty; its text reads
            // discntamountnewcry with discntamountnew passed as the default.
            if (!recordObject.optString("discntamountnew").isEmpty()) {
                holder.llDiscountNew.setVisibility(View.VISIBLE);
                holder.tvDiscountAmountNew.setText(Utils.getStringFromJSON(recordObject, "discntamountnewcry", Utils.getStringFromJSON(recordObject, "discntamountnew", "")));
            } else {
                holder.llDiscountNew.setVisibility(View.GONE);
            }

            String recomprice = recordObject.optString("recomprice");
            if (!recomprice.isEmpty()) {
                holder.llRecomPrice.setVisibility(View.VISIBLE);
                holder.tvRecomPrice.setText(String.format("%s %s", context.getString(R.string.recommanded_sale_price), recomprice));
            } else {
                holder.llRecomPrice.setVisibility(View.GONE);
            }

            // optInt yields 0 for a missing or non-numeric strikeout, which makes the strike-out
            // price INVISIBLE, so it still takes up its space.
            if (recordObject.optInt("strikeout") == 0) {
                holder.tvStrikeOutPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.tvStrikeOutPrice.setVisibility(View.VISIBLE);
                holder.tvStrikeOutPrice.setText(String.format("%s %s", context.getString(R.string.recommanded_sale_price), Utils.getStringFromJSON(recordObject, "external_price", "")));
                // The strike-through flag is ORed in so the view's other paint flags are kept.
                holder.tvStrikeOutPrice.setPaintFlags(holder.tvStrikeOutPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            holder.tvDetailBenefit.setText(recordObject.optString("detail_benefit").trim());

            // The row index rides on the tag so the one shared listener can tell which row was
            // tapped.
            holder.tvAction.setTag(position);
            holder.tvAction.setOnClickListener(onClickListener);

            if (!foundObjects.contains(position)) {
                VoucherInjectionAdapter.ContactViewHolder.hideHolderLayout(holder);
            } else {
                VoucherInjectionAdapter.ContactViewHolder.showHolderLayout(holder);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_voucher_injection, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Appends only records whose subtype equals subType exactly to the current array, keeping what
     * is already there; foundObjects is not changed.
     */
    public void setItems(JSONArray voucherInjectionArray, String subType) {
        try {
            JSONObject object;
            for (int i = 0; i < voucherInjectionArray.length(); i++) {
                // A non-object element makes the cast throw, which ends the loop and is logged.
                object = (JSONObject) voucherInjectionArray.get(i);
                if (object.optString("subtype").equals(subType)) {
                    this.voucherInjectionArray.put(object);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvName;
        protected TextView tvDiscountAmount;
        protected TextView tvAction;
        protected TextView tvDisclaimer;
        protected TextView tvDetailBenefit;
        protected TextView tvStrikeOutPrice;
        protected TextView tvRecomPrice;
        protected TextView tvDiscountAmountNew;
        protected RelativeLayout rlContainer;
        protected LinearLayout llDiscountNew;
        protected LinearLayout llRecomPrice;
        /**
         * Built once per holder so switching a row between hidden and shown only swaps params
         * objects.
         */
        private final RelativeLayout.LayoutParams hiddenLayoutParams;
        private final RelativeLayout.LayoutParams shownLayoutParams;


        public ContactViewHolder(View v) {
            super(v);

            tvName = v.findViewById(R.id.tv_name);
            tvDiscountAmount = v.findViewById(R.id.tv_discount_amount);
            tvAction = v.findViewById(R.id.tv_action);
            tvDisclaimer = v.findViewById(R.id.tv_disclaimer);
            tvDetailBenefit = v.findViewById(R.id.tv_detail_benefit);
            tvStrikeOutPrice = v.findViewById(R.id.tv_strike_out_price);
            tvDiscountAmountNew = v.findViewById(R.id.tv_discount_amount_new);
            llDiscountNew = v.findViewById(R.id.ll_new_discount);
            llRecomPrice = v.findViewById(R.id.ll_recom_price);
            tvRecomPrice = v.findViewById(R.id.tv_recom_price);
            rlContainer = v.findViewById(R.id.rl_container);
            // Zero height collapses rows filtered out by the search
            hiddenLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hiddenLayoutParams.height = 0;
            shownLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        private void showLayout() {
            rlContainer.setLayoutParams(shownLayoutParams);
        }

        private void hideLayout() {
            rlContainer.setLayoutParams(hiddenLayoutParams);
        }


        static void showHolderLayout(ContactViewHolder holder) {
            holder.showLayout();
        }

        static void hideHolderLayout(ContactViewHolder holder) {
            holder.hideLayout();
        }
    }
}
