/*
 * Locates the two item_dashboard_banners views and keeps a dirty flag for rebinds. The constructor
 * maps the tree into a two-slot array: the CardView at 0, the image at 1. It moves the binding tag
 * onto the root and calls invalidateAll to schedule executeBindings, which only clears the flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public class ItemDashboardBannersBindingImpl extends ItemDashboardBannersBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * Only ivBanner needs an id entry; the root always takes slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivBanner, 1);
  }

  /**
   * -1 leaves the binding marked dirty until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ItemDashboardBannersBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots: root plus ivBanner.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemDashboardBannersBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (AppCompatImageView) bindings[1]
        );
    // Removes the layout tag from the root so setRootTag can put this binding there instead.
    this.cvBashboard.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The binding is pending from construction until executeBindings sets the flag to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both arguments and reports true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is all a rebind does here.
        mDirtyFlags = 0;
    }
  }
}
