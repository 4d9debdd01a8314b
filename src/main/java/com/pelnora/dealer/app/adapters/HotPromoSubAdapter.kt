/*
 * Binds a list of JSON offer objects to rows that show a name, a price, an optional commission
 * line, an optional benefit text and a divider whose colour depends on isGroup. onCreateViewHolder
 * inflates one ItemSubDatapacksBinding per row, and onBindViewHolder fills it from
 * mainItems[position]. A tap on the price view passes that row's JSONObject to the
 * HotPromoCallBack registered through setHotPromoListener. If no callback is registered, the tap
 * only records the position.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemSubDatapacksBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import org.json.JSONObject

class HotPromoSubAdapter(private val activity: Pelnora, private val mainItems: ArrayList<JSONObject>
        , private val isGroup: Boolean) : RecyclerView.Adapter<HotPromoSubAdapter.MainViewHolder>() {

    /**
     * For callback to the parent.
     */
    private var mHotPromoCallBack: HotPromoCallBack? = null
    private var rowIndex = -1

    override fun getItemCount(): Int {
        return mainItems.size
    }

    /**
     * Register the interface for callback events from UI.
     * @param onCallBack - Instance for interface reference.
     */
    fun setHotPromoListener(onCallBack: HotPromoCallBack) {
        mHotPromoCallBack = onCallBack
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {

        val contactData: JSONObject = mainItems[position]

        holder.binding.tvTitle.text = Utils.getStringFromJSON(contactData,"name","")
        // The price text prefers "amountcry", falls back to "amount" and then to an empty string,
        // so a row with neither key shows a blank price.
        var sAmountWithTax = Utils.getStringFromJSON(contactData,"amountcry", Utils.getStringFromJSON(contactData,"amount",""))
        var sCommission = Utils.getStringFromJSON(contactData,"commision","")

        if(sCommission.length>0){
            holder.binding.tvDesc11.visibility = View.VISIBLE
            holder.binding.tvDesc11.text = String.format("%s %s",activity.resources.getString(R.string.label_cash_commission),
                Utils.getDecimalFormatReplaceWithDot(sCommission))
        }else{
            // INVISIBLE rather than GONE keeps the commission line's space in the layout.
            holder.binding.tvDesc11.visibility = View.INVISIBLE
        }

        val discntamount = contactData.optString("discntamount")
        if (discntamount.isNotEmpty()) {
            holder.binding.tvAmount.text = Utils.getJSONString(contactData, "discntamountcry")
        } else {
            holder.binding.tvAmount.text = sAmountWithTax
        }


        // optInt returns 0 when "strikeout" is missing or not numeric, so such rows show only
        // sAmountWithTax. Any other value shows sAmountWithTax struck through beside
        // "discntamountcry". Both branches set tvAmount, so this block decides the final price
        // text.
        if(contactData.optInt("strikeout") == 0)
        {
            holder.binding.tvAmount.text = sAmountWithTax
            holder.binding.tvStrickAmount.visibility = View.INVISIBLE
         }
        else
        {
            holder.binding.tvStrickAmount.visibility = View.VISIBLE
            holder.binding.tvStrickAmount.text = sAmountWithTax
            holder.binding.tvAmount.text = Utils.getJSONString(contactData, "discntamountcry")
            // The strike flag is OR-ed into the existing paint flags, so any other flags already
            // on the view are kept.
            holder.binding.tvStrickAmount.paintFlags = holder.binding.tvStrickAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        }

        val sDetailBenefit = Utils.getStringFromJSON(contactData,"detail_benefit","")

        if (sDetailBenefit.isEmpty()) {
            holder.binding.tvDesc.visibility = View.GONE
        } else {
            holder.binding.tvDesc.visibility = View.VISIBLE
            holder.binding.tvDesc.text = sDetailBenefit
        }

        // The price view carries the row's JSONObject as its tag.
        holder.binding.tvPrice.tag = contactData

        if (isGroup) {
            holder.binding.viewWhite.visibility = View.VISIBLE
            holder.binding.viewGray.visibility = View.GONE
        } else {
            holder.binding.viewGray.visibility = View.VISIBLE
            holder.binding.viewWhite.visibility = View.GONE
        }

        TraceUtils.logE("","position : $position mainItem.length() : "+contactData.length())
        // The last row hides both dividers whatever isGroup is. For example, with three items only
        // position 2 has no divider.
        if (position == mainItems.size - 1) {
            holder.binding.viewGray.visibility = View.GONE
            holder.binding.viewWhite.visibility = View.GONE
        }

        // position and contactData are captured at bind time, so the callback receives the object
        // this row was bound with.
        holder.binding.tvPrice.setOnClickListener {
            rowIndex = position
            if (mHotPromoCallBack != null)
                mHotPromoCallBack!!.onHotPromoCallBack(contactData)
        }
    }

    interface HotPromoCallBack {
        fun onHotPromoCallBack(obj : JSONObject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ItemSubDatapacksBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainViewHolder(binding)
    }

    class MainViewHolder(val binding: ItemSubDatapacksBinding) : RecyclerView.ViewHolder(binding.root)
}
