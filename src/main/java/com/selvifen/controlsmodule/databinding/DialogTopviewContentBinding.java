/*
 * Gives typed access to the dialog_topview_content views: two inner linear layouts, four
 * CustomTextView fields and the root linear layout. Every path goes through bind, which looks up
 * each child by id in a fixed order. It either returns a fully populated binding or throws, naming
 * the first id it could not find. rootLayoutToast is not looked up; it is the root itself, so it
 * and getRoot return the same object.
 */
package com.selvifen.controlsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvifen.controlsmodule.CustomTextView;
import com.selvifen.controlsmodule.R;

public final class DialogTopviewContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final LinearLayout layoutNormal;

  @NonNull
  public final LinearLayout rootLayoutToast;

  @NonNull
  public final CustomTextView tvAction;

  @NonNull
  public final CustomTextView tvMessage;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitle1;

  private DialogTopviewContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutNormal,
      @NonNull LinearLayout rootLayoutToast, @NonNull CustomTextView tvAction,
      @NonNull CustomTextView tvMessage, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTitle1) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.layoutNormal = layoutNormal;
    this.rootLayoutToast = rootLayoutToast;
    this.tvAction = tvAction;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using the parent only for layout parameters. The check below attaches
    // the view only on request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_topview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopviewContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id of the child
    // that was not found. For instance, if tvMessage is missing, the lookups of layoutAction,
    // layoutNormal and tvAction have already succeeded, and the message names tvMessage.
    missingId: {
      id = R.id.layoutAction;
      LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutNormal;
      LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      // The root is used as rootLayoutToast, so no lookup or missing-id check applies to it. A
      // root that is not a LinearLayout fails here with a ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvAction;
      CustomTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      CustomTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      CustomTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      return new DialogTopviewContentBinding((LinearLayout) rootView, layoutAction, layoutNormal,
          rootLayout, tvAction, tvMessage, tvTitle, tvTitle1);
    }
    // Turns the numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
