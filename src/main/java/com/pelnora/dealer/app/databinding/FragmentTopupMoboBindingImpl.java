package com.pelnora.dealer.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no variables and no observable fields: it only maps 100 views by id,
 * and all binding passes just clear the dirty flag.
 */
public class FragmentTopupMoboBindingImpl extends FragmentTopupMoboBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings finds every view through sViewsWithIds alone.
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, so the ids here fill slots 1 to 99.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363869, 1);
        sViewsWithIds.put(2131362894, 2);
        sViewsWithIds.put(2131362186, 3);
        sViewsWithIds.put(2131363663, 4);
        sViewsWithIds.put(2131362886, 5);
        sViewsWithIds.put(2131364193, 6);
        sViewsWithIds.put(2131364194, 7);
        sViewsWithIds.put(2131362978, 8);
        sViewsWithIds.put(2131364323, 9);
        sViewsWithIds.put(2131364326, 10);
        sViewsWithIds.put(2131364314, 11);
        sViewsWithIds.put(2131364320, 12);
        sViewsWithIds.put(2131364317, 13);
        sViewsWithIds.put(2131362681, 14);
        sViewsWithIds.put(2131362979, 15);
        sViewsWithIds.put(2131364632, 16);
        sViewsWithIds.put(2131364633, 17);
        sViewsWithIds.put(2131363664, 18);
        sViewsWithIds.put(2131362980, 19);
        sViewsWithIds.put(2131364324, 20);
        sViewsWithIds.put(2131364327, 21);
        sViewsWithIds.put(2131364315, 22);
        sViewsWithIds.put(2131364321, 23);
        sViewsWithIds.put(2131364318, 24);
        sViewsWithIds.put(2131362682, 25);
        sViewsWithIds.put(2131363665, 26);
        sViewsWithIds.put(2131362981, 27);
        sViewsWithIds.put(2131364325, 28);
        sViewsWithIds.put(2131364328, 29);
        sViewsWithIds.put(2131364316, 30);
        sViewsWithIds.put(2131364322, 31);
        sViewsWithIds.put(2131364319, 32);
        sViewsWithIds.put(2131362683, 33);
        sViewsWithIds.put(2131364949, 34);
        sViewsWithIds.put(2131363709, 35);
        sViewsWithIds.put(2131364982, 36);
        sViewsWithIds.put(2131363646, 37);
        sViewsWithIds.put(2131362460, 38);
        sViewsWithIds.put(2131362415, 39);
        sViewsWithIds.put(2131365028, 40);
        sViewsWithIds.put(2131362185, 41);
        sViewsWithIds.put(2131364948, 42);
        sViewsWithIds.put(2131365166, 43);
        sViewsWithIds.put(2131363708, 44);
        sViewsWithIds.put(2131362157, 45);
        sViewsWithIds.put(2131364920, 46);
        sViewsWithIds.put(2131363034, 47);
        sViewsWithIds.put(2131364981, 48);
        sViewsWithIds.put(2131362428, 49);
        sViewsWithIds.put(2131364980, 50);
        sViewsWithIds.put(2131363119, 51);
        sViewsWithIds.put(2131365130, 52);
        sViewsWithIds.put(2131364924, 53);
        sViewsWithIds.put(2131362912, 54);
        sViewsWithIds.put(2131362116, 55);
        sViewsWithIds.put(2131364513, 56);
        sViewsWithIds.put(2131365142, 57);
        sViewsWithIds.put(2131365141, 58);
        sViewsWithIds.put(2131365029, 59);
        sViewsWithIds.put(2131365045, 60);
        sViewsWithIds.put(2131364940, 61);
        sViewsWithIds.put(2131362187, 62);
        sViewsWithIds.put(2131363124, 63);
        sViewsWithIds.put(2131365164, 64);
        sViewsWithIds.put(2131365165, 65);
        sViewsWithIds.put(2131362076, 66);
        sViewsWithIds.put(2131364618, 67);
        sViewsWithIds.put(2131364838, 68);
        sViewsWithIds.put(2131362997, 69);
        sViewsWithIds.put(2131364835, 70);
        sViewsWithIds.put(2131362689, 71);
        sViewsWithIds.put(2131364837, 72);
        sViewsWithIds.put(2131364836, 73);
        sViewsWithIds.put(2131362690, 74);
        sViewsWithIds.put(2131362999, 75);
        sViewsWithIds.put(2131363762, 76);
        sViewsWithIds.put(2131363073, 77);
        sViewsWithIds.put(2131365139, 78);
        sViewsWithIds.put(2131365108, 79);
        sViewsWithIds.put(2131363072, 80);
        sViewsWithIds.put(2131365135, 81);
        sViewsWithIds.put(2131364987, 82);
        sViewsWithIds.put(2131362977, 83);
        sViewsWithIds.put(2131365133, 84);
        sViewsWithIds.put(2131364279, 85);
        sViewsWithIds.put(2131364751, 86);
        sViewsWithIds.put(2131364174, 87);
        sViewsWithIds.put(2131365138, 88);
        sViewsWithIds.put(2131364178, 89);
        sViewsWithIds.put(2131364515, 90);
        sViewsWithIds.put(2131365137, 91);
        sViewsWithIds.put(2131364399, 92);
        sViewsWithIds.put(2131363134, 93);
        sViewsWithIds.put(2131365136, 94);
        sViewsWithIds.put(2131364427, 95);
        sViewsWithIds.put(2131363487, 96);
        sViewsWithIds.put(2131363486, 97);
        sViewsWithIds.put(2131364514, 98);
        sViewsWithIds.put(2131361984, 99);
    }
    /**
     * -1 sets every bit, so the binding counts as dirty before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentTopupMoboBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 100 must cover the highest slot used, 99. A new slot added to
        // sViewsWithIds needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 100, sIncludes, sViewsWithIds));
    }
    private FragmentTopupMoboBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields. The views that follow must come in the
        // same order as the superclass constructor's parameters, because each cast picks a fixed
        // slot.
        super(bindingComponent, root, 0
            , (com.pelnora.dealer.app.customview.CustomButton) bindings[99]
            , (androidx.cardview.widget.CardView) bindings[66]
            , (com.pelnora.dealer.app.controls.CustomCheckBox) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[39]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[49]
            , (com.pelnora.dealer.app.controls.CustomEditText) bindings[38]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[77]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[97]
            , (com.pelnora.dealer.app.customview.CustomButton) bindings[96]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped) bindings[76]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[46]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[53]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[87]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[89]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[6]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[7]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[61]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[42]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[34]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[85]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[11]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[22]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[30]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[13]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[24]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[32]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[12]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[23]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[31]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[9]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[20]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[28]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[10]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[21]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[29]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[50]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[48]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[36]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[82]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[92]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[95]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[40]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[59]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[60]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[56]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[98]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[90]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[67]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[16]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[17]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[79]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[86]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[52]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[84]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[81]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[94]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[91]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[88]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[78]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[58]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[57]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[70]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[73]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[72]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[64]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[65]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[68]
            , (com.pelnora.dealer.app.customview.CustomTextView) bindings[43]
            );
        // Clearing the tag on the root view at slot 0 drops the layout marker from it after
        // mapping. setRootTag then ties the root view back to this binding.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which only resets the flags here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, because the layout has no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write, so
            // the flag is read consistently across threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, even though no variable exists to set, so callers always see
        // success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the dirty state.
            mDirtyFlags = 0;
        }
    }
}
