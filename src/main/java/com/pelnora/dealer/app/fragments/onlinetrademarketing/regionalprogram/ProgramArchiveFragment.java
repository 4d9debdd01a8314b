/*
 * Shows the regional program archive. On view creation it requests the list of archive years and
 * builds the list adapter from the reply. When the user picks a year, it requests that year's
 * programs and swaps them into the same adapter. Replies arrive through onFinish, which sends
 * request code 1 to the years parser and code 2 to the programs parser, so the years must load
 * before a year's programs can be shown. Picking a program opens RegionalProgramArchiveFragment,
 * and the number of years sets the card height of the enclosing RegionalProgramFragment.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.regionalprogram;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OPLOSProgramArchiveAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveAverageListModel;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveAverageModel;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveListModel;
import com.pelnora.dealer.app.model.OPLOSProgramArchiveModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ProgramArchiveFragment extends Parent implements OPLOSProgramArchiveAdapter.ActionCallBack {
    private View view;
    private CustomRecyclerview_Revamped rv_program_archive_list;
    /**
     * Years shown in the list. It is cleared and refilled only when a years reply carries at least
     * one entry, and it is handed to the adapter when the adapter is built.
     */
    private final ArrayList<OPLOSProgramArchiveListModel> archiveModelArrayList = new ArrayList<>();
    /**
     * Programs of the selected year. The same list is reused across selections and pushed into the
     * adapter after each successful programs reply.
     */
    private final ArrayList<OPLOSProgramArchiveAverageListModel> averageModelArrayList = new ArrayList<>();
    private OPLOSProgramArchiveAdapter archiveAdapter;
    private CustomTextView emptyTV;
    /**
     * Parent fragment, set in onCreateView. The years parser calls setCardHeight on it.
     */
    RegionalProgramFragment regionalProgramFragment;

    /**
     * Last year picked through onGetSelectedYear, forwarded as "SelectedYear" when a program is
     * opened. It stays "" until a year is chosen.
     */
    private String mSelectedYear = "";

    /**
     * Must run after view is inflated, because it looks up both widgets in view before it sends
     * the years request.
     */
    private void initUI() {
        rv_program_archive_list = view.findViewById(R.id.rv_program_archive_list);
        emptyTV = view.findViewById(R.id.emptyTV);

        getOPLASRegionalYears();
    }

    /**
     * Logs an analytics event for the program archive screen.
     */
    private void logEventProgramArchive(String key, String value) {
        // Every event carries the fixed action name, the given key/value pair and the stored
        // dealer type. A JSON or analytics failure is logged and not rethrown.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("action", "Regional Program Archive");
            jsonObject.put(key, value);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Regional Program Archive", jsonObject);
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    public static ProgramArchiveFragment newInstance() {
        return new ProgramArchiveFragment();
    }

    /**
     * Handles request code 2. A status other than "0" keeps the old list and shows the status text
     * as a toast. This relies on archiveAdapter, which only a successful years reply creates;
     * without it the call throws and the catch logs the exception.
     */
    private void onParseOPLASProgramByYear(Object response) {
        try {
            OPLOSProgramArchiveAverageModel programArchiveAverageModel =
                    new Gson().fromJson(String.valueOf(response), OPLOSProgramArchiveAverageModel.class);
            if (programArchiveAverageModel != null) {
                if (programArchiveAverageModel.getStatus_code().equalsIgnoreCase("0")) {
                    // The previous year's entries are dropped first, so an empty or missing list
                    // leaves the new year with none.
                    averageModelArrayList.clear();
                    if (programArchiveAverageModel.getList() != null && programArchiveAverageModel.getList().size() > 0) {
                        for (int i = 0; i < programArchiveAverageModel.getList().size(); i++) {
                            // Each entry is copied field by field into a list model in this order:
                            // end date, start date, title, program id.
                            averageModelArrayList.add(new OPLOSProgramArchiveAverageListModel(programArchiveAverageModel.getList()
                                    .get(i).getEnddate(), programArchiveAverageModel.getList().get(i).getStartdate(),
                                    programArchiveAverageModel.getList().get(i).getTitle(),
                                    programArchiveAverageModel.getList().get(i).getProgramid()));
                        }
                    }

                    // updateList hands the reused list to the adapter, then the full refresh
                    // redraws every row.
                    archiveAdapter.updateList(averageModelArrayList);
                    archiveAdapter.notifyDataSetChanged();
                } else {
                    pelnora.showToast(programArchiveAverageModel.getStatus_desc());
                }
            }
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    /**
     * Handles request code 1. On status "0" it rebuilds the adapter from archiveModelArrayList
     * even when the reply has no entries; in that case it sets the no-record message and any
     * earlier entries remain. Any exception from parsing or a missing field is logged and leaves
     * the screen as it was.
     */
    private void onParseOPLASRegionalYears(Object response) {
        try {
            OPLOSProgramArchiveModel programArchiveModel =
                    new Gson().fromJson(String.valueOf(response), OPLOSProgramArchiveModel.class);
            if (programArchiveModel != null) {
                if (programArchiveModel.getOPLOS_status_code().equalsIgnoreCase("0")) {
                    if (programArchiveModel.getOPLOSProgramList() != null && programArchiveModel.getOPLOSProgramList().size() > 0) {
                        archiveModelArrayList.clear();
                        for (int i = 0; i < programArchiveModel.getOPLOSProgramList().size(); i++) {
                            // Each year starts unselected (false). The adapter reports taps back
                            // through onGetSelectedYear and onGetProgramId.
                            archiveModelArrayList.add(new OPLOSProgramArchiveListModel(programArchiveModel.getOPLOSProgramList()
                                    .get(i).getKeys(), programArchiveModel.getOPLOSProgramList().get(i).getValue(), false));
                        }
                    } else {
                        showNoData(programArchiveModel.getOPLOS_status_desc());
                    }
                    archiveAdapter = new OPLOSProgramArchiveAdapter(pelnora, archiveModelArrayList);
                    rv_program_archive_list.setAdapter(archiveAdapter);
                    // Registering this fragment as the callback is what lets a tap on a year
                    // trigger getOPLASProgramByYear.
                    archiveAdapter.setActionCallback(this);

                    emptyTV.setVisibility(View.GONE);
                    rv_program_archive_list.setVisibility(View.VISIBLE);

                    // Card height follows the year count: 0 or 1 years gives 65, and 2 or more
                    // gives 100. For example, 3 years gives 100.
                    if(programArchiveModel.getOPLOSProgramList().size() <= 1){
                        regionalProgramFragment.setCardHeight(65);
                    } else if(programArchiveModel.getOPLOSProgramList().size() >= 1){
                        regionalProgramFragment.setCardHeight(100);
                    }
                } else {
                    // On a status other than "0", the list stays visible so that the no-record
                    // image and message set by showNoData appear inside it, and the card uses the
                    // taller height of 100.
                    emptyTV.setVisibility(View.GONE);
                    rv_program_archive_list.setVisibility(View.VISIBLE);
                    showNoData(programArchiveModel.getOPLOS_status_desc());
                    regionalProgramFragment.setCardHeight(100);
                }
            }
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    /**
     * A null or empty message falls back to the generic error string. For example, "" shows
     * R.string.txt_error_message_generic, while "No data" is shown as given.
     */
    private void showNoData(String message) {
        rv_program_archive_list.setNoRecordImage(R.drawable.no_records);
        rv_program_archive_list.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ?
                pelnora.getString(R.string.txt_error_message_generic) : message});
    }

    /**
     * Sends userid, the fixed role id and the year. Request code 2 makes onFinish pass the reply
     * to onParseOPLASProgramByYear.
     */
    public void getOPLASProgramByYear(String year) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("year", year);
            AppHandler.getInstance().getData(pelnora, this, 2, "getOPLASProgramByYear",
                    jsonObject.toString(), true);
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    /**
     * Sends the same payload without a year, under request code 1, so the reply goes to
     * onParseOPLASRegionalYears.
     */
    public void getOPLASRegionalYears() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            AppHandler.getInstance().getData(pelnora, this, 1, "getOPLASRegionalYears",
                    jsonObject.toString(), true);
        } catch (Exception exc) {
            TraceUtils.logException(exc);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the regional program title to the host. onHiddenChanged repeats this whenever the
        // fragment becomes visible again.
        pelnora.onFragmentInteraction(2, getString(R.string.txt_title_regional_program), "", false, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.regional_program_archive_list_fragment, container, false);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Regional Program Page",
                "", "",
                "", "Program Archive", "", "Regional Program Page",
                "", "", "");
        // The cast requires this fragment to be a child of RegionalProgramFragment; any other
        // parent throws ClassCastException here. The field is assigned after initUI has already
        // sent the years request.
        regionalProgramFragment = (RegionalProgramFragment)getParentFragment();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only the base handling runs, so a failed request leaves the lists and the adapter unchanged.
     */
    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        // These codes must match the ones used in getOPLASRegionalYears (1) and
        // getOPLASProgramByYear (2); replies with any other code are ignored.
        if (requestCode == 1) {
            onParseOPLASRegionalYears(response);
        } else if (requestCode == 2) {
            onParseOPLASProgramByYear(response);
        }
    }

    @Override
    public void onGetProgramId(String programId) {
        // Packs the last selected year and the tapped program id into the arguments of
        // RegionalProgramArchiveFragment, which reads "ProgramId" to load its months. The tap is
        // logged after the screen switch.
        Bundle bundle = new Bundle();
        bundle.putString("SelectedYear", mSelectedYear);
        bundle.putString("ProgramId", programId);

        pelnora.swiftFragment(RegionalProgramArchiveFragment.newInstance(),
                pelnora.getResources().getString(R.string.txt_title_opolas_archive), bundle);

        logEventProgramArchive("programId", programId);
    }

    @Override
    public void onGetSelectedYear(String selectedYear) {
        // The year is stored after the request is sent. It only has to be in place before a
        // program from this year is opened.
        getOPLASProgramByYear(selectedYear);
        mSelectedYear = selectedYear;
        logEventProgramArchive("selected_year", selectedYear);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.txt_title_regional_program), "", false, true);
        }
    }
}
