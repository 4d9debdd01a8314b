/*
 * Shows a list of issue entries fetched from the server, with a status filter spinner in a
 * slide-in panel. onCreateView wires the views, fills the spinner from getFilterOptions and sends
 * the first request through getSuggestions. onFinish parses the "issuelist" response with
 * getJSONArray and either fills the adapter or shows the no-data view. selectedItem and the
 * spinner position are shared state: onItemSelected records the chosen status, and getSuggestions
 * reads both to build the request's "status" field.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter;
import com.pelnora.dealer.app.adapters.SuggestionsAdapter;
import com.pelnora.dealer.app.callbacks.SpinnerCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.helper.RecyclerOnScrollListener;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Suggestions extends Parent implements View.OnClickListener, MenuItem.OnMenuItemClickListener, SpinnerCallback, AdapterView.OnItemSelectedListener {


    private RecyclerView rv_rb;
    private LinearLayout mainLyt;
    private Spinner filterSpinner;
    private LinearLayoutManager linearLayoutManager;
    private CustomSwipeToRefresh mSwipeRefreshLayout;

    private RelativeLayout ll_filter;
    /**
     * Name of the last spinner option picked at a position other than 0. It is sent as "status"
     * only when the spinner sits at neither position 0 nor position 4.
     */
    private String selectedItem = "";
    private SuggestionsAdapter adapter;
    private CustomSpinnerAdapter spinnerAdapter;


    public static Suggestions newInstance() {
        return new Suggestions();
    }
    /** @noinspection unused*/
    public Suggestions() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View rootView = inflater.inflate(R.layout.fragment_feedback_layout,container,false);
         pelnora.hideSoftKeyboard();
        pelnora.onFragmentInteraction(3,pelnora.getString(R.string.feedback),pelnora.getString(R.string.feedback),false,true);
        mainLyt=rootView.findViewById(R.id.mainLyt);
        rv_rb=rootView.findViewById(R.id.rv_rb);
        ll_filter=rootView.findViewById(R.id.ll_filter);
        ImageView iv_filter=rootView.findViewById(R.id.iv_filter);
        iv_filter.setOnClickListener(this);
        filterSpinner=rootView.findViewById(R.id.filterSpinner);
        TextView button = rootView.findViewById(R.id.button);
        button.setOnClickListener(this);
        // The adapter is keyed on "name", the same key every object from getFilterOptions carries.
        spinnerAdapter=new CustomSpinnerAdapter(pelnora,"name");
        spinnerAdapter.setItems(getFilterOptions());
        filterSpinner.setAdapter(spinnerAdapter);
        // onItemSelected returns early for position 0, the placeholder row, so the initial
        // selection does not send a second request on top of the one in this method.
        filterSpinner.setOnItemSelectedListener(this);
        View rl_above=rootView.findViewById(R.id.rl_above);
        rl_above.setOnClickListener(view -> {//absorbs clicks to the views below.
        });
        linearLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false);
        rv_rb.setLayoutManager(linearLayoutManager);
        adapter=new SuggestionsAdapter();
        adapter.setOnClickListener(this);
        rv_rb.setAdapter(adapter);

        // All overrides are empty or only call the base class, so no further pages are loaded and
        // the whole list comes from one request.
        RecyclerOnScrollListener recyclerOnScrollListener = new RecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMoreData(int currentPage) {
            }

            @Override
            public void onScrolled() {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };

        rv_rb.addOnScrollListener(recyclerOnScrollListener);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.black_bg, R.color.black_bg, R.color.black_bg, R.color.black_bg, R.color.black_bg);

        // The no-data area is hidden and swiping is disabled so another pull cannot start
        // mid-request. onFinish and onError re-enable it. Request code 2 is handled in onFinish
        // exactly like code 1.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mainLyt.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(false);
            mSwipeRefreshLayout.setRefreshing(false);
            getSuggestions(2);
        });
        // At this point the spinner is at its placeholder position 0, so the status sent is empty.
        getSuggestions(1);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Feedback page", "", "", "", "", "", "Feedback page","","","");

         return rootView;
    }

    /**
     * Builds the spinner items as a placeholder followed by the R.array.status entries, so status
     * element k sits at spinner position k+1. For example, the array [a, b] gives [{name:
     * select_status}, {name: a}, {name: b}]. On a JSONException it returns an empty array, leaving
     * the spinner empty.
     */
    private JSONArray getFilterOptions(){

        try{
            String[] arr=pelnora.getResources().getStringArray(R.array.status);
            JSONArray jsonArray=new JSONArray();
            JSONObject jsonObjects=new JSONObject();
            jsonObjects.put("name",pelnora.getString(R.string.select_status));
            jsonArray.put(jsonObjects);
            for (String anArr : arr) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", anArr);
                jsonArray.put(jsonObject);
            }
            return jsonArray;

        }catch (JSONException e){
            TraceUtils.logException(e);
            return new JSONArray();
        }
    }

    /**
     * Normalises a key that may hold one object or an array. {"issuelist":{...}} becomes a
     * one-element array, and {"issuelist":[x,y]} returns that array. A null object, a missing key
     * or any other value type gives an empty array.
     */
    public JSONArray getJSONArray(JSONObject jsonObject, String key) {
        JSONArray jsonArray = new JSONArray();
        try {
            if(jsonObject == null) return jsonArray;

            Object json = jsonObject.opt(key);
            if(json instanceof JSONObject){
                jsonArray.put(jsonObject.optJSONObject(key));
            }else if(json instanceof JSONArray){
                jsonArray = jsonObject.optJSONArray(key);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return jsonArray;
    }


    @Override
    public void onClick(View view) {
        try{
            switch (view.getId()) {
                case R.id.iv_filter:
                    // Tapping the filter icon toggles the panel. When the panel is hidden, it is
                    // shown with a drop-in animation. Otherwise the filter is reset and the panel
                    // is animated out.
                    if (ll_filter.getVisibility()==View.GONE) {
                        ll_filter.setVisibility(View.VISIBLE);
                        Animation animation =
                                AnimationUtils.loadAnimation(pelnora, R.anim.top_to_bottom);
                        ll_filter.startAnimation(animation);
                    } else {
                        // getSuggestions treats position 4 like position 0 and sends an empty
                        // status, so closing the panel reloads the list without a status filter.
                        filterSpinner.setSelection(4);
                        getSuggestions(1);
                        final Animation animation =
                                AnimationUtils.loadAnimation(pelnora, R.anim.top_from_bottom);
                        ll_filter.startAnimation(animation);
                        // GONE is applied only when the exit animation ends, so the panel stays
                        // drawn while it slides away.
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ll_filter.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }

                    break;

                case R.id.ivAction:
                    // The adapter puts the row position in the view tag. If the tag is not an
                    // Integer, the cast throws and the outer catch logs the exception.
                    int position = (int) view.getTag();
                    JSONObject feed = adapter.getItems().getJSONObject(position);
                    pelnora.swiftFragment(SuggestionDetails.newInstance(feed), "SuggestionDetails");
                    break;
                    case R.id.button:
                        pelnora.launchIssues();
                        break;
                case R.id.ivBack:
                    // The back icon is routed through the host's back-key handling with a null
                    // event.
                    pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }


    @Override
    public void onError(String errorMessage, int requestCode, int errorCode) {
        super.onError(errorMessage, requestCode, errorCode);
        // Errors with error code -1000 get no toast, but the refresh control is still re-enabled
        // below.
        if(errorCode ==-1000)
        {
            //silently ignore
        }
        else
            pelnora.showToast(""+errorMessage);

        // These two calls run for every error code, -1000 included, and undo the disable done by
        // the refresh listener.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);

    }

    @Override
    public void onFinish(Object data, int requestCode, boolean dummy) {
        try{
            // Only code 1 (initial, filter and reload requests) and code 2 (pull-to-refresh) are
            // handled. Any other code is ignored.
            if (!(requestCode==1||requestCode==2)){
                return;
            }
            // Refresh is re-enabled before parsing, so a malformed response that throws below
            // still leaves pull-to-refresh usable.
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
            JSONObject jsonResponseData = new JSONObject(data.toString());
            // optString gives "" when "status_code" is absent, so such a response falls to the
            // failure branch.
            if (jsonResponseData.optString("status_code").equalsIgnoreCase("0")) {
                JSONArray jsonArray = getJSONArray(jsonResponseData,"issuelist");
                // A success with an empty or absent list hides the list and shows the no-data view
                // inside mainLyt instead.
                if (jsonArray.length()>0){
                    rv_rb.setVisibility(View.VISIBLE);
                    mainLyt.setVisibility(View.GONE);
                    adapter.setItems(jsonArray);
                    adapter.notifyDataSetChanged();
                } else {
                    rv_rb.setVisibility(View.GONE);
                    pelnora.showNoDataView(R.drawable.error_nodata, pelnora.getString(R.string.fts_logs_not_found), mainLyt);
                }
            } else {
                // Status "904" hands its "status_desc" to the login screen and leaves the list
                // untouched. Every other failure code shows the no-data view.
                if("904".equalsIgnoreCase(jsonResponseData.optString("status_code")))
                    pelnora.launchLoginActivity(jsonResponseData.optString("status_desc"));
                else{
                    rv_rb.setVisibility(View.GONE);
                    pelnora.showNoDataView(R.drawable.error_nodata, pelnora.getString(R.string.fts_logs_not_found), mainLyt);
                }

            }
        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The argument is the request code that AppHandler passes back to onFinish or onError.
     * category and subcategory are always empty, and userid comes from stored preferences. For
     * example, with the spinner at position 2 the status is selectedItem, which onItemSelected set
     * to status element 1.
     */
    private void getSuggestions(int i) {
        try {
            JSONObject js = new JSONObject();
            try {
                js.put("category","");
                js.put("subcategory","");
                js.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                if (filterSpinner.getSelectedItemPosition()==0||filterSpinner.getSelectedItemPosition()==4){
                    js.put("status","");
                }else {
                    js.put("status",selectedItem);
                }

            } catch (JSONException exp) {
                TraceUtils.logException(exp);
            }
            AppHandler.getInstance().getPerformanceData(pelnora, this, i, "getSuggestions", js.toString());

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            pelnora.onFragmentInteraction(3,pelnora.getString(R.string.feedback),pelnora.getString(R.string.feedback),false,true);
            // "dorefresh" is a one-shot flag. It is cleared before reloading, so showing the
            // fragment again later does not refetch unless the flag is set once more.
            if (AppPreferences.getInstance(pelnora).getBooleanFromStore("dorefresh")){
                AppPreferences.getInstance(pelnora).addBooleanToStore("dorefresh",false);
              getSuggestions(1);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.raise_issue:
                pelnora.launchIssues();
                break;
            default:
                break;
        }

        // Returning false reports the click as not consumed, even after launching the issue
        // screen.
        return false;
    }

    @Override
    public void selectedPosition(String name, int position, TextView texView) {
        if (filterSpinner != null) {
            // The callback position excludes the placeholder row, hence the +1. For example,
            // callback position 0 selects spinner position 1, the first status entry, which then
            // triggers onItemSelected.
            filterSpinner.setSelection(position+1);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 leaves selectedItem unchanged. getSuggestions ignores selectedItem at that
        // position anyway.
        if(position == 0) return;
        try {
            // Index i of the spinner adapter's items matches spinner position i, because both come
            // from getFilterOptions.
            selectedItem = spinnerAdapter.getItems().getJSONObject(position).optString("name");
            filterSpinner.setSelection(position);
            getSuggestions(1);
            logEventFeedback(selectedItem);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sends a "Feedback Filter" analytics event carrying the chosen status name and the stored
     * dealertype. Any failure is only logged.
     */
    private void logEventFeedback(String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Koin Reward Redeem");
            jsonObject.put("name",name);
            jsonObject.put("dealertype",AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Feedback Filter", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
