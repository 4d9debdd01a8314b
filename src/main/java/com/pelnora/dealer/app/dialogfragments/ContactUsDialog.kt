/*
 * Shows a full-width contact-us dialog whose title and rows come from a JSON string passed in the
 * arguments under "results". Callers build it with newInstance and may register callbacks and an
 * object with the setters before showing it. onCreateView sets up the window and blocks every way
 * of closing it except the back button. onViewCreated then binds the views and parses the JSON,
 * filling the RecyclerView through ContactUsMainAdapter or sending the user to login.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ContactUsMainAdapter
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

class ContactUsDialog : DialogFragment() {
    /**
     * Opaque value that is never read here, only handed back to onCancel when the back button is
     * pressed.
     */
    private var mObject: Any? = null
    private var mCallbacks: IDialogCallbacks? = null
    private lateinit var recyclerViewMain: RecyclerView
    private lateinit var tvContactUsTitle: TextView
    private lateinit var backButton: TextView
    /**
     * Never reassigned, so onCancel always receives 0.
     */
    private var requestId = 0

    fun setIDialogListener(aCallbacks: IDialogCallbacks?)
    {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?)
    {
        mObject = aObject
    }

    fun setActivity(activity: Pelnora)
    {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog?.window != null) dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature has to run before the dialog's content is set, which is why it happens
        // here and not later.
        if (dialog?.window != null)  dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Swallow the back key so the dialog can only be closed with the back button
        dialog?.setOnKeyListener { dialog, keyCode, event -> if (keyCode == KeyEvent.KEYCODE_BACK) true else false }
        return inflater.inflate(R.layout.contactus_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Width fills the screen and height wraps the content.
        if (dialog != null && dialog?.window != null) dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvContactUsTitle = view.findViewById(R.id.tvContactUsTitle)
        recyclerViewMain = view.findViewById(R.id.recyclerViewMain)
        backButton = view.findViewById(R.id.backButton)
        backButton.setOnClickListener(negativeClickListener)
        // The bundle must hold a JSON object string under "results"; a missing key becomes the
        // text "null", which the JSONObject constructor rejects.
        parseContactUs(arguments?.getString("results"))
    }

    private val negativeClickListener = View.OnClickListener { v: View? ->
        if (mCallbacks != null) {
            // The callback runs before dismiss, while the dialog is still attached.
            mCallbacks!!.onCancel(requestId, mObject)
        }
        dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun parseContactUs(results: Any?) {
        val jObj = JSONObject(results.toString())
        TraceUtils.logE("parsContactUs  ", jObj.toString())
        // Example: {"status_code":"0","data":{"title":"Help","list":[{},{}]}} sets the title to
        // "Help" and passes two rows to the adapter.
        if (jObj.optString("status_code").equals("0", ignoreCase = true)) {
            if (jObj.has("data")) {
                val data = jObj.optJSONObject("data")
                if (data != null) {
                    val title = data.optString("title")
                    TraceUtils.logE("data  ", "$data\n $title")
                    tvContactUsTitle.text = data.optString("title").toString()
                    val arrList = data.optJSONArray("list")
                    // A missing or empty list leaves the title set but attaches no layout manager
                    // or adapter, so no rows appear.
                    if (arrList != null && arrList.length() > 0) {
                        val arrSubList = ArrayList<JSONObject>()
                        for (i in 0 until arrList.length()) {
                            TraceUtils.logE("main list ", "main list " + arrList.getJSONObject(i))
                            arrSubList.add(arrList.getJSONObject(i))
                        }
                        // The cast needs the host activity to be an Pelnora; this runs from
                        // onViewCreated, so the fragment is already attached.
                        val mainAdapter = ContactUsMainAdapter(activity as Pelnora, arrSubList)
                        recyclerViewMain.layoutManager = LinearLayoutManager(requireActivity())
                        recyclerViewMain.adapter = mainAdapter
                        mainAdapter.notifyDataSetChanged()
                    }
                }
            }
        }else if ("904".equals(
                jObj.optString("status_code"),
                ignoreCase = true
            )
        ) (requireActivity() as Pelnora).launchLoginActivity(jObj.optString("status_desc"))
    }

    companion object {
        /**
         * The bundle is stored as the fragment's arguments, which the framework keeps when it
         * recreates the fragment, so onViewCreated can still read "results".
         */
        fun newInstance(bundle: Bundle?, activity: Pelnora): ContactUsDialog {
            val contactUsDialog = ContactUsDialog()
            contactUsDialog.arguments = bundle
            contactUsDialog.setActivity(activity)
            return contactUsDialog
        }
    }
}
