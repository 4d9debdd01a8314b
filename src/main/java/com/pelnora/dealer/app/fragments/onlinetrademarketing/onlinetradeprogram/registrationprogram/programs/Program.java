package com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.programs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.RegistrationProgramListAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.programlist.ProgramDataList;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.programlist.ProgramList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.onlinetradeprogram.registrationprogram.RegistrationProgram;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Lists the available registration programs and opens the Sultan or Nonstop fragment for the one
 * picked. It expects to be hosted inside a RegistrationProgram fragment.
 */
public class Program extends Parent implements RegistrationProgramListAdapter.ActionCallBack {
    private View registrationProgramView;
    private CustomRecyclerview_Revamped rv_program_list;
    private RegistrationProgramListAdapter programListAdapter;
    private final ArrayList<ProgramDataList> programDataLists = new ArrayList<>();
    private String title;
    RegistrationProgram registrationProgramFragment;
    int registrationMode;

    public static Program newInstance() {
        return new Program();
    }

    public Program() {
    }

    public Program(int registrationMode) {
        this.registrationMode = registrationMode;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("registrationMode", registrationMode);
    }

    private void initUI() {
        rv_program_list = registrationProgramView.findViewById(R.id.rv_program_list);
        programListAdapter = new RegistrationProgramListAdapter(activity);
        rv_program_list.setAdapter(programListAdapter);
        // Shimmer placeholders show until parseProgramList turns them off.
        programListAdapter.setShowShimmer(true, 2);
        getProgramList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            registrationMode = savedInstanceState.getInt("registrationMode", registrationMode);
        }
        registrationProgramView = inflater.inflate(R.layout.fragment_program_registration, container, false);
        title = getString(registrationMode == 0 ? R.string.sign_up_text : R.string.create_text);
        activity.onFragmentInteraction(2, title, "", false, true);
        // The parent is cast without a check. If it is null or of another type, the card-height
        // calls later fail.
        registrationProgramFragment = (RegistrationProgram)getParentFragment();
        initUI();
        AppAnalytic.getInstance(activity)
                .logScreenViewWithData(activity, (title+" Registration Page"), "", "", "", "Program",
                        "", (title+" Registration Page"), "", "", "");
        return registrationProgramView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, title, "", false, true);
        }
    }





    @Override
    public void onGetProgramName(String programName, String programCode, String tncUrl, String programType) {
        Bundle bundle = new Bundle();
        bundle.putString("tncUrl", tncUrl);
        bundle.putString("programCode", programCode);
        bundle.putString("programType", programType);
        // The program type is matched case-insensitively against localized strings. A type
        // matching neither opens nothing, but the analytics are still logged.
        if (programType.equalsIgnoreCase(activity.getResources().getString(R.string.sultan))) {
            activity.swiftFragment(new Sultan(registrationMode), getString(R.string.files), bundle);
        }else if (programType.equalsIgnoreCase(activity.getResources().getString(R.string.non_stop))) {
           activity.swiftFragment(new Nonstop(registrationMode), getString(R.string.files), bundle);
        }
        activity.rLogEventAnalytics("Registration Program Clicked","{'program name':'"+programName+"','button':'Daftar','action':'Click','registrationStatus':'Not Registered'}");
        logEventRegistrationProgram(programName,programCode,tncUrl,programType);

    }

    private void getProgramList() {
        try {
            JSONObject requestJsonObj = new JSONObject();
            requestJsonObj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
            requestJsonObj.put("roleid", "100110");
            // The request filters by the title, so the result depends on registrationMode and on
            // the device language.
            requestJsonObj.put("type", title);

            AppHandler handler = AppHandler.getInstance();
            handler.getData(activity, this, 1, "getProgramList", requestJsonObj.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override public void onFinish(Object response, int method) {
        super.onFinish(response, method);
        switch (method) {
            case 1:
                parseProgramList(response);
                break;
        }
    }

    @Override
    public void onError(String errorMsg, int method, int statusCode) {
        super.onError(errorMsg, method, statusCode);
        if (method == 1) {
            programListAdapter.setShowShimmer(false, 2);
            showNoData(errorMsg);
        }
    }

    /**
     * onError turns the shimmer off itself. A null response turns into a null model and the next
     * line throws.
     */
    public void parseProgramList(Object response) {
        programListAdapter.setShowShimmer(false, 2);
        ProgramList programList = new Gson().fromJson(String.valueOf(response), ProgramList.class);
        if (programList.getStatus_code().equalsIgnoreCase("0")) {
            if (programList.getList() != null && programList.getList().size() > 0) {
                programDataLists.clear();
                for (int i = 0; i < programList.getList().size(); i++) {
                    programDataLists.add(new ProgramDataList(programList.getList().get(i).getTncurl(), programList.getList().get(i).getStatus(),
                            programList.getList().get(i).getType(), programList.getList().get(i).getEnd(),
                            programList.getList().get(i).getStart(), programList.getList().get(i).getProgramDataDesc(),
                            programList.getList().get(i).getProgramDataName(), programList.getList().get(i).getProgramDataCode()));
                }
            } else {
                // The status code itself is passed as the no-data message, so on an empty success
                // "0" is shown rather than the fallback text.
                showNoData(programList.getStatus_code());
                registrationProgramFragment.setCardHeight(100);
            }


            // This runs after the branch above and overrides its height. A null or empty list
            // ends at 62, not 100. The else-if is only ever reached for two or more items.
            if (programList.getList() == null || programList.getList().size()<=1){
                registrationProgramFragment.setCardHeight(62);
            }else if(programList.getList().size()>=1){
                registrationProgramFragment.setCardHeight(100);
            }

        }else {
            showNoData(programList.getStatus_code());
            registrationProgramFragment.setCardHeight(100);
        }
        // The same list instance is passed each time, so a failed or empty response shows whatever
        // was loaded before.
        programListAdapter.setItems(programDataLists);
        programListAdapter.setActionCallBack(this);

    }


    private void showNoData(String message) {
        rv_program_list.setNoRecordImage(R.drawable.ic_no_data_two);
        rv_program_list.setNoRecordMessages(new String[]{TextUtils.isEmpty(message) ? activity.getString(R.string.oops) : message});
    }

    private void logEventRegistrationProgram(String programName,String programCode, String tncUrl, String programType){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action","Selected Registration Program");
            jsonObject.put("programName",programName);
            jsonObject.put("programCode",programCode);
            jsonObject.put("tncUrl",tncUrl);
            jsonObject.put("programType",programType);
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(activity).logEventView(activity, "Registration Program",
                    jsonObject);

        }catch (Exception ex){
            TraceUtils.logException(ex);
        }
    }

}
