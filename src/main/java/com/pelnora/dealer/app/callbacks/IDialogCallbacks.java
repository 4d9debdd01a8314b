/*
 * Callback pair reporting a dialog's confirm or cancel, tagged by request code.
 */
package com.pelnora.dealer.app.callbacks;

public interface IDialogCallbacks {
    void onOK(int requestCode, Object data);
    void onCancel(int requestCode,Object data);
}
