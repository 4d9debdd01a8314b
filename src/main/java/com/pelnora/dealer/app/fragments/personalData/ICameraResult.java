package com.pelnora.dealer.app.fragments.personalData;

import android.content.Intent;

/**
 * Receives the photo taken in CameraPreview: an Intent whose "filePath" extra is the saved JPEG,
 * or null when no photo could be taken.
 */
public interface ICameraResult {
    void getResult(Intent intent);
}
