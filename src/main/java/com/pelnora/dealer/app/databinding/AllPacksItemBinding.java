/*
 * Gives typed access to the views of the all_packs_item layout: a group container, an inner linear
 * layout, two RecyclerView lists and a title text view. The static inflate methods build a new
 * view tree from that layout resource, and the bind methods attach to a tree already inflated from
 * it. Both routes go through ViewDataBinding, which picks the concrete binding registered for the
 * layout id. Each overload without a component argument forwards DataBindingUtil's default
 * component. A subclass hands the located views to the protected constructor, which stores them
 * once in final fields.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class AllPacksItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout mainConstraintLayout;

  @NonNull
  public final RecyclerView rvHotPromoPacks;

  @NonNull
  public final RecyclerView rvPacks;

  @NonNull
  public final CustomTextView tvGroupTitle;

  /**
   * Each view argument must be the matching view from all_packs_item, since the fields are final
   * and never re-resolved; _localFieldCount goes to ViewDataBinding, which sizes its
   * observable-field tracking from it.
   */
  protected AllPacksItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGroup, LinearLayout mainConstraintLayout, RecyclerView rvHotPromoPacks,
      RecyclerView rvPacks, CustomTextView tvGroupTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGroup = llGroup;
    this.mainConstraintLayout = mainConstraintLayout;
    this.rvHotPromoPacks = rvHotPromoPacks;
    this.rvPacks = rvPacks;
    this.tvGroupTitle = tvGroupTitle;
  }

  @NonNull
  public static AllPacksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false yields a detached view; with a parent and attachToRoot
    // true the inflated tree is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllPacksItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AllPacksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding chosen by the layout id, so this cast holds only
    // because R.layout.all_packs_item maps to a subclass of this type.
    return (AllPacksItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.all_packs_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AllPacksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates with no parent and attachToRoot false, so the caller must add the returned
    // root view to a container itself.
    return (AllPacksItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.all_packs_item, null, false, component);
  }

  public static AllPacksItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllPacksItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved from R.layout.all_packs_item, so the view passed in has to come from
    // that layout for the cast to hold.
    return (AllPacksItemBinding)ViewDataBinding.bind(component, view, R.layout.all_packs_item);
  }
}
