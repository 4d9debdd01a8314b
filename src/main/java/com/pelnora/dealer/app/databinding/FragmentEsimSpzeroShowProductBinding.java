/*
 * Gives typed access to the views of the fragment_esim_spzero_show_product layout: a search field
 * with a progress bar, a sort card holding lowest and highest price radio buttons, an error block
 * and a scrolling content list. The static inflate and bind methods produce an instance from a
 * LayoutInflater or from a view already inflated from that layout. The concrete subclass locates
 * each view and passes it to the protected constructor, which only stores the references.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Each field is final and set once in the constructor, so after construction every tracked view is
 * reachable without further lookups.
 */
public abstract class FragmentEsimSpzeroShowProductBinding extends ViewDataBinding {
  @NonNull
  public final CustomRadioButton cbhighestPrice;

  @NonNull
  public final CustomRadioButton cblowestPrice;

  @NonNull
  public final CustomEditText etPrductNamePricePack;

  @NonNull
  public final LinearLayout llSPZeroError;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSorting;

  @NonNull
  public final NestedScrollView nestedScrollViewDataPackages;

  @NonNull
  public final CustomTextView pageTitle;

  @NonNull
  public final ProgressBar progressBarSearch;

  @NonNull
  public final RadioGroup rgSorting;

  @NonNull
  public final RelativeLayout rlSerach;

  /**
   * Typed as CardView, so code using this field gets CardView methods, not RelativeLayout ones.
   */
  @NonNull
  public final CardView rlSorting;

  @NonNull
  public final CustomRecyclerview_Revamped rvDatapackContentList;

  /**
   * The views arrive already found and cast by the subclass and are stored unchanged;
   * _localFieldCount tells the base class how many observable slots to keep.
   */
  protected FragmentEsimSpzeroShowProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomRadioButton cbhighestPrice, CustomRadioButton cblowestPrice,
      CustomEditText etPrductNamePricePack, LinearLayout llSPZeroError, LinearLayout llSearch,
      LinearLayout llSorting, NestedScrollView nestedScrollViewDataPackages,
      CustomTextView pageTitle, ProgressBar progressBarSearch, RadioGroup rgSorting,
      RelativeLayout rlSerach, CardView rlSorting,
      CustomRecyclerview_Revamped rvDatapackContentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbhighestPrice = cbhighestPrice;
    this.cblowestPrice = cblowestPrice;
    this.etPrductNamePricePack = etPrductNamePricePack;
    this.llSPZeroError = llSPZeroError;
    this.llSearch = llSearch;
    this.llSorting = llSorting;
    this.nestedScrollViewDataPackages = nestedScrollViewDataPackages;
    this.pageTitle = pageTitle;
    this.progressBarSearch = progressBarSearch;
    this.rgSorting = rgSorting;
    this.rlSerach = rlSerach;
    this.rlSorting = rlSorting;
    this.rvDatapackContentList = rvDatapackContentList;
  }

  /**
   * Uses the default binding component, which is null unless one was registered with
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentEsimSpzeroShowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsimSpzeroShowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, and root only supplies its
    // layout parameters.
    return ViewDataBinding.<FragmentEsimSpzeroShowProductBinding>inflateInternal(inflater, R.layout.fragment_esim_spzero_show_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEsimSpzeroShowProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEsimSpzeroShowProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent layout parameters
    // and must be attached by the caller.
    return ViewDataBinding.<FragmentEsimSpzeroShowProductBinding>inflateInternal(inflater, R.layout.fragment_esim_spzero_show_product, null, false, component);
  }

  /**
   * For a view hierarchy already inflated from this layout, such as a fragment's existing root
   * view.
   */
  public static FragmentEsimSpzeroShowProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEsimSpzeroShowProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_esim_spzero_show_product, since that layout id
    // is what selects the binding class.
    return (FragmentEsimSpzeroShowProductBinding)bind(component, view, R.layout.fragment_esim_spzero_show_product);
  }
}
