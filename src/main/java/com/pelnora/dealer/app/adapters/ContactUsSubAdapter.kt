/*
 * Binds one group's contact entries. Each row shows an optional "title", the "display" text and an
 * icon loaded from "icon_url". When "redirect_url" is non-empty, tapping the icon dials through
 * launchDialPad if "iscontact" is "1"; otherwise it opens the URL through launchWebView. Every
 * value is read with optString, so a missing key behaves as an empty string.
 */
package com.pelnora.dealer.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils

import org.json.JSONObject

class ContactUsSubAdapter(private val rActivity: Pelnora, private val subItems: ArrayList<JSONObject>)
    : RecyclerView.Adapter<ContactUsSubAdapter.SubViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.contactlist, parent, false)
        return SubViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SubViewHolder, position: Int) {
        val subItem = subItems[position]

        holder.constraintLayout2.visibility = View.VISIBLE

        // An empty title hides the title view and adds 25 pixels of top padding to the number in
        // its place.
        if("".equals(subItem.optString("title"),true)){
            holder.tvSubTitle1.visibility = View.GONE
            holder.tvContactNo.setPadding(0,25,0,0)
        }
        else{
            holder.tvSubTitle1.text = subItem.optString("title")
        }
        holder.tvContactNo.text = subItem.optString("display")
        if("".equals(subItem.optString("icon_url"),true))
        {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            holder.ivCallBtn.visibility = View.INVISIBLE
        }
        else
        {
            ImageUtils.loadImage(rActivity, subItem.optString("icon_url"), holder.ivCallBtn, R.drawable.default_img)
        }
        // The click listener is attached only when redirect_url is non-empty.
        if("".equals(subItem.optString("redirect_url"),true)==false){

            // The URL is read again on each tap from the same JSONObject captured by this lambda.
            holder.ivCallBtn.setOnClickListener{
                if("1".equals(subItem.optString("iscontact"),true)){
                    TraceUtils.logE("redirect_url","redirect_url"+subItem.optString("redirect_url"))
                    // A JSON null value comes back from optString as the text "null", so that
                    // entry shows the no-number toast instead of dialing.
                    if("null".equals(subItem.optString("redirect_url"),true)==false)
                        rActivity.launchDialPad(subItem.optString("redirect_url"))
                    else
                        rActivity.showToast(rActivity.resources.getString(R.string.no_number_available))
                }
                else
                    rActivity.launchWebView("", subItem.optString("redirect_url"))
            }
        }
    }

    override fun getItemCount(): Int = subItems.size

    /**
     * Reads views from the same contactlist layout as the main adapter; this adapter uses the
     * constraintLayout2 part.
     */
    class SubViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSubTitle1 : TextView = itemView.findViewById(R.id.tvSubTitle1)
        val tvContactNo : TextView = itemView.findViewById(R.id.tv_number)
        val ivCallBtn : AppCompatImageView = itemView.findViewById(R.id.iv_call_btn)
        val constraintLayout2: LinearLayout = itemView.findViewById(R.id.constraintLayout2)
    }

}
