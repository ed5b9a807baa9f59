/*
 * Holds one job entry: a key, a module name and a start time as strings, plus an int named
 * joblist.
 */
package com.ixlevia.orientageapp.modal;

public class JobStatusModelClass {

    /**
     * These string fields start as the empty string, so an object made with the no-argument
     * constructor returns an empty string rather than null from these getters; joblist starts at
     * 0.
     */
    private String jobkey="";
    private String modulename="";
    private String startTime="";
    private int joblist;

    public JobStatusModelClass() {}

    /**
     * Replaces the empty-string defaults with whatever is passed, including null.
     */
    public JobStatusModelClass(String jobkey, String modulename, String startTime, int joblist) {
        this.jobkey = jobkey;
        this.startTime = startTime;
        this.modulename = modulename;
        this.joblist = joblist;
    }

    public String getJobkey() {
        return jobkey;
    }

    public void setJobkey(String jobkey) {
        this.jobkey = jobkey;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getJoblist() {
        return joblist;
    }

    public void setJoblist(int joblist) {
        this.joblist = joblist;
    }
}
