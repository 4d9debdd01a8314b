/*
 * Adapts a JSONArray of objects to a Spinner, where each row shows the string stored under the key
 * given at construction. Values are read with optString, so a missing key shows as an empty row.
 * The adapter's own array drives getCount and both view methods. The dropdown uses a header layout
 * at position 0 that closes the list when tapped, a collapse layout below it, and a hidden bottom
 * spacer on the last row. Text equal to the lp_select string is drawn red, other rows black.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Spinner adapter, displays pre defined list
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private JSONArray mJSONArray = new JSONArray();
    /**
     * Field name read from every JSON object; one key serves all rows.
     */
    private final String mKey;

    public CustomSpinnerAdapter(@NonNull Context context, String key) {
        super(context, 0);
        mContext = context;
        mKey = key;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Shows the trimmed text but compares the untrimmed value with lp_select, so a value with
     * leading or trailing spaces looks like the prompt yet stays black.
     */
    private void setItemForRole(@NonNull View view, String text) {
        CustomTextView textView = view.findViewById(R.id.text_view);
        textView.setText(text.trim());

        if (text.equals(mContext.getResources().getString(R.string.lp_select)))
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        else
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    @Override
    public int getCount() {
        // Counts entries of the adapter's own JSONArray rather than ArrayAdapter's list.
        return mJSONArray.length();
    }

    public JSONArray getItems() {
        return mJSONArray;
    }

    /**
     * Stores the array itself; getItems hands back this same instance.
     */
    public void setItems(JSONArray jsonArray) {
        mJSONArray = jsonArray;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // convertView is ignored, so each row is inflated fresh with the layout its position calls
        // for; position 0 is tested first, so a one-entry array only ever shows the header.
        View view = null;

        try {
            // getJSONObject throws a JSONException when the entry here is not an object or the
            // index is out of range; the catch below logs it.
            JSONObject jsonObject = mJSONArray.getJSONObject(position);

            if (0 == position) {
                view = mLayoutInflater.inflate(R.layout.spinner_item_drop_down, parent, false);
                CustomTextView textView = view.findViewById(R.id.text_view);

                // Tapping the header closes the dropdown by simulating a back press
                view.setOnClickListener(view1 -> {
                    View rootview = parent.getRootView();
                    rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                });

                textView.setText(jsonObject.optString(mKey).trim());

                // The red check compares the raw value although the header displays it trimmed;
                // without a match the header keeps its layout colour.
                if (mContext.getResources().getString(R.string.lp_select).equals(jsonObject.optString(mKey)))
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            } else if (position == mJSONArray.length() - 1) {
                view = mLayoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
                // INVISIBLE keeps the spacer's room while hiding it, on the last row only.
                view.findViewById(R.id.bottom_spacing_view).setVisibility(View.INVISIBLE);
                setItemForRole(view, jsonObject.optString(mKey));
                return view;
            } else {
                view = mLayoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
                setItemForRole(view, jsonObject.optString(mKey));
                return view;
            }
        } catch (Exception e) {
            // After a logged failure the method returns view as it stood, which is null if
            // inflation had not happened.
            TraceUtils.logException(e);
        }
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The closed view reuses convertView and rebinds text and colour on every call.
        View view = convertView;
        if (view == null) {
            try {
                view = mLayoutInflater.inflate(R.layout.spinner_item, parent, false);
            } catch (Exception e) {
                TraceUtils.logException(e);
                // If inflation fails there is no view to bind, so the method returns at once.
                return view;
            }
        }
        try {
            JSONObject jsonObject = mJSONArray.getJSONObject(position);
            String item = jsonObject.optString(mKey);
            setItemForRole(view, item);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

}
