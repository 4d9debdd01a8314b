/*
 * Looks up a customer number and shows two server replies: a profile card (number, dates, status)
 * and a data-package list with a balance. The search button enables at nine or more typed
 * characters; a click sends GetCustomerInfo with request code 4 and getPkgInjectionStatus with
 * code 5, and both replies come back through onFinish or onError, routed by that code to
 * parseCustomerInfo or parseDataPackage. Before it is sent, the number gets a "62" prefix and is
 * encrypted with ODPRC4. The contacts icon checks the READ_CONTACTS permission, opens a contact
 * picker with this as callback, and onResult writes the picked number into the input field.
 */
package com.pelnora.dealer.app.fragments;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.NewDataPackStatusAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import filepicker.callback.FilePickerCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataPackStatus extends Parent implements View.OnClickListener, FilePickerCallback {

    private CustomRecyclerview_Revamped rvDataPackStatusList;
    private NewDataPackStatusAdapter dataPackStatusAdapter;
    /**
     * mcv_data_package is the profile card, shown only after a successful request 4; mainLyt hosts
     * the no-data view and is hidden whenever any reply is parsed.
     */
    private LinearLayout mcv_data_package, mainLyt;
    private LinearLayout llDetailsDPS;
    private View dataPackView;
    private CustomEditText et_customer_msisdn;
    private CustomTextView btnSearch, tvStatusDPSVal;
    private MaterialCardView cardView;

    public void initUI() {
        cardView = dataPackView.findViewById(R.id.cardView);
        // Starts at WRAP_CONTENT; the parse methods switch it to MATCH_PARENT on a failed status
        // so the no-data area can fill the card, and back on success.
        cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mainLyt = dataPackView.findViewById(R.id.mainLyt);

        dataPackView.findViewById(R.id.ivContacts).setOnClickListener(this);
        rvDataPackStatusList = dataPackView.findViewById(R.id.rv_DataPackStatusList);
        dataPackStatusAdapter = new NewDataPackStatusAdapter(pelnora);
        rvDataPackStatusList.setAdapter(dataPackStatusAdapter);

        mcv_data_package = dataPackView.findViewById(R.id.mcv_data_package);
        llDetailsDPS = dataPackView.findViewById(R.id.llDetailsDPS);
        // Both result areas stay hidden until a reply arrives.
        mcv_data_package.setVisibility(View.GONE);
        rvDataPackStatusList.setVisibility(View.GONE);

        et_customer_msisdn = dataPackView.findViewById(R.id.et_customer_msisdn);
        btnSearch = dataPackView.findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);
        tvStatusDPSVal = dataPackView.findViewById(R.id.tvStatusDPSVal);
        et_customer_msisdn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example thresholds: 9 or more characters enables search; 5 characters disables
                // it and hides both result areas, clearing an earlier result from view; under 3
                // characters only disables the button and leaves any shown results in place.
                if (s.length() >= 9) {
                    btnSearch.setEnabled(true);
                } else {
                    if (s.length() >= 3) {
                        btnSearch.setEnabled(false);
                        mcv_data_package.setVisibility(View.GONE);
                        rvDataPackStatusList.setVisibility(View.GONE);
                    } else {
                        btnSearch.setEnabled(false);
                    }
                }
            }
        });
    }

    public static DataPackStatus newInstance() {
        return new DataPackStatus();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        dataPackView = inflater.inflate(R.layout.fragment_data_pack_status_new, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.data_pack_status), null, false, true);
        initUI();
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Data Pack Status Page", "", "",
                "", "", "", "Data Pack Status Page", "", "", "");

        return dataPackView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivContacts:
                // A return of 1 opens the contact picker with request code 420 and this fragment
                // as callback; any other value goes to getMissingPermission instead.
                if (pelnora.checkPermission(Manifest.permission.READ_CONTACTS, 420) == 1) {
                    pelnora.pickContact(420, this);
                } else {
                    pelnora.getMissingPermission(Constants.getInstance().READ_CONTACTS);
                }
                break;
            case R.id.btnSearch:
                // The text is trimmed first, so input made only of spaces also gets the popup.
                if (et_customer_msisdn.getText().toString().trim().length() == 0) {
                    pelnora.showokPopUp(getString(R.string.please_enter_msisdn), getString(R.string.valid_msisdn), "");
                } else {
                    // Both requests go out together, and each reply is handled on its own by its
                    // request code in onFinish.
                    getCustomerInfo();
                    getDataPackage();
                    // The old package list is emptied and hidden until parseDataPackage shows it
                    // again.
                    if (dataPackStatusAdapter != null) {
                        dataPackStatusAdapter.clear();
                    }
                    rvDataPackStatusList.setVisibility(View.GONE);
                    cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg, int requestcode, int errorcode) {
        super.onError(msg, requestcode, errorcode);
        // Only failures of the package request (code 5) bring mainLyt back and show a toast;
        // failures of request 4 get only the superclass handling.
        if (requestcode == 5) {
            mainLyt.setVisibility(View.VISIBLE);
            pelnora.showToast(msg + "error");
        }
    }

    @Override
    public void onFinish(Object ob, int requestcode, boolean fromcache) {
        super.onFinish(ob, requestcode, fromcache);
        if (requestcode == 4) {
            parseCustomerInfo(ob);
        } else if (requestcode == 5) {
            parseDataPackage(ob);
        }
    }

    /**
     * Success means status_code is exactly "0"; the data object may carry an optional balance
     * {title, valuetxt} and must carry a Services array, or a JSONException is logged and the list
     * stays hidden.
     */
    private void parseDataPackage(Object ob) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonobj = new JSONObject(ob.toString());
            if (jsonobj.has("status_code") && "0".equalsIgnoreCase(jsonobj.optString("status_code"))) {
                JSONObject data = jsonobj.getJSONObject("data");
                if(data.has("balance")) {
                    ((TextView) dataPackView.findViewById(R.id.tvBalTitleDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("balance"), "title", ""));
                    ((TextView) dataPackView.findViewById(R.id.tvBalValDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("balance"), "valuetxt", ""));
                }
                JSONArray jsonArray = data.getJSONArray("Services");
                dataPackStatusAdapter.clear();
                // With entries, the adapter takes the array and the input is cleared; with none,
                // the status description, or the no_data string if that is empty, goes to
                // showNoData.
                if(jsonArray.length() > 0) {
                    dataPackStatusAdapter.setDataQuotaItems(jsonArray);
                    dataPackStatusAdapter.notifyDataSetChanged();
                    et_customer_msisdn.setText("");
                }else
                {
                    cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    showNoData(!TextUtils.isEmpty(Utils.getStatusDesc(data)) ? Utils.getStatusDesc(data) : pelnora.getString(R.string.no_data));
                }
                // The list is made visible whether or not Services had entries.
                rvDataPackStatusList.setVisibility(View.VISIBLE);
                cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // Any other status_code expands the card and passes the top-level status
                // description, or no_data, to showNoData.
                cardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                showNoData(!TextUtils.isEmpty(Utils.getStatusDesc(jsonobj)) ? Utils.getStatusDesc(jsonobj) : pelnora.getString(R.string.no_data));
            }
        } catch (JSONException je) {
            TraceUtils.logException(je);
        }
    }

    /**
     * Success is judged by Utils.isStatusSuccess; data must hold msisdn, regdate, gracedate,
     * expdate, activeperiod and status objects, each read for title and value, and one missing
     * throws after the card is already visible, leaving later fields unfilled.
     */
    private void parseCustomerInfo(Object ob) {
        try {
            mainLyt.setVisibility(View.GONE);
            JSONObject jsonobj = new JSONObject(ob.toString());
            if (jsonobj.has("status_code") && Utils.isStatusSuccess(jsonobj)) {
                mcv_data_package.setVisibility(View.VISIBLE);
                JSONObject data = jsonobj.getJSONObject("data");
                ((TextView) dataPackView.findViewById(R.id.tvNumTitleDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("msisdn"), "title", ""));
                ((TextView) dataPackView.findViewById(R.id.tvNumValueDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("msisdn"), "value", ""));

                ((TextView) dataPackView.findViewById(R.id.tvActDateTitleDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("regdate"), "title", ""));
                ((TextView) dataPackView.findViewById(R.id.tvActDateValDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("regdate"), "value", ""));

                ((TextView) dataPackView.findViewById(R.id.tvChurnBarDateTitleDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("gracedate"), "title", ""));
                ((TextView) dataPackView.findViewById(R.id.tvChurnBarDateValDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("gracedate"), "value", ""));

                ((TextView) dataPackView.findViewById(R.id.tvExpiryDateTitleDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("expdate"), "title", ""));
                ((TextView) dataPackView.findViewById(R.id.tvExpiryDateValDPS)).setText(Utils.getStringFromJSON(data.getJSONObject("expdate"), "value", ""));

                ((TextView) dataPackView.findViewById(R.id.tvActeDateTitle)).setText(Utils.getStringFromJSON(data.getJSONObject("activeperiod"), "title", ""));
                ((TextView) dataPackView.findViewById(R.id.tvActeDateVal)).setText(Utils.getStringFromJSON(data.getJSONObject("activeperiod"), "value", ""));

                // status.info gives the status text, a color string for Color.parseColor
                // defaulting to "#000000", and a status flag; a flag of "0" hides the detail rows
                // in llDetailsDPS.
                JSONObject info = data.getJSONObject("status").getJSONObject("info");
                ((TextView) dataPackView.findViewById(R.id.tvStatusDPSTitle)).setText(Utils.getStringFromJSON(data.getJSONObject("status"), "title", ""));
                tvStatusDPSVal.setText(Utils.getStringFromJSON(info, "statustxt", ""));
                tvStatusDPSVal.setTextColor(Color.parseColor(Utils.getStringFromJSON(info, "statuscolor", "#000000")));
                if ("0".equalsIgnoreCase(Utils.getStringFromJSON(info, "status", "")))
                    llDetailsDPS.setVisibility(View.GONE);
                else
                    llDetailsDPS.setVisibility(View.VISIBLE);
                cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                // On failure the profile card is hidden and showNoDataView fills mainLyt with
                // status_desc, or no_data when that is empty.
                mcv_data_package.setVisibility(View.GONE);
                cardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                pelnora.showNoDataView(R.drawable.oored_data_not_found, !TextUtils.isEmpty(jsonobj.optString("status_desc")) ? jsonobj.optString("status_desc") : pelnora.getString(R.string.no_data), mainLyt);
            }
        } catch (JSONException je) {
            TraceUtils.logException(je);
        }
    }

    /**
     * Sends userid from preferences, the fixed roleid "100110", and srnumber as the encrypted
     * "62"-prefixed input, e.g. "8123456789" becomes "628123456789" before encryption; any
     * exception is logged and no request goes out.
     */
    private void getCustomerInfo() {
        try {
            JSONObject reqObje = new JSONObject();
            ODPRC4 rc4 = new ODPRC4("<rc4-key-placeholder>");
            AppPreferences appPrefs = AppPreferences.getInstance(pelnora);
            reqObje.put("userid", appPrefs.getFromStore("userid"));
            reqObje.put("roleid", "100110");
            reqObje.put("srnumber", rc4.encrypt("62" + et_customer_msisdn.getText().toString().trim()));
            AppHandler.getInstance().getData(pelnora, this, 4, "GetCustomerInfo",
                    reqObje.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Same as getCustomerInfo, except that roleid comes from preferences, the number goes under
     * usermsisdn, and the reply arrives with request code 5.
     */
    private void getDataPackage() {
        try {
            JSONObject reqObje = new JSONObject();
            ODPRC4 rc4 = new ODPRC4("<rc4-key-placeholder>");
            AppPreferences appPrefs = AppPreferences.getInstance(pelnora);
            reqObje.put("userid", appPrefs.getFromStore("userid"));
            reqObje.put("roleid", appPrefs.getFromStore("roleid"));
            reqObje.put("usermsisdn", rc4.encrypt("62" + et_customer_msisdn.getText().toString().trim()));
            AppHandler.getInstance().getData(pelnora, this, 5, "getPkgInjectionStatus",
                    reqObje.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void showNoData(String errMsg) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Repeats the onFragmentInteraction call from onCreateView each time the fragment is
            // shown again.
            pelnora.onFragmentInteraction(2, getString(R.string.data_pack_status), null, false, true);
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data, Object passBack) {
        // Reads the first row of the picked contact, takes its phone NUMBER column and removes
        // spaces, then strips the country code with Utils.phoneNumberWithoutCountryCode; the
        // requests add "62" back later.
        Uri contactData = data.getData();
        Cursor cursor = pelnora.getContentResolver().query(contactData, null, null, null, null);
        cursor.moveToFirst();
        int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        String num = cursor.getString(column).replaceAll(" ", "");
        et_customer_msisdn.setText(Utils.phoneNumberWithoutCountryCode(num));
    }
}
