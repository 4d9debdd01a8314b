/*
 * Shows the sales events carried inside the passed-in location details as a single-choice list,
 * and moves on to the attendance location details screen with the chosen event added. onCreate
 * parses the "locationdetails" argument into mLocationDetails, and onCreateView then calls
 * parseEventByHotSpot to read its nested "salesEventList" string and build one radio button per
 * event. Checking a button stores that event's key in selectedEvent. Tapping Proceed runs
 * validation, which writes the key under "eventcode" and passes the whole object forward.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.dsf_attendance.SalesEventList;
import com.pelnora.dealer.app.model.dsf_attendance.SalesEventModel;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesEvent extends Parent implements View.OnClickListener
{
    private View view;
    private JSONObject mLocationDetails;
    /**
     * An empty string means nothing is chosen yet; validation checks for exactly this.
     */
    public String selectedEvent = "";
    private LinearLayout llEventList;
    private CustomTextView btnProceed;
    private final JSONArray salesArray=new JSONArray();
    /**
     * Key/value pairs in server order. The list is cleared only when a status "0" response with a
     * non-empty list arrives.
     */
    private final ArrayList<SalesEventList> salesEventList=new ArrayList<>();
    public SalesEvent()
    {

    }
    /**
     * The string should be JSON object text; onCreate reads it back under the same
     * "locationdetails" key.
     */
    public static SalesEvent newInstance(String LocationDetails )
    {
        Bundle args = new Bundle();
        args.putString("locationdetails",LocationDetails);
        SalesEvent fragment = new SalesEvent();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Builds a fragment with no arguments, so mLocationDetails stays null and the event list
     * cannot be built.
     */
    public SalesEvent newInstance()
    {
        return new SalesEvent();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The same call runs in onHiddenChanged, so the host shows this screen's title again when
        // the fragment becomes visible.
        pelnora.onFragmentInteraction(2, getString(R.string.SalesEvent), "", false, true);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnProceed:
                validation();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            try
            {
                // A missing key gives "{}" and so an empty object. Malformed text throws, is
                // logged, and leaves mLocationDetails null.
                mLocationDetails = new JSONObject(getArguments().getString("locationdetails", "{}"));
            }
            catch (Exception e)
            {
                TraceUtils.logException(e);
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        view = LayoutInflater.from(pelnora).inflate(R.layout.fragment_saleseventlist, container, false);
        llEventList = view.findViewById(R.id.llEventList);
        btnProceed=view.findViewById(R.id.btnProceed);
        btnProceed.setOnClickListener(this);
        parseEventByHotSpot();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (!hidden)
        {
            pelnora.onFragmentInteraction(2, getString(R.string.SalesEvent), "", false, true);
        }
    }

    private void parseEventByHotSpot()
    {
        try
        {
            // optString returns "" when "salesEventList" is absent, and Gson turns "" into null.
            // The status check below then throws, the exception is logged, and no radio group is
            // added.
            SalesEventModel salesEventModel = new Gson().fromJson(mLocationDetails.optString("salesEventList"), SalesEventModel.class);
            // Any status other than "0" skips filling the list, but an empty group is still added
            // below.
            if (salesEventModel.getStatus_code().equalsIgnoreCase("0")) {
                if (salesEventModel.getList()!=null && salesEventModel.getList().size()>0) {
                    salesEventList.clear();
                    for (int i = 0; i < salesEventModel.getList().size(); i++) {
                        salesEventList.add(new SalesEventList(salesEventModel.getList().get(i).getKey(), salesEventModel.getList().get(i).getVal()));
                    }
                }
            }
            // A single group holds every button, so checking one unchecks the one checked before.
            RadioGroup radioGroup = new RadioGroup(pelnora);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 10);
            for (int i = 0; i < salesEventList.size(); i++)
            {
                SalesEventList event=salesEventList.get(i);
                RadioButton radioButton = new RadioButton(pelnora);
                radioButton.setTextColor(pelnora.getResources().getColor(R.color.text_black));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, pelnora.getResources().getDimension(R.dimen.small_text_size));
                radioButton.setTypeface(AppFonts.getInstance(pelnora).getPromptRegular());
                radioButton.setText(salesEventList.get(i).getVal());
                radioButton.setButtonDrawable(pelnora.getResources().getDrawable(R.drawable.custom_radio_button));
                radioButton.setPadding(10, 0, 0, 10);
                // The tag carries the whole event, so the listener can read its key without
                // looking up an index.
                radioButton.setTag(event);
                radioGroup.addView(radioButton, params);
                // This runs on every pass of the loop. Each call replaces the previous listener
                // with an identical one, so the group ends up with one listener.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // This will get the radiobutton that has changed in its check state
                        RadioButton checkedRadioButton = group.findViewById(checkedId);
                        // The button's tag holds the event it stands for
                        SalesEventList event=(SalesEventList) checkedRadioButton.getTag();
                        TraceUtils.logE("SALEVENT_SERLECTED_ VALUE",event.getVal()+" key--"+event.getKey());
                        // The key is stored rather than the displayed val; the key is what
                        // validation forwards as "eventcode".
                        selectedEvent = event.getKey();
                    }
                });

            }
            llEventList.addView(radioGroup);

        }
        catch (Exception e)
        {
            TraceUtils.logException(e);
        }
    }

    /**
     * With no choice made, it only shows a toast. Otherwise it writes "eventcode" into the shared
     * mLocationDetails, so a second pass overwrites the earlier choice. A null mLocationDetails
     * throws here, and the exception is caught and logged.
     */
    private void validation() {
        try
        {
            if(selectedEvent.isEmpty()) {
                pelnora.showToast("Please select event");
            }else
            {
                mLocationDetails.put("eventcode",selectedEvent);
                pelnora.swiftFragment(AttendanceLocationDetails.newInstance(mLocationDetails.toString()), "proattendancelocationdetails");
            }

        }
        catch (Exception e)
        {
            TraceUtils.logException(e);
        }
    }
}
