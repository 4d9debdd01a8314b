/*
 * Renders a list of promo groups, each a JSONObject whose "items" array becomes a nested
 * two-column grid backed by HotPromoActivateAdapter. getItemViewType asks
 * Utils.isJSONObjectContainsString(item, "group", "") for each row: false selects the titled group
 * view, true selects the untitled view. Both view types inflate the same layout and differ only in
 * which part they show. Every nested adapter reports clicks back to this adapter, which passes
 * them on to the listener set through setOnCallBackListener.
 */
package com.pelnora.dealer.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class GroupingHotPromo(private val activity: Pelnora) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    HotPromoActivateAdapter.OnCallBack {

    companion object {
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_UNGROUPED = 2
    }

    private var groups: ArrayList<JSONObject> = ArrayList()
    private var mOnCallBack: OnCallBack? = null

    /**
     * Shows the titled block (rlGroup) and hides the untitled grid. On every bind it builds a new
     * HotPromoActivateAdapter and GridLayoutManager, so the nested grid starts fresh each time.
     */
    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvGroupTitle: TextView = view.findViewById(R.id.tvGroupTitle)
        private val rvHotPromoGroupHeader: RecyclerView = view.findViewById(R.id.rvHotPromoGroupHeader)
        private val rlGroup: RelativeLayout = view.findViewById(R.id.rlGroup)
        private val rvHotPromoGroupWithOutHeader: RecyclerView = view.findViewById(R.id.rvHotPromoGroupWithOutHeader)

        fun bind(group: JSONObject) {
            rlGroup.visibility = View.VISIBLE
            rvHotPromoGroupWithOutHeader.visibility = View.GONE

            val groupName = Utils.getJSONString(group, "group")
            TraceUtils.logE("groupName", "groupName : $groupName")
            // Both the title and the nested grid are set only inside this branch; for a group
            // without "items", the holder keeps what it showed on its previous bind.
            if (group.has("items")) {
                // getJSONArray and getJSONObject throw JSONException if "items" is not an array or
                // an entry is not an object, and nothing here catches it.
                val itemsArray = group.getJSONArray("items")
                val itemsList = ArrayList<JSONObject>()
                for (i in 0 until itemsArray.length()) {
                    val item = itemsArray.getJSONObject(i)
                    itemsList.add(item)
                }
                tvGroupTitle.text = groupName
                // Passes true as the third argument here, while PackageViewHolder passes false.
                val adapter = HotPromoActivateAdapter(activity, itemsList, true)
                adapter.setOnCallBackListener(this@GroupingHotPromo)
                rvHotPromoGroupHeader.layoutManager = GridLayoutManager(rvHotPromoGroupHeader.context, 2)
                rvHotPromoGroupHeader.adapter = adapter
            }
        }
    }

    inner class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rlGroup: RelativeLayout = view.findViewById(R.id.rlGroup)
        private val rvHotPromoGroupWithOutHeader: RecyclerView = view.findViewById(R.id.rvHotPromoGroupWithOutHeader)

        /**
         * The reverse of GroupViewHolder: the titled block is hidden and only the untitled
         * two-column grid is shown.
         */
        fun bind(group: JSONObject) {
            rlGroup.visibility = View.GONE
            rvHotPromoGroupWithOutHeader.visibility = View.VISIBLE
            TraceUtils.logE("groupName", "groupName : is empty")
            if (group.has("items")) {
                val itemsArray = group.getJSONArray("items")
                val itemsList = ArrayList<JSONObject>()
                for (i in 0 until itemsArray.length()) {
                    val item = itemsArray.getJSONObject(i)
                    itemsList.add(item)
                }
                val adapter = HotPromoActivateAdapter(activity, itemsList, false)
                adapter.setOnCallBackListener(this@GroupingHotPromo)
                rvHotPromoGroupWithOutHeader.layoutManager = GridLayoutManager(rvHotPromoGroupWithOutHeader.context, 2)
                rvHotPromoGroupWithOutHeader.adapter = adapter
            }
        }
    }

    /**
     * The type comes only from the "group" field; a row whose check returns true is shown without
     * a title.
     */
    override fun getItemViewType(position: Int): Int {
        val item = groups[position]
        return if (!Utils.isJSONObjectContainsString(item,"group","")) {
            VIEW_TYPE_GROUP
        } else {
            VIEW_TYPE_UNGROUPED
        }
    }

    /**
     * The two branches inflate the same layout, and only the holder class that wraps it differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_GROUP) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hot_promo_activated_list_child_group, parent, false)
            GroupViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hot_promo_activated_list_child_group, parent, false)
            PackageViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = groups[position]
        if (holder is GroupViewHolder) {
            holder.bind(item)
        } else if (holder is PackageViewHolder) {
            holder.bind(item)
        }
    }

    override fun getItemCount(): Int {
        return groups.size
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    fun setData(newGroups: ArrayList<JSONObject>) {
        this.groups = newGroups
        notifyDataSetChanged()
    }

    interface OnCallBack {
        fun onItemCallBackClicked(obj: JSONObject)
    }

    fun setOnCallBackListener(onCallBack: OnCallBack) {
        mOnCallBack = onCallBack
    }

    /**
     * Forwards a nested item click; if no listener has been set, the click is dropped.
     */
    override fun onItemCallBackClicked(obj: JSONObject) {
        mOnCallBack?.onItemCallBackClicked(obj)
    }
}
