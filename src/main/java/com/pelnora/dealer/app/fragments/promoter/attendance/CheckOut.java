/*
 * Shows the promoter's current check-in and lets them check out. getCheckOutDetails and
 * requestCheckOut build the same signed request, tagged request type 1 and 2; onFinish sends each
 * reply to its parser. parseCheckOutDetails shows the check-in as either a hotspot or an adhoc
 * address inside the shared R.id.hotspot layout, or shows tvError. parseCheckOut hides those views
 * after a successful check-out. Details appear only after getCheckOutDetails has been called and
 * its reply has come back.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.common.ProjectHeaders;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOut extends Parent implements View.OnClickListener {

    /**
     * The inflated root is kept so the parse methods can find child views long after onCreateView.
     */
    private View checkOutView;
    private TextView tvHeading;
    private CustomTextView tvError;

    public CheckOut() {
    }

    public static CheckOut newInstance() {
        return new CheckOut();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        checkOutView = inflater.inflate(R.layout.fragment_checkout, container, false);
        try {
            // The only click source; onClick checks for this id before sending the check-out
            // request.
            checkOutView.findViewById(R.id.tvCheckOut).setOnClickListener(this);
            tvHeading = checkOutView.findViewById(R.id.tvHeading);
            tvError = checkOutView.findViewById(R.id.tvError);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Promoter Attendance CheckOut Page", "", "", "", "", "", "Promoter Attendance CheckOut Page", "", "", "");
        return checkOutView;
    }

    public void getCheckOutDetails() {
        try {
            // The attributes below are set on the clone() result, not on the object that
            // getHeaders returns.
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String digest = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", digest);
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            request.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            MixUpValue mixUp = new MixUpValue();
            String current_date = Utils.getCurrentDate();
            // The date goes into the signed body and into X-IMI-DT from a single getCurrentDate
            // call, so both carry the same value.
            String body = "REQBODY=" + request + "&SALT=" + mixUp.getValues(digest) + "&DT=" + current_date;
            final String signature = mixUp.encryption(body);
            headers.setAttribute("X-IMI-SIGNATURE", signature);
            headers.setAttribute("X-IMI-DT", current_date);
            HTTPPostTask httpPostTask = new HTTPPostTask(pelnora, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.disableProgress();
            httpPostTask.setHeaders(headers);
            String url = pelnora.getString(R.string.orcm);
            // Request type 1 sends the reply to parseCheckOutDetails through onFinish.
            httpPostTask.userRequest(url, 1, "getcheckininfo", request.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Example: {"status_code":"0","data":[]} shows tvError; the same reply with one entry shows
     * that entry. Only the first entry is read. Any status other than "0", or no "data" key, also
     * shows tvError. A "data" value that is not an array throws, which onFinish catches and logs.
     */
    private void parseCheckOutDetails(Object response) throws JSONException {
        JSONObject jobj_main = new JSONObject(response.toString());
        if (jobj_main.optString("status_code").equalsIgnoreCase("0")) {
            if (jobj_main.has("data")) {
                JSONArray checkInInfoArray = jobj_main.getJSONArray("data");
                if (checkInInfoArray.length() > 0) {
                    tvError.setVisibility(View.GONE);
                    checkOutView.findViewById(R.id.tvCheckOut).setVisibility(View.VISIBLE);
                    JSONObject checkInDetails = checkInInfoArray.getJSONObject(0);
                    // checkin_type "2" fills the hotspot fields; any other value is treated as an
                    // adhoc check-in with an address.
                    if (checkInDetails.optString("checkin_type").equalsIgnoreCase("2")) {
                        View hotspotLayout = checkOutView.findViewById(R.id.hotspot);
                        hotspotLayout.findViewById(R.id.add_new_hotspot).setVisibility(View.GONE);
                        hotspotLayout.setVisibility(View.VISIBLE);
                        hotspotLayout.findViewById(R.id.hotspotOption).setVisibility(View.VISIBLE);
                        // Trimmed first, so a code made only of spaces counts as empty and falls
                        // back to hotspotid.
                        String hotspotCode = checkInDetails.optString("code").trim();
                        if (hotspotCode.isEmpty()) {
                            hotspotCode = checkInDetails.optString("hotspotid").trim();
                        }
                        ((TextView) hotspotLayout.findViewById(R.id.hotspotCode)).setText(hotspotCode);
                        ((TextView) hotspotLayout.findViewById(R.id.hotspotName)).setText(checkInDetails.optString("name"));
                        ((TextView) hotspotLayout.findViewById(R.id.hotspotType)).setText(checkInDetails.optString("hotspottype"));
                        tvHeading.setText(getString(R.string.checked_in_to_a_hotspot));
                        tvHeading.setVisibility(View.VISIBLE);
                    } else {
                        // Adhoc check-ins reuse the same R.id.hotspot layout, with the hotspot
                        // options hidden and the address block shown.
                        View adhocLayout = checkOutView.findViewById(R.id.hotspot);
                        adhocLayout.findViewById(R.id.hotspotOption).setVisibility(View.GONE);
                        adhocLayout.findViewById(R.id.add_new_hotspot).setVisibility(View.VISIBLE);
                        adhocLayout.setVisibility(View.VISIBLE);
                        ((TextView) adhocLayout.findViewById(R.id.tvAddress)).setText(checkInDetails.optString("address"));
                        tvHeading.setText(getString(R.string.checked_in_to_an_adhoc_location));
                        tvHeading.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvError.setVisibility(View.VISIBLE);
                }
            } else {
                tvError.setVisibility(View.VISIBLE);
            }
        } else {
            tvError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Built the same way as getCheckOutDetails; only request type 2 and the "checkout" name
     * differ.
     */
    private void requestCheckOut() {
        try {
            Item headers = (Item) ProjectHeaders.getInstance().getHeaders(pelnora).clone();
            String digest = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY");
            headers.setAttribute("X-IMI-OAUTH", digest);
            headers.setAttribute("X-IMI-LANG", pelnora.getLCode());
            headers.setAttribute("X-IMI-FORWARDIP", Utils.getLocalIpAddress());
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            request.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            MixUpValue mixUp = new MixUpValue();
            String current_date = Utils.getCurrentDate();
            String body = "REQBODY=" + request + "&SALT=" + mixUp.getValues(digest) + "&DT=" + current_date;
            final String signature = mixUp.encryption(body);
            headers.setAttribute("X-IMI-SIGNATURE", signature);
            headers.setAttribute("X-IMI-DT", current_date);
            HTTPPostTask httpPostTask = new HTTPPostTask(pelnora, this);
            httpPostTask.setContentType("application/json");
            httpPostTask.disableProgress();
            httpPostTask.setHeaders(headers);
            String url = pelnora.getString(R.string.orcm);
            httpPostTask.userRequest(url, 2, "checkout", request.toString());
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvCheckOut) {
            requestCheckOut();
        }
    }

    @Override
    public void onFinish(Object data, int mType) {
        try {
            if (mType == 1) {
                parseCheckOutDetails(data);
            } else if (mType == 2) {
                parseCheckOut(data);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void parseCheckOut(Object response) throws JSONException {
        JSONObject jobj_main = new JSONObject(response.toString());
        // On "0" the dialog shows the server's status_desc, and the check-in details and button
        // are hidden so the same check-in can't be checked out twice from this view; any other
        // status shows status_desc in a pop-up and changes nothing.
        if (jobj_main.optString("status_code").equalsIgnoreCase("0")) {
            pelnora.showBottomCommonMessageDialog(R.drawable.ic_congratulations, R.color.green_checkin, getString(R.string.title_congratulations), jobj_main.optString("status_desc"), -1, getString(R.string.done), "", R.color.grey_final, 1, null, null, false, "");
            tvError.setVisibility(View.VISIBLE);
            checkOutView.findViewById(R.id.tvCheckOut).setVisibility(View.GONE);
            checkOutView.findViewById(R.id.hotspot).setVisibility(View.GONE);
            checkOutView.findViewById(R.id.add_new_hotspot).setVisibility(View.GONE);
            tvHeading.setVisibility(View.GONE);
        } else {
            pelnora.showokPopUp(pelnora.getString(R.string.sorry), jobj_main.optString("status_desc"), null);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clears all menu items for this screen before the parent class prepares the menu.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }
}
