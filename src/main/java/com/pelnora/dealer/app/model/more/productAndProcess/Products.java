/*
 * One product category with a name, a numeric catid and its Subproducts, plus a local isSelected
 * flag that carries no JSON mapping annotations.
 */
package com.pelnora.dealer.app.model.more.productAndProcess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Products {

    @SerializedName("subproducts")
    @Expose
    private ArrayList<Subproducts> subproducts;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * An int, so a missing key leaves 0, and a non-numeric JSON value makes Gson fail the whole
     * parse.
     */
    @SerializedName("catid")
    @Expose
    private int catid;

    private boolean isSelected;


    public Products(ArrayList<Subproducts> subproducts, String name, int catid) {
        this.subproducts = subproducts;
        this.name = name;
        this.catid = catid;
    }


    public int getCatid() {
        return catid;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Subproducts> getSubproducts() {
        return subproducts;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSubproducts(ArrayList<Subproducts> subproducts) {
        this.subproducts = subproducts;
    }
}
