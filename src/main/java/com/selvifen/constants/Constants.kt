/*
 * Activity and permission request codes, and the preference key read for the language header.
 */
package com.selvifen.constants

object Constants {

    const val REQ_ID_SCRIPT_SCANNER = 2222
    const val REQUEST_CAMERA_PERMISSION_CODE = 3333
    const val REQUEST_AUDIO_PERMISSION_CODE = 4444
    const val LANGUAGE = "language"
    const val LOCATION_REQUEST = 1111
}
