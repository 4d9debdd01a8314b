/*
 * Drives a voucher-injection screen where the user picks a product from category tabs and enters
 * voucher serials either one per row or as the start and end of a numeric range. The rows live in
 * the shared lists Constants.transactionByUnits and Constants.transactionByRange. Adapter
 * callbacks, scanner results and the add/delete handlers edit those lists and then refresh the
 * adapters. Startup sends a product-types request (code 4) and a limits request (code 108), and
 * onFinish routes every reply by its request code. Choosing a product validates the rows, builds
 * voucherJsonObject and opens a dialog chain (109, then 732) that ends in the reload request (code
 * 2).
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.NewTransactionByRangeAdapter
import com.pelnora.dealer.app.adapters.NewTransactionByUnitAdapter
import com.pelnora.dealer.app.adapters.VoucherInjectionAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomEditText
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.VoucherNewTransactionBinding
import com.pelnora.dealer.app.dialogfragments.BulkVoucherConfirmationDialog
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.model.voucherinjection.newtransaction.TransactionByRange
import com.pelnora.dealer.app.model.voucherinjection.newtransaction.TransactionByUnit
import com.pelnora.dealer.app.model.voucherinjection.salesactivation.SerialNumberByUnitListModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.ShowGetProductsV2ByCategory
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import java.math.BigInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment itself implements the radio-group, row-adapter, click, dialog and product-selection
 * callbacks. All of those events therefore land on this one instance and share its fields, such as
 * mSelectedTransactionType and mSelectedItemPosition.
 */
