/*
 * Extends RecyclerView so a separate empty-state view replaces the list whenever the adapter has
 * no items. An observer on the current adapter recomputes both visibilities on data changes, and
 * setAdapter moves it between adapters and runs it once. Two helpers configure a given list in one
 * call with a grid or linear layout manager, divider, background and empty view. Because
 * setEmptyView only stores the view, calling it before setAdapter lets the first sync show the
 * right state.
 */
package com.pelnora.dealer.app.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerview extends RecyclerView {

    /**
     * While this is null, the observer leaves both visibilities untouched.
     */
    private View emptyView;

    public CustomRecyclerview(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Item insert and remove notifications are routed through onChanged, so they refresh the
     * empty view just like notifyDataSetChanged() and the direct calls below.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        // Toggles the list and the empty view as a pair. For example, an adapter going from 3
        // items to 0 shows the empty view and sets this list GONE, and the next insert reverses
        // both.
        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    CustomRecyclerview.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    CustomRecyclerview.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Detaches from the outgoing adapter first, so its later notifications cannot toggle this
        // list once it has been replaced.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Registering does not report existing items, so this call syncs with the new adapter's
        // count at once. With a null adapter it changes nothing.
        emptyObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Configures the list passed in, not necessarily this one. columnCount 0 keeps the current
     * layout manager. backgroundColor and splitterDrawable are resource ids, where 0 means a
     * transparent background or the default divider. Each call adds a further decoration beside
     * earlier ones.
     */
    public void setGridLayoutManager(Context mContext,
                                     CustomRecyclerview customRecyclerview,
                                     int orientation,
                                     int columnCount,
                                     boolean isDividerShown,
                                     int splitterDrawable,
                                     int backgroundColor,
                                     View emptyView){

        // orientation: 1 = vertical dividers, 2 = horizontal dividers, anything else is ignored

        switch (orientation) {
            case 1:
                if(columnCount!=0){
                    customRecyclerview.setLayoutManager(new GridLayoutManager(mContext, columnCount));
                }
                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                // getColor resolves the resource id to a colour value; the id 0 is taken as no
                // colour.
                if(backgroundColor!=0) {
                    customRecyclerview.setBackgroundColor(mContext.getResources().getColor(backgroundColor));
                }
                else{
                    customRecyclerview.setBackgroundColor(Color.TRANSPARENT);
                }

                if (splitterDrawable != 0) {
                    dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(mContext, splitterDrawable));
                }
                // With dividers off, the decoration is built but never attached, so the drawable
                // chosen above has no effect.
                if(isDividerShown)
                    customRecyclerview.addItemDecoration(dividerItemDecoration1);
                customRecyclerview.setEmptyView(emptyView);
                break;
            case 2:
                if(columnCount!=0) {
                    customRecyclerview.setLayoutManager(new GridLayoutManager(mContext, columnCount));
                }
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
                // Attaching before setDrawable still works, because the list keeps the same
                // decoration object and draws with its current drawable.
                if(isDividerShown)
                customRecyclerview.addItemDecoration(dividerItemDecoration);
                if (splitterDrawable != 0) {
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, splitterDrawable));
                }

                if(backgroundColor!=0) {
                    customRecyclerview.setBackgroundColor(mContext.getResources().getColor(backgroundColor));
                }
                else{
                    customRecyclerview.setBackgroundColor(Color.TRANSPARENT);
                }
                customRecyclerview.setEmptyView(emptyView);
                break;
        }

    }

    /**
     * Works like the grid variant, but always installs a non-reversed LinearLayoutManager: 1
     * scrolls vertically and 2 horizontally, each with matching dividers. Any other orientation
     * changes nothing, including the empty view.
     */
    public void setLinearLayoutManager(Context mContext,
                                       CustomRecyclerview customRecyclerview,
                                       int orientation,
                                       boolean isDividerShown,
                                       int splitterDrawable,
                                       int backgroundColor,
                                       View emptyView){
        switch (orientation) {
            case 1:
                customRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                        DividerItemDecoration.VERTICAL);

                if(isDividerShown)
                customRecyclerview.addItemDecoration(dividerItemDecoration);
                if (splitterDrawable != 0) {
                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, splitterDrawable));
                }

                if(backgroundColor!=0) {
                    customRecyclerview.setBackgroundColor(mContext.getResources().getColor(backgroundColor));
                }
                else{
                    customRecyclerview.setBackgroundColor(Color.TRANSPARENT);
                }
                customRecyclerview.setEmptyView(emptyView);

                break;
            case 2:
                customRecyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(mContext,
                        DividerItemDecoration.HORIZONTAL);
                if (splitterDrawable != 0) {
                    dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(mContext, splitterDrawable));
                }

                if(isDividerShown)
                customRecyclerview.addItemDecoration(dividerItemDecoration1);

                if(backgroundColor!=0) {
                    customRecyclerview.setBackgroundColor(mContext.getResources().getColor(backgroundColor));
                }
                else{
                    customRecyclerview.setBackgroundColor(Color.TRANSPARENT);
                }
                customRecyclerview.setEmptyView(emptyView);

                break;
        }
    }
}
