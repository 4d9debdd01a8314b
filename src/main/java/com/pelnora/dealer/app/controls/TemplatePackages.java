/*
 * Builds one titled section of a four-column grid of JSON items backed by CommonAdapter, with an
 * optional "more" link. Callers must set layout, size and shimmer before init, because init
 * inflates the view and creates the adapter once. setItems does nothing until init has run. Clicks
 * on items and on the link go through onClick: a "moreurl" of "expand" toggles between the
 * section's main items and main plus child items, and anything else goes to the child listener.
 */
package com.pelnora.dealer.app.controls;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CommonAdapter;
import com.pelnora.dealer.app.model.DynamicSection;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatePackages implements View.OnClickListener {
    //region parameters
    private final Pelnora mContext;
    private final String title;
    /**
     * Optional; supplies "moretext" and "moreurl" for the link.
     */
    private final JSONObject extraInfo;
    /**
     * Must contain tv_planTitle, tv_moreText, iv_arrowDown, llItem and rvList.
     */
    private int mLayout;
    private OnChildClickListener mOnChildClickListener = null;
    private View view = null;
    private RecyclerView recyclerView;
    private CommonAdapter mAdapter = null;
    private int mWidth;
    private int mHeight;
    /**
     * Read by init and setItems; the adapter gets its value only once, when it is created.
     */
    private boolean showShimmer = false;
    private ImageView ivMore;
    //endregion

    //region Constructor
    public TemplatePackages(Pelnora mContext, String title, JSONObject extraInfo) {
        this.mContext = mContext;
        this.title = title;
        this.extraInfo = extraInfo;
    }
    //endregion

    //region Helper Functions
    private void initAdapter() {
        // Created once, so later calls to setWidth, setHeight or setShimmer do not reach an
        // existing adapter.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter(mContext);
            mAdapter.setOnClickListener(this);
            mAdapter.setShimmer(showShimmer);
            mAdapter.setWidth(mWidth);
            mAdapter.setHeight(mHeight);
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Concatenates main and then sub; non-object entries become null. For example, 4 main and 3
     * sub items give 7.
     */
    public JSONArray appendJSONArray(JSONArray mainArray, JSONArray subArray){
        JSONArray newJSON = new JSONArray();
        if(mainArray!=null) {
            for(int i = 0; i < mainArray.length();i++) newJSON.put(mainArray.optJSONObject(i));
        }
        if(subArray!=null) {
            for(int i = 0; i < subArray.length();i++) newJSON.put(subArray.optJSONObject(i));
        }
        return newJSON;
    }

    //endregion

    //region Public Functions
    public View getView() {
        return view;
    }

    public void init() {
        try {
            view = View.inflate(mContext, mLayout, null);
            TextView tvPlanTitle = view.findViewById(R.id.tv_planTitle);
            TextView tvMoreText = view.findViewById(R.id.tv_moreText);
            ivMore = view.findViewById(R.id.iv_arrowDown);
            // With no extraInfo, both link views keep the layout's own visibility.
            if (extraInfo != null) {
                if (!TextUtils.isEmpty(extraInfo.optString("moretext"))) {
                    tvMoreText.setText(extraInfo.optString("moretext"));
                    // The tag holds only "moreurl", which onClick checks for "expand".
                    tvMoreText.setTag(new JSONObject().put("moreurl", extraInfo.optString("moreurl")));
                    tvMoreText.setOnClickListener(this);
                    tvMoreText.setVisibility(View.VISIBLE);
                    ivMore.setVisibility(View.VISIBLE);
                } else {
                    tvMoreText.setVisibility(View.GONE);
                    ivMore.setVisibility(View.GONE);
                }
            }
            tvPlanTitle.setText(title);
            // The title shows whenever the link does, even if blank; otherwise a whitespace-only
            // title is hidden.
            if(tvMoreText.getVisibility() == View.VISIBLE){
                tvPlanTitle.setVisibility(View.VISIBLE);
            }else{
                tvPlanTitle.setVisibility(title.trim().isEmpty() ? View.GONE : View.VISIBLE);
            }
            // llItem is visible only in shimmer mode.
            if (showShimmer) {
                view.findViewById(R.id.llItem).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.llItem).setVisibility(View.GONE);
            }
            recyclerView = view.findViewById(R.id.rvList);
            recyclerView.setNestedScrollingEnabled(false);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            this.initAdapter();
        } catch (JSONException ex) {
            TraceUtils.logException(ex);
        }
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    /**
     * The section is kept as the list's tag for the expand toggle. In shimmer mode the items are
     * set to null whatever the section holds.
     */
    public void setItems(DynamicSection section) {
        try {
            if (mAdapter == null) return;
            recyclerView.setTag(section);
            if (showShimmer) {
                mAdapter.setItems(null);
                mAdapter.notifyDataSetChanged();
            } else {
                if (section.getMainJsonArray() != null && section.getMainJsonArray().length() > 0) {
                    mAdapter.setItems(section.getMainJsonArray());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    public void setLayout(int layout) {
        mLayout = layout;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClick) {
        mOnChildClickListener = onChildClick;
    }

    public void setShimmer(boolean showShimmer) {
        this.showShimmer = showShimmer;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Does not touch the list's tag, so the expand toggle keeps using the last section passed in.
     */
    public void setItems(JSONArray jsonArray) {
        try {
            if (mAdapter == null) return;
            if (jsonArray != null && jsonArray.length() > 0) {
                mAdapter.setItems(jsonArray);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }
    //endregion

    //region Interface Functions
    @Override
    public void onClick(View view) {
        // The tag is set by the adapter for items and by init for the link.
        Object object = view.getTag();
        TraceUtils.logE("TemplatePackages", "onClick: "+object);

        // Without a listener, even the expand toggle is ignored.
        if (mOnChildClickListener == null || object == null) return;
        JSONObject jsonObject = (JSONObject) object;
        // Item count equal to the main length means collapsed. With 4 main and 4 child items, a
        // click shows 8 and turns the arrow; the next click sees 8, not 4, and restores the 4.
        if(jsonObject != null && jsonObject.optString("moreurl").equalsIgnoreCase("expand")) {
            DynamicSection section = (DynamicSection) recyclerView.getTag();
            if(mAdapter.getItemCount() == section.getMainJsonArray().length()) {
                ivMore.setRotation(180);
                setItems(appendJSONArray(section.getMainJsonArray(), section.getChildJsonArray()));
            } else {
                ivMore.setRotation(0);
                setItems(section.getMainJsonArray());
            }
        } else
            mOnChildClickListener.onChildClick(jsonObject, title);
    }
    //endregion

    public interface OnChildClickListener {
        /**
         * Receives the clicked item's JSON and this section's title.
         */
        void onChildClick(JSONObject jsonObject, String title);
    }
}
