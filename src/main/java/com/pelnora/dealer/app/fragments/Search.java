/*
 * A searchable list picker: callers set a JSON array of strings, a callback and a target TextView
 * before showing it, and the list narrows as the user types. Filtering is a case-insensitive
 * substring match on the trimmed query, copied into a temporary array that the adapter displays.
 * Tapping a row calls pelnora.clearOneFragmentBackStack and reports the chosen string and its
 * index to the callback. One shared instance lives in a static field until the fragment is
 * destroyed.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SearchItemsAdapter;
import com.pelnora.dealer.app.callbacks.SpinnerCallback;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;

public class Search extends Parent implements View.OnClickListener {
    /**
     * Shared instance handed out by newInstance and reset to null in onDestroy.
     */
    public static Search search;
    private String title;
    /**
     * Passed to the adapter only in onCreateView, so calling setProperty after the view exists
     * does not change the current adapter.
     */
    private String property = "name";
    private LinearLayout mainLyt;
    private JSONArray mainJSONArray;
    /**
     * Holds the filtered strings and is rebuilt on each non-empty edit. onClick indexes into it
     * whenever the search box has text.
     */
    private JSONArray tempJSONArray;
    private SearchItemsAdapter adapter;
    private SpinnerCallback callback;
    EditText searchEditText;
    private CustomTextView noDataTV;
    private TextView targetSpinner;

    /**
     * Returns the existing instance if there is one, so setters called on it overwrite the
     * previous caller's data, callback and spinner.
     */
    public static Search newInstance() {
        if (search == null) {
            search = new Search();
        }
        return search;
    }

    /**
     * An empty array clears the adapter and shows the no-data text instead of an empty list.
     */
    private void setItems(JSONArray jsonArray) {
        if (jsonArray.length() > 0) {
            adapter.setItems(jsonArray);
            adapter.notifyDataSetChanged();
            noDataTV.setVisibility(View.GONE);
        } else {
            adapter.clear();
            adapter.notifyDataSetChanged();
            noDataTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.mainLytSpinner) {
                // The tag is cast to an int and used as the index into whichever array is
                // currently displayed.
                int position = (int) v.getTag();
                ((TextView) v.findViewById(R.id.tv_item_name)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done, 0);
                pelnora.clearOneFragmentBackStack();
                // Uses the same test as afterTextChanged to pick the array being shown. With
                // ["Apple","Banana","Grape"] and query "ap", the list is ["Apple","Grape"], so
                // tapping position 1 reports "Grape" with index 1, its filtered index rather than
                // 2.
                if (searchEditText.getText().toString().length() > 0)
                    callback.selectedPosition(tempJSONArray.getString(position), position, targetSpinner);
                else
                    callback.selectedPosition(mainJSONArray.getString(position), position, targetSpinner);
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so a failed tap leaves the fragment open.
            TraceUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        RecyclerView lv_items_list = (RecyclerView) view.findViewById(R.id.lv_items_list);
        noDataTV = view.findViewById(R.id.noDataTV);
        mainLyt = view.findViewById(R.id.llmerchantId);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(pelnora);
        lv_items_list.setLayoutManager(mLayoutManager);
        setHasOptionsMenu(true);
        lv_items_list.addItemDecoration(new DividerItemDecoration(lv_items_list.getContext(), mLayoutManager.getOrientation()));
        adapter = new SearchItemsAdapter();
        adapter.setProperty(property);
        adapter.setOnClickListener(this);
        lv_items_list.setAdapter(adapter);

        searchEditText = view.findViewById(R.id.search_mEditText);
        if (mainJSONArray != null && mainJSONArray.length() > 0) {
            noDataTV.setVisibility(View.GONE);
        } else {
            noDataTV.setVisibility(View.VISIBLE);
        }


        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (s.length() != 0) {
                        tempJSONArray = new JSONArray();
                        // If there is no source data, setItems is not called, so the list keeps
                        // whatever it showed before.
                        if (mainJSONArray != null && mainJSONArray.length() > 0) {
                            for (int i = 0; i < mainJSONArray.length(); i++) {
                                // The query is trimmed but each item is not, so "  ap " matches
                                // the same items as "ap".
                                if (mainJSONArray.getString(i).toLowerCase().contains(s.toString().trim().toLowerCase())) {
                                    tempJSONArray.put(mainJSONArray.getString(i));
                                }
                            }
                            setItems(tempJSONArray);
                        }
                    } else {
                        setItems(mainJSONArray);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }
        });
        // Shows the full array when the view is created, so mainJSONArray must be set before then.
        setItems(mainJSONArray);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the text fires afterTextChanged with empty text, which restores the full list
        // every time the fragment resumes.
        searchEditText.setText("");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the next newInstance call build a fresh fragment.
        search = null;
    }

    public void setCallback(SpinnerCallback callback) {
        this.callback = callback;
    }

    /**
     * Reports an empty selection with index 0. It does nothing unless both the callback and the
     * target spinner have been set.
     */
    public void setEmptyListener() {
        if (callback != null && targetSpinner != null) {
            callback.selectedPosition("", 0, targetSpinner);
        }
    }

    /**
     * A later call takes effect only on the next text change or resume, because nothing refreshes
     * the adapter here.
     */
    public void setMainJSONArray(JSONArray mainJSONArray) {
        this.mainJSONArray = mainJSONArray;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setSpinner(TextView targetSpinner) {
        this.targetSpinner = targetSpinner;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
