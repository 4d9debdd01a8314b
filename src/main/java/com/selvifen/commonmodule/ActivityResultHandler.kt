/*
 * Wraps one ActivityResultLauncher so that each launch carries its own callback. launch stores the
 * callback, and the registered result handler takes it, clears it and calls it with the result.
 */
package com.selvifen.commonmodule

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An activity-result launcher whose result goes to the callback given with each launch, so one
 * launcher, registered before the activity starts, serves every caller.
 */
class ActivityResultHandler<I, O> private constructor(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {

    fun interface OnActivityResult<O> {
        fun onActivityResult(result: O)
    }

    private var onResult: OnActivityResult<O>? = null
    private val launcher: ActivityResultLauncher<I> = caller.registerForActivityResult(contract) { result ->
        val callback = onResult
        // Clearing before the call means a result reaches a callback only once, and that callback
        // may launch again with a new one.
        onResult = null
        callback?.onActivityResult(result)
    }

    fun launch(input: I, onResult: OnActivityResult<O>) {
        // A second launch before the first result arrives replaces the callback, so that result
        // goes to the newer one.
        this.onResult = onResult
        launcher.launch(input)
    }

    companion object {
        @JvmStatic
        fun <I, O> registerForActivityResult(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>): ActivityResultHandler<I, O> =
            ActivityResultHandler(caller, contract)

        @JvmStatic
        fun registerActivityForResult(caller: ActivityResultCaller): ActivityResultHandler<Intent, ActivityResult> =
            registerForActivityResult(caller, ActivityResultContracts.StartActivityForResult())
    }
}
