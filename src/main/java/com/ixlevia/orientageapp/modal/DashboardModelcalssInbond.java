/*
 * Holds one inbound job row as six strings: shipment id, job type id and name, customer order
 * number, customer name and status. It is filled either at once through the six-argument
 * constructor or field by field through setters after the empty constructor. The fields have
 * package access, so other classes in the modal package can read them without the getters.
 */
package com.ixlevia.orientageapp.modal;

public class DashboardModelcalssInbond {

    String ShipmentId,jobTypeId,CustomerOrderNo,jobTypeName,Customer_Name,jobStatus;

    /**
     * Arguments are stored in the order listed, with no checking or trimming of any value.
     */
    public DashboardModelcalssInbond(String shipmentId, String jobTypeId, String customerOrderNo, String jobTypeName, String customer_Name, String jobStatus) {
        ShipmentId = shipmentId;
        this.jobTypeId = jobTypeId;
        CustomerOrderNo = customerOrderNo;
        this.jobTypeName = jobTypeName;
        Customer_Name = customer_Name;
        this.jobStatus = jobStatus;
    }

    /**
     * Every field stays null until its setter is called.
     */
    public DashboardModelcalssInbond() {
    }

    public String getShipmentId() {
        return ShipmentId;
    }

    public void setShipmentId(String shipmentId) {
        ShipmentId = shipmentId;
    }

    public String getJobTypeId() {
        return jobTypeId;
    }

    public void setJobTypeId(String jobTypeId) {
        this.jobTypeId = jobTypeId;
    }

    public String getCustomerOrderNo() {
        return CustomerOrderNo;
    }

    public void setCustomerOrderNo(String customerOrderNo) {
        CustomerOrderNo = customerOrderNo;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }
}
