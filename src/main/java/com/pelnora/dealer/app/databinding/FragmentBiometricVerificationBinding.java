/*
 * Gives typed access to the toggle and the two text views of
 * R.layout.fragment_biometric_verification, and supplies the factories that create that access.
 * Inflating goes through ViewDataBinding.inflateInternal with the layout id, while bind attaches
 * to a view tree that already exists. Both paths use the default component from DataBindingUtil
 * unless a caller passes one to a deprecated overload. The three fields are set once in the
 * protected constructor and never reassigned.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Binding for the biometric login setting: title, description and the on/off toggle.
 */
public abstract class FragmentBiometricVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final CustomTextView tvDescription;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only subclasses construct this; they pass the views in the order toggleButton, tvDescription,
   * tvTitle, which is the order the fields are assigned.
   */
  protected FragmentBiometricVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleButton toggleButton, CustomTextView tvDescription, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricVerificationBinding>inflateInternal(inflater, R.layout.fragment_biometric_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBiometricVerificationBinding>inflateInternal(inflater, R.layout.fragment_biometric_verification, null, false, component);
  }

  public static FragmentBiometricVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBiometricVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The component argument is handed on unchanged, and the general binding result is cast to
    // this type.
    return (FragmentBiometricVerificationBinding) bind(component, view, R.layout.fragment_biometric_verification);
  }
}
