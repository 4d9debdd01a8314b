/*
 * An empty public class with no fields, constructors or methods.
 */
package com.pelnora.dealer.app.common;

public class AESCrypt {
}
