/*
 * Declares a contract exposing one read-only string identifier, appId.
 */
package com.dorvomex.sdk.shared

interface AppInfo {
    val appId: String
}
