/*
 * Fills FragmentDsftagingHistoryBinding from an inflated fragment_dsftaging_history tree.
 * mapBindings fills 9 slots: the root swipe-refresh container at slot 0, the filter container at
 * slot 1, the included filter binding at slot 2 and six views found by id. The filter binding is
 * registered as a contained child, and rebinds, pending checks, invalidation and the lifecycle
 * owner are all passed on to it. mDirtyFlags, guarded by a lock on this object, uses bit 0x1 for a
 * whole-object change reported by the filter and 0x2 for full invalidation.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.BR;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomSwipeToRefresh;
import com.pelnora.dealer.app.controls.Triangle;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentDsftagingHistoryBindingImpl extends FragmentDsftagingHistoryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 is the root, 1 is filterLayout, 2 is the filter binding, and 3 to 8 are the
    // views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The include inside filterLayout at slot 1 becomes slot 2, built from
    // R.layout.layout_dsftaggingfilter.
    sIncludes.setIncludes(1, 
        new String[] {"layout_dsftaggingfilter"},
        new int[] {2},
        new int[] {R.layout.layout_dsftaggingfilter});
    // Only slots 3 to 8 are found by id; the views at slots 0 and 1 are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainLytt, 3);
    sViewsWithIds.put(R.id.countTV, 4);
    sViewsWithIds.put(R.id.ivContentFilter, 5);
    sViewsWithIds.put(R.id.viewTriangle, 6);
    sViewsWithIds.put(R.id.rvTaggingHistory, 7);
    sViewsWithIds.put(R.id.noDataLyt, 8);
  }

  // Binding Flags
  private long mDirtyFlags = -1L;

  public FragmentDsftagingHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentDsftagingHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 1 makes the filter binding local field 0. The root at slot 0 is swipeRefreshLayout
    // itself, so the parent's public fields take the place of private fields for the root.
    super(bindingComponent, root, 1, (CustomTextView) bindings[4], (LinearLayout) bindings[1], (LayoutDsftaggingfilterBinding) bindings[2], (ImageView) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[8], (RecyclerView) bindings[7], (CustomSwipeToRefresh) bindings[0], (Triangle) bindings[6]);
    // Clears the mapping tags on the two views outside the id table: filterLayout here, and the
    // root just below.
    this.filterLayout.setTag(null);
    this.setContainedBinding(includeFilterLayout);
    this.swipeRefreshLayout.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Only BR._all, a change to the whole filter binding, marks bit 0x1 and returns true; other
   * field ids return false.
   */
  private boolean onChangeIncludeFilterLayout(LayoutDsftaggingfilterBinding IncludeFilterLayout,
      int fieldId) {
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
    // Nothing is stored: every variable id returns true.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared before the child rebinds, so a change that arrives meanwhile stays
    // marked for the next pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }

    // Batch Binding Executions
    executeBindingsOn(includeFilterLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checks this binding's own flags first and then the filter binding's, so a pending child
      // makes this binding pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeFilterLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 bit is replaced. The filter binding is
        // invalidated next, and then one rebind is scheduled.
        mDirtyFlags = 0x2L;
    }
    includeFilterLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the filter binding, the only field counted; any other id returns false.
        return onChangeIncludeFilterLayout((LayoutDsftaggingfilterBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so that the filter panel observes with the same lifecycle as this
    // binding.
    includeFilterLayout.setLifecycleOwner(lifecycleOwner);
  }
}
