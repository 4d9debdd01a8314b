/*
 * Hosts the promoter attendance screens as child fragments that take turns in R.id.container. Once
 * the activity exists it starts with MyAttendance under the tag "promyattendance". The public show
 * methods swap in the location details, sales event, check-in hotspots or location screens, and
 * some first remove a sibling screen. Back navigation and removeOldFragments drop every
 * non-attendance tag and put back a fresh MyAttendance. All of these calls share the child
 * fragment manager and the position argument read in onCreate, so none of them can run before it.
 */
package com.pelnora.dealer.app.fragments.promoter.attendance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.MyLocation;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceMain extends Parent {

    /**
     * Set in onCreate; every transaction in this class goes through it, so it is null before then.
     */
    private FragmentManager childFragmentManager;

    /**
     * Taken from the "position" argument and passed to each new MyAttendance; it stays 0 when no
     * argument was supplied.
     */
    private int position = 0;


    /**
     * Replaces whatever occupies R.id.container with the given fragment under the tag. The skip
     * branch applies only when that exact instance is already added and visible. Each caller here
     * passes a freshly built instance, so the replace and commit run every time.
     */
    private void swiftFragments(Parent parent, String tag) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (parent.isAdded() && parent.isVisible()) {
            // do nothing
        } else {
            fragmentTransaction.replace(R.id.container, parent, tag);
            fragmentTransaction.show(parent);
            fragmentTransaction.commit();
        }
    }

    /**
     * When MyAttendance is visible, the parent class decides the result. Otherwise the other
     * screens are cleared, MyAttendance is brought back, and true reports the back press as
     * consumed.
     */
    @Override
    public boolean back() {
        Fragment myAttendance=childFragmentManager.findFragmentByTag("promyattendance");
        if(myAttendance!=null && myAttendance.isVisible()){
            return super.back();
        }else{
            removeOldFragments();
            return true;
        }
    }

    /**
     * Errors from the lookup, the cast or the commit are logged rather than thrown.
     */
    void removeCheckInHotspots() {
        // remove CheckInHotspots
        try {
            Parent mCheckInHotspots = (Parent) childFragmentManager.findFragmentByTag("procheckinhotspots");
            if (mCheckInHotspots != null) {
                FragmentTransaction tr = childFragmentManager.beginTransaction();
                tr.remove(mCheckInHotspots);
                tr.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Runs after onCreate has set childFragmentManager, which this first transaction needs.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swiftFragments(MyAttendance.newInstance(position), "promyattendance");
    }

    /**
     * The cast throws ClassCastException unless the host activity is a Pelnora.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pelnora = (Pelnora) context;
    }

    /**
     * Stores position in the arguments so it survives recreation and is read back in onCreate.
     */
    public static AttendanceMain newInstance(int position) {
        AttendanceMain fragment = new AttendanceMain();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt("position", 0);
        }
        childFragmentManager = getChildFragmentManager();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attendance_main, container, false);
    }

    /**
     * Exceptions from the cast or the commit propagate to the caller.
     */
    public void removeMyLocation() {
        // Remove my location
        Parent myLocation = (Parent) childFragmentManager.findFragmentByTag("promylocation");
        if (myLocation != null) {
            FragmentTransaction tr = childFragmentManager.beginTransaction();
            tr.remove(myLocation);
            tr.commitAllowingStateLoss();
        }
    }

    /**
     * Removes the details tag (also used by the sales event screen), the hotspots tag and the
     * location tag in one transaction and commits it. A second transaction then puts a new
     * MyAttendance into the container. Any exception along the way is logged and stops the rest of
     * the sequence.
     */
    public void removeOldFragments() {
        try {
            FragmentTransaction tr = childFragmentManager.beginTransaction();
            Fragment mAttendanceLocationDetails = childFragmentManager.findFragmentByTag("proattendancelocationdetails");
            if (mAttendanceLocationDetails != null) {
                tr.remove(mAttendanceLocationDetails);
            }

            Fragment mHotspots = childFragmentManager.findFragmentByTag("procheckinhotspots");
            if (mHotspots != null) {
                tr.remove(mHotspots);
            }

            Fragment mLocation = childFragmentManager.findFragmentByTag("promylocation");
            if (mLocation != null) {
                tr.remove(mLocation);
            }

            tr.commitAllowingStateLoss();
            swiftFragments(MyAttendance.newInstance(position), "promyattendance");
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Drops the location screen first, then shows details built from the JSON text of ja.
     */
    public void showAttendanceLocationDetails(JSONObject ja) {
        removeMyLocation();
        swiftFragments(AttendanceLocationDetails.newInstance(ja.toString()), "proattendancelocationdetails");
    }

    public void showCheckInHotspots() {
        swiftFragments(CheckInHotspots.newInstance(0), "procheckinhotspots");
    }

    public void showMyLocation(int parentFlag) {
        swiftFragments(MyLocation.newInstance(parentFlag, null, null), "promylocation");
    }

    /**
     * Adds items to jo under "salesEventList", which changes the caller's object. SalesEvent is
     * shown under the details tag, so the same removals cover it. A JSONException is logged and
     * nothing is shown.
     */
    public void showSalesEvent(JSONObject jo, Object items) {
        try {
            removeMyLocation();
            jo.put("salesEventList", items);
            swiftFragments(SalesEvent.newInstance(jo.toString()), "proattendancelocationdetails");
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Removes the hotspots screen before showing the location screen for jo; the int overload
     * removes nothing first.
     */
    public void showMyLocation(JSONObject jo) {
        removeCheckInHotspots();
        swiftFragments(MyLocation.newInstance(jo.toString()), "promylocation");
    }

    /**
     * Kept for older platform callbacks; both attach paths require the host to be an Pelnora
     * activity.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        pelnora = (Pelnora) activity;
    }
}
