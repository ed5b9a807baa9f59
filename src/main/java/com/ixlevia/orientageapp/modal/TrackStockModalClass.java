/*
 * Holds one stock row: product name, code and pack size, plus two measure pairs, each made of a
 * value and a unit. TrackStockAdapter reads each pair and joins its value and unit into one label.
 * Fields have package access, and nothing is parsed, so values stay text.
 */
package com.ixlevia.orientageapp.modal;

public class TrackStockModalClass {
    String productName, productCode, packSize,Uom_unit,Uom_val,Uomd_unit,Uomd_val;



    /**
     * The parameter order puts both units before both values (uom_unit, uomd_unit, uom_val,
     * uomd_val), unlike the field list. Swapping a unit with a value here makes the row show "kg
     * 12" instead of "12 kg".
     */
    public TrackStockModalClass(String productName, String productCode, String packSize,String uom_unit,String uomd_unit,String uom_val,String uomd_val) {
        this.packSize = packSize;
        this.productCode = productCode;
        this.productName = productName;
        this.Uom_unit=uom_unit;
        this.Uom_val=uom_val;
        this.Uomd_unit=uomd_unit;
        this.Uomd_val=uomd_val;
    }


    /**
     * All seven fields stay null until set, and the adapter would then show a measure as "null
     * null".
     */
    public TrackStockModalClass() {
    }


    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getUom_unit() {
        return Uom_unit;
    }

    public void setUom_unit(String uom_unit) {
        Uom_unit = uom_unit;
    }

    public String getUom_val() {
        return Uom_val;
    }

    public void setUom_val(String uom_val) {
        Uom_val = uom_val;
    }

    public String getUomd_unit() {
        return Uomd_unit;
    }

    public void setUomd_unit(String uomd_unit) {
        Uomd_unit = uomd_unit;
    }

    public String getUomd_val() {
        return Uomd_val;
    }

    public void setUomd_val(String uomd_val) {
        Uomd_val = uomd_val;
    }
}
