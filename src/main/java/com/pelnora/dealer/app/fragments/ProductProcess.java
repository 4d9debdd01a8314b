/*
 * Shows the product and process catalogue. When the view is created, it wires the swipe refresh,
 * logs a screen view and asks AppHandler for the list under request code 1. The reply comes back
 * through onFinish or onError, and both paths end in parseProductAndProcess. On success that
 * method refills the shared Constants productsList; otherwise it sets the no-data image and
 * message. Either way it attaches a fresh ProductProcessAdapter whose sub-product taps come back
 * to onSelectedSubProduct.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ProductProcessAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.model.more.productAndProcess.ProductAndProcessModel;
import com.pelnora.dealer.app.model.more.productAndProcess.Products;
import com.pelnora.dealer.app.model.more.productAndProcess.Subproducts;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

public class ProductProcess extends Parent implements ProductProcessAdapter.ProductActionCallback {

    /**
     * Refers to the host's no-data layout: every response hides it, and showNoDataView is given it
     * when the fetch fails.
     */
    private LinearLayout mainLyt;
    private View                        productProcessView;
    private CustomRecyclerview_Revamped rv_product_process_lists;
    private CustomSwipeToRefresh        mSwipeRefreshLayout;
    private AppCompatImageView          iv_noRecord;
    private MaterialCardView            mcvProcess;

    public ProductProcess() {
    }

    public static ProductProcess newInstance() {
        return new ProductProcess();
    }

    private void initView() {
        mainLyt = productProcessView.findViewById(R.id.mainLyt);
        rv_product_process_lists = productProcessView.findViewById(R.id.rv_product_process_lists);
        mSwipeRefreshLayout = productProcessView.findViewById(R.id.swipe);
        // Five copies of the theme colour make the spinner keep one colour through its whole
        // cycle.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme, R.color.theme, R.color.theme, R.color.theme, R.color.theme);
        iv_noRecord = productProcessView.findViewById(R.id.iv_noRecord);
        mcvProcess = productProcessView.findViewById(R.id.mcvProcess);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared at once rather than when the response arrives, and the
                // gesture stays enabled so the user can pull again while the reload runs.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                getProductAndProcess();
            }
        });
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Product & Process page", "", "", "", "", "", "Product & Process page", "", "", "");
        // Fetches once on creation; after that, reloads come only from the swipe gesture.
        getProductAndProcess();
    }

    private void getProductAndProcess() {
        try {
            JSONObject motiveObj = new JSONObject();
            motiveObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            // Sends a fixed roleid here, unlike PromoterIncentive, which sends the roleid stored
            // in AppPreferences.
            motiveObj.put("roleid", "100110");
            // Request code 1 is the value onFinish matches to route the reply into
            // parseProductAndProcess; if building the JSON fails, it is only logged and no request
            // goes out.
            AppHandler.getInstance().getData(pelnora, this, 1, "getProductAndProcesses", motiveObj.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Utils.changeLanguage(pelnora);
        // Kept in productProcessView because initView looks up every child through it, so initView
        // must run after this line.
        productProcessView = LayoutInflater.from(pelnora).inflate(R.layout.product_and_process_v1, container, false);
        // Sends this screen's title to the host.
        pelnora.onFragmentInteraction(2, getString(R.string.product_process), null, false, true);
        initView();
        return productProcessView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A show after a hide does not rerun onCreateView, so the title is sent again each time
        // the fragment becomes visible.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.product_process), null, false, true);
        }
    }

    @Override
    public void onFinish(Object response, int request_code) {
        super.onFinish(response, request_code);
        // Hidden before parsing so a new response clears an earlier error view; the parse may show
        // it again.
        mainLyt.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        switch (request_code) {
            case 1:
                parseProductAndProcess(response);
                break;
        }
    }

    @Override
    public void onError(String error_message, int requestCode, int errorCode) {
        super.onError(error_message, requestCode, errorCode);
        // Passing null makes String.valueOf yield the text "null", which Gson parses to a null
        // model, so the parser takes its no-data branch and still attaches an adapter.
        parseProductAndProcess(null);
        switch (requestCode) {
            // Only request code 100 also overlays the host's no-data view on mainLyt.
            case 100:
                pelnora.showNoDataView(R.drawable.ic_no_record, pelnora.getString(R.string.no_data_msg), mainLyt);
                break;
        }
    }

    private void parseProductAndProcess(Object response) {
        ProductAndProcessModel model = new Gson().fromJson(String.valueOf(response), ProductAndProcessModel.class);
        if (model == null) {
            // no response body, e.g. after a request error
            showNoData(null);
        } else if (model.getStatus_code().equalsIgnoreCase("0")) {
            if (model.getProducts() != null && model.getProducts().size() > 0) {
                // Cleared before refilling so repeated loads do not pile up entries; a reply with
                // 3 products leaves exactly 3 entries, each rebuilt from that product's
                // subproducts, name and catid.
                Constants.getInstance().productsList.clear();
                for (int i = 0; i < model.getProducts().size(); i++) {
                    Constants.getInstance().productsList.add(new Products(model.getProducts().get(i).getSubproducts(), model.getProducts().get(i).getName(), model.getProducts().get(i).getCatid()));
                }

                mainLyt.setVisibility(View.GONE);
                mcvProcess.setVisibility(View.VISIBLE);
                iv_noRecord.setVisibility(View.GONE);
            } else {
                // A success status with an empty or missing product list is treated as no data but
                // still shows the process card.
                showNoData(model.getStatus_desc());
                mcvProcess.setVisibility(View.VISIBLE);
                iv_noRecord.setVisibility(View.GONE);
            }
        } else {
            // A non-zero status sets the list's empty message and also shows the host's no-data
            // view, with status_desc when it is non-empty and the generic message otherwise.
            showNoData(model.getStatus_desc());
            pelnora.showNoDataView(R.drawable.ic_no_record, !TextUtils.isEmpty(model.getStatus_desc()) ? model.getStatus_desc() : pelnora.getString(R.string.no_data_msg), mainLyt);
        }
        // A new adapter is built on every parse, error paths included, and the fragment registers
        // as its callback so taps reach onSelectedSubProduct.
        ProductProcessAdapter productProcessAdapter = new ProductProcessAdapter(pelnora);
        rv_product_process_lists.setAdapter(productProcessAdapter);
        productProcessAdapter.setProductActionCallback(this);
    }

    private void showNoData(String msg) {
        rv_product_process_lists.setNoRecordImage(R.drawable.ic_no_record);
        // Null and empty msg both fall back to the generic no-data string, so the list always gets
        // exactly one message.
        rv_product_process_lists.setNoRecordMessages(new String[]{TextUtils.isEmpty(msg) ? pelnora.getString(R.string.no_data_msg) : msg});
    }

    @Override
    public void onSelectedSubProduct(Subproducts subproducts) {
        // Opens the sub-product's PDF before logging, so a JSON failure while building the
        // analytics event is only logged and cannot stop the navigation.
        pelnora.launchWebView(subproducts.getName(), subproducts.getPdf());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Product and Process Selected Sub Product Details");
            jsonObject.put("productName", subproducts.getName());
            jsonObject.put("productPDF", subproducts.getPdf());
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Product and Process - Sub Product Details", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
