/*
 * Shared mutable singleton for two tokens, phone number and outlet name; reset blanks all four.
 */
package com.dorvomex.sdk.shared.localData

object UserAuth {
    var clientToken = ""
    var phoneNumber = ""
    var outletName = ""
    var userAccessToken = ""

    fun reset() {
        clientToken = ""
        phoneNumber = ""
        outletName = ""
        userAccessToken = ""
    }
}
