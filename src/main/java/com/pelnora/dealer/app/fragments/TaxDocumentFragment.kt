/*
 * Lets the user pick a tax type and a month, asks the server for that document's link, and hands
 * the link to the system DownloadManager. Three requests go through AppHandler with codes 1008
 * (tax types), 1009 (months for a type) and 1010 (download link), and onFinish routes each reply
 * to its parser. Spinner selections drive the chain: picking a type loads its months, and both
 * selection flags must be true before the download button is enabled. Labels and request values
 * sit in parallel lists indexed by spinner position, so each parser refills both lists of a pair
 * together. A reply with status code 904 sends the user to the login screen.
 */
package com.pelnora.dealer.app.fragments

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.CustomSpinner1ArrayAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentTaxDocumentBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class TaxDocumentFragment : Parent(), View.OnClickListener, AdapterView.OnItemSelectedListener {

    private lateinit var rBinding: FragmentTaxDocumentBinding
    private lateinit var adapter1: CustomSpinner1ArrayAdapter
    /**
     * Labels shown in the tax-type spinner, one per "key" in the reply; taxTypeListVal holds the
     * matching "val" at the same index, and that value is what goes out as taxtype.
     */
    private var taxTypeListKey = ArrayList<String>()
    private var taxTypeListVal = ArrayList<String>()
    /**
     * Month ids sent as monthid; taxDocMonthName holds the labels at the same index as the month
     * spinner's items.
     */
    private var taxDocMonth = ArrayList<String>()
    private var taxDocMonthName = ArrayList<String>()
    /**
     * Set only by the spinner callbacks and read together by enabledDownloadButton.
     */
    private var isSpinner1Selected = false
    private var isSpinner2Selected = false

    /**
     * Requested below API 33; permissions() switches to the API 33 array otherwise.
     */
    private val storge_permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    @RequiresApi(33)
    private val storge_permissions_33 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES
    )

    /**
     * Checks both legacy storage permissions whatever the API level, and returns true only when
     * both are granted.
     */
    private fun checkPermission(): Boolean {
        val result: Int = ContextCompat.checkSelfPermission(hostActivity, storge_permissions[1])
        val result1: Int = ContextCompat.checkSelfPermission(hostActivity, storge_permissions[0])
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Uses request code 1 and requests through the host activity, so the grant result is delivered
     * to that activity, not to this fragment.
     */
    private fun requestPermission() {
        ActivityCompat.requestPermissions(hostActivity, permissions(), 1)
    }

    /**
     * Queues the download and returns without waiting for it; an empty link shows a "no data"
     * toast and queues nothing.
     */
    private fun downloadPDF(title: String?, mLink: String?, isPDF: Boolean) {
        TraceUtils.logE("downloadPDF","downloadPDF title $title mLink $mLink")
        if (Utils.getEmptyOrText(mLink).isEmpty()) {
            hostActivity.showToast(getString(R.string.no_data_available))
            return
        }
        val request = DownloadManager.Request(Uri.parse("" + mLink))
        request.setTitle(title)

        if (isPDF)
            request.setMimeType("application/pdf")
        else
            request.setMimeType("image/jpeg")

        // The title becomes the file name unchanged, so a title of "Tax_May.pdf" is saved as
        // Downloads/Tax_May.pdf, and any extension must already be part of the title.
        val filePath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/" + title
        request.setDestinationUri(Uri.parse("file://$filePath"))
        // Wi-Fi, mobile, metered and roaming networks are all allowed, so network type does not
        // hold the download back.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setDescription(getString(R.string.tax_doc_downloading))
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setAllowedOverMetered(true)
        request.setAllowedOverRoaming(true)
        val downloadmanager = hostActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadmanager.enqueue(request)
        // parseDownloadPdf always passes true, so that caller gets the dialog and never the toast.
        if (isPDF)
            hostActivity.showBottomCommonMessageSuccessORFailDialog(
                2131231257,
                2131099695,
                getString(R.string.tax_doc_download_title),
                getString(R.string.tax_doc_download_message),
                -1,
                getString(2131952530),
                "",
                2131100532,
                1, null, null, false, false, ""
            )
        else
            hostActivity.showToast(getString(R.string.tax_doc_download_started))
    }

    fun permissions(): Array<String> {
        // The API 33 array is read only on API 33 and above, which matches its @RequiresApi mark.
        return if (Build.VERSION.SDK_INT >= 33) {
            storge_permissions_33
        } else {
            storge_permissions
        }
    }

    /**
     * Also hides the note, so any earlier error text clears on each selection change.
     */
    private fun enabledDownloadButton() {
        rBinding.btnDownload.isEnabled =
            isSpinner1Selected == true && isSpinner2Selected == true
        rBinding.tvNote.visibility = View.GONE

    }

    /**
     * Sends userid and roleid from preferences along with the chosen type and month; the reply
     * comes back through onFinish as 1010. If building the JSON throws, the exception is logged
     * and no request is sent.
     */
    private fun getDownloadPdf(taxtype: String, monthid: String) {
        try {
            val requestData = JSONObject()
            requestData.put(
                "userid", AppPreferences.getInstance(hostActivity).getFromStore("userid")
            )
            requestData.put(
                "roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid")
            )
            requestData.put("monthid", monthid)
            requestData.put("taxtype", taxtype)

            AppHandler.getInstance().getData(
                hostActivity, this@TaxDocumentFragment, 1010,
                "DownloadTaxDoc", requestData.toString(), true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun getTaxDocMonths(taxType: String) {
        try {
            // Shows the shimmer and hides the form; parseTaxDocMonths reverses both when the reply
            // arrives.
            rBinding.shimmerLayoutTaxDoc.startShimmer()
            rBinding.shimmerLayoutTaxDoc.visibility = View.VISIBLE
            rBinding.cLTaxDoc.visibility = View.GONE
            val requestData = JSONObject()
            requestData.put(
                "userid", AppPreferences.getInstance(hostActivity).getFromStore("userid")
            )
            requestData.put(
                "roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid")
            )
            requestData.put("taxtype", taxType)

            AppHandler.getInstance().getData(
                hostActivity, this@TaxDocumentFragment, 1009,
                "GetTaxDocMonths", requestData.toString(), false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun getTaxTypes() {
        try {
            // Starts the shimmer without changing visibility; parseTaxTypes stops it and makes the
            // form visible.
            rBinding.shimmerLayoutTaxDoc.startShimmer()
            val requestData = JSONObject()
            requestData.put(
                "userid", AppPreferences.getInstance(hostActivity).getFromStore("userid")
            )
            requestData.put(
                "roleid", AppPreferences.getInstance(hostActivity).getFromStore("roleid")
            )
            AppHandler.getInstance().getData(
                hostActivity, this@TaxDocumentFragment, 1008,
                "GetTaxTypes", requestData.toString(), false
            )

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        // Any other request code is handled only by the parent class.
        when (requestTypes) {
            1010 ->
                parseDownloadPdf(results)

            1009 ->
                parseTaxDocMonths(results)

            1008 ->
                parseTaxTypes(results)
        }
    }

    /**
     * A success with "data" reads name and file, using "" when either is missing; an empty file
     * then stops in downloadPDF with the no-data toast.
     */
    private fun parseDownloadPdf(results: Any?) {
        rBinding.tvNote.visibility = View.GONE
        val mObj = JSONObject(results.toString())
        if (Utils.isStatusSuccess(mObj)) {
            if (mObj.has("data")) {
                val downloadDoc = mObj.getJSONObject("data")
                val name = Utils.getStringFromJSON(downloadDoc, "name", "")
                val fileLink = Utils.getStringFromJSON(downloadDoc, "file", "")

                downloadPDF(name, fileLink, true)
            }
        } else if ("904".equals(mObj.optString("status_code"), true)) {
            hostActivity.launchLoginActivity(mObj.optString("status_desc"))
        } else {
            rBinding.tvNote.text = Utils.getStatusDesc(mObj)
            rBinding.tvNote.visibility = View.VISIBLE
            // The button stays disabled until the next selection calls enabledDownloadButton.
            rBinding.btnDownload.isEnabled = false
        }
    }

    /**
     * On success the month list replaces the placeholder only when "list" has at least one entry.
     * An empty list puts the spinner back to its placeholder.
     */
    private fun parseTaxDocMonths(results: Any?) {
        rBinding.tvNote.visibility = View.GONE
        rBinding.shimmerLayoutTaxDoc.stopShimmer()
        rBinding.shimmerLayoutTaxDoc.visibility = View.GONE
        rBinding.cLTaxDoc.visibility = View.VISIBLE
        val mObj = JSONObject(results.toString())
        if (Utils.isStatusSuccess(mObj)) {
            if (mObj.has("list")) {
                val listObject = mObj.getJSONArray("list")
                taxDocMonth = ArrayList()
                taxDocMonthName = ArrayList()
                if (listObject != null) {
                    if (listObject.length() > 0) {
                        // Each entry must have "monthname" and "month", because getString throws
                        // when a key is missing. For example, [{month:"05",monthname:"May"}] makes
                        // the spinner show "May" at position 0 and puts "05" at taxDocMonth[0].
                        for (i in 0 until listObject.length()) {
                            taxDocMonthName.add(listObject.getJSONObject(i).getString("monthname"))
                            taxDocMonth.add(listObject.getJSONObject(i).getString("month"))
                        }
                        adapter1.setItems(taxDocMonthName)
                        adapter1.notifyDataSetChanged()
                    } else {
                        // An empty list puts the spinner back to its single placeholder row.
                        setDefaultValue()
                    }
                }
            }
        } else if ("904".equals(mObj.optString("status_code"), true)) {
            hostActivity.launchLoginActivity(mObj.optString("status_desc"))
        } else {
            // Any failure other than 904 also resets the month spinner to the placeholder before
            // showing the server's message.
            setDefaultValue()
            rBinding.tvNote.text = Utils.getStatusDesc(mObj)
            rBinding.tvNote.visibility = View.VISIBLE
            rBinding.btnDownload.isEnabled = false
        }
    }

    private fun parseTaxTypes(results: Any?) {
        rBinding.tvNote.visibility = View.GONE
        rBinding.shimmerLayoutTaxDoc.stopShimmer()
        rBinding.shimmerLayoutTaxDoc.visibility = View.GONE
        rBinding.cLTaxDoc.visibility = View.VISIBLE
        val mObj = JSONObject(results.toString())
        if (Utils.isStatusSuccess(mObj)) {
            if (mObj.has("list")) {
                val listObject = mObj.getJSONArray("list")
                // Both lists are replaced even when "list" is empty; in that case the spinner
                // keeps its previous adapter.
                taxTypeListKey = ArrayList()
                taxTypeListVal = ArrayList()
                if (listObject != null) {
                    if (listObject.length() > 0) {
                        for (i in 0 until listObject.length()) {
                            taxTypeListKey.add(listObject.getJSONObject(i).getString("key"))
                            taxTypeListVal.add(listObject.getJSONObject(i).getString("val"))
                        }
                        // A fresh adapter is built on each successful reply, showing the keys as
                        // labels while the values stay in taxTypeListVal for requests.
                        val adapter: CustomSpinner1ArrayAdapter =
                            CustomSpinner1ArrayAdapter(hostActivity, 0)
                        adapter.setItems(taxTypeListKey)
                        rBinding.spTaxType.adapter = adapter
                    }
                }
            }
        } else if ("904".equals(mObj.optString("status_code"), true)) {
            hostActivity.launchLoginActivity(mObj.optString("status_desc"))
        } else {
            setDefaultValue()
            rBinding.tvNote.text = Utils.getStatusDesc(mObj)
            rBinding.tvNote.visibility = View.VISIBLE
            rBinding.btnDownload.isEnabled = false
        }

    }

    /**
     * Only delegates to the parent; this screen adds no error handling of its own.
     */
    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    override fun onHiddenChanged(claimIncentiveHiddens: Boolean) {
        super.onHiddenChanged(claimIncentiveHiddens)
        // Repeats the same host call as onCreateView each time the fragment is shown again.
        if (!claimIncentiveHiddens) {
            hostActivity.onFragmentInteraction(
                2, getString(
                    2131952367
                ), null, false, true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before anything below touches rBinding.
        rBinding = FragmentTaxDocumentBinding.inflate(inflater, container, false)
        hostActivity.onFragmentInteraction(
            2, getString(
                2131952367
            ), null, false, true
        )
        // Asks for permission only when either legacy storage permission is missing.
        if (!checkPermission())
            requestPermission()
        rBinding.btnDownload.setOnClickListener(this)
        rBinding.spTaxType.onItemSelectedListener = this
        rBinding.spTaxDocMonths.onItemSelectedListener = this
        getTaxTypes()
        // adapter1 must be assigned before setDefaultValue, which writes into it.
        adapter1 = CustomSpinner1ArrayAdapter(hostActivity, 0)
        setDefaultValue()
        rBinding.spTaxDocMonths.adapter = adapter1
        return rBinding.root
    }

    private fun setDefaultValue() {
        // Replaces only the label list with the single placeholder row; taxDocMonth is left as it
        // is.
        taxDocMonthName = ArrayList()
        taxDocMonthName.add(getString(R.string.select_month_tax_doc))
        adapter1.setItems(taxDocMonthName)
        adapter1.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btnDownload -> {
                // The values at the spinners' current positions are sent, not the labels; for
                // example, type position 2 sends taxTypeListVal[2].
                val taxType = taxTypeListVal.get(rBinding.spTaxType.selectedItemPosition)
                val taxMonth = taxDocMonth.get(rBinding.spTaxDocMonths.selectedItemPosition)
                getDownloadPdf(taxType, taxMonth)
            }
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Events with an id not greater than 0 are ignored, and each branch also skips position 0.
        if (id > 0) {
            if (adapterView?.id == R.id.spTaxType) {
                if (rBinding.spTaxType.selectedItemPosition != 0) {
                    isSpinner1Selected = position != 0
                    // A new type resets the month spinner and its flag before fetching that type's
                    // months, so the button stays disabled until a month is picked again.
                    rBinding.spTaxDocMonths.setSelection(0)
                    isSpinner2Selected = false

                    getTaxDocMonths(taxTypeListVal.get(rBinding.spTaxType.selectedItemPosition))
                    enabledDownloadButton()
                }
            }

            if (adapterView?.id == R.id.spTaxDocMonths) {
                if (rBinding.spTaxDocMonths.selectedItemPosition != 0) {
                    isSpinner2Selected = position != 0
                    enabledDownloadButton()
                }
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
        // Clears the matching flag and re-checks the button when a spinner loses its selection.
        if (id > 0) {
            if (adapterView?.id == R.id.spTaxType) {
                if (rBinding.spTaxType.selectedItemPosition != 0) {
                    isSpinner1Selected = false
                    enabledDownloadButton()
                }
            }

            if (adapterView?.id == R.id.spTaxDocMonths) {
                if (rBinding.spTaxDocMonths.selectedItemPosition != 0) {
                    isSpinner2Selected = false
                    enabledDownloadButton()
                }
            }
        }
    }
}
