package com.pelnora.dealer.app.dialogfragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnora.dealer.app.R;

/**
 * Bottom sheet offering the two photo sources, camera (R.id.btnCamera) and gallery
 * (R.id.btnGallery). Taps go to the listener the screen set, which tells them apart by view id
 * and dismisses the sheet itself. The screen may rename both options.
 */
public class PhotoOptionBottomSheetSIM extends BottomBaseDialog {

    /**
     * This one listener serves both buttons, so it must tell them apart by view id.
     */
    private View.OnClickListener onClickListener;
    private String cameraButtonName;
    private String galleryButtonName;

    public void setOnclickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The name must be set before the view is created, since it is read only in onViewCreated.
     */
    public void setCameraButtonName(String cameraButtonName) {
        this.cameraButtonName = cameraButtonName;
    }

    public void setGalleryButtonName(String galleryButtonName) {
        this.galleryButtonName = galleryButtonName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.dialog_photo_option_sim, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or null name keeps the label from the layout.
        if (!TextUtils.isEmpty(cameraButtonName)) {
            ((TextView) view.findViewById(R.id.tvCameraName)).setText(cameraButtonName);
        }
        if (!TextUtils.isEmpty(galleryButtonName)) {
            ((TextView) view.findViewById(R.id.tvGalleryName)).setText(galleryButtonName);
        }
        // If no listener was set, taps do nothing and the sheet stays open, because only the
        // listener dismisses it.
        view.findViewById(R.id.btnCamera).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnGallery).setOnClickListener(onClickListener);
    }
}
