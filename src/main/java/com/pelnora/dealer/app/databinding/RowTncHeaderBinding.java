/*
 * Declares the typed handles for one terms header row in R.layout.row_tnc_header: a title text and
 * a value text. bind wraps an inflated view, and inflate builds one through inflateInternal. The
 * undeprecated overloads supply DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. A concrete subclass assigns both fields once, in the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;

public abstract class RowTncHeaderBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView tvHeaderTitle;
    @NonNull
    public final CustomTextView tvHeaderValue;

    /**
     * Both views arrive already cast. The title comes before the value, and swapping them would
     * still compile.
     */
    protected RowTncHeaderBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CustomTextView tvHeaderTitle,
            CustomTextView tvHeaderValue) {

        super(bindingComponent, root, localFieldCount);

        this.tvHeaderTitle = tvHeaderTitle;
        this.tvHeaderValue = tvHeaderValue;
    }

    public static RowTncHeaderBinding bind(@NonNull View view) {
        // Uses the default component with the deprecated bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowTncHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; otherwise root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowTncHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowTncHeaderBinding) bind(bindingComponent, view, R.layout.row_tnc_header);
    }

    @Deprecated
    @NonNull
    public static RowTncHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RowTncHeaderBinding) inflateInternal(inflater, R.layout.row_tnc_header, root, attachToRoot, component);
    }

    @NonNull
    public static RowTncHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowTncHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row is created detached, without parent layout params.
        return (RowTncHeaderBinding) inflateInternal(inflater, R.layout.row_tnc_header, null, false, component);
    }
}
