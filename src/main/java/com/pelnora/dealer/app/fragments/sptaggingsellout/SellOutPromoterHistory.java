/*
 * Fragment that lists a user's sell-out history for one period at a time, with a text search and a
 * numbered page bar. Five period tabs sit over a pager of placeholder fragments. Picking a tab,
 * searching or first opening sends request 104 to "GetSellOutHistory", and its reply both fills
 * the list and rebuilds the page bar from the total count. Tapping a page number, or an arrow that
 * clicks one, sends request 110 to "GetMySellOutPromoterHistory", and that reply refills only the
 * list. saveInstanceData carries the last query's period and search, plus the selected page
 * position and number, between these paths.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.DetailsStockTaggingSpAdapter;
import com.pelnora.dealer.app.adapters.PaginationAdapter;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.SampleFragment;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellOutPromoterHistory extends Parent implements IResponseHandler, View.OnClickListener, PaginationAdapter.PaginationActionCallback {

    private View sellOutView;
    private CustomRecyclerview_Revamped rv_SellOutHistory;
    private DetailsStockTaggingSpAdapter detailsStockTaggingSpAdapter;
    /**
     * Rows of the current page; replaced with a new list on every parsed reply, never appended to.
     */
    private ArrayList<JSONObject> items_;
    private TabLayout tl_SellOutHistory = null;
    private ViewPager vp_SellOutHistory;
    private LinearLayout mainLyt;
    private TextView tv_search;
    private CustomEditText et_msisdn_icicd_productName;

    private ViewPagerAdapter adapter = null;
    /**
     * Tab titles shown in the tab strip; the period codes actually sent come from
     * Constants.periodTabVal, indexed by tab position.
     */
    public String[] periodTabValue;
    private ArrayList<String> monthTabs;
    private RecyclerView recyclerViewPagination;
    private TextView leftArrowPage, rightArrowPage;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private LinearLayoutManager HorizontalLayout;
    private PaginationAdapter paginationAdapter;
    private ArrayList<String> pageList;
    private ImageView imageViewRight, imageViewleft;
    private NestedScrollView nsvSellOutHistory;

    /**
     * Copy of the last 104 query with "page" (adapter position of the selected page button) and
     * "seletedPageNo" (its 1-based number) added; read by the arrow handlers and by getPage.
     */
    private JSONObject saveInstanceData;
    /**
     * Untrimmed length of the search field at the last search tap; 0 until the first search, which
     * turns off the hide-on-shorten check.
     */
    private int text = 0;
    /**
     * Period code used by a search tap, so a search stays within the selected tab's period; starts
     * at today ("td").
     */
    String currentPeriod = "td";

    public static SellOutPromoterHistory newInstance() {
        return new SellOutPromoterHistory();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sellOutView = inflater.inflate(R.layout.fragment_sell_out_promoter_history, container, false);
        hostActivity.onFragmentInteraction(2, getString(R.string.recent_activity), "", false, true);
        periodTabValue = new String[]{getString(R.string.td), getString(R.string.yd), getString(R.string.mtd), getString(R.string.pm), getString(R.string.ltd)};
        nsvSellOutHistory = sellOutView.findViewById(R.id.nsvSellOutHistory);
        tl_SellOutHistory = sellOutView.findViewById(R.id.tl_SellOutHistory);
        tv_search = sellOutView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        et_msisdn_icicd_productName = sellOutView.findViewById(R.id.et_msisdn_icicd_productName);
        // Once a search has run, deleting characters so the field is shorter than the searched
        // text hides the results. Example: search "98765" sets text to 5; deleting one character
        // gives length 4 < 5, so the list and observation card go away until the next search.
        et_msisdn_icicd_productName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                TraceUtils.logE("Checking char text", "" + text + " CharSequence " + charSequence.length());
                if (text != 0) {
                    if (charSequence.length() < text) {
                        sellOutView.findViewById(R.id.cv_observation).setVisibility(View.GONE);
                        rv_SellOutHistory.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tl_SellOutHistory.setTabMode(TabLayout.MODE_SCROLLABLE);

        mainLyt = sellOutView.findViewById(R.id.root_err_lyt);
        // First load: today's period, no search, page 1, as request 104 so the page bar gets built
        // from the reply.
        getMySellOutPromoterHistory(104, currentPeriod, "", 1);

        vp_SellOutHistory = sellOutView.findViewById(R.id.vp_SellOutHistory);
        vp_SellOutHistory.setOffscreenPageLimit(0);
        monthTabs = new ArrayList<>(Arrays.asList(periodTabValue));
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Each tab gets a SampleFragment page; the data itself is shown in this fragment's own
        // list, not inside the pager pages.
        for (int i = 0; i < monthTabs.size(); i++) {
            adapter.addFrag(new SampleFragment(), monthTabs.get(i));
        }
        vp_SellOutHistory.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Must run after setAdapter, because setupWithViewPager throws when the pager has no
        // adapter.
        setupWithViewPager(vp_SellOutHistory);
        AppAnalytic.getInstance(hostActivity).logScreenViewWithData(hostActivity, "SP Tagging SP Sell Out History Page", "", "", "", "", "", "SP Tagging SP Sell Out History Page", "", "", "");

        imageViewRight = sellOutView.findViewById(R.id.imageViewRight);
        imageViewRight.setOnClickListener(this);
        imageViewleft = sellOutView.findViewById(R.id.imageViewLeft);
        imageViewleft.setOnClickListener(this);
        leftArrowPage = sellOutView.findViewById(R.id.leftArrowPage);
        leftArrowPage.setOnClickListener(this);
        rightArrowPage = sellOutView.findViewById(R.id.rightArrowPage);
        rightArrowPage.setOnClickListener(this);

        rv_SellOutHistory = sellOutView.findViewById(R.id.rv_SellOutHistory);
        recyclerViewPagination = sellOutView.findViewById(R.id.recyclerViewPagination);

        recyclerViewLayoutManager = new LinearLayoutManager(hostActivity);
        recyclerViewPagination.setLayoutManager(recyclerViewLayoutManager);

        HorizontalLayout
                = new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPagination.setLayoutManager(HorizontalLayout);
        return sellOutView;
    }

    /**
     * Request 104 is a new query, so its reply rebuilds the page bar; 110 is a page change within
     * the same query, so the existing bar and selection are kept.
     */
    @Override
    public void onFinish(Object response, int requestId) {
        super.onFinish(response, requestId);
        if (requestId == 104) {
            parseSellOutPromoterHistory(response, true);
        } else if (requestId == 110) {
            parseSellOutPromoterHistory(response, false);
        }
    }

    @Override
    public void onFinish(Object response, int requestId, boolean isCachedData) {
        super.onFinish(response, requestId, isCachedData);
    }

    @Override
    public void onError(String message, int requestId, int errorMethod) {
        super.onError(message, requestId, errorMethod);
    }

    /**
     * Shared handler for both request ids. It first assumes data will be shown, then falls back to
     * the no-data view on an empty list or a non-zero status. Status "0" is success, and "904"
     * sends the user to login with the server's message. getPages tells whether the "count" field
     * should rebuild the page buttons. A JSONException is only logged, leaving whatever views were
     * set before the failure.
     */
    private void parseSellOutPromoterHistory(Object response, Boolean getPages) {
        items_ = new ArrayList<>();
        JSONArray jsonArray;
        mainLyt.setVisibility(View.GONE);
        sellOutView.findViewById(R.id.cv_observation).setVisibility(View.VISIBLE);
        rv_SellOutHistory.setVisibility(View.VISIBLE);
        try {
            JSONObject resultObject = new JSONObject(response.toString());
            if (resultObject.optString("status_code").equalsIgnoreCase("0")) {
                // Scrolls back to the top so a new page or period starts at its first row.
                nsvSellOutHistory.scrollTo(0, 0);
                if (getPages) {
                    // An empty "count" leaves the previous page bar in place.
                    if (resultObject.optString("count").length() > 0) {
                        int count = Integer.parseInt(resultObject.optString("count"));
                        setPageNo(count);
                    }
                }
                // A fresh adapter is made for each reply rather than updating the old one's data.
                jsonArray = resultObject.optJSONArray("list");

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        items_.add(jobj);
                    }
                    detailsStockTaggingSpAdapter = new DetailsStockTaggingSpAdapter(hostActivity, items_);
                    rv_SellOutHistory.setAdapter(detailsStockTaggingSpAdapter);
                    detailsStockTaggingSpAdapter.notifyDataSetChanged();
                } else {
                    mainLyt.setVisibility(View.VISIBLE);
                    // Uses the server's status_desc when present, else the generic no-data text.
                    hostActivity.showNoDataView(R.drawable.no_result_found,
                            !TextUtils.isEmpty(resultObject.optString("status_desc")) ? resultObject.optString("status_desc") : hostActivity.getString(R.string.no_data_available),
                            mainLyt);
                    sellOutView.findViewById(R.id.cv_observation).setVisibility(View.GONE);
                    rv_SellOutHistory.setVisibility(View.GONE);
                }
            } else if ("904".equalsIgnoreCase(resultObject.optString("status_code"))) {
                hostActivity.launchLoginActivity(resultObject.optString("status_desc"));
            } else {
                mainLyt.setVisibility(View.VISIBLE);
                hostActivity.showNoDataView(R.drawable.no_result_found,
                        !TextUtils.isEmpty(resultObject.optString("status_desc")) ? resultObject.optString("status_desc") : hostActivity.getString(R.string.no_data_available),
                        mainLyt);
                sellOutView.findViewById(R.id.cv_observation).setVisibility(View.GONE);
                rv_SellOutHistory.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // The trimmed text is sent while text records the untrimmed field length, so
                // trailing spaces raise the threshold used by onTextChanged.
                String searchText = et_msisdn_icicd_productName.getText().toString().trim();
                text = et_msisdn_icicd_productName.length();
                getMySellOutPromoterHistory(104, currentPeriod, searchText, 1);
                break;
            // Moves one page back by clicking the previous page button's view, which runs getPage
            // through the adapter callback. A saved "page" of 0 means the first button is
            // selected, so only the arrow is hidden.
            case R.id.leftArrowPage:
                showRightArrow(View.VISIBLE);
                if (Integer.parseInt(saveInstanceData.optString("page")) == 0) {
                    showLeftArrow(View.INVISIBLE);
                } else {
                    showLeftArrow(View.VISIBLE);
                    // Target is the adapter's item id at the saved position, minus two. Clicking
                    // only works if that button's view holder is currently laid out; otherwise
                    // nothing happens.
                    int selectedPrevious = (int) paginationAdapter.getItemId(Integer.parseInt(saveInstanceData.optString("page")));
                    selectedPrevious = selectedPrevious - 2;
                    if (recyclerViewPagination.findViewHolderForAdapterPosition(selectedPrevious) != null) {
                        recyclerViewPagination.findViewHolderForAdapterPosition(selectedPrevious).itemView.findViewById(R.id.tv_pages_no).performClick();
                        setRecyclerViewToCenter(selectedPrevious, true);
                    }
                }
                break;

            // Moves one page forward the same way. The last-page test compares the last index with
            // the 1-based selected number minus one. Example: five pages with page "5" selected
            // gives 4 == 4, so the right arrow hides.
            case R.id.rightArrowPage:
                showLeftArrow(View.VISIBLE);
                if ((pageList.size() - 1) == (Integer.parseInt(saveInstanceData.optString("seletedPageNo")) - 1)) {
                    showRightArrow(View.INVISIBLE);
                } else {
                    showRightArrow(View.VISIBLE);
                    int selectedNext = (int) paginationAdapter.getItemId(Integer.parseInt(saveInstanceData.optString("page")));
                    if (recyclerViewPagination.findViewHolderForAdapterPosition(selectedNext) != null) {
                        recyclerViewPagination.findViewHolderForAdapterPosition(selectedNext).itemView.findViewById(R.id.tv_pages_no).performClick();
                        setRecyclerViewToCenter(selectedNext, false);
                    }

                }
                break;
        }
    }

    /**
     * Each arrow is a text label and an icon, so both are toggled together.
     */
    private void showLeftArrow(int status) {
        leftArrowPage.setVisibility(status);
        imageViewleft.setVisibility(status);
    }

    private void showRightArrow(int status) {
        rightArrowPage.setVisibility(status);
        imageViewRight.setVisibility(status);
    }

    /**
     * Builds and sends the request, then keeps a copy for later paging. resultPerPage is the
     * 1-based page number to fetch, not a page size. The body is turned into a string before
     * "page" is overwritten, so the server still gets the real page. The saved copy then resets
     * the selected position to 0 and records the requested number. Any exception, including from
     * the request or the send, is only logged.
     */
    public void getMySellOutPromoterHistory(int RequesId, String period, String search, int resultPerPage) {
        try {
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            request.put("roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid"));
            request.put("search", search);
            request.put("period", period);
            request.put("pagesize", "10");
            request.put("page", resultPerPage);
            AppHandler.getInstance().getData(hostActivity, this, RequesId, "GetSellOutHistory", request.toString(), true);
            // Keep the query so the pagination and arrow handlers can repeat it
            request.put("page", "0");
            request.put("seletedPageNo", resultPerPage);
            saveInstanceData = new JSONObject(String.valueOf(request));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same request body but a different endpoint, used only for page changes. It does not touch
     * saveInstanceData, so getPage records the new selection itself.
     */
    private void getMySellOutPromoterHistoryV1(int RequesId, String period, String search, int resultPerPage) {
        try {
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(hostActivity).getFromStore("userid"));
            request.put("roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid"));
            request.put("period", period);
            request.put("search", search);
            request.put("pagesize", "10");
            request.put("page", resultPerPage);
            AppHandler.getInstance().getData(hostActivity, this, RequesId, "GetMySellOutPromoterHistory", request.toString(), true);


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds one button per page of 10 rows, the same page size sent in requests, using ceiling
     * division. Example: 23 rows give 2.3, which truncates to 2 and has a fraction, so 3 pages; 20
     * rows give exactly 2 pages; 0 rows give an empty bar. A new adapter replaces the old one, so
     * any earlier selection is lost.
     */
    public void setPageNo(int numberOfData) {
        pageList = new ArrayList<>();
        int numberOfPages;
        double doubleResult = (double) numberOfData / 10;
        int intValue = (int) doubleResult;
        if (doubleResult % 1 != 0) {
            numberOfPages = intValue + 1;
        } else {
            numberOfPages = intValue;
        }

        for (int i = 1; i <= numberOfPages; i++) {
            pageList.add(String.valueOf(i));
        }
        paginationAdapter = new PaginationAdapter(hostActivity);
        paginationAdapter.setItems(pageList);
        paginationAdapter.notifyDataSetChanged();
        recyclerViewPagination.setAdapter(paginationAdapter);
        // Registers this fragment so tapping a page button calls getPage.
        paginationAdapter.setPaginationActionCallback(this);

    }

    @Override
    public void getPage(int position, String page) {
        getMySellOutPromoterHistoryV1(110, saveInstanceData.optString("period"), saveInstanceData.optString("search"), Integer.parseInt(page));
        if ((position) == 0) {
            showLeftArrow(View.INVISIBLE);
        } else {
            showLeftArrow(View.VISIBLE);
        }
        if ((pageList.size() - 1) == (Integer.parseInt(page) - 1)) {
            showRightArrow(View.INVISIBLE);
        } else {
            showRightArrow(View.VISIBLE);
        }
        try {
            // Saved after the request is sent; the arrow handlers read these to find the next
            // neighbour.
            saveInstanceData.put("page", position);
            saveInstanceData.put("seletedPageNo", page);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Scrolls the page bar so the button next to the one just selected is brought into view,
     * keeping a further step visible. SNAP_TO_ANY scrolls only as far as needed to show the
     * target.
     */
    private void setRecyclerViewToCenter(int selectedPrevious, Boolean prev) {
        final RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(hostActivity) {
            @Override
            protected int getHorizontalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
        if (prev) {
            // Going back from index 0 has no button to the left, so nothing scrolls.
            if (selectedPrevious != 0) {
                int positionLeft = selectedPrevious - 1;
                smoothScroller.setTargetPosition(positionLeft);
                HorizontalLayout.startSmoothScroll(smoothScroller);
            }

        } else {
            // Going forward scrolls to index selected+1 unless selected equals the page count.
            // Example: five pages with selected 3 scrolls to 4, while selected 5 does not scroll.
            if (pageList.size() - 1 != (selectedPrevious - 1)) {
                int positionRight = selectedPrevious + 1;
                smoothScroller.setTargetPosition(positionRight);
                HorizontalLayout.startSmoothScroll(smoothScroller);
            }
        }

    }

    /**
     * Rebuilds the tab strip with one custom text view per pager page. Only the first tab added
     * gets white text and the left-rounded background; every later tab gets the plain background
     * with default text colour.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tl_SellOutHistory.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tab = (TextView) View.inflate(hostActivity, R.layout.custom_tab, null);
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            if (tl_SellOutHistory.getTabCount() == 0) {
                tab.setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
                tab.setBackgroundResource(R.drawable.tabbackshopleft);
            } else {
                if (i == adapterCount - 1) {
                    tab.setBackgroundResource(R.drawable.tabback);
                } else {
                    tab.setBackgroundResource(R.drawable.tabback);
                }
            }
            tl_SellOutHistory.addTab(tl_SellOutHistory.newTab().setCustomView(tab));
        }

    }

    /**
     * Links tabs and pager in both directions: swiping selects the matching tab, and tapping a tab
     * moves the pager. A further listener turns each tab selection into a fresh data load. Throws
     * if the pager has no adapter yet.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_SellOutHistory));
        tl_SellOutHistory.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tl_SellOutHistory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // A selected tab gets white text and the selected background; tabs built
                    // elsewhere without a text view would fail the cast, and that is only logged.
                    TextView tabSelected = (TextView) tab.getCustomView();
                    tabSelected.setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
                    ArrayList<String> monthTabs = new ArrayList<>(Arrays.asList(Constants.periodTabVal));
                    // The tab position indexes Constants.periodTabVal, so that array must list the
                    // period codes in the same order as the tab titles.
                    currentPeriod = String.valueOf(monthTabs.get(tab.getPosition()));
                    // Switching period clears the search and returns to page 1 as request 104, so
                    // the page bar is rebuilt for the new period.
                    getMySellOutPromoterHistory(104, currentPeriod, "", 1);
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tabbackshopleft);
                    } else if (tab.getPosition() == tl_SellOutHistory.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tabbackshopleft);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tabbackshopleft);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView tabSelected = (TextView) tab.getCustomView();
                    tabSelected.setTextColor(ContextCompat.getColor(hostActivity, R.color.black));
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tabback);
                    } else if (tab.getPosition() == tl_SellOutHistory.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tabback);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tabback);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (adapter.getCount() > 0) {
            viewPager.getCurrentItem();
            tl_SellOutHistory.getSelectedTabPosition();
        }
    }

    /**
     * Returns to today's view. If the pager is already on the first page, setting the same item
     * would not raise a page change, so the load is requested directly. Otherwise moving the pager
     * selects the first tab, whose listener sends the load.
     */
    public void setTab() {
        if (vp_SellOutHistory.getCurrentItem() == 0) {
            currentPeriod = "td";
            getMySellOutPromoterHistory(104, "td", "", 1);
        } else {
            vp_SellOutHistory.setCurrentItem(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            hostActivity.onFragmentInteraction(2, getString(R.string.recent_activity), "", false, true);
        }
    }
}
