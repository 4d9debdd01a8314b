/*
 * Shows the logged-in user's survey history as a list fetched from the server, with an optional
 * search keyword to filter it. onCreateView builds the adapter and sends the first request with no
 * keyword. The search button and the text watcher send later requests through
 * getSurveyHistoryList. Replies arrive later through onFinish or onError, matched by request type
 * 1008. parseSurveyHistoryList then rebuilds surveyHistoryList and gives it to the adapter, or
 * shows a no-data message. Tapping an entry opens SurveyViewFragment for it, and the full list is
 * fetched again whenever the fragment is unhidden.
 */
package com.pelnora.dealer.app.fragments.survey.outlet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.SurveyHistoryAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentSurveyHistoryoutletBinding
import com.pelnora.dealer.app.model.survey.SurveyHistoryListModel
import com.pelnora.dealer.app.model.survey.SurveyHistoryModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

class SurveyHistoryFragment : Parent(), SurveyHistoryAdapter.ActionCallBack, View.OnClickListener {

    /**
     * Created in onCreateView. The isInitialized checks elsewhere guard calls that may run before
     * the view exists.
     */
    private lateinit var surveyHistoryAdapter: SurveyHistoryAdapter
    private lateinit var rBinding: FragmentSurveyHistoryoutletBinding
    /**
     * One list is reused across requests. It is cleared on every parse or error before being
     * handed to the adapter through setItems.
     */
    private val surveyHistoryList = ArrayList<SurveyHistoryListModel>()
    /**
     * Holds the trimmed keyword from the last search-button tap.
     */
    var searchName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rBinding = FragmentSurveyHistoryoutletBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.outlet_survey), null, false, true)
        surveyHistoryAdapter = SurveyHistoryAdapter(pelnora, true)
        rBinding.recyclerViewSurveyHistory.setAdapter(surveyHistoryAdapter)
        // Loads the list with an empty search straight away. The reply is handled later in
        // onFinish.
        getSurveyHistoryList("")
        rBinding.tvSearchSurveyHistory.setOnClickListener(this)
        rBinding.etSurveyHistory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Clearing the box brings back the full list without pressing search. For example,
                // deleting the last character of "abc" sends a request with search "".
                if (editable.isEmpty()) {
                    getSurveyHistoryList("")
                }
                // Searching is only allowed with at least three characters
                rBinding.tvSearchSurveyHistory.isEnabled = editable.length >= 3
            }
        })
        return rBinding.root
    }

    /**
     * Builds the request body from the stored userid and roleid, empty from and to values, the
     * search text and version "v1". It then sends the body to getSurveyHistory with this fragment
     * as the callback. Any exception while building or sending is logged and not rethrown.
     */
    fun getSurveyHistoryList(search: String) {
        try {
            // This method is public, so the guard covers a call made before onCreateView has
            // created the adapter.
            if (::surveyHistoryAdapter.isInitialized) {
                surveyHistoryAdapter.setShowShimmer(true, 2)
            }
            val jsonObject = JSONObject()
            jsonObject.put(
                "userid",
                AppPreferences.getInstance(pelnora)
                    .getFromStore("userid")
            )
            jsonObject.put(
                "roleid",
                AppPreferences.getInstance(pelnora)
                    .getFromStore("roleid")
            )
            jsonObject.put(
                "from",
                ""
            )
            jsonObject.put(
                "to",
                ""
            )
            jsonObject.put(
                "search",
                search
            )
            jsonObject.put(
                "version", "v1"
            )
            // The code 1008 is what onFinish and onError match on to send the reply back to this
            // screen.
            AppHandler.getInstance().getData(
                pelnora,
                this,
                1008,
                "getSurveyHistory",
                jsonObject.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Gson maps the reply into SurveyHistoryModel. Each entry is then copied into a new
     * SurveyHistoryListModel with its id, code, name and submit date. Status "0" (compared
     * ignoring case) with a non-empty list fills the list. Any other status, or a null or empty
     * list, shows the server's status description instead.
     */
    private fun parseSurveyHistoryList(results: Any?) {
        if (::surveyHistoryAdapter.isInitialized) {
            surveyHistoryAdapter.setShowShimmer(false, 2)
        }
        val surveyHistoryModel =
            Gson().fromJson(results.toString(), SurveyHistoryModel::class.java)
        // Clearing first makes a search result replace the previous list rather than add to it.
        surveyHistoryList.clear()
        if (surveyHistoryModel.survey_status_code.equals("0", ignoreCase = true)) {
            if (surveyHistoryModel.survey_list != null && surveyHistoryModel.survey_list!!.size>0) {
                val mListSurveyHistory: List<SurveyHistoryListModel> =
                    surveyHistoryModel.survey_list!!
                for (i in mListSurveyHistory.indices) {
                    surveyHistoryList.add(
                        SurveyHistoryListModel(
                            mListSurveyHistory[i].surveyHistory_id,
                            mListSurveyHistory[i].surveyHistory_code,
                            mListSurveyHistory[i].surveyHistory_name,
                            mListSurveyHistory[i].surveyHistory_submitdate
                        )
                    )
                }
            } else {
                showNoData(surveyHistoryModel.survey_status_desc)
            }
        } else {
            showNoData(surveyHistoryModel.survey_status_desc)
        }
        // The adapter gets the list on every path, so a failed or empty reply leaves the screen
        // empty with the no-data message.
        if (::surveyHistoryAdapter.isInitialized) {
            surveyHistoryAdapter.setItems(surveyHistoryList)
            surveyHistoryAdapter.setActionCallBack(this)
        }
    }

    /**
     * Sets the recycler's empty-state image and message. An empty msg falls back to the
     * no_data_available string, so onError's "" shows the generic text.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        rBinding.recyclerViewSurveyHistory.setNoRecordImage(2131230993)
        val message =
            if (msg.isEmpty()) pelnora.getString(R.string.no_data_available) else msg
        rBinding.recyclerViewSurveyHistory.setNoRecordMessages(arrayOf(message))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onGetSurveyDetails(rSurveyHistoryListModel: SurveyHistoryListModel?) {
        // The adapter's argument is dereferenced with !!, so a null entry would throw here.
        TraceUtils.logE("", "onGetSurveyDetails " + rSurveyHistoryListModel!!.surveyHistory_id)
        pelnora.swiftFragment(
            SurveyViewFragment.newInstance(
                rSurveyHistoryListModel
            ), pelnora.getString(R.string.survey)
        )
    }

    /**
     * Handles failures of request 1008 only. It stops the shimmer, empties the list and shows the
     * generic no-data message.
     */
    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
        if (requestType == 1008 && ::surveyHistoryAdapter.isInitialized) {
            surveyHistoryAdapter.setShowShimmer(false, 2)
            surveyHistoryList.clear()
            showNoData("")
            surveyHistoryAdapter.setItems(surveyHistoryList)
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 -> parseSurveyHistoryList(results)
        }
    }

    /**
     * On becoming visible it resets the title and reloads with an empty search, so a keyword still
     * typed in the box is not applied.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.outlet_survey), null, false, true)
            getSurveyHistoryList("")
        }
    }

    /**
     * The watcher enables the button from three characters, but the text is trimmed here. Three
     * spaces therefore enable the button yet reach the "please enter search keyword" popup.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tvSearchSurveyHistory -> {
                searchName = rBinding.etSurveyHistory.text.toString().trim()
                if (searchName!!.isEmpty()) {
                    pelnora.showokPopUp(
                        getString(R.string.error),
                        getString(R.string.please_enter_search_keyword),
                        ""
                    )
                } else {
                    getSurveyHistoryList(searchName!!)
                }
            }
        }
    }


}
