/*
 * Builds the hotspot form and fills the type spinner from the server once per fragment instance;
 * the signal strength list is local. The location comes from shared preferences written by the
 * capture screen and is re-read each time the view is created. Create validates the fields in
 * order and, if they pass, sends the request. onFinish tells the two responses apart by request
 * code, and after a successful create it resets the form and the stored coordinates.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.DSFHotspotSignalStrengthAdapter;
import com.pelnora.dealer.app.adapters.DSFHotspotTypeAdapter;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.model.HotSpotSignalStrengthModel;
import com.pelnora.dealer.app.model.HotSpotTypeListModel;
import com.pelnora.dealer.app.model.HotSpotTypeModel;
import com.pelnora.dealer.app.fragments.promoter.attendance.CreateHotspotPrentNew;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * First step of a new public wifi hotspot: name, type (getHotspotTypes), signal strength, crowded
 * time and the location picked in CaptureHotSpot, which leaves it in the co_ordinatesLatitude and
 * co_ordinatesLongitude preferences. Create sends createNewHotspot.
 */
public class CreateNew extends Parent implements View.OnClickListener {

    /**
     * Request codes passed to AppHandler and matched in onFinish.
     */
    private static final int REQ_HOTSPOT_TYPES = 1;
    private static final int REQ_CREATE_HOTSPOT = 2;

    private EditText etHotspotName, etCrowdedTime;
    private Spinner spHotspotType, spSignalStrength;
    private TextView tvHotspotLocation;
    /**
     * Index 0 always holds the prompt, so spinner positions map directly onto this list.
     */
    private final ArrayList<HotSpotTypeListModel> hotspotTypes = new ArrayList<>();
    private final ArrayList<HotSpotSignalStrengthModel> signalStrengths = new ArrayList<>();

    public static CreateNew newInstance() {
        return new CreateNew();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_new_hotspot, container, false);
        etHotspotName = view.findViewById(R.id.et_hotspot_name);
        etCrowdedTime = view.findViewById(R.id.et_crowded_time);
        spHotspotType = view.findViewById(R.id.sp_hotspot_type);
        spSignalStrength = view.findViewById(R.id.sp_signal_strength);
        tvHotspotLocation = view.findViewById(R.id.tv_hotspot_location);
        tvHotspotLocation.setOnClickListener(this);
        view.findViewById(R.id.btn_create_hotspot).setOnClickListener(this);

