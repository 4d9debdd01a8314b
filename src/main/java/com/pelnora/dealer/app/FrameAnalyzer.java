/*
 * Forwards each camera frame that CameraX delivers to the scanning activity's static analyzeFrame
 * entry point, where barcode detection runs. The other overrides only return or apply the
 * interface defaults, so no target resolution or coordinate transform is customized here.
 */
package com.pelnora.dealer.app;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class FrameAnalyzer implements ImageAnalysis.Analyzer {
    public final VisionFullScannerActivity activity;

    public FrameAnalyzer(VisionFullScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void analyze(ImageProxy image) {
        VisionFullScannerActivity.analyzeFrame(this.activity, image);
    }

    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
