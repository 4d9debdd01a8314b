/*
 * Concrete binding for R.layout.fragment_my_account. At construction it walks the inflated view
 * tree once with mapBindings, which puts the root in slot 0 and each view whose id is in
 * sViewsWithIds in the slot listed there. It then passes those slots to the parent constructor in
 * the parent's parameter order. The layout has no variables or observed fields, so the remaining
 * methods only track whether a rebind was requested, and executeBindings has no expressions to
 * evaluate.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding {
  /**
   * Null because this layout has no included layouts whose bindings need mapping.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 1 to 31 are used here and slot 0
    // is the root. For example, R.id.percentage_tv lands in slot 11, and the private constructor
    // casts that slot to CustomTextView and passes it as percentageTV.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainLyt, 1);
    sViewsWithIds.put(R.id.editProfileTV, 2);
    sViewsWithIds.put(R.id.flProfile, 3);
    sViewsWithIds.put(R.id.profileImageView, 4);
    sViewsWithIds.put(R.id.profileImgEdit, 5);
    sViewsWithIds.put(R.id.llProfileText, 6);
    sViewsWithIds.put(R.id.tvOutletId, 7);
    sViewsWithIds.put(R.id.tvName, 8);
    sViewsWithIds.put(R.id.tvMobileNumber, 9);
    sViewsWithIds.put(R.id.cancelProgressLayout, 10);
    sViewsWithIds.put(R.id.percentage_tv, 11);
    sViewsWithIds.put(R.id.pb_attachment, 12);
    sViewsWithIds.put(R.id.cancel_userPhoto, 13);
    sViewsWithIds.put(R.id.rl_nik_number, 14);
    sViewsWithIds.put(R.id.nik_number, 15);
    sViewsWithIds.put(R.id.checkNikTv, 16);
    sViewsWithIds.put(R.id.llNikNumberHelp, 17);
    sViewsWithIds.put(R.id.nik_number_help, 18);
    sViewsWithIds.put(R.id.nik_number_help1, 19);
    sViewsWithIds.put(R.id.etOwnerName, 20);
    sViewsWithIds.put(R.id.profileUpdateDataButton, 21);
    sViewsWithIds.put(R.id.profileSaveDataButton, 22);
    sViewsWithIds.put(R.id.edDistributor, 23);
    sViewsWithIds.put(R.id.edDistributorTerritory, 24);
    sViewsWithIds.put(R.id.etProvince, 25);
    sViewsWithIds.put(R.id.etCity, 26);
    sViewsWithIds.put(R.id.address1ET, 27);
    sViewsWithIds.put(R.id.address2ET, 28);
    sViewsWithIds.put(R.id.areaET, 29);
    sViewsWithIds.put(R.id.locationET, 30);
    sViewsWithIds.put(R.id.profileUpdateButton, 31);
  }

  /**
   * The root ScrollView from slot 0; the parent class has no public field for it, so it is kept
   * here.
   */
  @NonNull
  private final ScrollView mboundView0;

  /**
   * Bit flags of pending work, read and written only under synchronized(this). The initial -1
   * marks everything dirty, invalidateAll narrows it to 0x1, and 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public FragmentMyAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 32 covers slots 0 to 31: the root plus every entry in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private FragmentMyAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts each slot to the parent's declared view type in the parent's parameter order; a slot
    // holding a different view class fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[27]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[28]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[29]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[23]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[24]
        , (android.widget.ImageView) bindings[2]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[26]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[20]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[25]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[6]
        , (com.pelnora.dealer.app.controls.CustomTextInputEditText) bindings[30]
        , (android.widget.LinearLayout) bindings[1]
        , (com.pelnora.dealer.app.controls.CustomEditText) bindings[15]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[18]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[19]
        , (android.widget.ProgressBar) bindings[12]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
        , (com.pelnora.dealer.app.customview.CircleImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.pelnora.dealer.app.customview.CustomButton) bindings[22]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[31]
        , (com.pelnora.dealer.app.customview.CustomButton) bindings[21]
        , (android.widget.RelativeLayout) bindings[14]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[8]
        , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]);
    this.mboundView0 = (ScrollView) bindings[0];
    // Resets the root's tag to null once mapping has read it.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so a later lookup of the binding from that view returns
    // this instance instead of mapping the tree again.
    setRootTag(root);
    // Starts the binding dirty, so hasPendingBindings reports true until executeBindings has run
    // once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now, and is called after the lock is
    // released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, including the initial -1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so the id and value are ignored and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false tells the base class that no observed field change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags; with no expressions to evaluate, no view is updated here.
      mDirtyFlags = 0x0L;
    }
  }
}
