/*
 * Holds one invoice row linked to a shipment id, with invoice number, date, type and amount all
 * kept as strings. Any date parsing or number conversion is left to the code that reads them. The
 * fields have package access, so classes in the same package can use them directly.
 */
package com.ixlevia.orientageapp.modal;

public class DashboardModelclassInvoice {
    String ShipmentId, InvoiceNo, InvoiceDate, Type, Invoiceamt;

    /**
     * Each argument is stored as given, with no parsing of the date or the amount.
     */
    public DashboardModelclassInvoice(String shipmentId, String invoiceNo, String invoiceDate, String type, String invoiceamt) {
        ShipmentId = shipmentId;
        InvoiceNo = invoiceNo;
        InvoiceDate = invoiceDate;
        Type = type;
        Invoiceamt = invoiceamt;
    }

    /**
     * All five fields stay null until set.
     */
    public DashboardModelclassInvoice() {
    }

    public String getShipmentId() {
        return ShipmentId;
    }

    public void setShipmentId(String shipmentId) {
        ShipmentId = shipmentId;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getInvoiceDate() {
        return InvoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getInvoiceamt() {
        return Invoiceamt;
    }

    public void setInvoiceamt(String invoiceamt) {
        Invoiceamt = invoiceamt;
    }
}
