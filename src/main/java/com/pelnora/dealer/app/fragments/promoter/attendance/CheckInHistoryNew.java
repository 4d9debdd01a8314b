/*
 * Shows a promoter's check-in history and, on request, a map for one attendance record. Both are
 * child fragments stacked in R.id.container and tagged by their class names. The history is added
 * when the view is created, unless the child manager already holds it, and showCheckInHistoryMap
 * adds the map on top. Back removes only the map when it is visible and reports the press as
 * handled; otherwise it clears both children and lets the press continue. Children are also
 * cleared in onDestroy.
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.databinding.FragmentCheckinHistoryNewBinding;
import com.pelnora.dealer.app.fragments.CheckInHistory;
import com.pelnora.dealer.app.fragments.CheckInHistoryMap;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class CheckInHistoryNew extends Parent {

    /**
     * Set in onCreate and used by every transaction, so the view callbacks run after it exists.
     */
    private FragmentManager childFragmentManager;

    private FragmentCheckinHistoryNewBinding mBinding;


    public static CheckInHistoryNew newInstance() {
        CheckInHistoryNew fragment = new CheckInHistoryNew();

        return fragment;
    }

    private void showCheckInHistory() {
        swiftFragments(CheckInHistory.newInstance(), CheckInHistory.class.getName());
    }


    /**
     * Uses add rather than replace, so a map is layered over the history. The history stays
     * attached underneath and is the one left once the map is removed.
     */
    private void swiftFragments(Parent parent, String tag) {
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (parent.isAdded() && parent.isVisible()) {
            // do nothing
        } else {
            fragmentTransaction.add(R.id.container, parent, tag);
            fragmentTransaction.show(parent);
            fragmentTransaction.commit();
        }
    }

    /**
     * Returning false after clearing the children leaves the back press to be handled elsewhere.
     */
    @Override
    public boolean back() {
        Fragment mMap = childFragmentManager.findFragmentByTag(CheckInHistoryMap.class.getName());
        if (mMap != null && mMap.isVisible()) {
            removeMapFragments();
            return true;
        } else {
            removeOldFragments();
            return false;
        }
    }


    /**
     * The cast throws ClassCastException unless the host activity is a Pelnora.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pelnora = (Pelnora) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkin_history_new, container, false);
        return mBinding.getRoot();
    }

    /**
     * Clears the child fragments with a state-loss commit, which is permitted even after state has
     * been saved.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeOldFragments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // A history already restored by the child manager is reused, so a second copy is not
        // stacked.
        Fragment mHistory = childFragmentManager.findFragmentByTag(CheckInHistory.class.getName());
        if (mHistory == null) {
            showCheckInHistory();
        }

    }

    /**
     * findFragmentByTag yields a single match, so each call removes at most one map.
     */
    public void removeMapFragments() {
        try {
            FragmentTransaction tr = childFragmentManager.beginTransaction();

            Fragment mMap = childFragmentManager.findFragmentByTag(CheckInHistoryMap.class.getName());
            if (mMap != null) {
                tr.remove(mMap);
                TraceUtils.logE("remove CheckInHistoryMap ", mMap.toString());
            }

            tr.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Removes history and map together in one transaction; exceptions are logged, not thrown.
     */
    public void removeOldFragments() {
        try {
            FragmentTransaction tr = childFragmentManager.beginTransaction();
            Fragment mHistory = childFragmentManager.findFragmentByTag(CheckInHistory.class.getName());
            if (mHistory != null) {
                tr.remove(mHistory);
            }
            Fragment mMap = childFragmentManager.findFragmentByTag(CheckInHistoryMap.class.getName());
            if (mMap != null) {
                tr.remove(mMap);
            }

            tr.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    /**
     * Each call adds a new map for the given attendance record.
     */
    public void showCheckInHistoryMap(JSONObject mAttendance) {
        swiftFragments(CheckInHistoryMap.newInstance(mAttendance), CheckInHistoryMap.class.getName());
    }




    /**
     * Applies the same Pelnora cast as the Context overload, for the older attach callback.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {

        super.onAttach(activity);
        pelnora = (Pelnora) activity;
    }
}
