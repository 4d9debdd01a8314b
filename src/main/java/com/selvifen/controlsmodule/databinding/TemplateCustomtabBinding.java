/*
 * Binds template_customtab, whose RelativeLayout root holds one required CustomTextView, tvTab.
 * Both inflate overloads end in bind, which finds tvTab by id and throws naming it when it is
 * absent. A returned binding therefore always has both views.
 */
package com.selvifen.controlsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvifen.controlsmodule.CustomTextView;
import com.selvifen.controlsmodule.R;

public final class TemplateCustomtabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView tvTab;

  private TemplateCustomtabBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateCustomtabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateCustomtabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using the parent for layout parameters. When attachToParent is true,
    // the view is added below, and the parent must be non-null.
    View root = inflater.inflate(R.layout.template_customtab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateCustomtabBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break always leaves id at R.id.tvTab, which the exception
    // message then names.
    missingId: {
      id = R.id.tvTab;
      CustomTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root is cast only after tvTab is found, so a missing child is reported before a wrong
      // root type could raise a ClassCastException.
      return new TemplateCustomtabBinding((RelativeLayout) rootView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
