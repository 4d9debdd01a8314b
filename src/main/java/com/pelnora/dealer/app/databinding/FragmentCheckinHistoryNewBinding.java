/*
 * Exposes the single flContainer FrameLayout of the check-in history layout as a final field. The
 * bind and inflate overloads pass R.layout.fragment_checkin_history_new to ViewDataBinding's bind
 * or inflateInternal and cast the result. Those without a component read
 * DataBindingUtil.getDefaultComponent(). The root view itself gets no field here.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public abstract class FragmentCheckinHistoryNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  /**
   * The concrete subclass calls this with 0 observable fields and the mapped FrameLayout.
   */
  protected FragmentCheckinHistoryNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
  }

  public static FragmentCheckinHistoryNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckinHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot decides whether the tree joins root or root only
    // supplies LayoutParams.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckinHistoryNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated fragment_checkin_history_new layout.
    return (FragmentCheckinHistoryNewBinding)bind(component, view, R.layout.fragment_checkin_history_new);
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCheckinHistoryNewBinding)inflateInternal(inflater, R.layout.fragment_checkin_history_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckinHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes produce no LayoutParams
    // yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCheckinHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCheckinHistoryNewBinding)inflateInternal(inflater, R.layout.fragment_checkin_history_new, null, false, component);
  }
}
