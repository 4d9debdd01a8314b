package com.pelnora.dealer.app.model.dsf_attendance;

/**
 * Key/value pair from a server list, shown in a spinner.
 */
public class DSFMonthsListModel {

    /**
     * Set only by the constructor; no setters.
     */
    private final String key;
    private final String val;

    public DSFMonthsListModel(String key, String val) {
        this.key = key;
        this.val = val;
    }

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
