/*
 * Shows a payment or e-voucher receipt as a bottom dialog and lets the user download, share or
 * Bluetooth-print it. onViewCreated asks for permissions, fills the text views from the argument
 * Bundle and decodes an optional base64 QR image. It switches to the e-voucher layout when the
 * "evoucher" argument says so, then wires the three button listeners. Each action turns the
 * fragment view into a bitmap with takeScreenshot. Download and share then write it through
 * saveBitmap, add the file path to JSON parsed from the object given to setObject, and report to
 * the IDialogCallbacks listener. Callers should call setObject and setIDialogListener before the
 * user taps a button.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrilia.printama.Printama;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentReceiptDialog extends BottomBaseDialog {

    /**
     * Stays null until a download or share parses receiptData. onCancel calls made before that
     * pass null to the listener.
     */
    JSONObject receiptJson = null;
    /**
     * Set through setObject. Its String.valueOf must be JSON object text, or the JSONException is
     * logged and receiptJson keeps its previous value.
     */
    Object receiptData;
    IDialogCallbacks dialogCallbacks;
    LinearLayout actionLayout;
    RelativeLayout receiptContainer;
    LinearLayout contentLayout;
    /**
     * Created in onViewCreated and used only to check for a connected printer. The actual print
     * goes through a separate Printama.with connection.
     */
    private Printama bluetoothPrinter;

    /**
     * The fragment root stored in onViewCreated. takeScreenshot takes the bitmap size from it and
     * draws it.
     */
    private View view;
    /**
     * Set by saveBitmap only when the external cache dir exists. It is also what listeners log and
     * put into the JSON as "imagePath".
     */
    private File imagePath;
    /**
     * Progress dialog shown while printing. It is null when none is showing.
     */
    private Dialog dialog = null;
    /**
     * Argument Bundle read in onViewCreated. All listeners pull title, tid and other strings from
     * it.
     */
    private Bundle mArgs;

    /**
     * Used on API 33 and later. It differs from PERMISSIONS_STORAGE only in its first entry,
     * READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS_STORAGE_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_PRIVILEGED
    };

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_PRIVILEGED
    };

    /**
     * Used only below API 23, and holds no storage permissions.
     */
    private static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_PRIVILEGED
    };

    /**
     * Chooses the permission set by API level. Each branch checks READ_MEDIA_IMAGES,
     * WRITE_EXTERNAL_STORAGE (both plus BLUETOOTH_SCAN and BLUETOOTH_CONNECT from API 31) or
     * BLUETOOTH_SCAN, and asks for the whole array only when a checked one is missing, so a grant
     * of the checked permissions hides any others that are missing.
     */
    private void checkPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.READ_MEDIA_IMAGES);
        int writePermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int scanPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_SCAN);
        int connectPermission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.BLUETOOTH_CONNECT);
        boolean bluetoothMissing = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (scanPermission != PackageManager.PERMISSION_GRANTED || connectPermission != PackageManager.PERMISSION_GRANTED);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (readPermission != PackageManager.PERMISSION_GRANTED || bluetoothMissing) {
                // Request code 232 is the only code onRequestPermissionsResult handles; any other
                // code shows a failure toast.
                ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS_STORAGE_33, 232);
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (writePermission != PackageManager.PERMISSION_GRANTED || bluetoothMissing) {
                ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS_STORAGE, 232);
            }
        } else {
            // Reached only below API 23.
            if (scanPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(requireActivity(), PERMISSIONS_LOCATION, 232);
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance supplies the data as arguments instead.
     */
    public PaymentReceiptDialog() {}

    /**
     * Arguments set here survive fragment recreation, and onViewCreated reads them back with
     * getArguments.
     */
    public static PaymentReceiptDialog newInstance(Bundle args) {
        PaymentReceiptDialog fragment = new PaymentReceiptDialog();
        fragment.setArguments(args);
        return fragment;
    }

     /**
      * If dismiss throws, the exception is logged and the field keeps its reference, because the
      * null assignment is skipped.
      */
     private void dismissProgress() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * Replaces the field without dismissing any dialog already held. Because it is not cancelable,
     * only dismissProgress removes it, which the print callback calls after printing.
     */
    private void showProgress(String msg,Context context) {
         dialog = new Dialog(context);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        View v = View.inflate(context, R.layout.view_progress_dialog, null);
        TextView tv = v.findViewById(R.id.progress_title);

        tv.setText(msg);
        dialog.setContentView(v);

        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.dialog_payment_receipt, container, false);
    }


    /**
     * Passes the bitmap as saveBitmap's second argument, so the image goes both to the cache file
     * and to the MediaStore gallery. It reports result code 111.
     */
    private final View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When the fragment is no longer added, it skips the capture and reports onCancel with
            // 111 and the current receiptJson.
            if (isAdded()) {
                AppAnalytic.getInstance(requireActivity()).logEvenPrintReceipt(requireActivity(), getString("tid", mArgs), "Success", "download");
                Bitmap bitmap = takeScreenshot();
                saveBitmap(bitmap, bitmap);
                try {
                    // The JSON is rebuilt from receiptData on every tap, so "imagePath" holds the
                    // file written by the saveBitmap call just above.
                    receiptJson = new JSONObject(String.valueOf(receiptData));
                    receiptJson.put("imagePath",imagePath);
                    receiptJson.put("DeviceAddress","");
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }

                if (dialogCallbacks != null) {
                    // Code 111 marks a download for the listener; the share listener uses 112.
                    dialogCallbacks.onOK(111, receiptJson);
                    ((Pelnora) requireActivity()).loggingEvent("Payment_Receipt_Downloaded_to_Gallery",getString("title", mArgs),getString("tid", mArgs),String.valueOf(imagePath));
                }
                closeDialog();
            } else {
                if (dialogCallbacks != null) {
                    ((Pelnora) requireActivity()).loggingEvent("Payment_Receipt_Download_Failed",getString("title", mArgs),getString("tid", mArgs),String.valueOf(imagePath));
                    dialogCallbacks.onCancel(111, receiptJson);
                }
                closeDialog();
            }
        }
    };

    /**
     * Passes null as saveBitmap's second argument, so the image is only written to the cache file
     * and not inserted into the gallery. The listener gets the path with code 112.
     */
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isAdded()) {
                AppAnalytic.getInstance(requireActivity()).logEvenPrintReceipt(requireActivity(), getString("tid", mArgs), "Success", "share");
                Bitmap bitmap = takeScreenshot();
                saveBitmap(bitmap, null);
                try {
                    receiptJson = new JSONObject(String.valueOf(receiptData));
                    receiptJson.put("imagePath",imagePath);
                    receiptJson.put("DeviceAddress","");
                } catch (JSONException e) {
                    TraceUtils.logException(e);
                }

                if (dialogCallbacks != null) {
                    dialogCallbacks.onOK(112, receiptJson);
                    ((Pelnora) requireActivity()).loggingEvent("Payment_Receipt_is_shared",getString("title", mArgs),getString("tid", mArgs),String.valueOf(imagePath));
                }
                closeDialog();
            } else {
                if (dialogCallbacks != null) {
                    ((Pelnora) requireActivity()).loggingEvent("Payment_Receipt_share_Failed",getString("title", mArgs),getString("tid", mArgs),String.valueOf(imagePath));
                    // The failure path reports 111, the same code as download, not 112.
                    dialogCallbacks.onCancel(111, receiptJson);
                }
                closeDialog();
            }
        }
    };

    /**
     * Checks that Bluetooth exists and is on, then lets the user pick a printer. Nothing is
     * returned to the listener on success; only analytics and a logging event record it.
     */
    private final View.OnClickListener printClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isAdded()) {
                AppAnalytic.getInstance(requireActivity()).logEvenPrintReceipt(requireActivity(), getString("tid", mArgs), "Success", "print");

                // getDefaultAdapter returns null on a device without Bluetooth, which leads to the
                // "not supported" popup.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    ((Pelnora) requireActivity()).showokPopUp(getString(R.string.str_error), getString(R.string.ble_not_supported), "");
                    closeDialog();
                    return;
                } else if (!bluetoothAdapter.isEnabled()) {
                    ((Pelnora) requireActivity()).showokPopUp(getString(R.string.str_error), getString(R.string.bluetooth_is_off), "");
                    closeDialog();
                    return;
                }
                // This runs only when the adapter is present and enabled, because the two branches
                // above return after the popup and close. The print itself
                // starts only after a printer is picked and getConnectedPrinter() is non-null.
                Printama.showPrinterList(requireActivity(), printerName -> {
                    // When no printer is connected on the instance created in onViewCreated, the
                    // picker callback does nothing and the dialog stays open.
                    if (bluetoothPrinter.getConnectedPrinter() != null) {
                        showProgress(getString(R.string.printer_progress_msg), requireActivity());
                        // The progress dialog is its own window, so it is not part of the fragment
                        // view drawn into this bitmap.
                        Bitmap bitmap = takeScreenshot();
                        Printama.with(requireActivity())
                                .connect(printama -> {
                                    printama.printImage(-1, bitmap, -1);
                                    // The connection is closed after the image is sent. The
                                    // progress and receipt dialogs are then dismissed in that
                                    // order.
                                    printama.close();
                                    dismissProgress();
                                    closeDialog();
                                    ((Pelnora) requireActivity()).loggingEvent("Payment_Receipt_Printed_Success",getString("title", mArgs),getString("tid", mArgs),String.valueOf(imagePath));
                                });
                    }
                });
            } else {
                if (dialogCallbacks != null) {
                    ((Pelnora) requireActivity()).loggingEvent("Payment_Receipt_Print_Failed",getString("title", mArgs),getString("tid", mArgs),String.valueOf(imagePath));
                    dialogCallbacks.onCancel(111, receiptJson);
                }
                closeDialog();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for request code 232 from checkPermissions are handled. Anything else shows
        // a toast and returns.
        if (requestCode != 232) {
            ((Pelnora) requireActivity()).showToast("Failed to handle permissions response!");
            return;
        }

        // Only the first result is checked. That is READ_MEDIA_IMAGES on API 33 and later,
        // WRITE_EXTERNAL_STORAGE on API 23 to 32, and ACCESS_FINE_LOCATION below that. A grant
        // captures and saves to both cache and gallery without closing the dialog.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission has been granted.
            Bitmap bitmap = takeScreenshot();
            saveBitmap(bitmap, bitmap);
        } else {
            ((Pelnora) requireActivity()).showToast("Permission to use device Camera denied! Cannot proceed ahead!");
            // Denial finishes the whole hosting activity, not just this dialog.
            requireActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;

        try {
            Resources res = requireActivity().getResources();

                if(isAdded()) {
                    // Runs on every view creation. Setup continues at once without waiting for the
                    // user's answer.
                    checkPermissions();
                    bluetoothPrinter = new Printama(requireActivity());
                    mArgs = getArguments();
                    TraceUtils.logE("mArgs","mArgs"+mArgs);
                    receiptContainer = view.findViewById(R.id.dialog_receipt_layout);
                    actionLayout = view.findViewById(R.id.action_layout);
                    CustomTextView title = view.findViewById(R.id.merchantName);
                    CustomTextView date_time = view.findViewById(R.id.dateTime);
                    CustomTextView product = view.findViewById(R.id.product);
                    CustomTextView msisdn_sn = view.findViewById(R.id.msisdn_sn);
                    CustomTextView tid = view.findViewById(R.id.tid);
                    CustomTextView total = view.findViewById(R.id.payment_total);
                    CustomTextView printedDate = view.findViewById(R.id.printedDate);
                    contentLayout = view.findViewById(R.id.payment_layout);

                    //evoucher
                    CustomTextView evoucherDateTime = view.findViewById(R.id.evoucherDateTime);
                    CustomTextView evoucherDesc = view.findViewById(R.id.evoucherDesc);
                    CustomTextView evoucherProduct = view.findViewById(R.id.evoucherProduct);
                    CustomTextView evoucherMsisdnSn = view.findViewById(R.id.evoucherMsisdnSn);
                    CustomTextView evoucherTid = view.findViewById(R.id.evoucherTid);
                    CustomTextView evoucherPrice = view.findViewById(R.id.evoucherPrice);
                    CustomTextView evoucherQty = view.findViewById(R.id.evoucherQty);
                    CustomTextView evoucherTotal = view.findViewById(R.id.evoucherTotal);
                    CustomTextView evoucherPrintedDate = view.findViewById(R.id.evoucherPrintedDate);
                    CustomTextView subTitle = view.findViewById(R.id.merchantSubName);

                    contentLayout.setVisibility(View.VISIBLE);
                    title.setText(getString("title", mArgs));
                    date_time.setText(getString("date_time", mArgs));
                    product.setText(getString("product", mArgs));
                    msisdn_sn.setText(getString("msisdn_sn", mArgs));
                    tid.setText(getString("tid", mArgs));
                    total.setText(getString("total", mArgs));
                    // The payment layout's printed-date line is prefixed with R.string.prnt_date.
                    // The e-voucher line below uses R.string.printed_date instead.
                    printedDate.setText(String.format("%s %s", res.getString(R.string.prnt_date), getString("printedDate", mArgs)));


                    ImageView qrCode = view.findViewById(R.id.qrCode);
                    // An empty value leaves the QR ImageView at its layout-defined visibility.
                    // Base64 flag 0 is DEFAULT. Malformed base64 throws into the outer catch,
                    // which skips all later setup, including the button listeners.
                    String base64 = getString("qrcode", mArgs);
                    if(!"".equalsIgnoreCase(base64)) {
                        qrCode.setVisibility(View.VISIBLE);
                        byte[] decodedBytes = Base64.decode(base64, 0);
                        Bitmap logo = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        qrCode.setImageBitmap(logo);
                    }

                    // The payment views were already filled above; this branch hides them, shows
                    // the e-voucher layout and fills its separate views from the same keys plus
                    // desc, subtitle, price and qty.
                    if ("evoucher".equalsIgnoreCase(getString("evoucher", mArgs))) {
                        view.findViewById(R.id.payment_ll).setVisibility(View.GONE);
                        view.findViewById(R.id.product_info_layout_info).setVisibility(View.GONE);
                        view.findViewById(R.id.evoucher_layout_ll).setVisibility(View.VISIBLE);

                        title.setText(getString("title", mArgs));
                        evoucherDesc.setText(getString("desc", mArgs));
                        subTitle.setText(getString("subtitle", mArgs));
                        evoucherDateTime.setText(getString("date_time", mArgs));
                        evoucherProduct.setText(getString("product", mArgs));
                        evoucherMsisdnSn.setText(getString("msisdn_sn", mArgs));
                        evoucherTid.setText(getString("tid", mArgs));
                        evoucherPrice.setText(getString("price", mArgs));
                        evoucherQty.setText(getString("qty", mArgs));
                        evoucherTotal.setText(getString("total", mArgs));
                        evoucherPrintedDate.setText(String.format("%s %s", res.getString(R.string.printed_date), getString("printedDate", mArgs)));
                    }

                    // Listeners are attached last, so an exception earlier in setup leaves all
                    // three buttons without handlers.
                    View downloadButton = view.findViewById(R.id.ImgDownload);
                    downloadButton.setOnClickListener(downloadClickListener);

                    View shareButton = view.findViewById(R.id.ImgShare);
                    shareButton.setOnClickListener(shareClickListener);

                    View printButton = view.findViewById(R.id.ImgPrint);
                    printButton.setOnClickListener(printClickListener);

                } else {
                    // Not added: reports onCancel with 111 and closes without filling any views.
                    if (dialogCallbacks != null) {
                        dialogCallbacks.onCancel(111, receiptJson);
                    }
                    closeDialog();
                }

            // Runs after either branch, still inside the try, so a failure here is also only
            // logged.
            AppAnalytic.getInstance(requireActivity()).logScreenViewWithData(requireActivity(), "Payment Receipt Popup page", "", "", "", "", getString("title", mArgs),res.getString(R.string.txt_payment), getString("product", mArgs), getString("total", mArgs), "");
        } catch (Exception e) {
            // Any setup failure is logged and the dialog stays open with whatever views were
            // filled by then.
            TraceUtils.logException(e);
        }
    }

    /*
     * Save the bitmap image
     */
    public void saveBitmap(Bitmap bitmap, Bitmap callback) {
        Context context = requireActivity().getApplication();
        File cacheDir = context.getExternalCacheDir();
        CharSequence fileName = DateFormat.format("yyyyMMddhhmmss", new Date());
        // When the external cache dir is unavailable, imagePath keeps its earlier value, which is
        // null on the first call.
        if (cacheDir != null) {
            // Both branches yield a file named iSimpelPic.jpeg directly inside cacheDir.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imagePath = new File(cacheDir.toString() + "/iSimpelPic.jpeg");
            } else {
                imagePath = new File(cacheDir.getPath(), "/iSimpelPic.jpeg");
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            if (callback != null) {
                TraceUtils.logE("callback value==--==--=", "callback value==--==--= imagePath " + imagePath);
                // Inserts the in-memory bitmap, not the cache file, so the gallery entry is a
                // separate image. Its title carries the timestamp computed above.
                MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, "iSimpel_Payment_Receipt_" + fileName + ".jpeg", null);
                TraceUtils.logE("callback value==--==--=", "callback value==--==--= file saved fileName " + fileName);
            }
        } catch (IOException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Listener for the result codes 111 and 112. When null, the actions still run but report
     * nothing.
     */
    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.dialogCallbacks = callbacks;
    }
    /**
     * Stores the receipt object whose String.valueOf form the download and share listeners parse
     * as JSON.
     */
    public void setObject(Object object) {
        this.receiptData = object;
    }

    /**
     * Needs onViewCreated to have run, since it uses view, contentLayout and receiptContainer.
     * contentLayout becomes INVISIBLE rather than GONE, so it keeps its space and the layout does
     * not shift in the image. Neither change is undone, so after a capture that does not close the
     * dialog, such as the permission-result path, contentLayout stays hidden.
     */
    public Bitmap takeScreenshot() {
        contentLayout.setVisibility(View.INVISIBLE);
        receiptContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        View rootView = getDialog().findViewById(android.R.id.content).getRootView();
        // The drawing cache is enabled on the window root, but the bitmap below is drawn from the
        // fragment view, not from rootView.
        rootView.setDrawingCacheEnabled(true);

        // The bitmap matches the fragment view's current size. Bitmap.createBitmap throws if the
        // width or height is zero, as before the first layout pass.
        Bitmap bitmap = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
