/*
 * Shows a single image full screen from a URL, with a close icon. One instance is tracked in a
 * static field. getInstance creates and stores an instance, and showDialog puts the activity and
 * URL on the called instance, then shows the tracked one. onDestroyView clears the activity
 * reference and the static field, and onViewCreated loads the image once the view exists.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.ImageUtils;

public class ImageShowDialog extends DialogFragment {

    private Pelnora mActivity;
    private String imgUrl = "";
    private ImageView ivPost, ivClose;
    @SuppressLint("StaticFieldLeak")
    private static ImageShowDialog imageDialog;

    public static ImageShowDialog getInstance() {
        return imageDialog = new ImageShowDialog();
    }

    /**
     * Dismisses the tracked static instance, which may not be this object, and does nothing when
     * no instance is tracked.
     */
    public void dismissDialog() {
        if (imageDialog != null) {
            imageDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FullscreenTheme gives the dialog a full-screen window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_image_show, container, false);
        ivClose = view.findViewById(R.id.iv_close);
        ivPost = view.findViewById(R.id.ivPost);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mActivity != null) {
            mActivity = null;
        }
        // Clearing the static reference lets a later getInstance or showDialog start fresh instead
        // of pointing at a destroyed dialog.
        if (imageDialog != null) {
            imageDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose.setOnClickListener(view1 -> dismissDialog());
        // mActivity and imgUrl must already be set by showDialog when the view is created; imgUrl
        // otherwise stays an empty string.
        ImageUtils.loadImage(mActivity, imgUrl, ivPost, R.drawable.singlepost);
    }

    public void showDialog(Pelnora pelnora, FragmentManager fm, String url, String tag) {
        // When no instance is tracked this object becomes the static instance, so the fields below
        // are set on the dialog that is shown.
        if (imageDialog == null) {
            imageDialog = this;
        }
        mActivity = pelnora;
        imgUrl = url;
        imageDialog.show(fm, tag);
    }
}
