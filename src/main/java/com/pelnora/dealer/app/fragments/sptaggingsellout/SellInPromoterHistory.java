/*
 * Shows a promoter's sell-in history for one transaction: a summary header with product rows, and
 * a paged, searchable list of detail records. The transaction comes in as a JSON string in the
 * fragment arguments, and its "transid" drives two network requests, summary (code 110) and
 * details (code 100). Results come back through onFinish, which sends each one to its parser by
 * request code. Paging state (current page position, page label and search term) is kept in
 * saveInstanceData and shared by the search button, the arrow buttons, the pagination adapter
 * callback getPage, and setRecyclerViewToCenter.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.DetailsStockTaggingSpAdapter;
import com.pelnora.dealer.app.adapters.PaginationAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets response callbacks as IResponseHandler, click events for search and arrows as
 * OnClickListener, and page selections from PaginationAdapter as PaginationActionCallback.
 */
public class SellInPromoterHistory extends Parent implements IResponseHandler, View.OnClickListener,PaginationAdapter.PaginationActionCallback {
    private View historyView;
    /**
     * Raw JSON text of the transaction from the arguments; it is parsed into historyObject in
     * onCreateView.
     */
    private String historyObjectString;
    private JSONObject historyObject;
    private DetailsStockTaggingSpAdapter historyAdapter;
    private RecyclerView.LayoutManager recyclerViewLayoutManager;
    private CustomRecyclerview_Revamped rv_SellINHistory;
    private PaginationAdapter paginationAdapter;
    private RecyclerView recyclerViewPagination;
    private ImageView imageViewRight, imageViewleft;
    /**
     * One label per page, "1" to the page count; its size marks the last page for the right-arrow
     * checks.
     */
    private ArrayList<String> pageList;
    private LinearLayoutManager HorizontalLayout;
    private TextView tv_search, leftArrowPage, rightArrowPage, tvName, tvDateTime, tvCode;
    private ArrayList<JSONObject> items_details;
    private LinearLayout mainLyt, llSummery;
    /**
     * Copy of the last fresh details request: "search" holds the filter term, "page" the 0-based
     * position in the page list, and "seletedPageNo" the 1-based page label.
     */
    private JSONObject saveInstanceData;
    private NestedScrollView nsvSellInHistory;
    private CustomEditText et_msisdn_icicd_productName;
    /**
     * Untrimmed length of the search box text when search was last pressed; 0 means no search yet,
     * which turns off the hide-on-shrink rule in the text watcher.
     */
    private int searchTextLength = 0;

    public SellInPromoterHistory() {

    }

