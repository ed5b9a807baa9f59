package com.ixlevia.orientageapp.modal;

/**
 * One job type of the job drop form.
 */
public class JobTypeModalClass {
    private String jobId, jobName;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
}
