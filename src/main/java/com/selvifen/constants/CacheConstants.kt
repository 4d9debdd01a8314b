/*
 * Integer codes for cache modes and for data taken from the server.
 */
package com.selvifen.constants

object CacheConstants {
    const val CACHE_PERMANENT = 3
    const val CACHE_FOR_SESSION = 4
    const val DATA_FROM_SERVER = 7
}
