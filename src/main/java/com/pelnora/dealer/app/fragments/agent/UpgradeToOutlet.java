/*
 * Fetches an agent's outlet-upgrade details from the server, shows them, and lets the agent open a
 * WhatsApp chat about the upgrade. When the view is created it sends a GetAgentMOBODetails request
 * with id 1 through AppHandler. The reply arrives in onFinish, which parses it, loads the banner
 * with Glide and fills the prebuilt rows of ll_upgrade_details. The parsed reply is kept in
 * jsonObject, and bt_whatsapp acts only after that field is set, using its wa_number and
 * wa_message. If WhatsApp is missing, a CommonWhatsappDialog with request id SHARE_WHATSAPP is
 * shown, and its onOK opens the store listing.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.dialogfragments.CommonWhatsappDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeToOutlet extends Parent implements View.OnClickListener, IDialogCallbacks {


    private TextView bt_whatsapp;
    private ImageView ivBanner;
    private LinearLayout ll_upgrade_details;
    /**
     * Set by parseAgentMOBODetails whenever the reply parses as JSON, even when status_code is not
     * "0"; it stays null until then.
     */
    private JSONObject jsonObject;

    public static UpgradeToOutlet newInstance() {
        return new UpgradeToOutlet();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.upgrade_details), null, false, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Sets the same title as onActivityCreated, so the title comes back when this fragment
            // is shown again after being hidden.
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.upgrade_details), null, false, false);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Upgrade_to_outlet page", "", "", "", "", "", "Upgrade_to_outlet page", "", "", "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_upgrade_to_outlet, container, false);

        // An empty stored email shows an error popup and passes key code 4 (KEYCODE_BACK) to the
        // host so that it navigates back.
        if (AppPreferences.getInstance(pelnora).getFromStore("email").equals("")) {
            pelnora.showokPopUp(getString(R.string.error), getString(R.string.email_not_set), "");
            pelnora.onKeyDown(4, null);
        }

        ivBanner = view.findViewById(R.id.ivBannerImage);

        bt_whatsapp = view.findViewById(R.id.bt_whatsapp);
        bt_whatsapp.setOnClickListener(this);


        ll_upgrade_details = view.findViewById(R.id.ll_upgrade_details);


        // The request is sent only after the views are bound, because the reply writes into
        // ivBanner and ll_upgrade_details.
        getAgentMOBODetails();

        return view;

    }


    private void displayPreviewImage(ImageView imageView, String url) {
        TraceUtils.logE("Load IMAGE filepath", url);
        // The placeholder and error drawables are the same, so an empty or failing url leaves the
        // grey icon in place.
        Glide.with(pelnora).load(url).placeholder(R.drawable.ic_umbrella_gray_500_24dp).error(R.drawable.ic_umbrella_gray_500_24dp).into(imageView);
    }

    /**
     * <p>Sending a JSON request to the Server for the Details</p>
     */
    private void getAgentMOBODetails() {
        try {
            ODPRC4 odprc4 = new ODPRC4("YOUR_RC4_KEY");
            org.json.JSONObject jsonObject = new JSONObject();
            // The msisdn is the stored "userid" sent as it is, while the email on the next line is
            // encrypted with ODPRC4 before sending.
            jsonObject.put("msisdn", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("email", odprc4.encrypt(AppPreferences.getInstance(pelnora).getFromStore("email")));
            // Id 1 routes the reply to the case 1 branch of onFinish.
            AppHandler.getInstance().getData(pelnora, this, 1, "GetAgentMOBODetails", jsonObject.toString(), true);
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * <p>Parsing the Json Response </p>
     *
     * @param object containing the response in Json
     */
    private void parseAgentMOBODetails(Object object) {
        try {
            jsonObject = new JSONObject(object.toString());
            // Only the string "0" counts as success. A missing status_code becomes "" through
            // optString, so it falls to the popup showing status_desc.
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                    // The banner is loaded only when the reply also carries "list".
                    displayPreviewImage(ivBanner,jsonObject.optString("bannerurl"));
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                            // No rows are created here. Entry j fills the j-th existing child row,
                            // putting key, ":" and val into its three TextViews and making the row
                            // visible. For example, a list of two entries reveals rows 0 and 1,
                            // and the other rows keep their layout visibility.
                            LinearLayout ll_child = (LinearLayout) ll_upgrade_details.getChildAt(j);
                            ((TextView) ll_child.getChildAt(0)).setText(jsonObject1.optString("key"));
                            ((TextView) ll_child.getChildAt(1)).setText(":");
                            ((TextView) ll_child.getChildAt(2)).setText(jsonObject1.optString("val"));
                            ll_child.setVisibility(View.VISIBLE);

                        }
                    }

                }

            } else {
                pelnora.showokPopUp(getString(R.string.error), jsonObject.optString("status_desc"), "");
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Request id given to the WhatsApp dialog and matched again in onOK.
     */
    private static final int SHARE_WHATSAPP = 122;

    private void shareOnWhatsapp(final JSONObject jsonObject) {
        final boolean isAppInstalled = pelnora.appInstalledOrNot("com.whatsapp");
        TraceUtils.logE("onOK ", "onOK" + isAppInstalled);
        if (isAppInstalled) {
            final String message = jsonObject.optString("wa_message");
            final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            // The number and message are put into the send link as they are. setPackage on the
            // next line makes the link open in the WhatsApp app.
            final String url = "https://api.whatsapp.com/send?phone=" + jsonObject.optString("wa_number") + "&text=" + message;
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
            // After the chat is launched, a back key is sent to the host so that this screen is
            // left.
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        } else {
            // The same download string serves as both the dialog message and the WhatsApp button
            // text.
            showWhatsappDailog(jsonObject, pelnora.getResources().getString(R.string.downlaod_whatsapplink), pelnora.getResources().getString(R.string.downlaod_whatsapplink), SHARE_WHATSAPP);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_whatsapp:
                // Taps before the first reply is parsed are ignored.
                if (jsonObject != null) {
                    shareOnWhatsapp(jsonObject);
                }
                break;

        }
    }

    @Override
    public void onError(String message, int id, int error) {
        // Errors are left entirely to Parent's handling.
        super.onError(message, id, error);
    }

    @Override
    public void onFinish(Object object, int id) {
        switch (id) {
            case 1:
                try {
                    // Any exception from parsing is caught here, not only JSONException, for
                    // example a failed cast of a detail row.
                    parseAgentMOBODetails(object);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                break;
        }
    }

    private void showWhatsappDailog(final JSONObject object, final String message, String whatsappButtonTxt, int requestId) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putInt("messageColor", R.color.black);
        args.putString("title", "");
        args.putInt("titleColor", R.color.black);
        args.putString("positiveBut", "");
        args.putString("negativeBut", "");
        args.putString("whatsappButTxt", whatsappButtonTxt);
        args.putString("CloseButTxt", "");
        args.putInt("drawableId", 0);
        args.putInt("drawableStatusId", 0);
        args.putInt("requestId", requestId);
        args.putString("productList", "");

        CommonWhatsappDialog commonWhatsappDialog = CommonWhatsappDialog.newInstance(args);
        commonWhatsappDialog.setIDialogListener(UpgradeToOutlet.this);
        // The reply is attached to the dialog so that it can come back as the object argument of
        // onOK, which does not use it.
        commonWhatsappDialog.setObject(object);
        commonWhatsappDialog.show(pelnora.getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onOK(int requestId, Object object) {
        switch (requestId) {
            case SHARE_WHATSAPP:

                try {
                    // The market URI opens the store app. If no activity can handle it, the web
                    // listing is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.whatsapp")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.whatsapp")));
                }

                break;

        }
    }

    /**
     * Cancelling the WhatsApp dialog needs no action.
     */
    @Override
    public void onCancel(int requestId, Object object) {


    }
}
