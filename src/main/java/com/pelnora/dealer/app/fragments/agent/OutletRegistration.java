/*
 * Fragment that lists registration types fetched from the server and opens the matching
 * registration form. onCreateView sets up the list and requests "GetRegistrationText" through
 * AppHandler as request 1. onFinish hands the reply to parseGetRegistrationText, which fills the
 * heading texts and builds an OutletRegistrationAdapter over the returned objects. The adapter
 * calls back into getAction or openTutorial, which navigate through the host activity cast to
 * Pelnora.
 */
package com.pelnora.dealer.app.fragments.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.OutletRegistrationAdapter;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutletRegistration extends Parent implements View.OnClickListener, IResponseHandler, OutletRegistrationAdapter.OutletRegistrationActionCallback {

    private TextView tvTitleMain;
    private TextView tvDescMain;
    private RecyclerView mRecyclerView;
    private JSONObject jsonObject;
    /**
     * One JSONObject per entry of the reply's "list", rebuilt on every reply.
     */
    private ArrayList<JSONObject> items_;
    private LinearLayoutManager linearLayoutManager;
    private OutletRegistrationAdapter registrationAdapter;

    public OutletRegistration() {
    }

    public static OutletRegistration newInstance() {
        return new OutletRegistration();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Outlet Registration page",
                "", "", "", "", "",
                "Outlet Registration page", "", "",
                "");
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater aLayoutInflater,
                             final ViewGroup aViewParent, final Bundle savedInstanceState) {
        View view = aLayoutInflater.inflate(R.layout.fragment_outlet_registration, aViewParent, false);
        tvTitleMain = view.findViewById(R.id.tv_title_main);
        tvDescMain = view.findViewById(R.id.tv_desc_main);
        mRecyclerView = view.findViewById(R.id.rv);
        linearLayoutManager = new LinearLayoutManager(pelnora);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Sent each time the view is created, so a recreated view fetches the text again.
        initGetRegistrationText();
        return view;
    }

    private void initGetRegistrationText() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", "");
            jsonObject.put("roleid", "");
            // onFinish matches request id 1; userid and roleid are sent empty.
            AppHandler.getInstance().getData(pelnora, this, 1, "GetRegistrationText", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    @Override
    public void onFinish(Object result, int requestId) {
        if (requestId == 1) {
            try {
                parseGetRegistrationText(result);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }

        }
    }

    private void parseGetRegistrationText(Object result) {
        try {
            JSONObject responseDataObj = new JSONObject(result.toString());
            TraceUtils.logE("parseGetRegistrationText", responseDataObj.toString());
            items_ = new ArrayList<>();
            // Only status_code "0" updates the screen; any other code leaves the headings and list
            // as the layout had them.
            if (responseDataObj.optString("status_code").equalsIgnoreCase("0")) {
                tvTitleMain.setText(responseDataObj.optString("title"));
                tvDescMain.setText(responseDataObj.optString("desc"));
                // A reply without "list" leaves the RecyclerView visible with no adapter, while an
                // empty or non-array "list" hides it.
                if (responseDataObj.has("list")) {
                    JSONArray mJsonArray = responseDataObj.optJSONArray("list");
                    if (mJsonArray != null && mJsonArray.length() > 0) {
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject mJsonData = mJsonArray.getJSONObject(i);
                            items_.add(mJsonData);
                        }
                        registrationAdapter = new OutletRegistrationAdapter(pelnora, items_,responseDataObj.optString("tutorial_link_title"));
                        mRecyclerView.setAdapter(registrationAdapter);
                        registrationAdapter.setOutletRegistrationActionCallback(this);
                        registrationAdapter.notifyDataSetChanged();

                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onError(String aErrorDesc, int aRequestId, int aErrorCode) {
        super.onError(aErrorDesc, aRequestId, aErrorCode);
    }

    @Override
    public void onClick(final View aView) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sets the host's title when the fragment is first attached; onHiddenChanged repeats this
        // each time the fragment is shown again after being hidden.
        super.onActivityCreated(savedInstanceState);
        ((Pelnora) pelnora).onFragmentInteraction(1, pelnora.getString(R.string.outlet_registration), null, false, false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((Pelnora) pelnora).onFragmentInteraction(1, pelnora.getString(R.string.outlet_registration), null, false, false);
        }
    }

    @Override
    public void getAction(Object mdata) {
        try {
            JSONObject mJsonObject = new JSONObject(mdata.toString());
            // getString throws when "regtype" is missing; the exception is caught below, so
            // nothing opens. "agentreg" opens the agent form under a fixed title, and any other
            // type opens the outlet form titled with the registration string, a space, and the
            // item's title.
            if (mJsonObject.getString("regtype").equals("agentreg")) {
                ((Pelnora) pelnora).swiftFragment(AgentRegistrationFormSetp1.newInstance(
                        getString(R.string.agent_registration),
                        mJsonObject.optString("imgurl"),
                        mJsonObject.optString("regtype")

                ),getString(R.string.agent_registration));
            } else {
                ((Pelnora) pelnora).swiftFragment(OutletRegistrationForm.newInstance(
                        String.format("%s %s", pelnora.getResources().getString(R.string.registration), mJsonObject.optString("title")),
                        mJsonObject.optString("imgurl"),
                        mJsonObject.optString("regtype")
                ),getString(R.string.outlet_registration_form));
            }

        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void openTutorial(String tutorial_URL) {
        // An empty tutorial URL is ignored; any other value opens the web view titled "Tutorial".
        if(!"".equalsIgnoreCase(tutorial_URL))
        {
            ((Pelnora) pelnora).launchWebView("Tutorial", tutorial_URL);

        }

    }
}
