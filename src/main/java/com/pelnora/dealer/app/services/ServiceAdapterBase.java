/*
 * Empty abstract class; it declares no fields, methods or constructors.
 */
package com.pelnora.dealer.app.services;

public abstract class ServiceAdapterBase {
}
