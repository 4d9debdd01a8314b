/*
 * Holds one hotspot record as parsed by Gson for each list entry of HotSpotModel. It combines
 * request details such as name, status, request and approval dates, hotspot id and remarks with
 * location and booth details such as latitude, longitude, type and signal strength. Fields are
 * plain storage with getters and setters and no checks, and dates and the hotspot id stay strings.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HotSpotModelPendingRequestedModel {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("requestdate")
    private String requestdate;
    @Expose
    @SerializedName("approveddate")
    private String approvedDate;
    @Expose
    @SerializedName("hotspotid")
    private String hotspotId;
    @Expose
    @SerializedName("remarks")
    private String remarks;

    /**
     * Argument order is requestdate, approvedDate, hotspotid, name, status, remarks, which differs
     * from the field order, and all six are strings, so a swapped call still compiles. The other
     * eleven fields keep their defaults (null, 0 or 0.0) until they are set.
     */
    public HotSpotModelPendingRequestedModel(String requestdate, String approvedDate, String hotspotid, String name, String status,String remarks) {
        this.name = name;
        this.status = status;
        this.requestdate = requestdate;
        this.approvedDate = approvedDate;
        this.hotspotId = hotspotid;
        this.remarks = remarks;
    }

    @Expose
    @SerializedName("checkintime")
    private String checkintime;

    /**
     * The numeric fields are primitives, so a key missing from the JSON leaves 0 or 0.0, which
     * looks the same as a real zero id or coordinate.
     */
    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("crowdedtime")
    private int crowdedtime;

    @Expose
    @SerializedName("displayorder")
    private int displayorder;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("openbooth")
    private String openbooth;

    @Expose
    @SerializedName("registeropname")
    private String registeropname;

    @Expose
    @SerializedName("signalstrength")
    private String signalstrength;

    @Expose
    @SerializedName("type")
    private String type;

    public String getCheckintime() {
        return checkintime;
    }

    public int getCode() {
        return code;
    }

    public int getCrowdedtime() {
        return crowdedtime;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOpenbooth() {
        return openbooth;
    }

    public String getRegisteropname() {
        return registeropname;
    }

    public String getSignalstrength() {
        return signalstrength;
    }

    public String getType() {
        return type;
    }

    public void setCheckintime(String checkintime) {
        this.checkintime = checkintime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCrowdedtime(int crowdedtime) {
        this.crowdedtime = crowdedtime;
    }

    public void setDisplayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOpenbooth(String openbooth) {
        this.openbooth = openbooth;
    }

    public void setRegisteropname(String registeropname) {
        this.registeropname = registeropname;
    }

    public void setSignalstrength(String signalstrength) {
        this.signalstrength = signalstrength;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public String getName() {
        return name;
    }

    /**
     * getHotspotid and getHotspotId, and likewise the two setters, read and write the same
     * hotspotId field, so each spelling sees the other's changes.
     */
    public String getHotspotid() {
        return hotspotId;
    }

    public String getHotspotId() {
        return hotspotId;
    }

    public String getRequestdate() {
        return requestdate;
    }

    public String getStatus() {
        return status;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHotspotid(String hotspotid) {
        this.hotspotId = hotspotid;
    }

    public void setHotspotId(String hotspotId) {
        this.hotspotId = hotspotId;
    }

    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
