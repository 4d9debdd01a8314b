/*
 * A vertical LinearLayout that wraps a RecyclerView together with a built-in no-record panel, an
 * optional SwipeRefreshLayout and optional paged lazy loading, all configured from XML attributes.
 * The constructor reads the attributes, builds either a plain list container or inflates a
 * swipe-refresh layout, and then picks a layout manager and divider by layoutType. Callers hand
 * over an adapter through setAdapter, whose data observer swaps the list and the no-record panel
 * as the item count moves to and from zero. Callbacks for the next page, pull-to-refresh and the
 * no-record action are set afterwards and are read only when those events fire.
 */
package com.selvifen.controlsmodule.customrecycler

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.selvifen.controlsmodule.R

class CustomRecyclerView : LinearLayout {

    /**
     * Selects the layout manager in recyclerViewLayoutManager: 1 vertical list, 2 horizontal list,
     * 3 vertical grid, 4 horizontal grid; any other value leaves the list without a layout manager
     * or lazy loading.
     */
    private var layoutType = 1
    private var addItemDecoration = false
    private var customItemDivider: Drawable? = null
    private var gridSpanCount = 2
    private var isLazyLoadingEnabled = false
    private var loading = false
    /**
     * Page size, used with mTotalPageRecords to decide whether another page is requested; both are
     * internal, so other code in the module may change them after inflation and the next scroll
     * check uses the new values.
     */
    internal var mPerPageCount = 10
    /**
     * Total number of records available; paging stops once page size times the current page
     * reaches it.
     */
    internal var mTotalPageRecords = 100
    /**
     * Holds a color resource id, not a color value; 0 keeps the refresh spinner's default colors.
     */
    private var swipeRefreshColor = 0
    private var noRecordImage: Drawable? = null
    private var noRecordTitle: String? = null
    private var noRecordSubTitle: String? = null
    private var noRecordButtonText: String? = null
    private var noRecordButtonBackground: Drawable? = null
    private lateinit var mParentLayoutParam: LinearLayout.LayoutParams
    private lateinit var mParentLayout: LinearLayout
    private lateinit var mCustomParentLayout: LinearLayout
    private lateinit var mRecycScollListener: RecyclerOnScrollListener
    private lateinit var layoutParams: LinearLayout.LayoutParams
    private lateinit var newLayoutParams: LinearLayout.LayoutParams
    private lateinit var noRecordParams: LinearLayout.LayoutParams
    private lateinit var imageViewParam: LinearLayout.LayoutParams
    /**
     * Only tested for zero or non-zero: any non-zero resource id turns on the swipe-refresh path,
     * which always inflates R.layout.custom_swipe_refresh_layout.
     */
    private var mSwipeRefreshLayout = 0
    private lateinit var llSwipeLayout: LinearLayout
    private lateinit var csRefreshList: SwipeRefreshLayout

    /**
     * The panel shown while the adapter is empty; emptyObserver dereferences it with !!, so it
     * must be non-null once an adapter is set.
     */
    private var llNoRecord: LinearLayout? = null
    private var ivNoRecord: AppCompatImageView? = null
    private var tvNoRecordTitle: AppCompatTextView? = null
    private var tvNoRecordSubtitle: AppCompatTextView? = null
    private var btnNoRecord: AppCompatTextView? = null

    /**
     * Created in init, but on the swipe-refresh path it is replaced by the list from the inflated
     * layout.
     */
    internal lateinit var rvCustomList: RecyclerView

    private var lazyLoadingCallBack: LazyLoadingCallBack? = null
    private var swipeRefreshCallBack: SwipeRefreshCallBack? = null
    private var noRecordActionCallBack: NoRecordActionCallBack? = null

    interface LazyLoadingCallBack {
        fun lazyLoading(currentPage: Int)
    }

    interface SwipeRefreshCallBack {
        fun onSwipeToRefresh()
    }

