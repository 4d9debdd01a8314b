/*
 * Pairs a hotspot type label with its id, both strings that Gson maps from hotspottype and id; the
 * constructor takes the type first and then the id.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotSpotTypeListModel {
    public HotSpotTypeListModel(String hotspottype, String id) {
        this.hotspottype = hotspottype;
        this.id = id;
    }

    @Expose
    @SerializedName("hotspottype")
    private String hotspottype;

    @Expose
    @SerializedName("id")
    private String id;

    public String getHotspottype() {
        return hotspottype;
    }

    public String getId() {
        return id;
    }

    public void setHotspottype(String hotspottype) {
        this.hotspottype = hotspottype;
    }

    public void setId(String id) {
        this.id = id;
    }
}
