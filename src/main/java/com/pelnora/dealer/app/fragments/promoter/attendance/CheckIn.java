/*
 * Lets a promoter choose how to check in from a three-entry spinner. Index 0 is a prompt, index 1
 * opens MyLocation through the host activity, and index 2 asks the parent MyAttendance to show
 * check-in hotspots; each real choice is logged to analytics. The root layout starts hidden and
 * becomes visible when the personal-data check sent by dsfPersonalDataSubmitCheck returns to
 * onFinish with status code "2182". Status "2183" instead opens a not-authorized dialog, and onOK
 * with flag 1 then launches the personal data update.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IMyLocationResponseCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentCheckinBinding;
import com.pelnora.dealer.app.fragments.MyLocation;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckIn extends Parent implements View.OnClickListener, IDialogCallbacks {

    /**
     * Created in onCreateView; onFinish and the spinner listener read it afterwards.
     */
    private FragmentCheckinBinding mBinding;
    /**
     * Last spinner index that was read; it stays -1 until the user submits or a selection event
     * fires.
     */
    private int spinnerPosition = -1;

    private FragmentManager childFragmentManager;


    private final IMyLocationResponseCallback callback = new IMyLocationResponseCallback() {
        @Override
        public void onShowAttendanceLocationDetails(JSONObject jo) {

        }

        @Override
        public void onShowSalesEvent(JSONObject jo, Object salesEventList) {

        }
    };

    /**
     * Builds the event payload from the chosen type and the stored dealer type. Any failure is
     * logged, so analytics never interrupts the check-in flow.
     */
    private void logEventCheckInType(String type) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("action", "Promoter Attendance Check In Type");
            jo.put("check_in_type", type);
            jo.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Promoter Attendance Check In Type", jo);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public static CheckIn newInstance() {
        return new CheckIn();
    }

    private void swiftFragments(Parent parent, String tag) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (parent.isAdded() && parent.isVisible()) {
            // do nothing
        } else {
            fragmentTransaction.replace(R.id.container, parent, tag);
            fragmentTransaction.show(parent);
            fragmentTransaction.commit();
        }
    }

    /**
     * Handles the reply to the request sent with flag 1; other flags reach only the parent class.
     * A reply that is not JSON object text is logged and ignored. Status "2183" returns early, so
     * the layout stays hidden.
     */
    @Override
    public void onFinish(Object data, int flag) {
        super.onFinish(data, flag);
        if (flag == 1) {
            try {
                JSONObject jo = new JSONObject(data.toString());
                if (jo.has("status_code") && "2183".equalsIgnoreCase(jo.optString("status_code"))) {
                    pelnora.showBottomCommonMessageDialog(R.drawable.ic_error, R.color.red, pelnora.getString(R.string.text_not_authorized), pelnora.getString(R.string.personal_pdp_msg), 1, pelnora.getString(R.string.btn_cancel), pelnora.getString(R.string.btn_ok), R.color.dialog_button_yes, 2, this, null, false, "");
                    return;
                }

                if (jo.has("status_code") && "2182".equalsIgnoreCase(jo.optString("status_code"))) {
                    mBinding.llRoot.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }


    /**
     * Sends the stored user id and a fixed role id under flag 1, which is the flag onFinish
     * listens for; errors while building the request are logged.
     */
    public void dsfPersonalDataSubmitCheck() {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            requestData.put("roleid", "100110");
            AppHandler.getInstance().getData(pelnora, this, 1, "dsfPersonalDataSubmitCheck",
                    requestData.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onCancel(int flag, Object data) {
        //do nothing
    }

    /**
     * Submit only re-reads the spinner and warns when the prompt entry is still selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:

                spinnerPosition = mBinding.spCheckIn.getSelectedItemPosition();
                if (spinnerPosition == 0) {
                    pelnora.showToast(R.string.select_check_in_type);
                }

                break;
        }
    }

    /**
     * Flag 1 opens the personal data update; other flags are ignored.
     */
    @Override
    public void onOK(int flag, Object data) {
        if (flag == 1) {
            pelnora.launchUpdatePersonalData();
        }
    }

    /**
     * The spinner entries are built here as JSON objects whose "name" field the adapter displays.
     * Their order fixes the indexes that the selection checks below rely on.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkin, container, false);
        try {
            mBinding.tvSubmit.setOnClickListener(this);
            JSONArray ja = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("name", pelnora.getString(R.string.select_check_in_type));
            ja.put(jo);
            JSONObject jo1 = new JSONObject();
            jo1.put("name", pelnora.getString(R.string.any_location));
            ja.put(jo1);
            JSONObject jo2 = new JSONObject();
            jo2.put("name", pelnora.getString(R.string.hotspot));
            ja.put(jo2);

            CustomSpinnerAdapter checkInAdapter = new CustomSpinnerAdapter(pelnora, "name");
            checkInAdapter.setItems(ja);
            mBinding.spCheckIn.setAdapter(checkInAdapter);
            mBinding.spCheckIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // With no parent fragment, the hotspot branch would have nothing to cast, so
                    // the selection is ignored.
                    if (getParentFragment() == null) {
                        return;
                    }

                    spinnerPosition = mBinding.spCheckIn.getSelectedItemPosition();

                    // Index 0 is the prompt. Index 2 casts the parent to MyAttendance, so this
                    // fragment must be hosted by one or the cast throws.
                    if (spinnerPosition == 0) {
                        pelnora.showToast(R.string.select_check_in_type);
                    } else if (spinnerPosition == 1) {
                        // Index 1 goes through the host activity rather than this fragment's child
                        // manager.
                        pelnora.swiftFragment(MyLocation.newInstance(spinnerPosition, callback, null), "promylocation");
                        logEventCheckInType("Any Location");
                    } else if (spinnerPosition == 2) {
                        ((MyAttendance) getParentFragment()).showCheckInHotspots();
                        logEventCheckInType("Hotspot");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Kept hidden until onFinish sees status "2182".
            mBinding.llRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // This runs after the try block, so the screen view is recorded even when setup failed.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Promoter Attendance CheckIn Page", "", "", "", "", "", "Promoter Attendance CheckIn Page", "", "", "");
        return mBinding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clears the menu before the parent class handles it.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }
}
