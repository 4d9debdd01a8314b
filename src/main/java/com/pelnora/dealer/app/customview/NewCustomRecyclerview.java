/*
 * Builds a list widget from XML attributes: a RecyclerView with one of four layout managers, an
 * optional divider, a hidden empty-state panel (image, title, subtitle, button), and optionally a
 * swipe-to-refresh wrapper inflated from a layout resource. All building happens in init, which
 * does its work only when attributes are supplied. The layout manager and lazy-loading scroll
 * listener are attached last, once the final RecyclerView is known. The host then calls
 * setAdapter, which registers emptyObserver so that inserts, removes and full changes swap
 * visibility between the list and the empty panel. Lazy loading, swipe refresh and the panel
 * button report out through three callback interfaces, which must be set before those events fire.
 */
package com.pelnora.dealer.app.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;

public class NewCustomRecyclerview extends LinearLayout {

    /**
     * Read only in the refresh listener. When true, a swipe refresh also resets the lazy-loading
     * scroll listener, which exists only if lazy loading is enabled.
     */
    boolean resetOnSwipeRefresh;
    boolean showItemDivider, lazyLoadingEnabled;
    private Drawable customItemDivider;
    private Drawable noRecordButtonBackground, noRecordImage;
    public RecyclerView rv_custom_list;
    private LazyLoadingCallBack lazyLoadingCallBack;
    private SwipeRefreshCallBack swipeRefreshCallBack;
    private NoRecordActionCallBack noRecordActionCallBack;
    /**
     * Set from attributes in init. mSwipeRefreshLayout holds a layout resource id used as a
     * switch, where 0 means a plain list. layoutType uses 1 to 4 for vertical, horizontal,
     * vertical grid and horizontal grid. mPerPageCount times the current page is compared with
     * mTotalPageRecords to decide whether another page is requested.
     */
    private int mPerPageCount = 0, mTotalPageRecords = 0, gridSpanCount = 0, mSwipeRefreshLayout = 0, swipeRefreshColor = 0, layoutType = 0;

    /**
     * mParentLayout is reassigned during init: first to a fresh layout, and in swipe mode to the
     * inflated ll_parent_swipe_layout. The empty panel is added to whatever it holds when
     * customNoRecordDataView runs.
     */
    private LinearLayout mParentLayout, ll_parent_swipe_layout, ll_swipe_layout, ll_swipe_parent, ll_no_record, mCustomParentLayout;
    private AppCompatTextView tv_No_Record_Title, tv_No_Record_SubTitle, btn_No_Record;
    private AppCompatImageView iv_No_Record;
    private String noRecordTitle = "", noRecordSubTitle = "", noRecordButtonText = "";
    private LinearLayout.LayoutParams mParentLayoutParam, layoutParams, noRecordParams, imageViewParam, newLayoutParams;
    private SwipeRefreshLayout cs_refresh_list;

    private RecyclerOnScrollListener mRecycScollListener;
    /**
     * The adapter that currently has emptyObserver registered, kept so setAdapter can unregister
     * it before switching.
     */
    private RecyclerView.Adapter observedAdapter;

    /**
     * Passes null attributes, and init skips all building when attributes are null, so this form
     * leaves rv_custom_list and the empty panel unset.
     */
    public NewCustomRecyclerview(Context context) {
        this(context, null);
    }

