package com.ixlevia.orientageapp.util;

/**
 * One entry of a job number list: the job number, a space, then more text.
 */
public class JobNoBean {
    private String jobName;

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }
}