class VJTransaction :
    Parent(),
    RadioGroup.OnCheckedChangeListener,
    NewTransactionByUnitAdapter.ActionCallBack,
    View.OnClickListener,
    NewTransactionByRangeAdapter.ActionCallBackByRange, IDialogCallbacks,
    ShowGetProductsV2ByCategory.OnSelectedProductCallBack {
    companion object {
        /**
         * Creates the fragment with no arguments bundle; all setup happens in the view lifecycle
         * methods.
         */
        fun newInstance(): VJTransaction {
            return VJTransaction()
        }
    }

    private var voucherAdapter: VoucherInjectionAdapter? = null
    /**
     * 0 selects the by-unit rows and 1 the by-range rows. Every scan, validation and submission
     * branches on this value, and it is always set together with the panel visibility.
     */
    private var mSelectedTransactionType: Int = 0
    private var newTransactionByUnitAdapter: NewTransactionByUnitAdapter? = null
    private var newTransactionByRangeAdapter: NewTransactionByRangeAdapter? = null
    private lateinit var mBinding: VoucherNewTransactionBinding
    private var duplicateDataByRange = false
    /**
     * Index of the row a scanner result is written into. The touch handlers set it before
     * launching the scanner, and scannedDataByUnit advances it after each stored code.
     */
    private var mSelectedItemPosition = 0
    /**
     * Tab titles from the product-types reply; one category page is built per entry, in reply
     * order.
     */
    private val productTypesList = ArrayList<String>()
    private var adapter: CustomPagerViewer2Adapter? = null
    private var selectedTabVal = ""
    /**
     * Upper limit of by-unit rows. It starts at 10 and is replaced from the settings reply, where
     * optInt gives 0 if the key is missing. Rows and labels built before that reply keep the value
     * they were built with until the next rebuild.
     */
    private var maximumCountSerial = 10
    /**
     * Largest inclusive range size that onUpdateRangeCurrentlyAddedCount accepts; it is also
     * replaced from the settings reply.
     */
    private var maximumCountRange = 10
    /**
     * End minus start of the last parsed range; a range from 1000 to 1004 gives 4.
     */
    private var rangeCount: BigInteger? = null
    /**
     * Holds the accepted range size at index 0. Every rejecting check empties it, and an empty
     * list is what makes activation stop and show byRangeAlertMessage.
     */
    private val transactionByRangeNumber = ArrayList<Int>()
    /**
     * Serials to submit. It is rebuilt from the rows on each activation attempt and read again by
     * onOK and newTransactionPackVoucher.
     */
    private val rSerialNumberList = ArrayList<SerialNumberByUnitListModel>()
    /**
     * Filled from rSerialNumberList in newTransactionPackVoucher and emptied when a code-2 reply
     * reaches onFinish.
     */
    private val encryptSerialNumberList = ArrayList<String>()
    private var firstValidNumber = 0
    /**
     * Result of the comma-wrapped duplicate scan during activation; as a field, its value persists
     * between attempts.
     */
    private var isDuplicateFound = false
    /**
     * One "0", "1" or "2" per by-unit row, mirroring validSerialNumber; it is used only to choose
     * which validation toast to show.
     */
    private val validateByUnitList = ArrayList<String>()
    /**
     * Last reason a range was rejected, shown when the user tries to activate with no accepted
     * range.
     */
    private var byRangeAlertMessage = ""
    private var maxVoucherInjectionLimit = ""

    /**
     * Number of rows a fresh by-unit list starts with. onAddSerial and onDeleteSerial also treat
     * index minimumCountByUnit - 1 as the last of these starting rows.
     */
    private val minimumCountByUnit = 5
    /**
     * Request fields built when a product is chosen; the 109 branch of onOK reads the product name
     * and amounts back from it.
     */
    private var voucherJsonObject = JSONObject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.voucher_new_transaction, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.mTransactionString), null, false, true)

        // Check for location permissions and request if not granted
        if (pelnora.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, 6001) != 1) {
            pelnora.getMissingPermission(Constants.getInstance().ACCESS_FINE_LOCATION)
        }

        // Set click listener for scan barcode button
        mBinding.tvScanBarCode.setOnClickListener(this)

        // Analytics log screen view
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "Voucher Injection  Page",
            "",
            "",
            "",
            "Transaction",
            "",
            "Voucher Injection Transaction Page",
            "",
            "",
            ""
        )

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar stays visible until initTransactionView, showNoData or onError hides
        // it.
        mBinding.pbVInjection.visibility = View.VISIBLE
        // Both requests go out together and their replies can come back in either order. If the
        // product types arrive first, the by-unit rows and max-limit labels are built with the
        // default limits.
        getProductTypes()
        getBulkVoucherSettings()
    }

    override fun onHiddenChanged(achievementHidden: Boolean) {
        super.onHiddenChanged(achievementHidden)
        if (!achievementHidden) {
            // Sends the same screen title as onCreateView again whenever the fragment is shown
            // after being hidden.
            pelnora.onFragmentInteraction(2, getString(R.string.mTransactionString), null, false, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removes the row at selectedPosition and marks the new last row with minCount 3, keeping its
     * id, serial and valid flag. Ids are not renumbered, so they can skip after a delete. Example
     * with six rows and selectedPosition 2: five rows remain, and row 4 first gets 3 and is then
     * overwritten with 2 by the check below. With fewer than five rows left, only the last row is
     * rewritten.
     */
    override fun onDeleteSerial(selectedPosition: Int) {
        val list = Constants.transactionByUnits
        list.removeAt(selectedPosition)
        list[list.size - 1] = TransactionByUnit(
            list[list.size - 1].id,
            "0",
            list[list.size - 1].getmSerialNumber(), 3, maximumCountSerial, list[list.size - 1].validSerialNumber
        )

        // when only the minimum number of rows is left, the last minimum row gets state 2
        if (list.size == minimumCountByUnit) list[minimumCountByUnit - 1] = TransactionByUnit(
            list[minimumCountByUnit - 1].id,
            "0",
            list[minimumCountByUnit - 1].getmSerialNumber(), 2, maximumCountSerial, list[minimumCountByUnit - 1].validSerialNumber
        )
        newTransactionByUnitAdapter?.notifyDataSetChanged()
        // Recounts the valid rows, because the removed row may have been one of them.
        updateCurrentlyAddedByUnit()
    }

    /**
     * Appends one empty row unless the list already has maximumCountSerial rows. It then gives the
     * previous last row minCount 4 and row minimumCountByUnit - 1 minCount 1. The new row gets 4
     * when it becomes the maxCount-th row and 3 otherwise. With limit 10: at 5 rows, row 5 is
     * added with 3 and row 4 is set to 4 and then to 1; at 9 rows, row 9 is added with 4 and row 8
     * becomes 4. At 10 rows nothing is added, but rows 9 and 4 are still rewritten.
     */
    override fun onAddSerial(selectedPosition: Int) {
        val list = Constants.transactionByUnits
        val toDeleteIndex = list.size - 1
        val toUpdateMinIndex = minimumCountByUnit - 1
        val toUpdateMaxIndex = maximumCountSerial - 1
        if (list.size == toUpdateMaxIndex) list.add(
            TransactionByUnit(
                list.size,
                "0",
                "", 4, maximumCountSerial,
                0
            )
        )
        else if (list.size < toUpdateMaxIndex) list.add(
            TransactionByUnit(
                list.size,
                "0",
                "", 3, maximumCountSerial,
                0
            )
        )

        // update the row that was last before the new one was added
        list[toDeleteIndex] = TransactionByUnit(
            list[toDeleteIndex].id,
            "0",
            list[toDeleteIndex].getmSerialNumber(), 4, maximumCountSerial, list[toDeleteIndex].validSerialNumber
        )

        // update the last of the minimum rows
        list[toUpdateMinIndex] = TransactionByUnit(
            list[toUpdateMinIndex].id,
            "0",
            list[toUpdateMinIndex].getmSerialNumber(), 1, maximumCountSerial, list[toUpdateMinIndex].validSerialNumber
        )
        newTransactionByUnitAdapter?.notifyDataSetChanged()
        updateCurrentlyAddedByUnit()
    }

    /**
     * Recomputes the range size whenever a range row changes, and parses only when both rows have
     * validRangeSerialNumber 1. Double quotes and leading or trailing spaces and control
     * characters are stripped before BigInteger parsing. On success it shows "<selected> : n" and
     * appends n to transactionByRangeNumber. On any rejection it blanks the label, empties that
     * list and stores the reason in byRangeAlertMessage.
     */
    @SuppressLint("DefaultLocale")
    override fun onUpdateRangeCurrentlyAddedCount(selectedPositi: Int) {
        try {
            val list = Constants.transactionByRange
            if ((list[0].validRangeSerialNumber == 1 && list[1].validRangeSerialNumber == 1)) {
                val newListOne = list[0].getmSerialNumberByRange()
                val startNo = newListOne.trim { it <= ' ' }.replace("\"", "")
                val newListTwo = list[1].getmSerialNumberByRange()
                val endNo = newListTwo.trim { it <= ' ' }.replace("\"", "")
                TraceUtils.logE("startNumber", startNo)
                val bigStartVal = BigInteger(startNo)
                val bigEndVal = BigInteger(endNo)
                rangeCount = bigEndVal.subtract(bigStartVal)
                // The size counts both ends, so start 1000 and end 1004 give 4 + 1 = 5. toInt
                // keeps only the low 32 bits of the difference, and the comparisons below use that
                // value.
                val intRangeCount = rangeCount!!.toInt() + 1
                // A range is accepted only when the end is strictly above the start and the
                // inclusive size is at most maximumCountRange. With limit 10, 1000 to 1009 (size
                // 10) passes and 1000 to 1010 (size 11) falls to the else branch.
                if (!(rangeCount!!.signum() == -1 || rangeCount!!.signum() == 0) && intRangeCount <= maximumCountRange) {
                    if (intRangeCount > maximumCountRange) {
                        byRangeAlertMessage = pelnora.resources.getString(R.string.a_x_serial) + maxVoucherInjectionLimit + " " + pelnora.resources.getString(R.string.sn_text)
                        mBinding.tvCurrentlyAddedByRange.text = ""
                        transactionByRangeNumber.clear()
                    } else {
                        mBinding.tvCurrentlyAddedByRange.text =
                            String.format("%s : %d", pelnora.resources.getString(R.string.selected), intRangeCount)
                        // The size is appended, not replaced, so repeated successful updates add
                        // entries; activation reads only index 0.
                        transactionByRangeNumber.add(intRangeCount)
                    }
                } else {
                    mBinding.tvCurrentlyAddedByRange.text = ""
                    transactionByRangeNumber.clear()
                    // The checks run in order: end below start, then equal ends, then the size
                    // limit. Only the first matching reason is stored.
                    when {
                        rangeCount!!.signum() == -1 -> {
                            byRangeAlertMessage = pelnora.resources.getString(R.string.by_range_the_ending_range_must_be_larger_than_the_starter_range)
                        }

                        rangeCount!!.signum() == 0 -> {
                            byRangeAlertMessage = getString(R.string.by_range_you_cannot_have_the_same_range)
                        }

                        intRangeCount > maximumCountRange -> {
                            byRangeAlertMessage = pelnora.resources.getString(R.string.a_x_serial) + maxVoucherInjectionLimit + " " +
                                    pelnora.resources.getString(R.string.sn_text)
                        }

                        else -> {}
                    }
                }
            } else {
                // Reached when either row is not yet marked valid. The message asks for the start
                // first and then the end; if both rows have text, the previous reason is kept.
                mBinding.tvCurrentlyAddedByRange.text = ""
                transactionByRangeNumber.clear()

                when {
                    list[0].getmSerialNumberByRange().isEmpty() -> {
                        byRangeAlertMessage = pelnora.resources.getString(R.string.voucher_injection_by_range_enter_start_serial_number)
                    }

                    list[1].getmSerialNumberByRange().isEmpty() -> {
                        byRangeAlertMessage = pelnora.resources.getString(R.string.voucher_injection_by_range_enter_end_serial_number)
                    }
                }
            }
        } catch (e: NumberFormatException) {
            // A non-numeric serial throws in the BigInteger constructor before any label or list
            // change, so the previous count stays on screen.
            TraceUtils.logException(e)
        }
    }

    /**
     * By-unit rows need no parsing; the count comes straight from each row's validSerialNumber.
     */
    @SuppressLint("DefaultLocale")
    override fun onUpdateCurrentlyAddedCount(selectedPosition: Int) {
        updateCurrentlyAddedByUnit()
    }

    /**
     * Radio-group counterpart of the two checkbox listeners in initTransactionView. It shows one
     * panel, sets mSelectedTransactionType and rebuilds that mode's rows from scratch, dropping
     * anything already entered.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            // by unit option
            R.id.rbByUnit -> {
                handleByUnitByRange(View.VISIBLE, View.GONE)
                mSelectedTransactionType = 0
                getTransactionByUnit(minimumCountByUnit)

            }
            // by range option
            R.id.rbByRange -> {
                handleByUnitByRange(View.GONE, View.VISIBLE)
                mSelectedTransactionType = 1
                getTransactionByRange()

            }
            else -> {}
        }
    }

    /**
     * Opens the scanner when a range row's trailing icon is tapped. It records the row first so
     * scannedData knows where to write, and it reacts only on ACTION_UP. The touch counts as on
     * the icon when its raw x is within the icon's width of the field's right edge. The scanner is
     * launched only when checkPermission reports 1 for the camera.
     */
    override fun onScanByRangeBarCode(
        selectedTransactionPosition: Int,
        motionEvent: MotionEvent,
        et_serial_number: CustomEditText,
        drawable_right: Int,
    ) {
        mSelectedItemPosition = selectedTransactionPosition
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            if (motionEvent.rawX >= (et_serial_number.right - et_serial_number.compoundDrawables[drawable_right]
                    .bounds.width())
            ) {
                //If has permission
                if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                    val fullScannerIntent = pelnora.getFullScannerIntent(false)
                    pelnora.activityLauncher.launch(
                        fullScannerIntent
                    ) { activityResult: ActivityResult ->
                        if (activityResult.resultCode == Activity.RESULT_OK) {
                            // checkNotNull throws IllegalStateException if a successful result
                            // carries no intent.
                            val data = checkNotNull(activityResult.data)
                            TraceUtils.logE("SCAN RESULTS", "VJ SCAN RESULT: " + data.getStringExtra("content"))
                            scannedData(activityResult.data!!)
                        }
                    }
                }
            }
        }
    }

    // Walks the by-unit rows and acts on the empty ones, depending on which button triggered it.
    @SuppressLint("ClickableViewAccessibility")
    fun checkAndSkip(buttonClick: Int, barCode: String) {
        // Only rows currently laid out are seen, because findViewHolderForAdapterPosition returns
        // null for positions without a bound view holder. With buttonClick 1, it stops at the
        // first empty visible row, wires that field to onScanBarCode in multi-barcode mode and
        // fakes a tap so the scanner opens for that row. With buttonClick 0 and a non-empty
        // barCode, it presses the add button of every empty row from index 4 on. A null adapter
        // makes count!! throw, and onClick catches that.
        val count = newTransactionByUnitAdapter?.itemCount
        TraceUtils.logE("scannedData", "checkAndSkip itemCount : $count")
        for (i in 0 until count!!) {
            TraceUtils.logE("scannedData", "checkAndSkip for itemCount : $i")

            // get the viewHolder from the recyclerView Position
            val viewHolder: RecyclerView.ViewHolder? =
                mBinding.rvNewTransactionListUnit.rv_custom_list.findViewHolderForAdapterPosition(i)

            // only rows of the by-unit adapter are handled
            val holder = viewHolder as? NewTransactionByUnitAdapter.NewTransactionUnitViewHolder
            holder?.let {
                // get the view based on the holder
                val itemView = it.itemView

                // find the editText from the itemView
                val editText: EditText = itemView.findViewById(R.id.et_serial_number)

                // get the editText value after the barcode scanning & if it empty,
                val editTextValue = editText.text.toString()
                if (TextUtils.isEmpty(editTextValue)) {
                    TraceUtils.logE("scannedData", "checkAndSkip buttonClickt 1 editTextValue is null: $editTextValue")

                    when (buttonClick) {
                        0 -> {
                            TraceUtils.logE("scannedData", "checkAndSkip buttonClickt 0: $buttonClick")

                            // only when a barcode was given and the row is past the first four
                            if (barCode.isNotEmpty() && i >= 4) {
                                // click the plus button
                                itemView.findViewById<AppCompatImageView>(R.id.iv_add_sn_serial).performClick()
                            }
                        }

                        1 -> {
                            TraceUtils.logE("scannedData", "checkAndSkip buttonClickt 1: $buttonClick position : $i")

                            // open the scanner activity
                            editText.setOnTouchListener { _, event ->
                                onScanBarCode(it.adapterPosition, event, editText as CustomEditText, 2, true)
                                false
                            }
                            // The fake tap must come after the listener is installed. The return
                            // keeps later empty rows from also opening the scanner.
                            simulateTouchEvent(editText)
                            return
                        }
                    }
                } else {
                    TraceUtils.logE("scannedData", "checkAndSkip buttonClickt 1 editTextValue is not null: $editTextValue")
                }
            }
        }
    }

    // Sends a tap near the right edge of the view, vertically centred.
    private fun simulateTouchEvent(view: View) {
        val downTime = System.currentTimeMillis()
        val eventTime = System.currentTimeMillis()
        val right = view.x + view.width
        val offset = 10f
        val top = view.y
        // Coordinates come from the view's x, y and size within its parent, so a field at x 0 with
        // width 300 gets x 290. height / 2 is integer division, so a height of 45 adds 22 to y.
        // Only the ACTION_UP event passes onScanBarCode's action check.
        val downEvent = MotionEvent.obtain(
            downTime, eventTime, MotionEvent.ACTION_DOWN, right - offset,
            view.height / 2 + top, 0
        )
        val upEvent = MotionEvent.obtain(
            System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_UP,
            view.x + view.width - offset, view.y + view.height / 2, 0
        )
        view.dispatchTouchEvent(downEvent)
        view.dispatchTouchEvent(upEvent)
        // Both events came from MotionEvent.obtain and are returned to the pool once dispatch has
        // finished.
        downEvent.recycle()
        upEvent.recycle()
    }

    /**
     * Applies one scanner result to the row at mSelectedItemPosition. The "content" extra holds
     * the scanned value and "barcode" holds the multi-scan list. A missing, empty or literal
     * "null" content (in any case) skips both modes and falls through to the reset and retry popup
     * at the end. Every exception is logged and swallowed.
     */
    private fun scannedData(intent: Intent) {
        try {
            val qrData = intent.getStringExtra("content")
            val barCode = intent.getStringExtra("barcode")

            if (!TextUtils.isEmpty(qrData) && !qrData.equals(
                    "null",
                    true
                )
            ) {
                when (mSelectedTransactionType) {
                    0 -> {
                        if (TextUtils.isEmpty(barCode) || barCode.equals("null", true)) {
                            scannedDataByUnit(qrData.toString())
                            TraceUtils.logE("scannedData", "scannedData qrData : $qrData")
                        } else {
                            // a multiple barcode scan returns the codes separated by " | "
                            val bCodeList = barCode.toString().split(" | ")
                            // Each code goes to scannedDataByUnit in order, and that method
                            // advances mSelectedItemPosition. So "A | B | C" scanned at row 2
                            // fills rows 2, 3 and 4. A duplicate does not advance, so with "A | A
                            // | C" the second A leaves row 3 empty and C lands in row 3.
                            for (barCodeIte_IteratorName in bCodeList) {
                                val eachBarCode = barCodeIte_IteratorName
                                scannedDataByUnit(eachBarCode)
                                TraceUtils.logE("scannedData", "scannedData barcode main : $eachBarCode")
                            }
                        }
                        return
                    }

                    1 -> {
                        val data = Constants.transactionByRange
                        // The selected row is blanked first so its own old value cannot count as a
                        // duplicate of the new scan.
                        data[mSelectedItemPosition] = TransactionByRange(
                            data[mSelectedItemPosition].idRange,
                            "0", data[mSelectedItemPosition].rangeHint, "",
                            data[mSelectedItemPosition].validRangeSerialNumber, BigInteger.ZERO
                        )
                        for (i in data.indices) {
                            // The scan is matched case-insensitively against both rows. The flag
                            // ends true only if some row matches, because each non-matching row
                            // resets it until the break.
                            if (data[i].getmSerialNumberByRange().equals(qrData, true)) {
                                pelnora.showToast(getString(R.string.duplicate_serial_no))
                                duplicateDataByRange = true
                                break
                            } else {
                                duplicateDataByRange = false
                            }
                        }
                        if (duplicateDataByRange == false) {
                            data[mSelectedItemPosition] = TransactionByRange(
                                data[mSelectedItemPosition].idRange,
                                "0", data[mSelectedItemPosition].rangeHint, qrData,
                                data[mSelectedItemPosition].validRangeSerialNumber,
                                BigInteger.valueOf(qrData!!.toLong())
                            )
                        }
                        newTransactionByRangeAdapter?.notifyDataSetChanged()
                        return
                    }
                }
            }

            // Reached only with no usable content. It clears the selected row in both lists,
            // whatever the mode, before asking the user to scan again.
            val mainList = Constants.transactionByUnits
            mainList[mSelectedItemPosition] = TransactionByUnit(
                mainList[mSelectedItemPosition].id,
                "0", "",
                mainList[mSelectedItemPosition].minCount,
                mainList[mSelectedItemPosition].maxCount,
                mainList[mSelectedItemPosition].validSerialNumber
            )
            newTransactionByUnitAdapter?.notifyDataSetChanged()

            val data = Constants.transactionByRange
            data[mSelectedItemPosition] = TransactionByRange(
                data[mSelectedItemPosition].idRange,
                "0", data[mSelectedItemPosition].rangeHint, "",
                data[mSelectedItemPosition].validRangeSerialNumber, data[mSelectedItemPosition].currentAddedRange
            )
            newTransactionByRangeAdapter?.notifyDataSetChanged()
            pelnora.showokPopUp(getString(R.string.scan_qr), getString(R.string.try_again), null)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Writes one code into the by-unit row at mSelectedItemPosition. The row is blanked first so
     * its previous value is not matched, then every row is compared case-insensitively. A match
     * shows a duplicate toast and leaves the row empty and the position unchanged. A unique code
     * is stored with the row's other fields kept.
     */
    private fun scannedDataByUnit(qrData: String) {
        TraceUtils.logE("scannedDataByUnit", "scannedDataByUnit : $qrData mSelectedItemPosition $mSelectedItemPosition")
        var duplicateDataByUnit = false
        val transactionByUnitLists = Constants.transactionByUnits
        transactionByUnitLists[mSelectedItemPosition] = TransactionByUnit(
            transactionByUnitLists[mSelectedItemPosition].id,
            "0",
            "",
            transactionByUnitLists[mSelectedItemPosition].minCount,
            transactionByUnitLists[mSelectedItemPosition].maxCount,
            transactionByUnitLists[mSelectedItemPosition].validSerialNumber
        )
        for (i in transactionByUnitLists.indices) {
            TraceUtils.logE(
                "scannedDataByUnit", "scannedDataByUnit : " +
                        "\n serialNumber :${transactionByUnitLists[i].getmSerialNumber()} = " +
                        "qrData $qrData \n" +
                        "id : ${transactionByUnitLists[i].id} \n" +
                        "validSerialNumber : ${transactionByUnitLists[i].validSerialNumber}"
            )
            if (transactionByUnitLists[i].getmSerialNumber().equals(qrData, true)) {
                TraceUtils.logE(
                    "scannedDataByUnit", "scannedDataByUnit : if " +
                            "\n serialNumber :${transactionByUnitLists[i].getmSerialNumber()} = " +
                            "qrData $qrData\n" +
                            "id : ${transactionByUnitLists[i].id} \n" +
                            "validSerialNumber : ${transactionByUnitLists[i].validSerialNumber}"
                )
                pelnora.showToast(getString(R.string.duplicate_serial_no), 0)
                duplicateDataByUnit = true
                break
            } else {
                TraceUtils.logE(
                    "scannedDataByUnit", "scannedDataByUnit : else " +
                            " \n serialNumber :${transactionByUnitLists[i].getmSerialNumber()} = " +
                            "qrData $qrData\n" +
                            "id : ${transactionByUnitLists[i].id} \n" +
                            "validSerialNumber : ${transactionByUnitLists[i].validSerialNumber}"
                )
                duplicateDataByUnit = false
            }
        }
        if (duplicateDataByUnit == false) {
            TraceUtils.logE("scannedDataByUnit", "scannedDataByUnit : id : $mSelectedItemPosition \nduplicateDataByUnit qrData is added $qrData")
            transactionByUnitLists[mSelectedItemPosition] = TransactionByUnit(
                transactionByUnitLists[mSelectedItemPosition].id,
                "0",
                qrData,
                transactionByUnitLists[mSelectedItemPosition].minCount,
                transactionByUnitLists[mSelectedItemPosition].maxCount,
                transactionByUnitLists[mSelectedItemPosition].validSerialNumber
            )
            // From index 4 on, each stored code calls onAddSerial so a fresh row exists for the
            // next code. With five rows, a code stored at row 4 adds row 5.
            if (mSelectedItemPosition >= 4){
                onAddSerial(mSelectedItemPosition)
            }
            // The ++ inside this log string is what moves mSelectedItemPosition to the next row.
            // Removing or editing this line would stop multi-code scans from advancing.
            TraceUtils.logE("scannedDataByUnit", "scannedDataByUnit : after ++ id : ${++mSelectedItemPosition} ")
        }
        newTransactionByUnitAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides the form, the bottom bar and the progress bar, and shows the empty view inside
     * llError. An empty msg uses the noproducts string, which is what both callers pass.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        mBinding.llTransactionBottomView.visibility = View.GONE
        mBinding.llTransaction.visibility = View.GONE
        mBinding.pbVInjection.visibility = View.GONE
        val noDataMessage = if (TextUtils.isEmpty(msg)) pelnora.getString(R.string.noproducts) else msg
        pelnora.showNoDataView(
            R.drawable.no_data_icon,
            noDataMessage,
            mBinding.llError
        )
    }

    /**
     * Requests the row and range limits. The reply arrives in onFinish under code 108 and is
     * applied by parseBulkVoucherSettings.
     */
    private fun getBulkVoucherSettings() {
        try {
            val jo = JSONObject()
            jo.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jo.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))

            AppHandler.getInstance().getData(
                pelnora,
                this,
                108,
                "GetBulkVoucherSettings",
                jo.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Asks the server for the bulk confirmation details of a range. reqId comes back as
     * requestType in onFinish; the shown callers pass 109 with type "confirm".
     */
    private fun getBulkVoucherDetailsPopup(start_sn:String, end_sn:String, package1:String,type:String, reqId: Int) {
        try {
            val jo = JSONObject()
            jo.put("start_sn", start_sn)
            jo.put("end_sn", end_sn)
            jo.put("package", package1)
            jo.put("type", type)

            AppHandler.getInstance().getData(
                pelnora,
                this,
                reqId,
                "GetBulkVoucherDetailsPopup",
                jo.toString(),
                true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Only a status_code of "0" (in any case) replaces the limits; otherwise status_desc is
     * toasted and the limits keep their values. A reply that is not JSON is logged and ignored.
     */
    private fun parseBulkVoucherSettings(settingResults: Any?) {
        try {
            val jsonObject = JSONObject(settingResults.toString())
            if (jsonObject.optString("status_code").equals("0", true)) {
                // getJSONObject throws JSONException when "data" is absent; the catch logs it and
                // the limits stay untouched.
                val dataObj = jsonObject.getJSONObject("data")
                maximumCountSerial = dataObj.optInt("maxvoucherinjlimitserial")
                maximumCountRange = dataObj.optInt("maxvoucherinjlimitrange")
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"))
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Turns the details reply into a BulkVoucherConfirmationDialog. Each of start_sn, end_sn,
     * bulkcount, package and est_finish must be an object with a "val" field. If any is missing,
     * getJSONObject throws and no dialog appears. The dialog reports back to this fragment through
     * onOK with requestId reqId.
     */
    private fun parseBulkVoucherDetailsPopup(response: Any?, reqId: Int) {
        try {
            val jsonObject = JSONObject(response.toString())
            if (jsonObject.optString("status_code").equals("0", true)) {
                val dataObj = jsonObject.getJSONObject("data")
                val bundle = Bundle()
                bundle.putString("title",jsonObject.optString("title"))
                bundle.putString("subTitle",jsonObject.optString("desc"))
                bundle.putString("positiveBut",jsonObject.optString("button1_txt"))
                // An empty button2_txt falls back to the okay_got_it string, so the second button
                // always has a label.
                bundle.putString("negativeBut",if (!"".equals(jsonObject.optString("button2_txt"), true)) jsonObject.optString("button2_txt") else pelnora.getString(R.string.okay_got_it))
                bundle.putString("textStartSN",dataObj.getJSONObject("start_sn").optString("val"))
                bundle.putString("textEndSN",dataObj.getJSONObject("end_sn").optString("val"))
                bundle.putString("textBulkCount",dataObj.getJSONObject("bulkcount").optString("val"))
                bundle.putString("textPackage",dataObj.getJSONObject("package").optString("val"))
                bundle.putString("textEstfinish",dataObj.getJSONObject("est_finish").optString("val"))
                bundle.putInt("requestId",reqId)
                val dialog = BulkVoucherConfirmationDialog.newInstance(bundle)
                dialog.setObject(jsonObject)
                dialog.setIDialogListener(this)
                dialog.show(pelnora.supportFragmentManager,"dialog")
                pelnora.rLogEventAnalytics("Input Users Number", "{'page':'Bulk Voucher Injection','inputType':'Start sno${dataObj.getJSONObject("start_sn").optString("val")}End sno${dataObj.getJSONObject("end_sn").optString("val")}','action':'Input'}")
            } else {
                pelnora.showToast(jsonObject.optString("status_desc"))
            }
        } catch (ex: JSONException) {
            TraceUtils.logException(ex)
        }
    }

    /**
     * Callers always pass one VISIBLE and one GONE, so exactly one input panel shows.
     */
    private fun handleByUnitByRange(
        byUnitVisibility: Int,
        byRangeVisibility: Int,
    ) {
        mBinding.llByUnit.visibility = byUnitVisibility
        mBinding.llByRange.visibility = byRangeVisibility
    }

    /**
     * Asks for the VOUCHER INJECTION product categories under request 4; the reply builds the tabs
     * in parseProductTypes.
     */
    private fun getProductTypes() {
        try {
            val jo = JSONObject()
            jo.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jo.put("type", "VOUCHER INJECTION")
            jo.put("roleid", "")
            jo.put("search", "")
            AppHandler.getInstance().getData(
                pelnora,
                this,
                4,
                "getProductTypes",
                jo.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * The bottom bar stays hidden unless a non-empty list arrives. Each entry's val becomes one
     * tab title, in reply order. A failed status or an empty list shows the empty view instead.
     */
    private fun parseProductTypes(response: Any?) {
        mBinding.llTransactionBottomView.visibility = View.GONE
        val keyValModel = Gson().fromJson(response.toString(), KeyValModel::class.java)
        if (keyValModel.status_code.equals("0", true)) {
            if (keyValModel.list != null && keyValModel.list.size > 0) {
                productTypesList.clear()
                for (k in 0 until keyValModel.list.size)
                    productTypesList.add(keyValModel.list[k].`val`)
                initTransactionView()
                mBinding.llTransactionBottomView.visibility = View.VISIBLE
                mBinding.llTransaction.visibility = View.VISIBLE
            } else {
                showNoData("")
            }
        } else {
            showNoData("")
        }
    }

    /**
     * Logs the activation attempt. voucherSerialNumber is the current mode's row list rendered by
     * its toString. The callers pass the voucher_injection label as newTransactionMobileNumber and
     * the product amount as newTransactionDenomination.
     */
    private fun logEventNewVoucherInjectionActivationPack(
        type: String,
        newTransactionMobileNumber: String,
        newTransactionProductName: String,
        newTransactionDenomination: String,
    ) {
        try {
            val jo = JSONObject()
            jo.put(
                "voucherSerialNumber",
                (if (mSelectedTransactionType == 0) Constants.transactionByUnits else Constants.transactionByRange).toString()
            )
            jo.put("transactionType", type)
            jo.put("mobileNumbers", newTransactionMobileNumber)
            jo.put("productName", newTransactionProductName)
            jo.put("denomination", newTransactionDenomination)
            jo.put("action", "Voucher Injection search offers")
            jo.put("dealertype", AppPreferences.getInstance(activity).getFromStore("dealertype"))
            AppAnalytic.getInstance(pelnora).logEventView(pelnora, "Voucher Injection Pack Activation ", jo)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Resets the range list to exactly two empty rows: id 0 with the start hint and id 1 with the
     * end hint. onUpdateRangeCurrentlyAddedCount and the activation code index these rows as 0 and
     * 1. A new adapter is attached each time, so earlier input is discarded.
     */
    @SuppressLint("DefaultLocale")
    private fun getTransactionByRange() {

        val list = Constants.transactionByRange
        list.clear()
        list.add(TransactionByRange(0, "0", getString(R.string.start_sn), "", 0, BigInteger.ZERO))
        list.add(TransactionByRange(1, "0", getString(R.string.end_sn), "", 0, BigInteger.ZERO))
        newTransactionByRangeAdapter = NewTransactionByRangeAdapter(pelnora)
        mBinding.rvNewTransactionListRange.setAdapter(newTransactionByRangeAdapter)
        newTransactionByRangeAdapter?.setActionCallBackByRange(this)

        // show the maximum limit by range
        mBinding.tvMaxLimitByRange.text =
            String.format("%s : %d", pelnora.resources.getString(R.string.max_limit), maximumCountRange)
    }

    /**
     * Rebuilds minCount empty rows. Every row gets minCount 1 except the last, which gets 2 when
     * maximumCountSerial exceeds minimumCountByUnit. With 5 rows and limit 10 the values are 1, 1,
     * 1, 1, 2; with limit 5 they are all 1.
     */
    @SuppressLint("DefaultLocale")
    private fun getTransactionByUnit(minCount: Int) {

        val list = Constants.transactionByUnits
        list.clear()
        for (i in 0 until minCount) {
            // if it's the last item of the list
            if (i == minCount - 1) {

                // state 2 only when the serial limit is above the minimum row count
                if (maximumCountSerial > minimumCountByUnit) {
                    list.add(TransactionByUnit(i, "0", "", 2, maximumCountSerial, 0))
                } else {
                    list.add(TransactionByUnit(i, "0", "", 1, maximumCountSerial, 0))
                }
            } else {
                list.add(
                    TransactionByUnit(
                        i,
                        "0",
                        "",
                        1, maximumCountSerial, 0
                    )
                )
            }
        }
        newTransactionByUnitAdapter = NewTransactionByUnitAdapter(pelnora)
        mBinding.rvNewTransactionListUnit.setAdapter(newTransactionByUnitAdapter)
        newTransactionByUnitAdapter?.setActionCallBack(this)

        // show the maximum limit by unit
        mBinding.tvMaxLimitByUnit.text =
            String.format("%s : %d", pelnora.resources.getString(R.string.max_limit), maximumCountSerial)
        updateCurrentlyAddedByUnit()
        // Setting the checkbox fires its listener only when the value changes. From
        // initTransactionView, that listener calls this method once more; the nested call finds
        // the box already checked, so the recursion stops there.
        mBinding.cbByUnit.isChecked = true
    }

    /**
     * Counts rows whose validSerialNumber is 1. Three such rows show "<currently_added> : 3", and
     * zero blanks the label instead of showing 0.
     */
    @SuppressLint("DefaultLocale")
    private fun updateCurrentlyAddedByUnit() {
        var currentlyAdded = 0
        val list = Constants.transactionByUnits
        for (i in 0 until list.size) if (list[i].validSerialNumber == 1) currentlyAdded++
        if (currentlyAdded != 0) mBinding.tvCurrentlyAddedByUnit.text =
            String.format(
                "%s : %d",
                pelnora.resources.getString(R.string.currently_added),
                currentlyAdded
            )
        else mBinding.tvCurrentlyAddedByUnit.text = ""
    }

    /**
     * Builds one ShowGetProductsV2ByCategory page per product type, skipping any for which
     * newInstance returns null, and registers this fragment for product selection on each page.
     * The two checkboxes act as a pair: checking one rebuilds its list, shows its panel and
     * unchecks the other. Both lists are then built, so the shared range list always holds its two
     * rows, and the by-unit panel is shown.
     */
    private fun initTransactionView() {

        adapter = CustomPagerViewer2Adapter(pelnora)
        for (i in 0 until productTypesList.size) {
            TraceUtils.logE("", "initTransactionView mTabName " + productTypesList[i])

            ShowGetProductsV2ByCategory.newInstance(
                this, productTypesList[i], "VOUCHER INJECTION", 2,
                getString(R.string.mTransactionString), false, false
            )?.let {
                adapter?.addFragment(it, productTypesList[i])
                it.setSelectedProductCallBack(this)
            }
        }
        mBinding.vpVoucher.adapter = adapter
        adapter?.notifyDataSetChanged()
        setupWithViewPager()
        mBinding.cbByUnit.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                handleByUnitByRange(View.VISIBLE, View.GONE)
                mSelectedTransactionType = 0
                getTransactionByUnit(minimumCountByUnit)
                mBinding.cbByRange.isChecked = false
                pelnora.rLogEventAnalytics("Input Method Type", "{'page':'Voucher Injection','button':'By Unit','action':'clicked'}")

            }
        }
        mBinding.cbByRange.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                handleByUnitByRange(View.GONE, View.VISIBLE)
                mSelectedTransactionType = 1
                getTransactionByRange()
                mBinding.cbByUnit.isChecked = false
                pelnora.rLogEventAnalytics("Input Method Type", "{'page':'Voucher Injection','button':'By Range','action':'clicked'}")

            }
        }

        // The checkbox listeners must be attached before this call. Its isChecked = true on a
        // previously unchecked box then runs the by-unit listener, which unchecks cbByRange.
        getTransactionByUnit(minimumCountByUnit)
        getTransactionByRange()
        handleByUnitByRange(View.VISIBLE, View.GONE)
        mBinding.pbVInjection.visibility = View.GONE
    }


    /**
     * TabLayoutMediator configures each tab before adding it, so getTabCount() is 0 only while the
     * first tab is configured. That tab starts with the selected style and the rest start
     * unselected. Page swiping is turned off, so the tabs are the only way to change category. The
     * selection listener then swaps colours and backgrounds as tabs change.
     */
    fun setupWithViewPager() {
        TabLayoutMediator(
            mBinding.tlVoucher, mBinding.vpVoucher
        ) { tab, position ->
            val view1 = View.inflate(pelnora, R.layout.tab_title, null) as TextView
            if (mBinding.tlVoucher.getTabCount() == 0) {
                view1.setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.white
                    )
                )
                view1.setBackgroundResource(R.drawable.tab_select_purple_rectangle)
            } else {
                view1.setBackgroundResource(R.drawable.tab_unselect_purple_rectangle)
            }
            view1.text = adapter?.getPageTitle(position)

            tab.customView = view1
            mBinding.vpVoucher.offscreenPageLimit = 1
            mBinding.vpVoucher.isUserInputEnabled = false
        }.attach()
        mBinding.tlVoucher.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    (transactionsTab.customView)!!.findViewById<TextView>(R.id.tab_title_tv)
                        .setTextColor(resources.getColor(R.color.white))

                    (transactionsTab.customView)!!
                        .setBackgroundResource(R.drawable.tab_select_purple_rectangle)
                    pelnora.rLogEventAnalytics(
                        "Product Category Selection",
                        "{'page':'Voucher Injection Page','button':'" + selectedTabVal + "','action':'Click'}"
                    )
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                (transactionsTab.customView)!!.findViewById<TextView>(R.id.tab_title_tv)
                    .setTextColor(resources.getColor(R.color.indicatorColor))

                (transactionsTab.customView)!!.setBackgroundResource(R.drawable.tab_unselect_purple_rectangle)
            }

            override fun onTabReselected(transactionsTab: TabLayout.Tab) {}
        })
    }


    /**
     * Dispatches replies by request code: 4 for product types, 2 for the reload result, 108 for
     * the limits and 109 for the bulk details. Other codes get only the parent's handling.
     */
    override fun onFinish(newTransactionResults: Any, requestType: Int) {
        super.onFinish(newTransactionResults, requestType)
        when (requestType) {
            4 -> {
                parseProductTypes(newTransactionResults)
            }

            2 -> {
                val msgList: ArrayList<String>? = arrayListOf()
                // Cleared for every reload reply, so messages from an earlier failure never carry
                // into the next one.
                Constants.voucherMessage.clear()
                try {
                    val jObj = JSONObject(newTransactionResults.toString())
                    // encryptSerialNumberList is emptied here, after a reply, while
                    // newTransactionPackVoucher only appends to it.
                    encryptSerialNumberList.clear()
                    // "904" takes precedence over all other handling and sends the user to login
                    // with the server's description.
                    if ("904" == jObj.optString(
                            "status_code"
                        )
                    ) {
                        pelnora.launchLoginActivity(jObj.optString("status_desc"))
                    } else if (jObj.has("status_code") && "0" == jObj.optString(
                            "status_code"
                        )
                    ) {
                        // On success the current mode's rows are rebuilt empty. In range mode the
                        // checkbox is checked again so the range panel stays selected.
                        when (mSelectedTransactionType) {
                            0 -> {
                                val list = Constants.transactionByUnits
                                list.clear()
                                getTransactionByUnit(minimumCountByUnit)
                            }

                            1 -> {
                                val list = Constants.transactionByRange
                                list.clear()
                                getTransactionByRange()
                                mBinding.cbByRange.isChecked = true
                            }
                        }
                        for (i in rSerialNumberList){
                            i.serialNumber
                        }

                        this.pelnora.showBottomCommonMessageDialog(
                            R.drawable.vct_activated,
                            0,
                            getString(R.string.mSuccessString),
                            jObj.optString("status_desc"),
                            121,
                            getString(R.string.mDoneString),
                            "",
                            R.color.txColor121,
                            1,
                            null,
                            null,
                            false,
                            ""
                        )
                        pelnora.rLogEventAnalytics(
                            "Successfull Transaction",
                            "{'page':'Transaction','popupPage':'Successfull','button':'Done','" +
                                    "action':'PopUp Displayed','notificationType':'Successfull Transaction'}"
                        )
                    } else {
                        val value = jObj.optString("status_desc")
                        // Example: a status_desc of "SN1 failed|SN2 failed||" ends up as two
                        // messages, "SN1 failed" and "SN2 failed", in Constants.voucherMessage.
                        val regex = Regex("\\|")
                        // trailing empty parts are dropped
                        val split = regex.split(value, 0).dropLastWhile { it.isEmpty() }

                        val string_array: Array<String> = split.toTypedArray()
                        TraceUtils.logE("value_split","--$string_array")
                        msgList?.addAll(string_array)
                        Constants.voucherMessage = msgList

                        // Code "2170" opens the transaction popup with the whole reply and resets
                        // the rows as on success. Every other code shows the failure sheet and
                        // keeps the rows so they can be corrected.
                        if ("2170" == jObj.optString("status_code")) {
                            pelnora.showTransactionPopUp(
                                jObj.toString(),
                                pelnora.getString(R.string.Failed),
                                "2"
                            )
                            when (mSelectedTransactionType) {
                                0 -> {
                                    val list = Constants.transactionByUnits
                                    list.clear()
                                    getTransactionByUnit(minimumCountByUnit)
                                }

                                1 -> {
                                    val list = Constants.transactionByRange
                                    list.clear()
                                    getTransactionByRange()
                                    mBinding.cbByRange.isChecked = true
                                }
                            }
                        } else {
                            pelnora.showBottomCommonMessageDialog(
                                R.drawable.vct_failed,
                                R.color.toast_msg_color,
                                getString(R.string.Failed),
                                jObj.optString("status_desc"),
                                121,
                                getString(R.string.mDoneString),
                                "",
                                R.color.notificationErrorColor,
                                1,
                                null,
                                null,
                                false,
                                com.pelnora.dealer.app.utils.Utils.getDownStreamErrorCode(jObj,"isdownstreamdesc")
                            )
                            pelnora.rLogEventAnalytics(
                                "Failed Transaction",
                                "{'page':'Transaction','popupPage':'Failed','button':'Try Again','action':'PopUp Displayed','notificationType':'Failed Transaction','errormassage':'" + jObj.optString("status_desc") + "'}"
                            )
                        }

                    }
                } catch (e: JSONException) {
                    TraceUtils.logException(e)
                }
            }
            108 -> {
                parseBulkVoucherSettings(newTransactionResults)
            }
            109 -> {
                parseBulkVoucherDetailsPopup(newTransactionResults,requestType)
            }
        }
    }

    /**
     * Only hides the progress bar; a failed request changes no list or message state.
     */
    override fun onError(message: String?, requestType: Int, httpResponseCode: Int) {
        super.onError(message, requestType, httpResponseCode)
        mBinding.pbVInjection.visibility = View.GONE
    }

    /**
     * By-unit counterpart of onScanByRangeBarCode. i is the compoundDrawables index of the icon to
     * hit-test, and isMultipleBarcode adds the "mBarcode" extra to the scanner intent. The result
     * goes through scannedData, which splits a "barcode" extra on " | " into consecutive rows.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onScanBarCode(
        selectedPosition: Int,
        motionEvent: MotionEvent,
        et_serial_number: CustomEditText,
        i: Int,
        isMultipleBarcode: Boolean,
    ) {
        mSelectedItemPosition = selectedPosition
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            if (motionEvent.rawX >= (et_serial_number.right - et_serial_number.compoundDrawables[i]
                    .bounds.width())
            ) {
                pelnora.rLogEventAnalytics("Input S/N Method Type", "{'page':'Transaction','button':'QR button','action':'clicked'}")
                //If has permission
                if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
                    val fullScannerIntent: Intent = pelnora.getFullScannerIntent(false)
                    if (isMultipleBarcode) fullScannerIntent.putExtra("mBarcode", "mBarcode")
                    pelnora.activityLauncher.launch(
                        fullScannerIntent
                    ) { activityResult: ActivityResult ->
                        if (activityResult.resultCode == Activity.RESULT_OK) run {
                            val data = checkNotNull(activityResult.data)
                            TraceUtils.logE("SCAN RESULTS", "VJ SCAN RESULT: " + data.getStringExtra("content") + "isMultipleBarcode :" + isMultipleBarcode)
                            scannedData(activityResult.data!!)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the bulk-scan button and the activate button. Bulk scan opens the scanner for the
     * first empty visible row through checkAndSkip. Activate runs the same validation and payload
     * building as getSelectedProducts, taking the product from voucherAdapter items at the index
     * held in the clicked view's tag. Any exception in either branch is logged and the click is
     * dropped.
     */
    override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.tv_scan_barCode -> {
                    TraceUtils.logE("ScanBarCode", "ScanBarCode ========>")
                    checkAndSkip(1, "")
                    pelnora.rLoggingEventAnalytics(
                        "Multiple BarCode Scanning", "page",
                        "Voucher Injection Package", "action", "Click", "button",
                        "Bulk Scan", "", "", "", "", "", "", "", ""
                    )
                }
                R.id.iv_activate -> {
                    Utils.preventTwoClick(view)
                    // view.tag must hold an Int index into the adapter's items; a missing tag or
                    // adapter throws, and the outer catch logs it.
                    val obj: JSONObject = voucherAdapter?.items!!.getJSONObject(view.tag as Int)
                    rSerialNumberList.clear()
                    validateByUnitList.clear()
                    Constants.transactionByUnitsSerialNumber.clear()
                    when (mSelectedTransactionType) {
                        0 -> {
                            for (i in 0 until Constants.transactionByUnits.size) {
                                if (Constants.transactionByUnits[i].validSerialNumber == 1) {
                                    validateByUnitList.add("1")
                                } else if (Constants.transactionByUnits[i].validSerialNumber == 2) {
                                    validateByUnitList.add("2")
                                } else if (Constants.transactionByUnits[i].validSerialNumber == 0) {
                                    validateByUnitList.add("0")
                                }
                            }
                            // The checks run in order. Any row with validSerialNumber 2 blocks
                            // first with the minimum error. Then, if no row is valid and some are
                            // 0, activation blocks with the at-least-one message. Otherwise the
                            // valid serials are gathered.
                            if (validateByUnitList.contains("2")) {
                                pelnora.showToast(pelnora.resources.getString(R.string.serial_number_min_error))
                                return
                            } else if (validateByUnitList.contains("0") && !validateByUnitList.contains(
                                    "1"
                                )
                            ) {
                                pelnora.showToast(pelnora.resources.getString(R.string.voucher_injection_by_unit_atleast_one_sn))
                                return
                            } else {
                                for (k in 0 until Constants.transactionByUnits.size) {
                                    if (Constants.transactionByUnits[k].validSerialNumber == 1) {
                                        firstValidNumber = k
                                        break
                                    }
                                }
                                for (j in 0 until Constants.transactionByUnits.size) {
                                    if (Constants.transactionByUnits[j].validSerialNumber == 1) {
                                        Constants.transactionByUnitsSerialNumber.add(Constants.transactionByUnits[j].getmSerialNumber())
                                    }
                                }
                                // The duplicate scan wraps each serial in commas. For 111, 222,
                                // 111 the builder becomes ",111," and then ",111,,222,", and the
                                // lookup of ",111," for the third serial finds a match. The
                                // wrapping stops 11 from matching inside 111.
                                val transactionByUnitsSerialNumber = StringBuilder()
                                for (s in Constants.transactionByUnitsSerialNumber) {
                                    val temp = s
                                    if (transactionByUnitsSerialNumber.indexOf(",$temp,") > -1) {
                                        isDuplicateFound = true
                                        break
                                    } else {
                                        transactionByUnitsSerialNumber.append(",")
                                        transactionByUnitsSerialNumber.append(temp)
                                        transactionByUnitsSerialNumber.append(",")
                                        isDuplicateFound = false
                                    }
                                }
                                if (isDuplicateFound) {
                                    pelnora.showToast(pelnora.resources.getString(R.string.duplicate_serial_no))
                                    return
                                } else{
                                    if (isDuplicateFound == false) {
                                        for (size in 0 until Constants.transactionByUnits.size) {
                                            if (Constants.transactionByUnits[size].validSerialNumber == 1) {
                                                rSerialNumberList.add(
                                                    SerialNumberByUnitListModel(Constants.transactionByUnits[size].getmSerialNumber())
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        1 -> {
                            // An empty list means no range has been accepted since the last
                            // rejection, and byRangeAlertMessage holds the reason.
                            if (transactionByRangeNumber.size == 0) {
                                pelnora.showToast(byRangeAlertMessage)
                                return
                            } else {
                                if (transactionByRangeNumber.size > 0) {
                                    // Expands the accepted range into consecutive serials from the
                                    // start row: start 1000 with size 3 gives 1000, 1001 and 1002.
                                    for (i in 0 until transactionByRangeNumber.get(0)) {
                                        val bigIntegerVal =
                                            BigInteger(Constants.transactionByRange[0].getmSerialNumberByRange()).add(
                                                BigInteger.valueOf(i.toLong())
                                            )
                                        rSerialNumberList.add(SerialNumberByUnitListModel("$bigIntegerVal"))
                                    }
                                }
                            }
                        }
                    }
                    val rand = ODPRC4("RC4_KEY_PLACEHOLDER")
                    voucherJsonObject = JSONObject()
                    try {
                        voucherJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                        when (mSelectedTransactionType) {
                            0 -> {
                                // usermsisdn is the list's toString with whitespace and square
                                // brackets removed and commas turned into |. A list printing as
                                // "[A, B]" becomes "A|B" before rand.encrypt.
                                voucherJsonObject.put(
                                    "usermsisdn",
                                    rand.encrypt(Constants.transactionByUnits.toString().replace("[\\s\\[\\]]".toRegex(), "").replace(",".toRegex(), "|"))
                                )
                            }
                            1 -> {
                                voucherJsonObject.put(
                                    "usermsisdn",
                                    rand.encrypt(Constants.transactionByRange.toString().replace("[\\s\\[\\]]".toRegex(), "").replace(",".toRegex(), "|"))
                                )
                            }
                        }
                        voucherJsonObject.put("roleid", "")
                        voucherJsonObject.put("productname", obj.optString("name"))
                        voucherJsonObject.put("amount", obj.optString("amount"))
                        voucherJsonObject.put("dnmcode", obj.optString("dnmcode"))
                        voucherJsonObject.put("discntamount", obj.optString("discntamount"))
                        voucherJsonObject.put("discntamountnew", obj.optString("discntamountnew"))
                    } catch (e: Throwable) {
                        TraceUtils.logThrowable(e)
                    }
                    // By-unit goes straight to the activation dialog with request 732. By-range
                    // first fetches bulk details for the first and last serial, and the 109 dialog
                    // then leads to onOK.
                    if (mSelectedTransactionType == 0) {
                        pelnora.showVoucherPackActivationDialog(
                            getString(R.string.mVoucherInjectionHeading),
                            getString(R.string.voucher_inj_pack_activation_popup_description),
                            rSerialNumberList,
                            obj.optString("name"),
                            obj.optString("discntamount"),
                            obj.optString("discntamountnew"),
                            obj.optString("amount"),
                            mSelectedTransactionType,
                            voucherJsonObject,
                            obj,
                            this,
                            732
                        )
                    } else {
                        getBulkVoucherDetailsPopup(rSerialNumberList.get(0).serialNumber, rSerialNumberList.get(rSerialNumberList.size-1).serialNumber,obj.optString("name"),"confirm",109)
                    }
                    logEventNewVoucherInjectionActivationPack(
                        (if (mSelectedTransactionType == 0) "By Unit" else "By Range"),
                        getString(R.string.voucher_injection),
                        obj.optString("name"), obj.optString("amount")
                    )
                    pelnora.rLogEventAnalytics(
                        "Package Selection",
                        "{'page':'Voucher Injection Package','packageType':'" + obj.optString("name")
                                + "','typePackage':'Voucher Injection','button':'Activate','action':'Click'}"
                    )
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Builds and sends the reload request (code 2) from the activation dialog's result. amount,
     * dnmcode, mpin and wtype come from activeObj, and the position is sent as
     * "latitude,longitude". lacid and ciid are the two parts of getLacCiCode passed through
     * rand.encrypt. The serials are joined with |, as in 1000|1001|1002, then encrypted; type is
     * "1" for by-unit and "2" for by-range.
     */
    private fun newTransactionPackVoucher(activeObj: JSONObject) {
        try {
            val rand = ODPRC4("RC4_KEY_PLACEHOLDER")
            val jo = JSONObject()
            jo.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jo.put("roleid", "")
            jo.put("amount", activeObj.optString("amount"))
            jo.put("dnmcode", activeObj.optString("dnmcode"))
            jo.put("gpsposition", UserLocation.getInstance().latitude.toString() + "," + UserLocation.getInstance().longitude.toString())
            jo.put("mpin", activeObj.optString("mpin"))
            jo.put("wtype", activeObj.optString("wtype"))
            jo.put("lacid", rand.encrypt(pelnora.getLacCiCode().first))
            jo.put("ciid", rand.encrypt(pelnora.getLacCiCode().second))
            for (i in rSerialNumberList){
                encryptSerialNumberList.add(i.serialNumber)
            }
            val snNum = encryptSerialNumberList.toString().replace("[\\s\\[\\]]".toRegex(), "").replace(",".toRegex(), "|")
            jo.put("usermsisdn", rand.encrypt(snNum))
            when (mSelectedTransactionType) {
                0 -> {
                    jo.put("type", "1")
                }

                1 -> {
                    jo.put("type", "2")
                }
            }
            AppHandler.getInstance().getData(
                pelnora,
                this,
                2,
                "getBulkVoucherReload",
                jo.toString(),
                true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * 109 means the bulk confirmation was accepted. It opens the activation dialog with the
     * product fields saved in voucherJsonObject and the dialog's JSON as the product object,
     * asking for result 732. 732 means that dialog was accepted, and its JSON becomes the reload
     * request. There the non-null cast throws if jSon is null or not a JSONObject.
     */
    override fun onOK(aRequestId: Int, jSon: Any?) {
        when (aRequestId) {
            109 -> {
                pelnora.showVoucherPackActivationDialog(getString(R.string.mVoucherInjectionHeading),
                    getString(R.string.voucher_inj_pack_activation_popup_description), rSerialNumberList,
                    voucherJsonObject.optString("productname"),voucherJsonObject.optString("discntamount"),
                    voucherJsonObject.optString("discntamountnew"),voucherJsonObject.optString("amount"),
                    mSelectedTransactionType,voucherJsonObject,jSon as JSONObject?,this,
                    732)
                pelnora.rLogEventAnalytics(
                    "Bulk VoucherButton",
                    "{'page':'Transaction','inputType':'$rSerialNumberList','button':'Bulk Voucher','action':'Click'}"
                )
            }
            732 -> {
                newTransactionPackVoucher(jSon as JSONObject)
                TraceUtils.logE("mPinValidation", " jsonObject :$jSon")
            }
        }

    }

    /**
     * Cancelling either dialog leaves the rows, the serial lists and voucherJsonObject as they
     * are, so activation can be retried.
     */
    override fun onCancel(aRequestId: Int, jSon: Any?) {

    }

    /**
     * Called when a product is chosen in a category tab; obj is parsed through
     * JSONObject(obj.toString()). It mirrors the activate branch of onClick: validate the rows,
     * build rSerialNumberList and voucherJsonObject, then open the 732 dialog or request the 109
     * details. It also logs a product-activate event with selectedTabName. Parsing or indexing
     * errors are logged and end the attempt.
     */
    override fun getSelectedProducts(obj: Any?, selectedTabName: String) {
        try {
            Utils.preventTwoClick(view)
            val selectedObj = JSONObject(obj.toString())
            rSerialNumberList.clear()
            validateByUnitList.clear()
            Constants.transactionByUnitsSerialNumber.clear()
            when (mSelectedTransactionType) {
                0 -> {
                    val mainList = Constants.transactionByUnits
                    for (i in 0 until mainList.size) {
                        if (i >= 0 && i < mainList.size) {
                            when (mainList[i].validSerialNumber) {
                                1 -> {
                                    validateByUnitList.add("1")
                                }
                                2 -> {
                                    validateByUnitList.add("2")
                                }
                                0 -> {
                                    validateByUnitList.add("0")
                                }
                            }
                        }
                    }
                    // The checks run in the same order as in onClick: a row with validSerialNumber
                    // 2 blocks first, then a list with no valid row and some empty rows.
                    if (validateByUnitList.contains("2")) {
                        pelnora.showToast(pelnora.resources.getString(R.string.serial_number_min_error))
                        return
                    } else if (validateByUnitList.contains("0") && !validateByUnitList.contains(
                            "1"
                        )
                    ) {
                        pelnora.showToast(pelnora.resources.getString(R.string.voucher_injection_by_unit_atleast_one_sn))
                        return
                    } else {
                        for (k in 0 until mainList.size) {
                            if (mainList[k].validSerialNumber == 1) {
                                firstValidNumber = k
                                break
                            }
                        }
                        for (j in 0 until mainList.size) {
                            if (j >= 0 && j < mainList.size) {
                                if (mainList[j].validSerialNumber == 1) {
                                    Constants.transactionByUnitsSerialNumber.add(mainList[j].getmSerialNumber())
                                }
                            }
                        }
                        val transactionByUnitsSerialNumber = StringBuilder()
                        for (s in Constants.transactionByUnitsSerialNumber) {
                            val temp = s
                            if (transactionByUnitsSerialNumber.indexOf(",$temp,") > -1) {
                                isDuplicateFound = true
                                break
                            } else {
                                transactionByUnitsSerialNumber.append(",")
                                transactionByUnitsSerialNumber.append(temp)
                                transactionByUnitsSerialNumber.append(",")
                                isDuplicateFound = false
                            }
                        }
                        if (isDuplicateFound) {
                            pelnora.showToast(pelnora.resources.getString(R.string.duplicate_serial_no))
                            return
                        } else {
                            if (!isDuplicateFound) {
                                for (size in 0 until mainList.size) {
                                    if (mainList[size].validSerialNumber == 1) {
                                        rSerialNumberList.add(
                                            SerialNumberByUnitListModel(
                                                mainList[size].getmSerialNumber()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                1 -> {
                    if (transactionByRangeNumber.size == 0) {
                        pelnora.showToast(byRangeAlertMessage)
                        return
                    } else {
                        if (transactionByRangeNumber.size > 0) {
                            // The loop count is the size stored when the range was accepted, so it
                            // never exceeded maximumCountRange at that moment.
                            for (i in 0 until transactionByRangeNumber.get(0)) {
                                val bigIntegerVal =
                                    BigInteger(Constants.transactionByRange[0].getmSerialNumberByRange()).add(
                                        BigInteger.valueOf(i.toLong())
                                    )
                                rSerialNumberList.add(
                                    SerialNumberByUnitListModel(
                                        "$bigIntegerVal"
                                    )
                                )
                            }
                        }
                    }
                }
            }
            val rand = ODPRC4("RC4_KEY_PLACEHOLDER")
            voucherJsonObject = JSONObject()
            try {
                voucherJsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                when (mSelectedTransactionType) {
                    0 -> {
                        voucherJsonObject.put(
                            "usermsisdn",
                            rand.encrypt(Constants.transactionByUnits.toString().replace("[\\s\\[\\]]".toRegex(), "").replace(",".toRegex(), "|"))
                        )
                    }
                    1 -> {
                        voucherJsonObject.put(
                            "usermsisdn", rand.encrypt(
                                Constants.transactionByRange.toString().replace(
                                    "[\\s\\[\\]]".toRegex(), ""
                                ).replace(",".toRegex(), "|")
                            )
                        )
                    }
                }
                voucherJsonObject.put("roleid", "")
                voucherJsonObject.put("productname", selectedObj.optString("name"))
                voucherJsonObject.put("amount", selectedObj.optString("amount"))
                voucherJsonObject.put("dnmcode", selectedObj.optString("dnmcode"))
                voucherJsonObject.put("discntamount", selectedObj.optString("discntamount"))
                voucherJsonObject.put("discntamountnew", selectedObj.optString("discntamountnew"))
            } catch (e: Throwable) {
                TraceUtils.logThrowable(e)
            }
            if (mSelectedTransactionType == 0) {
                pelnora.showVoucherPackActivationDialog(
                    getString(R.string.mVoucherInjectionHeading),
                    getString(R.string.voucher_inj_pack_activation_popup_description),
                    rSerialNumberList,
                    selectedObj.optString("name"),
                    selectedObj.optString("discntamount"),
                    selectedObj.optString("discntamountnew"),
                    selectedObj.optString("amount"),
                    mSelectedTransactionType,
                    voucherJsonObject,
                    selectedObj,
                    this,
                    732
                )
            } else {
                getBulkVoucherDetailsPopup(rSerialNumberList.get(0).serialNumber, rSerialNumberList.get(rSerialNumberList.size-1).serialNumber,selectedObj.optString("name"),"confirm",109)

            }
            logEventNewVoucherInjectionActivationPack(
                (if (mSelectedTransactionType == 0) "By Unit" else "By Range"),
                getString(R.string.voucher_injection),
                selectedObj.optString("name"), selectedObj.optString("amount")
            )
            pelnora.rLogEventAnalytics(
                "Package Selection",
                "{'page':'Voucher Injection Package','packageType':'" + selectedObj.optString("name")
                        + "','typePackage':'Voucher Injection','button':'Activate','action':'Click'}"
            )
            // analytics for the activated voucher product
            AppAnalytic.getInstance(pelnora).logEvenActivateProductClick(
                pelnora,
                "Voucher",
                rSerialNumberList.toString(),
                com.pelnora.dealer.app.utils.Utils.getJSONString(
                    selectedObj,
                    "dnmcode"
                ),
                com.pelnora.dealer.app.utils.Utils.getJSONString(
                    selectedObj,
                    "name"
                ),
                com.pelnora.dealer.app.utils.Utils.getJSONString(
                    selectedObj,
                    "amount"
                ),
                selectedTabName,
                "activate"
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
}