        // The list is a field and the view is recreated, so it is cleared to avoid stacking a
        // second set of entries.
        signalStrengths.clear();
        signalStrengths.add(new HotSpotSignalStrengthModel(getString(R.string.lp_select)));
        signalStrengths.add(new HotSpotSignalStrengthModel(getString(R.string.signal_strong)));
        signalStrengths.add(new HotSpotSignalStrengthModel(getString(R.string.signal_medium)));
        signalStrengths.add(new HotSpotSignalStrengthModel(getString(R.string.signal_weak)));
        spSignalStrength.setAdapter(new DSFHotspotSignalStrengthAdapter(pelnora, signalStrengths));
        // Back from CaptureHotSpot the types are here already: set now, the spinner keeps the one chosen.
        if (hotspotTypes.isEmpty()) {
            getHotspotTypes();
        } else {
            spHotspotType.setAdapter(new DSFHotspotTypeAdapter(pelnora, hotspotTypes));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back from CaptureHotSpot the view is created again, so the picked point is shown here.
        String latitude = AppPreferences.getInstance(pelnora).getFromStore("co_ordinatesLatitude");
        String longitude = AppPreferences.getInstance(pelnora).getFromStore("co_ordinatesLongitude");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            tvHotspotLocation.setText(String.format("%s, %s", latitude, longitude));
        }
    }

    private void getHotspotTypes() {
        try {
            JSONObject object = new JSONObject();
            object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            // The response comes back to onFinish with REQ_HOTSPOT_TYPES.
            AppHandler.getInstance().getData(pelnora, this, REQ_HOTSPOT_TYPES, "getHotspotTypes", object.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void createHotspot() {
        String name = etHotspotName.getText().toString().trim();
        // The selected positions index straight into hotspotTypes and signalStrengths.
        int typePosition = spHotspotType.getSelectedItemPosition();
        int signalPosition = spSignalStrength.getSelectedItemPosition();
        String latitude = AppPreferences.getInstance(pelnora).getFromStore("co_ordinatesLatitude");
        String longitude = AppPreferences.getInstance(pelnora).getFromStore("co_ordinatesLongitude");
        // Position 0 of both spinners is the "select" prompt.
        if (name.isEmpty()) {
            pelnora.showToast(getString(R.string.err_hotspot_name));
        } else if (typePosition <= 0) {
            pelnora.showToast(getString(R.string.lp_select_hotspot_type));
        } else if (signalPosition <= 0) {
            pelnora.showToast(getString(R.string.err_signal_strength));
        } else if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            pelnora.showToast(getString(R.string.err_hotspot_location));
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
                object.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
                object.put("name", name);
                // For example, typePosition 2 picks hotspotTypes.get(2), which is the second
                // server entry, because entry 0 is the prompt.
                object.put("type", hotspotTypes.get(typePosition).getId());
                object.put("signalstrength", signalStrengths.get(signalPosition).getmSignalType());
                // Crowded time is not validated and may be sent empty.
                object.put("crowdedtime", etCrowdedTime.getText().toString().trim());
                object.put("latitude", latitude);
                object.put("longitude", longitude);
                AppHandler.getInstance().getData(pelnora, this, REQ_CREATE_HOTSPOT, "createNewHotspot", object.toString(), true);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_hotspot_location) {
            // Inside CreateHotspotPrentNew the capture screen is swapped within that parent;
            // otherwise the activity swaps it.
            if (getParentFragment() instanceof CreateHotspotPrentNew) {
                ((CreateHotspotPrentNew) getParentFragment()).swiftFragments(CaptureHotSpot.newInstance(), CaptureHotSpot.class.getName());
            } else {
                pelnora.swiftFragment(CaptureHotSpot.newInstance(), CaptureHotSpot.class.getName());
            }
        } else if (view.getId() == R.id.btn_create_hotspot) {
            createHotspot();
        }
    }

    @Override
    public void onFinish(Object response, int requestCode) {
        super.onFinish(response, requestCode);
        try {
            if (requestCode == REQ_HOTSPOT_TYPES) {
                // A null response becomes the text "null", which Gson parses to null, and the
                // model != null check then handles it.
                HotSpotTypeModel model = new Gson().fromJson(String.valueOf(response), HotSpotTypeModel.class);
                hotspotTypes.clear();
                // The prompt is added even when the call fails, so the spinner always has at least
                // its select entry.
                hotspotTypes.add(new HotSpotTypeListModel(getString(R.string.lp_select_hotspot_type), ""));
                if (model != null && "0".equals(model.getStatus_code()) && model.getList() != null) {
                    hotspotTypes.addAll(model.getList());
                }
                spHotspotType.setAdapter(new DSFHotspotTypeAdapter(pelnora, hotspotTypes));
            } else if (requestCode == REQ_CREATE_HOTSPOT) {
                JSONObject object = new JSONObject(String.valueOf(response));
                if ("0".equals(object.optString("status_code"))) {
                    etHotspotName.setText("");
                    etCrowdedTime.setText("");
                    spHotspotType.setSelection(0);
                    spSignalStrength.setSelection(0);
                    // Clearing the stored coordinates makes the location check in createHotspot
                    // fail until a new point is picked.
                    AppPreferences.getInstance(pelnora).addToStore("co_ordinatesLatitude", "");
                    AppPreferences.getInstance(pelnora).addToStore("co_ordinatesLongitude", "");
                    tvHotspotLocation.setText("");
                    pelnora.showokPopUp(getString(R.string.createpubwifi), object.optString("status_desc"), "");
                } else if ("904".equals(object.optString("status_code"))) {
                    pelnora.launchLoginActivity(object.optString("status_desc"));
                } else {
                    // Any other status shows the server's description as a toast.
                    pelnora.showToast(object.optString("status_desc"));
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}
