/*
 * Fetches one month's incentive rows and shows them in a vertical list. onCreateView inflates the
 * layout, binds the views in initUI and sends one request: the by-month endpoint with action id 2
 * when a month comes in the arguments, otherwise the default endpoint with action id 1. onFinish
 * accepts either id, hides mainLyt and passes the raw result to parseJawaraIncentiveDetail. That
 * method decodes the result with Gson, refills the shared row list and sets the updated-till text.
 * The row list field is reused across responses, and a new adapter is bound to it after every
 * parse.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.jawara;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.JawaraNonStopListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveDetails;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class JawaraDashboard extends Parent  {

    private View jawaraDashboardView;
    private CustomTextView tvUpdatedTill;
    private LinearLayout mainLyt;
    private CustomRecyclerview rv_jawara_list;
    /**
     * Backing rows for the adapter. The same instance is cleared and refilled only by a
     * successful, non-empty parse, so rows from an earlier response stay when a later one fails or
     * returns no rows.
     */
    private final ArrayList<JawaraNonStopIncentiveList> mJawaraIncentiveList = new ArrayList<>();


    public JawaraDashboard() {

    }

    /**
     * No arguments are set here, so a fragment built this way uses the default endpoint unless
     * arguments are attached before onCreateView runs.
     */
    public static JawaraDashboard newInstance() {
        JawaraDashboard fragment = new JawaraDashboard();
        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The Jawara title goes to onFragmentInteraction only when the fragment becomes visible
        // again; hiding it sends nothing.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.jawara_dashboard), "", false, true);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora)
                .logScreenViewWithData(pelnora, "Jawara Dashboard page", "", "", "", "", "", "Jawara Dashboard page", "", "", "");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        jawaraDashboardView = inflater.inflate(R.layout.icon_dashboard_layout, container, false);
        // initUI must run before the request so that mainLyt, tvUpdatedTill and the list view are
        // bound by the time onFinish and the parser use them.
        initUI();
        // Arguments, when present, are expected to hold selectedmonth. Without that key getString
        // gives null, month.isEmpty() throws, and the catch in the request method logs it, so no
        // request is sent.
        if (getArguments() != null) {
            String selectedMonth = getArguments().getString("selectedmonth");
            getJawaraIncentiveDetailByMonth(selectedMonth);
        } else {
            getJawaraIncentiveDetailByMonth("");
        }
        return jawaraDashboardView;
    }

    /**
     * Builds the body from the stored userid and a fixed roleid. A non-empty month adds a month
     * field and uses action id 2; an empty string leaves the field out and uses action id 1.
     * onFinish routes both ids to the parser.
     */
    private void getJawaraIncentiveDetailByMonth(String month) {
        try {
            JSONObject jObj_getPogress = new JSONObject();
            jObj_getPogress.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj_getPogress.put("roleid", "100110");
            if (!month.isEmpty()) {
                jObj_getPogress.put("month", month);
                AppHandler.getInstance().getData(pelnora, this, 2, "getJawaraIncentiveDetailsByMonth", jObj_getPogress.toString(), true);
            } else {
                AppHandler.getInstance().getData(pelnora, this, 1, "getJawaraIncentiveDetails", jObj_getPogress.toString(), true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    private void initUI() {
        tvUpdatedTill =  jawaraDashboardView.findViewById(R.id.tvUpdatedTill);
        mainLyt = jawaraDashboardView.findViewById(R.id.mainLyt);
        rv_jawara_list = jawaraDashboardView.findViewById(R.id.rv_jawara_list);
        // Gives the list a vertical, non-reversed layout and hands it the ll_bottom_pagination
        // view from this same layout.
        rv_jawara_list.setLinearLayoutManager(pelnora,rv_jawara_list,RecyclerView.VERTICAL,false,0, 0, jawaraDashboardView.findViewById(R.id.ll_bottom_pagination));
    }

    @Override
    public void onFinish(Object resultObj, int actionId) {
        super.onFinish(resultObj, actionId);
        // mainLyt is hidden on every result before any parsing, including results whose action id
        // this switch ignores.
        mainLyt.setVisibility(View.GONE);
        switch (actionId) {
            case 1:
            case 2:
                // A parse failure, such as a malformed body or a null status code, is logged here
                // and leaves both the rows and the adapter unchanged.
                try {
                    parseJawaraIncentiveDetail(resultObj);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
        }

    }

    /**
     * Status code "0" means success, compared case-insensitively. On success with a non-empty
     * list, the rows are replaced and the label is set; with a null or empty list, neither
     * changes. Any other code passes the status description, or the binding_error string when that
     * is empty, to showNoDataView together with mainLyt.
     */
    private void parseJawaraIncentiveDetail(Object resultObj) {

        JawaraNonStopIncentiveDetails jawaraNonStopIncentiveDetails = new Gson().fromJson(String.valueOf(resultObj), JawaraNonStopIncentiveDetails.class);
        if (jawaraNonStopIncentiveDetails.getJawara_nonstop_status_code().equalsIgnoreCase("0")) {
            if (jawaraNonStopIncentiveDetails.getJawara_nonstop_list() != null && jawaraNonStopIncentiveDetails.getJawara_nonstop_list().size() > 0) {
                mJawaraIncentiveList.clear();
                for (int i = 0; i < jawaraNonStopIncentiveDetails.getJawara_nonstop_list().size(); i++) {
                    // Each server entry is copied field by field. Appending an empty string makes
                    // the title a String, so a null title becomes the text "null".
                    mJawaraIncentiveList.add(
                            new JawaraNonStopIncentiveList(
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getTitle()+"",
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getHdrname(),
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getHdrdesc(),
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getValue(),
                                    jawaraNonStopIncentiveDetails.getJawara_nonstop_list().get(i).getList()
                            )
                    );
                }
                // This is written only when rows arrived, so an empty success keeps whatever date
                // the label showed before.
                tvUpdatedTill.setText(String.format("%s %s", pelnora.getResources().getString(R.string.updated_till), getCustomDateFormat(jawaraNonStopIncentiveDetails.getJawara_nonstop_updatedon())));

            }
        } else {
            pelnora.showNoDataView(R.drawable.corners,
                    (!TextUtils.isEmpty(jawaraNonStopIncentiveDetails.getJawara_nonstop_status_desc())) ? jawaraNonStopIncentiveDetails.getJawara_nonstop_status_desc() : pelnora.getString(R.string.binding_error), mainLyt);
        }
        // A fresh adapter is bound after every parse, errors included, so the list shows the
        // current contents of mJawaraIncentiveList. On a failed first load those contents are
        // empty.
        JawaraNonStopListAdapter mAdapter = new JawaraNonStopListAdapter(pelnora, mJawaraIncentiveList);
        rv_jawara_list.setAdapter(mAdapter);
    }

    @Override
    public void onError(String errorMessage, int requestCode, int errorCode) {
        // Adds nothing to the parent's handling; this method itself neither hides mainLyt nor
        // changes the list.
        super.onError(errorMessage, requestCode, errorCode);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sends the same title when the fragment is first attached, matching what onHiddenChanged
        // sends when it is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.jawara_dashboard), "", false, true);
    }
}
