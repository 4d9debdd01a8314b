/*
 * Declares typed handles for the rating dialog layout: a comment field, a more-info section, three
 * RecyclerViews, two buttons and several text views. The static bind and inflate methods build
 * instances for R.layout.popup_rating_dialog. bind attaches to a view that is already inflated,
 * and inflate creates one through inflateInternal. Each undeprecated overload supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload, which holds the
 * only reference to the layout resource on that path. A concrete subclass fills every field once,
 * in the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class PopupRatingDialogBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView btLate;
    @NonNull
    public final CustomTextView btSubmit;
    @NonNull
    public final CustomEditText etComment;
    @NonNull
    public final LinearLayout moreInfo;
    /**
     * None of the three lists gets an adapter or layout manager in this class; those must be
     * attached by the code that uses the binding.
     */
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final RecyclerView rvRating;
    @NonNull
    public final RecyclerView rvSuggestion;
    @NonNull
    public final CustomTextView tvCategory;
    @NonNull
    public final CustomTextView tvHeading;
    @NonNull
    public final CustomTextView tvMaxCharacters;
    @NonNull
    public final CustomTextView tvQuestion;
    @NonNull
    public final CustomTextView tvSubTitle;
    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Thirteen views arrive already cast, in this parameter order, which differs from their order
     * in the layout.
     */
    protected PopupRatingDialogBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CustomTextView btLate,
            CustomTextView btSubmit,
            CustomEditText etComment,
            LinearLayout moreInfo,
            RecyclerView rvCategory,
            RecyclerView rvRating,
            RecyclerView rvSuggestion,
            CustomTextView tvCategory,
            CustomTextView tvHeading,
            CustomTextView tvMaxCharacters,
            CustomTextView tvQuestion,
            CustomTextView tvSubTitle,
            CustomTextView tvTitle) {

        // A local field count of 0 is passed in, so the base tracks no observables for this
        // binding.
        super(bindingComponent, root, localFieldCount);

        this.btLate = btLate;
        this.btSubmit = btSubmit;
        this.etComment = etComment;
        this.moreInfo = moreInfo;
        this.rvCategory = rvCategory;
        this.rvRating = rvRating;
        this.rvSuggestion = rvSuggestion;
        this.tvCategory = tvCategory;
        this.tvHeading = tvHeading;
        this.tvMaxCharacters = tvMaxCharacters;
        this.tvQuestion = tvQuestion;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public static PopupRatingDialogBinding bind(@NonNull View view) {
        // Uses the default component and then the deprecated two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupRatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go straight to inflateInternal. A null root with false yields a
        // detached view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupRatingDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the base bind result to this abstract type.
        return (PopupRatingDialogBinding) bind(bindingComponent, view, R.layout.popup_rating_dialog);
    }

    @Deprecated
    @NonNull
    public static PopupRatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout ID is fixed here, so every inflate path builds the same view tree.
        return (PopupRatingDialogBinding) inflateInternal(inflater, R.layout.popup_rating_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static PopupRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupRatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attaching: the caller adds the view where needed.
        return (PopupRatingDialogBinding) inflateInternal(inflater, R.layout.popup_rating_dialog, null, false, component);
    }
}
