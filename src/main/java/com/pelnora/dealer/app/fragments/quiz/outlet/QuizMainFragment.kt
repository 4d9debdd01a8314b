/*
 * Hosts two quiz tabs, a list and a history, in a ViewPager2 that is linked to a scrollable
 * TabLayout. onCreateView inflates the binding and sets the outlet quiz header before it calls
 * initUI. initUI reads the binding through !!, so the binding must be set first. The header is set
 * again whenever the fragment becomes visible after being hidden.
 */
package com.pelnora.dealer.app.fragments.quiz.outlet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentQuizMainBinding
import com.pelnora.dealer.app.fragments.Parent

class QuizMainFragment : Parent() {
    var customPV2Adapter: CustomPagerViewer2Adapter? = null
    var binding: FragmentQuizMainBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuizMainBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.outlet_quiz),
            null,
            false,
            true
        )
        initUI()
        return binding!!.root
    }

    private fun initUI() {
        // Builds a new adapter on each onCreateView, so the pages are added to a fresh adapter
        // rather than added a second time.
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        binding!!.tabLayoutQuizMain.tabMode = TabLayout.MODE_SCROLLABLE
        val viewPager = binding!!.viewPagerQuizMain
        setupViewPager(viewPager)
    }

    /**
     * The order of the addFragment calls fixes the tab positions: 0 is QuizListFragment, titled
     * all_offers, and 1 is QuizHistoryFragment, titled history.
     */
    private fun setupViewPager(voucherInjectionViewPager: ViewPager2) {
        customPV2Adapter?.addFragment(
            QuizListFragment(), getString(
                R.string.all_offers
            )
        )
        customPV2Adapter?.addFragment(
            QuizHistoryFragment(), getString(
                R.string.history
            )
        )
        // The adapter must be on the ViewPager2 before TabLayoutMediator.attach(), because
        // attach() throws if the pager has no adapter.
        voucherInjectionViewPager.adapter = customPV2Adapter
        customPV2Adapter?.notifyDataSetChanged()
        val tabLayout = binding!!.tabLayoutQuizMain
        // The mediator creates one tab for each page and takes each label from getPageTitle at the
        // same position.
        TabLayoutMediator(
            tabLayout,
            voucherInjectionViewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = customPV2Adapter!!.getPageTitle(position) }.attach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            pelnora.onFragmentInteraction(
                2,
                getString(R.string.outlet_quiz),
                null,
                false,
                true
            )
        }
    }

    fun QuizMainFragment() {}
}
