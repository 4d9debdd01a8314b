/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package com.selvifen.commonmodule

class AESEncryptionDecryption
