/*
 * Hub screen for Koin rewards with two links: one opens Koin info through activity.launchKoin(0,
 * 0) and the other opens the Koin redeem-balance screen. newInstance builds it with an empty
 * argument Bundle and keeps the given MyIncome reference in a field. The host title is set when
 * the view is created and again each time the fragment is shown.
 */
package com.pelnora.dealer.app.fragments.koin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.income.MyIncome;

public class KoinReward extends Parent implements View.OnClickListener {

    private TextView koinInfoTV,koinRedeemBalanceTV;
    private MyIncome myIncome;

    /**
     * The MyIncome reference is held only in a field and not in the Bundle, so it is not restored
     * if the system recreates the fragment.
     */
    public static KoinReward newInstance(MyIncome myIncome) {
        KoinReward comissionMode = new KoinReward();
        Bundle args = new Bundle();
        comissionMode.setArguments(args);
        comissionMode.setParentFragment(myIncome);
        return comissionMode;
    }

    private void setParentFragment(MyIncome income) {
        this.myIncome = income;
    }

    /**
     * Both branches only hand navigation to the host activity; no data is passed with the
     * redeem-balance launch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvKoinInfo:
                activity.launchKoin(0,0);
                break;
            case R.id.tvRedeemBalance:
                activity.launchKoinRedeemBalance();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.koin_reward, container, false);

        // Title set here and again in onHiddenChanged, so returning to this fragment brings its
        // own title back after a child screen has changed it.
        activity.onFragmentInteraction(2, getString(R.string.koin_main), "", false, true);

        koinInfoTV = view.findViewById(R.id.tvKoinInfo);
        koinInfoTV.setOnClickListener(this);
        koinRedeemBalanceTV = view.findViewById(R.id.tvRedeemBalance);
        koinRedeemBalanceTV.setOnClickListener(this);

        AppAnalytic.getInstance(activity).logScreenViewWithData(activity, "Koin Reward Page",
                "", "",
                "", getString(R.string.incentive),
                "", "Koin Reward Page",
                "", "", "");

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.onFragmentInteraction(2, getString(R.string.koin_main), "", false, true);
        }
    }
}
