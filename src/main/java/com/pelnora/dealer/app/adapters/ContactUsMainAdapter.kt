/*
 * Binds a list of JSON contact groups. Each row shows the group's "title" and hosts a nested
 * RecyclerView, which ContactUsSubAdapter fills from the group's "details" array. A fresh
 * sub-adapter and LinearLayoutManager are built on every bind, so a recycled row is repopulated
 * with the current group's entries. Both adapters inflate the same contactlist layout; this one
 * makes constraintLayout1 visible and fills tvSubTitle.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils

import org.json.JSONObject

class ContactUsMainAdapter(private val rActivity: Pelnora, private val mainItems: ArrayList<JSONObject>)
    : RecyclerView.Adapter<ContactUsMainAdapter.MainViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.contactlist, parent, false)
            return MainViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val mainItem = mainItems[position]
        holder.constraintLayout1.visibility = View.VISIBLE
        // optString returns an empty string when "title" is missing, so the title shows blank
        // instead of failing.
        holder.tvSubTitle.text = mainItem.optString("title")
        // Handle subItems
        val subArray = mainItem.optJSONArray("details")
        // A missing or empty "details" array clears the adapter of recyclerViewSub.
        if (subArray != null && subArray.length()>0) {
            // Entries are copied into an ArrayList because the sub-adapter takes one.
            // getJSONObject throws if an element is not an object, which aborts this bind.
            val subList = ArrayList<JSONObject>()
            for (i in 0 until  subArray.length()) {
                TraceUtils.logE("subArray list ","subArray list "+subArray.getJSONObject(i))
                subList.add(subArray.getJSONObject(i))
            }

            val subAdapter = ContactUsSubAdapter(rActivity, subList)
            holder.recyclerViewSub.layoutManager = LinearLayoutManager(holder.itemView.context)
            holder.recyclerViewSub.adapter = subAdapter
            subAdapter.notifyDataSetChanged()

        } else {
            holder.recyclerViewSub.adapter = null
        }
        // Only the first group hides view1; no other position changes its visibility here.
        if(position==0)
            holder.view1.visibility = View.GONE
    }

    override fun getItemCount(): Int = mainItems.size

    /**
     * Looks up the views once per holder so binding can reuse them.
     */
    class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSubTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val constraintLayout1: ConstraintLayout = itemView.findViewById(R.id.constraintLayout1)
        val view1: View = itemView.findViewById(R.id.view1)
        val recyclerViewSub: RecyclerView = itemView.findViewById(R.id.recycler_view_sub)
    }
}
