// Stand-in for the outside class com.oracle.autovue.services.PrintPageType: only the members this project uses; plain bodies.
package com.oracle.autovue.services;

public class PrintPageType {
    /**
     * Null here, where the service gives a page type value.
     */
    public static final Object PAGES_ALL = null;

    public PrintPageType() {
    }
}