    /**
     * Invoked when the no-record action text is tapped.
     */
    interface NoRecordActionCallBack {
        fun onRequest()
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Runs after all property initializers, so emptyObserver already exists, while the
        // no-record image and texts are still null at this point.
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val recyclerArr = context.obtainStyledAttributes(attrs, R.styleable.CustomRecyclerView, 0, 0)
        layoutType = recyclerArr.getInteger(R.styleable.CustomRecyclerView_layoutType, 1)
        addItemDecoration = recyclerArr.getBoolean(R.styleable.CustomRecyclerView_addItemDecoration, false)
        customItemDivider = recyclerArr.getDrawable(R.styleable.CustomRecyclerView_customItemDivider)
        gridSpanCount = recyclerArr.getInteger(R.styleable.CustomRecyclerView_spanCountColumns, 2)
        mPerPageCount = recyclerArr.getInteger(R.styleable.CustomRecyclerView_lazyLoadingPageCount, 10)
        mTotalPageRecords = recyclerArr.getInteger(R.styleable.CustomRecyclerView_lazyLoadingTotalParam, 100)
        isLazyLoadingEnabled = recyclerArr.getBoolean(R.styleable.CustomRecyclerView_lazyLoading, false)
        swipeRefreshColor = recyclerArr.getResourceId(R.styleable.CustomRecyclerView_swipeRefreshColor, 0)
        recyclerArr.getResourceId(R.styleable.CustomRecyclerView_noRecordLayout, 0)
        recyclerArr.getBoolean(R.styleable.CustomRecyclerView_swipeRefreshEnabled, false)
        mSwipeRefreshLayout = recyclerArr.getResourceId(R.styleable.CustomRecyclerView_swipeRefreshLayout, 0)
        recyclerArr.recycle()
        orientation = VERTICAL
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This one params object (match width, wrap height) is shared by the containers, the list
        // and the swipe layout below, so mutating it later changes all of them.
        mParentLayoutParam = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noRecordParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noRecordParams.setMargins(10, 20, 10, 20)
        // The image height is a fixed 400 pixels; LayoutParams sizes and margins are raw pixels,
        // not dp.
        imageViewParam = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 400)
        imageViewParam.setMargins(10, 20, 10, 20)
        newLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        newLayoutParams.setMargins(10, 20, 10, 20)

        mCustomParentLayout = LinearLayout(context)
        mCustomParentLayout.orientation = VERTICAL
        mCustomParentLayout.layoutParams = mParentLayoutParam

        mParentLayout = LinearLayout(context)
        mParentLayout.orientation = VERTICAL
        mParentLayout.layoutParams = mParentLayoutParam

        // Replaces mParentLayout with a fresh layout that already holds the hidden no-record
        // panel, so the panel sits above the list added to it next.
        noRecordLayout(context)

        rvCustomList = RecyclerView(context)
        rvCustomList.layoutParams = mParentLayoutParam

        llSwipeLayout = LinearLayout(context)
        llSwipeLayout.layoutParams = mParentLayoutParam
        llSwipeLayout.orientation = VERTICAL

        if (mSwipeRefreshLayout == 0) {
            // The list goes after the panel in the same vertical layout; emptyObserver keeps only
            // one of the two visible.
            mParentLayout.addView(rvCustomList)
            mCustomParentLayout.addView(mParentLayout)
            addView(mCustomParentLayout)
        } else {
            // The swipe layout supplies its own list and no-record container
            val view =
                inflater.inflate(R.layout.custom_swipe_refresh_layout, this, true)
            // Inflating with attachToRoot true returns this widget itself, so the lookups below
            // search the whole widget for the ids of the inflated layout.
            noRecordLayoutSwipe(context, view)
            // The list created earlier is dropped here; the inflated one is the list used from now
            // on.
            rvCustomList = view.findViewById(R.id.rv_custom_list)
            rvCustomList.layoutParams = mParentLayoutParam

            csRefreshList = view.findViewById(R.id.cs_refresh_list)
            csRefreshList.layoutParams = mParentLayoutParam
            if (swipeRefreshColor != 0) {
                // The same color fills every slot, so the spinner shows a single color.
                csRefreshList.setColorSchemeResources(
                    swipeRefreshColor,
                    (swipeRefreshColor),
                    (swipeRefreshColor),
                    (swipeRefreshColor),
                    (swipeRefreshColor)
                )
            }

            // The list is reset only when a lazy-loading scroll listener exists, so the page count
            // restarts only in that state.
            csRefreshList.setOnRefreshListener {
                swipeRefreshCallBack?.onSwipeToRefresh()
                rvCustomList.adapter?.notifyDataSetChanged()
                if (::mRecycScollListener.isInitialized) recyclerViewReset()
            }
            // Only the empty outer container is added on this path; the list and the panel already
            // live in the inflated layout.
            addView(mCustomParentLayout)
        }

