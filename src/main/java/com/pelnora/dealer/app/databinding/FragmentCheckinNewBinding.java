/*
 * Gives typed references to the five views of the new check-in layout: the checkintype text, the
 * flContainer frame, llRoot, the llView ConstraintLayout and the spCheckIn CustomResectionSpinner.
 * Each bind and inflate overload resolves R.layout.fragment_checkin_new through ViewDataBinding's
 * bind or inflateInternal and casts the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The fields are final and set once by a subclass through
 * the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomResectionSpinner;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class FragmentCheckinNewBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView checkintype;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Typed as ConstraintLayout despite the ll prefix, so LinearLayout-only calls do not apply to
   * it.
   */
  @NonNull
  public final ConstraintLayout llView;

  /**
   * A CustomResectionSpinner, unlike the plain Spinner that FragmentCheckinBinding exposes under
   * the same name.
   */
  @NonNull
  public final CustomResectionSpinner spCheckIn;

  /**
   * The views arrive in alphabetical field order; the calling subclass supplies the local field
   * count.
   */
  protected FragmentCheckinNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView checkintype, FrameLayout flContainer, LinearLayout llRoot,
      ConstraintLayout llView, CustomResectionSpinner spCheckIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkintype = checkintype;
    this.flContainer = flContainer;
    this.llRoot = llRoot;
    this.llView = llView;
    this.spCheckIn = spCheckIn;
  }

  public static FragmentCheckinNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only to build LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckinNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_checkin_new layout.
    return (FragmentCheckinNewBinding)bind(component, view, R.layout.fragment_checkin_new);
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCheckinNewBinding)inflateInternal(inflater, R.layout.fragment_checkin_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckinNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes yield no LayoutParams until it
    // is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCheckinNewBinding)inflateInternal(inflater, R.layout.fragment_checkin_new, null, false, component);
  }
}
