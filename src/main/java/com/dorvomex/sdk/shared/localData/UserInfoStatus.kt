/*
 * Singleton holding account id, phone number and balance as strings; reset blanks all three.
 */
package com.dorvomex.sdk.shared.localData

object UserInfoStatus {
    var accountId = ""
    var phoneNumber = ""
    var balance = ""
    fun reset() {
        accountId = ""
        phoneNumber = ""
        balance = ""
    }
}
