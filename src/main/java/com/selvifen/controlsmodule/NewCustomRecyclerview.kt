/*
 * Declares an empty class with no members or behavior.
 */
package com.selvifen.controlsmodule

class NewCustomRecyclerview
