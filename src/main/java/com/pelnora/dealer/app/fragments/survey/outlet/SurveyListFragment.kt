/*
 * Lists the surveys pending for the logged-in user and opens the form for one when it is tapped.
 * onCreateView sets up the adapter and calls getSurveyList. That call posts userid and roleid to
 * getPendingSurvey as request type 1008. The reply comes back through onFinish into
 * parseSurveyList, or through onError. Both paths clear pendingHistoryList before handing it to
 * the adapter, so each handled reply replaces the list. The list is fetched again whenever the
 * fragment is unhidden.
 */
package com.pelnora.dealer.app.fragments.survey.outlet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.SurveyPendingHistoryAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentSurveyListBinding
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryListModel
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

class SurveyListFragment : Parent(), View.OnClickListener, SurveyPendingHistoryAdapter.ActionCallBack {
    /**
     * Used without an isInitialized check, so getSurveyList and the reply handlers need
     * onCreateView to have run first.
     */
    private lateinit var pendingHistoryAdapter: SurveyPendingHistoryAdapter
    private lateinit var rBinding: FragmentSurveyListBinding
    private val pendingHistoryList = ArrayList<PendingSurveyHistoryListModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentSurveyListBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.outlet_survey), null, false, true)

        pendingHistoryAdapter = SurveyPendingHistoryAdapter(pelnora, true)
        rBinding.recyclerViewSurveyList.setAdapter(pendingHistoryAdapter)
        getSurveyList()

        return rBinding.root
    }

    override fun onClick(v: View?) {
        v!!.id
    }

    /**
     * Starts the shimmer and sends the request. Exceptions while building or sending are logged,
     * not rethrown.
     */
    private fun getSurveyList() {
        try {
            pendingHistoryAdapter.setShowShimmer(true, 2)
            val jsonObject = JSONObject()
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("version", "v1")
            AppHandler.getInstance()
                .getData(pelnora, this, 1008, "getPendingSurvey", jsonObject.toString(), false)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            // Only request type 1008 is routed. Other codes reach the Parent handler alone.
            1008 -> parseSurveyList(results)
        }
    }

    /**
     * Gson maps the reply into PendingSurveyHistoryModel. With status "0" (compared ignoring
     * case), each entry is copied with its id, code, name and its assigned, submit, start and end
     * dates. Any other status shows the server's status description.
     */
    private fun parseSurveyList(results: Any?) {
        pendingHistoryAdapter.setShowShimmer(false, 2)
        val pendingSurveyHistoryModel = Gson().fromJson(results.toString(), PendingSurveyHistoryModel::class.java)
        pendingHistoryList.clear()
        if (pendingSurveyHistoryModel.pendingSurveyHistory_status_code.equals("0", ignoreCase = true)) {
            if (pendingSurveyHistoryModel.pendingSurveyHistory_list != null) {
                val mPendingList = pendingSurveyHistoryModel.pendingSurveyHistory_list
                for (i in mPendingList!!.indices) {
                    pendingHistoryList.add(
                        PendingSurveyHistoryListModel(
                            mPendingList[i].pendingSurveyId, mPendingList[i].pendingSurveyCode,
                            mPendingList[i].pendingSurveyName,
                            mPendingList[i].pendingSurveyAssignedDate,
                            mPendingList[i].pendingSurveySubmitDate,
                            mPendingList[i].pendingSurveyStartDate,
                            mPendingList[i].pendingSurveyEndDate
                        )
                    )
                }
            }
        } else {
            showNoData(pendingSurveyHistoryModel.pendingSurveyHistory_status_desc)
        }
        // The adapter receives the list on every path and the callback is set again each time, so
        // taps always reach this fragment.
        pendingHistoryAdapter.setItems(pendingHistoryList)
        pendingHistoryAdapter.setActionCallBack(this)
    }

    /**
     * Handles failures of request 1008 only. It stops the shimmer, empties the list and shows the
     * generic no-data message.
     */
    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
        if (requestType == 1008) {
            pendingHistoryAdapter.setShowShimmer(false, 2)
            pendingHistoryList.clear()
            showNoData("")
            pendingHistoryAdapter.setItems(pendingHistoryList)
        }
    }

    /**
     * An empty msg falls back to the no_data_available string, which is what onError's ""
     * produces.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        rBinding.recyclerViewSurveyList.setNoRecordImage(2131230993)
        val message = if (msg.isEmpty()) pelnora.getString(R.string.no_data_available) else msg
        rBinding.recyclerViewSurveyList.setNoRecordMessages(arrayOf(message))
    }

    /**
     * Passes only the id, code and name to SurveyFormFragment; the dates stay behind. A null
     * argument would throw at the !! dereference.
     */
    override fun onGetSurveyDetails(
        rPendingSurveyHistoryListModel: PendingSurveyHistoryListModel?
    ) {
        val pendingSurveyId = rPendingSurveyHistoryListModel!!.pendingSurveyId
        val pendingSurveyCode = rPendingSurveyHistoryListModel.pendingSurveyCode
        val pendingSurveyName = rPendingSurveyHistoryListModel.pendingSurveyName
        pelnora.swiftFragment(
            SurveyFormFragment.newInstance(
                pendingSurveyId, pendingSurveyCode,
                pendingSurveyName
            ), pelnora.getString(R.string.survey)
        )
    }

    /**
     * Reloads the pending list and restores the toolbar title each time the fragment is shown
     * again.
     */
    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if (!hiddens) {
            getSurveyList()
            pelnora.onFragmentInteraction(2, getString(R.string.outlet_survey), null, false, true)
        }
    }
}
