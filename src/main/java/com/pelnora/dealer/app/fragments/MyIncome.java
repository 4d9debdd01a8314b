/*
 * Hosts a three-tab income pager (inner income, cashbacks, reward) with custom-styled tabs, and
 * runs the cashback-report email flow through dialogs. Network replies come back through onFinish,
 * routed by request code: 105 for the report popup data, 106 for sending the report, and 100 for
 * the signed koin-info request. setupViewPager must run before setupWithViewPager, which reads the
 * adapter it installs. Selecting tab index 1 triggers the koin-info request while the stored
 * "coinsmpin" value is blank.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.dialogfragments.TransactionReportEmailDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportStatusDialog;
import com.pelnora.dealer.app.fragments.koin.KoinReward;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

public class MyIncome extends Parent implements TransactionReportEmailDialog.IDialogCallbacks, TransactionReportStatusDialog.IDialogCallbacks {

    /**
     * Built once in the constructor and used only by sendReport to encrypt the customer mobile
     * filter.
     */
    private final ODPRC4 odpRC4;
    private final String mMPIN;
    /**
     * Forwarded to the cashback tab only when position is 2; otherwise that tab receives 0.
     */
    private int subPosition=0;
    /**
     * One-based tab to open on creation; 0 keeps the pager on its first page.
     */
    private int position=0;

    private LinearLayout mainLyt;

    public MyIncome() {
        mMPIN = "";
        odpRC4 = new ODPRC4("RC4_KEY_PLACEHOLDER");
    }

    //tabs
    private TabLayout tlIncome = null;
    private ViewPagerAdapter myIncomeAdapter = null;
    MyCashback cashbackFragment;
    int currentTabPosition;

    /**
     * Passes arguments through a Bundle so they are restored with the fragment. For example,
     * newInstance(2, 3) opens pager item 1 (cashbacks) and hands 3 to IncomeCashBack.
     */
    public static MyIncome newInstance(int position,int subPosition) {
        MyIncome myIncome = new MyIncome();
        Bundle b = new Bundle();
        b.putInt("position",position);
        b.putInt("subPosition",subPosition);
        myIncome.setArguments(b);
        return myIncome;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Updates the host's header with this screen's title.
        pelnora.onFragmentInteraction(2, getString(R.string.x_my_incomes), "", false, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading arguments in onCreate makes them available before onCreateView builds the pager;
        // with no Bundle, both stay 0.
        Bundle b = getArguments();
        if(b != null) {
            subPosition = b.getInt("subPosition",0);
            position = b.getInt("position",0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Utils.changeLanguage(pelnora);
        View layout = inflater.inflate(R.layout.fragment_my_incomes, container, false);
        tlIncome = (TabLayout) layout.findViewById(R.id.tl_incomes);
        mainLyt = (LinearLayout) layout.findViewById(R.id.lyt_mybalance);

        // The cast throws ClassCastException if the parent fragment is another type, and yields
        // null when there is no parent.
        cashbackFragment = (MyCashback) getParentFragment();
        setHasOptionsMenu(true);

        tlIncome.setTabMode(TabLayout.MODE_SCROLLABLE);
        ViewPager viewPager = (ViewPager) layout.findViewById(R.id.vp_incomes);
            // ViewPager raises any limit below 1 to 1, so the neighbouring page is still created.
            viewPager.setOffscreenPageLimit(0);
        myIncomeAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Order matters: setupWithViewPager throws if the pager has no adapter yet.
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "My Income Page");
        // Converts the one-based position to a pager index, e.g. position 3 selects item 2
        // (reward). This runs after the tab listeners are attached, so the tab styling follows the
        // change.
        if(position != 0){
            viewPager.setCurrentItem(position-1);
        }
        return layout;
    }

    @Override
    public void onFinish(Object result, int requestCode) {
        super.onFinish(result, requestCode);

        switch(requestCode){
            case 105:
                parseSendReportPopup(result);
                break;
            case 106:
                parseSendReport(result);
                break;
        }

        // Reply to getKoinInfo. Status "0" stores an empty "coinsmpin"; any other status shows a
        // failure dialog with status_desc. A parse error is only logged.
        if(requestCode==100) {
            try {
                String resultStr = result.toString();
                JSONObject jsonObject = new JSONObject(resultStr);
                if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                    AppPreferences.getInstance(pelnora).addToStore("coinsmpin","");
                } else {
                    pelnora.showTopupStatusDialog(pelnora.getString(R.string.x_status_fail), jsonObject.optString("status_desc"));
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Handles the SendCashbackReport reply. Success passes the whole response to the status
     * dialog; failure shows status_desc as a toast; unparsable text is only logged.
     */
    private void parseSendReport(Object result) {

        try{

            JSONObject jsonObject = new JSONObject(result.toString());

            if(jsonObject.optString("status_code").equalsIgnoreCase("0")){
                showTransactionReportStatusDialog(jsonObject);
            }else{
                pelnora.showToast(jsonObject.optString("status_desc"));
            }

        }catch(Exception ex){
            TraceUtils.logException(ex);
        }
    }

    /**
     * Opens the email dialog only when the status is "0" and a "data" key exists; otherwise
     * nothing is shown. If "data" is not an object, optJSONObject gives null to the dialog.
     */
    private void parseSendReportPopup(Object result) {

        try{

            JSONObject jsonObject = new JSONObject(result.toString());

            if(jsonObject.optString("status_code").equalsIgnoreCase("0") && jsonObject.has("data")){
                JSONObject responseObj = jsonObject.optJSONObject("data");

                showTransactionReportEmailDialog(responseObj);
            }

        }catch(Exception ex){
            TraceUtils.logException(ex);
        }

    }

    /**
     * Builds the report request from the date and mobile-filter fields held statically in
     * MyCashback, so those views must exist when this runs.
     */
    private void sendReport(String emailId){
        try{

            JSONObject postData = new JSONObject();
            postData.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            postData.put("roleid","100110");
            postData.put("mpin","");
            postData.put("emailid",emailId);
            postData.put("sdate",MyCashback.myCashBackPeriodFromDateET.getText().toString());
            postData.put("edate",MyCashback.myCashBackPeriodToDateET.getText().toString());

            // The test uses trimmed text, but the untrimmed text is encrypted with a "62" prefix:
            // a filter of "81234" encrypts "6281234". A blank filter sends an empty bparty.
            if(MyCashback.customerMobileFilterET.getText().toString().trim().length()>0)
                postData.put("bparty",odpRC4.encrypt("62"+MyCashback.customerMobileFilterET.getText().toString()));
            else
                postData.put("bparty","");

            postData.put("transstatus","");
            postData.put("transtype","cashback");

            // Request code 106 routes the reply to parseSendReport through onFinish.
            AppHandler.getInstance().getData(pelnora,this,106,"SendCashbackReport",postData.toString(),true);

        }catch(Exception ex){
            TraceUtils.logException(ex);
        }

    }

    private void sendReportPopup(){

        try{

            JSONObject postData = new JSONObject();
            postData.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            postData.put("roleid","100110");
            // Request code 105 routes the reply to parseSendReportPopup through onFinish.
            AppHandler.getInstance().getData(pelnora,this,105,"SendCashbackReportPopup",postData.toString(),true);

        }catch(Exception ex){
            TraceUtils.logException(ex);
        }

    }

    private void setupViewPager(ViewPager viewPager) {

        // Page order fixes the tab indices: 0 inner income, 1 cashbacks, 2 reward. Each child
        // receives this fragment as a reference.
        myIncomeAdapter.addFrag(InnerIncomeFragment.newInstance(MyIncome.this), getString(R.string.x_product_name));
        myIncomeAdapter.addFrag(IncomeCashBack.newInstance((position==2)?subPosition:0,MyIncome.this), getString(R.string.x_cashbacks));
        myIncomeAdapter.addFrag(KoinReward.newInstance(MyIncome.this), getString(R.string.x_tab_reward));
        viewPager.setAdapter(myIncomeAdapter);
        myIncomeAdapter.notifyDataSetChanged();

    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        // Clearing first means getTabCount() is 0 only for the first page. That page gets the
        // selected style, matching the selection TabLayout gives its first added tab.
        tlIncome.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            // One custom TextView per page carries the title and the selected or unselected
            // colours.
            final TextView statusTV = (TextView) View.inflate(pelnora, R.layout.status_view,null);
            statusTV.setGravity(Gravity.CENTER);
            statusTV.setText(adapter.getPageTitle(i));
            if(tlIncome.getTabCount() == 0){
                statusTV.setTextColor(ContextCompat.getColor(pelnora,R.color.white));
                statusTV.setBackgroundResource(R.drawable.button_yellow_leftcorners);
            }else{
                statusTV.setBackgroundResource(R.drawable.quickrecahrge_dark_textmessage_bg_corners);
                statusTV.setTextColor(ContextCompat.getColor(pelnora,R.color.gray_light));
            }
            tlIncome.addTab(tlIncome.newTab().setCustomView(statusTV));
        }
    }

    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);
        // These two listeners keep pager swipes and tab taps in sync in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlIncome));
        tlIncome.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // The third listener restyles the custom views, which TabLayout does not recolour by
        // itself.
        tlIncome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // A tab without a TextView custom view throws here; the catch only logs it, so
                    // that tab stays unstyled.
                    TextView statusTV = (TextView) tab.getCustomView();
                    statusTV.setTextColor(ContextCompat.getColor(pelnora,R.color.white));
                    // Records the selected index for later use by other code.
                    currentTabPosition = tab.getPosition();
                    View view;
                    if(tab.getPosition() == 0){
                        view = tab.getCustomView();
                    }else if(tab.getPosition() == tlIncome.getTabCount()-1){
                        view = tab.getCustomView();
                    } else {
                        view = tab.getCustomView();
                    }
                    view.setBackgroundResource(R.drawable.button_yellow_leftcorners);
                    // fetch the koin info once while no mpin is stored
                    if(tab.getPosition() == 1){
                        // getFromStore's result is trimmed, so a stored whitespace value also
                        // counts as empty. The request uses an empty mpin, and its reply arrives
                        // in onFinish as code 100.
                        if(AppPreferences.getInstance(pelnora).getFromStore("coinsmpin").trim().length() == 0)
                            getKoinInfo("");
                    }
                }catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView statusTV = (TextView) tab.getCustomView();
                    // Reverses the selected styling: grey text and the dark background.
                    statusTV.setTextColor(ContextCompat.getColor(pelnora,R.color.gray_light));
                    View view;
                    if(tab.getPosition() == 0){
                        view = tab.getCustomView();
                    }else if(tab.getPosition() == tlIncome.getTabCount()-1){
                        view = tab.getCustomView();
                    } else {
                        view = tab.getCustomView();
                    }
                    view.setBackgroundResource(R.drawable.quickrecahrge_dark_textmessage_bg_corners);
                }catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fragments switched with hide/show do not run onActivityCreated again, so the header
        // title is restored here when the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if(!hidden){
            pelnora.onFragmentInteraction(2, getString(R.string.x_my_incomes), "", false, true);

        }
    }

    @Override
    public void onCheckReportStatus(int type, Object params) {
        // Opens the cashback report status screen whatever type and params are passed.
        pelnora.launchReportStatus(getString(R.string.x_cashback_report),getString(R.string.x_tab_cashback));
    }

    @Override
    public void onCancel(int type, Object params) {

    }

    @Override
    public void onSubmit(int type, Object params) {
        switch(type){
            case 101:
                pelnora.showToast(pelnora.getResources().getString(R.string.x_email_invalid));
                break;
            case 102:
                pelnora.showToast(pelnora.getResources().getString(R.string.x_blank_email));
                break;
            default:
                sendReport(params.toString());
                break;
        }
    }

    @Override
    public void onCancelReportStatus(int type, Object params) {

    }

    private void showTransactionReportEmailDialog(JSONObject obj) {
        TransactionReportEmailDialog aboutDialog = new TransactionReportEmailDialog();
        // show() only commits a fragment transaction, so the data and listener set on the next
        // lines are in place before the dialog builds its view.
        aboutDialog.show(getFragmentManager(), "home");
        aboutDialog.setJsonReportObject(obj);
        aboutDialog.setIDialogListener(MyIncome.this);
    }

    private void showTransactionReportStatusDialog(JSONObject obj) {
        TransactionReportStatusDialog transactionReportStatusDialog = new TransactionReportStatusDialog();
        // Same sequence as the email dialog, with an empty tag; its callbacks return to
        // onCheckReportStatus and onCancelReportStatus.
        transactionReportStatusDialog.show(getFragmentManager(), "");
        transactionReportStatusDialog.setJsonReportObject(obj);
        transactionReportStatusDialog.setIDialogListener(MyIncome.this);

    }

    private void getKoinInfo(String mpin){
        try{

            // Copies the shared headers, then adds the auth key, language and forwarded IP for
            // this request.
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String xAccessKey = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH",xAccessKey);
            headers.setAttribute("X-IMI-LANG",pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP",Utils.getLocalIpAddress());

            JSONObject postData = new JSONObject();
            postData.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"));
            postData.put("mpin",mpin);
            postData.put("roleid","");

            MixUpValue mMixUpValue = new MixUpValue();
            String date = Utils.getCurrentDate();
            // The salt is derived from the access key, so the signature depends on the stored
            // X-IMI-ACCESSKEY.
            String salt = mMixUpValue.getValues(xAccessKey);
            // Concatenation uses postData.toString(), the same text sent as the body. Changing
            // postData after this line would make the signed text differ from the sent body.
            String signatureBtBody = "REQBODY=" + postData + "&SALT=" + salt + "&DT=" + date;
            String signature = mMixUpValue.encryption(signatureBtBody);

            headers.setAttribute("X-IMI-SIGNATURE",signature);
            // The date is sent alongside the signature so the same signed string can be rebuilt
            // from the request.
            headers.setAttribute("X-IMI-DT",date);

            HTTPPostTask httpPostTask = new HTTPPostTask(pelnora,this);
            httpPostTask.setContentType("application/json");
            httpPostTask.setHeaders(headers);
            // Request code 100 brings the reply back to onFinish; any failure building the request
            // is only logged.
            httpPostTask.userRequest(pelnora.getString(R.string.x_action_url),100,"GetKoinInfo",postData.toString());

        }catch(Exception ex){
            TraceUtils.logException(ex);
        }

    }

}
