/*
 * Shows a list of monthly entries fetched with the getNonStopRegionalMonths request for the stored
 * user id, and opens NonStopDashboard for the month the user picks. onCreateView finds the views
 * and sends the request. The reply comes back through onFinish with request code 1 and goes to
 * parseJawaraRegionalMonth, which here parses NonStopRegionalMonth data. Rows collect in
 * regionalMonthLists, and a new NonStopRegionalMonthAdapter is attached after every reply. Its
 * ActionCallBack delivers the tapped month to onGetSelectedMonth.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.NonStopRegionalMonthAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomRecyclerview;
import com.pelnora.dealer.app.model.nonstop.NonStopRegionalMonth;
import com.pelnora.dealer.app.model.nonstop.NonStopRegionalMonthList;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.nonstop.NonStopDashboard;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class NONStopAchievementHistory extends Parent implements NonStopRegionalMonthAdapter.ActionCallBack {
    private LinearLayout mainLyt;
    private CustomRecyclerview rvNonstop_month_list;
    /**
     * Kept across replies: it is cleared and refilled only when a successful reply has a non-empty
     * list, so a successful empty reply keeps any earlier rows.
     */
    private final ArrayList<NonStopRegionalMonthList> regionalMonthLists = new ArrayList<>();

    public static NONStopAchievementHistory newInstance() {
        return new NONStopAchievementHistory();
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
        View view = inflater.inflate(R.layout.nonstop_regionalmonth_list_fragment, container, false);

        rvNonstop_month_list = view.findViewById(R.id.rv_nonstop_regional_month_list);
        // The layout's empty-state text view is given to the custom recycler along with a
        // vertical, non-reversed orientation.
        rvNonstop_month_list.setLinearLayoutManager(pelnora, rvNonstop_month_list, LinearLayoutManager.VERTICAL, false, 0, 0, view.findViewById(R.id.tv_empty_regional_nonstop_month_list));
        mainLyt = view.findViewById(R.id.nonstop_achievement_main_root);

        // Sent only after the recycler and mainLyt are found, because the reply handlers use both.
        getNonStopRegionalMonth();

        // AppTrackEvents
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Non Stop Achievement History Page");

        return view;
    }

    /**
     * Sends the stored user id and a fixed role id under request code 1; an exception is logged,
     * no request goes out and the list stays empty.
     */
    private void getNonStopRegionalMonth() {
        try {

            JSONObject finalJsonObject = new JSONObject();
            finalJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            finalJsonObject.put("roleid","100110");
            AppHandler.getInstance().getData(pelnora, this, 1, "getNonStopRegionalMonths", finalJsonObject.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Copies monthname, incentive, month and isclaimed from each Gson-parsed entry into a
     * NonStopRegionalMonthList. Any status other than "0" shows the no-data view over mainLyt with
     * status_desc, or the common error text when that is empty. A null status code or unparsable
     * reply throws here, and onFinish catches it.
     */
    private void parseJawaraRegionalMonth(Object o) {
        Gson gsonsource = new Gson();
        NonStopRegionalMonth jawaraRegionalMonth = gsonsource.fromJson(String.valueOf(o), NonStopRegionalMonth.class);
        if (jawaraRegionalMonth.getStatus_code().equalsIgnoreCase("0")) {
            if (jawaraRegionalMonth.getList() != null) {
                if (jawaraRegionalMonth.getList().size() > 0) {
                    regionalMonthLists.clear();
                    for (int i = 0; i < jawaraRegionalMonth.getList().size(); i++) {
                        regionalMonthLists.add(new NonStopRegionalMonthList(jawaraRegionalMonth.getList().get(i).getMonthname(),
                                jawaraRegionalMonth.getList().get(i).getIncentive(),
                                jawaraRegionalMonth.getList().get(i).getMonth(),
                                jawaraRegionalMonth.getList().get(i).getIsclaimed()));

                    }
                }
            }
        }else {
            String message =(!TextUtils.isEmpty(jawaraRegionalMonth.getStatus_desc()))?jawaraRegionalMonth.getStatus_desc():pelnora.getString(R.string.common_err_msg);
            pelnora.showNoDataView(R.drawable.ic_no_data, message, mainLyt);
        }
        // Attached on every reply, including failures, so the list always shows what
        // regionalMonthLists currently holds.
        NonStopRegionalMonthAdapter nonStopRegionalMonthAdapter = new NonStopRegionalMonthAdapter(pelnora, regionalMonthLists);
        rvNonstop_month_list.setAdapter(nonStopRegionalMonthAdapter);
        nonStopRegionalMonthAdapter.setActionCallBack(this);

    }

    @Override
    public void onError(String message, int requestCode, int responseCode) {
        super.onError(message, requestCode, responseCode);
        // The "" + prefix turns a null message into the text "null" for the toast.
        pelnora.showToast("" + message);
    }

    @Override
    public void onFinish(Object object, int requestCode, boolean fromCache) {

        // Unlike the Jawara screen, mainLyt is not hidden before parsing; it changes only through
        // showNoDataView on failure.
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
        // The chosen month reaches NonStopDashboard only through this bundle, under the key
        // "selectedmonth".
        Bundle bundle = new Bundle();
        bundle.putString("selectedmonth",getSelectedMonth);
        pelnora.swiftFragment(NonStopDashboard.newInstance(), pelnora.getString(R.string.non_stop_dashboard), bundle);
    }
}
