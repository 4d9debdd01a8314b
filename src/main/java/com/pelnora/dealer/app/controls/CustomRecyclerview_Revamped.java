/*
 * Wraps a RecyclerView in a FrameLayout that builds itself from XML attributes. When attributes
 * are supplied, init reads them, inflates an optional empty-state layout, stacks it over the list
 * (inside a SwipeRefreshLayout when requested), and installs a linear or grid layout manager with
 * an optional divider and paging listener. The caller then supplies an adapter through setAdapter.
 * Its registered observer swaps visibility between the list and the empty-state view. Paging and
 * refresh events reach the caller through the callback interfaces. The empty-state helpers work on
 * a breadth-first list of that layout's views, captured once during init.
 */
package com.pelnora.dealer.app.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CustomRecyclerview_Revamped extends FrameLayout {


    private Context context;
    /**
     * Read from attributes in init before the layout manager is chosen; changing it later has no
     * effect because the paging listener is attached only during init.
     */
    boolean lazyLoadingEnabled;
    boolean showDivider;

    /**
     * Page size and total record count drive the paging check in the scroll listener; init gives
     * defaults of 10 and 100 when attributes are supplied, and the setters can update them later.
     */
    private int mPerPageCount = 0;
    private int mTotalPageRecords = 0;
    /**
     * Color resource id for the refresh indicator; 0 keeps the SwipeRefreshLayout's default
     * colors.
     */
    private int swipeRefreshColor = 0;

    /**
     * Inflated empty-state view, or null when no layout attribute was given; the observer and init
     * check for null before touching it.
     */
    private View mNoRecordView = null;
    private RecyclerView rvCustomList;
    private LazyLoadingCallBack lazyLoadingCallBack;
    private RecyclerOnScrollListener mRecycScollListener;
    private INoRecordsCallbacks iNoRecordsCallback;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshCallBack swipeRefreshCallBack;
    /**
     * Breadth-first list of the empty-state view and its descendants, root first, built once in
     * init; when no empty-state view exists it holds a single null entry, which the instanceof
     * checks skip.
     */
    private ArrayList<View> noRecordLayoutChilds;
    private NoRecordActionCallBack noRecordActionCallBack;
    /**
     * Adapter the empty observer is currently registered on, kept so setAdapter can unregister it
     * before switching.
     */
    private RecyclerView.Adapter observedAdapter;

    public interface NoRecordActionCallBack {
        public void onRecordButtonClicked();
    }

    public interface SwipeRefreshCallBack {
        public void onSwipeToRefresh();
    }

    public interface INoRecordsCallbacks {
        void noRecordLayoutShow(boolean show);
    }

    public void setNoRecordsCallback(INoRecordsCallbacks iNoRecordsCallbacks) {
        this.iNoRecordsCallback = iNoRecordsCallbacks;
    }

    public void setNoRecordActionCallBack(NoRecordActionCallBack callBack) {
        this.noRecordActionCallBack = callBack;
    }

    public void setSwipeRefreshCallBack(SwipeRefreshCallBack swipeRefreshCallBack) {
        this.swipeRefreshCallBack = swipeRefreshCallBack;
    }

    public interface LazyLoadingCallBack {
        public void lazyLoading(int nextPage);
    }

    /**
     * Toggles between the list and the empty-state view from the adapter's item count and reports
     * the choice to the no-records callback. Only onChanged is overridden, so the state updates on
     * notifyDataSetChanged and on the direct call from setAdapter, not on the ranged notify
     * methods, whose default implementations do nothing.
     */
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {


        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = getRecyclerViewOf(
                    CustomRecyclerview_Revamped.this).getAdapter();
            // With no adapter the current visibility is left as it is.
            if (adapter != null) {
                if (adapter.getItemCount() == 0) {
                    getRecyclerViewOf(CustomRecyclerview_Revamped.this)
                            .setVisibility(View.GONE);

                    if (getNoRecordView(CustomRecyclerview_Revamped.this) != null)
                        getNoRecordView(CustomRecyclerview_Revamped.this)
                                .setVisibility(View.VISIBLE);

                    if (getNoRecordsCallback(CustomRecyclerview_Revamped.this) != null) {
                        getNoRecordsCallback(CustomRecyclerview_Revamped.this)
                                .noRecordLayoutShow(true);
                    }

                } else {
                    getRecyclerViewOf(CustomRecyclerview_Revamped.this)
                            .setVisibility(View.VISIBLE);

                    if (getNoRecordView(CustomRecyclerview_Revamped.this) != null)
                        getNoRecordView(CustomRecyclerview_Revamped.this)
                                .setVisibility(View.GONE);

                    if (getNoRecordsCallback(CustomRecyclerview_Revamped.this) != null) {
                        getNoRecordsCallback(CustomRecyclerview_Revamped.this)
                                .noRecordLayoutShow(false);
                    }
                }
            }
        }
    };

    public CustomRecyclerview_Revamped(Context context) {
        this(context, null);
    }

    public CustomRecyclerview_Revamped(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerview_Revamped(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Uses the context field, so init must assign it before calling this.
     */
    private RecyclerView createRecyclerView() {
        rvCustomList = new RecyclerView(context);
        return rvCustomList;
    }

    /**
     * swipeRefreshColor must already be read from attributes, which init does before calling this;
     * the same color fills all five slots, so the indicator shows one color.
     */
    private SwipeRefreshLayout createSwipeRefreshLayout() {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        //setting Refresh Color
        if (swipeRefreshColor != 0)
            swipeRefreshLayout.setColorSchemeResources(swipeRefreshColor, swipeRefreshColor,
                    swipeRefreshColor, swipeRefreshColor, swipeRefreshColor);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Keeps the spinner showing and disables further pulls until the caller calls
            // onEnableSwipeRefresh again after loading; with no callback set, each pull throws.
            onEnableSwipeRefresh(true, false);
            if (swipeRefreshCallBack != null)
                swipeRefreshCallBack.onSwipeToRefresh();
            else
                throw new IllegalArgumentException("Swipe refresh callback not set");

        });
        return swipeRefreshLayout;
    }

    /**
     * Static accessors that the anonymous observer and scroll listener use to read this instance's
     * fields.
     */
    static RecyclerView getRecyclerViewOf(CustomRecyclerview_Revamped customRecyclerview) {
        return customRecyclerview.rvCustomList;
    }

    static View getNoRecordView(CustomRecyclerview_Revamped customRecyclerview) {
        return customRecyclerview.mNoRecordView;
    }

    static LazyLoadingCallBack getLazyLoadingCallBack(CustomRecyclerview_Revamped customRecyclerview) {
        return customRecyclerview.lazyLoadingCallBack;
    }

    static int getPerPageCount(CustomRecyclerview_Revamped customRecyclerview) {
        return customRecyclerview.mPerPageCount;
    }

    static int getTotalPageRecords(CustomRecyclerview_Revamped customRecyclerview) {
        return customRecyclerview.mTotalPageRecords;
    }

    static INoRecordsCallbacks getNoRecordsCallback(CustomRecyclerview_Revamped customRecyclerview) {
        return customRecyclerview.iNoRecordsCallback;
    }


    /**
     * LazyLoading for all types of layout directions
     *
     * @param ll -- LinearLayoutManager
     */
    private void onLinearLayoutLazyLoading(LinearLayoutManager ll) {
        // The field keeps only the newest listener, so recyclerViewReset reaches only the last one
        // created.
        mRecycScollListener = new RecyclerOnScrollListener(ll) {

            @Override
            public void onLoadMoreData(int currentPage) {
                // Requests the next page only while loaded records fall short of the total: with
                // 10 per page and 35 records, page 3 gives 30 < 35 and asks for page 4, while page
                // 4 gives 40 and stops. The lazy loading callback must be set before this fires,
                // as it is called without a null check.
                if ((getPerPageCount(CustomRecyclerview_Revamped.this) * currentPage) < getTotalPageRecords(CustomRecyclerview_Revamped.this)) {
                    getLazyLoadingCallBack(CustomRecyclerview_Revamped.this).lazyLoading(currentPage + 1);
                }
            }

            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled() {
            }

        };
        rvCustomList.addOnScrollListener(mRecycScollListener);
    }

    public void setLazyLoadingCallBack(LazyLoadingCallBack lazyLoadingCallBacks) {
        this.lazyLoadingCallBack = lazyLoadingCallBacks;
    }

    //call when list contents set create custom list on no data
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering from the previous adapter first stops a replaced adapter from keeping this
        // observer. The final onChanged call syncs the empty-state visibility at once, since
        // registering does not fire it.
        if (observedAdapter != null)
            observedAdapter.unregisterAdapterDataObserver(this.emptyObserver);
        observedAdapter = adapter;
        rvCustomList.setAdapter(adapter);
        if (adapter != null)
            adapter.registerAdapterDataObserver(this.emptyObserver);
        emptyObserver.onChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return rvCustomList.getAdapter();
    }

    /**
     * Paging bounds set here take effect on the next load-more check.
     */
    public void setmPerPageCount(int pageCount) {
        this.mPerPageCount = pageCount;
    }

    public void setmTotalPageRecords(int totalRecords) {
        this.mTotalPageRecords = totalRecords;
    }

    public void smoothScrollToPosition(int position) {
        if (rvCustomList != null)
            rvCustomList.smoothScrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        if (rvCustomList != null)
            rvCustomList.scrollToPosition(position);
    }

    public void setNoRecordMessages(@SuppressWarnings("unused") String[] messages) {

        //set no record message
        List<TextView> noRecordTextViews = new ArrayList<>();

        // Collects TextViews in breadth-first order; Button is a TextView subclass, so buttons in
        // the empty-state layout also take messages by position.
        for (View v : noRecordLayoutChilds) {
            if (v instanceof TextView)
                noRecordTextViews.add((TextView) v);
        }
        // The i-th TextView gets messages[i]; extra TextViews keep their text and extra messages
        // are ignored, so for views [title, body] and messages {"A"} only title changes.
        for (int i = 0; i < noRecordTextViews.size(); i++) {
            TextView tv = noRecordTextViews.get(i);
            if (i < messages.length) {
                tv.setText(messages[i]);
            }
        }
    }


    public void setNoRecordMessages(@SuppressWarnings("unused") String[] messages, int textColor) {

        //set no record message
        List<TextView> noRecordTextViews = new ArrayList<>();

        for (View v : noRecordLayoutChilds) {
            if (v instanceof TextView)
                noRecordTextViews.add((TextView) v);
        }
        // Unlike the one-argument version, the color goes to every collected TextView, including
        // those left without a message.
        for (int i = 0; i < noRecordTextViews.size(); i++) {
            TextView tv = noRecordTextViews.get(i);
            tv.setTextColor(textColor);
            if (i < messages.length) {
                tv.setText(messages[i]);
            }
        }
    }

    /**
     * Delegates to the scroll listener's resetValue; does nothing when lazy loading was never
     * enabled.
     */
    public void recyclerViewReset() {
        if (mRecycScollListener != null)
            mRecycScollListener.resetValue();
    }

    /**
     * Orientation 1 and 2 give vertical and horizontal linear lists, and 3 and 4 give vertical and
     * horizontal grids of spanCount columns or rows. Any other value leaves the RecyclerView
     * without a layout manager. Each branch adds the divider when requested and attaches paging
     * when lazy loading is on.
     */
    private void recyclerViewLayoutManager(Context context, int orientation, boolean isDividerNeed, Drawable dividerDrawble, int spanCount) {
        LinearLayoutManager ll;
        DividerItemDecoration divider;
        switch (orientation) {

            case 1://for vertical listing;
                // The orientation argument 1 is LinearLayoutManager.VERTICAL; the 0 in the
                // horizontal branch is HORIZONTAL.
                ll = new LinearLayoutManager(context, 1, false);
                rvCustomList.setLayoutManager(ll);
                divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                // The decoration is added before its drawable is set; the RecyclerView holds the
                // same object and draws it later, so the drawable still applies.
                if (isDividerNeed)
                    rvCustomList.addItemDecoration(divider);
                //setDrawable Code

                if (dividerDrawble != null)
                    divider.setDrawable(dividerDrawble);

                if (lazyLoadingEnabled) {
                    onLinearLayoutLazyLoading(ll);
                }
                break;
            case 2://for horizontal listing;
                ll = new LinearLayoutManager(context, 0, false);
                rvCustomList.setLayoutManager(ll);
                divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                if (isDividerNeed)
                    rvCustomList.addItemDecoration(divider);
                if (dividerDrawble != null)
                    divider.setDrawable(dividerDrawble);
                if (lazyLoadingEnabled) {
                    onLinearLayoutLazyLoading(ll);
                }
                break;

            case 3://for grid;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount,
                        1, false
                );
                rvCustomList.setLayoutManager(gridLayoutManager);
                divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                if (isDividerNeed)
                    rvCustomList.addItemDecoration(divider);
                if (dividerDrawble != null)
                    divider.setDrawable(dividerDrawble);
                // GridLayoutManager extends LinearLayoutManager, so the same paging listener
                // serves grids.
                if (lazyLoadingEnabled)
                    onLinearLayoutLazyLoading(gridLayoutManager);
                break;
            case 4://for gridHorizontal;
                gridLayoutManager = new GridLayoutManager(context, spanCount,
                        0, false
                );
                rvCustomList.setLayoutManager(gridLayoutManager);
                divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
                if (isDividerNeed)
                    rvCustomList.addItemDecoration(divider);
                if (dividerDrawble != null)
                    divider.setDrawable(dividerDrawble);
                if (lazyLoadingEnabled)
                    onLinearLayoutLazyLoading(gridLayoutManager);
                break;
        }
    }


    public RecyclerView getRecyclerView() {
        return rvCustomList;
    }

    public RecyclerView getRvCustomList() {
        return rvCustomList;
    }


    /**
     * All the building below runs only when attributes are supplied, so a view made with the
     * one-argument constructor gets no RecyclerView. Getter indices are positions in the
     * CustomRecyclerview styleable. The defaults are vertical orientation, span 2, 10 per page,
     * 100 total, and no divider, paging or refresh.
     */
    public void init(Context mContext, AttributeSet attrs) {
        this.context = mContext;
        if (attrs != null) {
            TypedArray arr = mContext
                    .obtainStyledAttributes(attrs, R.styleable.CustomRecyclerview, 0, 0);
            ;
            int orientation = arr.getInteger(2, 1);
            showDivider = arr.getBoolean(0, false);
            Drawable divider = arr.getDrawable(1);
            int spanCount = arr.getInteger(12, 2);
            mPerPageCount = arr.getInteger(4, 10);
            mTotalPageRecords = arr.getInteger(5, 100);
            lazyLoadingEnabled = arr.getBoolean(3, false);
            swipeRefreshColor = arr.getResourceId(13, 0);
            int no_record_Id = arr.getResourceId(9, 0);
            boolean needSwipeRefresh = arr.getBoolean(14, false);
            // Recycled once every value is read; the array must not be used afterwards.
            arr.recycle();

            FrameLayout.LayoutParams lP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            if (no_record_Id != 0) {
                LayoutInflater layoutInflater =
                        (LayoutInflater) mContext
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null root drops the layout root's XML layout params, so the
                // centered WRAP_CONTENT params are set explicitly.
                mNoRecordView = layoutInflater.inflate(no_record_Id, null);//create View with all no record layout content
                mNoRecordView.setLayoutParams(lP);
            }
            //add all view
            RecyclerView rvPopular = createRecyclerView();

            // Without refresh, the list and the empty-state view sit in this FrameLayout, with the
            // empty view added last so it draws on top. With refresh, both go into an inner
            // FrameLayout because SwipeRefreshLayout uses a single child as its scroll target.
            if (!needSwipeRefresh) {
                addView(rvPopular);
                if (mNoRecordView != null)
                    addView(mNoRecordView);
            } else {
                swipeRefreshLayout = createSwipeRefreshLayout();
                FrameLayout frameLayout = new FrameLayout(mContext);
                frameLayout.addView(rvPopular);
                if (mNoRecordView != null)
                    frameLayout.addView(mNoRecordView);
                swipeRefreshLayout.addView(frameLayout);
                addView(swipeRefreshLayout);
            }
            if (mNoRecordView != null) {
                FrameLayout.LayoutParams frameLayoutParams = (LayoutParams) mNoRecordView.getLayoutParams();
                frameLayoutParams.gravity = Gravity.CENTER;
                requestLayout();
            }
            // Captured after inflation so the empty-state helpers can find text, image and button
            // views without ids.
            noRecordLayoutChilds = getAllChildrenBFS(mNoRecordView);
            // Runs last because it needs rvCustomList and lazyLoadingEnabled set above.
            recyclerViewLayoutManager(mContext, orientation, showDivider, divider, spanCount);
        }
    }

    /**
     * Requires the refresh wrapper, which exists only when the refresh attribute was true.
     */
    public void onEnableSwipeRefresh(boolean onRefresh, boolean isEnable) {
        swipeRefreshLayout.setRefreshing(onRefresh);
        swipeRefreshLayout.setEnabled(isEnable);
    }

    public void setCurrentPage(int currentPage) {
    }

    /**
     * Loads only into the first ImageView in breadth-first order, using the stored context for
     * Glide; the break stops after that one.
     */
    public void setNoRecordImage(String url) {
        for (View view : noRecordLayoutChilds) {
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Glide.with(context).load(url).into(imageView);

                break;
            }
        }
    }

    public void setNoRecordImage(int drawable) {
        for (View view : noRecordLayoutChilds) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(drawable);
                break;
            }
        }
    }

    public void removeNoRecordImage() {
        for (View view : noRecordLayoutChilds) {
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
                break;
            }
        }
    }


    /**
     * Unlike the image helpers this loop has no break, so every Button in the empty-state layout
     * is shown, relabelled and wired to the same callback.
     */
    public void setNoRecordButton(String name) {
        for (View view : noRecordLayoutChilds) {
            if (view instanceof Button) {
                view.setVisibility(VISIBLE);
                ((Button) view).setText(name);
                view.setOnClickListener(view1 -> {
                    if (noRecordActionCallBack != null)
                        noRecordActionCallBack.onRecordButtonClicked();
                });
            }
        }

    }

    /**
     * Requires an adapter; notifyDataSetChanged also runs the empty observer.
     */
    public void refreshList() {
        rvCustomList.getAdapter().notifyDataSetChanged();
    }

    public void updateNestedScrollingEnabled(boolean flag) {
        rvCustomList.setNestedScrollingEnabled(flag);
    }


    /**
     * Breadth-first walk: the queue starts with the root, and each removed view is recorded and
     * its children appended, so the result lists the root, then its children, then grandchildren.
     * For a root holding an ImageView and a LinearLayout with two TextViews, the order is root,
     * ImageView, LinearLayout, TextView, TextView.
     */
    private ArrayList<View> getAllChildrenBFS(View v) {
        ArrayList<View> visited = new ArrayList<View>();
        ArrayList<View> unvisited = new ArrayList<View>();
        unvisited.add(v);

        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            visited.add(child);
            if (!(child instanceof ViewGroup)) continue;
            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) unvisited.add(group.getChildAt(i));
        }

        return visited;
    }

    /**
     * Refreshes the list (showing the no record view when it is empty) and resets lazy loading.
     */

    @SuppressLint("NotifyDataSetChanged")
    public void resetNRefreshList() {
        if (rvCustomList != null) {
            // requireNonNull throws a NullPointerException when no adapter is set; otherwise the
            // notify also updates the empty-state view before paging restarts.
            Objects.requireNonNull(rvCustomList.getAdapter()).notifyDataSetChanged();
            recyclerViewReset();
        }
    }

}
