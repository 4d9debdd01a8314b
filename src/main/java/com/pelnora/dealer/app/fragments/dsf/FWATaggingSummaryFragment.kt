/*
 * Builds two KPI tables on one screen, a tagging summary and an incentive summary, from JSON
 * responses that the view model publishes as LiveData. onCreateView starts a shimmer placeholder,
 * asks the view model for both summaries, logs a screen view and then observes the results. Each
 * response rebuilds its own LinearLayout from scratch and swaps the shimmer for the main content.
 * The error stream handles two request codes: one sends the user to login and the other shows a
 * parsing toast. onError hides the shimmer along with every content pane.
 */
package com.pelnora.dealer.app.fragments.dsf

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppFonts
import com.pelnora.dealer.app.databinding.FragmentSim4gSummaryBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.viewModel.FWATaggingViewModel
import org.json.JSONArray
import org.json.JSONObject

class FWATaggingSummaryFragment : Parent(), IResponseHandler {

    /**
     * Assigned in onCreateView, so any method that touches it must run after the view is inflated.
     */
    private lateinit var binding: FragmentSim4gSummaryBinding
    /**
     * Scoped to this fragment by viewModels(), so both summary calls and their LiveData share one
     * view model instance.
     */
    private val viewModel: FWATaggingViewModel by viewModels()
    /**
     * Holds whatever fragment the activity's manager has under the sim_4g tag, or null if none is
     * found; it is only acted on when it is an FWATaggingFragment.
     */
    private var fragment: Fragment? = null
    private val TAG = "FWATaggingSummaryFragment"

