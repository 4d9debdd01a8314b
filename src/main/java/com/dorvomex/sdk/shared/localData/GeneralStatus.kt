/*
 * Singleton holding a shared state and message string; reset blanks both.
 */
package com.dorvomex.sdk.shared.localData

object GeneralStatus {
    var state = ""
    var message = ""
    fun reset() {
        state = ""
        message = ""
    }
}
