/*
 * Lists predefined eSIM MSISDN entries from JSON objects and lets the user pick one. rowIndex
 * holds the selected position, with -1 meaning none. A tap stores the position and rebinds every
 * row, so that row gets the red outline and the others gray, then passes the row's JSON object to
 * the OnCallBack listener. updateItems replaces the list with a copy and drops the selection.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemEsimPredefinedMsisdnBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class ESimPreDefinedMsisdnAdapter : RecyclerView.Adapter<ESimPreDefinedMsisdnAdapter.MainViewHolder>() {

    private var mainItems = ArrayList<JSONObject>()
    private var mOnCallBack: OnCallBack? = null
    private var rowIndex = -1

    interface OnCallBack {
        fun onItemCallBackClicked(obj: JSONObject)
    }

    fun clear() {
        mainItems.clear()
    }

    override fun getItemCount(): Int {
        return mainItems.size
    }

    fun setOnCallBackListener(onCallBack: OnCallBack) {
        this.mOnCallBack = onCallBack
    }

    /**
     * The selection is reset because positions in the old list mean nothing in the new one.
     * clear() empties the adapter's own previous copy, never a list a caller passed in.
     */
    fun updateItems(newItems: ArrayList<JSONObject>) {
        rowIndex = -1
        mainItems.clear()
        mainItems = ArrayList(newItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: MainViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val item = mainItems[position]

        // A missing msisdn shows as empty text. A missing or empty expirydate hides the date view,
        // and GONE also removes the space it would take.
        holder.binding.tvESimSPZeroMsisdn.text =
            Utils.getStringFromJSON(item, "msisdn", "")
        val expiryDateText = Utils.getStringFromJSON(item, "expirydate", "")
        if (expiryDateText.isNotEmpty()) {
            holder.binding.tvESimSPZeroExpiredDate.visibility = View.VISIBLE
            holder.binding.tvESimSPZeroExpiredDate.text = expiryDateText
        } else {
            holder.binding.tvESimSPZeroExpiredDate.visibility = View.GONE
        }

        // Like the defaulted reads above, an absent key yields an empty string.
        val msisdn = Utils.getStringFromJSON(item, "msisdn", "")
        val expiryDate = Utils.getStringFromJSON(item, "expirydate", "")

        TraceUtils.logE(
            "onBindViewHolder list ",
            "onBindViewHolder : $item msisdn : $msisdn expirydate : $expiryDate"
        )

        // setOnCallBackListener must have been called before any tap, since the callback is read
        // with !!. The full rebind runs before the callback, so the highlight has already moved
        // when the listener is told.
        holder.binding.mainConstraintLt.setOnClickListener {
            rowIndex = position
            notifyDataSetChanged()
            mOnCallBack!!.onItemCallBackClicked(item)
        }

        // Both branches set the background on every bind because holders are recycled, and a
        // reused red holder would otherwise stay red. For example, after a tap on position 2,
        // rowIndex is 2 and only that row is red.
        if (rowIndex == position) {
            holder.binding.mainConstraintLt.setBackgroundResource(R.drawable.bg_stroke_rounded_red)
        } else {
            holder.binding.mainConstraintLt.setBackgroundResource(R.drawable.bg_stroke_rounded_gray)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val binding = ItemEsimPredefinedMsisdnBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return MainViewHolder(binding)
    }

    class MainViewHolder(val binding: ItemEsimPredefinedMsisdnBinding) :
        RecyclerView.ViewHolder(binding.root)

}
