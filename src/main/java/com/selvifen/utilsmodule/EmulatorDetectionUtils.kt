/*
 * Guesses whether the app runs on an emulator from build constants, the device's IPv4 address and
 * one system property. isDeviceAnEmulator ORs the four public checks in order and stops at the
 * first one that is true. Each check is stateless, and only the network check depends on
 * getDeviceIpAddress. Nothing is cached, so every call re-reads the Build fields and the network
 * interfaces.
 */
package com.selvifen.utilsmodule

import android.content.Context
import android.os.Build
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

object EmulatorDetectionUtils {

    val GOOGLESDK = "google_sdk"
    val GENERIC = "generic"

    private fun getDeviceIpAddress(): String {
        try {
            Collections.list(NetworkInterface.getNetworkInterfaces()).flatMap {
                Collections.list(it.inetAddresses)
            }.firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress?.let { hostAddress ->
                return hostAddress
            }
        } catch (e: Exception) {
            // No usable network interface; treated as no address.
        }
        return ""
    }

    fun isDeviceAnEmulator(context: Context): Boolean {
        // Short-circuit || means the network lookup in isEmulatorNetwork runs only when both
        // build-based checks return false.
        return isEmulator() || isEmulatorHardware() || isEmulatorNetwork() || isQemuSystemProperty()
    }

    fun isEmulator(): Boolean {
        val buildDetails = (Build.FINGERPRINT.contains("generic")
            || Build.BRAND.contains("Google") && Build.DEVICE.contains("generic")
            || Build.FINGERPRINT.startsWith("unknown")
            || Build.MODEL.contains(GOOGLESDK)
            || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for x86")
            || Build.MANUFACTURER.contains("Genymotion")
            || Build.BRAND.startsWith(GENERIC) && Build.DEVICE.startsWith(GENERIC)
            || Build.HARDWARE.contains("goldfish")
            || Build.HARDWARE.contains("ranchu")
            || Build.PRODUCT.contains("sdk_google")
            || Build.PRODUCT.contains(GOOGLESDK)
            || Build.PRODUCT.contains("sdk")
            || Build.PRODUCT.contains("sdk_x86")
            || Build.PRODUCT.contains("vbox86p")
            || Build.PRODUCT.contains("emulator")
            || Build.PRODUCT.contains("simulator")
            || GOOGLESDK == Build.PRODUCT)

        if (buildDetails) {
            return true
        }
        return false
    }

    fun isEmulatorHardware(): Boolean {
        val hardware =
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu") || Build.PRODUCT.contains(

                "sdk"
            ) || Build.HOST.contains("android-build")

        if (hardware) {
            return true
        }
        return false
    }

    fun isEmulatorNetwork(): Boolean {
        val checkIP = getDeviceIpAddress().let { ipAddress ->
            ipAddress.startsWith("10.0.2.") || ipAddress.startsWith("10.0.3.")
        }

        if (checkIP) {
            return true
        }
        return false
    }

    fun isQemuSystemProperty(): Boolean {
        // Check for the presence of qemu system property.
        val isQemuSystemProperty = System.getProperty("ro.kernel.qemu") == "1"

        if (isQemuSystemProperty) {
            return true
        }
        return false
    }
}