    /**
     * The object is stored as its toString() text, so any value whose string form is a JSON object
     * with "transid" works.
     */
    public static SellInPromoterHistory newInstance(Object trackObject) {
        SellInPromoterHistory fragment = new SellInPromoterHistory();
        Bundle args = new Bundle();
        args.putString("historyObject", trackObject.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must be a Pelnora, or this cast throws; the field is the context used
        // for every request and view in this screen.
        pelnora = (Pelnora) activity;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Same cast for the Context overload, so pelnora is set whichever onAttach the framework
        // calls.
        pelnora = (Pelnora) context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to "{}", so a missing key gives an empty object and optString("transid")
            // then returns an empty string.
            historyObjectString = args.getString("historyObject", "{}");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        historyView = inflater.inflate(R.layout.fragment_sellin_history, container, false);
        // Passes the promoter_history string to the host; onHiddenChanged repeats this call when
        // the fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.promoter_history), null, false, true);
        try {
            // Parse failures are only logged, and historyObject then stays unassigned for the
            // requests below.
            historyObject = new JSONObject(historyObjectString);
            TraceUtils.logE("SellInPromoterHistory historyObjectString", String.valueOf(historyObjectString));
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

        tv_search = historyView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        et_msisdn_icicd_productName = historyView.findViewById(R.id.et_msisdn_icicd_productName);

        et_msisdn_icicd_productName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TraceUtils.logE("Checking char text", searchTextLength + " CharSequence " + s.length());
                // Hide the results once the searched text gets shorter
                if (searchTextLength != 0 && s.length() < searchTextLength) {
                    // Example: after searching "abcd" searchTextLength is 4; deleting one
                    // character gives length 3, so the pager and list are hidden until a new
                    // result arrives. Typing more characters never hides them.
                    historyView.findViewById(R.id.horizontalRecyclerView).setVisibility(View.GONE);
                    rv_SellINHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nsvSellInHistory = historyView.findViewById(R.id.nsvSellInHistory);
        // mainLyt must be found before the two requests below, because both request methods hide
        // it first.
        mainLyt = historyView.findViewById(R.id.mainLyt);
        // Summary and first details page are requested together with an empty search; their
        // replies may arrive in either order, since each parser touches its own views.
        getSellInHistorySummary(110, historyObject.optString("transid"));
        getSellInHistoryDetails(100, historyObject.optString("transid"), "", 1);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Details Stock page", "", "", "", "", "", "Details Stock page", "", "", "");

        imageViewRight = historyView.findViewById(R.id.imageViewRight);
        imageViewRight.setOnClickListener(this);

        imageViewleft = historyView.findViewById(R.id.imageViewleft);
        imageViewleft.setOnClickListener(this);

        tvName = historyView.findViewById(R.id.tvName);
        tvDateTime = historyView.findViewById(R.id.tvDateTime);
        tvCode = historyView.findViewById(R.id.tvCode);
        llSummery = historyView.findViewById(R.id.llSummery);


        leftArrowPage = historyView.findViewById(R.id.leftArrowPage);
        leftArrowPage.setOnClickListener(this);
        rightArrowPage = historyView.findViewById(R.id.rightArrowPage);
        rightArrowPage.setOnClickListener(this);

        rv_SellINHistory = historyView.findViewById(R.id.rv_SellINHistory);
        recyclerViewPagination = historyView.findViewById(R.id.recyclerViewPagination);
        recyclerViewLayoutManager = new LinearLayoutManager(pelnora);
        recyclerViewPagination.setLayoutManager(recyclerViewLayoutManager);
        HorizontalLayout = new LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false);
        // This horizontal manager replaces the vertical one set just above;
        // setRecyclerViewToCenter scrolls through HorizontalLayout, so it is the one that has to
        // stay attached.
        recyclerViewPagination.setLayoutManager(HorizontalLayout);
        return historyView;
    }

    /**
     * Sends userid and roleid from preferences plus the transaction id as "tid"; the reply is
     * handled in parseSellInHistorySummary.
     */
    private void getSellInHistorySummary(int requestCode, String transid) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject data = new JSONObject();
            data.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            data.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            data.put("tid", transid);
            AppHandler.getInstance().getData(pelnora, SellInPromoterHistory.this, requestCode, "GetSellInHistorySummary", data.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Builds the paged details request with a fixed page size of 10, which matches the divisor in
     * setPageNo; any JSON or request error is only logged.
     */
    private void getSellInHistoryDetails(int requestCode, String transid, String search, int pageno) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject data = new JSONObject();
            data.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            data.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            data.put("tid", transid);
            data.put("search", search);
            data.put("pagesize", "10");
            data.put("page", pageno);
            // The payload is sent as a string at this point, so the later changes to data do not
            // alter what the server receives.
            AppHandler.getInstance().getData(pelnora, SellInPromoterHistory.this, requestCode, "GetSellInHistoryDetails", data.toString(), true);

            // Only fresh loads (code 100 from startup or search) reset the saved state, to
            // position 0 and the requested label. Page changes use 101 so the state written in
            // getPage is kept.
            if (requestCode != 101) {
                data.put("page", "0");
                data.put("seletedPageNo", pageno);
                saveInstanceData = new JSONObject(String.valueOf(data));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String error_message, int reqType, int errorCode) {
        super.onError(error_message, reqType, errorCode);

    }

    @Override
    public void onFinish(Object response, int reqType) {
        super.onFinish(response, reqType);
        // 100 and 101 share one parser; only 100 rebuilds the page list from "count". Other
        // request codes are ignored here.
        switch (reqType) {
            case 100:
            case 101:
                parseSellInHistoryDetails(response, reqType);
                break;
            case 110:
                parseSellInHistorySummary(response, reqType);
                break;
        }
    }

    @Override
    public void onFinish(Object response, int reqType, boolean isCached) {
        super.onFinish(response, reqType, isCached);
    }

    private void parseSellInHistorySummary(Object response, int reqType) {
        // Clears previous rows first so a repeated summary reply does not stack duplicates.
        llSummery.removeAllViews();

        try {
            JSONObject jsonResult = new JSONObject(response.toString());
            TraceUtils.logE("parseStockDetails  ", jsonResult.toString());
            if (jsonResult.optString("status_code")
                    .equalsIgnoreCase("0")) {

                tvName.setText(jsonResult.optString("title"));
                tvDateTime.setText(jsonResult.optString("updatedon"));
                tvCode.setText(jsonResult.optString("username"));

                JSONArray jsonArray = jsonResult.optJSONArray("products");

                // A missing "products" array makes optJSONArray return null, so no rows are added
                // in that case.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        View statusLayout = View.inflate(pelnora, R.layout.item_quntity, null);
                        LinearLayout left = statusLayout.findViewById(R.id.ll_layout);
                        left.setVisibility(View.VISIBLE);
                        TextView tvDescription = statusLayout.findViewById(R.id.mquery);
                        tvDescription.setTextSize(13);
                        tvDescription.setText(jsonArray.getJSONObject(i).optString("key"));
                        tvDescription.setTypeface(AppFonts.getInstance(pelnora).getPromptMedium(), Typeface.NORMAL);
                        // The final product row gets the red colour and all earlier rows the
                        // msg_received colour; with three products, only row index 2 is red.
                        if (jsonArray.length() - 1 == i) {
                            tvDescription.setTextColor(ContextCompat.getColor(pelnora, R.color.text_color_red));
                        } else {
                            tvDescription.setTextColor(ContextCompat.getColor(pelnora, R.color.msg_received));
                        }
                        TextView tvreply = statusLayout.findViewById(R.id.tvfquery);
                        tvreply.setTextSize(13);
                        tvreply.setText(jsonArray.getJSONObject(i).optString("val"));
                        tvreply.setTypeface(AppFonts.getInstance(pelnora).getPromptMedium(), Typeface.NORMAL);
                        if (jsonArray.length() - 1 == i) {
                            tvreply.setTextColor(ContextCompat.getColor(pelnora, R.color.text_color_red));
                        } else {
                            tvreply.setTextColor(ContextCompat.getColor(pelnora, R.color.msg_received));
                        }

                        llSummery.addView(statusLayout);
                    }
                }
            } else if ("904".equalsIgnoreCase(jsonResult.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonResult.optString("status_desc"));
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }

    }

    private void parseSellInHistoryDetails(Object response, int reqType) {
        items_details = new ArrayList<>();
        // Pager and list are shown first and hidden again below on every path except a non-empty
        // list.
        historyView.findViewById(R.id.horizontalRecyclerView).setVisibility(View.VISIBLE);
        rv_SellINHistory.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonResult = new JSONObject(response.toString());
            TraceUtils.logE("parseStockDetails  ", jsonResult.toString());
            if (jsonResult.optString("status_code")
                    .equalsIgnoreCase("0")) {
                // An empty "count" skips pagination, and an existing page list is kept.
                if (reqType == 100 && jsonResult.optString("count").length() > 0) {
                    setPageNo(Integer.parseInt(jsonResult.optString("count")));
                }

                if (jsonResult.has("list")) {
                    // Scrolls back to the top so a new page starts at its first record.
                    nsvSellInHistory.scrollTo(0, 0);
                    JSONArray jsonArray = jsonResult.optJSONArray("list");
                    if (jsonArray.length() > 0) {
                        for (int counter = 0; counter < jsonArray.length(); counter++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(counter);
                            items_details.add(jsonObject);
                        }
                        historyAdapter = new DetailsStockTaggingSpAdapter(pelnora, items_details);
                        rv_SellINHistory.setAdapter(historyAdapter);
                        historyAdapter.notifyDataSetChanged();
                        // Returning here is the only way to keep the list visible; every other
                        // path falls through to the no-data block below.
                        return;
                    } else {
                        mainLyt.setVisibility(View.VISIBLE);

                        pelnora.showNoDataView(R.drawable.ic_no_data, !TextUtils.isEmpty(jsonResult.optString("status_desc")) ? jsonResult.optString("status_desc") : pelnora.getString(R.string.no_records_available), mainLyt);
                        historyView.findViewById(R.id.horizontalRecyclerView).setVisibility(View.GONE);
                    }
                }
            } else if ("904".equalsIgnoreCase(jsonResult.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonResult.optString("status_desc"));
            } else {

                mainLyt.setVisibility(View.VISIBLE);
                pelnora.showNoDataView(R.drawable.ic_no_data, !TextUtils.isEmpty(jsonResult.optString("status_desc")) ? jsonResult.optString("status_desc") : pelnora.getString(R.string.no_records_available), mainLyt);
                historyView.findViewById(R.id.horizontalRecyclerView).setVisibility(View.GONE);
            }

            // Reached for an empty list, a missing "list" key, status 904 and other error
            // statuses: shows no-data with status_desc, or the default text when that is empty,
            // hides the pager and empties any adapter from an earlier page.
            mainLyt.setVisibility(View.VISIBLE);
            pelnora.showNoDataView(R.drawable.ic_no_data, !TextUtils.isEmpty(jsonResult.optString("status_desc")) ? jsonResult.optString("status_desc") : pelnora.getString(R.string.no_records_available), mainLyt);
            historyView.findViewById(R.id.horizontalRecyclerView).setVisibility(View.GONE);

            if (historyAdapter != null) {
                historyAdapter.clear();
                historyAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.promoter_history), null, false, true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:


                String search = et_msisdn_icicd_productName.getText().toString().trim();
                // Records the untrimmed length, while the request uses the trimmed text; a new
                // search always starts again at page 1 with code 100.
                searchTextLength = et_msisdn_icicd_productName.length();
                getSellInHistoryDetails(100, historyObject.optString("transid"), search, 1);

                break;

            case R.id.imageViewleft:
            case R.id.leftArrowPage:
                rightArrowPage.setVisibility(View.VISIBLE);
                imageViewRight.setVisibility(View.VISIBLE);


                // "page" is the 0-based position, so 0 means the first page is already selected
                // and the left arrows are hidden.
                if (Integer.parseInt(saveInstanceData.optString("page")) == 0) {
                    leftArrowPage.setVisibility(View.INVISIBLE);
                    imageViewleft.setVisibility(View.INVISIBLE);
                } else {
                    leftArrowPage.setVisibility(View.VISIBLE);
                    imageViewleft.setVisibility(View.VISIBLE);
                    // Position is taken from the pagination adapter's item id for the saved
                    // position, then offset by two.
                    int focusedPosition = (int) paginationAdapter.getItemId(Integer.parseInt(saveInstanceData.optString("page"))) - 2;
                    // findViewHolderForAdapterPosition gives null for items not currently laid
                    // out, so a page button scrolled off screen makes the arrow do nothing.
                    // Otherwise performClick runs the same handling as a tap on that page button.
                    if (recyclerViewPagination.findViewHolderForAdapterPosition(focusedPosition) != null) {
                        recyclerViewPagination.findViewHolderForAdapterPosition(focusedPosition).itemView.findViewById(R.id.button1).performClick();
                        setRecyclerViewToCenter(focusedPosition, true);
                    }
                }
                break;
            case R.id.imageViewRight:
            case R.id.rightArrowPage:
                leftArrowPage.setVisibility(View.VISIBLE);
                imageViewleft.setVisibility(View.VISIBLE);

                // Compares last index with label minus one. Example: with 3 pages and
                // seletedPageNo "3", 2 equals 2, so the current page is the last and the right
                // arrows are hidden.
                if (pageList.size() - 1 == Integer.parseInt(saveInstanceData.optString("seletedPageNo")) - 1) {
                    rightArrowPage.setVisibility(View.INVISIBLE);
                    imageViewRight.setVisibility(View.INVISIBLE);
                } else {
                    rightArrowPage.setVisibility(View.VISIBLE);
                    imageViewRight.setVisibility(View.VISIBLE);
                    int focusedPosition = (int) paginationAdapter.getItemId(Integer.parseInt(saveInstanceData.optString("page")));
                    if (recyclerViewPagination.findViewHolderForAdapterPosition(focusedPosition) != null) {
                        recyclerViewPagination.findViewHolderForAdapterPosition(focusedPosition).itemView.findViewById(R.id.button1).performClick();
                        setRecyclerViewToCenter(focusedPosition, false);
                    }
                }
                break;
        }
    }

    @Override
    public void getPage(int pageNumber, String value) {
        // Reuses the saved search term, so changing pages keeps the current filter; code 101
        // leaves the page list and saved state alone.
        getSellInHistoryDetails(101, historyObject.optString("transid"), saveInstanceData.optString("search"), Integer.parseInt(value));

        if (pageNumber == 0) {
            leftArrowPage.setVisibility(View.INVISIBLE);
            imageViewleft.setVisibility(View.INVISIBLE);
        } else {
            leftArrowPage.setVisibility(View.VISIBLE);
            imageViewleft.setVisibility(View.VISIBLE);
        }

        // value is the 1-based label; with pages "1" to "4", choosing "4" gives 3 == 3 and hides
        // the right arrows.
        if (pageList.size() - 1 == Integer.parseInt(value) - 1) {
            rightArrowPage.setVisibility(View.INVISIBLE);
            imageViewRight.setVisibility(View.INVISIBLE);
        } else {
            rightArrowPage.setVisibility(View.VISIBLE);
            imageViewRight.setVisibility(View.VISIBLE);
        }
        try {
            // Records the new position and label for the next arrow press; value is stored as a
            // string, which optString reads back the same way.
            saveInstanceData.put("page", pageNumber);
            saveInstanceData.put("seletedPageNo", value);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    public void setPageNo(int count) {
        pageList = new ArrayList<>();
        int countPage;
        // Rounds up to whole pages of 10: count 25 gives 2.5 and so 3 pages, count 20 gives
        // exactly 2, and count 0 gives an empty list.
        double pageCount = count / 10.0;
        if (pageCount % 1 != 0) {
            countPage = (int) (pageCount) + 1;
        } else {
            countPage = (int) (pageCount);
        }
        for (int i = 1; i <= countPage; i++) {
            pageList.add(String.valueOf(i));
        }

        // A new adapter is made on every fresh load, and this fragment is registered as its
        // callback so taps on page buttons reach getPage.
        paginationAdapter = new PaginationAdapter(pelnora);
        paginationAdapter.setItems(pageList);
        paginationAdapter.notifyDataSetChanged();
        recyclerViewPagination.setAdapter(paginationAdapter);
        paginationAdapter.setPaginationActionCallback(this);
    }

    private void setRecyclerViewToCenter(final int focusedPosition, Boolean nextPageNo) {
        // A snap preference of 0 is LinearSmoothScroller's SNAP_TO_ANY, so the strip scrolls only
        // far enough to bring the target into view.
        RecyclerView.SmoothScroller smothScroller = new LinearSmoothScroller(pelnora) {
            @Override
            protected int getHorizontalSnapPreference() {
                return (0);
            }
        };

        // The right-arrow path passes false and aims one item past the focused one so the next
        // button comes into view; it is skipped when focusedPosition minus one equals the last
        // index.
        if (!nextPageNo) {
            if (pageList.size() - 1 != focusedPosition - 1) {
                smothScroller.setTargetPosition(focusedPosition + 1);
                HorizontalLayout.startSmoothScroll(smothScroller);
            }
        } else {
            // The left-arrow path aims one item before the focused one, except at position 0,
            // where there is nothing further left.
            if (focusedPosition != 0) {
                smothScroller.setTargetPosition(focusedPosition - 1);
                HorizontalLayout.startSmoothScroll(smothScroller);
            }
        }
    }
}
