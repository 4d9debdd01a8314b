/*
 * Shows bulk voucher request history as RecyclerView rows built from JSON objects, with a five-row
 * shimmer mode while loading. Each row shows a summary, a stop icon for requests whose "status" is
 * "1" that hands the row to the VJActionCallback, and a show-more toggle over a detail list. The
 * first expand sends a "BulkVoucherDetails" request through AppHandler, built from stored user ids
 * and the row's ids. The response inflates one view per voucher into that row. A per-binding token
 * on the detail container keeps late responses out of holders that have since been rebound.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VJHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Pelnora activity;
    /**
     * Only view-type ids in use; getItemViewType returns one of them for every position based on
     * showShimmer alone.
     */
    private final int VIEW_TYPE_SHIMMER = 0;
    private final int VIEW_TYPE_DATA = 1;
    private VJActionCallback vjActionCallback;

    /**
     * Receives the row JSON when its stop icon is tapped; it must be registered before any stop
     * icon is tapped, since the listener calls it directly.
     */
    public interface VJActionCallback {
        void getStopBulkRequest(Object object );
    }

    /**
     * After setItems this holds the caller's list by reference; addItem, clear and getItems all
     * act on that same list.
     */
    private ArrayList<JSONObject> items_transaction = new ArrayList<>();
    private boolean showShimmer = false;

    public VJHistoryAdapter(Pelnora pelnora) {
        this.activity = pelnora;
    }

    @Override
    public int getItemCount() {
        // Shimmer mode reports five rows regardless of the list, so the list's contents are not
        // shown until showShimmer(false).
        if (showShimmer) {
            return 5;
        } else if (items_transaction == null) {
            return 0;
        } else {
            return items_transaction.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_DATA;
    }

    public static class DataViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvPackageName;
        private final CustomTextView tvAmount;
        private final CustomTextView tvVType;
        private final CustomTextView tvBulkId;
        private final CustomTextView tvBulkCount;
        private final CustomTextView tvBulkStatus;
        private final CustomTextView tvBulkDataTime;
        private final ImageView ivBulkStop,ivBulkShowMore;
        private final LinearLayout llBulkShowMore, llBulkDetailedList;

        public DataViewHolder(View v) {
            super(v);
            tvPackageName = v.findViewById(R.id.tvPackageName);
            tvAmount = v.findViewById(R.id.tvAmount);
            tvVType = v.findViewById(R.id.tvVType);
            tvBulkId = v.findViewById(R.id.tvBulkId);
            tvBulkCount = v.findViewById(R.id.tvBulkCount);
            tvBulkStatus = v.findViewById(R.id.tvBulkStatus);
            tvBulkDataTime = v.findViewById(R.id.tvBulkDataTime);
            ivBulkStop = v.findViewById(R.id.ivBulkStop);
            llBulkShowMore = v.findViewById(R.id.llBulkShowMore);
            ivBulkShowMore = v.findViewById(R.id.ivBulkShowMore);
            llBulkDetailedList = v.findViewById(R.id.llBulkDetailedList);
        }
    }

    public static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;

        public ShimmerViewHolder(View view) {
            super(view);
            shimmerFrameLayout = view.findViewById(R.id.shimmerContainer);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have nothing to bind.
        if (holder.getItemViewType() == VIEW_TYPE_DATA) {
            initViewLayout((DataViewHolder) holder, position);
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SHIMMER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shimmer_loading_effect, parent, false);
            return new ShimmerViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_bulk_request_history_layout, parent, false);
            return new DataViewHolder(v);
        }

    }

    /**
     * Fills one row from fixed keys and wires its stop and show-more taps. Any exception in the
     * outer try is logged, and the rest of the row stays as the previous binding left it.
     */
    @SuppressLint("SetTextI18n")
    private void initViewLayout(DataViewHolder holder, int position) {
        try {

            JSONObject entry_position = items_transaction.get(position);

            holder.tvPackageName.setText(entry_position.optString("name"));
            // "reloadamount" is passed as the fallback for "reloadamountcry", so the latter wins
            // when present.
            holder.tvAmount.setText(Utils.getStringFromJSON(entry_position,
                    "reloadamountcry", Utils.getJSONString(entry_position, "reloadamount")));
            holder.tvVType.setText(entry_position.optString("title"));
            holder.tvBulkId.setText(activity.getString(R.string.bulkId)+" "+entry_position.optString("bulkid"));
            holder.tvBulkCount.setText(entry_position.optString("count"));
            holder.tvBulkStatus.setText(entry_position.optString("statustxt"));
            holder.tvBulkDataTime.setText(entry_position.optString("transdate"));
            // Color.parseColor throws on an empty or malformed "statuscolor"; the tint is then
            // skipped and the rest of the row is still bound.
            try {
                holder.tvBulkStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(entry_position.optString("statuscolor"))));
            } catch (Exception e) {
                TraceUtils.logException(e);
            }

            // Only a status of "1" (compared ignoring case) shows the stop icon; any other or
            // missing value hides it, and the listener below is set either way.
            if("1".equalsIgnoreCase(entry_position.optString("status"))){
                holder.ivBulkStop.setVisibility(View.VISIBLE);
            } else {
                holder.ivBulkStop.setVisibility(View.GONE);
            }

            // Captures this binding's row, so the callback receives the JSON of the row currently
            // shown, since each bind replaces the listener on a recycled holder.
            holder.ivBulkStop.setOnClickListener(view -> {
                vjActionCallback.getStopBulkRequest(entry_position);
            });

            // Holders are recycled, so the detail list starts collapsed and empty for each binding.
            final Object bindToken = new Object();
            holder.llBulkDetailedList.setTag(bindToken);
            holder.llBulkDetailedList.removeAllViews();
            holder.llBulkDetailedList.setVisibility(View.GONE);
            holder.ivBulkShowMore.setRotation(0);

            holder.llBulkShowMore.setOnClickListener(view -> {
                // Collapsing keeps the fetched child views, so a later expand shows them again
                // without a new request.
                if (holder.llBulkDetailedList.getVisibility() == View.VISIBLE) {
                    holder.ivBulkShowMore.setRotation(0);
                    activity.collapseLayout(holder.llBulkDetailedList);

                } else {
                    holder.ivBulkShowMore.setRotation(180);
                    activity.expand(holder.llBulkDetailedList);

                    // Details are only fetched once, while the list is still empty
                    if (holder.llBulkDetailedList.getChildCount() < 1) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The stored user and role ids are read from AppPreferences at tap
                            // time, not at bind time.
                            jsonObject.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"));
                            jsonObject.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"));
                            // getString throws if "transid", "dnmcode" or "type" is missing; the
                            // catch below logs it, no request is sent, and the list stays expanded
                            // but empty.
                            jsonObject.put("tid", entry_position.getString("transid"));
                            jsonObject.put("dnmcode", entry_position.getString("dnmcode"));
                            jsonObject.put("vtype", entry_position.getString("type"));

                            TraceUtils.logE("jsonObject list "  , "llBulkDetailedList : "+jsonObject);

                            // The response adds views to the holder captured at click time, only
                            // while that holder is still bound as it was when the request was sent.
                            AppHandler.getInstance().getData(activity, new IResponseHandler() {
                                @Override
                                public void onFinish(Object obj, int requestCode) {
                                    if (holder.llBulkDetailedList.getTag() != bindToken) {
                                        return;
                                    }
                                    // A null result adds nothing, leaving the list empty, so the
                                    // next expand of this binding requests again.
                                    if (obj != null) {
                                        try {
                                            JSONObject bulkObj = new JSONObject(obj.toString());
                                            // A "status_code" of "0" means the list is read; any
                                            // other code shows "status_desc" as a toast and adds
                                            // no rows.
                                            if (bulkObj.optString("status_code").equalsIgnoreCase("0")) {

                                                // getJSONArray throws when "list" is absent; the
                                                // catch logs it and the container stays empty.
                                                JSONArray jsonArray = bulkObj.getJSONArray("list");

                                                // An empty list adds no views, so the child count
                                                // stays zero and every later expand repeats the
                                                // request.
                                                if (jsonArray.length() > 0) {
                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                        // Each voucher gets its own inflated row, made
                                                        // visible explicitly and appended in array order to
                                                        // this holder's container.
                                                        View bulk_report = View.inflate(activity, R.layout.custom_bulk_request_history_list_layout, null);
                                                        LinearLayout llBulkRequestHistoryListLayout = bulk_report.findViewById(R.id.llBulkDetailedList);
                                                        llBulkRequestHistoryListLayout.setVisibility(View.VISIBLE);

                                                        TextView tvVNo = bulk_report.findViewById(R.id.tvVNo);
                                                        tvVNo.setText(jsonArray.getJSONObject(i).optString("vno"));
                                                        TextView tvVStatus = bulk_report.findViewById(R.id.tvVStatus);
                                                        tvVStatus.setText(jsonArray.getJSONObject(i).optString("statustxt"));
                                                        // Color.parseColor throws on an empty or malformed
                                                        // "statuscolor", ending the loop at that entry. Rows
                                                        // already appended remain, and the non-zero child
                                                        // count stops any refetch.
                                                        tvVStatus.setTextColor(Color.parseColor(jsonArray.getJSONObject(i).optString("statuscolor")));
                                                        TextView tvVDate = bulk_report.findViewById(R.id.tvVDate);
                                                        tvVDate.setText(jsonArray.getJSONObject(i).optString("date"));
                                                        holder.llBulkDetailedList.addView(bulk_report);
                                                    }
                                                }
                                            } else {
                                                activity.showToast(bulkObj.optString("status_desc"));
                                            }

                                        } catch (Exception e) {
                                            TraceUtils.logException(e);
                                        }
                                    }
                                }

                                // Results delivered through this overload or onError are ignored,
                                // so the container stays empty and the next expand sends the
                                // request again.
                                @Override
                                public void onFinish(Object obj, int requestCode, boolean isCachedData) {
                                }

                                @Override
                                public void onError(String obj, int requestCode, int errorCode) {
                                }

                            }, 1010, "BulkVoucherDetails", jsonObject.toString(), true);
                        } catch (Exception e) {
                            TraceUtils.logException(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> itemsTransaction) {
        try {
            // A null argument becomes an empty list, keeping addItem and getItemCount free of
            // null.
            items_transaction = itemsTransaction != null ? itemsTransaction : new ArrayList<>();
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            items_transaction = new ArrayList<>();
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // Emptied in place, so a list returned earlier by getItems is emptied too.
        if (items_transaction != null) {
            items_transaction.clear();
        }
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void showShimmer(boolean show) {
        // Switches all rows between placeholder and data layouts with a full refresh.
        showShimmer = show;
        notifyDataSetChanged();
    }

    public void setVJActionCallback(VJActionCallback vjActionCallback) {
        this.vjActionCallback = vjActionCallback;
    }


    /**
     * Appends to the end and notifies one insertion at the new last index; with three items
     * present, the new row lands at index 3. This relies on the list being non-null, which
     * setItems keeps true.
     */
    public void addItem(JSONObject jsonObject) {
        items_transaction.add(jsonObject);
        notifyItemInserted(items_transaction.size() - 1);
    }

    /**
     * Returns the live list, not a copy; changes made through it are not announced to the
     * RecyclerView until one of the notify methods runs.
     */
    public ArrayList<JSONObject> getItems() {
        return items_transaction;
    }
}
