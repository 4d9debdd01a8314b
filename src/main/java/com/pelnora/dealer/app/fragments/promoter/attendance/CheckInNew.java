/*
 * Lets a promoter choose how to check in and routes to the matching location screens. When created
 * with personalDataCheck 1, it first sends a personal-data request; the reply, handled in
 * onFinish, either shows a dialog whose buttons lead to onOK or onCancel, or calls showMap to open
 * MyLocation at activity level. MyLocation reports back through the callback field, which pops
 * MyLocation with a back key event and then shows a details or sales-event screen as a child.
 * Children go into R.id.checkIn under the tags "proattendancelocationdetails" or
 * "procheckinhotspots", which back() and removeOldFragments look up to clear them.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.CustomSpinnerAdapter;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.callbacks.IMyLocationResponseCallback;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentCheckinNewBinding;
import com.pelnora.dealer.app.fragments.MyLocation;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.personalData.UpdatePersonalData;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInNew extends Parent implements IDialogCallbacks {

    private FragmentCheckinNewBinding mBinding;
    private FragmentManager childFragmentManager;

    /**
     * Stays -1 until the spinner listener first runs, then holds the selected index, 0 to 2.
     */
    private int spinnerPosition = -1;
    /**
     * Filled from the arguments in onCreate and left at 0 when there are none; showMap acts only
     * on checkInType 1 or 2.
     */
    private int personalDataCheck, checkInType, visittype;
    /**
     * JSON text of the chosen hotspot, parsed only in showMap and only when checkInType is 2.
     */
    private String hotspotObject;
    /*------------------------------------------------IMPLEMENTATION OF CALLBACKS------------------------------------------------------------*/

    private final IMyLocationResponseCallback callback = new IMyLocationResponseCallback() {

        @Override
        public void onShowAttendanceLocationDetails(JSONObject object) {
            removeMyLocation();
            swiftFragments(AttendanceLocationDetails.newInstance(object.toString()), "proattendancelocationdetails");
        }

        @Override
        public void onShowSalesEvent(JSONObject eventObject, Object salesEventArray) {
            try {
                removeMyLocation();
                // put changes the caller's eventObject in place, and the whole object, list
                // included, is then serialized into SalesEvent's argument string.
                eventObject.put("salesEventList", salesEventArray);
                swiftFragments(SalesEvent.newInstance(eventObject.toString()), "proattendancelocationdetails");
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }

    };

    /**
     * With no arguments every field keeps its default, so the personal-data check is skipped and
     * showMap would do nothing, because checkInType is 0.
     */
    public static CheckInNew newInstance() {
        return new CheckInNew();
    }

    /**
     * The bundle keys must match the ones read back in onCreate; any key left out reads as 0 or
     * null there.
     */
    public static CheckInNew newInstance(int personalData, int checkInType, String hotspotObject, int visitType) {
        CheckInNew checkInNew = new CheckInNew();
        Bundle arguments = new Bundle();
        arguments.putInt("personalDataCheck", personalData);
        arguments.putInt("checkInType", checkInType);
        arguments.putInt("visittype", visitType);
        arguments.putString("hotspotObject", hotspotObject);
        checkInNew.setArguments(arguments);
        return checkInNew;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be the Pelnora activity. Any other activity makes this cast throw.
        pelnora = (Pelnora) context;
    }

    /**
     * Older Activity overload of onAttach; it does the same cast as the Context overload.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        pelnora = (Pelnora) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments the flags stay 0, so onViewCreated skips the personal-data check.
        if (bundle != null) {
            visittype = bundle.getInt("visittype");
            personalDataCheck = bundle.getInt("personalDataCheck");
            checkInType = bundle.getInt("checkInType");
            hotspotObject = bundle.getString("hotspotObject");
        }
        // Cached once here; every child transaction in this class goes through this manager.
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkin_new, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The check runs before the spinner is built, and its reply arrives later in onFinish
            // under request type 1.
            if (personalDataCheck == 1) {
                dsfPersonalDataSubmitCheck();
            }
            // Three entries with a "name" key, the one the adapter displays; index 0 is only a
            // prompt, and indexes 1 and 2 match the branches of the listener below.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", pelnora.getString(R.string.check_in_type));
            jsonArray.put(jsonObject);
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("name", pelnora.getString(R.string.any_location));
            jsonArray.put(jsonObject1);
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("name", pelnora.getString(R.string.hotspot));
            jsonArray.put(jsonObject2);
            CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(pelnora, "name");
            spinnerAdapter.setItems(jsonArray);
            mBinding.spCheckIn.setAdapter(spinnerAdapter);

            mBinding.spCheckIn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // The selection is acted on only when this fragment sits inside a parent
                    // fragment; hosted straight in the activity it is ignored.
                    if (getParentFragment() != null) {
                        spinnerPosition = mBinding.spCheckIn.getSelectedItemPosition();
                        // Index 0 (the prompt) shows a toast; index 1 opens MyLocation at activity
                        // level; index 2 opens the hotspot list as a child of this fragment.
                        if (spinnerPosition == 0) {
                            pelnora.showToast(R.string.check_in_type);
                        } else if (spinnerPosition == 1) {
                            showMyLocation(spinnerPosition);
                            logEventCheckInType("Any Location");
                        } else if (spinnerPosition == 2) {
                            showCheckInHotspots();
                            logEventCheckInType("Hotspot");
                        }
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Hides the root layout once the adapter and listener are set.
            mBinding.llRoot.setVisibility(View.GONE);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // Sits outside the try, so the screen view is logged even when setup above throws.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora, "Promoter Attendance CheckIn Page", "", "", "", "", "", "Promoter Attendance CheckIn Page", "", "", "");
    }

    @Override
    public boolean back() {
        // Back first closes a visible details or sales-event child and returns true to use up the
        // key; otherwise the parent class handles it.
        Fragment checkInLocationFragment = childFragmentManager.findFragmentByTag("proattendancelocationdetails");
        if (checkInLocationFragment != null && checkInLocationFragment.isVisible()) {
            TraceUtils.logE("back CheckInnew else if", checkInLocationFragment.toString());
            removeOldFragments();
            return true;
        } else {
            TraceUtils.logE("back CheckInnew else ", "");
            return super.back();

        }
    }

    void removeCheckInHotspots() {
        try {
            // commitAllowingStateLoss lets this removal go through even after the state has been
            // saved, where commit would throw.
            Parent parent = (Parent) childFragmentManager.findFragmentByTag("procheckinhotspots");
            if (parent != null) {
                FragmentTransaction ft = childFragmentManager.beginTransaction();
                ft.remove(parent);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    void removeMyLocation() {
        // Key code 4 is KeyEvent.KEYCODE_BACK; the activity treats it as a back press, which pops
        // the MyLocation screen added to the activity's own stack.
        pelnora.onKeyDown(4, null);
    }

    /**
     * One transaction removes both tagged children if present; it is committed even when neither
     * is found.
     */
    public void removeOldFragments() {
        try {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            Fragment attendanceDetails = childFragmentManager.findFragmentByTag("proattendancelocationdetails");
            if (attendanceDetails != null) {
                ft.remove(attendanceDetails);
            }
            Fragment checkInHotspotsFragment = childFragmentManager.findFragmentByTag("procheckinhotspots");
            if (checkInHotspotsFragment != null) {
                ft.remove(checkInHotspotsFragment);
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Does the same work as the callback's onShowAttendanceLocationDetails.
     */
    public void showAttendanceLocationDetails(JSONObject attendanceDetails) {
        removeMyLocation();
        swiftFragments(AttendanceLocationDetails.newInstance(attendanceDetails.toString()), "proattendancelocationdetails");
    }

    public void showCheckInHotspots() {
        // The list is shown as a child of this fragment, so onCancel and
        // showMyLocation(JSONObject) can later remove it by its tag.
        swiftFragments(CheckInHotspots.newInstance(0), "procheckinhotspots");
    }

    /**
     * Same steps as the callback's onShowSalesEvent, and it also changes the caller's event object
     * in place.
     */
    public void showSalesEvent(JSONObject event, Object salesEventArray) {
        try {
            removeMyLocation();
            event.put("salesEventList", salesEventArray);
            swiftFragments(SalesEvent.newInstance(event.toString()), "proattendancelocationdetails");
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    private void logEventCheckInType(String checkInType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "Promoter Attendance Check In Type");
            jsonObject.put("check_in_type", checkInType);
            // dealertype is read from preferences on each event, so a change in store shows up in
            // the next logged event.
            jsonObject.put("dealertype", AppPreferences.getInstance(getActivity()).getFromStore("dealertype"));
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Promoter Attendance Check In Type", jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Reached when the personal-data reply allows check-in. Type 1 opens MyLocation with only the
     * visit type; type 2 first parses hotspotObject, and a null or malformed string throws, which
     * is caught and logged, so no map opens.
     */
    public void showMap() {
        try {
            if (checkInType == 1) {
                showMyLocation(visittype);
                logEventCheckInType("Any Location");
            } else if (checkInType == 2) {
                JSONObject hotspotObject = new JSONObject(this.hotspotObject);
                showMyLocation(visittype, hotspotObject);
                logEventCheckInType("Hotspot");
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void showMyLocation(int visittype) {
        // Added through the activity, not childFragmentManager, which is why removeMyLocation pops
        // it with a back key.
        pelnora.swiftFragment(MyLocation.newInstance(visittype, callback, this), "promylocation");
    }

    public void showMyLocation(int visittype, JSONObject hotspotObject) {
        MyLocation myLocation = MyLocation.newInstance(visittype, callback, this);
        Bundle bundle = new Bundle();
        bundle.putInt("type", visittype);
        bundle.putString("hotspotdetails", hotspotObject.toString());
        // setArguments replaces any bundle newInstance may have set, so "type" and
        // "hotspotdetails" are the only arguments passed this way.
        myLocation.setArguments(bundle);
        pelnora.swiftFragment(myLocation, "promylocation");
    }

    /**
     * Unlike the other two overloads, this one first removes the hotspot list and then shows
     * MyLocation inside this fragment's own container.
     */
    public void showMyLocation(JSONObject hotspotDetails) {
        removeCheckInHotspots();
        swiftFragments(MyLocation.newInstance(hotspotDetails.toString()), "promylocation");
    }
    /*-----------------------------------------------DSF PERSONAL DATA CHECK-----------------------------------------------------------*/

    public void dsfPersonalDataSubmitCheck() {
        try {
            // Clears any leftover child screens before the request goes out, so the reply starts
            // from an empty container.
            removeOldFragments();
            JSONObject request = new JSONObject();
            request.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            request.put("roleid", "100110");
            // Request type 1 is the only value onFinish handles, so the reply is routed back to
            // this check.
            AppHandler.getInstance().getData(pelnora, this, 1, "dsfPersonalDataSubmitCheck", request.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onFinish(Object data, int mtype) {
        super.onFinish(data, mtype);
        // Only replies to request type 1 are handled here; others stop after the parent class's
        // handling.
        if (mtype == 1) {
            try {
                JSONObject jsonResponse = new JSONObject(data.toString());
                // "2183" shows a dialog with this fragment as its listener, and onOK or onCancel
                // act only when forId is 1. "2182" goes straight to showMap. Any other code, or a
                // missing status_code, leaves the screen as it is.
                if (jsonResponse.has("status_code") && "2183".equalsIgnoreCase(jsonResponse.optString("status_code"))) {
                    pelnora.showBottomCommonMessageDialog(R.drawable.ic_success, R.color.blue, pelnora.getString(R.string.title_success), pelnora.getString(R.string.personaldetails_success_message), 1, pelnora.getString(R.string.update_now), pelnora.getString(R.string.cancel), R.color.white, 2, this, null, false, "");
                } else if (jsonResponse.has("status_code") && "2182".equalsIgnoreCase(jsonResponse.optString("status_code"))) {
                    showMap();
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
        }
    }

    /**
     * The transaction is opened before the check, and the early return just leaves it uncommitted.
     */
    private void swiftFragments(Parent parent, String Tag) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Only skips an instance that is already added and visible; instances fresh from
        // newInstance are never added, so they always go through.
        if (parent.isAdded() && parent.isVisible()) {
            return;
        }
        // replace removes whatever is in R.id.checkIn, so only one child is shown at a time.
        transaction.replace(R.id.checkIn, parent, Tag);
        transaction.show(parent);
        transaction.commit();
    }

    @Override
    public void onOK(int forId, Object object) {
        if (forId == 1) {
            // The update screen opens at activity level, not inside this fragment's container.
            pelnora.swiftFragment(UpdatePersonalData.newInstance(), "Update Personal Data");
        }
    }

    @Override
    public void onCancel(int forId, Object object) {
        // Cleanup depends on the parent fragment's type: CheckInHotspots and HotspotPOI clear
        // their own children, Adhoc closes its map, and with any other parent, or none, a back key
        // is sent. The two tag lookups are used only in the log lines.
        if (forId == 1) {
            TraceUtils.logE("onCancel checkinnew", forId + "");
            Fragment newLocation = getActivity().getSupportFragmentManager().findFragmentByTag(pelnora.getString(R.string.tag_proattendancenewlocation));
            Fragment proMyLocation = getActivity().getSupportFragmentManager().findFragmentByTag(pelnora.getString(R.string.hotspot));
            if (getParentFragment() != null && getParentFragment() instanceof CheckInHotspots) {
                TraceUtils.logE("onCancel checkinnew hotspot", proMyLocation + "");
                ((CheckInHotspots) CheckInNew.this.getParentFragment()).removeOldFragments();
            } else if (getParentFragment() != null && getParentFragment() instanceof HotspotPOI) {
                TraceUtils.logE("onCancel checkinnew poi", newLocation + "");
                ((HotspotPOI) CheckInNew.this.getParentFragment()).removeOldFragments();
            } else if (getParentFragment() != null && getParentFragment() instanceof Adhoc) {
                TraceUtils.logE("onCancel checkinnew Adhoc", newLocation + "");
                ((Adhoc) CheckInNew.this.getParentFragment()).closeMap();
            } else {
                pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        }
    }

    public void goTobackPage() {
        TraceUtils.logE("back goTobackPage", "");
        // Sends the same back key as removeMyLocation, with a log line first.
        pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }
}
