/*
 * Gives typed access to the views of the dailog_hot_promo_activate layout: a RelativeLayout
 * container, a close image and a separate close view, an inner linear layout, a title text view
 * and one RecyclerView. New view trees come from the static inflate methods, existing ones are
 * wrapped by the bind methods. Every path delegates to ViewDataBinding, which resolves the
 * concrete binding from the layout id. Overloads without a component use DataBindingUtil's default
 * component. The protected constructor receives the views from a subclass and keeps them in final
 * public fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class DailogHotPromoActivateBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bbMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout mainConstraintLayout;

  @NonNull
  public final RecyclerView rvHotPromo;

  @NonNull
  public final CustomTextView tvHotPromoTitle;

  @NonNull
  public final View viewClose;

  /**
   * The order of the view parameters fixes which located view lands in which field, so a subclass
   * must pass them exactly in this order: bbMain, ivClose, mainConstraintLayout, rvHotPromo,
   * tvHotPromoTitle, viewClose.
   */
  protected DailogHotPromoActivateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bbMain, ImageView ivClose,
      LinearLayout mainConstraintLayout, RecyclerView rvHotPromo, CustomTextView tvHotPromoTitle,
      View viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbMain = bbMain;
    this.ivClose = ivClose;
    this.mainConstraintLayout = mainConstraintLayout;
    this.rvHotPromo = rvHotPromo;
    this.tvHotPromoTitle = tvHotPromoTitle;
    this.viewClose = viewClose;
  }

  @NonNull
  public static DailogHotPromoActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a non-null root adds the inflated layout to that parent;
    // otherwise root only serves for layout parameters or is ignored when null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailogHotPromoActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DailogHotPromoActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result type comes from the layout id lookup, so the cast depends on
    // R.layout.dailog_hot_promo_activate being registered to a subclass of this class.
    return (DailogHotPromoActivateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dailog_hot_promo_activate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DailogHotPromoActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The new root has no parent, so the caller adds it to a window or container before it is
    // shown.
    return (DailogHotPromoActivateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dailog_hot_promo_activate, null, false, component);
  }

  public static DailogHotPromoActivateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailogHotPromoActivateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the dailog_hot_promo_activate layout id, so the view must have been
    // inflated from that layout.
    return (DailogHotPromoActivateBinding)ViewDataBinding.bind(component, view, R.layout.dailog_hot_promo_activate);
  }
}
