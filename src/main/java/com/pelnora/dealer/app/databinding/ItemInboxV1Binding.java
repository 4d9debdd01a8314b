/*
 * Gives typed access to the views of the item_inbox_v1 layout: a RelativeLayout parent, a
 * CardView, three LinearLayout item containers, a banner area with an AppCompatImageView, an icon,
 * a CustomCheckBox, three CustomTextViews and two plain View elements. Each inflate and bind
 * overload ends in a ViewDataBinding call that carries R.layout.item_inbox_v1. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * variants that take one. A concrete subclass passes located views to the protected constructor,
 * and callers then read them through the final fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemInboxV1Binding extends ViewDataBinding {
  @NonNull
  public final CustomCheckBox cbSelectAll;

  /**
   * A CardView reference.
   */
  @NonNull
  public final CardView cvBashboard;

  @NonNull
  public final LinearLayout itemLayout1;

  @NonNull
  public final LinearLayout itemLayout2;

  @NonNull
  public final LinearLayout itemLayoutMain;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A plain View rather than an ImageView, so callers cannot use image methods on it without
   * casting.
   */
  @NonNull
  public final View ivUnread;

  @NonNull
  public final LinearLayout llBanner;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Likewise a plain View.
   */
  @NonNull
  public final View vLine;

  /**
   * Stores the fourteen references unchanged. _localFieldCount is passed to ViewDataBinding, which
   * sizes its tracking of observable fields from it.
   */
  protected ItemInboxV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCheckBox cbSelectAll, CardView cvBashboard, LinearLayout itemLayout1,
      LinearLayout itemLayout2, LinearLayout itemLayoutMain, AppCompatImageView ivBanner,
      ImageView ivIcon, View ivUnread, LinearLayout llBanner, RelativeLayout parentLayout,
      CustomTextView tvDate, CustomTextView tvDesc, CustomTextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.cvBashboard = cvBashboard;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.itemLayoutMain = itemLayoutMain;
    this.ivBanner = ivBanner;
    this.ivIcon = ivIcon;
    this.ivUnread = ivUnread;
    this.llBanner = llBanner;
    this.parentLayout = parentLayout;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  /**
   * With attachToRoot true, the inflated tree is attached to root. With false, root only provides
   * layout parameters.
   */
  @NonNull
  public static ItemInboxV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInboxV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemInboxV1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inbox_v1, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static ItemInboxV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInboxV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemInboxV1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_inbox_v1, null, false, component);
  }

  /**
   * Expects a view already inflated from item_inbox_v1 and wraps it in a binding without inflating
   * again.
   */
  public static ItemInboxV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInboxV1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemInboxV1Binding) ViewDataBinding.bind(component, view, R.layout.item_inbox_v1);
  }
}
