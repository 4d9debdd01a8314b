/*
 * Lets a dealer pick one of their frontliner operators and change that operator's status. On view
 * creation the status spinner is filled with the labels of operatorStatuses, and a
 * "getfrontliners" request (id 100) is sent. Its response fills two parallel lists, operator ids
 * and their current statuses, each with a placeholder at index 0, and the operator spinner shows
 * the ids. Choosing an operator shows its status and stores its id, and choosing a status stores
 * its label. The change link checks both choices before changeFrontlinerStatus maps the label back
 * to a code and sends "updatefrontlinerstatus" (id 101), whose result dialog (id 111) sends a back
 * key press when dismissed either way.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerArrayAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrontlinerStatus extends Parent implements View.OnClickListener, IResponseHandler, IDialogCallbacks {


    /**
     * Id of the operator last picked in operatorIdSP, sent as "oprid"; picking the prompt row
     * again does not clear it.
     */
    public String operatorSelectedIDSP;
    /**
     * Status text per operator, index-aligned with operatorid, so position i in operatorIdSP reads
     * both lists at i; index 0 holds the bullet placeholder.
     */
    private List<String> operatorStatus;
    /**
     * Operator ids shown in operatorIdSP, with the "select operator" prompt at index 0; both lists
     * are rebuilt on each request-100 response.
     */
    private List<String> operatorid;
    private Spinner operatorIdSP;
    private View frontliner_view;
    private TextView operatorStatusTV;
    private Spinner statusSP;
    private TextView changeTV;
    private LinearLayout mainLyt;
    /**
     * Holds the label part of the chosen status (for example "Suspend"), not its code;
     * changeFrontlinerStatus turns it back into a code.
     */
    public String selectedID = "";

    // Each entry is "<status code>:<label>"
    private final String[] operatorStatuses = {"00:-- Select Status --", "03:Active", "04:Suspend", "06:Close",};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        frontliner_view = inflater.inflate(R.layout.frontliner_status,
                container, false);
        // Sets the host's title bar for this screen; onHiddenChanged repeats the same call when
        // the fragment is shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.fronliner_status), "", false, true);
        mainLyt = frontliner_view.findViewById(R.id.mainLyt);
        operatorStatusTV = frontliner_view.findViewById(R.id.operatorStatusTV);
        operatorIdSP = frontliner_view.findViewById(R.id.operatorIdSP);
        operatorIdSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                frontliner_view.findViewById(R.id.operator_status_sntv).setVisibility(View.VISIBLE);
                frontliner_view.findViewById(R.id.operator_tntv).setVisibility(View.VISIBLE);
                // Position 0 is the prompt row, so it only clears the status text and leaves
                // operatorSelectedIDSP as it was.
                if (operatorIdSP.getSelectedItemPosition() != 0) {
                    operatorStatusTV.setText(operatorStatus.get(operatorIdSP.getSelectedItemPosition()));
                    operatorSelectedIDSP = operatorid.get(operatorIdSP.getSelectedItemPosition());
                } else {
                    operatorStatusTV.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        statusSP = frontliner_view.findViewById(R.id.statusSP);
        changeTV = frontliner_view.findViewById(R.id.changeTV);
        changeTV.setOnClickListener(this);


        // Only the label after the colon is shown, so position i in statusSP matches
        // operatorStatuses[i]; "04:Suspend" shows as "Suspend".
        List<String> statusSPList = new ArrayList<>();
        for (String status : operatorStatuses) {
            statusSPList.add(status.split(":")[1]);
        }

        CustomSpinnerArrayAdapter adapter = new CustomSpinnerArrayAdapter(pelnora);
        adapter.setItems(statusSPList);
        statusSP.setAdapter(adapter);

        // The operator spinner gets its adapter only when the request-100 response arrives in
        // onFinish.
        getFrontliners();

        statusSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A status cannot be chosen before an operator: the status spinner is forced back
                // to its prompt row and the change link is hidden.
                if (operatorIdSP.getSelectedItemPosition() == 0) {
                    statusSP.setSelection(0);
                    changeTV.setVisibility(View.GONE);
                } else {
                    if (adapterView.getId() == R.id.statusSP) {
                        // Stores the label, so picking position 2 stores "Suspend".
                        selectedID = operatorStatuses[i].split(":")[1];
                    }
                    changeTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "FrontLiner Status Page", "", "", "", "", "", "FrontLiner Status Page", "", "", "");

        return frontliner_view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onClick(View v) {
        try {

            // Both spinners must be past their prompt rows; each missing choice shows its own
            // error popup and no request is sent.
            if (v.getId() == R.id.changeTV) {
                if (operatorIdSP.getSelectedItemPosition() == 0) {
                    pelnora.showokPopUp(getString(R.string.str_error), getString(R.string.err_op_id_select), "");
                    return;
                } else if (statusSP.getSelectedItemPosition() == 0) {
                    pelnora.showokPopUp(getString(R.string.str_error), getString(R.string.err_status_select), "");
                    return;
                }
                // The empty string is sent as the "mpin" field.
                changeFrontlinerStatus("");
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String message, int requestCode, int code) {
        super.onError(message, requestCode, code);
        // Code -1000 suppresses the toast; a failed operator-list request (100) also replaces the
        // layout with the no-data view.
        if (-1000 != code) {
            pelnora.showToast("" + message);
        }
        if (requestCode == 100) {
            pelnora.showNoDataView(R.drawable.norecords_found, pelnora.getString(R.string.no_data_found), mainLyt);

        }
    }

    @Override
    public void onFinish(Object object, int requestId) {
        super.onFinish(object, requestId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.fronliner_status), "", false, true);
        }
    }

    @Override
    public void onFinish(Object string, int code, boolean isCachedData) {
        super.onFinish(string, code, isCachedData);
        try {
            JSONObject parentObj = new JSONObject(string.toString());
            // Status code 904 in any response sends the user to the login screen with the server's
            // description, before the request id is looked at.
            if ("904".equalsIgnoreCase(parentObj.optString("status_code"))) {
                pelnora.launchLoginActivity(parentObj.optString("status_desc"));
                return;
            }
            if (code == 100) {
                JSONObject parentObject = new JSONObject(string.toString());
                // A missing status code counts as failure just like a non-"0" one; the no-data
                // view uses the server's description, or the default text when that is empty.
                if (!parentObject.has("status_code") || !"0".equalsIgnoreCase(parentObject.optString("status_code"))) {
                    pelnora.showokPopUp(getString(R.string.alert), parentObject.optString("status_desc"), "");
                    pelnora.showNoDataView(R.drawable.norecords_found, !TextUtils.isEmpty(parentObject.optString("status_desc")) ? parentObject.optString("status_desc") : pelnora.getString(R.string.no_data_found), mainLyt);
                    return;
                }
                // If "frontliners" is missing, optJSONArray gives null, so an empty array is used
                // and only the placeholder row is shown.
                JSONArray frontliners = parentObject.optJSONArray("frontliners");
                if (frontliners == null) {
                    frontliners = new JSONArray();
                }
                operatorid = new ArrayList<String>();
                operatorStatus = new ArrayList<String>();

                // The placeholder rows keep both lists the same length as the spinner, so spinner
                // positions line up with list indices.
                operatorid.add(getString(R.string.select_operator_id));
                operatorStatus.add(getString(R.string.bullet));

                for (int i = 0; i < frontliners.length(); i++) {
                    operatorid.add(frontliners.getJSONObject(i).optString("operatorid"));
                    operatorStatus.add(frontliners.getJSONObject(i).optString("status"));
                }

                CustomSpinnerArrayAdapter adapter = new CustomSpinnerArrayAdapter(pelnora);
                adapter.setItems(operatorid);
                operatorIdSP.setAdapter(adapter);

            } else {
                if (code == 101) {
                    JSONObject json = new JSONObject(string.toString());
                    if (json.has("status_code") && "0".equalsIgnoreCase(json.optString("status_code"))) {
                        pelnora.showBottomCommonMessageDialog(R.drawable.ic_success_green, 0, getString(R.string.success), json.optString("status_desc"), 111, getString(R.string.ok), "", R.color.green_bg, 1, FrontlinerStatus.this, null, false, "");
                        // Both spinners go back to their prompt rows after success, so a further
                        // update needs both choices made again.
                        operatorIdSP.setSelection(0);
                        statusSP.setSelection(0);

                    } else {
                        // Failure uses the same dialog id 111, so dismissing it also leaves the
                        // screen through onOK or onCancel.
                        pelnora.showBottomCommonMessageDialog(R.drawable.ic_failure, R.color.red, getString(R.string.alert), json.optString("status_desc"), 111, getString(R.string.ok), "", R.color.red, 1, FrontlinerStatus.this, null, false, "");
                    }
                }
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);

        }
    }


    private void changeFrontlinerStatus(String otp) {
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            dataObj.put("mpin", otp);
            dataObj.put("roleid", "");
            // "03" is the fallback code when selectedID matches no label; the loop starts at 1 so
            // the prompt entry is never matched. Example: selectedID "Close" matches i=3 and sends
            // "06".
            String statusValue = "03";
            for (int i = 1; i < operatorStatuses.length; i++) {
                if (operatorStatuses[i].split(":")[1].equals(selectedID)) {
                    statusValue = operatorStatuses[i].split(":")[0];
                }
            }
            dataObj.put("fstatus", statusValue);
            dataObj.put("oprid", operatorSelectedIDSP);
            // Request id 101 routes the reply to the update branch of onFinish; the last argument
            // is true here, while the list request passes false.
            AppHandler.getInstance().getData(pelnora, this, 101, "updatefrontlinerstatus", dataObj.toString(), true);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void getFrontliners() {
        try {
            // The change link stays hidden until a status is picked for a chosen operator.
            changeTV.setVisibility(View.GONE);
            Item headers = ((Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone());
            headers.setAttribute("X-IMI-OAUTH", AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY"));
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());

            JSONObject dataObj = new JSONObject();
            dataObj.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            dataObj.put("roleid", "");
            // Request id 100 routes the reply to the list-building branch of onFinish.
            AppHandler.getInstance().getData(pelnora, this, 100, "getfrontliners", dataObj.toString(), false);

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onOK(int requestId, Object object) {
        // Both buttons of the result dialog (id 111) act the same: a simulated back key press on
        // the host.
        if (requestId == 111) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }

    @Override
    public void onCancel(int requestId, Object object) {
        if (requestId == 111) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        }
    }
}
