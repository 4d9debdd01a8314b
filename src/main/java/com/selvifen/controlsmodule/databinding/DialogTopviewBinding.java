/*
 * Wraps a dialog_topview view whose root is a TopSnackbar.SnackbarLayout, exposing only that root
 * and no child references. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package com.selvifen.controlsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvifen.controlsmodule.R;
import com.selvifen.controlsmodule.topsnackbar.TopSnackbar;

public final class DialogTopviewBinding implements ViewBinding {
  @NonNull
  private final TopSnackbar.SnackbarLayout rootView;

  private DialogTopviewBinding(@NonNull TopSnackbar.SnackbarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopSnackbar.SnackbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached below when attachToParent
    // is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_topview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopviewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogTopviewBinding((TopSnackbar.SnackbarLayout) rootView);
  }
}
