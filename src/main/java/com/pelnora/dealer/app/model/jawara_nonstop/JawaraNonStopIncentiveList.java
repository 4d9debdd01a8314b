/*
 * Describes one incentive entry: a title, header name and description, a value, and the
 * JawaraNonStopIncentiveSubList rows under the "list" key. Gson fills it from JSON, while the
 * constructor builds one by hand.
 */
package com.pelnora.dealer.app.model.jawara_nonstop;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JawaraNonStopIncentiveList {

    @SerializedName("title")
    @Expose
    @NonNull
    private String title;

    @SerializedName("hdrname")
    @Expose
    @NonNull
    private String hdrname;

    @SerializedName("hdrdesc")
    @Expose
    @NonNull
    private String hdrdesc;

    @SerializedName("value")
    @Expose
    @NonNull
    private String value;

    @SerializedName("list")
    @Expose
    @NonNull
    private ArrayList<JawaraNonStopIncentiveSubList> list;


    /**
     * Stores the arguments as given, list included, so later changes to that list show through
     * getList.
     */
    public JawaraNonStopIncentiveList(String title, String hdrname, String hdrdesc, String value, ArrayList<JawaraNonStopIncentiveSubList> list) {
        this.title = title;
        this.hdrname = hdrname;
        this.hdrdesc = hdrdesc;
        this.value = value;
        this.list = list;
    }

    public String getHdrdesc() {
        return hdrdesc;
    }

    public String getHdrname() {
        return hdrname;
    }

    public ArrayList<JawaraNonStopIncentiveSubList> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setHdrdesc(String hdrdesc) {
        this.hdrdesc = hdrdesc;
    }

    public void setHdrname(String hdrname) {
        this.hdrname = hdrname;
    }

    public void setList(ArrayList<JawaraNonStopIncentiveSubList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
