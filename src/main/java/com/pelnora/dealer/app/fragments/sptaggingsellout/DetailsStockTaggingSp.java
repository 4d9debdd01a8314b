/*
 * Shows the dealer's stock details as a paged, searchable list. onCreateView wires the views and
 * sends the first request; getStockDetails posts a "getstockdetails" query through AppHandler, and
 * the reply returns through onFinish to parseStockDetails, which either fills the list or shows
 * the no-data view. Request code 100 marks a fresh search, which also rebuilds the page buttons
 * from the returned count, while 101 marks a page change that keeps them. pageRequest carries the
 * last search term and the current page index and page label between the search, the page buttons
 * and the arrow clicks, so a 100 request has to set it before any page or arrow is used.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.DetailsStockTaggingSpAdapter;
import com.pelnora.dealer.app.adapters.PaginationAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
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
 * Acts as its own response handler, click listener and pagination callback, so replies, taps and
 * page choices all end in methods of this class.
 */
public class DetailsStockTaggingSp extends Parent implements IResponseHandler, View.OnClickListener, PaginationAdapter.PaginationActionCallback {

    private View detailStockView;
    private CustomRecyclerview_Revamped rvDetailStock;
    private DetailsStockTaggingSpAdapter detailsStockAdapter;
    /**
     * Rows of the latest response; replaced on every parse, so each page gets a new adapter.
     */
    private ArrayList<JSONObject> items_details;
    private TextView tv_search;
    private CustomEditText et_msisdn_icicd_productName;
    private ImageView imageViewRight;
    private ImageView imageViewleft;
    private TextView leftArrowPage;
    private TextView rightArrowPage;
    PaginationAdapter paginationAdapter;
    RecyclerView.LayoutManager layoutManager;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerViewPagination;
    /**
     * Page labels "1" to "n" built by setPageNo; its size is the last page number that the arrow
     * checks compare against.
     */
    private ArrayList<String> pageList;
    private NestedScrollView nsvDetailStock;
    private LinearLayout mainLyt;
    /**
     * Copy of the last search request (code 100). "page" holds the index of the shown page button
     * and "seletedPageNo" its label; getPage keeps both current, and the arrows read them back
     * from here.
     */
    JSONObject pageRequest;
   /**
    * Length of the search field at the last search tap; it stays 0 until a search is made, which
    * keeps the text watcher from hiding anything.
    */
   private int text=0;
    public static DetailsStockTaggingSp newInstance() {
        DetailsStockTaggingSp detailsStockFragment = new DetailsStockTaggingSp();
        return detailsStockFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sets the toolbar title again when the fragment is shown after being hidden.
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.details_stock), "", false, true);
    }

    @Override
    public void onError(String s, int i, int i1) {
        super.onError(s, i, i1);
    }

    @Override
    public void onFinish(Object o, int i, boolean b) {
        super.onFinish(o, i, b);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        // 100 is a new search and 101 a page change; both parse the same way, and the code only
        // decides whether the page buttons are rebuilt.
        switch (requestCode) {
            case 100:
                parseStockDetails(response, 100);
                break;
            case 101:
                parseStockDetails(response, 101);
                break;

        }
    }
    /**
     * Sends one stock query for the given search term and one-based page at ten rows per page, and
     * hides the no-data layout while the reply is pending.
     */
    private void getStockDetails(int request,String search,int selectedpage) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            object.put("search",search);
            object.put("pagesize", "10");
            object.put("page", selectedpage);
            // The body is serialised at this point, so the puts made to object below don't change
            // what is sent.
            AppHandler.getInstance().getData(pelnora, this, request, "getstockdetails", object.toString(), true);
            // A page change (101) leaves pageRequest as it is; any other code starts a new search,
            // so the index is reset to 0 and the requested page is recorded. Example: a search for
            // "ab" stores search "ab", page "0", seletedPageNo 1.
            if (request != 101) {
                object.put("page", "0");
                object.put("seletedPageNo", selectedpage);
                // Built from the string form, so later puts to pageRequest don't touch object.
                pageRequest = new JSONObject(String.valueOf(object));
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }


    }

    /**
     * Turns a reply into list rows. Only a status of "0" with a non-empty "list" array fills the
     * list and returns early; every other path, including "904" after the login screen is opened,
     * an empty list and a missing "list" key, ends in the shared no-data block below.
     */
    private void parseStockDetails(Object response, int requestCode) {
        items_details = new ArrayList<>();

        // Header and list are made visible first because the text watcher or an earlier empty
        // result may have hidden them.
        detailStockView.findViewById(R.id.tableHeader).setVisibility(View.VISIBLE);
        rvDetailStock.setVisibility(View.VISIBLE);
        try {
            JSONObject responseString = new JSONObject(response.toString());
            TraceUtils.logE("parseStockDetails  ", responseString.toString());
            if (responseString.optString("status_code").equalsIgnoreCase("0")) {
                if (requestCode == 100) {
                    // On a new search, the "count" field decides how many page buttons exist; a
                    // page change keeps the existing buttons.
                    if (responseString.optString("count").length() > 0) {
                       setPageNo(Integer.parseInt(responseString.optString("count")));
                    }
                }


                    if (responseString.has("list")) {
                        // Scrolls back to the top so a new page starts at its first row.
                        nsvDetailStock.scrollTo(0,0);

                        JSONArray jsonarray = responseString.optJSONArray("list");
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                items_details.add(jsonobject);
                            }
                            // A fresh adapter is set instead of updating the old one, because
                            // items_details was replaced above.
                            detailsStockAdapter = new DetailsStockTaggingSpAdapter(pelnora, items_details);
                            rvDetailStock.setAdapter(detailsStockAdapter);
                            detailsStockAdapter.notifyDataSetChanged();
                            return;
                        } else {
                            mainLyt.setVisibility(View.VISIBLE);
                            pelnora.showNoDataView(R.drawable.no_records, TextUtils.isEmpty(responseString.optString("status_desc")) ? pelnora.getString(R.string.strNoDataFound) : responseString.optString("status_desc"), mainLyt);

                            detailStockView.findViewById(R.id.tableHeader).setVisibility(View.GONE);
                        }
                    }


            } else if ("904".equalsIgnoreCase(responseString.optString("status_code"))) {
                pelnora.launchLoginActivity(responseString.optString("status_desc"));
            } else {
                mainLyt.setVisibility(View.VISIBLE);
                pelnora.showNoDataView(R.drawable.no_records, TextUtils.isEmpty(responseString.optString("status_desc")) ? pelnora.getString(R.string.strNoDataFound) : responseString.optString("status_desc"), mainLyt);

                detailStockView.findViewById(R.id.tableHeader).setVisibility(View.GONE);
            }
            // Reached by every reply except a non-empty list. It shows the server's status_desc,
            // or the no-data text when that is empty, hides the table header, and empties any
            // adapter left from an earlier page so its rows are not shown.
            mainLyt.setVisibility(View.VISIBLE);
            pelnora.showNoDataView(R.drawable.no_records, TextUtils.isEmpty(responseString.optString("status_desc")) ? pelnora.getString(R.string.strNoDataFound) : responseString.optString("status_desc"), mainLyt);

            detailStockView.findViewById(R.id.tableHeader).setVisibility(View.GONE);
            if(detailsStockAdapter!=null) {
                detailsStockAdapter.clear();
                detailsStockAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailStockView = inflater.inflate(R.layout.layout_detail_stock, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.details_stock), "", false, true);
        tv_search = (TextView) detailStockView.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        et_msisdn_icicd_productName = (CustomEditText) detailStockView.findViewById(R.id.et_msisdn_icicd_productName);
        et_msisdn_icicd_productName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                TraceUtils.logE("Checking char text",text+" CharSequence "+charSequence.length());
                // After a search, deleting characters so the field is shorter than it was at that
                // search hides the header and the results. Example: searching "1234" (length 4)
                // and then deleting to "123" hides them; typing more does not.
                if(text!=0 && charSequence.length()<text){
                    // Goes through the static accessors to reach the fragment's views from the
                    // anonymous watcher.
                    getDetailStockView(DetailsStockTaggingSp.this).findViewById(R.id.tableHeader).setVisibility(View.GONE);
                    getRvDetailStock(DetailsStockTaggingSp.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        nsvDetailStock = detailStockView.findViewById(R.id.nsvDetailStock);
        mainLyt = detailStockView.findViewById(R.id.mainLyt);
        // Opens with an empty search on page 1 as request 100, which also sets pageRequest for the
        // page buttons and arrows.
        getStockDetails(100, "",1);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Details Stock page", "", "", "", "", "", "Details Stock page", "", "", "");

        imageViewRight = detailStockView.findViewById(R.id.imageViewRight);
        imageViewRight.setOnClickListener(this);
        imageViewleft = detailStockView.findViewById(R.id.imageViewLeft);
        imageViewleft.setOnClickListener(this);
        leftArrowPage = detailStockView.findViewById(R.id.tvNoPreviousPages);
        leftArrowPage.setOnClickListener(this);
        rightArrowPage = detailStockView.findViewById(R.id.tvNoNextPages);
        rightArrowPage.setOnClickListener(this);
        rvDetailStock = detailStockView.findViewById(R.id.rvDetailStock);
        recyclerViewPagination = detailStockView.findViewById(R.id.recyclerViewPagination);
        layoutManager = new LinearLayoutManager(pelnora);
        recyclerViewPagination.setLayoutManager(layoutManager);
        // This horizontal manager replaces the vertical one set just above;
        // setRecyclerViewToCenter scrolls through this one, so the page strip must keep it.
        linearLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPagination.setLayoutManager(linearLayoutManager);
        return detailStockView;
    }
  /**
   * Builds one page label per ten records, rounding up; the argument is the reply's "count" field
   * treated as a row count. 25 gives 2.5, which is fractional and becomes 3.5, so the loop adds
   * "1" to "3"; 20 gives exactly 2 and the labels "1" and "2"; 0 gives no labels.
   */
  public void setPageNo(int totalPages){
      pageList = new ArrayList<>();
      double  no_of_pages = totalPages / 10.0;
      if (no_of_pages % 1 == 0) {
          no_of_pages = no_of_pages;
      } else {
          no_of_pages = no_of_pages + 1;
      }

      for (int i = 1; i <= no_of_pages; i++) {

          pageList.add(String.valueOf(i));

      }
      paginationAdapter = new PaginationAdapter(pelnora);
      paginationAdapter.setItems(pageList);
      paginationAdapter.notifyDataSetChanged();
      recyclerViewPagination.setAdapter(paginationAdapter);
      // Registering this fragment as the callback sends page choices to getPage.
      paginationAdapter.setPaginationActionCallback(this);
  }
    /**
     * Scrolls the page strip one item beyond the given position in the direction of travel, so the
     * neighbouring page stays in view. Going forward, it skips the scroll when position equals the
     * list size; going back, it skips it at position 0.
     */
    private void setRecyclerViewToCenter(int position,Boolean previous) {
        //RecyclerView smoothScroller logic
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(pelnora) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_ANY;
            }
        };
          if(previous == false) {
            if (pageList.size() - 1 != position-1) {
                smoothScroller.setTargetPosition(position +1);
                linearLayoutManager.startSmoothScroll(smoothScroller);
            }
        }
          else {
            if (position != 0){
                smoothScroller.setTargetPosition(position-1);
                linearLayoutManager.startSmoothScroll(smoothScroller);
            }
          }
    }

    private void showLeftArrow(int value){
        leftArrowPage.setVisibility(value);
        imageViewleft.setVisibility(value);
    }
    private void showRightArrow(int value){
        rightArrowPage.setVisibility(value);
        imageViewRight.setVisibility(value);
    }
    /**
     * Called with a page index and its label. It fetches that label's page with the last search
     * term as request 101, hides the left arrow when the index is 0 and the right arrow on the
     * last label, then stores both values in pageRequest. Example: with 3 pages, choosing label
     * "3" shows the left arrow and hides the right one.
     */
    @Override
    public void getPage(int page,String selectedPage) {
        // Relies on pageRequest having been set by the request 100 sent from onCreateView.
        getStockDetails(101, pageRequest.optString("search"), Integer.parseInt(selectedPage));
        if(page==0) {
            showLeftArrow(View.INVISIBLE);
        }else{
            showLeftArrow(View.VISIBLE);
        }
      // Both sides drop 1, so this just checks that the chosen label equals the page count, which
      // means the last page.
      if(pageList.size()-1 == Integer.parseInt(selectedPage)-1){
        showRightArrow(View.INVISIBLE);
    }else{
        showRightArrow(View.VISIBLE);
    }
    try {
        pageRequest.put("page",page);
        pageRequest.put("seletedPageNo",selectedPage);
    } catch (JSONException e) {
        TraceUtils.logException(e);
    }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String search = et_msisdn_icicd_productName.getText().toString().trim();
                // Stores the field's length before trimming, so the text watcher can notice later
                // deletions.
                text=et_msisdn_icicd_productName.length();
                // A search always restarts at page 1 with code 100, which rebuilds the page
                // buttons and resets pageRequest.
                getStockDetails(100, search,1 );
                break;
            case R.id.tvNoPreviousPages:
            case R.id.imageViewLeft:
                // Moving back always leaves a next page, so the right arrow is shown.
                showRightArrow(View.VISIBLE);
                if(Integer.parseInt(pageRequest.optString("page"))==0){
                    showLeftArrow(View.INVISIBLE);
                }else{
                    showLeftArrow(View.VISIBLE);
                    // The target button is found from the adapter's item id for the current index,
                    // offset by -2; the move itself happens through a simulated tap on that
                    // button's text view.
                    int position= (int) paginationAdapter.getItemId(Integer.parseInt(pageRequest.optString("page")))-2;

                    // A button scrolled out of view has no holder, and then the tap is skipped.
                    if(recyclerViewPagination.findViewHolderForAdapterPosition(position)!=null){
                        recyclerViewPagination.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text).performClick();
                        setRecyclerViewToCenter(position,true);
                    }

                }
                break;
            case R.id.tvNoNextPages:
            case R.id.imageViewRight:
                showLeftArrow(View.VISIBLE);
                // On the last page, where the stored label equals the page count, there is nothing
                // further, so only the right arrow is hidden.
                if (pageList.size() - 1 == Integer.parseInt(pageRequest.optString("seletedPageNo")) - 1) {
                    showRightArrow(View.INVISIBLE);
                }else{
                    showRightArrow(View.VISIBLE);
                    // Unlike the back arrow, this uses the item id of the current index with no
                    // offset.
                    int position= (int) paginationAdapter.getItemId(Integer.parseInt(pageRequest.optString("page")));

                    if(recyclerViewPagination.findViewHolderForAdapterPosition(position)!=null) {
                        recyclerViewPagination.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text).performClick();
                        setRecyclerViewToCenter(position,false);

                    }
                }
                break;
        }
    }


    /**
     * These static accessors let the anonymous text watcher reach the fragment's private fields.
     */
    static View getDetailStockView(DetailsStockTaggingSp detailsStockTaggingSp) {
        return detailsStockTaggingSp.detailStockView;
    }

    static CustomRecyclerview_Revamped getRvDetailStock(DetailsStockTaggingSp detailsStockTaggingSp) {
        return detailsStockTaggingSp.rvDetailStock;
    }
    /**
     * Returns the search length stored at the last search tap.
     */
    static int getTypedTextLength(DetailsStockTaggingSp detailsStockTaggingSp) {
        return detailsStockTaggingSp.text;
    }

}
