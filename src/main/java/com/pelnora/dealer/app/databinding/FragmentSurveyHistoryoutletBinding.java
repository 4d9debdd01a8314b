/*
 * Declares non-null handles to eight views of the fragment_survey_historyoutlet layout, plus
 * static factories for the binding. The inflate overloads all reach inflateInternal with that
 * layout id; those without a component argument use the default from DataBindingUtil. The bind
 * methods attach to an already inflated root view and cast the result to this type. A concrete
 * subclass supplies every view through the protected constructor, and the final fields are never
 * reassigned.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public abstract class FragmentSurveyHistoryoutletBinding extends ViewDataBinding {
    /**
     * Search input; its type is the app's controls CustomEditText.
     */
    @NonNull
    public final com.pelnora.dealer.app.controls.CustomEditText etSurveyHistory;

    @NonNull
    public final android.widget.LinearLayout llSurveyHistory;

    /**
     * List view for history rows; its type is CustomRecyclerview_Revamped.
     */
    @NonNull
    public final com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped recyclerViewSurveyHistory;

    /**
     * Uses com.selvifen.controlsmodule.CustomTextView, a different type from the three
     * com.pelnora.dealer.app.customview.CustomTextView fields below. Code that reads these fields
     * must use the matching package-qualified type.
     */
    @NonNull
    public final com.selvifen.controlsmodule.CustomTextView tvSearchSurveyHistory;

    @NonNull
    public final com.pelnora.dealer.app.customview.CustomTextView tvSurveyDate;

    @NonNull
    public final com.pelnora.dealer.app.customview.CustomTextView tvSurveyName;

    @NonNull
    public final com.pelnora.dealer.app.customview.CustomTextView tvSurveyView;

    /**
     * Typed only as a plain View.
     */
    @NonNull
    public final android.view.View view11;

    /**
     * Each view argument is stored in the field of the same name; _localFieldCount goes to the
     * base class.
     */
    protected FragmentSurveyHistoryoutletBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.pelnora.dealer.app.controls.CustomEditText etSurveyHistory,
        android.widget.LinearLayout llSurveyHistory,
        com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped recyclerViewSurveyHistory,
        com.selvifen.controlsmodule.CustomTextView tvSearchSurveyHistory,
        com.pelnora.dealer.app.customview.CustomTextView tvSurveyDate,
        com.pelnora.dealer.app.customview.CustomTextView tvSurveyName,
        com.pelnora.dealer.app.customview.CustomTextView tvSurveyView, android.view.View view11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSurveyHistory = etSurveyHistory;
        this.llSurveyHistory = llSurveyHistory;
        this.recyclerViewSurveyHistory = recyclerViewSurveyHistory;
        this.tvSearchSurveyHistory = tvSearchSurveyHistory;
        this.tvSurveyDate = tvSurveyDate;
        this.tvSurveyName = tvSurveyName;
        this.tvSurveyView = tvSurveyView;
        this.view11 = view11;
    }

    /**
     * root supplies layout parameters, and attachToRoot decides whether the tree joins root.
     */
    @NonNull
    public static FragmentSurveyHistoryoutletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null component is accepted and forwarded unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentSurveyHistoryoutletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSurveyHistoryoutletBinding>inflateInternal(inflater, R.layout.fragment_survey_historyoutlet, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach the tree.
     */
    @NonNull
    public static FragmentSurveyHistoryoutletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSurveyHistoryoutletBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSurveyHistoryoutletBinding>inflateInternal(inflater, R.layout.fragment_survey_historyoutlet, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from fragment_survey_historyoutlet; the default
     * component is used.
     */
    public static FragmentSurveyHistoryoutletBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSurveyHistoryoutletBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the base bind resolving a binding for this layout id.
        return (FragmentSurveyHistoryoutletBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_survey_historyoutlet);
    }
}
