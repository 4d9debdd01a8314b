/*
 * Abstract binding type for the tax document layout, exposing nine views as final fields set once
 * by a subclass constructor. These include a shimmer layout, two spinners and the btnDownload text
 * view. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent. They forward to the deprecated overloads, which reach
 * ViewDataBinding with R.layout.fragment_tax_document.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;

public abstract class FragmentTaxDocumentBinding extends ViewDataBinding {
  /**
   * CustomTextView here is the com.selvifen.controlsmodule class, not the
   * com.pelnora.dealer.app.customview class used by the survey list bindings. Code using
   * btnDownload and the four tv fields must use this type.
   */
  @NonNull
  public final CustomTextView btnDownload;

  @NonNull
  public final ConstraintLayout cLTaxDoc;

  @NonNull
  public final ShimmerFrameLayout shimmerLayoutTaxDoc;

  @NonNull
  public final AppCompatSpinner spTaxDocMonths;

  @NonNull
  public final AppCompatSpinner spTaxType;

  @NonNull
  public final CustomTextView tvNote;

  @NonNull
  public final CustomTextView tvTaxDocMonths;

  @NonNull
  public final CustomTextView tvTaxType;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Subclasses pass the nine views in this parameter order. _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected FragmentTaxDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnDownload, ConstraintLayout cLTaxDoc, ShimmerFrameLayout shimmerLayoutTaxDoc,
      AppCompatSpinner spTaxDocMonths, AppCompatSpinner spTaxType, CustomTextView tvNote,
      CustomTextView tvTaxDocMonths, CustomTextView tvTaxType, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.cLTaxDoc = cLTaxDoc;
    this.shimmerLayoutTaxDoc = shimmerLayoutTaxDoc;
    this.spTaxDocMonths = spTaxDocMonths;
    this.spTaxType = spTaxType;
    this.tvNote = tvNote;
    this.tvTaxDocMonths = tvTaxDocMonths;
    this.tvTaxType = tvTaxType;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTaxDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload, so the
    // caller adds the root where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTaxDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaxDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentTaxDocumentBinding>inflateInternal(inflater, R.layout.fragment_tax_document, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTaxDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTaxDocumentBinding>inflateInternal(inflater, R.layout.fragment_tax_document, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_tax_document instead of inflating one.
   */
  public static FragmentTaxDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaxDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTaxDocumentBinding)bind(component, view, R.layout.fragment_tax_document);
  }
}
