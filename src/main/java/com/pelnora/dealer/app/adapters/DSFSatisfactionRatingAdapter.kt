/*
 * Renders a list of JSON rating options in one of two modes chosen by isDSERating. Mode 1 shows
 * each option's image and HTML text inside a bordered row, and mode 0 shows star icons only. A tap
 * stores the tapped position in rowIndex, rebinds every row through notifyDataSetChanged and hands
 * the tapped item to the registered callback. rowIndex is the only state shared between clicks and
 * binding, and it starts at -1 so that no row is selected. For any other isDSERating value,
 * binding only makes the row visible and attaches the click handler.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemDsfRatisfactionRatingBinding
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import java.util.ArrayList

import org.json.JSONObject

/**
 * Shows the satisfaction rating options for the DSF
 */
class DSFSatisfactionRatingAdapter(private val rActivity: Pelnora
                                   , private val mainItems: ArrayList<JSONObject>, private val isDSERating: Int) : RecyclerView.Adapter<DSFSatisfactionRatingAdapter.MainViewHolder>() {
    private var mOnCallBack: DSFSatisfactionRatingCallBack? = null
    /**
     * Position of the tapped row; -1 means nothing has been tapped yet.
     */
    private var rowIndex: Int = -1
    /**
     * Receives the tapped option's JSONObject exactly as it sits in mainItems.
     */
    interface DSFSatisfactionRatingCallBack {
        fun onRatingCallBack(obj: JSONObject)
    }

    /**
     * Sets the text colour, swaps in the rounded background, recolours its stroke through the
     * activity and then reapplies padding. The padding comes last because assigning a background
     * drawable can replace the view's padding.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setImageTextBorderColor(tvRatingText: TextView, textColorRes: Int, ivRatingIcon: ImageView, imageColorRes: Int, mainLinearLayout: LinearLayout, borderColor: Int) {
        tvRatingText.setTextColor(ContextCompat.getColor(rActivity, textColorRes))
        mainLinearLayout.setBackgroundResource(R.drawable.suggestion_rounded_dselected)
        rActivity.changeStrokeColor(rActivity, mainLinearLayout, borderColor)
        val padding = rActivity.resources.getDimensionPixelSize(R.dimen._5sdp)
        mainLinearLayout.setPadding(padding, padding, padding, padding)
    }

    override fun getItemCount(): Int {
        return mainItems.size
    }

    /**
     * Parses the text in legacy HTML mode. If parsing throws, the exception is logged and the view
     * keeps its previous text.
     */
    fun setHTMLText(aTextView: TextView, aText: String) {
        try {
            aTextView.text = HtmlCompat.fromHtml(aText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Must be called before any row is tapped, because the click handler dereferences the callback
     * with !!.
     */
    fun setOnCallBackListener(onCallBack: DSFSatisfactionRatingCallBack) {
        mOnCallBack = onCallBack
    }

    override fun onBindViewHolder(holder: MainViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = mainItems[position]
        holder.binding.mainLinearLayout.visibility = View.VISIBLE
        // Image-and-text mode: content is loaded on every bind, and only the colours depend on the
        // selection.
        if(isDSERating == 1){
            ImageUtils.loadImage(rActivity, Utils.getJSONString(item, "image"), holder.binding.ivRatingIcon, R.mipmap.ic_launcher)
            holder.binding.ivRatingIcon.visibility = View.VISIBLE
            holder.binding.ivRatingIcon1.visibility = View.GONE
            holder.binding.tvRatingText.visibility = View.VISIBLE
            setHTMLText(holder.binding.tvRatingText, Utils.getJSONString(item, "text"))
            // The selected row takes a colour keyed by its position from 0 to 4; a selected
            // position above 4 matches no branch, so no colours are set for it. Every other row
            // takes the unselected colours. For example, with rowIndex 2, position 2 gets the
            // third colour and positions 0, 1, 3 and 4 fall to the else branch.
            when (rowIndex) {
                position -> {
                    when (rowIndex) {
                        0 -> {
                            setImageTextBorderColor(holder.binding.tvRatingText, R.color.color_7f060368, holder.binding.ivRatingIcon, R.color.color_7f060368, holder.binding.mainLinearLayout, R.color.color_7f060368)
                        }

                        1 -> {
                            setImageTextBorderColor(holder.binding.tvRatingText, R.color.color_7f06037d, holder.binding.ivRatingIcon, R.color.color_7f06037d, holder.binding.mainLinearLayout, R.color.color_7f06037d)
                        }

                        2 -> {
                            setImageTextBorderColor(holder.binding.tvRatingText, R.color.color_7f0603aa, holder.binding.ivRatingIcon, R.color.color_7f0603aa, holder.binding.mainLinearLayout, R.color.color_7f0603aa)
                        }

                        3 -> {
                            setImageTextBorderColor(holder.binding.tvRatingText, R.color.color_7f060374, holder.binding.ivRatingIcon, R.color.color_7f060374, holder.binding.mainLinearLayout, R.color.color_7f060374)
                        }

                        4 -> {
                            setImageTextBorderColor(holder.binding.tvRatingText, R.color.color_7f0600b9, holder.binding.ivRatingIcon, R.color.color_7f0600b9, holder.binding.mainLinearLayout, R.color.color_7f0600b9)
                        }
                    }
                }

                else -> {
                    setImageTextBorderColor(holder.binding.tvRatingText, R.color.color_7f060009, holder.binding.ivRatingIcon, R.color.color_7f0600c8, holder.binding.mainLinearLayout, R.color.color_7f0600af)
                }
            }
        }else if(isDSERating ==0){
            holder.binding.mainLinearLayout.setBackgroundResource(0)
            holder.binding.ivRatingIcon.visibility = View.GONE
            holder.binding.ivRatingIcon1.visibility = View.VISIBLE
            holder.binding.tvRatingText.visibility = View.GONE
            if(rowIndex < position){
                ImageUtils.loadImage(rActivity, "", holder.binding.ivRatingIcon1, R.drawable.star_outline)
            }else{
                ImageUtils.loadImage(rActivity, Utils.getJSONString(item, "image"), holder.binding.ivRatingIcon1, R.drawable.star_outline)
            }
        }
        // The position captured at bind time is used. A full rebind is needed because the old
        // selection, the new one and, in star mode, every row before it all change appearance.
        holder.binding.mainLinearLayout.setOnClickListener {
            rowIndex = position
            notifyDataSetChanged()
            mOnCallBack!!.onRatingCallBack(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = ItemDsfRatisfactionRatingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MainViewHolder(binding)
    }
    class MainViewHolder(val binding: ItemDsfRatisfactionRatingBinding) : RecyclerView.ViewHolder(binding.root)
}
