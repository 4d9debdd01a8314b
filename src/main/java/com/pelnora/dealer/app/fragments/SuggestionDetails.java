/*
 * Displays one suggestion record handed over as a JSON string in the arguments: date, category,
 * subcategory, status and issue text, plus an attachment page in a WebView when its address begins
 * with https. getValOrEmpty turns absent or "null" values into empty text. getJSONObject lets
 * onFinish read crmresponse.data whether each level arrives as an object or as an array. A
 * response with status_code "0" replaces the status text and hides mainLyt; code "904" shows a
 * no-data view and sends the user to login.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionDetails extends Parent {

    private LinearLayout mainLyt;
    private TextView tvStatus;

    /**
     * Stores the record as a string under "obj", which onCreateView parses back.
     */
    public static SuggestionDetails newInstance(JSONObject object) {
        SuggestionDetails fragment = new SuggestionDetails();
        Bundle b = new Bundle();
        b.putString("obj", object.toString());
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Exceptions, such as tvStatus not having been looked up, are logged instead of thrown.
     */
    private void setStatusText(String status) {
        try {

            tvStatus.setText(status);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Returns the value at key when it is an object, or its first element when it is an array.
     * Anything else, a null object, or an empty array whose first read throws yields a new empty
     * JSONObject, so calls chain without null checks. Example: {"data":[{"SRStatus":"Open"}]}
     * gives {"SRStatus":"Open"}.
     */
    public JSONObject getJSONObject(JSONObject object, String key) {
        if (object != null) {
            try {
                if (object.opt(key) instanceof JSONObject) {
                    return object.optJSONObject(key);
                } else if (object.opt(key) instanceof JSONArray) {
                    return object.optJSONArray(key).getJSONObject(0);
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }

        return new JSONObject();
    }

    /* Empty String if key is null, missing or holds "null" */
    public String getValOrEmpty(JSONObject object, String key) {
        try {
            if (object != null && key != null && object.has(key)) {
                // The comparison ignores case, so "NULL" also becomes empty.
                if ("null".equalsIgnoreCase(object.optString(key))) {
                    return "";
                }
                return object.optString(key);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        return "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suggestion_details, container, false);
        pelnora.hideSoftKeyboard();
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.suggestion), null, false, true);

        try {
            Bundle bundle = getArguments();
            // Without arguments, no view is looked up or filled, and tvStatus and mainLyt stay
            // null.
            if (bundle != null) {

                JSONObject jDetails = new JSONObject(bundle.getString("obj"));

                tvStatus = view.findViewById(R.id.tvStatus);
                mainLyt = view.findViewById(R.id.mainLyt);
                WebView webImage = view.findViewById(R.id.webImage);
                TextView tvTransactionDate = view.findViewById(R.id.tvTransactionDate);
                tvTransactionDate.setText(Utils.getFormattedDate(getValOrEmpty(jDetails, "TRANSDATE")));

                TextView tvCategory = view.findViewById(R.id.tvCategory);
                tvCategory.setText(getValOrEmpty(jDetails, "CATEGORY"));

                TextView tvSubCategory = view.findViewById(R.id.tvSubCategory);
                tvSubCategory.setText(getValOrEmpty(jDetails, "SUBCATEGORY"));

                setStatusText(getValOrEmpty(jDetails, "SRSTATUS"));

                TextView tvIssue = view.findViewById(R.id.tvIssue);
                tvIssue.setText(getValOrEmpty(jDetails, "ISSUE"));
                String strAttachment = jDetails.optString("FILEPATH");
                webImage.getSettings().setSupportZoom(true);
                // The attachment loads only when the address is non-empty and begins with "https";
                // otherwise the WebView is set to GONE and takes no space.
                if (!TextUtils.isEmpty(strAttachment) && (strAttachment).startsWith("https") && (strAttachment).startsWith("http")) {
                    webImage.setVisibility(View.VISIBLE);
                    webImage.loadUrl(strAttachment);
                } else {
                    webImage.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
        AppAnalytic.getInstance(pelnora).logScreenView(pelnora, "Suggestions Page");

        return view;
    }

    @Override
    public void onFinish(Object response, int req_id, boolean val) {
        super.onFinish(response, req_id, val);
        try {
            JSONObject object = new JSONObject(response.toString());
            // The status becomes an empty string when crmresponse or data is missing, because
            // getJSONObject then returns an empty object.
            if (object.optString("status_code").equalsIgnoreCase("0")) {
                JSONObject crmresponse = getJSONObject(object, "crmresponse");
                JSONObject json = getJSONObject(crmresponse, "data");
                setStatusText(json.optString("SRStatus"));
                mainLyt.setVisibility(View.GONE);
            } else if ("904".equalsIgnoreCase(object.optString("status_code"))) {
                // When status_desc is empty, the generic error string is shown instead; codes
                // other than "0" and "904" change nothing.
                pelnora.showNoDataView(R.drawable.dummy_warning_icon, !TextUtils.isEmpty(object.optString("status_desc")) ? object.optString("status_desc") : pelnora.getString(R.string.something_went_wrong), mainLyt);
                pelnora.launchLoginActivity(object.optString("status_desc"));
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.suggestion), null, false, true);
        }
    }


}
