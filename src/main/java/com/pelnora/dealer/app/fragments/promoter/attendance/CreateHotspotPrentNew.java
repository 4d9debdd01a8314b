/*
 * Hosts a stack of child fragments inside the container frgmCont, starting with CreateNew the
 * first time its view is created. The child manager is cached in onCreate, so it must run before
 * onViewCreated or any swiftFragments call. Each swiftFragments call replaces the container's
 * content and pushes a back-stack entry, and removeCaptureHotspotFragment pops the newest entry to
 * return to the previous child. When the fragment is destroyed, removeOldFragments drops the
 * CreateNew and CaptureHotSpot children, finding them by their class-name tags.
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
import com.pelnora.dealer.app.fragments.CaptureHotSpot;
import com.pelnora.dealer.app.fragments.CreateNew;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;

public class CreateHotspotPrentNew extends Parent {

    private FragmentCheckinHistoryNewBinding mBinding;
    /**
     * Set in onCreate and used by every transaction here, so it is null until onCreate has run.
     */
    private FragmentManager childFragmentManager;

    public static CreateHotspotPrentNew newInstance() {
        return new CreateHotspotPrentNew();
    }

    private void showCreateNewFragment()
    {
        // The class name is the tag that removeOldFragments later uses to find this child.
        final String tag = CreateNew.class.getName();
        swiftFragments(CreateNew.newInstance(), tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both onAttach overloads store the host. The cast throws ClassCastException if the host
        // activity is not a Pelnora.
        pelnora = (Pelnora)context;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        pelnora = (Pelnora)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        childFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkin_history_new, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child fragments are removed here, during onDestroy, after any saved state may already
        // exist; removeOldFragments therefore commits allowing state loss.
        removeOldFragments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation. A recreated view keeps the children the child manager
        // already holds, so CreateNew is only added when the container holds no child yet.
        if (childFragmentManager.findFragmentById(R.id.frgmCont) == null) {
            showCreateNewFragment();
        }
    }

    /**
     * Puts fragment into frgmCont under tag and adds a back-stack entry, so a later popBackStack
     * restores the previous child. It returns without committing when the fragment is already
     * added and visible. Exceptions are logged, not rethrown.
     */
    public void swiftFragments(Parent fragment, String tag) {
        try {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            if (fragment.isAdded() && fragment.isVisible()) return;
            ft.replace(R.id.frgmCont, fragment, tag);
            ft.addToBackStack(null);
            ft.show(fragment);
            ft.commit();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void swiftFragments(Parent fragment, String tag, Bundle bundle) {
        try {
            FragmentTransaction ft = childFragmentManager.beginTransaction();
            // The arguments are set before the visibility check, so an already visible fragment
            // still gets the new bundle. An exception from setArguments lands in the catch and is
            // logged.
            fragment.setArguments(bundle);
            if (fragment.isAdded() && fragment.isVisible()) return;
            ft.replace(R.id.frgmCont, fragment, tag);
            ft.addToBackStack(null);
            ft.show(fragment);
            ft.commit();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void removeCaptureHotspotFragment() {
        // Reverses the newest swiftFragments transaction, whichever fragment it showed; the pop
        // runs asynchronously.
        childFragmentManager.popBackStack();
    }

    /**
     * Each tag lookup may return null, and only the fragments found are removed. Both removals go
     * in one transaction.
     */
    public void removeOldFragments()
    {
        try {
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            Fragment createNew = childFragmentManager.findFragmentByTag(CreateNew.class.getName());
            Fragment captureHotspot = childFragmentManager.findFragmentByTag(CaptureHotSpot.class.getName());
            if (createNew != null) {
                transaction.remove(createNew);
            }
            if (captureHotspot != null) {
                transaction.remove(captureHotspot);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    
}
