/*
 * Runs a full-screen back-camera barcode scan and returns the first detection to the calling
 * activity. onResume asks CameraX for the camera provider asynchronously and then binds a preview
 * use case and an analysis use case. Each analysis frame goes through FrameAnalyzer on a single
 * background thread to ML Kit, at most one frame per half second. The first non-empty detection
 * plays the notification sound and finishes with RESULT_OK. The close button, the inactivity timer
 * and a 15 second timeout instead finish through finishWithResult.
 */
package com.pelnora.dealer.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.pelnora.dealer.app.common.InactivityTimer;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VisionFullScannerActivity extends BaseActivity {

    private static final String FLASH_STATE = "FLASH_STATE";
    private static final String AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE";
    private static final String SELECTED_FORMATS = "SELECTED_FORMATS";
    private static final String CAMERA_ID = "CAMERA_ID";

    /**
     * A frame is processed only when more than this many milliseconds have passed since the last
     * processed frame.
     */
    private static final long SCAN_DELAY = 500; // milliseconds

    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread; onDestroy clears its
     * pending callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PreviewView previewView;
    private ExecutorService cameraExecutor;
    private ProcessCameraProvider cameraProvider;
    private CameraSelector cameraSelector;
    private Preview previewUseCase;
    private ImageAnalysis analysisUseCase;
    private Camera camera;

    private boolean cameResult = false;
    private boolean stoppedCamera = false;
    /**
     * Set on the first non-empty detection, so results from frames that are already in flight are
     * ignored afterwards.
     */
    private boolean resultCaptured = false;

    private ArrayList<Integer> mSelectedIndices;
    /**
     * -1 is the value used when there is no saved state.
     */
    private int mCameraId = -1;
    private boolean mFlash;
    private boolean mAutoFocus;

    private InactivityTimer inactivityTimer;
    private String from = "",action="";

    /**
     * Replaced in onCreate by the intent extra; when it equals "mBarcode" ignoring case, every
     * detected value is returned joined, not just the first.
     */
    private String mBarcode = "";
    private long lastScanTime = 0;
    /**
     * Created lazily on the analysis thread by the first processed frame and closed in onDestroy.
     */
    private BarcodeScanner scanner;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle state) {
        super.onCreate(state);
        try {
            // Absent extras come back null; the later equalsIgnoreCase checks then simply return
            // false.
            from = getIntent().getStringExtra("from");
            action = getIntent().getStringExtra("action");


            mBarcode = getIntent().getStringExtra("mBarcode");

            TraceUtils.logE("mBarcode", "multiple barcode check " + mBarcode);
            // A recreated instance restores its toggles, while a fresh start uses flash off,
            // autofocus on and no format selection.
            if (state != null) {
                mFlash = state.getBoolean(FLASH_STATE, false);
                mAutoFocus = state.getBoolean(AUTO_FOCUS_STATE, true);
                mSelectedIndices = state.getIntegerArrayList(SELECTED_FORMATS);
                mCameraId = state.getInt(CAMERA_ID, -1);
            } else {
                mFlash = false;
                mAutoFocus = true;
                mSelectedIndices = null;
                mCameraId = -1;
            }

            setContentView(R.layout.activity_full_scanner);

            previewView = findViewById(R.id.previewView);

            // set on click listener for close button
            findViewById(R.id.closeButton).setOnClickListener(view -> finishWithResult(Activity.RESULT_CANCELED));

            // handle 15 second timeout
            Runnable myRunnable = () -> finishWithResult(1);
            // Result code 1 equals Activity.RESULT_FIRST_USER, which differs from the
            // RESULT_CANCELED used by the close button and the inactivity timer.
            handler.postDelayed(myRunnable, 15000);

            inactivityTimer = new InactivityTimer(this, () -> finishWithResult(Activity.RESULT_CANCELED));

            // With a single thread, analyze calls never overlap, so lastScanTime and the lazy
            // scanner are touched by one thread only.
            cameraExecutor = Executors.newSingleThreadExecutor();

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so it cannot finish the activity after destruction.
        handler.removeCallbacksAndMessages(null);
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
        if (scanner != null) {
            scanner.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera itself stops through its lifecycle binding, so pausing only stops the
        // inactivity countdown and dismisses any tagged dialogs.
        inactivityTimer.cancel();
        closeMessageDialog();
        closeFormatsDialog();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onResume() {
        super.onResume();
        // Each resume rebinds from scratch; bindAllCameraUseCases unbinds everything first, so
        // repeated resumes do not stack use cases.
        if (!stoppedCamera) {
            startCamera();
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void analyze(@NonNull ImageProxy imageProxy) {
        try {
            if (imageProxy.getImage() == null) return;

            // InputImage
            InputImage image = InputImage.fromMediaImage(imageProxy.getImage(),
                    imageProxy.getImageInfo().getRotationDegrees());

            // set barcodeFormats
            BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder();
            // Only the "scanner" action limits detection to QR codes, and any other or null action
            // accepts all formats. The builder is rebuilt on every frame, but only the first
            // frame's options reach the client, because the scanner is created once.
            if("scanner".equalsIgnoreCase(action))
                builder.setBarcodeFormats(Barcode.FORMAT_QR_CODE);
            else
                builder.setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS);

            // Get a barcode scanner instance
            if (scanner == null) scanner = BarcodeScanning.getClient(builder.build());

            // process image, at most once per SCAN_DELAY
            long currentTime = System.currentTimeMillis();
            // Example: if the last frame was processed at 1000 ms, a frame at 1400 ms gives 400,
            // which is not over 500, so it is closed unused; a frame at 1501 ms gives 501 and is
            // processed.
            if (currentTime - lastScanTime > SCAN_DELAY) {
                // The proxy is closed only once ML Kit finishes, on success or failure; under
                // KEEP_ONLY_LATEST, CameraX sends no new frame to the analyzer until the current
                // one is closed.
                scanner.process(image)
                        .addOnSuccessListener(codes -> onSuccessListener(codes))
                        .addOnFailureListener(e -> TraceUtils.logException(e))
                        .addOnCompleteListener(task -> imageProxy.close());

                // The stamp is taken when processing is submitted, so the half-second gap counts
                // from submission, not completion.
                lastScanTime = currentTime;
            }
            else imageProxy.close();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void onSuccessListener(List<Barcode> barcodes) {

        // An empty list, from a frame with no barcode, leaves the scan running.
        if (barcodes.size() > 0 && !resultCaptured) {

            resultCaptured = true;
            StringBuilder barcodeValues = new StringBuilder();
            if ("mBarcode".equalsIgnoreCase(mBarcode)) {

                // Example: detections A, B and C give "A | B | C", because the separator is
                // skipped after the last index.
                for (int iCounter = 0; iCounter < barcodes.size(); iCounter++) {
                    barcodeValues.append(barcodes.get(iCounter).getRawValue());

                    if (iCounter < barcodes.size() - 1) {
                        barcodeValues.append(" | ");
                    }
                }
                TraceUtils.logE("MLKIT", "MLKIT: barcodeValues " + barcodeValues
                        + "\nbarcodes size: " + barcodes.size()
                        + ", rawValue: " + barcodes.get(0).getRawValue()
                        + ", displayValue: " + barcodes.get(0).getDisplayValue()
                        + ", Format: " + barcodes.get(0).getFormat()
                );
            }

            // A sound failure is only logged and does not stop the result from being delivered.
            try {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
            } catch (Exception e) {
                TraceUtils.logException(e);
            }

            Intent resultIntent = new Intent();
            // The first detection's display value is always returned; the joined raw values are
            // added as "barcode" only in multi mode.
            resultIntent.putExtra("content", barcodes.get(0).getDisplayValue());
            resultIntent.putExtra("from", from);

            if ("mBarcode".equalsIgnoreCase(mBarcode)) {
                resultIntent.putExtra("barcode", barcodeValues.toString());
            }

            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    // region - Open Camera
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupCamera() {
        // getInstance resolves asynchronously; the listener runs on the main executor and binds
        // once the provider is ready.
        final ListenableFuture<ProcessCameraProvider> instance = ProcessCameraProvider.getInstance(this);
        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        instance.addListener(() -> {
            try {
                cameraProvider = instance.get();
                bindAllCameraUseCases();
            } catch (ExecutionException | InterruptedException e) {
                TraceUtils.logException(e);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindAllCameraUseCases() {
        // Does nothing until the provider future has completed.
        if (cameraProvider != null) {
            // Unbind all use cases before re-binding any of them.
            cameraProvider.unbindAll();
            // Preview and analysis are bound in separate calls to the same lifecycle and the same
            // back-lens selector.
            bindPreviewUseCase();
            bindAnalysisUseCase();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindAnalysisUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (analysisUseCase != null) {
            cameraProvider.unbind(analysisUseCase);
        }

        final ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
        // Stale frames are dropped while one is being analyzed, so the analyzer sees the newest
        // frame.
        builder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        analysisUseCase = builder.build();
        // FrameAnalyzer calls back into analyze on cameraExecutor, off the main thread.
        analysisUseCase.setAnalyzer(cameraExecutor, new FrameAnalyzer(this));

        try {
            cameraProvider.bindToLifecycle(/* lifecycleOwner= */this, cameraSelector, analysisUseCase);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void bindPreviewUseCase() {
        if (cameraProvider == null) {
            return;
        }
        if (previewUseCase != null) {
            cameraProvider.unbind(previewUseCase);
        }
        final Preview.Builder builder = new Preview.Builder();
        // The target resolution is a request, and CameraX may pick the closest supported size.
        builder.setTargetResolution(new Size(1920, 1080));
        previewUseCase = builder.build();
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        try {
            // The Camera handle kept here comes from the preview binding.
            camera = cameraProvider.bindToLifecycle(/* lifecycleOwner= */this, cameraSelector, previewUseCase);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @RequiresApi(api = 21)
    private void startCamera() {
        setupCamera();
    }
    // endregion

    // region - Close Camera

    protected void releaseCamera() {
        try {
            // Unbinding stops preview and analysis before finishWithResult sets the result.
            cameraProvider.unbindAll();
            // handle inactivity timer on release
            inactivityTimer.cancel();

        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    // endregion

    protected void finishWithResult(int result) {
        // The camera and the inactivity timer are released before the result is set and the
        // activity closes.
        releaseCamera();
        setResult(result, new Intent());
        finish();
    }

    /**
     * Entry point for the frame analyzer to run barcode detection on a camera frame.
     */
    public static void analyzeFrame(VisionFullScannerActivity activity, ImageProxy imageProxy) {
        // A static bridge that lets FrameAnalyzer reach the private analyze method.
        activity.analyze(imageProxy);
    }

    public void closeDialog(String dialogId) {
        // Looks the dialog up by tag and casts it to DialogFragment; when no fragment carries the
        // tag, nothing is dismissed.
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(dialogId);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public void closeFormatsDialog() {
        closeDialog("format_selector");
    }

    public void closeMessageDialog() {
        closeDialog("scan_results");
    }
}
