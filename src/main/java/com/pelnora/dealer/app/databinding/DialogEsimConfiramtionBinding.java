/*
 * Declares the typed view holder for the eSIM confirmation dialog. It exposes seventeen non-null
 * views, including a card, a checkbox, an edit field, an icon, a Spinner and a set of text views.
 * The views are assigned once in the constructor and never reassigned, so callers read them
 * straight from the public fields after inflating. Static inflate and bind methods produce an
 * instance for dialog_esim_confiramtion. Each non-deprecated overload resolves DataBindingUtil's
 * default component and forwards to a deprecated one that takes the component explicitly.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class DialogEsimConfiramtionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewStockInOutDetails;

  @NonNull
  public final CustomCheckBox cbActive;

  @NonNull
  public final CustomEditText etMpin;

  @NonNull
  public final ImageView icon;

  /**
   * A plain Spinner; the binding only holds the reference, so its adapter and selection listener
   * must be set by the caller.
   */
  @NonNull
  public final Spinner mSpinnerAccount;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvDenominationTxt;

  @NonNull
  public final CustomTextView tvDenominationVal;

  @NonNull
  public final CustomTextView tvEmailTxt;

  @NonNull
  public final CustomTextView tvEmailVal;

  @NonNull
  public final CustomTextView tvIndosatNumberTxt;

  @NonNull
  public final CustomTextView tvIndosatNumberVal;

  @NonNull
  public final CustomTextView tvOk;

  @NonNull
  public final CustomTextView tvProductNameTxt;

  @NonNull
  public final CustomTextView tvProductNameVal;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final View view1;

  /**
   * The parameters are in alphabetical order by field name, unrelated to the layout slot numbers.
   * For example, tvCancel comes sixth here but is read from slot 16 by the subclass.
   */
  protected DialogEsimConfiramtionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewStockInOutDetails, CustomCheckBox cbActive, CustomEditText etMpin,
      ImageView icon, Spinner mSpinnerAccount, CustomTextView tvCancel,
      CustomTextView tvDenominationTxt, CustomTextView tvDenominationVal,
      CustomTextView tvEmailTxt, CustomTextView tvEmailVal, CustomTextView tvIndosatNumberTxt,
      CustomTextView tvIndosatNumberVal, CustomTextView tvOk, CustomTextView tvProductNameTxt,
      CustomTextView tvProductNameVal, CustomTextView tvTitle, View view1) {
    // The base class is set up before any field is assigned, so the fields are unset only while
    // this constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewStockInOutDetails = cardViewStockInOutDetails;
    this.cbActive = cbActive;
    this.etMpin = etMpin;
    this.icon = icon;
    this.mSpinnerAccount = mSpinnerAccount;
    this.tvCancel = tvCancel;
    this.tvDenominationTxt = tvDenominationTxt;
    this.tvDenominationVal = tvDenominationVal;
    this.tvEmailTxt = tvEmailTxt;
    this.tvEmailVal = tvEmailVal;
    this.tvIndosatNumberTxt = tvIndosatNumberTxt;
    this.tvIndosatNumberVal = tvIndosatNumberVal;
    this.tvOk = tvOk;
    this.tvProductNameTxt = tvProductNameTxt;
    this.tvProductNameVal = tvProductNameVal;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @NonNull
  public static DialogEsimConfiramtionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters
    // and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEsimConfiramtionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEsimConfiramtionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the dialog_esim_confiramtion layout id. The result is cast
    // to this abstract type.
    return (DialogEsimConfiramtionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_esim_confiramtion, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogEsimConfiramtionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach.
    return (DialogEsimConfiramtionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_esim_confiramtion, null, false, component);
  }

  public static DialogEsimConfiramtionBinding bind(@NonNull View view) {
    // Attaches a binding to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEsimConfiramtionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from dialog_esim_confiramtion, because that
    // layout id is what ViewDataBinding.bind receives.
    return (DialogEsimConfiramtionBinding) ViewDataBinding.bind(component, view, R.layout.dialog_esim_confiramtion);
  }
}
