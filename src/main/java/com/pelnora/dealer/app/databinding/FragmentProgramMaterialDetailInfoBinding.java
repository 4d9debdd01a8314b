/*
 * Gives typed access to the seventeen views of the fragment_program_material_detail_info layout,
 * each a public final field assigned once in the constructor. They are two ShimmerFrameLayouts, a
 * FrameLayout, two LinearLayouts, a ConstraintLayout, a WebView, five CustomTextViews and five
 * plain Views. The static inflate and bind overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that take one. Those pass
 * this layout id to ViewDataBinding and cast the result. The concrete subclass finds the views and
 * hands them to the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentProgramMaterialDetailInfoBinding extends ViewDataBinding {
  /**
   * Both shimmer fields are ShimmerFrameLayout; the subclass fills this one from slot 2 and
   * rShimmerFrameLayout from slot 4.
   */
  @NonNull
  public final ShimmerFrameLayout bannerShimmerFrameLayout;

  @NonNull
  public final FrameLayout bannersFL;

  @NonNull
  public final LinearLayout dotLl;

  @NonNull
  public final ConstraintLayout llshimmer;

  @NonNull
  public final LinearLayout mainLytPm;

  @NonNull
  public final ShimmerFrameLayout rShimmerFrameLayout;

  /**
   * Typed as WebView despite the tv prefix, so its content goes in through WebView loading
   * methods; it has no setText.
   */
  @NonNull
  public final WebView tvDesc;

  /**
   * The numbered and unnumbered download labels are separate views: the subclass takes
   * tvDownloadIMG from slot 13 and tvDownloadIMG1 from slot 6.
   */
  @NonNull
  public final CustomTextView tvDownloadIMG;

  @NonNull
  public final CustomTextView tvDownloadIMG1;

  @NonNull
  public final CustomTextView tvDownloadPDF;

  @NonNull
  public final CustomTextView tvDownloadPDF1;

  @NonNull
  public final CustomTextView tvProgramSultan;

  /**
   * view1 to view5 are typed only as View, so a caller needing a more specific type must cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Views must arrive in exactly this order. Neighbours of the same type, such as the four
   * CustomTextView download labels or the five Views, would still compile if swapped, and would
   * silently end up in the wrong fields.
   */
  protected FragmentProgramMaterialDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout bannerShimmerFrameLayout, FrameLayout bannersFL,
      LinearLayout dotLl, ConstraintLayout llshimmer, LinearLayout mainLytPm,
      ShimmerFrameLayout rShimmerFrameLayout, WebView tvDesc, CustomTextView tvDownloadIMG,
      CustomTextView tvDownloadIMG1, CustomTextView tvDownloadPDF, CustomTextView tvDownloadPDF1,
      CustomTextView tvProgramSultan, View view1, View view2, View view3, View view4, View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerShimmerFrameLayout = bannerShimmerFrameLayout;
    this.bannersFL = bannersFL;
    this.dotLl = dotLl;
    this.llshimmer = llshimmer;
    this.mainLytPm = mainLytPm;
    this.rShimmerFrameLayout = rShimmerFrameLayout;
    this.tvDesc = tvDesc;
    this.tvDownloadIMG = tvDownloadIMG;
    this.tvDownloadIMG1 = tvDownloadIMG1;
    this.tvDownloadPDF = tvDownloadPDF;
    this.tvDownloadPDF1 = tvDownloadPDF1;
    this.tvProgramSultan = tvProgramSultan;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @NonNull
  public static FragmentProgramMaterialDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the tree is added to root or whether root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProgramMaterialDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentProgramMaterialDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProgramMaterialDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProgramMaterialDetailInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_program_material_detail_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentProgramMaterialDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is detached and has no
    // parent layout parameters.
    return (FragmentProgramMaterialDetailInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_program_material_detail_info, null, false, component);
  }

  @Deprecated
  public static FragmentProgramMaterialDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from fragment_program_material_detail_info, since that
    // layout id is what ViewDataBinding matches.
    return (FragmentProgramMaterialDetailInfoBinding)ViewDataBinding.bind(component, view, R.layout.fragment_program_material_detail_info);
  }
}
