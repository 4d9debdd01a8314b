/*
 * Shows banners, each an image with an optional name, from a JSONArray, or placeholder rows while
 * the shimmer flag is on. setShimmer should be called before setItems, because setItems fills a
 * null array with eight empty objects only in shimmer mode. Neither setItems nor setShimmer
 * notifies the list, so a later updateItems or notify call is needed to redraw. Each bound row
 * carries its JSON object as a tag on both the row and the icon, so the one shared click listener
 * can tell rows apart.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Activity activity;
    /**
     * This drawable is passed to ImageUtils.loadImage as the placeholder for every banner image.
     */
    private final int placeHolder;
    private View.OnClickListener listener = null;
    private JSONArray items = new JSONArray();
    /**
     * A zero width or height keeps the layout's own size. A value set through setWidth or
     * setHeight overrides the icon's size on every bound row.
     */
    private int mWidth = 0;
    private int mHeight;
    private boolean showShimmer = false;
    private int from;


    public CommonAdapter(Context context) {
        this.context = context;
        // The context is cast to Activity, so the adapter must be built with an Activity context
        // or the constructor throws ClassCastException.
        this.activity = (Activity) context;
        this.placeHolder = R.drawable.bg_white_struck;
    }



    private void initBannersLayout(CommonAdapter.ContactViewHolderBanner holder, int position) {

        try {

            // getJSONObject throws for a missing or non-object entry. The catch block logs it and
            // leaves the row with its previous content.
            JSONObject item = items.getJSONObject(position);
            // The row and the icon both carry the item as their tag and share one listener, so a
            // tap on either one hands the same JSON object to that listener.
            holder.itemView.setTag(item);
            holder.itemView.setOnClickListener(listener);

            ContactViewHolderBanner.getIconView(holder).setTag(item);
            if (mWidth != 0) {
                ContactViewHolderBanner.getIconView(holder).getLayoutParams().width = mWidth;
            }
            if (mHeight != 0) {
                ContactViewHolderBanner.getIconView(holder).getLayoutParams().height = mHeight;
            }
            ContactViewHolderBanner.getIconView(holder).setOnClickListener(listener);

            // optString returns an empty string when imageurl is absent, and that value is still
            // passed to loadImage.
            final String imageUrl = item.optString("imageurl");

            ImageUtils.loadImage(context, imageUrl, ContactViewHolderBanner.getIconView(holder), placeHolder);

            // The title view is optional, so a layout without tvTitle shows only the image.
            if (ContactViewHolderBanner.getTitleView(holder) != null) {
                ContactViewHolderBanner.getTitleView(holder).setText(Utils.getEmptyOrText(item.optString("name")));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void clear() {
        // This sets the array to null rather than emptying it. getItemCount treats null as zero
        // rows, and no redraw is triggered here.
        items = null;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.length();
    }

    public JSONArray getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Placeholder rows are not bound; their content comes only from the shimmer layout.
            if (!showShimmer)
                initBannersLayout((ContactViewHolderBanner) holder, position);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is chosen from viewType, so shimmer and banner holders are never mixed.
        if (viewType == 1) {
            return new CommonAdapter.ContactViewHolderBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shimmer_search, parent, false));
        } else {
            return new CommonAdapter.ContactViewHolderBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }


    public void setItems(JSONArray items) {
        try {
            // With no data and shimmer on, eight empty objects produce eight placeholder rows.
            // With shimmer off, the list simply becomes empty.
            if (items == null) {
                items = new JSONArray();
                if (showShimmer) {
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                    items.put(new JSONObject());
                }
            }
            this.items = items;

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setShimmer(boolean shimmer) {
        showShimmer = shimmer;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * Unlike setItems, this redraws at once and stores null as given.
     */
    public void updateItems(JSONArray items) {

        this.items = items;
        notifyDataSetChanged();
    }
    private static class ContactViewHolderBanner extends RecyclerView.ViewHolder {

        private final ImageView ivIcon;
        private final TextView tvTitle;

        private ContactViewHolderBanner(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }


        static ImageView getIconView(ContactViewHolderBanner holder) {
            return holder.ivIcon;
        }


        static TextView getTitleView(ContactViewHolderBanner holder) {
            return holder.tvTitle;
        }

    }

}
