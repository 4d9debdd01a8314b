/*
 * Binds template_custom_tab_name, whose root is a single CustomTextView, exposing that view both
 * through getRoot and as tabname. Both inflate overloads end in bind, which needs no child lookups
 * and only checks for null before casting.
 */
package com.selvifen.controlsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.selvifen.controlsmodule.R;

public final class TemplateCustomTabNameBinding implements ViewBinding {
  @NonNull
  private final CustomTextView rootView;

  @NonNull
  public final CustomTextView tabname;

  private TemplateCustomTabNameBinding(@NonNull CustomTextView rootView,
      @NonNull CustomTextView tabname) {
    this.rootView = rootView;
    this.tabname = tabname;
  }

  @Override
  @NonNull
  public CustomTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCustomTabNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCustomTabNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.template_custom_tab_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCustomTabNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tabname is the root cast to CustomTextView, so both fields refer to one view.
    CustomTextView tabname = (CustomTextView) rootView;

    return new TemplateCustomTabNameBinding((CustomTextView) rootView, tabname);
  }
}
