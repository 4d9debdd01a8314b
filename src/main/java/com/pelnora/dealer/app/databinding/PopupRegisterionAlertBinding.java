/*
 * Declares typed handles for the registration alert layout, including its root RelativeLayout, a
 * card container, an OK button, several text actions, a close icon, a title and a message. The
 * static bind and inflate methods create instances for R.layout.popup_registerion_alert. The
 * undeprecated overloads pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call ViewDataBinding.bind or inflateInternal. A concrete subclass supplies each view once,
 * through the constructor.
 */
package com.pelnora.dealer.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selvifen.controlsmodule.CustomTextView;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomButton;

public abstract class PopupRegisterionAlertBinding extends ViewDataBinding {

    /**
     * The root view of the layout is exposed as a field here, unlike bindings that keep their root
     * in a private field.
     */
    @NonNull
    public final RelativeLayout bbMain;
    @NonNull
    public final CustomButton btnOk;
    /**
     * This CustomTextView is the controls module type, not the app's customview one, so it cannot
     * be swapped with the same-named fields of other bindings.
     */
    @NonNull
    public final CustomTextView closeBut;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llButtonType2;
    @NonNull
    public final CardView mainRl;
    @NonNull
    public final CustomTextView negativeBut;
    @NonNull
    public final CustomTextView resendMPinBut;
    @NonNull
    public final CustomTextView tvMessage;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Ten views arrive already cast. Their parameter order decides which field gets which view.
     */
    protected PopupRegisterionAlertBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RelativeLayout bbMain,
            CustomButton btnOk,
            CustomTextView closeBut,
            ImageView ivClose,
            LinearLayout llButtonType2,
            CardView mainRl,
            CustomTextView negativeBut,
            CustomTextView resendMPinBut,
            CustomTextView tvMessage,
            CustomTextView tvTitle) {

        // A field count of 0 means no observables are tracked.
        super(bindingComponent, root, localFieldCount);

        this.bbMain = bbMain;
        this.btnOk = btnOk;
        this.closeBut = closeBut;
        this.ivClose = ivClose;
        this.llButtonType2 = llButtonType2;
        this.mainRl = mainRl;
        this.negativeBut = negativeBut;
        this.resendMPinBut = resendMPinBut;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    public static PopupRegisterionAlertBinding bind(@NonNull View view) {
        // Forwards with the default component to the deprecated bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupRegisterionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupRegisterionAlertBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout ID is fixed, so the view passed in must come from this layout.
        return (PopupRegisterionAlertBinding) bind(bindingComponent, view, R.layout.popup_registerion_alert);
    }

    @Deprecated
    @NonNull
    public static PopupRegisterionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; otherwise root only supplies layout
        // parameters.
        return (PopupRegisterionAlertBinding) inflateInternal(inflater, R.layout.popup_registerion_alert, root, attachToRoot, component);
    }

    @NonNull
    public static PopupRegisterionAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null root and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupRegisterionAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates a detached view without parent layout params.
        return (PopupRegisterionAlertBinding) inflateInternal(inflater, R.layout.popup_registerion_alert, null, false, component);
    }
}
