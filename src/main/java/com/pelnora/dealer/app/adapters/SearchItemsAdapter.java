/*
 * Lists search results from a JSONArray whose entries are either objects, shown by their 'name'
 * value, or plain values, shown as strings. Each row's root view carries its position as a tag and
 * the click listener set on the adapter, so the listener can look the entry up in the array. The
 * items and the listener come through plain setters that notify nothing, so the caller refreshes
 * the list.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchItemsAdapter extends RecyclerView.Adapter<SearchItemsAdapter.ViewHolder> implements View.OnClickListener {

    private JSONArray itemsArray;
    private View.OnClickListener onClickListener;
    private String property;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        try {
            Object object = this.itemsArray.get(position);
            if (object instanceof JSONObject) {
                // Objects show their 'name' value; any other entry, such as a string or a number,
                // is shown through getString.
                holder.titleView.setText(((JSONObject) object).optString("name"));
            } else {
                holder.titleView.setText(this.itemsArray.getString(position));
            }
            // The tag is the adapter position, which the click listener needs to read the matching
            // entry from the array.
            holder.rootView.setTag(position);
        } catch (Throwable e) {
            // Any failure is only logged, and the row keeps the text it last showed.
            TraceUtils.logE("TAG", "Exception");
        }
    }

    /**
     * Leaves an empty array rather than null, and notifies nothing.
     */
    public void clear() {
        this.itemsArray = null;
        this.itemsArray = new JSONArray();
    }

    @Override
    public int getItemCount() {
        // A null array, before setItems is called, counts as no rows.
        return itemsArray == null ? 0 : itemsArray.length();
    }

    @Override
    public void onClick(View v) {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        View rootView;

        public ViewHolder(View view) {
            super(view);

            rootView = view;
            titleView = (TextView) view.findViewById(R.id.tv_search_item);

            // The listener is read when the holder is built, so setOnClickListener must come
            // before rows are created; later changes do not reach existing rows.
            rootView.setOnClickListener(onClickListener);
        }

        @Override
        public String toString() {
            // Adds the shown title to the default description, for logging.
            return super.toString() + " '" + titleView.getText() + "'";
        }
    }

    public void setItems(JSONArray itemsArray) {
        this.itemsArray = itemsArray;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
