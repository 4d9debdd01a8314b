/*
 * Concrete binding for fragment_program_material_detail_info that finds its views once and keeps a
 * single dirty flag. The public constructor has ViewDataBinding.mapBindings scan the root into an
 * 18-slot array, with slot 0 for the root and sViewsWithIds placing each id-bearing view. The
 * private constructor casts the slots into the parent's fields, records the root, then calls
 * invalidateAll, which sets the flag and requests a rebind. executeBindings just clears the flag
 * because nothing is bound. hasPendingBindings reads that flag under the same lock.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public class FragmentProgramMaterialDetailInfoBindingImpl extends FragmentProgramMaterialDetailInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 17 each hold one named view; the count of 18 given to mapBindings must stay
        // one more than the highest slot.
        sViewsWithIds.put(R.id.bannersFL, 1);
        sViewsWithIds.put(R.id.bannerShimmerFrameLayout, 2);
        sViewsWithIds.put(R.id.dotLl, 3);
        sViewsWithIds.put(R.id.rShimmerFrameLayout, 4);
        sViewsWithIds.put(R.id.llshimmer, 5);
        sViewsWithIds.put(R.id.tvDownloadIMG1, 6);
        sViewsWithIds.put(R.id.tvDownloadPDF1, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.view2, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.view4, 11);
        sViewsWithIds.put(R.id.view5, 12);
        sViewsWithIds.put(R.id.tvDownloadIMG, 13);
        sViewsWithIds.put(R.id.tvDownloadPDF, 14);
        sViewsWithIds.put(R.id.tvDesc, 15);
        sViewsWithIds.put(R.id.tvProgramSultan, 16);
        sViewsWithIds.put(R.id.mainLytPm, 17);
    }
    @NonNull
    private final NestedScrollView rootLayout;

    /**
     * -1L sets every bit, so a fresh binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentProgramMaterialDetailInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentProgramMaterialDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Each slot is cast in parent parameter order; for example tvDesc comes from slot 15
            // as a WebView and tvDownloadIMG from slot 13. A view whose real type differs from its
            // cast throws ClassCastException.
            super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[17]
            , (ShimmerFrameLayout) bindings[4]
            , (WebView) bindings[15]
            , (CustomTextView) bindings[13]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[16]
            , (View) bindings[8]
            , (View) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            );
        // Here the root must be a NestedScrollView, unlike the ConstraintLayout root cast in
        // FragmentProgramMaterialBindingImpl.
        this.rootLayout = (NestedScrollView) bindings[0];
        // Clears the root's layout tag, then stores this binding on the root view through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though nothing is stored, so setting any variable on this
        // binding reports success.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		// Returns false because no observable field is registered; the parent was given a local
		// field count of 0.
		return false;
	}
}
