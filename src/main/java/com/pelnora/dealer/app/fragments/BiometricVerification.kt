/*
 * Drives a settings screen with a single switch that turns biometric sign-in on or off through a
 * chain of server calls and dialogs. The steps are: load the terms, show the terms, fetch the OTP
 * dialog text, send the OTP, validate the OTP, show the system biometric prompt, then register a
 * hashed key. Every server reply comes back through onFinish, keyed by a request code. Every
 * dialog button comes back through onOK, keyed by a dialog id. Each step starts the next one from
 * its reply handler. The switch flag isProgrammaticChange and the cached terms reply rTNC are
 * shared across these steps.
 */
package com.pelnora.dealer.app.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.databinding.DataBindingUtil
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.FragmentBiometricVerificationBinding
import com.pelnora.dealer.app.dialogfragments.OTPValidationDialog
import com.pelnora.dealer.app.utils.BiometricPromptManager
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONObject

/**
 * Receives both server replies (onFinish/onError) and dialog button presses (onOK/onCancel) for
 * itself, so this instance is passed as the listener to every request and dialog.
 */
class BiometricVerification : Parent(), OnClickListener, IDialogCallbacks{
  /**
   * Assigned only in onCreateView and always dereferenced with !!, so any reply handler that
   * touches the view must arrive after the view exists.
   */
  private var mBinding: FragmentBiometricVerificationBinding? = null
  private var promptManager: BiometricPromptManager?=null
  /**
   * Set only when the OTP text reply succeeds; parseValidateOTP closes it with !!, so validation
   * must follow that reply.
   */
  private var dialog: OTPValidationDialog? = null
  /**
   * Cached terms reply as a JSON string; it is reparsed with preText=false each time the switch is
   * turned on, or after enrollment succeeds.
   */
  private var rTNC: Any? = null

  /**
   * Request codes 2008–2013 are passed to AppHandler.getData and matched again in onFinish to pick
   * the parser for each reply.
   */
  private val TERMS_AND_CONDITIONS_REQ_CODE_2008=2008
  private val BIOMETRIC_SEND_OTP_REQ_CODE_2009=2009
  private val VAIDATE_OTP_REQ_CODE_2010=2010
  private val REGISTER_REQ_CODE_2011=2011
  private val DISABLE_REQ_CODE_2012=2012
  private val OTP_VALIDATION_TEXT_REQ_CODE_2013=2013
  /**
   * Dialog ids 1008–1011 are handed to dialogs and matched in onOK to choose the next step.
   */
  private val TNC_REQUEST_ID=1008
  private val SEND_OTP_REQUEST_ID=1009
  private val ERROR_REQUEST_ID=1010
  private val REGISTER_REQUEST_ID=1011
  /**
   * Despite the name, true means user toggles are acted on; setCheckToggleButton sets it false
   * only for the duration of its own isChecked write, so that write skips the listener.
   */
  private var isProgrammaticChange = true
  /**
   * Request code for the settings enrollment screen; it is checked again in onActivityResult.
   */
  private val BIOMETRIC_ENROLLMENT_REQUEST_CODE=100

  fun newInstance() {
    BiometricVerification()
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // Repeats the onFragmentInteraction call from onCreateView whenever the fragment is shown
    // again.
    if(!hidden){
       pelnora.onFragmentInteraction(
        2,
        getString(R.string.biometric_authentication),
        "",
        false,
        true
      )
    }
  }

  override fun onClick(v: View) {
  }

