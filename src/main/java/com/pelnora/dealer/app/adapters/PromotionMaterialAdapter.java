/*
 * Shows either placeholder cells or material cells, never a mix: while showShimmer is on, every
 * position is a shimmer cell and the count is shimmerCount; otherwise the count is the size of
 * items. setItems only swaps the list, and the grid redraws on the next notify, such as the one in
 * setShowShimmer(false, n). Each material cell binds programname and imgurl from its JSONObject
 * and sends that same object to the callback on tap.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import android.widget.TextView;
import com.pelnora.dealer.app.utils.ImageUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Grid of promotion materials: each cell shows the material's image ("imgurl") and program name.
 * Until the list arrives it shows the given number of shimmer cells instead. A tap hands the
 * material's JSON to the callback.
 */
public class PromotionMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SHIMMER = 0;
    private static final int TYPE_ITEM = 1;

    private final Activity activity;
    private ArrayList<JSONObject> items = new ArrayList<>();
    private boolean showShimmer;
    private int shimmerCount;
    private PromotionMaterialActionCallback callback;

    public PromotionMaterialAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setShowShimmer(boolean showShimmer, int shimmerCount) {
        // Example: setShowShimmer(true, 6) shows 6 shimmer cells whatever items holds.
        this.showShimmer = showShimmer;
        this.shimmerCount = shimmerCount;
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<JSONObject> items) {
        // null becomes an empty list, so counting and binding need no null checks.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setPromotionMaterialActionCallback(PromotionMaterialActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the flag, not on the position, so all cells share one type at a
        // time.
        return showShimmer ? TYPE_SHIMMER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return showShimmer ? shimmerCount : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_SHIMMER) {
            return new ShimmerHolder(inflater.inflate(R.layout.item_promotion_material_shimmer, parent, false));
        }
        return new MaterialHolder(inflater.inflate(R.layout.item_promotion_material, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shimmer cells only start their animation; there is no data to bind.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).shimmerLayout.startShimmer();
            return;
        }
        MaterialHolder materialHolder = (MaterialHolder) holder;
        JSONObject item = items.get(position);
        // optString yields "" for a missing key, so a material without a name shows blank text and
        // one without imgurl goes to ImageUtils with an empty URL.
        materialHolder.tvProgramName.setText(item.optString("programname"));
        ImageUtils.loadImage(activity, item.optString("imgurl"), materialHolder.ivProgramImage, R.drawable.default_banner);
        // The click listener is replaced on each bind so a recycled cell reports the material it
        // now shows.
        materialHolder.itemView.setOnClickListener(v -> {
            if (callback != null) {
                callback.getPromotionMaterial(item);
            }
        });
    }

    public interface PromotionMaterialActionCallback {
        void getPromotionMaterial(JSONObject item);
    }

    static class MaterialHolder extends RecyclerView.ViewHolder {
        final ImageView ivProgramImage;
        final TextView tvProgramName;

        MaterialHolder(@NonNull View itemView) {
            super(itemView);
            ivProgramImage = itemView.findViewById(R.id.iv_program_image);
            tvProgramName = itemView.findViewById(R.id.tv_program_name);
        }
    }

    static class ShimmerHolder extends RecyclerView.ViewHolder {
        final ShimmerFrameLayout shimmerLayout;

        ShimmerHolder(@NonNull View itemView) {
            super(itemView);
            // The shimmer layout's root view must itself be a ShimmerFrameLayout, or this cast
            // throws ClassCastException.
            shimmerLayout = (ShimmerFrameLayout) itemView;
        }
    }
}
