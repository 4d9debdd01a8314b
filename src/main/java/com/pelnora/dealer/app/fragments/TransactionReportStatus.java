/*
 * Shows one page at a time of report status rows, requesting them from "GetCashbackReportStatus"
 * when transactionType is "cashback" and from "GetReportDownloadHistory" otherwise. newInstance
 * sets title and transactionType, and onCreateView reads transactionType to build the adapter and
 * may start the first request. getReportDownloadHistory advances pageNo and sends request code 1.
 * onFinish passes that code to parseDownloadHistory, which rebuilds itemHistory and either feeds
 * the adapter or shows the no-data view. Pull-to-refresh resets pageNo and itemHistory before
 * requesting again.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.TransactionReportStatusAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentReportStatusBinding;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransactionReportStatus extends Parent {

    /**
     * Sent as "pagesize" in every request.
     */
    public int pageSize = 10;
    private FragmentReportStatusBinding mBinding;
    private TransactionReportStatusAdapter transactionReportStatusAdapter;
    /**
     * 0 means no request has been made yet. The value is incremented before each request, so the
     * first request asks for page 1, and it is decremented when a response list comes back empty.
     */
    private int pageNo = 0;
    /**
     * Rows from the last parsed response. The field outlives the view, so onCreateView can re-show
     * them after the view is recreated without a new request.
     */
    private final ArrayList<JSONObject> itemHistory = new ArrayList<>();
    private String title,transactionType;

    public TransactionReportStatus() {
    }

    private void getReportDownloadHistory() {
        try {
            // The loading placeholder is switched off again at the start of parseDownloadHistory.
            transactionReportStatusAdapter.setShowShimmer(true,2);
            mBinding.mainLytCi.setVisibility(View.GONE);
            pageNo++;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", "100110");
            jsonObject.put("pagesize", pageSize);
            jsonObject.put("page", pageNo);
            if(transactionType.equals("cashback")){
                AppHandler.getInstance().getData(pelnora, this, 1, "GetCashbackReportStatus", jsonObject.toString(), false);
            }else {
                AppHandler.getInstance().getData(pelnora, this, 1, "GetReportDownloadHistory", jsonObject.toString(), false);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * title and transactionType go both into fields and into the arguments bundle. The fields
     * serve the first onCreateView, and the bundle restores them when the fragment is recreated
     * through the empty constructor.
     */
    public static TransactionReportStatus newInstance(String title,String transactionType) {
        TransactionReportStatus fragment = new TransactionReportStatus();
        fragment.setReportTitle(title);
        fragment.setTransactionType(transactionType);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("transactionType", transactionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFinish(Object data, int requestCode, boolean dummy) {
        super.onFinish(data, requestCode, dummy);
        switch (requestCode) {
            case 1:
                mBinding.swipeRefreshLayout.setRefreshing(false);
                mBinding.swipeRefreshLayout.setEnabled(true);
                parseDownloadHistory(data);
                break;
            default:
                break;
        }
    }
    private void parseDownloadHistory(Object data) {
        try {
            transactionReportStatusAdapter.setShowShimmer(false,2);
            // The list is cleared on every response, so itemHistory holds only the latest page.
            // For example, page 1 returning 10 rows leaves exactly 10 rows.
            clearHistory();
            JSONObject jsonObject = new JSONObject(data.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("list") && jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            itemHistory.add(jsonObject1);
                        }
                        transactionReportStatusAdapter.setItems(itemHistory);
                    } else {
                        // Rolling back means the next request asks for the same page again. If the
                        // first request for page 1 comes back empty, pageNo returns to 0 and the
                        // next onCreateView fetches again.
                        pageNo--;
                    }
                }
            }
            // No rows (failure status, missing list or empty list) shows the status description
            // and stretches the card to full height. Otherwise the card wraps its content.
            if (itemHistory.size() == 0) {
                showNoData(Utils.getStatusDesc(jsonObject));
                mBinding.cardViewMain.getLayoutParams().height = CoordinatorLayout.LayoutParams.MATCH_PARENT;
                return;
            } else {
                mBinding.cardViewMain.getLayoutParams().height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void setReportTitle(String paramText){
        title=paramText;
    }
    private void setTransactionType(String paramText){
        transactionType=paramText;
    }

    private void showNoData(String statusDesc) {
        mBinding.mainLytCi.setVisibility(View.VISIBLE);
        // An empty description falls back to the generic "not found" string.
        pelnora.showNoDataView(R.drawable.error_nodata, (TextUtils.isEmpty(statusDesc) ? pelnora.getString(R.string.fts_logs_not_found) : statusDesc), mBinding.mainLytCi);
    }

    public void clearHistory() {
        itemHistory.clear();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_report_status, container, false);
        // transactionType is null only when the fragment was not built through newInstance in this
        // instance, for example after recreation, so the values are read back from the arguments.
        if (transactionType == null && getArguments() != null) {
            title = getArguments().getString("title");
            transactionType = getArguments().getString("transactionType");
        }
        pelnora.onFragmentInteraction(2, title, "", false, true);
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.black_bg, R.color.black_bg, R.color.black_bg, R.color.black_bg, R.color.black_bg);
        transactionReportStatusAdapter = new TransactionReportStatusAdapter(pelnora,transactionType);
        mBinding.rlReportStatus.setAdapter(transactionReportStatusAdapter);
        // pageNo is 0 before any request or after an empty first page, so a fetch is made.
        // Otherwise the view is recreated from the rows already held.
        if (pageNo == 0) {
            getReportDownloadHistory();
        } else if (!itemHistory.isEmpty()) {
            transactionReportStatusAdapter.setItems(itemHistory);
        }
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes getReportDownloadHistory request page 1.
                pageNo = 0;
                clearHistory();
                getReportDownloadHistory();
            }
        });
        // The analytics screen name follows the same "cashback" test that picks the endpoint.
        String commonStr=transactionType.equals("cashback")?"Cashback Report Status Page":"Transaction Report Status Page";

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, commonStr, "", "", "", title, "", commonStr,"","","");
        return mBinding.getRoot();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, title, "", false, true);
        }
    }
}
