/*
 * Holds one invoice as four strings with plain getters and setters and no parsing or checks, so an
 * amount such as 735.25 or a date such as 30-11-2026 stays text.
 */
package com.ixlevia.orientageapp.modal;

/**
 * One row of My Invoices. All values are kept as the text received.
 */
public class InvoiceListModalClass {
    /**
     * Type, date, number and amount; each reads as null until its setter has been called.
     */
    private String invoiceType, invoiceDate, invoiceNo, invoiceAmount;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }
}
