/*
 * Fragment that shows the signed-in dealer's transaction history. It has period tabs, a search
 * box, a type and status filter, a paginated list, an expandable summary tile, a help popup and an
 * emailed report. Each request goes out through AppHandler.getData with a numeric request id, and
 * onFinish routes the reply by that id: 100 help text, 103 summary, 104 first page with total
 * count, 110 later pages, 105 report form data, 106 report result. The fields period,
 * transactionType, transactionStatus and lastRequest carry the current query between tab, filter,
 * search and page callbacks. Pagination re-reads lastRequest, so every fresh search must pass
 * through getMyTransactions.
 */
package com.pelnora.dealer.app.fragments;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.TransactionsAdapterV1;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.pagination.PaginationControl;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionFilterDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportEmailDialog;
import com.pelnora.dealer.app.dialogfragments.TransactionReportStatusDialog;
import com.pelnora.dealer.app.fragments.inbox.NotificationDetails;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionsV1 extends Parent implements IResponseHandler, View.OnClickListener,
        IDialogCallbacks, TransactionReportEmailDialog.IDialogCallbacks
, TransactionReportStatusDialog.IDialogCallbacks, TransactionsAdapterV1.TransactionActionCallback {
    /**
     * Tab strip with one custom text tab per pager page, built in setTabsFromPagerAdapter.
     */
    private TabLayout tlTransaction = null;
    private View transactionsView;
    private TransactionsAdapterV1 transactionsAdapter;
    private LinearLayout mainLyt;
    private PaginationControl paginationControl;
    /**
     * Copy of the last first-page request body, with page forced to "0" and seletedPageNo added.
     * Page changes read period, search, transtype and transstatus from it. Those values are
     * already the mapped server codes and the lowercased status.
     */
    JSONObject lastRequest;

    private LinearLayout llSummaryDetails;
    /**
     * Tab to open, taken from the "position" argument; 0 keeps the first tab, any other value n
     * opens pager page n - 1.
     */
    private int position =0;

    /**
     * Tab titles shown to the user; the period code actually sent comes from
     * Constants.periodTabVal at the same index.
     */
    public String[] periodTabValue;
    /**
     * Filter state set by the filter dialog in onOK; empty means no filter. Tab changes and
     * reports reuse it.
     */
    String transactionType = "";
    String transactionStatus = "";
    /**
     * Period code for the first request, before any tab listener has run.
     */
    String period = "td";
    /**
     * Filled from response 100 and passed as the help popup message; it stays null until that
     * response arrives.
     */
    String helpText;
    private CustomEditText etTnxProductPrice;
    private ImageView iv_summary;

    /**
     * Used only to compute the page count; the requests send 10 as their own literal, so both must
     * change together.
     */
    private final int pageSize = 10;

    /**
     * Turns on the adapter's loading placeholders; parseMyTransactions turns them off when a reply
     * is handled.
     */
    private void addShimmerForAdapter() {
        transactionsAdapter.showShimmer(true);
    }

    public TransactionsV1() {
        // Required empty public constructor
    }

    /**
     * Sends a first-page list request, reply id 104 or other given id, and records it as the base
     * for pagination. The body is serialised before page is overwritten, so the server still gets
     * the real pageNo. Only the saved copy carries page "0" and seletedPageNo.
     */
    private void getMyTransactions(int requestId, String period, String search, String type, String status, int pageNo) {
        try {
            TraceUtils.logE("getMyTransactions", "getMyTransactions saveInstanceData " + lastRequest);
            // Hides the no-data view from an earlier empty result while the new request runs.
            mainLyt.setVisibility(View.GONE);

            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jObj.put("period", period);
            jObj.put("search", search);
            jObj.put("mpin", "");
            jObj.put("sdate", "");
            jObj.put("edate", "");
            jObj.put("bparty", "");
            // type is compared with localised labels, so callers must pass the exact strings the
            // filter dialog uses. For example, the topup label becomes "topupreload"; "" or any
            // unknown label sends "" (all types).
            if (type.equals(getString(R.string.topup))){
                jObj.put("transtype","topupreload");
            }else if (type.equals(getString(R.string.toptbundle))){
                jObj.put("transtype","datareload");
            }else if (type.equals(getString(R.string.vouchers))){
                jObj.put("transtype","voucherreload");
            }else if (type.equals(getString(R.string.mobotopup))){
                jObj.put("transtype","mobotopupbalance");
            }else {
                jObj.put("transtype", "");
            }

            // The server expects a lowercase status, so "All" is sent as "all".
            jObj.put("transstatus",status.toLowerCase());
            jObj.put("pagesize", 10);
            jObj.put("page", pageNo);
            jObj.put("version", "v2");
            AppHandler.getInstance().getData(pelnora, this, requestId, "GetMyTransactionsV1", jObj.toString(), false);

            // These puts happen after the send, so they only shape the copy kept in lastRequest.
            jObj.put("page", "0");

            jObj.put("seletedPageNo",pageNo);
            // Copied through a string so that lastRequest stays independent of jObj.
            lastRequest = new JSONObject(String.valueOf(jObj));
            TraceUtils.logE("getMyTransactions", "getMyTransactions saveInstanceData " + lastRequest);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Page-change request used by the pagination callback. Unlike getMyTransactions it sends type
     * and status as given, with no label mapping or lowercasing. It also sends pagesize as a
     * string and version "v1", and it leaves lastRequest unchanged.
     */
    private void getMyTransactionsV1(int requestId, String period, String search, String type, String status, int pageNo) {
        try {
            mainLyt.setVisibility(View.GONE);

            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jObj.put("period", period);
            jObj.put("search", search);
            jObj.put("mpin", "");
            jObj.put("sdate", "");
            jObj.put("edate", "");
            jObj.put("bparty", "");
            jObj.put("transtype", type);
            jObj.put("transstatus", status);
            jObj.put("pagesize", "10");
            jObj.put("page", pageNo);
            jObj.put("version", "v1");
            AppHandler.getInstance().getData(pelnora, this, requestId, "GetMyTransactionsV1", jObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Requests the summary tile totals; the reply comes back as id 103 and goes to
     * parseTransactionSummary.
     */
    private void getSummary(int requestId) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jObj.put("version", "v1");
            AppHandler.getInstance().getData(pelnora, this, requestId, "GetTransactionSummaryV2", jObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Requests the help popup text; the reply with id 100 is stored in helpText by onFinish.
     */
    private void getTnxInfoText(int requestId) {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, requestId, "GetTranshelptext", jObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Finds the views, sends the first list, summary and help requests, and wires the tabs and
     * buttons. Any exception stops the remaining setup, so an error early on leaves later buttons
     * without listeners.
     */
    private void initViews() {
        try {
            periodTabValue = new String[] { getString(R.string.lblToday),getString(R.string.lblYesterday),
                    getString(R.string.lblThisweek), getString(R.string.lblThismonth), getString(R.string.lblAll)
            };
            tlTransaction = transactionsView.findViewById(R.id.tlRfgProdTransaction);

            etTnxProductPrice = transactionsView.findViewById(R.id.etTnxProductPrice);
            // Clearing the search box empties the list and reloads page 1 for the current period.
            // It sends no search, type or status, but the filter fields themselves are kept.
            etTnxProductPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().trim().length() == 0) {
                        if (transactionsAdapter!=null) {
                            transactionsAdapter.clear();
                            transactionsAdapter.notifyDataSetChanged();
                        }
                        getMyTransactions(104, period, "",
                                "", "", 1);
                    }
                }
            });

            tlTransaction.setTabMode(TabLayout.MODE_SCROLLABLE);
            // mainLyt must be set before the first getMyTransactions call, which hides it. Without
            // it, the call would throw inside its own try and send nothing.
            mainLyt = transactionsView.findViewById(R.id.mainLyt);
            getMyTransactions(104, period, "", "",
                    "", 1);
            final ViewPager viewPager = transactionsView.findViewById(R.id.viewpager);
            // ViewPager raises any limit below 1 to 1, so neighbouring pages are still created.
            viewPager.setOffscreenPageLimit(0);
            llSummaryDetails = transactionsView.findViewById(R.id.llSummaryDetails);

            List<String> listString = new ArrayList<>(Arrays.asList(periodTabValue));

            // Each period gets a SampleFragment page, which supplies the tab count and titles. The
            // transaction list itself is the RecyclerView below, outside the pager.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
            for (int i = 0; i < listString.size(); i++) {
                adapter.addFrag(new SampleFragment(), listString.get(i));
            }
            viewPager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Replaces the standard tab setup so tabs use custom text views and so selecting a tab
            // triggers a reload.
            setupWithViewPager(viewPager);

            AppAnalytic.getInstance(pelnora).logScreenViewWithData(
                    pelnora,"Transactions page",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "Transactions page",
                    "",
                    "",
                    "");
            //tnx history controls

            ImageView ivTnxReport = transactionsView.findViewById(R.id.iv_report);
            ivTnxReport.setOnClickListener(this);
            ImageView ivTnxSearch = transactionsView.findViewById(R.id.iv_search);
            ivTnxSearch.setOnClickListener(this);
           ImageView ivTnxHelp = transactionsView.findViewById(R.id.iv_help);
            ivTnxHelp.setOnClickListener(this);
            ImageView ivTnxFilter = transactionsView.findViewById(R.id.iv_filter);
            ivTnxFilter.setOnClickListener(this);
            iv_summary = transactionsView.findViewById(R.id.iv_summary);
            iv_summary.setOnClickListener(this);
            ImageView ivTnxDownload = transactionsView.findViewById(R.id.iv_download);
            ivTnxDownload.setOnClickListener(this);

            // Example: position 3 opens page index 2, the "this week" title. The page listener
            // added in setupWithViewPager moves the tab selection to match.
            if(position!=0) {
                viewPager.setCurrentItem(position-1);
            }

            final RecyclerView recyclerViewTransaction = transactionsView.findViewById(R.id.rv_pos_transactionsv1);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(pelnora, LinearLayoutManager.VERTICAL, false);
            recyclerViewTransaction.setLayoutManager(mLayoutManager);
            // The adapter is created after the first list request was sent. It starts in the
            // loading state until parseMyTransactions runs.
            transactionsAdapter = new TransactionsAdapterV1(pelnora);
            addShimmerForAdapter();
            recyclerViewTransaction.setAdapter(transactionsAdapter);
            paginationControl = transactionsView.findViewById(R.id.paginationControl);

            //tnx history summary tile api call
            getSummary(103);
            //tnx info api call
            getTnxInfoText(100);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static TransactionsV1 newInstance(int position) {
        TransactionsV1 frag = new TransactionsV1();
        Bundle args = new Bundle();
        args.putInt("position", position);
        frag.setArguments(args);
        return frag;
    }


    /**
     * Handles list replies 104 and 110. Only a success reply with a non-empty "list" fills the
     * adapter and returns early. Every other path, including the session-expiry branch, falls
     * through to the no-data view and an empty adapter. isSetCount is true only for 104, so a new
     * search rebuilds the pagination control, while page changes (110) keep the existing one.
     */
    private void parseMyTransactions(Object object, Boolean isSetCount) {
        ArrayList<JSONObject> transactionModelList = new ArrayList<>();

        // Shown up front; showNoData hides it again on every path except the early return.
        transactionsView.findViewById(R.id.paginationControl).setVisibility(View.VISIBLE);

        try {
            JSONObject jObj = new JSONObject(object.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                // Example: a count of "23" builds 3 pages in setPageNo.
                if(isSetCount && Utils.getJSONObject(jObj,"count").length() > 0){
                    setPageNo(Integer.parseInt(jObj.optString("count")));
                }
                if (jObj.has("data")) {
                    JSONObject dataJson = jObj.optJSONObject("data");
                    if(dataJson != null && dataJson.has("list")){
                        JSONArray dataJsonArr = dataJson.optJSONArray("list");
                        if (dataJsonArr.length() > 0) {
                            for (int i = 0; i < dataJsonArr.length(); i++) {
                                transactionModelList.add(dataJsonArr.getJSONObject(i));
                            }
                            transactionsAdapter.showShimmer(false);
                            transactionsAdapter.setItems(transactionModelList);
                            // Set on every fill so that item taps reach getTransactionItem.
                            transactionsAdapter.setTransactionActionCallback(this);
                            return;
                        }
                        showNoData(Utils.getStatusDesc(jObj));
                    }
                }
            } else {
                // Sends the user to login with the server message; the shared fallback below still
                // runs after this.
                if(Utils.is904SessionExpire(jObj)){
                    pelnora.launchLoginActivity(jObj.optString("status_desc"));
                }else {
                    showNoData(Utils.getStatusDesc(jObj));
                }
            }
            showNoData(Utils.getStatusDesc(jObj));
            if (transactionsAdapter != null) {
                transactionsAdapter.showShimmer(false);
                transactionsAdapter.clear();
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reply 105: on success with a "data" object, opens the email dialog prefilled from it; other
     * replies are ignored without any message.
     */
    private void parseSendReportPopup(Object object) {
        try {
            JSONObject jObj = new JSONObject(object.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                if (jObj.has("data")) {
                    JSONObject jsonObject = jObj.optJSONObject("data");
                    showTransactionReportEmailDialog(jsonObject);
                }
            }
        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reply 106: on success, shows the report status dialog with the whole response; otherwise,
     * shows the server's status_desc as a toast.
     */
    private void parseSendReport(Object object) {
        try {
            JSONObject jObj = new JSONObject(object.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                showTransactionReportStatusDialog(jObj);
            }else {
                pelnora.showToast(jObj.optString("status_desc"));
            }
        }catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseTransactionSummary(Object response) {
        try {
            JSONObject jObj = new JSONObject(response.toString());
            if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                // Top tile: the amount prefers "totaltransamountcry" and falls back to
                // "totaltransamount"; the count prefers "totaltransamounttxt" and falls back to
                // "totaltranscount".
                TextView summary_price = (TextView) transactionsView.findViewById(R.id.summary_price);
                TextView tnx_count = (TextView) transactionsView.findViewById(R.id.tnx_count);

                summary_price.setText(Utils.getStringFromJSON(jObj,"totaltransamountcry",Utils.getStringFromJSON(jObj,"totaltransamount","")));
                tnx_count.setText(String.format("%s %s" ,pelnora.getResources().getString(R.string.rfgAgentLbl_carry_Transactions),Utils.getStringFromJSON(jObj,"totaltransamounttxt",Utils.getStringFromJSON(jObj,"totaltranscount",""))));

                // The rows of llSummaryDetails are filled by index. A top-level entry with a
                // sublist writes its sub-rows into the row after it, and later entries move down
                // one row (j counts these extra rows) so they do not overwrite them.
                if (jObj.has("list")) {
                    // llSummaryDetails must already contain enough rows of three TextViews. Rows
                    // are only filled and made visible here, never created.
                    JSONArray dataJsonArr = jObj.optJSONArray("list");
                    int j = 0;
                    for (int i = 0; i < dataJsonArr.length(); i++) {
                        JSONObject object = dataJsonArr.getJSONObject(i);
                        // Example: entry 0 with a sublist fills rows 0 and 1; entry 1 then fills
                        // row 2.
                        LinearLayout childLayout = (LinearLayout) llSummaryDetails.getChildAt(i + j);

                        ((TextView)(childLayout).getChildAt(0)).setText(object.optString("transtype"));
                        ((TextView)(childLayout).getChildAt(1)).setText(Utils.getStringFromJSON(object,"transamountcry",Utils.getStringFromJSON(object,"transamount","")));
                        ((TextView)(childLayout).getChildAt(2)).setText(String.format("%s %s",pelnora.getResources().getString(R.string.rfgAgentLbl_carry_Transactions),Utils.getStringFromJSON(object,"transcounttxt",Utils.getStringFromJSON(object,"transcount",""))));
                        childLayout.setVisibility(View.VISIBLE);

                        if(object.has("sublist") && !object.isNull("sublist")) {
                            TraceUtils.logE("sublist", "sublist is not null");
                            JSONArray sublistArr = object.getJSONArray("sublist");
                            for (int k = 0; k < sublistArr.length(); k++) {
                                JSONObject subObject = sublistArr.getJSONObject(k);
                                // Every sub-entry of one entry targets the same row i + j + 1, and
                                // j grows by one per entry with a sublist, whatever its length.
                                LinearLayout childLayoutSub = (LinearLayout) llSummaryDetails.getChildAt(i + j + 1);

                                ((TextView) (childLayoutSub).getChildAt(0)).setText("      "+subObject.optString("transtype"));
                                ((TextView) (childLayoutSub).getChildAt(1)).setText(Utils.getStringFromJSON(subObject, "transamountcry", Utils.getStringFromJSON(subObject, "transamount", "")));
                                ((TextView) (childLayoutSub).getChildAt(2)).setText(String.format("%s %s", pelnora.getResources().getString(R.string.rfgAgentLbl_carry_Transactions), Utils.getStringFromJSON(subObject, "transcounttxt", Utils.getStringFromJSON(subObject, "transcount", ""))));
                                childLayoutSub.setVisibility(View.VISIBLE);
                            }
                            j++;
                        }
                    }

                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Emails a report for the current filter, period and search box text; the reply comes back as
     * id 106. Type labels are mapped as in getMyTransactions, but the status is sent without
     * lowercasing.
     */
    private void sendReport(String email) {
        try {
            JSONObject jObj = new JSONObject();

            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            jObj.put("mpin", "");
            jObj.put("sdate", "");
            jObj.put("edate", "");
            jObj.put("bparty", "");
            jObj.put("emailid", email);
            if (transactionType.equals(getString(R.string.topup))){
                jObj.put("transtype","topupreload");
            }else if (transactionType.equals(getString(R.string.toptbundle))){
                jObj.put("transtype","datareload");
            }else if (transactionType.equals(getString(R.string.vouchers))){
                jObj.put("transtype","voucherreload");
            }else if (transactionType.equals(getString(R.string.mobotopup))){
                jObj.put("transtype","mobotopupbalance");
            }else {
                jObj.put("transtype", "");
            }
            jObj.put("transstatus", transactionStatus);
            jObj.put("period", period);
            if(etTnxProductPrice.getText().toString().length() > 0){
                jObj.put("search", etTnxProductPrice.getText().toString());
            }else {
                jObj.put("search", "");
            }

            AppHandler.getInstance().getData(pelnora, this, 106, "SendReportV1", jObj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Asks for the report form data with the stored userid and a fixed roleid literal; the reply
     * comes back as id 105.
     */
    private void sendReportPopup() {
        try {
            JSONObject jObj = new JSONObject();
            jObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jObj.put("roleid", "100110");
            AppHandler.getInstance().getData(pelnora, this, 105, "SendReportPopup", jObj.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    /**
     * Shows the empty-state view inside mainLyt and hides pagination; a null or empty message is
     * replaced by the generic unknown-error string.
     */
    private void showNoData(String errorMessage) {
        mainLyt.setVisibility(View.VISIBLE);
        transactionsView.findViewById(R.id.paginationControl).setVisibility(View.GONE);
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = pelnora.getString(R.string.error_code_unknown);
        }
        pelnora.showNoDataView(R.drawable.no_transactions, errorMessage, mainLyt);

    }

    /**
     * The listener routes the entered address to onSubmit, which sends the report; the report data
     * is set after show() is called.
     */
    private void showTransactionReportEmailDialog(JSONObject jsonObject) {
        TransactionReportEmailDialog statusDialog = new TransactionReportEmailDialog();
        statusDialog.show(requireActivity().getSupportFragmentManager(),"home");
        statusDialog.setJsonReportObject(jsonObject);
        statusDialog.setIDialogListener(this);
    }

    /**
     * Its listener receives onCheckReportStatus or onCancelReportStatus.
     */
    private void showTransactionReportStatusDialog(JSONObject jsonObject) {
        TransactionReportStatusDialog statusDialog = new TransactionReportStatusDialog();
        statusDialog.show(requireActivity().getSupportFragmentManager(),"");
        statusDialog.setJsonReportObject(jsonObject);
        statusDialog.setIDialogListener(this);
    }

    /**
     * Adapter callback for a tapped row. It opens the detail screen with the fixed type code
     * "PDTRXD" and the row's "transfrom", then logs the click with the row's id, status and
     * product name.
     */
    @Override
    public void getTransactionItem(String transId , Object data) {
        try {
            JSONObject jObj = new JSONObject(data.toString());

            Fragment fragment = NotificationDetails.newInstance(transId,
                    "PDTRXD",
                    Utils.getJSONString(jObj,"transfrom"),
                    AppPreferences.getInstance(pelnora).getFromStore("fname"),
                    getString(R.string.transactionDetails));

            pelnora.swiftFragment(fragment, "TransactionDetails");

            AppAnalytic.getInstance(pelnora).logEventTransactionHistoryDetailClick(
                    pelnora,
                    Utils.getJSONString(jObj,"transid"),
                    Utils.getJSONString(jObj,"status"),
                    Utils.getJSONString(jObj,"productname")

            );

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Opens the same report status screen as the report icon.
     */
    @Override
    public void onCheckReportStatus(int requestCode, Object data) {
        pelnora.launchReportStatus(getString(R.string.tnxReport),getString(R.string.tnxReport));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Resource ids are not constants in every build, which the NonConstantResourceId
        // suppression covers.
        switch (v.getId()) {

            case R.id.iv_search:
                String searchPara = etTnxProductPrice.getText().toString();
                if (searchPara.isEmpty()){
                    pelnora.showokPopUp(getString(R.string.search), getString(R.string.EnterSearchCriteria), "");
                }else {
                    // A search sends no type or status for this request, but transactionType and
                    // transactionStatus are kept, so the next tab change applies them again.
                    getMyTransactions(104, period, searchPara, "",
                            "", 1);

                    AppAnalytic.getInstance(pelnora).logEventSearch(
                            pelnora,"Transaction History",
                            searchPara
                    );
                }
                break;
            case R.id.iv_report:
                pelnora.launchReportStatus(getString(R.string.tnxReport),getString(R.string.tnxReport));
                AppAnalytic.getInstance(pelnora).logEventTransactionHistoryClick(
                        pelnora,"0","0","report"
                );
                break;

            case R.id.iv_download:
                sendReportPopup();
                AppAnalytic.getInstance(pelnora).logEventTransactionHistoryClick(
                        pelnora,"0","0","download"
                );
                break;

            case R.id.iv_filter:

                Bundle bunV = new Bundle();
                // The dialog opens with the topup label preselected when no type is set, and with
                // the "All" label when no status is set. The result comes back through onOK with
                // id 122.
                bunV.putString("transactionType","".equalsIgnoreCase(transactionType)? getString(R.string.topup):transactionType);
                bunV.putString("transactionStatus","".equalsIgnoreCase(transactionStatus)? getString(R.string.label_All):transactionStatus);

                bunV.putInt("requestId", 122);
                TransactionFilterDialog frag = TransactionFilterDialog.newInstance(bunV);
                frag.setIDialogListener(this);
                frag.setObject(null);
                frag.show(requireActivity().getSupportFragmentManager(), frag.getClass().getName());

                AppAnalytic.getInstance(pelnora).logEventTransactionHistoryClick(
                        pelnora,"0","0","filter"
                );
                break;

            case R.id.iv_help:

                Bundle bundle = new Bundle();
                // helpText is still null if reply 100 has not arrived.
                bundle.putString("message", helpText);
                bundle.putString("title", "");
                bundle.putString("positiveBut", "");
                bundle.putString("negativeBut", (pelnora.getResources().getString(R.string.ok)));
                bundle.putInt("drawableId", R.drawable.ic_mandatory);

                bundle.putInt("requestId", 121);

                SelectAllNotificationDialog selectAllNotificationDialog = SelectAllNotificationDialog.newInstance(bundle);
                selectAllNotificationDialog.setObject(null);
                selectAllNotificationDialog.show(pelnora.getSupportFragmentManager(), "dialog");


                AppAnalytic.getInstance(pelnora).logEventTransactionHistoryClick(
                        pelnora,"0","0","help"
                );
                break;

            case R.id.iv_summary:
                // The layout's visibility is the only expanded or collapsed state; the icon is
                // switched to match.
                if (llSummaryDetails.getVisibility() == View.VISIBLE) {
                    iv_summary.setImageResource(R.drawable.ic_expand);
                    pelnora.collapseLayout(llSummaryDetails);
                } else {
                    iv_summary.setImageResource(R.drawable.ic_collapse);
                    pelnora.expandV1(llSummaryDetails);
                }
                break;
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position",0);
        }

    }

    /**
     * initViews runs on each view creation, so the list, summary and help requests are sent again
     * whenever the view is rebuilt.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Utils.changeLanguage(pelnora);

        transactionsView = inflater.inflate(R.layout.fragment_transactions_rfg, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.rfgAgentLbl_AllTransactions),"",false,true);
        initViews();

        return transactionsView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Errors with code -1000 get no toast; every other error shows the response text.
     */
    @Override
    public void onError(String response, int requestCode, int errorCode) {
        super.onError(response, requestCode, errorCode);
        if (errorCode != -1000) {
            pelnora.showToast(response);
        }
    }

    @Override
    public void onFinish(Object object, int requestCode) {
        super.onFinish(object, requestCode);
        if (requestCode == 100) {
            try {
                JSONObject jObj = new JSONObject(object.toString());
                if (jObj.optString("status_code").equalsIgnoreCase("0")) {
                    if (jObj.has("data")) {
                        JSONObject jData = jObj.optJSONObject("data");
                        // Set only on a success reply that has "data"; otherwise the previous
                        // value stays.
                        helpText = (Utils.getJSONString(jData,"text"));
                    }
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        } else if (requestCode == 103) {
            parseTransactionSummary(object);

        } else if (requestCode == 104) {
            parseMyTransactions(object, true);

        } else if (requestCode == 110) {
            parseMyTransactions(object, false);

        }else if (requestCode == 105) {
            parseSendReportPopup(object);

        } else if (requestCode == 106) {
            parseSendReport(object);

        }
    }

    @Override
    public void onFinish(Object object, int requestCode, boolean nothing) {
        super.onFinish(object, requestCode, nothing);
    }

    /**
     * Restores the activity's header for this screen each time the fragment is shown again, with
     * the same arguments as onCreateView.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.rfgAgentLbl_AllTransactions),"",false,true);
        }
    }

    /**
     * Filter dialog result (id 122): a JSON object keyed by the localised type and status labels.
     * It stores both values and reloads page 1 for the current period with an empty search.
     */
    @Override
    public void onOK(int requestid, Object object) {
        if (requestid == 122){
            try {
                JSONObject json = new JSONObject(String.valueOf(object));
                transactionType = json.optString(pelnora.getString(R.string.lbl_transaction_type));
                transactionStatus = json.optString(pelnora.getString(R.string.lblStatus));
                TraceUtils.logE("onOK","onOK transactionType "+transactionType+" statusTransactionType "+transactionStatus);
                getMyTransactions(104, period, "", transactionType,
                        transactionStatus, 1);

            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * Email dialog result. Ids 101 and 102 only show a validation toast; any other id treats the
     * object's text as the email address and sends the report.
     */
    @Override
    public void onSubmit(int requestid, Object object) {
        if (requestid == 101) {
            pelnora.showToast(pelnora.getResources().getString(R.string.invalid_email));
        }else if (requestid == 102) {
            pelnora.showToast(pelnora.getResources().getString(R.string.invalid_password));
        }else {
            sendReport(object.toString());
        }
    }

    @Override
    public void onCancel(int requestid, Object object) {

    }

    @Override
    public void onCancelReportStatus(int requestid, Object object) {

    }

    /**
     * Builds the pager with a ceiling division: 23 items give (23 + 9) / 10 = 3 pages, 10 items
     * give 1, and 0 gives 0. Each selected page clears the list and re-requests that page with
     * reply id 110, using the query saved in lastRequest.
     */
    public void setPageNo(int total){
        int totpages = (total + pageSize - 1)/pageSize;

        paginationControl.setup(totpages, new PaginationControl.PageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                transactionsAdapter.clear();
                addShimmerForAdapter();
                // Call api for page number selected
                getMyTransactionsV1(110,
                        lastRequest.optString("period"),
                        lastRequest.optString("search"),
                        lastRequest.optString("transtype"),
                        lastRequest.optString("transstatus"),
                        page
                );
            }
        });

    }

    /**
     * Rebuilds the tabs with one custom TextView per pager page. Only the first tab, added while
     * the tab count is 0, gets white text and the "furst" background. Every other tab, including
     * the last, gets the "center" background.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tlTransaction.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabTextView = (TextView) View.inflate(pelnora, R.layout.row_tab_view, null);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setText(adapter.getPageTitle(i));

            if (tlTransaction.getTabCount() == 0){
                tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                tabTextView.setBackgroundResource(R.drawable.tab_rounded_furst);
            }
            else if(i == adapterCount-1){
                tabTextView.setBackgroundResource(R.drawable.tab_rounded_center);
            }
            else {
                tabTextView.setBackgroundResource(R.drawable.tab_rounded_center);
            }

            tlTransaction.addTab(tlTransaction.newTab().setCustomView(tabTextView));
        }
    }

    /**
     * Links the pager and the tabs in both directions, then adds a listener that reloads the list
     * on each tab selection. It throws if the pager has no adapter yet, so the adapter must be set
     * before this is called.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);
        // Now we've got the tabs we can setup the tab selection listeners. The ViewPager
        // implementation needs the listener to update the selected tab position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTransaction));

        tlTransaction.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Reload the transactions for the selected period and restyle the tabs.
        tlTransaction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    // The tab index selects the period code from Constants.periodTabVal, whose
                    // order must match the periodTabValue titles.
                    List<String> listString = new ArrayList<>(Arrays.asList(Constants.periodTabVal));

                    period = String.valueOf(listString.get(tab.getPosition()));
                    // The new period is stored so that later searches, filters and reports use it.
                    // The type and status filter is kept, but the search is sent empty.
                    getMyTransactions(104, period, "", transactionType, transactionStatus, 1);
                    // Cleared after the request is sent, so the loading placeholders show until
                    // reply 104 is handled.
                    transactionsAdapter.clear();
                    addShimmerForAdapter();
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_furst);
                    } else if (tab.getPosition() == tlTransaction.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_furst);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_furst);
                    }
                }catch (Exception e){
                    TraceUtils.logException(e);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(pelnora, R.color.colorPrimary));
                    if (tab.getPosition() == 0) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_center);
                    } else if (tab.getPosition() == tlTransaction.getTabCount() - 1) {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_center);
                    } else {
                        tab.getCustomView().setBackgroundResource(R.drawable.tab_rounded_center);
                    }
                }catch (Exception e){
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
