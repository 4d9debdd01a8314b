/*
 * Shows the stock-order cart as editable rows built from a JSONArray, with a shimmer mode that
 * shows four placeholder rows instead. In each row the user can step the quantity between 1 and
 * the cap from setMaxQuantity, or tap the field to type a value into a dialog. Each change is
 * reported through QuantityChangeCallBack with the action "increase", "decrease" or "update". The
 * adapter keeps the caller's array rather than a copy, so the position and quantity written while
 * binding and stepping land in it, and getProducts reduces it to id and quantity pairs. Delete
 * taps go to the shared click listener with the row's JSON as the view tag.
 */
package com.pelnora.dealer.app.adapters.stockorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.controls.CustomEditText
import com.pelnora.dealer.app.dialogfragments.MPINValidationDialogNew
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StockOrderCartAdapter(private val activity: Pelnora) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IDialogCallbacks {

    private val VIEW_TYPE_DATA = 1
    private var VIEW_TYPE_SHIMMER = 0

    private var showShimmer = false
    private var data: JSONArray = JSONArray()
    private var listener: View.OnClickListener? = null
    private var nQuantityChangeCallBack:QuantityChangeCallBack? = null
    /**
     * The upper bound for the plus button, also passed to the quantity dialog. It stays 0 until
     * setMaxQuantity is called, so until then every plus tap shows the max-quantity toast.
     */
    private var maxCartQty: Int = 0

    interface QuantityChangeCallBack{
        /**
         * position is the row index from the bind that attached the listener, and obj is the row's
         * JSON or, for "update", the object the dialog returns.
         */
        fun onQuantityChange(position: Int, obj: Any?, action:String)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        if (data != null) {
            // Swaps in a fresh empty array instead of clearing the old one, so the array last
            // passed to setData keeps its contents.
            data = JSONArray()
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    fun setQuantityChangeCallBack(nQuantityChangeCallBack: QuantityChangeCallBack) {
        this.nQuantityChangeCallBack = nQuantityChangeCallBack;
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(shimmer: Boolean) {
        showShimmer = shimmer
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: JSONArray) {
        // Keeps the reference, not a copy, so bindData writes "position" and "qty" into the
        // caller's objects.
        this.data = data
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMaxQuantity(quantity: Int) {
        // No redraw is needed, because the plus listener and the quantity tap read maxCartQty when
        // tapped, not when bound.
        this.maxCartQty = quantity
    }

    @Throws(JSONException::class)
    fun updateQuantity(index:Int, qty:Int){
        // Stores qty as an Int, while bindData and the step buttons store the field text as a
        // String. getJSONObject throws JSONException for an index outside the array.
        // notifyItemChanged rebinds the row, which refreshes the field and its listeners.
        data!!.getJSONObject(index).put("qty", qty)
        notifyItemChanged(index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_SHIMMER) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.shimmer_item, parent, false)
            return ShimmerViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_stock_order_detail, parent, false)
            return DataViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) {
            VIEW_TYPE_SHIMMER
        } else {
            VIEW_TYPE_DATA
        }
    }

    override fun getItemCount(): Int {
        return try {
            if (showShimmer) {
                4
            } else {
                data!!.length()
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_DATA) {
            bindData(holder as DataViewHolder, position)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(holder: DataViewHolder, position: Int) {
        try {
            val adapter = this
            val jsonObject: JSONObject = data!!.optJSONObject(position)

            // Writes the index into the row object itself, so it travels with the object given to
            // the delete listener through the tag and to the quantity dialog. onOK reads
            // "position" back from the dialog's result.
            jsonObject.put("position", position)

            holder.name.text = jsonObject.optString("prd_name")
            holder.price.text = Utils.getJSONString(jsonObject, "pricecry")

            val category: String? = Utils.getJSONString(jsonObject, "prd_ctgr")
            // Saldo and E-Voucher rows have no adjustable quantity, so the field and both buttons
            // are hidden. The else branch shows them again because a recycled holder may come from
            // such a row.
            if ("Saldo" == category || "E-Voucher" == category) {
                holder.quantity.visibility = View.GONE
                holder.plus.visibility = View.GONE
                holder.minus.visibility = View.GONE
            } else {
                holder.quantity.visibility = View.VISIBLE
                holder.plus.visibility = View.VISIBLE
                holder.minus.visibility = View.VISIBLE
            }

            val description: String? = Utils.getJSONString(jsonObject, "prd_desc")
            // An empty description hides the view rather than leaving a blank line.
            if ("" != description) {
                holder.description.text = description
                holder.description.visibility = View.VISIBLE
            } else {
                holder.description.visibility = View.GONE
            }
            holder.delete.tag = jsonObject
            holder.plus.tag = jsonObject
            holder.minus.tag = jsonObject

            holder.plus.setOnClickListener {
                // A field that is not a whole number counts as 0, because the click runs after
                // bindData's try block has finished and nothing would catch a parse error.
                val currentQuant = holder.quantity.text.toString().toIntOrNull() ?: 0
                TraceUtils.logE("", "currentQuant : $currentQuant, maxCartQty : $maxCartQty")
                // Example with a cap of 5: a field showing 3 becomes 4 and qty is stored as "4". A
                // field showing 5 shows the max_qty toast and reports nothing.
                val lMaxCartQty = maxCartQty
                if (currentQuant < lMaxCartQty) {
                    holder.quantity.setText("" + (currentQuant + 1))
                    jsonObject.put("qty", holder.quantity.text.toString())
                    if(nQuantityChangeCallBack != null){
                        nQuantityChangeCallBack!!.onQuantityChange(position, jsonObject, "increase")
                    }
                } else {
                    adapter.activity.showToast(
                        activity.getString(
                            R.string.max_qty,
                            lMaxCartQty.toString()
                        )
                    )
                }
            }

            holder.minus.setOnClickListener {

                val currentQuant = holder.quantity.text.toString().toIntOrNull() ?: 0
                // The floor is 1. A field showing 2 drops to 1, while a field showing 1, or
                // anything that is not a number (read as 0), only shows the min_qty toast.
                if (currentQuant > 1) {
                    holder.minus.isEnabled = true
                    holder.quantity.setText("" + (currentQuant - 1))
                    jsonObject.put("qty", holder.quantity.text.toString())
                    if(nQuantityChangeCallBack != null){
                        nQuantityChangeCallBack!!.onQuantityChange(position, jsonObject, "decrease")
                    }
                } else {
                    adapter.activity.showToast(activity.getString(R.string.min_qty, "1"))
                }
            }

            holder.quantity.setOnClickListener {
                // maxCartQty is read at tap time and passed to the dialog as quantityLength.
                adapter.getQuantity(jsonObject, maxCartQty)
            }

            holder.delete.setOnClickListener(listener)

            // Runs after the listeners are attached. The field is filled from the row's qty and
            // that text is written back, so qty is kept as the displayed String.
            holder.quantity.setText(Utils.getJSONString(jsonObject, "qty"))
            data!!.optJSONObject(position).put("qty", holder.quantity.text.toString())
            TraceUtils.logE(
                "Adapter",
                "Binding item at position $position"
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    private fun getQuantity(data: JSONObject, quantityLength: Int) {
        try {
            val bundle = Bundle()
            bundle.putString("title", activity.getString(R.string.quantity))
            bundle.putString("applyBut", activity.getString(R.string.save))
            bundle.putString("quantityTxt", "")
            bundle.putString(
                "quantityHint",
                activity.getString(R.string.quantity)
            )
            bundle.putInt("quantityLength", quantityLength)
            // onOK matches on this request id, 126, to handle the dialog's result.
            bundle.putInt("requestId", 126)
            val mpinvdn: MPINValidationDialogNew
            mpinvdn = MPINValidationDialogNew.newInstance(bundle)
            mpinvdn.setObject(data)
            // The adapter itself receives the dialog's onOK and onCancel.
            mpinvdn.setIDialogListener(this)
            mpinvdn.show(activity.supportFragmentManager, "dialog")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.txtSOProdName)
        val price: TextView = itemView.findViewById(R.id.txtPriceSP)
        val description: TextView = itemView.findViewById(R.id.txtSOProdDesc)
        val plus: ImageView = itemView.findViewById(R.id.imgBtnPlusSO)
        val minus: ImageView = itemView.findViewById(R.id.imgBtnMinusSO)
        val delete: ImageView = itemView.findViewById(R.id.imgBtnDeleteSO)
        val quantity: CustomEditText = itemView.findViewById(R.id.edtTxtSOProdQty)
    }


    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shimmerFrameLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.shimmer_view_container)
    }

    /**
     * Builds the order payload from the cart (the shown rows unless another array is given): only
     * the id and the quantity of each item. A quantity that does not parse as a number becomes 0.
     */
    fun getProducts(data: JSONArray? = this.data): JSONArray {
        val products = JSONArray()
        // Example: a row {"prd_id":"A7","qty":"3"} becomes {"prd_id":"A7","qty":3}, since optInt
        // also reads numeric strings.
        for (i in 0 until data!!.length()) {
            val obj = data!!.optJSONObject(i)
            val product = JSONObject()
            product.put("prd_id", obj.optString("prd_id"))
            product.put("qty", obj.optInt("qty"))
            products.put(product)
        }
        return products
    }

    override fun onOK(nRCode: Int, obj: Any?) {
        when (nRCode) {
            // Only the quantity dialog's request id is handled, and a missing "position" falls
            // back to 0. Nothing here writes the new quantity into the row or redraws it;
            // updateQuantity does both when given the index and value.
            126 -> {
                val qtyObj = obj as JSONObject
                if(nQuantityChangeCallBack!=null) {
                    nQuantityChangeCallBack!!.onQuantityChange(
                        Utils.getIntFromJSON(qtyObj,"position",0)
                        , qtyObj, "update")
                }
            }
        }
    }

    /**
     * Cancelling the dialog leaves the row and its quantity unchanged.
     */
    override fun onCancel(nRCode: Int, obj: Any?) {

    }
}
