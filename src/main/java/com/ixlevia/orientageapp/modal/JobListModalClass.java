/*
 * Holds one job order as four strings behind plain getters and setters; nothing is parsed or
 * checked, so a status such as PENDING or a date such as 02-11-2026 is kept exactly as set.
 */
package com.ixlevia.orientageapp.modal;

/**
 * One row of the job order list.
 */
public class JobListModalClass {
    /**
     * Each of the four reads as null until its setter runs.
     */
    private String jobNo, jobType, createDate, jobStatus;

    public String getJobNo() {
        return jobNo;
    }

    public void setJobNo(String jobNo) {
        this.jobNo = jobNo;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }
}
