// Stand-in for the outside class com.oracle.autovue.services.WsPrintOptions: only the members this project uses; plain bodies.
package com.oracle.autovue.services;

public class WsPrintOptions {
    public WsPrintOptions() {
    }

    /**
     * These setters keep nothing, so the options are lost; the generated class holds each one in a
     * field.
     */
    public void setPaper(String paperName) {
    }

    public void setPrintOrientation(Object printOrientation) {
    }

    public void setPrintPageType(Object printPageType) {
    }

    public void setPrinter(String printerName) {
    }
}
