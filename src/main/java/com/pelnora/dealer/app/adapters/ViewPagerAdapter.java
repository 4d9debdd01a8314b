/*
 * Holds the pages in two parallel lists, one for fragments and one for titles, and the pager reads
 * both by the same index. addFrag must therefore be the only writer, so that getItem and
 * getPageTitle stay aligned.
 */
package com.pelnora.dealer.app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelnora.dealer.app.fragments.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages of a ViewPager: each page is a screen fragment with its tab title, in the order they
 * were added. getItem hands back the same instance that was added, so a screen can call into its
 * pages. A new adapter replaces the pages of the one before it.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The fragment at index i matches the title at index i in mFragmentTitleList.
     */
    private final List<Parent> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    /**
     * Pages get setUserVisibleHint calls, which several of them use to load when shown.
     */
    @SuppressWarnings("deprecation")
    public ViewPagerAdapter(@NonNull FragmentManager manager) {
        super(manager);
    }

    /**
     * There is no duplicate check, so adding the same fragment twice gives two pages.
     */
    public void addFrag(Parent fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @NonNull
    @Override
    public Parent getItem(int position) {
        // A position at or past getCount throws IndexOutOfBoundsException.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * Drops all pages; the owner calls it when it goes away.
     */
    public void clear() {
        // Both lists are cleared together so they stay the same length.
        mFragmentList.clear();
        mFragmentTitleList.clear();
    }
}
