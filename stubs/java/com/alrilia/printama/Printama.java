package com.alrilia.printama;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A plain stand-in for the Printama Bluetooth receipt-printer library (not served by the registries here),
 * with the members PaymentReceiptDialog calls. It lists the device's paired Bluetooth devices to choose a printer
 * from, but drives no printer: no connection is ever made, so getConnectedPrinter() stays null and connect()
 * never calls back, as on a machine without a Bluetooth printer.
 */
public class Printama {

    public interface OnChoosePrinter {
        void onChoosePrinter(String printerName);
    }

    public interface OnConnected {
        void onConnected(Printama printama);
    }

    public Printama(Context context) {
    }

    public static Printama with(Context context) {
        return new Printama(context);
    }

    /* Lists the paired Bluetooth devices; with none (or no Bluetooth) it says so and calls nothing */
    @SuppressLint("MissingPermission")
    public static void showPrinterList(FragmentActivity activity, OnChoosePrinter onChoosePrinter) {
        List<String> names = new ArrayList<>();
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bonded = adapter == null || !adapter.isEnabled() ? null : adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    names.add(device.getName());
                }
            }
        } catch (SecurityException ignored) {
            // Bluetooth permission not granted: no printer can be listed.
        }
        if (names.isEmpty()) {
            Toast.makeText(activity, "No Bluetooth printer found", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setTitle("Choose printer")
                .setItems(items, (dialog, which) -> onChoosePrinter.onChoosePrinter(items[which]))
                .show();
    }

    /* The printer this instance is connected to: none, as the stand-in never connects */
    public BluetoothDevice getConnectedPrinter() {
        return null;
    }

    /* Connecting fails here, so onConnected is not called */
    public void connect(OnConnected onConnected) {
    }

    /**
     * Nothing is printed and false is always returned. The library sends the bitmap to the
     * connected printer.
     */
    public boolean printImage(int alignment, Bitmap bitmap, int width) {
        return false;
    }

    public void close() {
    }
}
