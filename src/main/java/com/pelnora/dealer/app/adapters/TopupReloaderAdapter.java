/*
 * Lists top-up offers from a JSON array and filters them by search text without removing any rows.
 * foundObjects holds the positions that match; searchFromText rebuilds it and calls
 * notifyDataSetChanged, and onBindViewHolder collapses the hidden section of each row whose
 * position is absent by giving hidden_layout zero-height layout params. Both setItems overloads
 * reset foundObjects so every position starts as shown, and the subtype overload filters the input
 * before delegating to the single-argument one. Row clicks go to one shared listener, with the
 * offer's JSONObject as the clicked view's tag.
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

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopupReloaderAdapter extends RecyclerView.Adapter<TopupReloaderAdapter.ContactViewHolder> {

    /**
     * Stays null if setOnClickListener is never called, and rows then get no click listener.
     */
    private View.OnClickListener onClickListener;
    private JSONArray reloaderArray = new JSONArray();
    /**
     * Holds positions, not offers, that match the current search; any position missing from it is
     * shown collapsed.
     */
    private Set<Integer> foundObjects = new HashSet<>();
    private final Context context;

    /**
     * Keeps a reference to child and marks each index from 0 to length-1 as found, so a new list
     * shows every row until the next search; child must not be null because its length is read.
     */
    public void setItems(JSONArray child) {
        reloaderArray = child;
        foundObjects.clear();
        for (int i = 0; i < reloaderArray.length(); i++){
            foundObjects.add(i);
        }
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        try {

            JSONObject object = reloaderArray.getJSONObject(position);
            String name = object.optString("name").trim();
            holder.nameView.setText(name);

            // Shows discntamountcry, passing the discntamount value as its fallback, which in turn
            // falls back to an empty string.
            holder.discountView.setText(Utils.getStringFromJSON(object,
                    "discntamountcry",
                    Utils.getStringFromJSON(object, "discntamount", ""))
                    );

            // The new-discount line appears only when discntamountnew has non-empty text; a
            // missing key yields an empty string and hides it.
            if (!object.optString("discntamountnew").isEmpty()) {
                holder.discountNewLayout.setVisibility(View.VISIBLE);
                holder.discountNewView.setText(Utils.getStringFromJSON(object,
                                        "discntamountnewcry",
                                        Utils.getStringFromJSON(object, "discntamountnew", ""))
                                        );
            }
            else
                holder.discountNewLayout.setVisibility(View.GONE);

            // For example, a recomprice of "10.00" is shown as the recommended-price label, a
            // space, then 10.00.
            String recomPrice = object.optString("recomprice");
            if (!recomPrice.isEmpty()){
                holder.recomPriceLayout.setVisibility(View.VISIBLE);
                holder.recomPriceView.setText(String.format("%s %s",
                        context.getString(R.string.recommended_sales_price),
                        recomPrice));
            }
            else
                holder.recomPriceLayout.setVisibility(View.GONE);

            // optInt gives 0 for a missing or non-numeric strikeout, which hides the struck-out
            // price; INVISIBLE keeps its space, so the row height does not change.
            if (object.optInt("strikeout")==0) {
                holder.strikeoutPriceView.setVisibility(View.INVISIBLE);
            }
            else {
                holder.strikeoutPriceView.setVisibility(View.VISIBLE);

                holder.strikeoutPriceView.setText(String.format("%s %s",
                        context.getString(R.string.recommended_sales_price),
                        Utils.getStringFromJSON(object, "external_price", "")));
                // The strike flag is only ever added, never cleared; a recycled holder may keep
                // it, but the view is invisible whenever strikeout is 0.
                holder.strikeoutPriceView.setPaintFlags(holder.strikeoutPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            holder.disclaimerView.setText(String.format("%s %s",
                    context.getString(R.string.disclaimer_txt),
                    object.optString("disclaimer")));
            holder.detailBenefitView.setText(object.optString("detail_benefit").trim());
            holder.descriptionView.setText(object.optString("desc").trim());

            // The tag lets the shared click listener tell which offer was tapped through getTag.
            holder.itemContainer.setTag(object);
            holder.itemContainer.setOnClickListener(onClickListener);

            // Must run on every bind, because a recycled holder may still carry the collapsed or
            // expanded state of another position.
            if(!foundObjects.contains(position))
                holder.hideLayout();
            else
                holder.showLayout();


        }catch (Exception ex){
            TraceUtils.logException(ex);
        }

    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_topup_offer, parent, false);
        return new ContactViewHolder(itemView);
    }

    /**
     * This variant keeps only the elements whose "subtype" equals subtype, and it resets
     * foundObjects so that every position of the new list starts as found.
     */
    public void setItems(JSONArray child, String subtype) throws JSONException {
        // clear installs a fresh array, so matches are appended to a new list and the array passed
        // in is never modified.
        clear();
        for (int i = 0; i < child.length(); i++){
            // A non-object element throws ClassCastException, which is not covered by the declared
            // JSONException.
            JSONObject object = (JSONObject) child.get(i);
            // Exact, case-sensitive match: an element without a subtype yields an empty string and
            // is kept only when subtype is empty, and a null subtype keeps nothing.
            if (object.optString("subtype").equals(subtype))
                reloaderArray.put(object);
        }
        // Re-enters the single-argument setItems with the filtered array so foundObjects is
        // rebuilt for the new positions.
        setItems(reloaderArray);
    }

    public TopupReloaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not touch foundObjects or notify; positions from the previous list stay in the set
     * until setItems or a search rebuilds it.
     */
    public void clear() {
        reloaderArray = null;
        reloaderArray = new JSONArray();
    }

    @Override
    public int getItemCount() {
        return reloaderArray.length();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position shifted by one, so position 0 gets id 1.
        return position+1L;
    }

    public JSONArray getItems() {
        return reloaderArray;
    }

    /**
     * Nothing happens, not even a notify, when the list is empty.
     */
    public void searchFromText(String searchText){
        try {
            if (reloaderArray.length() > 0) {
                for (int i = 0; i < reloaderArray.length(); i++) {
                    // Empty text marks every position found again, undoing an earlier filter.
                    if (searchText.length() == 0){
                        foundObjects.add(i);
                        continue;
                    }


                    // Matches case-insensitively if name, discntamountnew or amount contains the
                    // text, with commas stripped from the two amounts first; for example "1000"
                    // matches an amount of "1,000", but "1,000" does not, since the search text
                    // keeps its comma.
                    if (!reloaderArray.getJSONObject(i).optString("name").trim().toLowerCase().contains(searchText.toLowerCase()) &&
                            !reloaderArray.getJSONObject(i).optString("discntamountnew").replace(",", "").trim().toLowerCase().contains(searchText.toLowerCase()) &&
                            !reloaderArray.getJSONObject(i).optString("amount").replace(",", "").trim().toLowerCase().contains(searchText.toLowerCase())) {
                        // i is boxed to Integer here, so Set.remove(Object) drops that position
                        // value rather than treating i as an index.
                        foundObjects.remove(i);
                        continue;
                    }
                    foundObjects.add(i);
                }
                notifyDataSetChanged();
            }
        }catch (JSONException e){
            TraceUtils.logException(e);
        }

    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView nameView;
        protected TextView itemContainer;
        protected TextView descriptionView;
        protected TextView detailBenefitView;
        protected TextView disclaimerView;
        protected LinearLayout discountNewLayout;
        protected TextView discountNewView;
        protected TextView discountView;
        protected TextView strikeoutPriceView;
        protected LinearLayout recomPriceLayout;
        protected TextView recomPriceView;
        protected RelativeLayout hiddenLayout;
        private final RelativeLayout.LayoutParams hiddenLayoutParams;
        private final RelativeLayout.LayoutParams shownLayoutParams;


        public ContactViewHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.tvDetailRowTitle);
            discountView = v.findViewById(R.id.tvDiscount);
            strikeoutPriceView = v.findViewById(R.id.tvStrikeout);
            discountNewView = v.findViewById(R.id.tvDiscountNew);
            itemContainer = v.findViewById(R.id.item_container);
            descriptionView = v.findViewById(R.id.tvDescription);
            detailBenefitView = v.findViewById(R.id.tvDetailBenefit);
            disclaimerView = v.findViewById(R.id.tvDisclaimer);
            discountNewLayout = v.findViewById(R.id.layout_discount_new);

            recomPriceLayout = v.findViewById(R.id.layout_recom_price);
            recomPriceView = v.findViewById(R.id.tvRecomPrice);

            hiddenLayout = v.findViewById(R.id.hidden_layout);
            // Two fixed param objects are reused for every toggle: the hidden one has height 0 to
            // collapse the section, and the shown one wraps its content. Both are new
            // RelativeLayout.LayoutParams, so applying either replaces whatever params
            // hidden_layout had from the layout file.
            hiddenLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hiddenLayoutParams.height = 0;
            shownLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        private void hideLayout() {
            hiddenLayout.setLayoutParams(hiddenLayoutParams);
        }

        private void showLayout() {
            hiddenLayout.setLayoutParams(shownLayoutParams);
        }
    }
}
