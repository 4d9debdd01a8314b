/*
 * Wraps the custom_swipe_refresh_layout view tree with typed references to its root refresh
 * layout, its no-record linear layout and its recycler view. Both inflate overloads end in bind.
 * bind checks that each required child exists before building the instance, so a returned binding
 * holds no null view.
 */
package com.selvifen.controlsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvifen.controlsmodule.R;

public final class CustomSwipeRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout csRefreshList;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final RecyclerView rvCustomList;

  private CustomSwipeRefreshLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout csRefreshList, @NonNull LinearLayout llNoRecord,
      @NonNull RecyclerView rvCustomList) {
    this.rootView = rootView;
    this.csRefreshList = csRefreshList;
    this.llNoRecord = llNoRecord;
    this.rvCustomList = rvCustomList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSwipeRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSwipeRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply, and the view is not attached here.
    // Attaching is done below, only when attachToParent is true, and in that case the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.custom_swipe_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwipeRefreshLayoutBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout, so csRefreshList and rootView refer to the same view.
    SwipeRefreshLayout csRefreshList = (SwipeRefreshLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break leaves id at the missing child. For
    // example, a missing rv_custom_list leaves id at R.id.rv_custom_list, and the message names
    // it. Because lookups run in order, only the first missing child is reported.
    missingId: {
      id = R.id.ll_no_record;
      LinearLayout llNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.rv_custom_list;
      RecyclerView rvCustomList = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomList == null) {
        break missingId;
      }

      return new CustomSwipeRefreshLayoutBinding((SwipeRefreshLayout) rootView, csRefreshList,
          llNoRecord, rvCustomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
