/*
 * Declares, for the e-voucher transfer-stock layout, one final field per view with an id, and
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_evoucher_transfer_stock. The
 * returned object is the concrete subclass the data binding runtime maps to that layout, and that
 * subclass fills the fields through the protected constructor. The non-deprecated overloads only
 * add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which take the
 * component as a plain Object.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvifen.controlsmodule.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.customview.CustomRadioButton;

public abstract class FragmentEvoucherTransferStockBinding extends ViewDataBinding {

    @NonNull
    public final CustomRadioButton cbhighestPrice;
    @NonNull
    public final CustomRadioButton cblowestPrice;
    /**
     * Two different CustomEditText classes are used in this binding. Unqualified references
     * resolve to the com.pelnora.dealer.app.controls one through the import.
     */
    @NonNull
    public final CustomEditText etPrefix;
    /**
     * This field alone uses the com.selvifen.controlsmodule CustomEditText, unlike etPrefix and
     * etTransferStockSerialNumber. The view in the layout must be of that class, or the subclass's
     * cast fails with a ClassCastException.
     */
    @NonNull
    public final com.selvifen.controlsmodule.CustomEditText etTransferStockNameProduct;
    /**
     * Written fully qualified, but it names the same class as the imported CustomEditText, so it
     * matches the unqualified constructor parameter.
     */
    @NonNull
    public final com.pelnora.dealer.app.controls.CustomEditText etTransferStockSerialNumber;
    /**
     * The fully qualified form of the imported ImageView; ivTransferStockContact has the same
     * type.
     */
    @NonNull
    public final android.widget.ImageView ivEVStockOutFilter;
    @NonNull
    public final ImageView ivTransferStockContact;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final LinearLayout llTransferStock;

    /**
     * These two are ConstraintLayouts even though their names start with ll, while llTransferStock
     * and llError are LinearLayouts. The declared types, not the names, decide which casts a
     * subclass needs.
     */
    @NonNull
    public final ConstraintLayout llTransferStock1;

    @NonNull
    public final ConstraintLayout llTransferStockMain111;

    @NonNull
    public final RelativeLayout mobileNumberDealerLayout;

    /**
     * The root of the layout. The subclass fills it from slot 0 of the binding array rather than
     * from an id entry.
     */
    @NonNull
    public final NestedScrollView nsvTransferStock;

    @NonNull
    public final CustomTextView pageTitle;

    @NonNull
    public final RadioGroup rgSorting;

    @NonNull
    public final CustomRecyclerview_Revamped rvTransferStock;

    @NonNull
    public final CardView sortingCardView;

    @NonNull
    public final TabLayout tabLayoutEVoucherStockStockOut;

    @NonNull
    public final CustomTextView tvCommaOutletId;

    @NonNull
    public final CustomTextView tvCommaOutletName;

    @NonNull
    public final CustomTextView tvCommaStockCluster;

    @NonNull
    public final CustomTextView tvErrorMessage;

    @NonNull
    public final CustomTextView tvTransferStockCheckBtn;

    @NonNull
    public final CustomTextView tvTransferStockOutletId;

    @NonNull
    public final CustomTextView tvTransferStockOutletIdtxt;

    @NonNull
    public final CustomTextView tvTransferStockOutletName;

    @NonNull
    public final CustomTextView tvTransferStockOutletNametxt;

    @NonNull
    public final CustomTextView tvTransferStockSameCluster;

    @NonNull
    public final CustomTextView tvTransferStockSameClustertxt;

    @NonNull
    public final CustomTextView tvTransferStocktxt;

    @NonNull
    public final ViewPager2 viewPagerEVoucherStockStockOut;

    /**
     * Each view is stored once, and the fields are final, so a view cannot be swapped after
     * construction. Parameters are sorted by field name, and the subclass's casts must follow that
     * order. Adjacent parameters of the same type, such as the many CustomTextViews, would still
     * compile if swapped, so a wrong order would show up only as the wrong view in a field.
     */
    protected FragmentEvoucherTransferStockBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CustomRadioButton cbhighestPrice, CustomRadioButton cblowestPrice,
        CustomEditText etPrefix, com.selvifen.controlsmodule.CustomEditText etTransferStockNameProduct,
        CustomEditText etTransferStockSerialNumber, android.widget.ImageView ivEVStockOutFilter,
        ImageView ivTransferStockContact, LinearLayout llError, LinearLayout llTransferStock,
        ConstraintLayout llTransferStock1, ConstraintLayout llTransferStockMain111,
        RelativeLayout mobileNumberDealerLayout, NestedScrollView nsvTransferStock,
        CustomTextView pageTitle, RadioGroup rgSorting, CustomRecyclerview_Revamped rvTransferStock,
        CardView sortingCardView, TabLayout tabLayoutEVoucherStockStockOut, CustomTextView tvCommaOutletId,
        CustomTextView tvCommaOutletName, CustomTextView tvCommaStockCluster,
        CustomTextView tvErrorMessage, CustomTextView tvTransferStockCheckBtn,
        CustomTextView tvTransferStockOutletId, CustomTextView tvTransferStockOutletIdtxt,
        CustomTextView tvTransferStockOutletName, CustomTextView tvTransferStockOutletNametxt,
        CustomTextView tvTransferStockSameCluster, CustomTextView tvTransferStockSameClustertxt,
        CustomTextView tvTransferStocktxt, ViewPager2 viewPagerEVoucherStockStockOut) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbhighestPrice = cbhighestPrice;
        this.cblowestPrice = cblowestPrice;
        this.etPrefix = etPrefix;
        this.etTransferStockNameProduct = etTransferStockNameProduct;
        this.etTransferStockSerialNumber = etTransferStockSerialNumber;
        this.ivEVStockOutFilter = ivEVStockOutFilter;
        this.ivTransferStockContact = ivTransferStockContact;
        this.llError = llError;
        this.llTransferStock = llTransferStock;
        this.llTransferStock1 = llTransferStock1;
        this.llTransferStockMain111 = llTransferStockMain111;
        this.mobileNumberDealerLayout = mobileNumberDealerLayout;
        this.nsvTransferStock = nsvTransferStock;
        this.pageTitle = pageTitle;
        this.rgSorting = rgSorting;
        this.rvTransferStock = rvTransferStock;
        this.sortingCardView = sortingCardView;
        this.tabLayoutEVoucherStockStockOut = tabLayoutEVoucherStockStockOut;
        this.tvCommaOutletId = tvCommaOutletId;
        this.tvCommaOutletName = tvCommaOutletName;
        this.tvCommaStockCluster = tvCommaStockCluster;
        this.tvErrorMessage = tvErrorMessage;
        this.tvTransferStockCheckBtn = tvTransferStockCheckBtn;
        this.tvTransferStockOutletId = tvTransferStockOutletId;
        this.tvTransferStockOutletIdtxt = tvTransferStockOutletIdtxt;
        this.tvTransferStockOutletName = tvTransferStockOutletName;
        this.tvTransferStockOutletNametxt = tvTransferStockOutletNametxt;
        this.tvTransferStockSameCluster = tvTransferStockSameCluster;
        this.tvTransferStockSameClustertxt = tvTransferStockSameClustertxt;
        this.tvTransferStocktxt = tvTransferStocktxt;
        this.viewPagerEVoucherStockStockOut = viewPagerEVoucherStockStockOut;
    }

    /**
     * When attachToRoot is true, the new tree is added to root. When root is non-null, root's
     * layout params apply to the top view either way.
     */
    @NonNull
    public static FragmentEvoucherTransferStockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so layout_ attributes on the top view do not become layout params and
     * the view is not attached; the caller must add getRoot() itself.
     */
    @NonNull
    public static FragmentEvoucherTransferStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as a plain Object and passes it through unchanged together with
     * the fixed layout id.
     */
    @Deprecated
    @NonNull
    public static FragmentEvoucherTransferStockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_transfer_stock, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentEvoucherTransferStockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_evoucher_transfer_stock, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component. The result is
     * cast to this type, so the view must come from fragment_evoucher_transfer_stock.
     */
    public static FragmentEvoucherTransferStockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEvoucherTransferStockBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (FragmentEvoucherTransferStockBinding)bind(component, view, R.layout.fragment_evoucher_transfer_stock);
    }
}
