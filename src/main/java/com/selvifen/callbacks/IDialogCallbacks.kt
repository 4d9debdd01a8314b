/*
 * Reports dialog confirm or cancel, with request id and payload.
 */
package com.selvifen.callbacks

interface IDialogCallbacks {

    fun onOK(aRequestId: Int,aObject : Any?)
    fun onCancel(aRequestId: Int,aObject : Any?)
}
