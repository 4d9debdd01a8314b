/*
 * Adapts a list of strings to an Android Spinner from the adapter's own list, so the count and
 * every row come from what setItems supplies. The closed spinner shows a spinner_item row. The
 * open dropdown inflates a header layout for position 0, a collapse layout for each later row, and
 * hides the bottom spacer on the last row. Both view methods colour text through setItemForRole:
 * red when it contains the lp_select_lower string, black otherwise. A dropDownArrowColor of 1
 * swaps in the drop_list_arrow drawable on the header and on the closed view.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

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
public class CustomSpinner1ArrayAdapter extends ArrayAdapter<String> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<String> items = new ArrayList<>();
    /**
     * Only the value 1 has an effect, selecting drop_list_arrow; 0 or any other value keeps the
     * arrow each layout defines.
     */
    private int dropDownArrowColor = 0;

    public CustomSpinner1ArrayAdapter(@NonNull Context context, int dropDownArrowColor) {
        super(context, 0);
        mContext = context;
        this.dropDownArrowColor = dropDownArrowColor;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Lowercases the item and tests whether it contains the lp_select_lower string anywhere, so a
     * longer label that includes it also turns red; every other item is set to black explicitly,
     * which also clears red from a reused view.
     */
    private void setItemForRole(@NonNull View view, String item) {
        CustomTextView textView = view.findViewById(R.id.text_view);
        textView.setText(item);
        if (item.toLowerCase().contains(mContext.getResources().getString(R.string.lp_select_lower)))
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        else
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }

    @Override
    public int getCount() {
        // The count comes from items, not from the list ArrayAdapter was built with.
        return items.size();
    }

    public List<String> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, so later changes to it show up in getCount and the views;
     * getItems returns this same instance.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView,
                                @NonNull ViewGroup parent) {
        // convertView is not reused: each row is inflated for the layout its position needs. With
        // two items, position 0 gets the header and position 1 the last-row layout; a one-item
        // list only ever takes the header branch because position 0 is tested first.
        View view = null;

        try {
            String item = items.get(position);

            if (0 == position) {
                view = mLayoutInflater.inflate(R.layout.spinner_item_drop_down, parent, false);
                CustomTextView textView = view.findViewById(R.id.text_view);

                if (dropDownArrowColor == 1) {
                    ImageView image = view.findViewById(R.id.arrow_image);
                    image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.drop_list_arrow));
                }

                // Tapping the header closes the dropdown by simulating a back press
                view.setOnClickListener(view1 -> {
                    // Sending both the down and the up event gives the root view a complete back
                    // key press.
                    View rootview = parent.getRootView();
                    rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    rootview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                });
                textView.setText(item);

                // The header only turns red on a match; otherwise it keeps the colour its layout
                // sets, unlike lower rows, which are set to black.
                if (item.toLowerCase().contains(mContext.getResources().getString(R.string.lp_select_lower)))
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            } else if (position == items.size() - 1) {
                view = mLayoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
                // INVISIBLE hides the spacer but keeps its room in the layout, and this applies
                // only to the last row.
                view.findViewById(R.id.bottom_spacing_view).setVisibility(View.INVISIBLE);
                setItemForRole(view, item);
                return view;
            } else {
                view = mLayoutInflater.inflate(R.layout.spinner_item_collapse, parent, false);
                setItemForRole(view, item);
                return view;
            }
        } catch (Exception e) {
            // An out-of-range position or a failure while inflating is logged, and the method
            // returns view as it stood, which is null if nothing was inflated yet.
            TraceUtils.logException(e);
        }
        return view;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The arrow drawable is set only when a new view is inflated; a recycled convertView keeps
        // the arrow it was given when it was created.
        View view = convertView;
        if (view == null) {
            try {
                view = mLayoutInflater.inflate(R.layout.spinner_item, parent, false);
                if (dropDownArrowColor == 1) {
                    ImageView image = view.findViewById(R.id.arrow_image_view);
                    image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.drop_list_arrow));
                }
            } catch (Exception e) {
                TraceUtils.logException(e);
                return view;
            }
        }
        try {
            // Text and colour are rebound on every call, whether the view is new or recycled.
            String item = items.get(position);
            setItemForRole(view, item);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        return view;
    }

}
