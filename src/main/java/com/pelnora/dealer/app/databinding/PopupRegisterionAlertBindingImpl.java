/*
 * Connects the registration alert layout to its parent binding. mapBindings fills a ten-slot array
 * from the view tree using the ID table, and the private constructor casts each slot into the
 * parent's argument order. The root RelativeLayout is slot 0 and becomes the parent's bbMain
 * field, so no separate root field is kept. No variables are bound, so a rebind only clears a
 * flag.
 */
package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomButton;

public class PopupRegisterionAlertBindingImpl extends PopupRegisterionAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The nine IDs take slots 1 to 9 after the root. For example, R.id.iv_close gets slot 9,
        // which is cast to ImageView and fills ivClose.
        sViewsWithIds.put(R.id.mainRl, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvMessage, 3);
        sViewsWithIds.put(R.id.llButtonType2, 4);
        sViewsWithIds.put(R.id.negativeBut, 5);
        sViewsWithIds.put(R.id.btnOk, 6);
        sViewsWithIds.put(R.id.closeBut, 7);
        sViewsWithIds.put(R.id.resendMPinBut, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }
    /**
     * All bits set, so pending bindings are reported until the first executeBindings().
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }

    public PopupRegisterionAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PopupRegisterionAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root) is the first argument, bbMain. The other slots are placed by the
        // parent's parameter order, not their slot number.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (CustomButton) bindings[6]
            , (CustomTextView) bindings[7]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[4]
            , (CardView) bindings[1]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            );
        // The root's tag is cleared through bbMain, since that field holds the root. setRootTag
        // then stores this binding on the root view.
        this.bbMain.setTag(null);
        setRootTag(root);
        // Moves the flag to bit 0 and schedules the first executeBindings.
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
            // Any nonzero flag means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so false is returned.
        return false;
    }

    @Override
    protected void executeBindings()  {
        synchronized(this) {
            // Only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