  @SuppressLint("SuspiciousIndentation")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?): View {
    mBinding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_biometric_verification,
      container,
      false
    )
    pelnora.onFragmentInteraction(
      2,
      getString(R.string.biometric_authentication),
      "",
      false,
      true
    )
    // The switch starts unchecked; the terms reply may check it later if the server reports
    // isEnabled.
    mBinding!!.toggleButton.setButtonDrawable(R.drawable.custom_switch_off)
    promptManager = BiometricPromptManager(pelnora)
      val canAuthenticate=promptManager!!.canAuthenticateWithBiometrics()
    // A nonzero status means biometrics cannot be used, so the switch is disabled and the reason
    // is shown; pressing OK on that message opens enrollment.
    if (canAuthenticate != 0){
      isProgrammaticChange = false
      mBinding!!.toggleButton.isEnabled = false
      isProgrammaticChange = true
      showBiometricUnavailableMessage(canAuthenticate)
    }

    AppAnalytic.getInstance(pelnora).logScreenViewWithData(
      pelnora,
      "Biometric Verification Page",
      "",
      "",
      "",
      "",
      "",
      "Biometric Verification  Page",
      "",
      "",
      "")

    mBinding!!.toggleButton.setOnCheckedChangeListener { buttonView, isChecked ->
      if (!isProgrammaticChange) {
        return@setOnCheckedChangeListener
      }
      // Turning the switch on starts the enable chain from the cached terms; turning it off sends
      // the disable request straight away.
      if (isChecked)
      parseTermsAndConditions(rTNC, false)
     else
        biometricDisable()
      TraceUtils.logE("","setOnCheckedChangeListener isChecked "+isChecked)
    }
    // The request is sent after the listener is attached, so the reply's isEnabled check goes
    // through setCheckToggleButton and the listener ignores it.
    getTermsAndConditions()
    return mBinding!!.root
  }

  /**
   * Each requestTypes value runs at most one parser; every code except 2008 force-unwraps results,
   * so a null reply throws before its parser's try block.
   */
  override fun onFinish(results: Any?, requestTypes: Int) {
    super.onFinish(results, requestTypes)

    if (requestTypes == TERMS_AND_CONDITIONS_REQ_CODE_2008) {
      parseTermsAndConditions(results,true)
      // Overwrites the string that parseTermsAndConditions has just stored with the raw reply
      // text.
      rTNC = results.toString()
    }
    if (requestTypes == BIOMETRIC_SEND_OTP_REQ_CODE_2009)
      parseSendOTP(results!!)

    if (requestTypes == VAIDATE_OTP_REQ_CODE_2010)
      parseValidateOTP(results!!)

    if (requestTypes == REGISTER_REQ_CODE_2011)
      parseBiometricRegister(results!!)

    if (requestTypes == DISABLE_REQ_CODE_2012)
      parseBiometricDisable(results!!)

    if (requestTypes == OTP_VALIDATION_TEXT_REQ_CODE_2013)
      parseOTPValidationText(results!!)
  }

  override fun onError(message: String?, requestType: Int, httpResponse: Int) {
    super.onError(message, requestType, httpResponse)
  }

  /**
   * Requests the OTP; the reply is handled by parseSendOTP, which only reacts to a failure because
   * success is already shown by the open OTP dialog.
   */
  private fun SendOTP() {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
      jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
      AppHandler.getInstance()
        .getData(
          pelnora, this, BIOMETRIC_SEND_OTP_REQ_CODE_2009,
          "biometricSendOTP", jsonObject.toString(), true
        )

      TraceUtils.logE("","SendOTP "+jsonObject +" " + " ")
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun parseSendOTP(results: Any) {
    try {
      val jsonObject = JSONObject(results.toString())
      // optString returns an empty string when status_code is missing, so a missing code is
      // treated as a failure.
      if (!jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
        if (Utils.is904SessionExpire(jsonObject)) {
          pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        } else {
          setCheckToggleButton(false)
        }
      }
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun validateOtp(otp: String) {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
      jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
      // The device id and the OTP are passed through ODPRC4.encrypt with the same key argument
      // used by every request in this screen.
      jsonObject.put(
        "deviceid", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(
          Utils.getDeviceId(pelnora)
        )
      )
      jsonObject.put("biometric_type", "fingerprint")
      jsonObject.put("otp", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(otp))
      // This call goes to the biometricEnable endpoint; its reply decides whether the biometric
      // prompt is shown.
      jsonObject.put("terms_accepted", "true")

      AppHandler.getInstance()
        .getData(
          pelnora,
          this,
          VAIDATE_OTP_REQ_CODE_2010,
          "biometricEnable",
          jsonObject.toString(),
          true
        )

      TraceUtils.logE("","validateOtp "+jsonObject +" ")
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun parseValidateOTP(results: Any) {
    try {
      val jsonObject = JSONObject(results.toString())
      // Status "0" and status "2462" are handled the same way: the OTP dialog is closed and the
      // system prompt opens.
      if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            dialog!!.closeDialog()
            showBiometricPrompt()
      }else if("2462".equals(jsonObject.optString("status_code"),ignoreCase = true)){
        dialog!!.closeDialog()
        showBiometricPrompt()
      } else if (Utils.is904SessionExpire(jsonObject)) {
        pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
      } else {
        // On any other failure the switch is turned back off without firing the listener, and the
        // server's status description is shown.
        setCheckToggleButton(false)
        pelnora.showokPopUp(pelnora.getString(R.string.error),
          Utils.getStatusDesc(jsonObject),null)
      }
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun biometricRegister(token:String) {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
      jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
      jsonObject.put("deviceid", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(Utils.getDeviceId(pelnora)))
      jsonObject.put("biometric_type", "fingerprint")
      // The token is the SHA-256 hex string from generateTokenHash, encrypted again before it is
      // sent.
      jsonObject.put("data", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(token))
      AppHandler.getInstance()
        .getData(pelnora,this,REGISTER_REQ_CODE_2011,
          "biometricRegister",jsonObject.toString(),true)
      TraceUtils.logE("","biometricRegister "+jsonObject +" ")
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun parseBiometricRegister(results: Any) {
    try {
      val jsonObject = JSONObject(results.toString())
      // Success and failure both show a dialog with REGISTER_REQUEST_ID, and onOK answers that id
      // by sending a back key press; a session expiry goes to login instead.
      if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
        pelnora.showBottomCommonMessageDialog(
          R.drawable.ic_icon_success_new,
          0,
          getString(R.string.successful),
          jsonObject.optString("status_desc"),
          REGISTER_REQUEST_ID,
          getString(R.string.ok),
          "",
          R.color.warning,
          1,
          this,
          null,
          false,
          ""
        )

      } else if (Utils.is904SessionExpire(jsonObject)) {
        pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
      } else {
        pelnora.showBottomCommonMessageDialog(
          R.drawable.ic_icon_error,
          0,
          pelnora.getString(R.string.error),
          jsonObject.optString("status_desc"),
          REGISTER_REQUEST_ID,
          getString(R.string.ok),
          "",
          R.color.red_font,
          1,
          this,
          null,
          false,
          ""
        )

      }
    } catch (e: Exception) {
      // Only a parse failure turns the switch back off here; a server-side failure leaves it
      // checked.
      setCheckToggleButton(false)
      TraceUtils.logException(e)
    }
  }

  private fun showBiometricUnavailableMessage(status:Int) {
    // Hardware-unavailable and no-hardware share one message; any other nonzero status gets the
    // generic message.
    val message = when (status) {
      BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> getString(R.string.biometric_hardware_error)
      BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> getString(R.string.biometric_not_enrolled)
      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> getString(R.string.biometric_hardware_error)
      else -> getString(R.string.biometric_not_available)
    }

    pelnora.showBottomCommonMessageDialog(
      R.drawable.ic_icon_error,
      0,
      getString(R.string.error),
      message,
      ERROR_REQUEST_ID,
      getString(R.string.ok),
      "",
      R.color.appYellow,
      1,
      this,
      null,
      false,
      ""
    )


  }


  /**
   * Sends biometricDisable with the same user, role and encrypted device fields used by the other
   * requests; no terms or OTP step comes first.
   */
  private fun biometricDisable() {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
      jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
      jsonObject.put("deviceid", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(
        Utils.getDeviceId(pelnora)))
      AppHandler.getInstance()
        .getData(pelnora,this,DISABLE_REQ_CODE_2012,
          "biometricDisable",jsonObject.toString(),true)
      TraceUtils.logE("","biometricDisable "+jsonObject +" ")
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun parseBiometricDisable(results: Any) {
    try {
      val jsonObject = JSONObject(results.toString())
      if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
        // Passes -1 as the dialog id, which matches no branch in onOK, so pressing OK only closes
        // the message.
        pelnora.showBottomCommonMessageDialog(
          R.drawable.ic_icon_success_new,
          0,
          getString(R.string.successful),
          jsonObject.optString("status_desc"),
          -1,
          getString(R.string.ok),
          "",
          R.color.warning,
          1,
          this,
          null,
          false,
          ""
        )
        // The local isBiometricEnabled flag is cleared only after the server confirms the disable.
        AppPreferences.getInstance(pelnora).addBooleanToStore("isBiometricEnabled",false)
      } else if (Utils.is904SessionExpire(jsonObject)) {
        pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
      } else {
        // On failure the switch is set back on, since the server still has biometrics enabled.
        setCheckToggleButton(true)
        pelnora.showokPopUp(pelnora.getString(R.string.error),
          Utils.getStatusDesc(jsonObject),null)
      }
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun getTermsAndConditions() {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
      jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
      jsonObject.put("deviceid", ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(Utils.getDeviceId(pelnora)))
      AppHandler.getInstance()
        .getData(pelnora,this,TERMS_AND_CONDITIONS_REQ_CODE_2008,
          "biometricTerms",jsonObject.toString(),false)
      TraceUtils.logE("","getTermsAndConditions "+jsonObject +" ")
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun parseTermsAndConditions(results: Any?,preText:Boolean) {
    try {
      val jsonObject = JSONObject(results.toString())
      // Every successful parse refreshes the cache, so the toggle path stores the same text it
      // read.
      rTNC =   jsonObject.toString()
      TraceUtils.logE("","parseTermsAndConditions "+jsonObject)

      if (Utils.isStatusSuccess(jsonObject)) {
        val data=jsonObject.getJSONObject("data")
        // preText=true comes from the initial load and fills the title, description and switch
        // state; false comes from a toggle and shows the terms dialog.
        if (preText){
          try {
            mBinding!!.tvTitle.text=Utils.getJSONString(data.getJSONObject("pretext"),"title")
            mBinding!!.tvDescription.text=Utils.getJSONString(data.getJSONObject("pretext"),"desc")
            // Only a true isEnabled changes the switch; a false value leaves the initial unchecked
            // state as it is.
            if (data.getBoolean("isEnabled"))
              setCheckToggleButton(true)
          }catch (e:Exception){
            TraceUtils.logException(e)
          }
        } else {
            // The dialog uses TNC_REQUEST_ID, so accepting the terms in onOK requests the OTP
            // dialog text.
            try {
              pelnora.showTermsNConditionDialogV1(
                Utils.getJSONString(data.getJSONObject("terms"), "title"),
                R.color.black,
                Utils.getJSONString(data.getJSONObject("terms"), "desc"),
                R.color.grey_font_color,
                Utils.getJSONString(data.getJSONObject("terms"), "button1"),
                R.color.green,
                0,
                0,
                this,
                null,
                TNC_REQUEST_ID
              )

            }catch (e:Exception){TraceUtils.logException(e) }
        }
      }
      else if (Utils.is904SessionExpire(jsonObject)) {
        pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
      }
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  /**
   * Runs after the terms are accepted; its reply opens the OTP dialog and triggers SendOTP.
   */
  private fun getOTPValidationText() {
    try {
      val jsonObject = JSONObject()
      jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
      jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))

      AppHandler.getInstance()
        .getData(pelnora,this,OTP_VALIDATION_TEXT_REQ_CODE_2013,
           "biometricOTPValidationText",jsonObject.toString(),true)
      TraceUtils.logE("","getOTPValidationText "+jsonObject +" " + " ")
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  private fun parseOTPValidationText(results: Any) {
    try {
      val jsonObject = JSONObject(results.toString())
      if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
           val obj=JSONObject()
        // The dialog receives the server's title and desc plus SEND_OTP_REQUEST_ID, which it
        // returns to onOK with the entered value.
        val bundle = Bundle()
        bundle.putString("title" , Utils.getJSONString(jsonObject.getJSONObject("data"),"title"))
        bundle.putString("desc" , Utils.getJSONString(jsonObject.getJSONObject("data"),"desc"))

        bundle.putInt("requestId",SEND_OTP_REQUEST_ID)
         // The dialog is stored in a field so that parseValidateOTP can close it later.
         dialog = OTPValidationDialog.newInstance(bundle)
         dialog!!.show(pelnora.supportFragmentManager, "dialog")
         dialog!!.setIDialogListener(this)
         dialog!!.setObject(obj)
         // The OTP is requested only after the dialog is shown, so the entry field is already
         // visible when the code arrives.
         SendOTP()
        } else if (Utils.is904SessionExpire(jsonObject)) {
        pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        } else {
           setCheckToggleButton(false)

        }
    } catch (e: Exception) {
      TraceUtils.logException(e)
    }
  }

  override fun onCancel(aRequestId: Int, reutnObj: Any?) {

  }
  /**
   * The callback result is routed to handleBiometricResult; the two strings are the prompt's title
   * and subtitle.
   */
  private fun showBiometricPrompt() {
    promptManager!!.showBiometricPrompt(pelnora.getString(R.string.verify_identity),pelnora.getString(R.string.logging_in_as)) { result ->
      handleBiometricResult(result )
    }
  }
  /**
   * Lowers the flag around the isChecked write so that the listener returns early; the flag is
   * raised again straight after, so later user taps are handled.
   */
  private fun setCheckToggleButton(button:Boolean) {
     isProgrammaticChange = false
     TraceUtils.logE("","setCheckToggleButton false : "+isProgrammaticChange)
     mBinding!!.toggleButton.isChecked=button
    isProgrammaticChange = true
    TraceUtils.logE("","setCheckToggleButton true : "+isProgrammaticChange)
  }

  /**
   * Returns an empty string on any failure, and handleBiometricResult treats empty as "do not
   * register".
   */
  private fun generateTokenHash(key: String): String {
    try {
      val digest = MessageDigest.getInstance("SHA-256")
      // A 32-byte digest becomes 64 lowercase hex characters; a byte of -1 formats as "ff" because
      // %x on a Byte adds 256 to negative values.
      val hash = digest.digest(key.toByteArray(Charset.forName("UTF-8")))

      // Convert to hexadecimal string
      return hash.joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
      TraceUtils.logE("BiometricAuth", "SHA-256 algorithm not found: ${e.message}")
    } catch (e: Exception) {
      TraceUtils.logE("BiometricAuth", "Error generating hash: ${e.message}")
    }
    return ""
  }

  private fun handleBiometricResult(result: BiometricPromptManager.BiometricResult) {
    when (result) {
      is BiometricPromptManager.BiometricResult.AuthenticationSuccess->{
        // Only the success case contacts the server; a failed attempt and an unavailable sensor
        // produce no action.
        val token=generateTokenHash(result.key)
        if (token.isNotEmpty())
          biometricRegister(token)

      }
      is BiometricPromptManager.BiometricResult.AuthenticationError -> {
        // This error dialog uses REGISTER_REQUEST_ID, so pressing OK also sends the back key
        // press.
        showErrorMassage(result.error)
      }
      is BiometricPromptManager.BiometricResult.BiometricNotEnrolled ->{
        handleBiometricEnrollment()
      }

      is BiometricPromptManager.BiometricResult.AuthenticationFailed ->{

      }
      is BiometricPromptManager.BiometricResult.BiometricUnavailable ->{

      }

    }
  }

  private fun handleBiometricEnrollment() {
    try {
      val deviceApiLevel = Build.VERSION.SDK_INT

      // Picks the settings screen by API level: 30 and above allow strong, weak or
      // device-credential enrollment, 28–29 open fingerprint enrollment, and anything older opens
      // security settings.
      when {
        deviceApiLevel >= Build.VERSION_CODES.R -> {
          // For Android 11+ (API 30+)
          val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
            putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
              BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
          }
          startActivityForResult(enrollIntent, BIOMETRIC_ENROLLMENT_REQUEST_CODE)
        }

        deviceApiLevel >= Build.VERSION_CODES.P -> {
          // For Android 9-10 (API 28-29)
          val enrollIntent = Intent(Settings.ACTION_FINGERPRINT_ENROLL)
          startActivityForResult(enrollIntent, BIOMETRIC_ENROLLMENT_REQUEST_CODE)
        }

        else -> {
          // For older versions - show security settings
          val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
          startActivityForResult(intent, BIOMETRIC_ENROLLMENT_REQUEST_CODE)
        }
      }
    } catch (e: Exception) {
      // If the chosen screen cannot be launched, security settings is tried next; only a second
      // failure shows an error.
      TraceUtils.logE("BiometricAuth", "Error launching enrollment: ${e.message}")
      // Fallback to security settings
      try {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        startActivityForResult(intent, BIOMETRIC_ENROLLMENT_REQUEST_CODE)
      } catch (e2: Exception) {
        TraceUtils.logE("BiometricAuth", "Error launching security settings: ${e2.message}")
        val message=  getString(R.string.biometric_enrollment_failed)
        showErrorMassage(message)
      }
    }
  }

  /**
   * Every error routed here shares REGISTER_REQUEST_ID, so onOK answers each one with a back key
   * press.
   */
  private fun showErrorMassage(message:String) {
    pelnora.showBottomCommonMessageDialog(
      R.drawable.ic_icon_error,
      0,
      pelnora.getString(R.string.error),
      message,
      REGISTER_REQUEST_ID,
      getString(R.string.ok),
      "",
      R.color.red_font,
      1,
      this,
      null,
      false,
      ""
    )

  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == BIOMETRIC_ENROLLMENT_REQUEST_CODE){
      // After returning from settings the sensor is checked again: success reopens the terms
      // dialog from the cache, and anything else turns the switch off.
      if(promptManager!!.canAuthenticateWithBiometrics() == BiometricManager.BIOMETRIC_SUCCESS){
        parseTermsAndConditions(rTNC, false)
      }
      else{
        setCheckToggleButton(false)
        pelnora.showokPopUp(R.drawable.ic_icon_error, getString(R.string.error), getString(R.string.please_register_touch_id))
      }
    }

  }

  override fun onOK(aRequestId: Int, reutnObj: Any?) {
    // TNC_REQUEST_ID leads to the OTP text request, SEND_OTP_REQUEST_ID to OTP validation,
    // ERROR_REQUEST_ID to enrollment and then a back key press, and REGISTER_REQUEST_ID only to
    // the back key press.
    if (TNC_REQUEST_ID==aRequestId){
      getOTPValidationText()
    }
     else if (SEND_OTP_REQUEST_ID==aRequestId){
      // The OTP dialog returns JSON text; optString yields an empty string when mpin is absent,
      // and that empty value is still sent for validation.
      val jsonObject = JSONObject(reutnObj.toString())
       val mpin = jsonObject.optString("mpin")
      validateOtp(mpin)
       // The log writes a fixed mask instead of the entered value.
       TraceUtils.logE("onOK","onOK mpin : ****")
     }
    else if (ERROR_REQUEST_ID==aRequestId) {
       // Enrollment is launched first, then the back key press is sent.
       handleBiometricEnrollment()
       pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null)
     }
    else if(REGISTER_REQUEST_ID==aRequestId){
      // Sent after both register dialogs and after errors from showErrorMassage.
      pelnora.onKeyDown(KeyEvent.KEYCODE_BACK,null)
    }
  }
}
