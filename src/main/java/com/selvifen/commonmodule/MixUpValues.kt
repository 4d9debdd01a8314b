/*
 * Two string helpers: a SHA-512 hex digest and a filter keeping every other character.
 */
package com.selvifen.commonmodule

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MixUpValues {

    @Throws(NoSuchAlgorithmException::class)
    fun encryption(string: String): String {
        var md=MessageDigest.getInstance("SHA-512")
        var text_bytes= md.digest(string.toByteArray(StandardCharsets.UTF_8))
        val sb: StringBuilder =  StringBuilder()
        for (data in text_bytes){
            // Masking maps signed bytes to 0 to 255: -1 becomes "ff", 5 becomes "5" and is padded
            // to "05", giving 128 hex characters.
            var setvalue=  (data.toInt() and(0xff)).toString(16)
            if(setvalue.length == 1){
                sb.append('0')
            }
            sb.append(setvalue)
        }
        return  sb.toString()
    }

    fun getValues(id: String): String {
        var m= id.length
        val sb: StringBuilder =  StringBuilder()
        // Odd 1-based positions are kept: "abcdef" gives "ace"; empty input gives empty output.
        for(index in 1..m){

            if(index%2!=0){
                sb.append(id[index - 1])
            }

        }
        return  sb.toString()

    }
}
