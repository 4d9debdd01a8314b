/*
 * Gives typed access to the fragment_eventlog layout: a log list, a row of floating buttons to
 * copy, share, refresh and clear logs, and a search bar with previous and next arrows, a text
 * field and a close button. Callers get an instance from the static inflate or bind methods. The
 * concrete subclass supplies the found views, and the constructor stores them in final fields.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;

/**
 * Every field is final and assigned once, so each tracked view is reachable straight after
 * construction with no further findViewById calls.
 */
public abstract class FragmentEventlogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final FloatingActionButton clearLogsButton;

  /**
   * Unlike the four log action buttons, which are FloatingActionButton, this one is a plain
   * ImageView.
   */
  @NonNull
  public final ImageView closeLogsButton;

  @NonNull
  public final FloatingActionButton copyLogsButton;

  @NonNull
  public final CustomEditText etSearchText;

  @NonNull
  public final LinearLayout fabLayout;

  @NonNull
  public final AppCompatImageView ivNextText;

  @NonNull
  public final AppCompatImageView ivPreviousText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FloatingActionButton refreshLogsButton;

  @NonNull
  public final FloatingActionButton shareLogsButton;

  /**
   * The views are found and cast by the subclass and stored as given; _localFieldCount sets how
   * many observable slots the base class keeps.
   */
  protected FragmentEventlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearch, FloatingActionButton clearLogsButton, ImageView closeLogsButton,
      FloatingActionButton copyLogsButton, CustomEditText etSearchText, LinearLayout fabLayout,
      AppCompatImageView ivNextText, AppCompatImageView ivPreviousText, RecyclerView recyclerView,
      FloatingActionButton refreshLogsButton, FloatingActionButton shareLogsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.clearLogsButton = clearLogsButton;
    this.closeLogsButton = closeLogsButton;
    this.copyLogsButton = copyLogsButton;
    this.etSearchText = etSearchText;
    this.fabLayout = fabLayout;
    this.ivNextText = ivNextText;
    this.ivPreviousText = ivPreviousText;
    this.recyclerView = recyclerView;
    this.refreshLogsButton = refreshLogsButton;
    this.shareLogsButton = shareLogsButton;
  }

  /**
   * Uses the default binding component, which is null unless one was registered with
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentEventlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is not the parent of the result and only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentEventlogBinding>inflateInternal(inflater, R.layout.fragment_eventlog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventlogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned view carries no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentEventlogBinding>inflateInternal(inflater, R.layout.fragment_eventlog, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from fragment_eventlog.
   */
  public static FragmentEventlogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventlogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_eventlog, since that layout
    // id picks the binding class.
    return (FragmentEventlogBinding)bind(component, view, R.layout.fragment_eventlog);
  }
}
