/*
 * Backs a spinner with a JSONArray of objects and shows, for each one, the value under the key
 * given at construction. The closed spinner and the drop-down list use different row layouts, both
 * with a TextView as the root. Every row view carries its JSONObject as a tag, so a selection can
 * be read back from the view. The count comes from the array rather than the base adapter's own
 * list, which the constructor leaves empty.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpinnerAdapter extends ArrayAdapter<JSONObject> {
    private final String mKey;
    private final LayoutInflater inflater;
    private final Activity context;
    private JSONArray jsonArray = new JSONArray();

    public SpinnerAdapter(@NonNull Activity context, @LayoutRes int resource, JSONArray jsonArray, String key) {
        // Only the context and layout id reach the superclass; the data lives in jsonArray, which
        // getCount uses instead.
        super(context, resource);

        this.jsonArray = jsonArray;
        this.context = context;
        this.mKey = key;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The open drop-down list uses the header layout through rowview.
        return rowview(convertView, position,parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The closed spinner uses the plain item layout through rowviewHeader.
        return rowviewHeader(convertView, position,parent);
    }

    private View rowview(View view, int position,ViewGroup parent) {
        TextView txtTitle;
        try {
            JSONObject obj = jsonArray.getJSONObject(position);
            // A recycled view is reused as it is; a new one is inflated without being attached to
            // the parent, as list adapters require.
            view = view == null ? inflater.inflate(R.layout.inflate_header_spinner_item, parent, false) : view;
            // The cast expects the layout root to be a TextView; otherwise the exception is logged
            // and the view comes back without new text.
            txtTitle = (TextView)view;
            txtTitle.setText(obj.optString(mKey));
            view.setTag(obj);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // If a failure happens before inflation, such as a position past the end, this returns the
        // convertView passed in, which may be null.
        return view;
    }

    /**
     * Works like rowview but with the closed-spinner layout.
     */
    private View rowviewHeader(View view, int position,ViewGroup parent) {
        TextView txtTitle;
        try {
            JSONObject obj = jsonArray.getJSONObject(position);
            view = view == null ? inflater.inflate(R.layout.inflate_spinner_item, parent, false) : view;
            txtTitle = (TextView)view;
            txtTitle.setText(obj.optString(mKey));
            view.setTag(obj);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    public JSONArray getItems() {
        return this.jsonArray;
    }
}
