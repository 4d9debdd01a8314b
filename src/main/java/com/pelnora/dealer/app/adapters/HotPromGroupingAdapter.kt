/*
 * Displays hot promotion packages as a two-level list: each outer row is either a titled group or
 * an untitled block, and it renders its "items" array through a nested HotPromoSubAdapter. setData
 * stores the shown list and also keeps a copy as the unfiltered baseline. searchItems and
 * sortByPrice build new lists of copied JSON objects, either from that baseline or from the
 * current list, and then refresh the whole view. Item clicks in any nested list come back through
 * onHotPromoCallBack and go to the listener set with setOnCallBackListener, which must be
 * registered before the first click.
 */
package com.pelnora.dealer.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class HotPromGroupingAdapter(private val activity: Pelnora) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), HotPromoSubAdapter.HotPromoCallBack {
    /**
     * Rows currently shown. Right after setData this is the caller's own list; search, sort and
     * reset later replace it with new lists.
     */
    private var groups = ArrayList<JSONObject>()
    /**
     * Unfiltered, unsorted snapshot taken in setData. resetSearch, short queries and
     * SortOrder.NONE rebuild groups from it.
     */
    private var originalGroups = ArrayList<JSONObject>()
    private var mOnCallBack: OnCallBack? = null

    enum class SortOrder {
        NONE,
        PRICE_LOW_TO_HIGH,
        PRICE_HIGH_TO_LOW,
    }

    override fun getItemCount(): Int = groups.size
    override fun getItemViewType(position: Int): Int {
        val obj = groups[position]
        // Rows for which Utils.isJSONObjectContainsString matches "group" against an empty string
        // are drawn headerless by PackageViewHolder. Every other row gets the titled
        // GroupViewHolder.
        return if (Utils.isJSONObjectContainsString(obj, "group", "")) VIEW_TYPE_UNGROUPED else VIEW_TYPE_GROUP
    }

    /**
     * Empties groups in place, which also empties the list handed to setData if nothing has
     * replaced it since. originalGroups is untouched and no refresh is posted.
     */
    fun clear() {
        groups.clear()
    }

    /**
     * Exposes the live row list rather than a copy, so changes made through it bypass the
     * adapter's notifications.
     */
    val items: ArrayList<JSONObject>
        get() {
            return groups
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = groups[position]
        if (holder is GroupViewHolder) {
            holder.bind(data)
        } else if (holder is PackageViewHolder) {
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Both view types inflate the same layout, and each holder shows its own section and hides
        // the other.
        return if (viewType == VIEW_TYPE_GROUP) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_hot_promotion_group, parent, false)
            GroupViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_hot_promotion_group, parent, false)
            PackageViewHolder(view)
        }
    }

    override fun onHotPromoCallBack(obj: JSONObject) {
        // Throws if no listener was registered through setOnCallBackListener.
        mOnCallBack!!.onItemCallBackClicked(obj)
    }

    fun resetSearch() {
        groups = ArrayList<JSONObject>(originalGroups)
        notifyDataSetChanged()
    }

    fun searchItems(query: String) {
        if (originalGroups == null) return
        TraceUtils.logE("", "query : $query ")
        // Queries shorter than three characters restore the full list, so typing "ab" shows
        // everything and "abc" starts filtering.
        if (query.isEmpty() || query.length < 3) {
            groups = ArrayList<JSONObject>(originalGroups)
            notifyDataSetChanged()
            TraceUtils.logE("", " is empty query : $query ")
            return
        }
        val filterText = query.lowercase(Locale.ROOT)
        val filteredData = ArrayList<JSONObject>()

        for (obj in originalGroups) {

            // A match on the group name keeps the whole group with all of its items.
            val groupName = Utils.getJSONString(obj, "group").lowercase()
            if (groupName.contains(filterText)) {
                filteredData.add(obj)
            } else {
                if (obj.has("items")) {
                    val existingItems = obj.getJSONArray("items")
                    val filteredItems = JSONArray()
                    for (i in 0 until existingItems.length()) {
                        val item = existingItems.getJSONObject(i)
                        val name = Utils.getJSONString(item, "name").lowercase()
                        val amount = Utils.getJSONString(item, "amount").lowercase( )
                        val amounttxt = Utils.getJSONString(item, "amounttxt").lowercase( )
                        val amountcry = Utils.getJSONString(item, "amountcry").lowercase( )
                        // Otherwise an item survives when its name or any of its three amount
                        // fields contains the query, e.g. "50" matches an amount of "150".
                        if (name.contains(filterText) || amount.contains(filterText) || amounttxt.contains(filterText) || amountcry.contains(
                                filterText
                            )
                        ) {
                            filteredItems.put(item)
                        }
                    }
                    // Groups with no surviving items are dropped entirely.
                    if (filteredItems.length() > 0) {
                        try {

                            // The group is copied through its JSON text before its items are
                            // replaced, so originalGroups keeps the full arrays for later
                            // searches.
                            val newObj = JSONObject(obj.toString())
                            newObj.put("items", filteredItems)
                            filteredData.add(newObj)
                        } catch (e: JSONException) {
                            TraceUtils.logException(e)

                        }
                    }
                }
            }
        }
        groups = filteredData
        notifyDataSetChanged()
    }

    fun setData(newGroups: ArrayList<JSONObject>) {
        // groups shares the caller's list while originalGroups is a separate copy, so later
        // filtering and sorting never alter the baseline.
        this.groups = newGroups
        this.originalGroups = ArrayList<JSONObject>(newGroups)
        notifyDataSetChanged()
    }

    fun setOnCallBackListener(onCallBack: OnCallBack) {
        this.mOnCallBack = onCallBack
    }

    /**
     * Sorts the items inside each row by numeric "amount" and leaves the order of the rows as it
     * is. It works on the current groups, so a sort after a search keeps the filter, while NONE
     * restores originalGroups and drops any active search.
     */
    fun sortByPrice(sortOrder: SortOrder) {

        // An empty list returns without a refresh.
        if (groups.isEmpty())return;
        when (sortOrder) {
            SortOrder.NONE -> {
                groups = ArrayList(originalGroups)
            }

            SortOrder.PRICE_LOW_TO_HIGH, SortOrder.PRICE_HIGH_TO_LOW -> {
                val sortedData = ArrayList<JSONObject>()

                for (obj in groups) {
                    if (obj.has("items")) {
                        try {
                            val itemsArray = obj.getJSONArray("items")

                            // Extract items into a list for sorting
                            val itemList = ArrayList<JSONObject>()
                            for (i in 0 until itemsArray.length()) {
                                itemList.add(itemsArray.getJSONObject(i))
                            }

                            // Sort the items based on price
                            itemList.sortWith(Comparator { o1, o2 ->
                                val price1 = Utils.getJSONString(o1, "amount").toDoubleOrNull()?:0.0
                                // Amounts that don't parse as a number count as 0.0, so with
                                // low-to-high an item priced "abc" sorts before one priced
                                // "12.50". Equal prices keep their order because the sort is
                                // stable.
                                val price2 = Utils.getJSONString(o2, "amount").toDoubleOrNull()?:0.0

                                when (sortOrder) {
                                    SortOrder.PRICE_LOW_TO_HIGH -> price1.compareTo(price2)
                                    SortOrder.PRICE_HIGH_TO_LOW -> price2.compareTo(price1)
                                    else -> 0
                                }
                            })

                            // Create a new JSONArray with sorted items
                            val sortedItems = JSONArray()
                            for (item in itemList) {
                                sortedItems.put(item)
                            }

                            // Create a new object with sorted items

                            val  updatedObj = JSONObject(obj.toString())
                            // The sorted array goes into a copy of the group, leaving the objects
                            // in originalGroups unchanged.
                            updatedObj.put("items", sortedItems)
                            sortedData.add(updatedObj)


                        } catch (e: Exception) {
                            TraceUtils.logException(e)
                            // On any failure the row is kept as it was, unsorted.
                            sortedData.add(obj)
                        }
                    } else {
                        sortedData.add(obj)
                    }
                }
                groups = sortedData
            }
        }
        notifyDataSetChanged()
    }

    interface OnCallBack {
        fun onItemCallBackClicked(obj: JSONObject)
    }


    inner class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rvHotPromoGroupWithOutHeader: RecyclerView =
            view.findViewById(R.id.rvHotPromoGroupWithOutHeader)
        private val rlGroup: RelativeLayout = view.findViewById(R.id.rlGroup)
        private val tvGroupTitle: TextView = view.findViewById(R.id.tvGroupTitle)
        private val rvHotPromoGroupHeader: RecyclerView = view.findViewById(R.id.rvHotPromoGroupHeader)
        /**
         * Creates a new HotPromoSubAdapter on every bind with the header flag set and routes its
         * clicks back to this adapter. The title and nested list are only updated when the row has
         * an "items" array.
         */
        fun bind(group: JSONObject) {
            rlGroup.visibility = View.VISIBLE
            rvHotPromoGroupWithOutHeader.visibility = View.GONE
            val groupName = Utils.getJSONString(group, "group")
            TraceUtils.logE("groupName", "groupName : $groupName")
            if (group.has("items")) {
                val arr = group.getJSONArray("items")
                val items = ArrayList<JSONObject>()
                for (i in 0 until arr.length()) {
                    items.add(arr.getJSONObject(i))
                }
                tvGroupTitle.text = groupName
                val subAdapter = HotPromoSubAdapter(activity, items, true)
                subAdapter.setHotPromoListener(this@HotPromGroupingAdapter)
                rvHotPromoGroupHeader.layoutManager = LinearLayoutManager(rvHotPromoGroupHeader.context)
                rvHotPromoGroupHeader.adapter = subAdapter
            }
        }
    }

    inner class PackageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rlGroup: RelativeLayout = view.findViewById(R.id.rlGroup)
        private val rvHotPromoGroupWithOutHeader: RecyclerView =
            view.findViewById(R.id.rvHotPromoGroupWithOutHeader)

        /**
         * Works like GroupViewHolder.bind but hides the title block and passes false as the
         * sub-adapter's flag.
         */
        fun bind(group: JSONObject) {
            rlGroup.visibility = View.GONE
            rvHotPromoGroupWithOutHeader.visibility = View.VISIBLE
            TraceUtils.logE("groupName", "groupName : is empty")
            if (group.has("items")) {
                val arr = group.getJSONArray("items")
                val items = ArrayList<JSONObject>()
                for (i in 0 until arr.length()) {
                    items.add(arr.getJSONObject(i))
                }
                val subAdapter = HotPromoSubAdapter(activity, items, false)
                rvHotPromoGroupWithOutHeader.layoutManager =
                    LinearLayoutManager(rvHotPromoGroupWithOutHeader.context)
                rvHotPromoGroupWithOutHeader.adapter = subAdapter
                subAdapter.setHotPromoListener(this@HotPromGroupingAdapter)
            }
        }
    }


    companion object {
        /**
         * Values returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_UNGROUPED = 2
    }

}