        // Runs on both paths after rvCustomList is final, so the layout manager and scroll
        // listener attach to the list actually on screen.
        recyclerViewLayoutManager(
            context, layoutType, addItemDecoration, customItemDivider,gridSpanCount
        )
    }

    private fun noRecordLayout(context: Context) {
        mParentLayout = LinearLayout(context)
        customNoRecordDataView(context)
    }

    /**
     * Builds the panel into the ll_no_record container of the inflated swipe layout rather than a
     * new standalone layout.
     */
    private fun noRecordLayoutSwipe(context: Context, view: View) {
        mParentLayout = view.findViewById(R.id.ll_no_record)
        customNoRecordDataView(context)
    }

    /**
     * Builds the no-record panel (image, title, subtitle, action) and adds it to whatever
     * mParentLayout points to at call time, so callers set mParentLayout first. Each child is
     * hidden when its stored value is null; since this runs during construction, all four start
     * hidden. In this class noRecordSubTitle and noRecordButtonText are never assigned, so those
     * two stay hidden.
     */
    private fun customNoRecordDataView(context: Context) {
        mParentLayout.orientation = VERTICAL
        mParentLayout.layoutParams = mParentLayoutParam

        llNoRecord = LinearLayout(context)
        llNoRecord!!.layoutParams = layoutParams
        llNoRecord!!.orientation = VERTICAL
        llNoRecord!!.gravity = Gravity.CENTER
        // Starts hidden; emptyObserver shows it only when the adapter has no items.
        llNoRecord!!.visibility = GONE

        ivNoRecord = AppCompatImageView(context)
        ivNoRecord!!.layoutParams = imageViewParam

        if (noRecordImage != null) ivNoRecord!!.background =
            noRecordImage else ivNoRecord!!.visibility = GONE
        mParentLayout.addView(llNoRecord)

        tvNoRecordTitle = AppCompatTextView(context)
        tvNoRecordTitle!!.layoutParams = noRecordParams
        tvNoRecordTitle!!.gravity = Gravity.CENTER
        tvNoRecordTitle!!.setTextSize(COMPLEX_UNIT_SP, 12.0f)
        tvNoRecordTitle!!.setTextColor(Color.BLACK)

        if (noRecordTitle != null) tvNoRecordTitle!!.text =
            noRecordTitle else tvNoRecordTitle!!.visibility = GONE

        tvNoRecordSubtitle = AppCompatTextView(context)
        tvNoRecordSubtitle!!.layoutParams = noRecordParams
        tvNoRecordSubtitle!!.gravity = Gravity.CENTER
        tvNoRecordSubtitle!!.setTextSize(COMPLEX_UNIT_SP, 10.0f)
        tvNoRecordSubtitle!!.setTextColor(Color.GRAY)

        if (noRecordSubTitle != null) tvNoRecordSubtitle!!.text =
            noRecordSubTitle else tvNoRecordSubtitle!!.visibility = GONE

        btnNoRecord = AppCompatTextView(context)
        btnNoRecord!!.layoutParams = newLayoutParams
        btnNoRecord!!.gravity = Gravity.CENTER
        btnNoRecord!!.setTextColor(Color.WHITE)
        btnNoRecord!!.background = ContextCompat.getDrawable(context, R.drawable.button_bg)

        if (noRecordButtonText != null) btnNoRecord!!.text =
            noRecordButtonText else btnNoRecord!!.visibility = GONE

        // With no callback set, a tap does nothing.
        btnNoRecord!!.setOnClickListener {
            noRecordActionCallBack?.onRequest()
        }

        llNoRecord?.addView(ivNoRecord)
        llNoRecord?.addView(tvNoRecordTitle)
        llNoRecord?.addView(tvNoRecordSubtitle)
        llNoRecord?.addView(btnNoRecord)
    }

    /**
     * Stores the listener in mRecycScollListener before attaching it; recyclerViewReset and the
     * refresh handler reach the listener only through this field.
     */
    private fun onGridLayoutLazyLoading(gridLayoutManager: GridLayoutManager) {
        mRecycScollListener = object : RecyclerOnScrollListener(gridLayoutManager) {

            override fun onLoadMoreData(current_page: Int) {
                // Requests the next page only while the pages loaded so far cover fewer records
                // than the total: with 10 per page and 100 total, page 9 gives 90 < 100 and asks
                // for page 10, while page 10 gives 100 and stops.
                if (mPerPageCount * current_page < mTotalPageRecords) {
                    // Both !! dereferences throw if a load triggers before setLazyLoadingCallBack
                    // and setAdapter have been called.
                    lazyLoadingCallBack!!.lazyLoading(current_page + 1)
                    rvCustomList.adapter!!.notifyDataSetChanged()
                }
            }

            @SuppressLint("RestrictedApi")
            override fun onScrolled() {

            }
        }
        rvCustomList.addOnScrollListener(mRecycScollListener)
    }

    private fun onLinearLayoutLazyLoading(mLinearLayoutManager: LinearLayoutManager) {
        mRecycScollListener = object : RecyclerOnScrollListener(mLinearLayoutManager) {

            override fun onLoadMoreData(current_page: Int) {
                // Same page check as the grid listener; the two variants differ only in the layout
                // manager type passed to RecyclerOnScrollListener.
                if (mPerPageCount * current_page < mTotalPageRecords) {
                    lazyLoadingCallBack!!.lazyLoading(current_page + 1)
                    rvCustomList.adapter!!.notifyDataSetChanged()
                }
            }

            @SuppressLint("RestrictedApi")
            override fun onScrolled() {

            }
        }
        rvCustomList.addOnScrollListener(mRecycScollListener)
    }

    private fun recyclerViewLayoutManager(
        context: Context?,
        layoutType: Int,
        addItemDecoration: Boolean,
        customItemDivider: Drawable?,
        gridSpanCount: Int
    ) {
        // Each branch sets the layout manager, an optional divider and, when enabled, the
        // lazy-loading listener; grid branches use the grid variant so RecyclerOnScrollListener
        // receives a GridLayoutManager.
        when (layoutType) {
            1 -> {
                val mLinearLayoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
                rvCustomList.layoutManager = mLinearLayoutManager
                val dividerItemDecoration =
                    DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                if (addItemDecoration) {
                    rvCustomList.addItemDecoration(dividerItemDecoration)
                }
                // The custom drawable is set on the same decoration object after it was added, so
                // it still takes effect; without addItemDecoration it has no visible effect.
                if (customItemDivider != null) {
                    dividerItemDecoration.setDrawable(customItemDivider)
                }
                setEmptyView(llNoRecord)
                if (isLazyLoadingEnabled) {
                    onLinearLayoutLazyLoading(mLinearLayoutManager)
                }
            }
            2 -> {
                val mLinearLayoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                rvCustomList.layoutManager = mLinearLayoutManager
                val dividerItemDecoration =
                    DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
                if (addItemDecoration) {
                    rvCustomList.addItemDecoration(dividerItemDecoration)
                }
                if (customItemDivider != null) {
                    dividerItemDecoration.setDrawable(customItemDivider)
                }
                setEmptyView(llNoRecord)
                if (isLazyLoadingEnabled) {
                    onLinearLayoutLazyLoading(mLinearLayoutManager)
                }
            }
            3 -> {
                val mGridLayoutManager = GridLayoutManager(
                    context, gridSpanCount, LinearLayoutManager.VERTICAL, false
                )
                rvCustomList.layoutManager = mGridLayoutManager
                // For grids the divider follows the scroll axis only, because
                // DividerItemDecoration draws lines in one orientation.
                val dividerItemDecoration =
                    DividerItemDecoration(
                        context, LinearLayoutManager.VERTICAL
                    )
                if (addItemDecoration) {
                    rvCustomList.addItemDecoration(dividerItemDecoration)
                }
                if (customItemDivider != null) {
                    dividerItemDecoration.setDrawable(customItemDivider)
                }
                setEmptyView(llNoRecord)
                if (isLazyLoadingEnabled) {
                    onGridLayoutLazyLoading(mGridLayoutManager)
                }
            }
            4 -> {
                val mGridLayoutManager = GridLayoutManager(
                    context, gridSpanCount, LinearLayoutManager.HORIZONTAL, false
                )
                rvCustomList.layoutManager = mGridLayoutManager
                val dividerItemDecoration =
                    DividerItemDecoration(
                        context, LinearLayoutManager.HORIZONTAL
                    )
                if (addItemDecoration) {
                    rvCustomList.addItemDecoration(dividerItemDecoration)
                }
                if (customItemDivider != null) {
                    dividerItemDecoration.setDrawable(customItemDivider)
                }
                setEmptyView(llNoRecord)
                if (isLazyLoadingEnabled) {
                    onGridLayoutLazyLoading(mGridLayoutManager)
                }
            }
        }
    }

    // Shows the no-record view instead of the list while the adapter is empty
    private val emptyObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only onChanged is overridden, so the panel updates on notifyDataSetChanged and on the
        // direct call in setAdapter, but not on item-range notifications such as
        // notifyItemInserted, whose base implementations do nothing.
        override fun onChanged() {
            val adapter = rvCustomList.adapter
            // With no adapter attached, visibility is left as it was.
            if (adapter != null) {
                if (adapter.itemCount == 0) {
                    rvCustomList.visibility = GONE
                    llNoRecord!!.visibility = VISIBLE
                } else {
                    rvCustomList.visibility = VISIBLE
                    llNoRecord!!.visibility = GONE
                }
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when lazy loading was never enabled, since
     * mRecycScollListener is then unset.
     */
    private fun recyclerViewReset() {
        mRecycScollListener.resetValue()
    }

    /**
     * csRefreshList exists only when the swipeRefreshLayout attribute is non-zero; otherwise this
     * throws UninitializedPropertyAccessException. Passing isRefreshing false after a reload stops
     * the spinner.
     */
    fun onEnableSwipeRefresh(isRefreshing: Boolean, isEnabled: Boolean) {
        csRefreshList.isRefreshing = isRefreshing
        csRefreshList.isEnabled = isEnabled
    }

    /**
     * Detaches the observer from the previous adapter before swapping, so an old adapter can no
     * longer toggle the panel, then calls onChanged once so visibility matches the new item count
     * right away: an empty adapter hides the list and shows the panel immediately.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        rvCustomList.adapter?.unregisterAdapterDataObserver(emptyObserver)
        rvCustomList.adapter = adapter
        adapter?.registerAdapterDataObserver(emptyObserver)
        emptyObserver.onChanged()
    }

    /**
     * Replaces the panel that emptyObserver toggles; the new layout is not added to the view tree
     * here, so the caller must place it.
     */
    fun setEmptyView(emptyView: LinearLayout?) {
        llNoRecord = emptyView
    }

    /**
     * The callback receives current_page + 1 from the scroll listener, the number of the page to
     * load next.
     */
    fun setLazyLoadingCallBack(lazyLoadingCallBack: LazyLoadingCallBack) {
        this.lazyLoadingCallBack = lazyLoadingCallBack
    }

    fun setNoRecordActionCallBack(noRecordActionCallBack: NoRecordActionCallBack) {
        this.noRecordActionCallBack = noRecordActionCallBack
    }

    /**
     * The image is stored and, when the image view exists, shown as its background.
     */
    fun setNoRecordImage(drawableId: Int) {
        noRecordImage = ContextCompat.getDrawable(context, drawableId)
        if (ivNoRecord != null) {
            ivNoRecord!!.setBackground(noRecordImage)
            // Forces the image visible although it was hidden at construction; it still appears
            // only while the whole panel is visible.
            ivNoRecord!!.visibility = VISIBLE
        }
    }

    /**
     * The title is always stored, but the visible text changes only when the title view exists.
     */
    fun setNoRecordMessages(msg: String?) {
        noRecordTitle = msg
        if (tvNoRecordTitle != null) {
            tvNoRecordTitle!!.text = msg
            // A null message hides the title view again.
            tvNoRecordTitle!!.visibility = if (msg != null) VISIBLE else GONE
        }
    }

    /**
     * The callback is read only when a pull-to-refresh fires, so it may be set at any time after
     * construction.
     */
    fun setSwipeRefreshCallBack(swipeRefreshCallBack: SwipeRefreshCallBack) {
        this.swipeRefreshCallBack = swipeRefreshCallBack
    }
}
