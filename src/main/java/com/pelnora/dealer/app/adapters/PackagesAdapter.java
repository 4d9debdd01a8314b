/*
 * Shows package offers held in a JSONArray of objects. Each row gives name, price, an optional
 * discounted price, an optional struck-out external price, an optional recommended price, a
 * disclaimer and a benefit text, plus an action button tagged with the package object. Filtering
 * works in place: foundObjects holds the matching positions, and a row not in it stays in the list
 * but is bound with zero height. setItems and addItems fill the array and mark their positions as
 * found, and searchFromText then adds or removes positions and refreshes the whole list. newFlow,
 * fixed at construction, picks the row layout and, when it is 1, relabels the action button.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.PackagesViewHolder> {

    private final Context context;

    /**
     * Starts empty so getItemCount and the search work before any items are set; both setItems
     * overloads and addItems write to this field.
     */
    private JSONArray array = new JSONArray();
    private PackagesAdapter.PackageActionCallback PackageActionCallback;

    /**
     * Holds positions, not objects, and must stay in step with the array, because bind looks a
     * position up here directly.
     */
    private Set<Integer> foundObjects = new HashSet<>();
    private View.OnClickListener onClickListener;
    /**
     * A value of 1 selects the connect layout and the select label; any other value uses the
     * default layout and keeps the label defined in it.
     */
    private int newFlow;

    public PackagesAdapter(Context context, int newFlow) {
        this.context = context;
        this.newFlow = newFlow;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(final PackagesViewHolder holder, int position) {
        try {
            // Each entry must be a JSONObject; anything else throws here, the rest of the bind is
            // skipped after logging, and a recycled row keeps its previous content.
            JSONObject object = this.array.getJSONObject(position);

            holder.titleView.setText(object.optString("name").trim());
            // The 'discntamount' lookup is nested as the default argument of the 'discntamountcry'
            // lookup, so the currency-specific key is tried first.
            holder.priceView.setText(Utils.getStringFromJSON(object, "discntamountcry", Utils.getStringFromJSON(object, "discntamount", "")));

            String discountedAmount = object.optString("discntamountnew");
            String priceExternalNew = Utils.getStringFromJSON(object, "external_price", "");

            // optString returns an empty string when the key is missing, so an absent discount
            // hides the whole discount layout.
            if (!discountedAmount.isEmpty()) {
                holder.discountPriceLayout.setVisibility(View.VISIBLE);
                holder.discountPriceView.setText(Utils.getStringFromJSON(object, "discntamountnewcry", Utils.getStringFromJSON(object, "discntamountnew", "")));
            } else {
                holder.discountPriceLayout.setVisibility(View.GONE);
            }

            // Set strike value
            if (object.optInt("strikeout") == 0) {
                holder.strikePriceView.setVisibility(View.INVISIBLE);
            } else {
                holder.strikePriceView.setVisibility(View.VISIBLE);
                // The currency label from R.string.qr goes before the external price, with one
                // space between them.
                holder.strikePriceView.setText(String.format("%s %s", context.getString(R.string.qr), priceExternalNew));
                // The strike flag is ORed into the existing paint flags, so any other flags on the
                // text are kept.
                holder.strikePriceView.setPaintFlags(holder.strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            String recommendedPrice = object.optString("recomprice");
            if (!recommendedPrice.isEmpty()) {
                holder.recommendedPriceLayout.setVisibility(View.VISIBLE);
                holder.recommendedPriceView.setText(String.format("%s %s", context.getString(R.string.qr), recommendedPrice));
            } else {
                holder.recommendedPriceLayout.setVisibility(View.GONE);
            }

            holder.disclaimerView.setText(String.format("%s %s", context.getString(R.string.disclaimer), object.optString("disclaimer")));

            holder.detailBenefitView.setText(object.optString("detail_benefit").trim());
            // The click listener gets the package JSON through the view tag rather than through a
            // position, so it reads the right package whatever rows are hidden.
            holder.actionView.setTag(object);
            holder.actionView.setOnClickListener(onClickListener);
            if (newFlow == 1) {
                // Only set for newFlow 1; for other values the text comes from the layout, and
                // every row of one adapter uses that same layout.
                holder.actionView.setText(context.getString(R.string.select));
            }

            // Hidden rows keep their position and still count in getItemCount; they are only
            // collapsed to zero height, so filtering never shifts indexes.
            if (!foundObjects.contains(position)) {
                PackagesViewHolder.hideRow(holder);
            } else {
                PackagesViewHolder.showRow(holder);
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public PackagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView;
        // The layout depends only on newFlow, so viewType is ignored and all rows of one adapter
        // share a layout.
        if (newFlow == 1) {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_packages_connect, parent, false);
        } else {
            rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_packages, parent, false);
        }
        return new PackagesViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        // Counts every stored package, hidden or shown, because filtering only changes row height.
        return this.array.length();
    }

    /**
     * Keeps the caller's array instance and marks every position as found; for example, 4 items
     * give positions 0 to 3. Nothing is notified, so the caller must refresh the list.
     */
    public void setItems(JSONArray array) {
        this.array = array;
        foundObjects.clear();
        for (int index = 0; index < this.array.length(); index++) {
            foundObjects.add(index);
        }
    }

    /**
     * Appends to the current array and notifies only the new range; for example, with 5 items held
     * and 3 added it reports positions 5 to 7 as inserted. foundObjects is extended with the new
     * positions, so the appended rows bind as shown.
     */
    public void addItems(JSONArray array) {
        try {
            int size = this.array.length();

            for (int index = 0; index < array.length(); index++) {
                this.array.put(array.get(index));
                foundObjects.add(this.array.length() - 1);
            }
            // Logs the whole accumulated array after each append.
            TraceUtils.logE("parsePacksV1 list ", "addItems  " + this.array.toString());

            notifyItemRangeInserted(size, array.length());

        } catch (JSONException e) {
            // A JSONException from reading the incoming array is rethrown unchecked, and any
            // elements appended before it stay in place.
            throw new RuntimeException(e);
        }
    }

    /**
     * Replaces the items with an empty array but does not touch foundObjects or notify; the next
     * setItems call rebuilds the found positions.
     */
    public void clear() {
        this.array = null;
        this.array = new JSONArray();
    }

    public JSONArray getItems() {
        return this.array;
    }

    /**
     * Matches case-insensitively against the name, the discounted amount and the amount, with
     * commas stripped from the two amounts, so the query "1000" finds an amount of "1,000". An
     * empty query marks every position found again. Positions are updated in place and the list is
     * redrawn once at the end; with no items, nothing changes and there is no refresh.
     */
    public void searchFromText(String searchQuery) {

        try {
            if (this.array.length() > 0) {
                for (int index = 0; index < this.array.length(); index++) {
                    if (searchQuery.length() == 0) {
                        foundObjects.add(index);
                    } else {
                        if (array.getJSONObject(index).optString("name").trim().toLowerCase().contains(searchQuery.toLowerCase()) ||
                                array.getJSONObject(index).optString("discntamountnew").replace(",", "").trim().toLowerCase().contains(searchQuery.toLowerCase()) ||
                                array.getJSONObject(index).optString("amount").replace(",", "").trim().toLowerCase().contains(searchQuery.toLowerCase())) {
                            foundObjects.add(index);
                        } else {
                            // Set.remove takes an object, so the int is boxed and the position
                            // value itself is removed.
                            foundObjects.remove(index);
                        }
                    }
                }
                notifyDataSetChanged();
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids start at 1, so the first row has id 1, and an id follows the row's position rather
        // than the package.
        return position + 1;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Appends to the current array every object in fullarray whose 'subtype' equals type, without
     * clearing what is already held. With ascendingOrder false the source order is kept; with true
     * the source is walked from last to first, so a source of A, B, C yields C, B, A. Every
     * element must be a JSONObject or the cast throws.
     */
    public void setItems(JSONArray fullarray, String type, Boolean ascendingOrder) throws JSONException {
        if (!ascendingOrder) {
            for (int i = 0; i < fullarray.length(); i++) {
                JSONObject tempObj = (JSONObject) fullarray.get(i);
                if (tempObj.optString("subtype").equals(type)) {
                    this.array.put(tempObj);
                }
            }
        } else {
            for (int i = fullarray.length() - 1; i >= 0; i--) {
                JSONObject tempObj = (JSONObject) fullarray.get(i);
                if (tempObj.optString("subtype").equals(type)) {
                    this.array.put(tempObj);
                }
            }
        }
        if (this.array.length() == 0) {
            // Called directly, so when nothing matches the callback must already be registered.
            PackageActionCallback.getNoData(context.getString(R.string.nodata));
        }
        // A new set is built rather than cleared, and it covers every position, including items
        // held before this call.
        foundObjects = new HashSet<>();
        for (int index = 0; index < this.array.length(); index++) {
            foundObjects.add(index);
        }
    }

    public void setPackageActionCallback(PackageActionCallback PackageActionCallback) {
        this.PackageActionCallback = PackageActionCallback;
    }

    public interface PackageActionCallback {
        void getNoData(String message);
    }

    public class PackagesViewHolder extends RecyclerView.ViewHolder {

        protected TextView titleView;
        protected TextView priceView;
        protected TextView strikePriceView;
        protected TextView discountPriceView;
        protected TextView recommendedPriceView;
        protected TextView disclaimerView;
        protected TextView actionView;
        protected TextView detailBenefitView;

        protected LinearLayout discountPriceLayout;
        protected LinearLayout recommendedPriceLayout;
        protected RelativeLayout rootLayout;

        private final RelativeLayout.LayoutParams hiddenLayoutParams;
        private final RelativeLayout.LayoutParams shownLayoutParams;

        public PackagesViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
            strikePriceView = itemView.findViewById(R.id.tv_strike_price);
            discountPriceView = itemView.findViewById(R.id.tv_discount_price);
            recommendedPriceView = itemView.findViewById(R.id.tv_recommended_price);
            disclaimerView = itemView.findViewById(R.id.tv_disclaimer);
            actionView = itemView.findViewById(R.id.tv_action);
            detailBenefitView = itemView.findViewById(R.id.tv_detail_benefit);
            discountPriceLayout = itemView.findViewById(R.id.ll_discount_price);
            recommendedPriceLayout = itemView.findViewById(R.id.ll_recommended_price);
            rootLayout = itemView.findViewById(R.id.root_layout);

            // Built once per holder so showing and hiding only swap objects: the hidden set is
            // full width with its height forced to 0, and the shown set wraps its content.
            hiddenLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hiddenLayoutParams.height = 0;
            shownLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        /**
         * Static entry points that let the adapter toggle a row without calling the holder's
         * private methods.
         */
        static void hideRow(PackagesViewHolder holder) {
            holder.hideLayout();
        }

        static void showRow(PackagesViewHolder holder) {
            holder.showLayout();
        }

        private void hideLayout() {
            rootLayout.setLayoutParams(hiddenLayoutParams);
        }

        private void showLayout() {
            rootLayout.setLayoutParams(shownLayoutParams);
        }
    }

}
