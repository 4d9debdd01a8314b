/*
 * Lists hot promotion offers in a RecyclerView, one card per JSON object, showing name, price, an
 * optional commission and a discounted price with the original struck through. Each bind restyles
 * the card with a background and a stroke color chosen by isGroup through
 * Pelnora.changeStrokeColor. It also applies fixed padding, so the hosting activity must be a
 * Pelnora. A tap records the row, refreshes the list and hands the item to the listener set with
 * setOnCallBackListener.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemHotPromoActiviateBinding
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class HotPromoActivateAdapter(
    private val activity: FragmentActivity?, mainItems: ArrayList<JSONObject>, isGroup: Boolean
) : RecyclerView.Adapter<HotPromoActivateAdapter.MainViewHolder>() {
    private val mainItems: ArrayList<JSONObject>
    private var rowIndex = -1
    private val isGroup: Boolean
    private var mOnCallBack: OnCallBack? = null
    override fun getItemCount(): Int {
        return mainItems.size
    }

    fun setOnCallBackListener(onCallBack: OnCallBack) {
        mOnCallBack = onCallBack
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val item = mainItems[position]
        holder.binding.mainLinearLayout.visibility = View.VISIBLE
        holder.binding.tvHotPromoOffers.text = Utils.getStringFromJSON(item, "name", "")
        // Prefers the formatted "amountcry" and falls back to the raw "amount".
        val amount = Utils.getStringFromJSON(
            item, "amountcry", Utils.getStringFromJSON(item, "amount", "")
        )
        holder.binding.tvHotPromoPrice.text = amount
        val commission = Utils.getStringFromJSON(item, "commision", "")
        // Commission is shown as the localized commission label followed by the value from
        // Utils.getDecimalFormatReplaceWithDot, and is hidden when the field is empty.
        if (commission.length > 0) {
            holder.binding.tvHotPromoCommission.setVisibility(View.VISIBLE)
            holder.binding.tvHotPromoCommission.text = String.format(
                "%s %s", activity?.getResources()?.getString(R.string.commission),
                Utils.getDecimalFormatReplaceWithDot(commission)
            )
        } else {
            holder.binding.tvHotPromoCommission.setVisibility(View.GONE)
        }
        val discntAmount = item.optString("discntamount")
        if (discntAmount.length > 0) {
            holder.binding.tvHotPromoDiscntAmount.setVisibility(View.VISIBLE)
            holder.binding.tvHotPromoDiscntAmount.setText(
                Utils.getStringFromJSON(
                    item, "discntamountcry",
                    Utils.getStringFromJSON(item, "discntamount", "")
                )
            )
        }
        // optInt gives 0 when "strikeout" is missing, so such items show only their price, in the
        // discount view. Otherwise, with e.g. amount "100" and discntamount "80", the price view
        // shows "100" struck through and the discount view shows "80".
        if (item.optInt("strikeout") == 0) {
            holder.binding.tvHotPromoPrice.setVisibility(View.GONE)
            holder.binding.tvHotPromoDiscntAmount.setVisibility(View.VISIBLE)
            holder.binding.tvHotPromoDiscntAmount.setText(amount)
        } else {
            holder.binding.tvHotPromoPrice.setVisibility(View.VISIBLE)
            holder.binding.tvHotPromoDiscntAmount.setText(
                Utils.getStringFromJSON(
                    item, "discntamountcry",
                    Utils.getStringFromJSON(item, "discntamount", "")
                )
            )
            holder.binding.tvHotPromoPrice.setText(amount)
            holder.binding.tvHotPromoPrice.setPaintFlags(holder.binding.tvHotPromoPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        }
        // position is captured at bind time. The whole list is redrawn before the listener, which
        // must already be registered, receives the item.
        holder.binding.mainLinearLayout.setOnClickListener(View.OnClickListener { view: View? ->
            rowIndex = position
            notifyDataSetChanged()
            mOnCallBack!!.onItemCallBackClicked(item)
        })
        holder.binding.mainLinearLayout.setBackgroundResource(R.drawable.packages_solid_shade)
        (activity as Pelnora?)!!.changeStrokeColor(
            activity,
            holder.binding.mainLinearLayout, if (isGroup) R.color.secondary_border else R.color.primary_border
        )

        // The padding is reapplied on every bind, after the background drawable is set.
        val padding = (activity as Pelnora).getResources().getDimensionPixelSize(R.dimen._15sdp)
        holder.binding.mainLinearLayout.setPadding(padding, padding, padding, padding)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val binding: ItemHotPromoActiviateBinding = ItemHotPromoActiviateBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MainViewHolder(binding)
    }

    class MainViewHolder(val binding: ItemHotPromoActiviateBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    interface OnCallBack {
        fun onItemCallBackClicked(obj: JSONObject)
    }

    init {
        this.mainItems = mainItems
        this.isGroup = isGroup
    }
}
