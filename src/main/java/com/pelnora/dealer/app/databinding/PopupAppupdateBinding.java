/*
 * Declares the typed view handles for the popup_appupdate layout and the static entry points that
 * create them. bind attaches to an existing view and inflate builds a new view tree, and each
 * resolves to ViewDataBinding.bind or inflateInternal with R.layout.popup_appupdate. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that do the work. The view fields are set once, in the constructor, by a concrete
 * subclass.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class PopupAppupdateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final CustomTextView tvMessage;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final CustomTextView tvUpdateCancel;

    @NonNull
    public final CustomTextView tvUpdateOk;

    /**
     * Subclasses pass views already cast from their mapped array. The parameter order, not the
     * layout order, decides which view lands in which field.
     */
    protected PopupAppupdateBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView ivClose,
            CustomTextView tvMessage,
            CustomTextView tvTitle,
            CustomTextView tvUpdateCancel,
            CustomTextView tvUpdateOk) {

        super(bindingComponent, root, localFieldCount);

        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.tvUpdateCancel = tvUpdateCancel;
        this.tvUpdateOk = tvUpdateOk;
    }

    public static PopupAppupdateBinding bind(@NonNull View view) {
        // Delegates through the deprecated overload, so the layout resource is named in one place
        // per path.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupAppupdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupAppupdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PopupAppupdateBinding) bind(bindingComponent, view, R.layout.popup_appupdate);
    }

    @Deprecated
    @NonNull
    public static PopupAppupdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is to this abstract type, which is what callers hold.
        return (PopupAppupdateBinding) inflateInternal(inflater, R.layout.popup_appupdate, root, attachToRoot, component);
    }

    @NonNull
    public static PopupAppupdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null root, so the view is created detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupAppupdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false: no parent and no parent layout params.
        return (PopupAppupdateBinding) inflateInternal(inflater, R.layout.popup_appupdate, null, false, component);
    }
}
