/*
 * Serves a set of fragments to a ViewPager2 in the order they were added, with a parallel list of
 * titles. addFragment appends to both lists together, so index i in each refers to the same page.
 * createFragment records each fragment it hands out by position, so getFragmentAtPosition can
 * return it later. Before the pager asks for a position, that lookup returns null.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LazyLoadingPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();
    private final Map<Integer, Fragment> fragmentMap = new HashMap<>();
    private final Context context;

    public LazyLoadingPagerAdapter(@NonNull FragmentActivity fragmentActivity, Context context) {
        super(fragmentActivity);
        this.context = context;
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        fragmentTitles.add(title);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than creating a new one; an out-of-range position
        // throws IndexOutOfBoundsException.
        Fragment fragment = fragments.get(position);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    public Fragment getFragmentAtPosition(int position) {
        return fragmentMap.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * Reads the title added with the fragment at the same index.
     */
    public String getPageTitle(int position) {
        return fragmentTitles.get(position);
    }
}
