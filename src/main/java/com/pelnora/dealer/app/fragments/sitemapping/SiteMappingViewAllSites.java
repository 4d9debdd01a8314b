package com.pelnora.dealer.app.fragments.sitemapping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.databinding.FragmentSiteMappingBinding;
import com.pelnora.dealer.app.fragments.Parent;

/**
 * Shows the view-all-sites layout and sets the header and analytics; it loads no data of its own.
 * The field type is FragmentSiteMappingBinding, so the inflated layout
 * fragment_site_mapping_view_all_sites is held as a ViewDataBinding instead.
 */
public class SiteMappingViewAllSites extends Parent {
    private FragmentSiteMappingBinding mBinding;

    public static SiteMappingViewAllSites newInstance() {
        return new SiteMappingViewAllSites();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_mapping_view_all_sites, container, false);
        // Same call as in onHiddenChanged, with the viewAllSites title.
        activity.onFragmentInteraction(2, getString(R.string.viewAllSites), "", false, true);
        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Site Mapping View Alll Sites", "", "", "", "", "", "Site Mapping View Alll Sites", "", "", "");

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores this screen's title only when the fragment becomes visible again.
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.viewAllSites), "", false, true);
        }

    }
}