    companion object {
        fun newInstance(): FWATaggingSummaryFragment {
            return FWATaggingSummaryFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the helper calls below, because each of them reads views
        // from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sim4g_summary, container, false)

        setupViews()
        loadData()
        logAnalytics()
        observeViewModel()

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        binding.shimmerLayoutSummery.startShimmer()

        // The lookup goes through the activity's fragment manager rather than this fragment's
        // child manager, so it finds a fragment added elsewhere under that tag.
        fragment = requireActivity().supportFragmentManager.findFragmentByTag(pelnora.getString(R.string.sim_4g))

        if (fragment is FWATaggingFragment) {
            (fragment as FWATaggingFragment).hideNote()
        }
    }

    private fun loadData() {
        viewModel.callTaggingSummary(pelnora)
        viewModel.callIncentiveSummary(pelnora)
    }

    private fun logAnalytics() {
        val analytics = AppAnalytic.getInstance(pelnora)
        // The screen name fills two of the positional slots, and every other slot is passed as an
        // empty string.
        analytics.logScreenViewWithData(pelnora, "SP Tagging Summary Page", "", "", "" ,"", "", "SP Tagging Summary Page", "", "","")
    }

    private fun observeViewModel() {
        viewModel.rTaggingSummaryApiResponse.observe(viewLifecycleOwner) {
            var ll = binding.llsummary
            // Both observers feed the same renderer, each with its own target layout and title
            // resource, so the two tables fill in independently in whatever order their responses
            // arrive.
            showSummary(it!!, ll, R.string.summary)
            TraceUtils.logE(TAG, "$TAG TaggingSummaryApiResponse $it")
        }

        viewModel.incentiveSummaryApiResponse.observe(viewLifecycleOwner) {
            var ll = binding.llIncentives
            showSummary(it!!, ll, R.string.incentive_summary)
            TraceUtils.logE(TAG, "$TAG incentiveSummaryApiResponse $it")
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            val requestId = error.aRequestId
            // The when has no else branch, so any other request id is observed and ignored.
            when (requestId) {
                -1000 -> try {
                    pelnora.launchLoginActivity(error.statusDesc)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }

                -2000 -> pelnora.showToast(R.string.parsing_exception)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSummary(summaryResults: Any, llayout: LinearLayout, name: Int) {
        // Clearing first means that a repeated emission replaces the table instead of appending a
        // second copy of the rows.
        llayout.removeAllViews()
        // This runs before the status check, so the shimmer stops and llmain1 shows even when the
        // status is not "0" or the kpis list is empty, leaving that table blank.
        hideShimmerAndShowContent(true, false)

        val summaryObject = JSONObject(summaryResults.toString())
        val statusCode = summaryObject.optString("status_code")

        if (statusCode.equals("0", ignoreCase = true)) {
            val kpisArray = summaryObject.optJSONArray("kpis")

            if (kpisArray != null && kpisArray.length() > 0) {
                addHeaderRow(llayout, name)
                addKpiRows(llayout, kpisArray)
                // Only the first KPI's date is shown; if that key is missing, optString yields ""
                // and the label carries an empty date.
                addUpdatedRow(llayout, kpisArray.getJSONObject(0).optString("date"))
            }
        }
    }

    private fun showPromoterSummary(summaryResults: Any) {
        hideShimmerAndShowContent(false, true)

        val summaryObject = JSONObject(summaryResults.toString())
        val statusCode = summaryObject.optString("status_code")

        if (statusCode.equals("0", ignoreCase = true)) {
            val dataObject = summaryObject.optJSONObject("data")

            if (dataObject != null) {
                setupPromoterSummaryData(dataObject)
                updateParentFragment(summaryObject)
            }
        }
    }

    /**
     * The loading layout and shimmer are always hidden; the two flags choose which content pane
     * stays visible.
     */
    private fun hideShimmerAndShowContent(showMain1: Boolean, showMain2: Boolean) {
        binding.apply {
            mainLytMyt.visibility = View.GONE
            mcmain2.visibility = if (showMain2) View.VISIBLE else View.GONE
            llmain1.visibility = if (showMain1) View.VISIBLE else View.GONE
            shimmerLayoutSummery.stopShimmer()
            shimmerLayoutSummery.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupPromoterSummaryData(dataObject: JSONObject) {
        binding.apply {
            tvTotalStockStarterPack.text = dataObject.optString("count")
            tvTotalStockStarterPackTxt.text = dataObject.optString("desc")
            tvTotalStockStarterPackBtn.apply {
                text = dataObject.optString("linktxt")
                paintFlags = android.graphics.Paint.UNDERLINE_TEXT_FLAG or paintFlags
            }
        }
    }

    private fun updateParentFragment(summaryObject: JSONObject) {
        fragment?.let {
            if (it is FWATaggingFragment) {
                it.apply {
                    setCardHeight(30)
                    hideNote()
                    setProductDetails(summaryObject)
                }
            }
        }
    }

    /**
     * The header reuses the KPI row layout. Only its title is set, from the string resource, so
     * the other columns keep whatever text the layout defines.
     */
    private fun addHeaderRow(llayout: LinearLayout, name: Int) {
        val viewHeader = View.inflate(pelnora, R.layout.raw_sim_4g_kpi, null).apply {
            background = ContextCompat.getDrawable(pelnora, R.drawable.bgkpirowheader)

            findViewById<TextView>(R.id.tvTitle).apply {
                setText(name)
            }
        }
        llayout.addView(viewHeader)
    }

    private fun addKpiRows(llayout: LinearLayout, kpisArray: JSONArray) {
        // With three KPIs, the layout ends up with five children: the header, rows 0 to 2, and the
        // updated row.
        for (j in 0 until kpisArray.length()) {
            val kpiObj = kpisArray.getJSONObject(j)
            val viewChild = View.inflate(pelnora, R.layout.raw_sim_4g_kpi, null).apply {
                // Colours are set before the optional tint, and only the background changes
                // afterwards, so every row keeps black text.
                setupKpiRowColors(this)

                // Odd indexes get the card colour, so rows 1, 3 and so on alternate against the
                // layout's default background.
                if (j % 2 != 0) {
                    setBackgroundColor(ContextCompat.getColor(pelnora, R.color.cardBG))
                }

                populateKpiRowData(this, kpiObj)
            }
            llayout.addView(viewChild)
        }
    }

    private fun setupKpiRowColors(view: View) {
        val textColor = ContextCompat.getColor(pelnora, R.color.textColor000000)
        arrayOf(R.id.tvTitle, R.id.tvMtd, R.id.tvLmtd, R.id.tvLmtxt, R.id.tvGrowthtxt).forEach {
            view.findViewById<TextView>(it).setTextColor(textColor)
        }
    }

    private fun populateKpiRowData(view: View, kpiObj: JSONObject) {
        // The typeface is fetched once per row and then applied bold to the four value columns,
        // while the title keeps the layout's style.
        val typeface = AppFonts.getInstance(pelnora).onlyPelnoraHeavy

        view.apply {
            // optString turns a missing key into an empty cell rather than throwing.
            findViewById<TextView>(R.id.tvTitle).text = kpiObj.optString("name")

            findViewById<TextView>(R.id.tvMtd).apply {
                text = kpiObj.optString("mtdtxt")
                setTypeface(typeface, Typeface.BOLD)
            }

            findViewById<TextView>(R.id.tvLmtd).apply {
                text = kpiObj.optString("lmtdtxt")
                setTypeface(typeface, Typeface.BOLD)
            }

            findViewById<TextView>(R.id.tvLmtxt).apply {
                text = kpiObj.optString("lmtxt")
                setTypeface(typeface, Typeface.BOLD)
            }

            findViewById<TextView>(R.id.tvGrowthtxt).apply {
                text = kpiObj.optString("growthtxt")
                setTypeface(typeface, Typeface.BOLD)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addUpdatedRow(llayout: LinearLayout, date: String) {
        // The cast requires the root of raw_sim_4g_kpi_updated to be a TextView; any other root
        // throws ClassCastException.
        val viewUpdated = View.inflate(pelnora, R.layout.raw_sim_4g_kpi_updated, null) as TextView
        viewUpdated.text = pelnora.getString(R.string.last_updated_on_d, date)
        llayout.addView(viewUpdated)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The parent's handling runs first. Passing false for both flags then leaves no summary pane
     * visible, because the loading layout and shimmer are hidden as well.
     */
    override fun onError(message: String, requestType: Int, httpResponseCode: Int) {
        super.onError(message, requestType, httpResponseCode)
        hideShimmerAndShowContent(false, false)
    }
}
