/*
 * Pairs a location's name with its code as two strings. Each is null until its setter runs, and
 * neither is checked or parsed.
 */
package com.ixlevia.orientageapp.modal;

/**
 * One location of the job drop form.
 */
public class LocationModalClass {
    private String loc_name, loc_code;

    public String getLoc_name() {
        return loc_name;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }

    public String getLoc_code() {
        return loc_code;
    }

    public void setLoc_code(String loc_code) {
        this.loc_code = loc_code;
    }
}
