/*
 * Builds the eSIM main screen as tabs, one tab per product type that the server returns and the
 * app recognises. onCreateView sends the product-type request with code 1008 and sets up the pager
 * adapter. onFinish passes the response to parseESimCategories, which fills evCategories and calls
 * initUI. initUI adds the tab fragments and attaches the tab layout, and it needs customPV2Adapter
 * to be assigned before it runs.
 */
package com.pelnora.dealer.app.fragments.esim

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEsimMainBinding
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

class ESimMain : Parent() {
    lateinit var binding: FragmentEsimMainBinding
    lateinit var customPV2Adapter: CustomPagerViewer2Adapter

    /**
     * Category names in response order. Tab order follows this list, skipping names that aren't
     * recognised.
     */
    private val evCategories: ArrayList<String> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentEsimMainBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.esim), null, false, true)

        getESimCategories()

        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        binding.viewPagerESimain.adapter = customPV2Adapter

        return binding.root
    }


    /**
     * Sends only userid and roleid. onFinish matches the response by code 1008.
     */
    private fun getESimCategories() {
        try {

            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            TraceUtils.logE("jsonObject list ", "getEVCategories : $jsonObject")
            AppHandler.getInstance()
                .getData(pelnora, this, 1008, "esim_GetProductTypes", jsonObject.toString(), false)
        } catch (e: java.lang.Exception) {
            TraceUtils.logException(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initUI() {

        // Only names equal, ignoring case, to the sim_online or sim0 strings get a tab. For a list
        // of [A, the sim_online text, B], one tab is added.
        for (i in 0 until evCategories.size) {
        if (getString(R.string.sim_online).equals(evCategories[i], ignoreCase = true)) {
                val esimPostpaidEsim = ESimSPOriMain()
                customPV2Adapter.addFragment(esimPostpaidEsim, evCategories[i])
            }
            else  if (getString(R.string.sim0).equals(evCategories[i], ignoreCase = true)) {
                val esimPostpaidEsim = ESimSPZero()
                customPV2Adapter.addFragment(esimPostpaidEsim, evCategories[i])
            }
        }
        // Pages are added without clearing any that are already there.
        customPV2Adapter.notifyDataSetChanged()

        // Each tab's text is the title the adapter gives for that position.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayoutESimMain,
            binding.viewPagerESimain
        ) { tab, position ->
            run {
                tab.text = customPV2Adapter.getPageTitle(position)
            }
        }
        tabLayoutMediator.attach()
    }


    /**
     * The main layout is shown and the error view hidden first. A status_code of "0" with a
     * non-empty list rebuilds the tabs. A success with a null or empty list swaps in the no-data
     * view. Any other status only shows status_desc in a toast.
     */
    private fun parseESimCategories(results: Any?) {
        binding.clMainESimMain.visibility = View.VISIBLE
        binding.llError.visibility = View.GONE
        // Gson maps the whole response onto KeyValModel. Each list item supplies its name through
        // getVal().
        val model = Gson().fromJson(results.toString(), KeyValModel::class.java)
        TraceUtils.logE("jsonObject list ", "parseEVCategories : $model")
        if ("0".equals(model.status_code, ignoreCase = true)) {
            if (model.list != null && model.list.size > 0) {
                evCategories.clear()
                for (i in 0 until model.list.size) {
                    evCategories.add(model.list[i].getVal())
                }
                initUI()
            } else {
                binding.clMainESimMain.visibility = View.GONE
                binding.llError.visibility = View.VISIBLE
                pelnora.showNoDataView(
                    R.drawable.nodata_found,
                    pelnora.getString(R.string.no_datafound),
                    binding.llError
                )
            }
        } else {
            pelnora.showToast(model.status_desc)
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        // Only code 1008 is handled here. Other codes get only the parent handling.
        when (requestTypes) {
            1008 -> parseESimCategories(results)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Puts the eSIM title back whenever the fragment is shown again.
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.esim), null, false, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
