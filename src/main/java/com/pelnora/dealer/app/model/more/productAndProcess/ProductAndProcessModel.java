/*
 * Top level of the product-and-process response: a status code and description plus the Products
 * categories, each holding its Subproducts, under the capitalised "Products" key.
 */
package com.pelnora.dealer.app.model.more.productAndProcess;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductAndProcessModel {


    @SerializedName("status_code")
    @Expose
    private String status_code;

    @SerializedName("status_desc")
    @Expose
    private String status_desc;

    /**
     * The key match is case-sensitive, so "Products" must match the JSON exactly; a missing key
     * leaves this null.
     */
    @SerializedName("Products")
    @Expose
    private ArrayList<Products> Products;


    public ArrayList<Products> getProducts() {
        return Products;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setProducts(ArrayList<Products> Products) {
        this.Products = Products;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
