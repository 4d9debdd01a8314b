/*
 * Singleton holding one error's type, code and message; reset blanks all three.
 */
package com.dorvomex.sdk.shared.localData

object ErrorStatus {
    var type = ""
    var code = ""
    var message = ""
    fun reset() {
        type = ""
        code = ""
        message = ""
    }
}
