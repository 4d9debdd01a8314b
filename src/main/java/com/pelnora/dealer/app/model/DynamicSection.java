/*
 * Holds two org.json arrays, a main one and a child one, set and read through plain accessors with
 * no parsing or checks; toString prints each array as JSONArray's JSON text, or null when unset.
 */
package com.pelnora.dealer.app.model;

import org.json.JSONArray;

public class DynamicSection {
    private JSONArray mainJsonArray;
    private JSONArray childJsonArray;

    public JSONArray getChildJsonArray() {
        return childJsonArray;
    }

    public JSONArray getMainJsonArray() {
        return mainJsonArray;
    }

    public void setChildJsonArray(JSONArray childJsonArray) {
        this.childJsonArray = childJsonArray;
    }

    public void setMainJsonArray(JSONArray mainJsonArray) {
        this.mainJsonArray = mainJsonArray;
    }

    @Override
    public String toString() {
        return "DynamicSection{" +
                "mainJsonArray=" + mainJsonArray +
                ", childJsonArray=" + childJsonArray +
                '}';
    }
}
