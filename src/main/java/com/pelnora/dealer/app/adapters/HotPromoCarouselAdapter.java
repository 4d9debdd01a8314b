/*
 * Shows a horizontal set of promo cards from a JSONArray, one card per element. setItems replaces
 * the array and refreshes. clear() sets it to null, which makes the count 0, and sends no notice.
 * Each bind shows the logo only on the first card, a group title or a fallback text, the product
 * fields, an optional commission, and the price with or without a strike-through depending on
 * "strikeout". The card root carries its JSON object as a tag and the shared click listener, so
 * the handler reads the clicked offer from the view's tag.
 */
package com.pelnora.dealer.app.adapters;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotPromoCarouselAdapter extends RecyclerView.Adapter<HotPromoCarouselAdapter.Holder> {
    private final Pelnora activity;
    private JSONArray item;
    private boolean isRecommendedOffers;
    /**
     * Read at bind time, so cards bound before setOnClickListener keep the earlier listener until
     * they are bound again.
     */
    private View.OnClickListener onClickListener = null;

    public HotPromoCarouselAdapter(Pelnora activity) {
        this.activity = activity;
    }

    public void clear() {
        this.item = null;
    }

    @Override
    public int getItemCount() {
        if (item == null)
            return 0;
        return item.length();
    }

    public void setItems(JSONArray items) {
        this.item = items;
        notifyDataSetChanged();
    }

    /**
     * Sends no refresh, so the new mode shows on the next bind.
     */
    public void setOffersType(boolean type) {
        this.isRecommendedOffers = type;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            // Both branches set visibility because holders are recycled across positions.
            if (position == 0) {
                holder.iv_hot_promo_logo.setVisibility(View.VISIBLE);
            } else {
                holder.iv_hot_promo_logo.setVisibility(View.GONE);
            }
            JSONObject item = this.item.getJSONObject(position);
            holder.tv_product_name.setText(item.optString("name"));

            String groupName = Utils.getJSONString(item, "group_name");
            // An empty group name shows the "exclusive" text and leaves llTitleNew as laid out. A
            // non-empty name makes it visible.
            if (TextUtils.isEmpty(groupName)) {
                holder.tvTitleNew.setText(activity.getString(R.string.exclusive));
            } else {
                holder.llTitleNew.setVisibility(View.VISIBLE);
                holder.tvTitleNew.setText(groupName);
            }
            holder.tv_product_title.setText(item.optString("type"));
            if (isRecommendedOffers) {
                // Writes into the JSON object held in the array before setTag, so the click
                // handler sees "type_UCG" on the tagged object.
                item.put("type_UCG", item.optString("type"));
                holder.tv_title.setText(activity.getString(R.string.bestcommission));
            }
            // The tag is the same object as the array element, not a separate record.
            holder.mainLL_hotPromoCarousel.setTag(item);
            holder.mainLL_hotPromoCarousel.setOnClickListener(onClickListener);

            String commision = Utils.getStringFromJSON(item, "commision", "");
            // INVISIBLE keeps the commission's space in the card, so the layout does not shift
            // between cards with and without a commission.
            if ("".equalsIgnoreCase(commision)) {
                holder.tv_commission.setVisibility(View.INVISIBLE);
                TraceUtils.logE("", "commision null if " + commision);
            } else {
                holder.tv_commission.setVisibility(View.VISIBLE);
                TraceUtils.logE("", "commision value else " + commision);
                holder.tv_commission.setText(String.format("%s %s", activity.getString(R.string.com), Utils.getDecimalFormatReplaceWithDot(commision)));
            }

            // Looks up "amountcry", with the "amount" lookup passed as the fallback argument.
            String mainAmount = Utils.getStringFromJSON(item, "amountcry", Utils.getStringFromJSON(item, "amount", ""));
            // With no "discntamount", the discount view is blanked so a recycled card does not
            // show the previous offer's price.
            if (!item.optString("discntamount").isEmpty()) {
                holder.tv_discnt_amount.setVisibility(View.VISIBLE);
                holder.tv_discnt_amount.setText(Utils.getStringFromJSON(item, "discntamountcry", Utils.getStringFromJSON(item, "discntamount", "")));
            } else {
                holder.tv_discnt_amount.setText("");
            }


            // A strikeout of "0" shows a single price: the main amount goes into the discount view
            // and tv_amount is hidden. Any other value strikes through tv_amount next to the
            // discount. For example, amount "100" and discntamount "80" show a struck-through
            // "100" beside "80".
            if ("0".equalsIgnoreCase(Utils.getStringFromJSON(item, "strikeout", ""))) {
                holder.tv_amount.setText(mainAmount);
                // The strike flag is cleared explicitly because a recycled view may still carry it
                // from an earlier card.
                holder.tv_amount.setPaintFlags(holder.tv_amount.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.tv_discnt_amount.setText(mainAmount);

                holder.tv_amount.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_amount.setText(mainAmount);
                holder.tv_amount.setPaintFlags(holder.tv_amount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_amount.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_promo_carousel, viewGroup, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tv_commission;
        private final TextView tv_product_name;
        private final TextView tv_product_title;
        private final TextView tvTitleNew;
        private final TextView tv_title;
        private final TextView tv_amount;
        private final TextView tv_discnt_amount;
        private final ImageView iv_hot_promo_logo;
        private final LinearLayout mainLL_hotPromoCarousel;
        private final LinearLayout llTitleNew;

        public Holder(View v) {
            super(v);

            tv_commission = v.findViewById(R.id.tv_commission);
            tv_product_name = v.findViewById(R.id.tv_product_name);
            tv_product_title = v.findViewById(R.id.tv_product_title);
            tvTitleNew = v.findViewById(R.id.tvTitleNew);
            tv_title = v.findViewById(R.id.tv_title);

            tv_amount = v.findViewById(R.id.tv_amount);
            tv_discnt_amount = v.findViewById(R.id.tv_discnt_amount);

            iv_hot_promo_logo = v.findViewById(R.id.iv_hot_promo_logo);
            mainLL_hotPromoCarousel = v.findViewById(R.id.main_LL_hot_promo_carousel);
            llTitleNew = v.findViewById(R.id.llTitleNew);
        }
    }
}
