/*
 * Gives typed access to the views of the fragment_dsf_simtagging layout: two edit fields, an
 * image, two containers and two text views, set once by the constructor. This layout has no
 * included layouts, so every field is a plain view. The inflate overloads create the view tree and
 * the binding together, and the bind overloads wrap a view tree that is already inflated. The
 * shorter forms only add DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * component-taking forms, which use R.layout.fragment_dsf_simtagging.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentDsfSimtaggingBinding extends ViewDataBinding {
  @NonNull
  public final CustomEditText etIndosatNumber;

  @NonNull
  public final CustomEditText etPrefix;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout mainLyt;

  @NonNull
  public final RelativeLayout mobileNumberDealerLayout;

  @NonNull
  public final CustomTextView tvIccid;

  @NonNull
  public final CustomTextView tvSubmitReg;

  /**
   * FragmentDsfSimtaggingBindingImpl passes 0 for _localFieldCount, because no field here is
   * observed for changes.
   */
  protected FragmentDsfSimtaggingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomEditText etIndosatNumber, CustomEditText etPrefix, ImageView ivScan,
      LinearLayout mainLyt, RelativeLayout mobileNumberDealerLayout, CustomTextView tvIccid,
      CustomTextView tvSubmitReg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etIndosatNumber = etIndosatNumber;
    this.etPrefix = etPrefix;
    this.ivScan = ivScan;
    this.mainLyt = mainLyt;
    this.mobileNumberDealerLayout = mobileNumberDealerLayout;
    this.tvIccid = tvIccid;
    this.tvSubmitReg = tvSubmitReg;
  }

  @NonNull
  public static FragmentDsfSimtaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is neither attached nor given parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDsfSimtaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component; root and attachToRoot are passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDsfSimtaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentDsfSimtaggingBinding>inflateInternal(inflater, R.layout.fragment_dsf_simtagging, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDsfSimtaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDsfSimtaggingBinding>inflateInternal(inflater, R.layout.fragment_dsf_simtagging, null, false, component);
  }

  public static FragmentDsfSimtaggingBinding bind(@NonNull View view) {
    // Expects the root view of a fragment_dsf_simtagging tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDsfSimtaggingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from this layout id, and the result is cast to this type.
    return (FragmentDsfSimtaggingBinding)bind(component, view, R.layout.fragment_dsf_simtagging);
  }
}
