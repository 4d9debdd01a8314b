/*
 * Registers a subscriber from a form holding the number, ID number, full name and an ID type
 * chosen from a server-supplied list. onCreateView wires the form and immediately requests the ID
 * types, whose reply fills the spinner and the parallel idTypeKeys list. The register button
 * checks the form locally and then sends the registration through the same request helper. Both
 * replies arrive in onFinish, which tells them apart by request code.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Registration tab of SimRegistration: the subscriber's number, ID type (getidtypes), ID number
 * and name are sent with simregistration; the number goes RC4-encrypted like the other MSISDNs.
 */
public class SimCardRegistration extends Parent implements View.OnClickListener {

    /**
     * Request codes passed through AppHandler and compared in onFinish.
     */
    private static final int REQ_ID_TYPES = 1;
    private static final int REQ_REGISTER = 2;

    private EditText etMsisdn, etIdNumber, etFullName;
    private Spinner spIdType;
    /**
     * Parallel to the spinner's names: index i holds the key for spinner row i, and index 0 holds
     * an empty key for the prompt row.
     */
    private final ArrayList<String> idTypeKeys = new ArrayList<>();

    public static SimCardRegistration newInstance() {
        return new SimCardRegistration();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sim_card_registration, container, false);
        etMsisdn = view.findViewById(R.id.et_sim_msisdn);
        etIdNumber = view.findViewById(R.id.et_sim_id_number);
        etFullName = view.findViewById(R.id.et_sim_full_name);
        spIdType = view.findViewById(R.id.sp_sim_id_type);
        view.findViewById(R.id.btn_sim_register).setOnClickListener(this);
        // Sent with no loading indicator; until the reply arrives the spinner has no adapter, so
        // its selected position is -1 and onClick refuses to submit.
        request(REQ_ID_TYPES, "getidtypes", new JSONObject(), false);
        return view;
    }

    /**
     * Adds the stored userid and roleid to whatever body it receives, so callers pass only
     * request-specific fields; any error while building or sending is logged and nothing is sent.
     */
    private void request(int requestId, String urlKey, JSONObject body, boolean loading) {
        try {
            body.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            body.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            AppHandler.getInstance().getData(pelnora, this, requestId, urlKey, body.toString(), loading);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        String msisdn = etMsisdn.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        String fullName = etFullName.getText().toString().trim();
        // Position 0 of the ID type list is the "select" prompt.
        if (msisdn.isEmpty() || idNumber.isEmpty() || fullName.isEmpty() || spIdType.getSelectedItemPosition() <= 0) {
            pelnora.showToast(getString(R.string.err_sim_registration_fields));
            return;
        }
        try {
            JSONObject body = new JSONObject();
            // The trimmed number is encrypted before sending; the ID number and name go as plain
            // text.
            body.put("msisdn", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(msisdn));
            // Valid because the check above guarantees a position above 0 and idTypeKeys holds the
            // same rows as the spinner.
            body.put("idtype", idTypeKeys.get(spIdType.getSelectedItemPosition()));
            body.put("idnumber", idNumber);
            body.put("name", fullName);
            request(REQ_REGISTER, "simregistration", body, true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        try {
            JSONObject object = new JSONObject(String.valueOf(response));
            // Status 904 sends the user to login for either request and is checked before the
            // request-code branches.
            if ("904".equals(object.optString("status_code"))) {
                pelnora.launchLoginActivity(object.optString("status_desc"));
            } else if (requestCode == REQ_ID_TYPES) {
                // Both lists are rebuilt together so they stay index-aligned; a missing list
                // leaves only the prompt row.
                ArrayList<String> names = new ArrayList<>();
                idTypeKeys.clear();
                names.add(getString(R.string.lp_select));
                idTypeKeys.add("");
                JSONArray list = object.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    idTypeKeys.add(list.getJSONObject(i).optString("key"));
                    names.add(list.getJSONObject(i).optString("val"));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(pelnora, android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spIdType.setAdapter(adapter);
            } else if (requestCode == REQ_REGISTER) {
                // The form is cleared only on status 0, but the popup shows status_desc on success
                // and on failure, so a failed attempt keeps the entered values.
                if ("0".equals(object.optString("status_code"))) {
                    etMsisdn.setText("");
                    etIdNumber.setText("");
                    etFullName.setText("");
                    spIdType.setSelection(0);
                }
                pelnora.showokPopUp(getString(R.string.sim_registration), object.optString("status_desc"), "");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
