/*
 * Checks that a strong biometric can be used, then shows the system prompt and turns each prompt
 * event into a BiometricResult for the caller's ResultCallback. The availability check comes
 * first, so an unusable sensor gets an immediate result and no prompt. On success the per-install
 * key is read from AppPreferences, or made and stored the first time, and handed back in the
 * result.
 */
package com.pelnora.dealer.app.utils

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.Constants
import java.util.UUID

/**
 * Shows the system biometric prompt and reports the outcome as a BiometricResult. On success the result carries
 * this install's biometric key (Constants.BIOMETRIC_KEY, made once and kept in AppPreferences), which the screens
 * hash and send to the server to enrol and to log in.
 */
class BiometricPromptManager(private val activity: FragmentActivity) {

    /**
     * These are the outcomes passed to the callback. AuthenticationFailed is one rejected try
     * while the prompt stays open. AuthenticationError ends the prompt, including when the user
     * taps cancel.
     */
    sealed interface BiometricResult {
        data class AuthenticationSuccess(val key: String) : BiometricResult
        data class AuthenticationError(val error: String) : BiometricResult
        data object AuthenticationFailed : BiometricResult
        data object BiometricNotEnrolled : BiometricResult
        data object BiometricUnavailable : BiometricResult
    }

    fun interface ResultCallback {
        fun onResult(result: BiometricResult)
    }

    /** BiometricManager.BIOMETRIC_SUCCESS when a strong biometric can be used, else its error code */
    fun canAuthenticateWithBiometrics(): Int =
        BiometricManager.from(activity).canAuthenticate(BIOMETRIC_STRONG)

    fun showBiometricPrompt(title: String, subtitle: String, callback: ResultCallback) {
        // Only BIOMETRIC_SUCCESS goes on to the prompt. No enrolled biometric gives
        // BiometricNotEnrolled, and every other code, such as missing hardware, gives
        // BiometricUnavailable.
        when (canAuthenticateWithBiometrics()) {
            BiometricManager.BIOMETRIC_SUCCESS -> Unit
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> return callback.onResult(BiometricResult.BiometricNotEnrolled)
            else -> return callback.onResult(BiometricResult.BiometricUnavailable)
        }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .build()
        // The main executor delivers every callback on the UI thread.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback.onResult(BiometricResult.AuthenticationSuccess(biometricKey()))
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                callback.onResult(BiometricResult.AuthenticationError(errString.toString()))
            }

            override fun onAuthenticationFailed() {
                callback.onResult(BiometricResult.AuthenticationFailed)
            }
        }).authenticate(promptInfo)
    }

    private fun biometricKey(): String {
        val preferences = AppPreferences.getInstance(activity)
        // A random UUID is written the first time the key is missing, so every later success
        // returns that same value while the store keeps it.
        if (preferences.getFromStore(Constants.BIOMETRIC_KEY).isEmpty()) {
            preferences.addToStore(Constants.BIOMETRIC_KEY, UUID.randomUUID().toString())
        }
        return preferences.getFromStore(Constants.BIOMETRIC_KEY)
    }
}
