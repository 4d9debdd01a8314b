package com.pelnora.dealer.app;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.s;

/**
 * Passes each camera frame to the activity, which must close it; holding the activity reference
 * ties this analyzer to that activity's lifetime.
 */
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
        // Forwards to s.a with this analyzer.
        return s.a(this);
    }

    @Override
    public int getTargetCoordinateSystem() {
        // Forwards to s.b with this analyzer.
        return s.b(this);
    }

    @Override
    public void updateTransform(Matrix matrix) {
        // Forwards the matrix to s.c along with this analyzer.
        s.c(this, matrix);
    }
}
