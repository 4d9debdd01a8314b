/*
 * Holds the four identified views of the item_tax_document layout as public fields. The static
 * inflate and bind overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id, using the default component when none is given. The concrete subclass supplies
 * the views through the protected constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;

/**
 * CustomTextView here is imported from a different package than in the other bindings. The
 * subclass imports the same class, which its casts need in order to match this constructor.
 */
public abstract class ItemTaxDocumentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivFileImage;
    @NonNull
    public final CustomTextView tvTexDocumentTitle;
    /**
     * Field names keep the layout ids' spelling exactly, so renaming them here breaks callers, not
     * the view lookup.
     */
    @NonNull
    public final CustomTextView tvTexDoucmentData;

    /**
     * Both ImageViews, and both text views, share a type, so swapping two parameters of the same
     * type still compiles but puts views in the wrong fields.
     */
    protected ItemTaxDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivDownload
        , ImageView ivFileImage
        , CustomTextView tvTexDocumentTitle
        , CustomTextView tvTexDoucmentData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDownload = ivDownload;
        this.ivFileImage = ivFileImage;
        this.tvTexDocumentTitle = tvTexDocumentTitle;
        this.tvTexDoucmentData = tvTexDoucmentData;
    }

    @NonNull
    public static ItemTaxDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTaxDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTaxDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ItemTaxDocumentBinding)ViewDataBinding.inflateInternal(inflater, com.pelnora.dealer.app.R.layout.item_tax_document, root, attachToRoot, bindingComponent));
    }

    @NonNull
    @Deprecated
    public static ItemTaxDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with no parent and attachToRoot false.
        return ((ItemTaxDocumentBinding)ViewDataBinding.inflateInternal(inflater, com.pelnora.dealer.app.R.layout.item_tax_document, null, false, bindingComponent));
    }

    /**
     * The view must come from item_tax_document, since that layout id is what bind is given.
     */
    public static ItemTaxDocumentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTaxDocumentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemTaxDocumentBinding)ViewDataBinding.bind(bindingComponent, view, com.pelnora.dealer.app.R.layout.item_tax_document);
    }

}
