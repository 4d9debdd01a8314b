package com.pelnora.dealer.app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * Pager adapter of the package and report tabs (one page per category or month); it pages like
 * ViewPagerAdapter.
 */
public class PackagesViewPagerAdapter extends ViewPagerAdapter {

    /**
     * Pages and titles come from addFrag, exactly as in ViewPagerAdapter.
     */
    public PackagesViewPagerAdapter(@NonNull FragmentManager manager) {
        super(manager);
    }
}
