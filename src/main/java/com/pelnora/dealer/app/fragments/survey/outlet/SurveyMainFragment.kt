/*
 * Hosts a two-page survey screen. A ViewPager2 backed by CustomPagerViewer2Adapter holds a survey
 * list page at index 0 and a survey history page at index 1, and a scrollable TabLayout takes its
 * labels from the adapter's page titles. onCreateView inflates the binding, reports the surveys
 * title through pelnora.onFragmentInteraction, then runs initUI, which needs the binding to exist.
 * Selecting index 1 reloads the history list, and showing the fragment again after it was hidden
 * repeats the title report.
 */
package com.pelnora.dealer.app.fragments.survey.outlet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentSurveyMainFragmentBinding
import com.pelnora.dealer.app.fragments.Parent

class SurveyMainFragment : Parent() {

    private lateinit var binding: FragmentSurveyMainFragmentBinding
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter

    private fun initUI() {
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)

        binding.tabLayoutSurveyMain.setTabMode(TabLayout.MODE_SCROLLABLE)
        var voucherInjectionViewPager = binding.viewPagerSurveyMain
        // setupViewPager adds pages to customPV2Adapter, so it must run after the adapter is
        // created just above.
        setupViewPager(voucherInjectionViewPager)
        binding.viewPagerSurveyMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Refresh the history page whenever it is shown
                if (position == 1) {
                    (customPV2Adapter.getItem(1) as SurveyHistoryFragment).getSurveyHistoryList("")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    private fun setupViewPager(voucherInjectionViewPager: ViewPager2) {
        // The order of addFragment fixes the positions, with the list at 0 and the history at 1,
        // and onPageSelected depends on that.
        customPV2Adapter.addFragment(SurveyListFragment(), getString(R.string.survey))
        customPV2Adapter.addFragment(SurveyHistoryFragment(), getString(R.string.survey_history))

        voucherInjectionViewPager.adapter = customPV2Adapter
        customPV2Adapter.notifyDataSetChanged()
        // The mediator builds one tab per adapter item and keeps tabs and pages in sync, so it is
        // attached only after the adapter is set.
        TabLayoutMediator(binding.tabLayoutSurveyMain, voucherInjectionViewPager) { tab, position ->
            tab.text = customPV2Adapter.getPageTitle(position)
        }.attach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyMainFragmentBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.surveys),
            null,
            false,
            true
        )
        initUI()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(voucherInjectionBundle: Boolean) {
        super.onHiddenChanged(voucherInjectionBundle)
        // A false flag means the fragment is becoming visible again, so the same title report as
        // in onCreateView is made.
        if (!voucherInjectionBundle) {
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.surveys),
                null,
                false,
                true
            )
        }
    }

    fun SurveyMainFragment() {}
}
