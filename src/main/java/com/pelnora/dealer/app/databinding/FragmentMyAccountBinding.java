/*
 * Declares the view holder for the R.layout.fragment_my_account layout. It keeps one public,
 * final, non-null reference for each identified view, and a concrete subclass fills them once
 * through the protected constructor. The static inflate methods build the view tree from that
 * layout resource, and the bind methods wrap a tree that already exists. The overloads without a
 * component fetch the default from DataBindingUtil and forward to the overloads that take one,
 * which cast the ViewDataBinding helper's result to this type.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomTextInputEditText;
import com.pelnora.dealer.app.customview.CircleImageView;
import com.pelnora.dealer.app.customview.CustomButton;
import com.pelnora.dealer.app.customview.CustomTextView;

/**
 * Callers can hold this abstract type while a subclass supplies the views. Because the fields are
 * public and final, views are read directly without findViewById and cannot be swapped after
 * construction.
 */
public abstract class FragmentMyAccountBinding extends ViewDataBinding {
  /**
   * Each field below is assigned once in the constructor, from the array slot the subclass maps
   * for that view's id.
   */
  @NonNull
  public final CustomTextInputEditText address1ET;

  @NonNull
  public final CustomTextInputEditText address2ET;

  @NonNull
  public final CustomTextInputEditText areaET;

  @NonNull
  public final RelativeLayout cancelProgressLayout;

  @NonNull
  public final ImageView cancelUserPhoto;

  @NonNull
  public final CustomTextView checkNikTv;

  @NonNull
  public final CustomTextInputEditText edDistributor;

  @NonNull
  public final CustomTextInputEditText edDistributorTerritory;

  @NonNull
  public final ImageView editProfileTV;

  @NonNull
  public final CustomTextInputEditText etCity;

  @NonNull
  public final CustomTextInputEditText etOwnerName;

  @NonNull
  public final CustomTextInputEditText etProvince;

  @NonNull
  public final FrameLayout flProfile;

  @NonNull
  public final LinearLayout llNikNumberHelp;

  @NonNull
  public final LinearLayout llProfileText;

  @NonNull
  public final CustomTextInputEditText locationET;

  @NonNull
  public final LinearLayout mainLyt;

  /**
   * Most inputs here are CustomTextInputEditText, but nikNumber is a CustomEditText, so code that
   * handles every input alike must allow for both types.
   */
  @NonNull
  public final CustomEditText nikNumber;

  @NonNull
  public final CustomTextView nikNumberHelp;

  @NonNull
  public final CustomTextView nikNumberHelp1;

  @NonNull
  public final ProgressBar pbAttachment;

  @NonNull
  public final CustomTextView percentageTV;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final ImageView profileImgEdit;

  @NonNull
  public final CustomButton profileSaveDataButton;

  @NonNull
  public final CustomTextView profileUpdateButton;

  @NonNull
  public final CustomButton profileUpdateDataButton;

  @NonNull
  public final RelativeLayout rlNikNumber;

  @NonNull
  public final CustomTextView tvMobileNumber;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvOutletId;

  /**
   * Parameters are positional: a subclass must pass each view in exactly this order. Swapping two
   * parameters of the same type still compiles, but it would silently wire a view to the wrong
   * field.
   */
  protected FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextInputEditText address1ET, CustomTextInputEditText address2ET,
      CustomTextInputEditText areaET, RelativeLayout cancelProgressLayout,
      ImageView cancelUserPhoto, CustomTextView checkNikTv, CustomTextInputEditText edDistributor,
      CustomTextInputEditText edDistributorTerritory, ImageView editProfileTV,
      CustomTextInputEditText etCity, CustomTextInputEditText etOwnerName,
      CustomTextInputEditText etProvince, FrameLayout flProfile, LinearLayout llNikNumberHelp,
      LinearLayout llProfileText, CustomTextInputEditText locationET, LinearLayout mainLyt,
      CustomEditText nikNumber, CustomTextView nikNumberHelp, CustomTextView nikNumberHelp1,
      ProgressBar pbAttachment, CustomTextView percentageTV, CircleImageView profileImageView,
      ImageView profileImgEdit, CustomButton profileSaveDataButton,
      CustomTextView profileUpdateButton, CustomButton profileUpdateDataButton,
      RelativeLayout rlNikNumber, CustomTextView tvMobileNumber, CustomTextView tvName,
      CustomTextView tvOutletId) {
    // ViewDataBinding receives the binding component, the root view and the count of observed
    // local fields before the views are stored; FragmentMyAccountBindingImpl passes 0 for that
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.address1ET = address1ET;
    this.address2ET = address2ET;
    this.areaET = areaET;
    this.cancelProgressLayout = cancelProgressLayout;
    this.cancelUserPhoto = cancelUserPhoto;
    this.checkNikTv = checkNikTv;
    this.edDistributor = edDistributor;
    this.edDistributorTerritory = edDistributorTerritory;
    this.editProfileTV = editProfileTV;
    this.etCity = etCity;
    this.etOwnerName = etOwnerName;
    this.etProvince = etProvince;
    this.flProfile = flProfile;
    this.llNikNumberHelp = llNikNumberHelp;
    this.llProfileText = llProfileText;
    this.locationET = locationET;
    this.mainLyt = mainLyt;
    this.nikNumber = nikNumber;
    this.nikNumberHelp = nikNumberHelp;
    this.nikNumberHelp1 = nikNumberHelp1;
    this.pbAttachment = pbAttachment;
    this.percentageTV = percentageTV;
    this.profileImageView = profileImageView;
    this.profileImgEdit = profileImgEdit;
    this.profileSaveDataButton = profileSaveDataButton;
    this.profileUpdateButton = profileUpdateButton;
    this.profileUpdateDataButton = profileUpdateDataButton;
    this.rlNikNumber = rlNikNumber;
    this.tvMobileNumber = tvMobileNumber;
    this.tvName = tvName;
    this.tvOutletId = tvOutletId;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last installed, which may be
    // null, and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until a caller adds the tree to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource through DataBindingUtil, which picks the
    // binding class registered for that layout id. When attachToRoot is true, the new tree is
    // added to root, so root must then be non-null.
    return (FragmentMyAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attaching leaves the new view tree detached from any
    // container.
    return (FragmentMyAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_account, null, false, component);
  }

  /**
   * For views that already exist; the view given should be the root of a tree inflated from
   * fragment_my_account.
   */
  public static FragmentMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to map the view with, and the result
    // is cast to this type.
    return (FragmentMyAccountBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_account);
  }
}
