/*
 * Adapts a list of strings to a Spinner from the adapter's own list, which setItems replaces and
 * getCount measures. The closed spinner shows spinner_item. The dropdown shows a header at
 * position 0 that closes the list when tapped, collapse rows for later positions, and a hidden
 * bottom spacer on the last row. A row whose text exactly equals the lp_select string is red;
 * every other row is black.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter, displays pre defined list
 */
public class CustomSpinnerArrayAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so the spinner shows no rows until setItems is called.
     */
    private List<String> items = new ArrayList<>();

    public CustomSpinnerArrayAdapter(@NonNull Context context) {
        super(context, 0);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Uses exact, case-sensitive equality with lp_select, so a label that merely contains it stays
     * black.
     */
    private void setItemForRole(@NonNull View view, String item) {
        CustomTextView textView = view.findViewById(R.id.text_view);
        textView.setText(item);
        if (item.equals(mContext.getResources().getString(R.string.lp_select)))
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        else
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    @Override
    public int getCount() {
        // Counts items, not the list ArrayAdapter was constructed with.
        return items.size();
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself; getItems returns this same instance.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        // convertView is not reused; each row gets a fresh inflate of the layout its position
        // needs, and a one-item list only reaches the header branch.
        View view = null;

        try {
            String item = items.get(position);

            if (0 == position) {
                view = mLayoutInflater.inflate(R.layout.spinner_item_drop_down, parent, false);
                CustomTextView textView = view.findViewById(R.id.text_view);

                // Tapping the header closes the dropdown by simulating a back press
                view.setOnClickListener(view1 -> {
                    View rootview = parent.getRootView();
                    rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                });
                textView.setText(item);

                // Without a match the header keeps the colour from its layout rather than being
                // set to black.
                if (mContext.getResources().getString(R.string.lp_select).equals(item))
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            } else if (position == items.size() - 1) {
                view = mLayoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
                // Only the last row hides the spacer; INVISIBLE still reserves its space.
                view.findViewById(R.id.bottom_spacing_view).setVisibility(View.INVISIBLE);
                setItemForRole(view, item);
                return view;
            } else {
                view = mLayoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
                setItemForRole(view, item);
                return view;
            }
        } catch (Exception e) {
            // An out-of-range position or an inflate failure is logged, and the current value of
            // view, possibly null, is returned.
            TraceUtils.logException(e);
        }
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses convertView when given and rebinds text and colour each time.
        View view = convertView;
        if (view == null) {
            try {
                view = mLayoutInflater.inflate(R.layout.spinner_item, parent, false);
            } catch (Exception e) {
                TraceUtils.logException(e);
                // Returns early when inflation fails, since there is nothing to bind.
                return view;
            }
        }
        try {
            String item = items.get(position);
            setItemForRole(view, item);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

}
