/*
 * Callbacks a dialog fires on confirm or cancel, with request id and object.
 */
package com.selvifen.dialogs.callbacks

interface IDialogCallbacks {
    fun onOK(aRequestId:Int,data:Any?)
    fun onCancel(aRequestId: Int,data:Any?)
}
