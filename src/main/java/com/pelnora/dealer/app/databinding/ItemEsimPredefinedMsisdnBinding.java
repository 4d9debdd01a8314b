/*
 * Gives typed access to a predefined-MSISDN eSIM row: its root ConstraintLayout and two custom
 * text views. It also provides static inflate and bind entry points for the
 * item_esim_predefined_msisdn layout. The overloads without a component use DataBindingUtil's
 * default component and forward to the component-taking versions, which alone name the layout id.
 * The subclass supplies all three view fields through the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemEsimPredefinedMsisdnBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainConstraintLt;

  @NonNull
  public final CustomTextView tvESimSPZeroExpiredDate;

  @NonNull
  public final CustomTextView tvESimSPZeroMsisdn;

  /**
   * The view parameters are ordered by field name, not by their position in the layout; the
   * subclass must pass arguments in this order.
   */
  protected ItemEsimPredefinedMsisdnBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout mainConstraintLt,
      CustomTextView tvESimSPZeroExpiredDate, CustomTextView tvESimSPZeroMsisdn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainConstraintLt = mainConstraintLt;
    this.tvESimSPZeroExpiredDate = tvESimSPZeroExpiredDate;
    this.tvESimSPZeroMsisdn = tvESimSPZeroMsisdn;
  }

  @NonNull
  public static ItemEsimPredefinedMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves attaching the row to the caller, with root used as the parent
    // context for inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEsimPredefinedMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id and returns the binding created for the inflated tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_esim_predefined_msisdn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEsimPredefinedMsisdnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEsimPredefinedMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment give a detached row, which the caller must add itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_esim_predefined_msisdn, null, false, component);
  }

  public static ItemEsimPredefinedMsisdnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEsimPredefinedMsisdnBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for views inflated from item_esim_predefined_msisdn, because the
    // binding class is resolved from that id.
    return (ItemEsimPredefinedMsisdnBinding) ViewDataBinding.bind(component, view, R.layout.item_esim_predefined_msisdn);
  }
}
