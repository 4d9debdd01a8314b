/*
 * Describes one section of the monthly incentive data: a header name, a header description and the
 * rows beneath it. Gson fills it from the JSON keys named in the annotations, and the constructor
 * lets code build a section by hand from the same three values.
 */
package com.pelnora.dealer.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OPLOSProgramIncentiveMonthListDetailModel {


    @SerializedName("hdrname")
    @Expose
    private String hdrname;
    @SerializedName("hdrdesc")
    @Expose
    private String hdrdesc;
    @SerializedName("list")
    @Expose
    private ArrayList<OPLOSProgramIncentiveMonthOverviewDetailModel> list;

    /**
     * Stores the given list reference as it is, so passing null leaves getList returning null.
     */
    public OPLOSProgramIncentiveMonthListDetailModel(String hdrname, String hdrdesc, ArrayList<OPLOSProgramIncentiveMonthOverviewDetailModel> list) {
        this.hdrname = hdrname;
        this.hdrdesc = hdrdesc;
        this.list = list;
    }

    public String getHdrdesc() {
        return hdrdesc;
    }

    public String getHdrname() {
        return hdrname;
    }

    public ArrayList<OPLOSProgramIncentiveMonthOverviewDetailModel> getList() {
        return list;
    }

    public void setHdrdesc(String hdrdesc) {
        this.hdrdesc = hdrdesc;
    }

    public void setHdrname(String hdrname) {
        this.hdrname = hdrname;
    }

    public void setList(ArrayList<OPLOSProgramIncentiveMonthOverviewDetailModel> list) {
        this.list = list;
    }

    /**
     * Prints the two header strings in single quotes and the rows through ArrayList's own
     * toString.
     */
    @Override
    public String toString() {
        return "OPLOASProgramIncentiveMonthListDetailModel{" +
                "hdrname='" + hdrname + '\'' +
                ", hdrdesc='" + hdrdesc + '\'' +
                ", list=" + list +
                '}';
    }
}
