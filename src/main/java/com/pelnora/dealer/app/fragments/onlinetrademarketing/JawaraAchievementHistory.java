/*
 * Shows a list of monthly entries fetched with the getJawaraRegionalMonths request for the stored
 * user id, and opens JawaraDashboard for the month the user picks. onCreateView finds the views
 * and sends the request. The reply comes back through onFinish with request code 1, which hands it
 * to parseJawaraRegionalMonth. Parsed rows collect in regionalMonthLists, and a new
 * JawaraRegionalMonthAdapter wraps that list after every reply. A row tap reaches
 * onGetSelectedMonth through the adapter's ActionCallBack.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.JawaraRegionalMonthAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopRegionalMonth;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraRegionalMonthList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.jawara.JawaraDashboard;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class JawaraAchievementHistory extends Parent implements JawaraRegionalMonthAdapter.ActionCallBack {

    private LinearLayout mainLyt;
    private CustomRecyclerview rvJawara_month_list;
    private TextView emptyTV;
    /**
     * Kept across replies: it is cleared and refilled only when a successful reply has a non-empty
     * list, so a successful empty reply leaves any earlier rows in place.
     */
    private final ArrayList<JawaraRegionalMonthList> regionalMonthLists = new ArrayList<>();

    public static JawaraAchievementHistory newInstance() {
        return new JawaraAchievementHistory();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.hideSoftKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jawara_regional_month_list, container, false);

        rvJawara_month_list = view.findViewById(R.id.rv_jawara_regional_month_list);
        // The empty-state view tv_empty_regional_jawara_month_list is given to the custom recycler
        // here; emptyTV below is a separate view (txt_empty), and only onError touches it.
        rvJawara_month_list.setLinearLayoutManager(pelnora, rvJawara_month_list, LinearLayoutManager.VERTICAL, false, 0, 0, view.findViewById(R.id.tv_empty_regional_jawara_month_list));


        mainLyt = view.findViewById(R.id.jawara_achievement_main_root);
        emptyTV = view.findViewById(R.id.txt_empty);

        // Sent only after every view is found, because onFinish and onError use mainLyt, emptyTV
        // and the recycler.
        getJawaraRegionalMonth();

        // AppTrackEvents
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Jawara Achievement History");

        return view;
    }

    /**
     * Sends the stored user id and a fixed role id under request code 1. If building the JSON or
     * the call throws, the exception is logged, no reply arrives and the list stays empty.
     */
    private void getJawaraRegionalMonth() {
        try {

            JSONObject finalJsonObject = new JSONObject();
            finalJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            finalJsonObject.put("roleid","100110");
            AppHandler.getInstance().getData(pelnora, this, 1, "getJawaraRegionalMonths", finalJsonObject.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * Copies month name, incentives, month and claim flag from each Gson-parsed entry into a
     * JawaraRegionalMonthList. Any status other than "0" shows the no-data view with status_desc,
     * or the common error text when status_desc is empty. A null status code throws here, and
     * onFinish catches it.
     */
    private void parseJawaraRegionalMonth(Object o) {
        Gson gsonsource = new Gson();
        JawaraNonStopRegionalMonth jawaraRegionalMonth = gsonsource.fromJson(String.valueOf(o), JawaraNonStopRegionalMonth.class);

        if (jawaraRegionalMonth.getStatus_code().equalsIgnoreCase("0")) {

            if (jawaraRegionalMonth.getList() != null) {
                if (jawaraRegionalMonth.getList().size() > 0) {
                    regionalMonthLists.clear();
                    for (int i = 0; i < jawaraRegionalMonth.getList().size(); i++) {
                        regionalMonthLists.add(new JawaraRegionalMonthList(jawaraRegionalMonth.getList().get(i).getMonthName(),
                                jawaraRegionalMonth.getList().get(i).getIncentives(),
                                jawaraRegionalMonth.getList().get(i).getMonths(),
                                jawaraRegionalMonth.getList().get(i).getIsClaimed()));

                    }
                }
            }
        }else {
            String message =(!TextUtils.isEmpty(jawaraRegionalMonth.getStatus_desc()))?jawaraRegionalMonth.getStatus_desc():pelnora.getString(R.string.common_err_msg);
            pelnora.showNoDataView(R.drawable.ic_no_data, message, mainLyt);
        }


        // A new adapter is built on every reply, including failures, so it always shows the
        // current contents of regionalMonthLists.
        JawaraRegionalMonthAdapter jawaraRegionalMonthAdapter = new JawaraRegionalMonthAdapter(pelnora, regionalMonthLists);
        rvJawara_month_list.setAdapter(jawaraRegionalMonthAdapter);
        jawaraRegionalMonthAdapter.setActionCallBack(this);

    }
    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
        // Hides txt_empty so that only the toast reports the failure; the "" + prefix turns a null
        // message into the text "null" instead of passing null.
        emptyTV.setVisibility(View.GONE);
        pelnora.showToast("" + message);
    }

    @Override
    public void onFinish(Object object, int requestCode, boolean fromCache) {

        // mainLyt is hidden on every reply, before parsing. On failure it is the view that
        // parseJawaraRegionalMonth passes to showNoDataView.
        mainLyt.setVisibility(View.GONE);

        if (requestCode == 1) {
            try {
                parseJawaraRegionalMonth(object);

            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public void onGetSelectedMonth(String getSelectedMonth) {
        // The chosen month reaches JawaraDashboard only through this bundle, under the key
        // "selectedmonth".
        Bundle bundle = new Bundle();
        bundle.putString("selectedmonth",getSelectedMonth);
        pelnora.swiftFragment(JawaraDashboard.newInstance(), pelnora.getString(R.string.jawara_nonstop_dashboard), bundle);
    }
}
