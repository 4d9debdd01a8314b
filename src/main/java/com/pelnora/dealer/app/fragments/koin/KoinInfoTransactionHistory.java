/*
 * Shows a nested pager with two tabs, received koins (ReceivedKoinInfo) and redeemed koins
 * (RedeemTransactionHistory), and is used as the transaction history page. Unlike
 * KoinInfoFragment, it uses TabLayout's own setupWithViewPager with fixed tabs. That call takes
 * each tab title from the adapter's page titles.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.fragments.Parent;

public class KoinInfoTransactionHistory extends Parent {

    private ViewPagerAdapter transactionHistoryAdapter = null;

    public static KoinInfoTransactionHistory newInstance() {
        return new KoinInfoTransactionHistory();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.frag_koin_transaction_history, container, false);
        // Passes false as the last flag where KoinInfoFragment passes true; onHiddenChanged sends
        // it again whenever this fragment is shown.
        pelnora.onFragmentInteraction(2, pelnora.getString(R.string.koin_info), "", false, false);


        final TabLayout tabLayout = view.findViewById(R.id.tl_transaction_history);
        ViewPager transactionHistoryViewPager = view.findViewById(R.id.vp_transaction_history);
        transactionHistoryAdapter = new ViewPagerAdapter(getChildFragmentManager());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Must run before the tab hookup below, so the pager already has its adapter and titles.
        setupViewPager(transactionHistoryViewPager);

        tabLayout.setupWithViewPager(transactionHistoryViewPager);

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {


        // Adding order sets the tab order: Received first, then Redeemed.
        transactionHistoryAdapter.addFrag(ReceivedKoinInfo.newInstance(), getString(R.string.received));
        transactionHistoryAdapter.addFrag(RedeemTransactionHistory.newInstance(), getString(R.string.redeemed));

        viewPager.setAdapter(transactionHistoryAdapter);
        transactionHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, pelnora.getString(R.string.koin_info), "", false, false);
        }
    }
}
