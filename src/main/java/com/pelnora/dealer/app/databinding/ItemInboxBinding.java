/*
 * Gives typed access to the views of the item_inbox layout: a RelativeLayout root, an
 * EasySwipeMenuLayout, an unread container, a delete container, an icon, three CustomTextViews and
 * two plain View elements. Each inflate and bind overload ends in a ViewDataBinding call that
 * carries R.layout.item_inbox. The variants without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. A concrete subclass
 * supplies already-located views to the protected constructor, which keeps them in final fields
 * for adapters or screens to read.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.swipe.EasySwipeMenuLayout;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemInboxBinding extends ViewDataBinding {
  @NonNull
  public final EasySwipeMenuLayout easySwipeMenuLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as a plain View, not an ImageView, so code that treats it as an image must cast it.
   */
  @NonNull
  public final View ivUnread;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutUnread;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Also a plain View.
   */
  @NonNull
  public final View vLine;

  /**
   * Keeps the eleven references exactly as given. _localFieldCount goes to ViewDataBinding to size
   * its observable-field tracking, and a binding with nothing to observe passes 0.
   */
  protected ItemInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasySwipeMenuLayout easySwipeMenuLayout, ConstraintLayout itemLayout, ImageView ivIcon,
      View ivUnread, LinearLayout layoutDelete, LinearLayout layoutUnread,
      RelativeLayout parentLayout, CustomTextView tvDate, CustomTextView tvDesc,
      CustomTextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.easySwipeMenuLayout = easySwipeMenuLayout;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.ivUnread = ivUnread;
    this.layoutDelete = layoutDelete;
    this.layoutUnread = layoutUnread;
    this.parentLayout = parentLayout;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * With attachToRoot true, the tree is added under root. With false, root only shapes the layout
   * parameters of the new root view.
   */
  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemInboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inbox, root, attachToRoot, component);
  }

  /**
   * Uses no parent view, so the result is unattached and lacks parent-derived layout parameters
   * until it is added somewhere.
   */
  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemInboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inbox, null, false, component);
  }

  /**
   * Builds a binding over an existing view inflated from item_inbox, without creating new views.
   */
  public static ItemInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInboxBinding) ViewDataBinding.bind(component, view, R.layout.item_inbox);
  }
}
