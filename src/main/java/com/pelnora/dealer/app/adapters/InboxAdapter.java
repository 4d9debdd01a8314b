/*
 * Shows inbox notifications held in a JSONArray as swipeable rows with a title, text, time and a
 * read/unread marker. Each clickable area is tagged with its row position and sends taps to one
 * shared listener, which can read the tag and look up the item through getItems. setItems replaces
 * the data and redraws the list. removeItems drops the data without notifying, so the caller must
 * trigger the refresh.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.swipe.EasySwipeMenuLayout;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.databinding.ItemInboxBinding;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.MyViewHolder> {
    /**
     * Null until setItems is called; getItemCount reports 0 while it is null.
     */
    private JSONArray items;
    private final Context mContext;
    /**
     * One listener serves item, unread and delete taps and can tell them apart by the view it
     * receives.
     */
    private View.OnClickListener callback = null;

    public InboxAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        ItemInboxBinding itemInboxBinding = ItemInboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(itemInboxBinding);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {

            JSONObject item = items.getJSONObject(position);

            // Hides the divider only under the last row; with 4 items, position 3 hides it and
            // positions 0 to 2 show it.
            if (position == (items.length() - 1)) {
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.vLine.setVisibility(View.VISIBLE);
            }

            // Position tags let the shared listener find which item was tapped.
            holder.itemLayout.setTag(position);
            holder.unreadLayout.setTag(position);
            holder.deleteLayout.setTag(position);

            // Listeners are attached only if a callback was set before this bind; rows bound
            // earlier keep their previous listeners.
            if (callback != null) {
                holder.itemLayout.setOnClickListener((View v) -> {
                    // The swipe menu is reset before the click is delivered, so the row does not
                    // stay open after the action.
                    holder.swipeMenuLayout.resetStatus();
                    callback.onClick(v);
                });
                holder.unreadLayout.setOnClickListener((View v) -> {
                    holder.swipeMenuLayout.resetStatus();
                    callback.onClick(v);
                });

                holder.deleteLayout.setOnClickListener((View v) -> {
                    holder.swipeMenuLayout.resetStatus();
                    callback.onClick(v);
                });
            }

            // unread/read
            if (item.optString("status").equalsIgnoreCase("1")) {
                holder.ivUnreadDot.setVisibility(View.VISIBLE);
                holder.unreadLayout.setVisibility(View.VISIBLE);
                holder.unreadLayout.setBackgroundResource(R.drawable.bg_notification_unread);
                holder.swipeMenuLayout.setCanRightSwipe(true);
            } else {
                holder.ivUnreadDot.setVisibility(View.GONE);
                holder.unreadLayout.setVisibility(View.VISIBLE);
                holder.unreadLayout.setBackgroundResource(R.drawable.bg_notification_read);
                holder.swipeMenuLayout.setCanRightSwipe(true);
            }

            holder.tvDesc.setText(item.optString("text"));
            String transDate = item.optString("transdate");
            // Only the text after the first space is shown, so a value with a date part and a time
            // part shows just the time part; a value without a space is shown whole.
            if (item.optString("transdate").contains(" ")) {
                transDate = item.optString("transdate").substring(item.optString("transdate").indexOf(" ") + 1);
            }
            holder.tvDate.setText(transDate);
            holder.tvTitle.setText(item.optString("title"));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length();
    }

    public JSONArray getItems() {
        return items;
    }

    /**
     * Does not notify, so rows already on screen remain until notifyDataSetChanged or setItems is
     * called.
     */
    public void removeItems() {
        items = null;
    }

    public void setItems(JSONArray items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener callback) {
        this.callback = callback;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final EasySwipeMenuLayout swipeMenuLayout;
        private final ViewGroup itemLayout;
        private final View ivUnreadDot;
        private final ViewGroup unreadLayout;
        private final ViewGroup deleteLayout;
        private final CustomTextView tvTitle;
        private final CustomTextView tvDate;
        private final CustomTextView tvDesc;
        private final View vLine;

        MyViewHolder(ItemInboxBinding binding) {
            super(binding.getRoot());
            swipeMenuLayout = binding.easySwipeMenuLayout;
            itemLayout = binding.itemLayout;
            ivUnreadDot = binding.ivUnread;
            unreadLayout = binding.layoutUnread;
            deleteLayout = binding.layoutDelete;
            tvTitle = binding.tvTitle;
            tvDate = binding.tvDate;
            tvDesc = binding.tvDesc;
            vLine = binding.vLine;
        }
    }

}
