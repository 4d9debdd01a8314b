/*
 * Exposes thirteen views of fragment_sellout_tagging as final fields. Among them are a TabLayout
 * with an androidx ViewPager (not ViewPager2), two NestedScrollView fields, a RecyclerView and six
 * LinearLayout fields. Callers get the binding by inflating the layout through an inflate overload
 * or by wrapping an existing tree with bind. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which give the layout id to
 * ViewDataBinding. The constructor assigns every field once, and nothing here sets text, adapters
 * or pages, so the holder fills the views.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the sell-out tagging screen: tabs and pages, the stock summary card and the sell-in history.
 */
public abstract class FragmentSelloutTaggingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardllyt;

  @NonNull
  public final LinearLayout cardllytProductName;

  /**
   * Kept apart from cardllytProductName; each is filled from its own id in the layout.
   */
  @NonNull
  public final LinearLayout cardllytProductName111;

  @NonNull
  public final LinearLayout llProductStock;

  @NonNull
  public final LinearLayout llProductStock111;

  @NonNull
  public final LinearLayout mainLyt2;

  @NonNull
  public final NestedScrollView nsvSellIn;

  @NonNull
  public final NestedScrollView nsvSummary;

  @NonNull
  public final RecyclerView rvSellInHistory;

  /**
   * The field name differs from its layout id, tl_sim4_gtagging.
   */
  @NonNull
  public final TabLayout tlSIM4GTagging;

  @NonNull
  public final CustomTextView tvNote;

  /**
   * Filled from the layout id tv_note_txt; tvNote is a separate view.
   */
  @NonNull
  public final CustomTextView tvNoteTxt;

  /**
   * An androidx.viewpager ViewPager, so it takes a PagerAdapter rather than a RecyclerView
   * adapter.
   */
  @NonNull
  public final ViewPager vpSIMTagging;

  /**
   * Thirteen view arguments in alphabetical field order; the subclass casts its array slots to
   * match this order.
   */
  protected FragmentSelloutTaggingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cardllyt, LinearLayout cardllytProductName, LinearLayout cardllytProductName111, LinearLayout llProductStock, LinearLayout llProductStock111, LinearLayout mainLyt2, NestedScrollView nsvSellIn, NestedScrollView nsvSummary, RecyclerView rvSellInHistory, TabLayout tlSIM4GTagging, CustomTextView tvNote, CustomTextView tvNoteTxt, ViewPager vpSIMTagging) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardllyt = cardllyt;
    this.cardllytProductName = cardllytProductName;
    this.cardllytProductName111 = cardllytProductName111;
    this.llProductStock = llProductStock;
    this.llProductStock111 = llProductStock111;
    this.mainLyt2 = mainLyt2;
    this.nsvSellIn = nsvSellIn;
    this.nsvSummary = nsvSummary;
    this.rvSellInHistory = rvSellInHistory;
    this.tlSIM4GTagging = tlSIM4GTagging;
    this.tvNote = tvNote;
    this.tvNoteTxt = tvNoteTxt;
    this.vpSIMTagging = vpSIMTagging;
  }

  @NonNull
  public static FragmentSelloutTaggingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelloutTaggingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false leaves it detached, with root used only
    // for layout parameters.
    return ViewDataBinding.<FragmentSelloutTaggingBinding>inflateInternal(inflater, R.layout.fragment_sellout_tagging, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelloutTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelloutTaggingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return ViewDataBinding.<FragmentSelloutTaggingBinding>inflateInternal(inflater, R.layout.fragment_sellout_tagging, null, false, component);
  }

  public static FragmentSelloutTaggingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelloutTaggingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from fragment_sellout_tagging.
    return (FragmentSelloutTaggingBinding) bind(component, view, R.layout.fragment_sellout_tagging);
  }
}
