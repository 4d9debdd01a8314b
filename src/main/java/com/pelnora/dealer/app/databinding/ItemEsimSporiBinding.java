/*
 * Gives typed access to the six views of an eSIM row with a sell-out control: a root
 * ConstraintLayout and five custom text views, one of them used as the sell-out button. It also
 * provides static inflate and bind entry points for the item_esim_spori layout. The overloads
 * without a component forward DataBindingUtil's default component to the component-taking
 * versions, which are the only ones that name the layout id. The concrete subclass fills all six
 * final fields through the protected constructor.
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

public abstract class ItemEsimSporiBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView btnSellOut;

  /**
   * This is the row's root view, passed from slot 0 of the bindings array by the subclass.
   */
  @NonNull
  public final ConstraintLayout cvTopupReload;

  @NonNull
  public final CustomTextView tvExpiredDateTxt;

  @NonNull
  public final CustomTextView tvExpiredDateVal;

  @NonNull
  public final CustomTextView tvMsisdn;

  @NonNull
  public final CustomTextView tvPrice;

  /**
   * The order of parameters is fixed and must match the subclass's positional casts; reordering
   * here without changing the subclass would hand views to the wrong fields.
   */
  protected ItemEsimSporiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView btnSellOut, ConstraintLayout cvTopupReload, CustomTextView tvExpiredDateTxt,
      CustomTextView tvExpiredDateVal, CustomTextView tvMsisdn, CustomTextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSellOut = btnSellOut;
    this.cvTopupReload = cvTopupReload;
    this.tvExpiredDateTxt = tvExpiredDateTxt;
    this.tvExpiredDateVal = tvExpiredDateVal;
    this.tvMsisdn = tvMsisdn;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemEsimSporiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the caller to add the row, with root used only as the inflation
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEsimSporiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_esim_spori by id and returns the binding created for the inflated tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_esim_spori, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEsimSporiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEsimSporiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, giving a row that is detached until the caller
    // adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_esim_spori, null, false, component);
  }

  public static ItemEsimSporiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEsimSporiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views from item_esim_spori, because the binding class is chosen from
    // that layout id.
    return (ItemEsimSporiBinding) ViewDataBinding.bind(component, view, R.layout.item_esim_spori);
  }
}
