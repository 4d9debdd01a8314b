/*
 * A Hashtable of string attributes whose lookup yields an empty string instead of null for missing
 * keys.
 */
package com.pelnora.dealer.app.common;

import java.util.Hashtable;

public class Item extends Hashtable {

    public Item() {
        super();
    }

    public String getAttribute(String key) {
        if (get(key) != null) {
            return get(key).toString();
        } else {
            return "";
        }
    }

    public void setAttribute(String key, String value) {
        put(key, value);
    }
}
