/*
 * Gives typed access to the rating row's four views: two image views, a linear layout and a custom
 * text view. It also offers static entry points that either inflate the
 * item_dsf_ratisfaction_rating layout or attach to a view already inflated from it. The overloads
 * that take no component pass DataBindingUtil's default component to their component-taking
 * counterparts, which are the only ones that name the layout id. Subclasses fill the view fields
 * through the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class ItemDsfRatisfactionRatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRatingIcon;

  @NonNull
  public final ImageView ivRatingIcon1;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final CustomTextView tvRatingText;

  /**
   * Only stores the view references after the base class has recorded the component, the root and
   * the number of observed local fields; it looks nothing up itself.
   */
  protected ItemDsfRatisfactionRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivRatingIcon, ImageView ivRatingIcon1,
      LinearLayout mainLinearLayout, CustomTextView tvRatingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRatingIcon = ivRatingIcon;
    this.ivRatingIcon1 = ivRatingIcon1;
    this.mainLinearLayout = mainLinearLayout;
    this.tvRatingText = tvRatingText;
  }

  @NonNull
  public static ItemDsfRatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Used when the row has a parent; attachToRoot false leaves adding the row to the caller, with
    // root still supplying the parent context for inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsfRatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding created for the
    // resulting view tree, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dsf_ratisfaction_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDsfRatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDsfRatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the returned row has no parent until the
    // caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_dsf_ratisfaction_rating, null, false, component);
  }

  public static ItemDsfRatisfactionRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDsfRatisfactionRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this same layout, since the binding class is
    // resolved from the layout id.
    return (ItemDsfRatisfactionRatingBinding) ViewDataBinding.bind(component, view, R.layout.item_dsf_ratisfaction_rating);
  }
}