    public NewCustomRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewCustomRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * The empty view follows notifyDataSetChanged calls and the range insert and remove
     * notifications.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        // Also receives full-change notifications. The insert and remove hooks route here too,
        // while item change and move notifications, which keep the count the same, are not
        // overridden. With an adapter going from 3 items to 0, the list is hidden and the panel
        // shown. With no adapter attached, visibility is left as it is.
        public void onChanged() {
            RecyclerView.Adapter adapter = rv_custom_list.getAdapter();

            if (adapter != null) {
                if (adapter.getItemCount() == 0) {
                    rv_custom_list.setVisibility(View.GONE);
                    ll_no_record.setVisibility(View.VISIBLE);
                } else {
                    rv_custom_list.setVisibility(View.VISIBLE);
                    ll_no_record.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Replaces the parent built in init with a fresh container before the empty panel is built
     * into it.
     */
    private void noRecordLayout(Context context, View view) {
        mParentLayout = new LinearLayout(context);

        customNoRecordDataView(context);
    }

    /**
     * In swipe mode the empty panel goes into the inflated container instead, so it sits inside
     * the inflated hierarchy next to the inflated RecyclerView.
     */
    private void noRecordLayoutSwipe(Context context, View view) {
        mParentLayout = view.findViewById(R.id.ll_parent_swipe_layout);

        customNoRecordDataView(context);
    }

    /**
     * Installs a scroll listener that asks for the next page when the listener reports reaching
     * the end, using the same page check as the linear variant.
     */
    private void onGridLayoutLazyLoading(GridLayoutManager gridLayoutManager) {
        mRecycScollListener = new RecyclerOnScrollListener(gridLayoutManager) {
            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled() {

            }

            @Override
            public void onLoadMoreData(int currentPage) {
                // With the defaults of 10 per page and 100 total: at page 9, 90 < 100, so page 10
                // is requested; at page 10, 100 is not below 100, so loading stops.
                // lazyLoadingCallBack must be set before the list scrolls.
                if (mPerPageCount * currentPage < mTotalPageRecords) {
                    lazyLoadingCallBack.lazyLoading(currentPage + 1);
                    // Assumes an adapter is already set on the list.
                    rv_custom_list.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        rv_custom_list.addOnScrollListener(mRecycScollListener);
    }

    private void onLinearLayoutLazyLoading(LinearLayoutManager linearLayoutManager) {
        mRecycScollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {
                // Same page check as the grid variant: the next page is requested only while
                // loaded pages times page size stays under the total.
                if (mPerPageCount * currentPage < mTotalPageRecords) {
                    lazyLoadingCallBack.lazyLoading(currentPage + 1);
                    rv_custom_list.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled() {

            }
        };
        rv_custom_list.addOnScrollListener(mRecycScollListener);
    }

    /**
     * Switches on the codes read in init. Any value outside 1 to 4 leaves the RecyclerView with no
     * layout manager and no lazy-loading listener. The grid cases use gridSpanCount, which
     * defaults to 2.
     */
    private void recyclerViewLayoutManager(Context context, int layoutType, boolean showItemDivider, Drawable customItemDivider, int gridSpanCount) {

        switch (layoutType) {
            case 1://Vertical
                LinearLayoutManager v_linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rv_custom_list.setLayoutManager(v_linearLayoutManager);
                DividerItemDecoration v_dividerItemDecoration1 = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                // The decoration's orientation matches the list direction. It is attached only
                // when dividers are on, but the custom drawable is set on it either way, which has
                // no visible effect when it is not attached.
                if (showItemDivider) {
                    rv_custom_list.addItemDecoration(v_dividerItemDecoration1);
                }
                if (customItemDivider != null) {
                    v_dividerItemDecoration1.setDrawable(customItemDivider);
                }

                setEmptyView(ll_no_record);

                // mRecycScollListener is created only here, so recyclerViewReset depends on lazy
                // loading being enabled.
                if (lazyLoadingEnabled) {
                    onLinearLayoutLazyLoading(v_linearLayoutManager);
                }
                break;
            case 2://Horizontal
                LinearLayoutManager h_linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv_custom_list.setLayoutManager(h_linearLayoutManager);
                DividerItemDecoration h_dividerItemDecoration2 = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                if (showItemDivider) {
                    rv_custom_list.addItemDecoration(h_dividerItemDecoration2);
                }
                if (customItemDivider != null) {
                    h_dividerItemDecoration2.setDrawable(customItemDivider);
                }

                setEmptyView(ll_no_record);

                if (lazyLoadingEnabled) {
                    onLinearLayoutLazyLoading(h_linearLayoutManager);
                }
                break;
            case 3://Grid Vertical
                 GridLayoutManager v_gridLayoutManager = new GridLayoutManager(context, gridSpanCount, RecyclerView.VERTICAL, false);
                rv_custom_list.setLayoutManager(v_gridLayoutManager);
                DividerItemDecoration v_dividerItemDecoration3 = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                if (showItemDivider) {
                    rv_custom_list.addItemDecoration(v_dividerItemDecoration3);
                }
                if (customItemDivider != null) {
                    v_dividerItemDecoration3.setDrawable(customItemDivider);
                }

                setEmptyView(ll_no_record);

                if (lazyLoadingEnabled) {
                    onGridLayoutLazyLoading(v_gridLayoutManager);
                }
                break;
            case 4://Grid Horizontal
                 GridLayoutManager h_gridLayoutManager = new GridLayoutManager(context, gridSpanCount, RecyclerView.HORIZONTAL, false);
                rv_custom_list.setLayoutManager(h_gridLayoutManager);
                DividerItemDecoration h_dividerItemDecoration4 = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                if (showItemDivider) {
                    rv_custom_list.addItemDecoration(h_dividerItemDecoration4);
                }
                if (customItemDivider != null) {
                    h_dividerItemDecoration4.setDrawable(customItemDivider);
                }

                setEmptyView(ll_no_record);

                if (lazyLoadingEnabled) {
                    onGridLayoutLazyLoading(h_gridLayoutManager);
                }
                break;
        }
    }

    /**
     * Called only from the swipe refresh listener. mRecycScollListener exists only when lazy
     * loading was enabled.
     */
    private void recyclerViewReset() {
        mRecycScollListener.resetValue();
    }

    /**
     * Builds the hidden empty panel and adds it to mParentLayout before filling it. It relies on
     * mParentLayout and the LayoutParams fields created in init, so it must run after them. Each
     * call creates a new panel and repoints the panel fields.
     */
    public void customNoRecordDataView(Context context) {
        mParentLayout.setOrientation(LinearLayout.VERTICAL);
        mParentLayout.setLayoutParams(mParentLayoutParam);

        ll_no_record = new LinearLayout(context);
        ll_no_record.setLayoutParams(layoutParams);
        ll_no_record.setOrientation(LinearLayout.VERTICAL);
        ll_no_record.setGravity(Gravity.CENTER);
        // Starts hidden; emptyObserver shows it only once an adapter reports zero items.
        ll_no_record.setVisibility(View.GONE);

        iv_No_Record = new AppCompatImageView(context);
        iv_No_Record.setLayoutParams(imageViewParam);
        // A missing image drawable hides the view so it takes no space.
        if (noRecordImage != null) {
            iv_No_Record.setBackground(noRecordImage);
        } else {
            iv_No_Record.setVisibility(View.GONE);
        }
        ll_no_record.addView(iv_No_Record);
        mParentLayout.addView(ll_no_record);

        tv_No_Record_Title = new AppCompatTextView(context);
        tv_No_Record_Title.setLayoutParams(noRecordParams);
        tv_No_Record_Title.setGravity(Gravity.CENTER);
        // The title uses 12sp black text and the subtitle 10sp gray, both centred across the full
        // width.
        tv_No_Record_Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_No_Record_Title.setTextColor(Color.BLACK);
        // getString returns null for an unset attribute, so an unset title hides its view. The
        // subtitle and button follow the same rule.
        if (noRecordTitle != null) {
            tv_No_Record_Title.setText(noRecordTitle);
        } else {
            tv_No_Record_Title.setVisibility(View.GONE);
        }
        ll_no_record.addView(tv_No_Record_Title);

        tv_No_Record_SubTitle = new AppCompatTextView(context);
        tv_No_Record_SubTitle.setLayoutParams(noRecordParams);
        tv_No_Record_SubTitle.setGravity(Gravity.CENTER);
        tv_No_Record_SubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv_No_Record_SubTitle.setTextColor(Color.GRAY);
        if (noRecordSubTitle != null) {
            tv_No_Record_SubTitle.setText(noRecordSubTitle);
        } else {
            tv_No_Record_SubTitle.setVisibility(View.GONE);
        }
        ll_no_record.addView(tv_No_Record_SubTitle);

        btn_No_Record = new AppCompatTextView(context);
        btn_No_Record.setLayoutParams(newLayoutParams);
        btn_No_Record.setGravity(Gravity.CENTER);
        btn_No_Record.setTextColor(Color.WHITE);
        // The button background is always this fixed drawable, with white text over it.
        btn_No_Record.setBackground(context.getResources().getDrawable(R.drawable.drawable_rect_10dp_white_robi));
        if (noRecordButtonText != null) {
            btn_No_Record.setText(noRecordButtonText);
        } else {
            btn_No_Record.setVisibility(View.GONE);
        }
        btn_No_Record.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // noRecordActionCallBack must be set before the button is tapped.
                noRecordActionCallBack.onRequest();
            }
        });
        ll_no_record.addView(btn_No_Record);
    }

    public void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by raw index into the CustomRecyclerview styleable, so these indexes
            // must match its attribute order.
            TypedArray customAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerview, 0, 0);

            layoutType = customAttributes.getInteger(2, 1);//1=Vertical | 2=Horizontal | 3=Grid vertical | 4=Grid horizontal

            showItemDivider = customAttributes.getBoolean(0, false);
            customItemDivider = customAttributes.getDrawable(1);
            gridSpanCount = customAttributes.getInteger(12, 2);
            mPerPageCount = customAttributes.getInteger(4, 10);
            mTotalPageRecords = customAttributes.getInteger(5, 100);
            lazyLoadingEnabled = customAttributes.getBoolean(3, false);
            swipeRefreshColor = customAttributes.getResourceId(13, 0);

            noRecordTitle = customAttributes.getString(11);
            noRecordSubTitle = customAttributes.getString(10);
            noRecordButtonText = customAttributes.getString(7);
            noRecordImage = customAttributes.getDrawable(8);
            noRecordButtonBackground = customAttributes.getDrawable(6);

            //0 (default) means no swipe-to-refresh layout
            mSwipeRefreshLayout = customAttributes.getResourceId(15, 0);

            customAttributes.recycle();
            setOrientation(LinearLayout.VERTICAL);

            //Layout
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The margins and the 400 image height are raw pixels, since LayoutParams and
            // setMargins take pixels.
            mParentLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            noRecordParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            noRecordParams.setMargins(10, 20, 10, 20);

            imageViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, 400);
            imageViewParam.setMargins(10, 20, 10, 20);

            newLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            newLayoutParams.setMargins(10, 20, 10, 20);

            mCustomParentLayout = new LinearLayout(context);
            mCustomParentLayout.setOrientation(LinearLayout.VERTICAL);
            mCustomParentLayout.setLayoutParams(mParentLayoutParam);

            mParentLayout = new LinearLayout(context);
            mParentLayout.setOrientation(LinearLayout.VERTICAL);
            mParentLayout.setLayoutParams(mParentLayoutParam);

            // Builds the empty panel first, so it sits above the RecyclerView inside
            // mParentLayout.
            noRecordLayout(context, mCustomParentLayout);

            //RecyclerView
            rv_custom_list = new RecyclerView(context);
            rv_custom_list.setLayoutParams(mParentLayoutParam);

            ll_swipe_layout = new LinearLayout(context);
            ll_swipe_layout.setLayoutParams(mParentLayoutParam);
            ll_swipe_layout.setOrientation(LinearLayout.VERTICAL);

            // Plain mode: mParentLayout holds the empty panel and then the list, nested in
            // mCustomParentLayout, which is added to this view.
            if (mSwipeRefreshLayout == 0) {
                mParentLayout.addView(rv_custom_list);
                mCustomParentLayout.addView(mParentLayout);
                addView(mCustomParentLayout);
            } else {
                // Attaches the inflated layout directly to this view. The RecyclerView and refresh
                // layout are taken from it, replacing the RecyclerView created above.
                View view = inflater.inflate(R.layout.swipe_refresh_layout, this, true);
                noRecordLayoutSwipe(context, view);

                rv_custom_list = view.findViewById(R.id.rv_custom_list);
                rv_custom_list.setLayoutParams(mParentLayoutParam);

                cs_refresh_list = view.findViewById(R.id.cs_refresh_list);
                cs_refresh_list.setLayoutParams(mParentLayoutParam);
                if (swipeRefreshColor != 0) {
                    // setColorSchemeResources takes colors that the spinner cycles through, so
                    // passing one color five times gives a single-color spinner.
                    cs_refresh_list.setColorSchemeResources(swipeRefreshColor, swipeRefreshColor, swipeRefreshColor, swipeRefreshColor, swipeRefreshColor);
                }

                cs_refresh_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // swipeRefreshCallBack must be set before the first swipe. The spinner
                        // keeps spinning after this listener returns; the host stops it through
                        // onEnableSwipeRefresh.
                        swipeRefreshCallBack.onSwipeToRefresh();
                        // Assumes an adapter is set by the time the user swipes.
                        rv_custom_list.getAdapter().notifyDataSetChanged();
                        if (resetOnSwipeRefresh) {
                            recyclerViewReset();
                        }
                    }
                });

