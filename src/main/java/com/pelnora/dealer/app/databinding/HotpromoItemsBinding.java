/*
 * Holds typed references to the six views of the hotpromo_items layout and the static factories
 * that build them. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.hotpromo_items, and the bind overloads call ViewDataBinding.bind on a view already
 * inflated from that layout. Calls made without a component use
 * DataBindingUtil.getDefaultComponent(). The subclass in this package supplies the views, and the
 * constructor only stores them in final fields.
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

public abstract class HotpromoItemsBinding extends ViewDataBinding {
  /**
   * llGroup is the layout's root, slot 0 in the subclass's lookup; the other fields are views
   * found by id.
   */
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout mainConstraintLayout;

  @NonNull
  public final RelativeLayout rlGroup;

  /**
   * Two separate lists share this item, each with its own RecyclerView field; filling them is left
   * to the code that holds the binding.
   */
  @NonNull
  public final RecyclerView rvHotPromoGroupHeader;

  @NonNull
  public final RecyclerView rvHotPromoGroupWithOutHeader;

  @NonNull
  public final CustomTextView tvGroupTitle;

  /**
   * _localFieldCount is forwarded unchanged; the subclass passes 0.
   */
  protected HotpromoItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @NonNull
  public static HotpromoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the view to root, false only borrows root's
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HotpromoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HotpromoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the binding chosen for R.layout.hotpromo_items extends this class.
    return (HotpromoItemsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotpromo_items, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HotpromoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HotpromoItemsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hotpromo_items, null, false, component);
  }

  public static HotpromoItemsBinding bind(@NonNull View view) {
    // Uses the default component, which is the same one the non-deprecated inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HotpromoItemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (HotpromoItemsBinding)bind(component, view, R.layout.hotpromo_items);
  }
}
