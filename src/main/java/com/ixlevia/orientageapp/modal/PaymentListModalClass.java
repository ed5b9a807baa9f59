/*
 * Holds one payment as four strings with plain getters and setters and no checks, so an amount
 * such as 420.50 or a date such as 14-11-2026 stays text.
 */
package com.ixlevia.orientageapp.modal;

/**
 * One payment of a job. All values are kept as the text received.
 */
public class PaymentListModalClass {
    /**
     * Each of the four reads as null until its setter runs.
     */
    private String invoiceDate, paymentAmount, paymentNo, paymentType;

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
