/*
 * Shows one archived regional program month by month. initUI reads the program id from the
 * arguments and requests its months with code 1. The months reply fills the month list and
 * requests incentive details with code 2 for each month flagged "R". Tapping a month flagged "W"
 * or "R" requests that month's details, and each details reply replaces the detail rows, title,
 * subtitle and updated date. Both requests carry mProgramId, so it must be read from the arguments
 * before either request is sent.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OPLOSProgramDetailListAdapter;
import com.pelnora.dealer.app.adapters.OPLOSProgramMonthListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.CurrentProgramAlertDialog;
import com.pelnora.dealer.app.model.OPLOSProgramIncentiveMonthDetailModel;
import com.pelnora.dealer.app.model.OPLOSProgramIncentiveMonthListDetailModel;
import com.pelnora.dealer.app.model.OPLOSProgramMonthListModel;
import com.pelnora.dealer.app.model.OPLOSProgramMonthModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegionalProgramArchiveFragment extends Parent implements
        OPLOSProgramMonthListAdapter.ActionCallback, CurrentProgramAlertDialog.IDialogCallbacks {
    private View regionalProgramView;
    private CustomRecyclerview_Revamped rv_detail_list;
    private RecyclerView rv_month_list;
    /**
     * Months of the program. The list is cleared and refilled only when a months reply has
     * entries, and it is scanned for the "R" flag afterwards.
     */
    private final ArrayList<OPLOSProgramMonthListModel> monthListModelArrayList = new ArrayList<>();
    /**
     * Detail rows of the month loaded last. The list is cleared at the start of every details
     * reply, so rows from different months never mix.
     */
    private final ArrayList<OPLOSProgramIncentiveMonthListDetailModel> mProgramDetailList = new ArrayList<>();
    private CustomTextView tv_updated_date, regionalEmptyTV, tv_program_subtitle, tv_program_title;

    /**
     * Program id sent with both requests. It stays "" when there are no arguments, and becomes
     * null if the arguments lack "ProgramId".
     */
    private String mProgramId = "";
    private Bundle bundle;

    /**
     * Request code 2 makes onFinish pass the reply to onParseOPLASIncentiveMonthDetails. The month
     * argument is the key of a month entry.
     */
    private void getOPLASRegionalIncentiveByMonth(String month) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("programid", mProgramId);
            jsonObject.put("month", month);
            AppHandler.getInstance().getData( pelnora,this,
                2, "getOPLASRegionalIncentiveByMonth", jsonObject.toString(), true);
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    /**
     * Request code 1 makes onFinish pass the reply to onParseOPLASRegionalMonths.
     */
    private void getOPLASRegionalMonths() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("programid",mProgramId);
            AppHandler.getInstance().getData(pelnora, this, 1,
                    "getOPLASRegionalMonths", jsonObject.toString(), true);
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    private void initUI() {
        rv_detail_list = regionalProgramView.findViewById(R.id.rv_detail_list);
        rv_month_list = regionalProgramView.findViewById(R.id.rv_month_list);
        tv_updated_date = regionalProgramView.findViewById(R.id.tv_updated_date);
        regionalEmptyTV = regionalProgramView.findViewById(R.id.emptyTV);
        tv_program_title = regionalProgramView.findViewById(R.id.tv_program_title);
        tv_program_subtitle = regionalProgramView.findViewById(R.id.tv_program_subtitle);

        // The arguments come from ProgramArchiveFragment.onGetProgramId, and only "ProgramId" is
        // read here.
        bundle = getArguments();
        if (bundle != null) {
            mProgramId = bundle.getString("ProgramId");
        }

        // Sent last, so the request includes the program id read just above.
        getOPLASRegionalMonths();
    }

    public static RegionalProgramArchiveFragment newInstance() {
        return new RegionalProgramArchiveFragment();
    }

    /**
     * Sends one details request for each month whose extval is "R", ignoring case. With two such
     * months, two requests go out and the reply handled last decides what is shown. A null extval
     * throws, and the caller's catch logs it.
     */
    private void onGetCurrentMonthValue(ArrayList<OPLOSProgramMonthListModel> monthList) {
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).getExtval().equalsIgnoreCase("R")) {
                getOPLASRegionalIncentiveByMonth(monthList.get(i).getKey());
            }
        }
    }

    /**
     * Handles request code 2. The list is cleared and an empty adapter attached before the status
     * is checked, so even an error status removes the previous month's rows.
     */
    private void onParseOPLASIncentiveMonthDetails(Object response) {
        try {
            OPLOSProgramIncentiveMonthDetailModel incentiveMonthDetailModel =
                    new Gson().fromJson(String.valueOf(response), OPLOSProgramIncentiveMonthDetailModel.class);
            if (incentiveMonthDetailModel != null) {
                mProgramDetailList.clear();
                rv_detail_list.setAdapter(new OPLOSProgramDetailListAdapter(pelnora, mProgramDetailList));
                if (incentiveMonthDetailModel.getStatus_code().equalsIgnoreCase("0")) {

                    // Title and subtitle keep their previous text when the reply leaves them out.
                    if(incentiveMonthDetailModel.getTitle() != null) {
                        tv_program_title.setText(incentiveMonthDetailModel.getTitle());
                    }

                    if(incentiveMonthDetailModel.getSubtitle() != null) {
                        tv_program_subtitle.setText(incentiveMonthDetailModel.getSubtitle());
                    }

                    if (incentiveMonthDetailModel.getList() != null
                            && incentiveMonthDetailModel.getList().size() > 0) {
                        for (int i = 0; i < incentiveMonthDetailModel.getList().size(); i++) {
                            // Each header row carries its name, its description and its nested
                            // list, which is passed to the detail adapter unchanged.
                            mProgramDetailList.add(new OPLOSProgramIncentiveMonthListDetailModel(incentiveMonthDetailModel.getList().get(i).getHdrname(),
                                    incentiveMonthDetailModel.getList().get(i).getHdrdesc(),
                                    incentiveMonthDetailModel.getList().get(i).getList()));
                        }
                    }
                    // mProgramDetailList is final and never null; only the size test matters. The
                    // return skips the adapter update, so the adapter set after clearing stays
                    // attached to the now-empty list.
                    if (mProgramDetailList == null || mProgramDetailList.size() <= 0) {
                        regionalEmptyTV.setVisibility(View.GONE);
                        rv_detail_list.setVisibility(View.VISIBLE);
                        showNoData1(incentiveMonthDetailModel.getStatus_desc());
                        tv_updated_date.setVisibility(View.GONE);
                        return;
                    } else {
                        rv_detail_list.setVisibility(View.VISIBLE);
                        regionalEmptyTV.setVisibility(View.GONE);
                    }

                    // A new adapter is attached in place of notifying the empty one set earlier.
                    OPLOSProgramDetailListAdapter programIncentiveMonthDetailAdapter =
                            new OPLOSProgramDetailListAdapter(pelnora, mProgramDetailList);
                    rv_detail_list.setAdapter(programIncentiveMonthDetailAdapter);

                    tv_updated_date.setVisibility(View.VISIBLE);
                    // Keeps the first 10 characters of updatedon; for example, a 19-character
                    // timestamp is cut to its first 10 characters. A shorter or null value throws,
                    // and the catch logs it after the rows are already shown.
                    tv_updated_date.setText(pelnora.getResources().
                            getString(R.string.updated_date) + " " +
                            incentiveMonthDetailModel.getUpdatedon().substring(0, 10));
                } else {
                    // On a status other than "0" there are no rows, the list's no-record view
                    // shows the status text or the generic message, and the updated date is
                    // hidden.
                    regionalEmptyTV.setVisibility(View.GONE);
                    rv_detail_list.setVisibility(View.VISIBLE);
                    showNoData1(incentiveMonthDetailModel.getStatus_desc());
                    tv_updated_date.setVisibility(View.GONE);
                }
            }
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    /**
     * Handles request code 1. A status other than "0" shows a toast and sets no adapter. On "0"
     * the "R" scan runs before the adapter is attached, so its details request is sent even if
     * attaching the adapter fails.
     */
    private void onParseOPLASRegionalMonths(Object response) {
        try {
            OPLOSProgramMonthModel programMonthModel =
                    new Gson().fromJson(String.valueOf(response), OPLOSProgramMonthModel.class);
            if (programMonthModel != null) {
                if (programMonthModel.getStatus_code().equalsIgnoreCase("0")) {
                    if (programMonthModel.getList() != null && programMonthModel.getList().size() > 0) {
                        monthListModelArrayList.clear();
                        for (int i = 0; i < programMonthModel.getList().size(); i++) {
                            monthListModelArrayList.add(new OPLOSProgramMonthListModel(programMonthModel.getList().get(i).getKey(),
                                    programMonthModel.getList().get(i).getVal(),
                                    programMonthModel.getList().get(i).getExtval()));
                        }
                    }
                    onGetCurrentMonthValue(monthListModelArrayList);
                    // The adapter reports month taps through onGetMonth.
                    OPLOSProgramMonthListAdapter programMonthListAdapter = new OPLOSProgramMonthListAdapter(pelnora, monthListModelArrayList);
                    rv_month_list.setAdapter(programMonthListAdapter);
                    programMonthListAdapter.setActionCallback(this);
                } else {
                    pelnora.showToast(programMonthModel.getStatus_desc());
                }
            }
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    /**
     * A null or empty message is replaced by the generic error string before it is placed in the
     * detail list's no-record view.
     */
    private void showNoData1(String message) {
        rv_detail_list.setNoRecordImage(R.drawable.no_records);
        rv_detail_list.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ?
                pelnora.getString(R.string.txt_error_message_generic) : message});
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, getString(R.string.txt_title_opolas_archive), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per fragment instance in onCreate, not each time the view is recreated.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
                "Regional OLD OPLOAS Program", "", "", "", "", "",
                "Regional OLD OPLOAS Program", "", "", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initUI must follow the inflate, because it looks up the widgets in regionalProgramView.
        regionalProgramView = inflater.inflate(R.layout.regional_program_opals_archive_detail_fragment, container, false);
        initUI();
        return regionalProgramView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
        // A failed request passes null to a parser. String.valueOf turns it into "null", which
        // Gson reads as a null model, so the parser changes nothing.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
            onParseOPLASRegionalMonths(null);
        } else if (requestCode == 4) {
            onParseOPLASIncentiveMonthDetails(null);
        }
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        // These codes match getOPLASRegionalMonths (1) and getOPLASRegionalIncentiveByMonth (2).
        if (requestCode == 1) {
            onParseOPLASRegionalMonths(response);
        } else if (requestCode == 2) {
            onParseOPLASIncentiveMonthDetails(response);
        }
    }

    @Override
    public void onGetMonth(String month, String extval) {
        // Months with any other flag are ignored, so tapping them leaves the current details in
        // place.
        if (extval.equalsIgnoreCase("W") || extval.equalsIgnoreCase("R")) {
            getOPLASRegionalIncentiveByMonth(month);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.txt_title_opolas_archive), "", false, true);
        }
    }

    @Override
    public void onOK(int requestCode, Object data) {
        // The dialog's OK callback is turned into a back key press with a null event.
        pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
