/*
 * Gives typed access to the views of the item_grouping_hotpromo layout: a group container, a title
 * text and two RecyclerViews, which callers can use without searching the tree themselves. Each
 * inflate and bind overload ends in a ViewDataBinding call that carries
 * R.layout.item_grouping_hotpromo. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one. A
 * concrete subclass finds the views and passes them into the protected constructor, which keeps
 * them in final fields.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemGroupingHotpromoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout mainConstraintLayout;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final RecyclerView rvHotPromoGroupHeader;

  @NonNull
  public final RecyclerView rvHotPromoGroupWithOutHeader;

  @NonNull
  public final CustomTextView tvGroupTitle;

  /**
   * Keeps the view references exactly as handed in. _localFieldCount goes to ViewDataBinding,
   * which sizes its tracking of observable fields from it, so a subclass with nothing observable
   * passes 0.
   */
  protected ItemGroupingHotpromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGroup, LinearLayout mainConstraintLayout, RelativeLayout rlGroup,
      RecyclerView rvHotPromoGroupHeader, RecyclerView rvHotPromoGroupWithOutHeader,
      CustomTextView tvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGroup = llGroup;
    this.mainConstraintLayout = mainConstraintLayout;
    this.rlGroup = rlGroup;
    this.rvHotPromoGroupHeader = rvHotPromoGroupHeader;
    this.rvHotPromoGroupWithOutHeader = rvHotPromoGroupWithOutHeader;
    this.tvGroupTitle = tvGroupTitle;
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. When it is false, root only
   * supplies the layout parameters for the new root view.
   */
  @NonNull
  public static ItemGroupingHotpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupingHotpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemGroupingHotpromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_grouping_hotpromo, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the new root is attached nowhere and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ItemGroupingHotpromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGroupingHotpromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemGroupingHotpromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_grouping_hotpromo, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from item_grouping_hotpromo instead of building a new
   * tree.
   */
  public static ItemGroupingHotpromoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupingHotpromoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGroupingHotpromoBinding) ViewDataBinding.bind(component, view, R.layout.item_grouping_hotpromo);
  }
}
