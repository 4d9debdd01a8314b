/*
 * Abstract base that gives its repository subclasses the SafeApiCall coroutine wrapper.
 */
package com.pelnora.dealer.app.repositories

abstract class BaseRepository : SafeApiCall {
}