                addView(mCustomParentLayout);
            }

            // Runs last so the layout manager, dividers and scroll listener attach to the final
            // RecyclerView, which in swipe mode is the inflated one.
            recyclerViewLayoutManager(context, layoutType, showItemDivider, customItemDivider, gridSpanCount);
        }
    }

    /**
     * Usable only when a swipe layout was configured, because cs_refresh_list is assigned only in
     * that branch of init.
     */
    public void onEnableSwipeRefresh(boolean refreshing, boolean enabled) {
        cs_refresh_list.setRefreshing(refreshing);
        cs_refresh_list.setEnabled(enabled);
    }

    /**
     * Passing null detaches the current adapter and leaves the visibility of the list and empty
     * panel unchanged.
     */
    public void setAdapter(RecyclerView.Adapter adapterName) {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        rv_custom_list.setAdapter(adapterName);
        observedAdapter = adapterName;
        if (adapterName != null) {
            // The observer is moved from the previously set adapter to this one, so it is
            // registered at most once.
            adapterName.registerAdapterDataObserver(emptyObserver);
        }
        // Syncs visibility immediately, since registering fires nothing until the adapter next
        // notifies.
        emptyObserver.onChanged();
    }

    /**
     * Only replaces the field. The given layout is not added to the hierarchy, and emptyObserver
     * toggles whichever panel the field holds when it fires.
     */
    public void setEmptyView(LinearLayout linearLayout) {
        this.ll_no_record = linearLayout;
    }

    public void setLazyLoadingCallBack(LazyLoadingCallBack callBack) {
        this.lazyLoadingCallBack = callBack;
    }

    public void setNoRecordActionCallBack(NoRecordActionCallBack callBack) {
        this.noRecordActionCallBack = callBack;
    }

    /**
     * Re-applies the image drawable read from the attributes, if one was given.
     */
    public void setNoRecordImage(int drawable) {
        if (noRecordImage != null) {
            iv_No_Record.setBackground(noRecordImage);
        }
    }

    /**
     * Updates only the title. A null title is stored but leaves the old text on screen.
     */
    public void setNoRecordMessages(String noRecordTitle) {
        this.noRecordTitle = noRecordTitle;
        if (noRecordTitle != null) {
            tv_No_Record_Title.setText(noRecordTitle);
        }
    }

    public void setSwipeRefreshCallBack(SwipeRefreshCallBack callBack) {
        this.swipeRefreshCallBack = callBack;
    }

    /**
     * Receives the page number to load next, one above the page the scroll listener just reached.
     */
    public interface LazyLoadingCallBack {
        void lazyLoading(int currentPage);
    }

    /**
     * Called on each swipe refresh, before the adapter is told to redraw.
     */
    public interface SwipeRefreshCallBack {
        void onSwipeToRefresh();
    }

    /**
     * Called when the empty panel's button is tapped.
     */
    public interface NoRecordActionCallBack {
        void onRequest();
    }
}
