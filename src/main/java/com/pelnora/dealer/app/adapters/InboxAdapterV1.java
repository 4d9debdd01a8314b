/*
 * Shows inbox messages from a JSONArray. In shimmer mode it shows five placeholder rows and binds
 * nothing. Otherwise each row shows the title, text, date and unread dot. In checkbox mode it also
 * shows a checkbox, and every bind or tap reports the row's id as selected or deselected through
 * IndexActionCallback. Selection is stored as a select-all flag plus a set of ids that differ from
 * it, so checked state follows each message's id through view recycling. Every setter that changes
 * the data or the mode calls notifyDataSetChanged.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class InboxAdapterV1 extends RecyclerView.Adapter<InboxAdapterV1.MyViewHolder> {
    private static final int SHIMMER_ITEM_COUNT = 5;
    /**
     * The view type is 0 for every row while shimmering and 1 otherwise. The holder uses this to
     * decide whether to look up any views.
     */
    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_DATA = 1;
    private boolean showCheckbox = false;
    private boolean showShimmer = false;
    private JSONArray items;
    private View.OnClickListener callback = null;
    private IndexActionCallback indexActionCallback;

    /**
     * This is the default checked state of every row; toggledIds records the exceptions to it.
     */
    private boolean selectAllCheckbox = false;

    // Ids whose checkbox the user has set against the select-all state.
    private final Set<String> toggledIds = new HashSet<>();

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Shimmer holders have none of their views looked up, so binding them would fail on null
        // fields.
        if (showShimmer == false)
            bindData(holder, position);
    }

    private void bindData(MyViewHolder holder, int position) {
        try {
            final int listPosition = position;
            final JSONObject data = items.getJSONObject(listPosition);

            // Both views are tagged with the position so that the shared row click listener can
            // tell which row was clicked.
            holder.rowContainer.setTag(position);
            holder.checkBox.setTag(position);

            if (callback != null) {
                holder.rowContainer.setOnClickListener(callback);
            }

            final String status = Utils.getStringFromJSON(data, "status", "");

            // Status "1" shows the indicator. INVISIBLE instead of GONE keeps the indicator's
            // space so that rows stay aligned.
            holder.statusIndicator.setVisibility("1".equals(status) ? View.VISIBLE : View.INVISIBLE);

            holder.messageView.setText(Utils.getStringFromJSON(data, "text", ""));

            final String dateText = Utils.getStringFromJSON(data, "transdate", "");
            final String currentDate = Utils.currentDate();
            final String finalDate = Utils.getFormattedDateMMddyyyy(dateText);
            // Messages from today show only the time, older ones the date
            final String date = currentDate.equals(finalDate) ? Utils.getFormattedTimehhmm_a(dateText) : Utils.getFormattedDateMMM_dd(dateText);

            holder.dateView.setText(date);
            holder.titleView.setText(Utils.getStringFromJSON(data, "title", ""));

            if (showCheckbox) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.arrowImage.setVisibility(View.GONE);

                // Every row takes the select-all state unless the user has tapped it. The item's
                // id goes out as selected if the row is checked, and as deselected if not. The
                // final true tells the receiver the report came from binding, not a tap.
                final boolean rowChecked = selectAllCheckbox != toggledIds.contains(Utils.getStringFromJSON(data, "id", ""));
                holder.checkBox.setChecked(rowChecked);

                // This runs on every bind in checkbox mode, including scrolling, so the callback
                // must be set before checkbox mode is turned on.
                indexActionCallback.getSelectedItem(String.valueOf(listPosition),
                        rowChecked ? Utils.getStringFromJSON(data, "id", "") : null,
                        !rowChecked ? Utils.getStringFromJSON(data, "id", "") : null,
                        true
                );

            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.arrowImage.setVisibility(View.VISIBLE);
            }

            holder.checkBox.setOnClickListener(v -> {
                boolean isChecked = holder.checkBox.isChecked();
                final String tappedId = Utils.getStringFromJSON(data, "id", "");
                // The id is added to toggledIds when the new state differs from select-all and
                // removed when it matches it. For example, with select-all on, unchecking id "7"
                // adds it, and checking it again removes it.
                if (isChecked != selectAllCheckbox) {
                    toggledIds.add(tappedId);
                } else {
                    toggledIds.remove(tappedId);
                }

                // The tap report mirrors the bind report, but with false to mark it as coming from
                // the user.
                indexActionCallback.getSelectedItem(
                        String.valueOf(listPosition),
                        isChecked ? Utils.getStringFromJSON(data, "id", "") : null,
                        !isChecked ? Utils.getStringFromJSON(data, "id", "") : null,
                        false
                );
            });

            // Only the last row hides its divider; with three items, position 2 has none.
            holder.dividerView.setVisibility(position == items.length() -1 ? View.GONE : View.VISIBLE );
        } catch (final Exception error) {
            TraceUtils.logException(error);
        }
    }

    /**
     * With items null, getItemCount returns 0 unless shimmer mode is on.
     */
    public void clearItems() {
        items = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Shimmer mode takes precedence: five rows are shown even when items is null or empty.
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else if(items == null) {
            return 0;
        }

        return items.length();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type at a time. Toggling setShowShimmer with a notify therefore makes
        // new holders for the other layout.
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_DATA;
    }

    public JSONArray getItems() {
        return items;
    }

    /**
     * toggledIds is cleared because exceptions recorded against the old list or select-all state
     * would invert the wrong rows in the new one.
     */
    public void setCheckboxChoice(JSONArray list, boolean _showCheckbox, boolean _selectAllCheckbox) {
        showCheckbox = _showCheckbox;

        selectAllCheckbox = _selectAllCheckbox;

        toggledIds.clear();

        items = list;

        notifyDataSetChanged();
    }

    public void setIndexActionCallback(IndexActionCallback _indexActionCallback) {
        indexActionCallback = _indexActionCallback;
    }

    public void setItems(JSONArray list) {
        // A null list becomes an empty array, so this path never leaves items null, unlike
        // clearItems.
        items = (list == null) ? new JSONArray() : list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(final View.OnClickListener _callback) {
        callback = _callback;
    }

    public void setShowShimmer(final boolean show) {
        showShimmer = show;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_SHIMMER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox_shimmer, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inbox_v1, parent, false);
        }

        return new MyViewHolder(view, viewType == VIEW_TYPE_SHIMMER);
    }

    public interface IndexActionCallback {
        /**
         * The position is passed as a string. For an id read from the row, exactly one of
         * selectedId and deselectedId is non-null, and the last argument is true for bind reports
         * and false for taps.
         */
        void getSelectedItem(String _position, String selectedId, String deselectedId, Boolean _fromBindMethod);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rowContainer;
        View statusIndicator, dividerView;
        CustomTextView titleView, messageView, dateView;
        ImageView arrowImage;
        CustomCheckBox checkBox;

        MyViewHolder(View view, boolean isShimmer) {
            super(view);

            // Shimmer rows skip the lookups, so all their fields stay null.
            if (!isShimmer) {
                rowContainer = view.findViewById(R.id.list_row_container);
                statusIndicator = view.findViewById(R.id.status);
                titleView = view.findViewById(R.id.title);
                dateView = view.findViewById(R.id.date);
                messageView = view.findViewById(R.id.message);
                checkBox = view.findViewById(R.id.cb_check);
                arrowImage = view.findViewById(R.id.imageView);
                dividerView = view.findViewById(R.id.view_divider);
            }
        }
    }
}
