/*
 * Declares typed handles to five views of the fragment_survey_form layout and static factories
 * that create the binding. Each inflate overload funnels into inflateInternal with that layout id,
 * and the default binding component is used when the caller supplies none. The bind methods wrap
 * an existing root view. The subclass resolves the views and passes them to the protected
 * constructor, whose final fields then stay fixed.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.pelnora.dealer.app.R;

public abstract class FragmentSurveyFormBinding extends ViewDataBinding {
    /**
     * Inner container of the form.
     */
    @NonNull
    public final android.widget.LinearLayout llInnerView;

    /**
     * Submit text; all three text fields use the controlsmodule CustomTextView type.
     */
    @NonNull
    public final com.selvifen.controlsmodule.CustomTextView tvSubmit;

    @NonNull
    public final com.selvifen.controlsmodule.CustomTextView tvSurvey;

    @NonNull
    public final com.selvifen.controlsmodule.CustomTextView tvSurveyName;

    /**
     * A plain View with no narrower type.
     */
    @NonNull
    public final android.view.View view1;

    /**
     * Stores each view as given and passes _localFieldCount to the base class.
     */
    protected FragmentSurveyFormBinding(Object _bindingComponent, View _root,
        int _localFieldCount, android.widget.LinearLayout llInnerView,
        com.selvifen.controlsmodule.CustomTextView tvSubmit,
        com.selvifen.controlsmodule.CustomTextView tvSurvey,
        com.selvifen.controlsmodule.CustomTextView tvSurveyName, android.view.View view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llInnerView = llInnerView;
        this.tvSubmit = tvSubmit;
        this.tvSurvey = tvSurvey;
        this.tvSurveyName = tvSurveyName;
        this.view1 = view1;
    }

    /**
     * attachToRoot decides whether the tree is added to root.
     */
    @NonNull
    public static FragmentSurveyFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null component is allowed and forwarded.
     */
    @Deprecated
    @NonNull
    public static FragmentSurveyFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSurveyFormBinding>inflateInternal(inflater, R.layout.fragment_survey_form, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, detached.
     */
    @NonNull
    public static FragmentSurveyFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSurveyFormBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentSurveyFormBinding>inflateInternal(inflater, R.layout.fragment_survey_form, null, false, component);
    }

    /**
     * view must be the root of a fragment_survey_form tree.
     */
    public static FragmentSurveyFormBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSurveyFormBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSurveyFormBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_survey_form);
    }
}
