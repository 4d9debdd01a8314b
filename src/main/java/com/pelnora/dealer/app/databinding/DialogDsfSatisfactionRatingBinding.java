/*
 * Gives typed access to the views of the dialog_dsf_satisfaction_rating layout: two CustomCheckBox
 * views, two CustomEditText fields, two images, five linear layouts, four RecyclerView lists and
 * seven CustomTextView labels. The static inflate methods create a tree from that layout, and the
 * bind methods wrap an existing one. Both routes go through ViewDataBinding, which picks the
 * concrete binding registered for the layout id. Overloads without a component forward
 * DataBindingUtil's default. The protected constructor takes all twenty-two views in one fixed
 * order and stores them in final public fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class DialogDsfSatisfactionRatingBinding extends ViewDataBinding {
  /**
   * The two check boxes are exposed separately, so any rule that links their checked states has to
   * be applied by callers.
   */
  @NonNull
  public final CustomCheckBox cbByNo;

  @NonNull
  public final CustomCheckBox cbByYes;

  /**
   * Two independent edit fields; reading or clearing text on one does not affect the other.
   */
  @NonNull
  public final CustomEditText etComment;

  @NonNull
  public final CustomEditText etComment2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageViewActivity;

  /**
   * Five LinearLayout containers follow, exposed so callers can change their visibility or
   * contents directly.
   */
  @NonNull
  public final LinearLayout lLActivity;

  @NonNull
  public final LinearLayout linearLayoutActivity;

  @NonNull
  public final LinearLayout linearLayoutCheckBox;

  @NonNull
  public final LinearLayout llDetailVisit;

  @NonNull
  public final LinearLayout llInnerView;

  /**
   * Four RecyclerView lists follow; each needs its own adapter and layout manager set by the
   * caller before it shows items.
   */
  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvRating;

  @NonNull
  public final RecyclerView rvSuggestion;

  /**
   * Seven CustomTextView fields follow, from tvCancel to tvTitle, listed alphabetically like all
   * fields here.
   */
  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvDetailVisit;

  @NonNull
  public final CustomTextView tvQuestion;

  @NonNull
  public final CustomTextView tvQuestion2;

  @NonNull
  public final CustomTextView tvSubTitle;

  @NonNull
  public final CustomTextView tvSubmit;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The twenty-two view arguments must be passed in exactly this order, which is alphabetical by
   * field name; since parameters of the same type are interchangeable, a swapped pair would
   * compile and bind the wrong views.
   */
  protected DialogDsfSatisfactionRatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomCheckBox cbByNo, CustomCheckBox cbByYes, CustomEditText etComment,
      CustomEditText etComment2, ImageView icon, ImageView imageViewActivity,
      LinearLayout lLActivity, LinearLayout linearLayoutActivity, LinearLayout linearLayoutCheckBox,
      LinearLayout llDetailVisit, LinearLayout llInnerView, RecyclerView rvActivity,
      RecyclerView rvCategory, RecyclerView rvRating, RecyclerView rvSuggestion,
      CustomTextView tvCancel, CustomTextView tvDetailVisit, CustomTextView tvQuestion,
      CustomTextView tvQuestion2, CustomTextView tvSubTitle, CustomTextView tvSubmit,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbByNo = cbByNo;
    this.cbByYes = cbByYes;
    this.etComment = etComment;
    this.etComment2 = etComment2;
    this.icon = icon;
    this.imageViewActivity = imageViewActivity;
    this.lLActivity = lLActivity;
    this.linearLayoutActivity = linearLayoutActivity;
    this.linearLayoutCheckBox = linearLayoutCheckBox;
    this.llDetailVisit = llDetailVisit;
    this.llInnerView = llInnerView;
    this.rvActivity = rvActivity;
    this.rvCategory = rvCategory;
    this.rvRating = rvRating;
    this.rvSuggestion = rvSuggestion;
    this.tvCancel = tvCancel;
    this.tvDetailVisit = tvDetailVisit;
    this.tvQuestion = tvQuestion;
    this.tvQuestion2 = tvQuestion2;
    this.tvSubTitle = tvSubTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDsfSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot true adds the dialog layout to that parent; otherwise the
    // returned tree is detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDsfSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same result as inflating with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDsfSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on R.layout.dialog_dsf_satisfaction_rating being registered to a subclass
    // of this class.
    return (DialogDsfSatisfactionRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dsf_satisfaction_rating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDsfSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The new root view has no parent, so it has to be attached to a dialog or container by the
    // caller.
    return (DialogDsfSatisfactionRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_dsf_satisfaction_rating, null, false, component);
  }

  public static DialogDsfSatisfactionRatingBinding bind(@NonNull View view) {
    // Uses the default component, so this matches bind(view,
    // DataBindingUtil.getDefaultComponent()).
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDsfSatisfactionRatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found through the dialog_dsf_satisfaction_rating layout id, so the view has
    // to come from that layout.
    return (DialogDsfSatisfactionRatingBinding)ViewDataBinding.bind(component, view, R.layout.dialog_dsf_satisfaction_rating);
  }
}
