/*
 * Gives typed access to the nine views of an eSIM history row: eight custom text views and one
 * image view. It also offers static inflate and bind entry points for the item_esim_history
 * layout. The overloads without a component argument pass DataBindingUtil's default component to
 * the component-taking versions. Only those versions name the layout id, and they return the
 * binding that the library builds for the inflated or existing view. The concrete subclass fills
 * every view field through the protected constructor, and the fields are final, so they cannot be
 * replaced afterwards.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemEsimHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvHistoryPrice;

  @NonNull
  public final CustomTextView tvHistoryProductName;

  /**
   * Holds an ImageView, not a CustomTextView, so callers set an image on it rather than text.
   */
  @NonNull
  public final ImageView tvHistoryQRCode;

  @NonNull
  public final CustomTextView tvHistoryStatus;

  @NonNull
  public final CustomTextView tvHistoryTDate;

  @NonNull
  public final CustomTextView tvMsisdnTxt;

  @NonNull
  public final CustomTextView tvMsisdnVal;

  @NonNull
  public final CustomTextView tvTIDTxt;

  @NonNull
  public final CustomTextView tvTIDVal;

  /**
   * Parameter order is fixed here and must stay in step with the argument order in the subclass's
   * constructor call, since each argument is cast by position.
   */
  protected ItemEsimHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvHistoryPrice, CustomTextView tvHistoryProductName, ImageView tvHistoryQRCode,
      CustomTextView tvHistoryStatus, CustomTextView tvHistoryTDate, CustomTextView tvMsisdnTxt,
      CustomTextView tvMsisdnVal, CustomTextView tvTIDTxt, CustomTextView tvTIDVal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHistoryPrice = tvHistoryPrice;
    this.tvHistoryProductName = tvHistoryProductName;
    this.tvHistoryQRCode = tvHistoryQRCode;
    this.tvHistoryStatus = tvHistoryStatus;
    this.tvHistoryTDate = tvHistoryTDate;
    this.tvMsisdnTxt = tvMsisdnTxt;
    this.tvMsisdnVal = tvMsisdnVal;
    this.tvTIDTxt = tvTIDTxt;
    this.tvTIDVal = tvTIDVal;
  }

  @NonNull
  public static ItemEsimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves adding the row to the caller, while root still supplies the parent
    // context used during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEsimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the history layout by id and returns the binding created for that view tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_esim_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEsimHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEsimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the row is detached until the caller adds it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_esim_history, null, false, component);
  }

  public static ItemEsimHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEsimHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from item_esim_history, since the binding class is looked
    // up by that layout id before the cast.
    return (ItemEsimHistoryBinding) ViewDataBinding.bind(component, view, R.layout.item_esim_history);
  }
}
