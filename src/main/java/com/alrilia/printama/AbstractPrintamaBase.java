/*
 * Abstract base type in this package that declares no members.
 */
package com.alrilia.printama;

public abstract class AbstractPrintamaBase {
}
