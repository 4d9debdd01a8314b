/*
 * RecyclerView adapter whose onCreateViewHolder inflates the adapter_stock_order_tracking row
 * layout and wraps it in a Holder, which looks up its four TextViews once per inflated row so they
 * need not be searched for again.
 */
package com.pelnora.dealer.app.adapters.stockorder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.R

class OrderStockTrackingAdapter() : RecyclerView.Adapter<OrderStockTrackingAdapter.Holder>() {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself;
        // passing parent still lets the layout's params resolve.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_stock_order_tracking, parent, false)
        return Holder(v)
    }

    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.txtSerialName)
        val price: TextView = itemView.findViewById(R.id.txtAmount)
        val description: TextView = itemView.findViewById(R.id.txtInStockStatus)
        val add: TextView = itemView.findViewById(R.id.txtAdd)
    }


}
