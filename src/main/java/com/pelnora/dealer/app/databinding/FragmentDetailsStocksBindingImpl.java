/*
 * Fills the fields of FragmentDetailsStocksBinding from an inflated fragment_details_stocks view
 * tree. mapBindings fills a 9-slot array: the root, an inner RelativeLayout, the included footer
 * binding and six views found by id. The constructor then casts each slot into the parent's
 * constructor. The footer is registered as a contained binding, and rebinding, pending checks,
 * invalidation and the lifecycle owner are all passed on to it. mDirtyFlags records pending work
 * under a lock on this object: bit 0x1 is a whole-object change reported by the footer, and 0x2 is
 * a full invalidation.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelnora.dealer.app.BR;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentDetailsStocksBindingImpl extends FragmentDetailsStocksBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 is the root, 1 is the layout holding the include, 2 is the footer binding, and
    // 3 to 8 are the views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include inside the view at slot 1 becomes slot 2, built from
    // R.layout.layout_footer_pagination.
    sIncludes.setIncludes(1, 
        new String[] {"layout_footer_pagination"},
        new int[] {2},
        new int[] {R.layout.layout_footer_pagination});
    // Only slots 3 to 8 are found by id; the views at slots 0 and 1 have no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_header_main, 3);
    sViewsWithIds.put(R.id.et_msisdn_icicd_product_name, 4);
    sViewsWithIds.put(R.id.tvSearch, 5);
    sViewsWithIds.put(R.id.nsv_detail_stock, 6);
    sViewsWithIds.put(R.id.rv_detail_stock, 7);
    sViewsWithIds.put(R.id.mainLyt2, 8);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Holds the include's container; it is kept only so that its tag can be cleared after mapping.
   */
  @NonNull
  private final RelativeLayout mboundView1;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentDetailsStocksBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentDetailsStocksBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 1 makes the footer local field 0, as onFieldChange expects. The casts follow the
    // parent's parameter order: slot 4 is the edit text and slot 8 is mainLyt2.
    super(bindingComponent, root, 1, (CustomEditText) bindings[4], (LayoutFooterPaginationBinding) bindings[2], (LinearLayout) bindings[8], (NestedScrollView) bindings[6], (LinearLayout) bindings[3], (CustomRecyclerview_Revamped) bindings[7], (CustomTextView) bindings[5]);
    // Marks the footer as a child of this binding, so that its rebinds go through this one.
    this.setContainedBinding(llPagination);
    // initialize fields
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tags used for mapping so that the views no longer carry binding markers.
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only BR._all, a change to the whole footer, marks bit 0x1 and returns true; any other field id
   * is ignored and returns false.
   */
  private boolean onChangeLlPagination(LayoutFooterPaginationBinding LlPagination, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the footer rebinds, so a change that arrives
      // during the rebind stays marked for the next pass.
      mDirtyFlags = 0;
    }
    // trigger all child bindings
    executeBindingsOn(llPagination);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks this binding's own flags first and then the footer's, so a pending footer makes
      // this binding pending too.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (llPagination.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 bit is replaced. The footer is invalidated
        // next, and then one rebind is scheduled.
        mDirtyFlags = 0x2L;
    }
    llPagination.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the footer, the only field counted in the constructor; any other id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeLlPagination((LayoutFooterPaginationBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so that the footer observes with the same lifecycle as this binding.
    llPagination.setLifecycleOwner(lifecycleOwner);
  }
}
