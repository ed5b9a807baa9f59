/*
 * Holds one inventory line for a product: code, package name and size, SPU count, unit-of-measure
 * fields, quantities, dimension, picked unit and total value, every one a string. Objects are
 * built either with the eleven-argument constructor or with the empty constructor and setters. No
 * field is parsed or checked, so a quantity such as "10" stays text until a reader converts it.
 */
package com.ixlevia.orientageapp.modal;

public class InventoryModalClass {
    String product_code, package_name, package_size, spu_count, UOM, total_qty, sumQty, dimension, pickedUOM;
    String total_val, UOMD;

    /**
     * The parameter order differs from the field declarations: UOMD comes right after UOM and
     * before total_qty, and total_val is last. Callers passing positional arguments must follow
     * this signature rather than the field list.
     */
    public InventoryModalClass(String product_code, String package_name, String package_size, String spu_count, String UOM, String UOMD, String total_qty, String sumQty, String dimension, String pickedUOM, String total_val) {
        this.product_code = product_code;
        this.package_name = package_name;
        this.package_size = package_size;
        this.spu_count = spu_count;
        this.UOM = UOM;
        this.UOMD = UOMD;
        this.total_qty = total_qty;
        this.sumQty = sumQty;
        this.dimension = dimension;
        this.pickedUOM = pickedUOM;
        this.total_val = total_val;
    }

    /**
     * All eleven fields stay null until set.
     */
    public InventoryModalClass() {
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public String getSpu_count() {
        return spu_count;
    }

    public void setSpu_count(String spu_count) {
        this.spu_count = spu_count;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    /**
     * sumQty is kept separately from total_qty; this class never derives one from the other.
     */
    public String getSumQty() {
        return sumQty;
    }

    public void setSumQty(String sumQty) {
        this.sumQty = sumQty;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getPickedUOM() {
        return pickedUOM;
    }

    public void setPickedUOM(String pickedUOM) {
        this.pickedUOM = pickedUOM;
    }



    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    public String getTotal_val() {
        return total_val;
    }

    public void setTotal_val(String total_val) {
        this.total_val = total_val;
    }

    public String getUOMD() {
        return UOMD;
    }

    public void setUOMD(String UOMD) {
        this.UOMD = UOMD;
    }
}
