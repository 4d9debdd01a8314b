/*
 * Exposes fourteen views of fragment_settings as final fields: seven MaterialCardView fields, six
 * LinearLayout fields and one CustomTextView. Six names appear twice, once with an mcv prefix on a
 * MaterialCardView and once with an ll prefix on a LinearLayout, such as mcvQRCode and llQRCode.
 * Callers inflate the layout with an inflate overload or wrap an existing tree with bind. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * that take it. The constructor assigns each field once, and no click handling or text is set
 * here.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the settings screen: one card and row per setting.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The name begins with a capital letter, so code refers to it as binding.Cardview, which Java
   * keeps distinct from a field named cardview.
   */
  @NonNull
  public final MaterialCardView Cardview;

  @NonNull
  public final CustomTextView customTextView2;

  @NonNull
  public final LinearLayout llChangeMPIN;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llQRCode;

  @NonNull
  public final LinearLayout llRestMPIN;

  @NonNull
  public final LinearLayout llTermsConditions;

  @NonNull
  public final LinearLayout llUserCredential;

  @NonNull
  public final MaterialCardView mcvChangeMPIN;

  @NonNull
  public final MaterialCardView mcvPrivacyPolicy;

  @NonNull
  public final MaterialCardView mcvQRCode;

  @NonNull
  public final MaterialCardView mcvRestMPIN;

  @NonNull
  public final MaterialCardView mcvTermsConditions;

  @NonNull
  public final MaterialCardView mcvUserCredential;

  /**
   * View arguments arrive in the field order shown: Cardview first, then customTextView2, the ll
   * fields and the mcv fields. Because the ll fields share one type and the mcv fields share
   * another, passing two of them in swapped order still compiles but puts a view in the wrong
   * field.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView Cardview, CustomTextView customTextView2, LinearLayout llChangeMPIN, LinearLayout llPrivacyPolicy, LinearLayout llQRCode, LinearLayout llRestMPIN, LinearLayout llTermsConditions, LinearLayout llUserCredential, MaterialCardView mcvChangeMPIN, MaterialCardView mcvPrivacyPolicy, MaterialCardView mcvQRCode, MaterialCardView mcvRestMPIN, MaterialCardView mcvTermsConditions, MaterialCardView mcvUserCredential) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Cardview = Cardview;
    this.customTextView2 = customTextView2;
    this.llChangeMPIN = llChangeMPIN;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llQRCode = llQRCode;
    this.llRestMPIN = llRestMPIN;
    this.llTermsConditions = llTermsConditions;
    this.llUserCredential = llUserCredential;
    this.mcvChangeMPIN = mcvChangeMPIN;
    this.mcvPrivacyPolicy = mcvPrivacyPolicy;
    this.mcvQRCode = mcvQRCode;
    this.mcvRestMPIN = mcvRestMPIN;
    this.mcvTermsConditions = mcvTermsConditions;
    this.mcvUserCredential = mcvUserCredential;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; with attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is unattached and has no parent layout parameters.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from fragment_settings instead of inflating a new one.
    return (FragmentSettingsBinding) bind(component, view, R.layout.fragment_settings);
  }
}
