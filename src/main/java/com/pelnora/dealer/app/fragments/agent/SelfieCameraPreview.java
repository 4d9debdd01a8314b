/*
 * Camera screen for the agent's selfie with the ID card; all behaviour comes from CameraPreview,
 * and newInstance hands the result callback and camera flag to CameraPreview.init.
 */
package com.pelnora.dealer.app.fragments.agent;

import com.pelnora.dealer.app.fragments.personalData.CameraPreview;
import com.pelnora.dealer.app.fragments.personalData.ICameraResult;

/**
 * Camera for the agent's selfie with the ID card; it works as CameraPreview ("1" is the front
 * camera).
 */
public class SelfieCameraPreview extends CameraPreview {

    public static SelfieCameraPreview newInstance(ICameraResult cameraResult, String isFrontCamera) {
        return init(new SelfieCameraPreview(), cameraResult, isFrontCamera);
    }
}
