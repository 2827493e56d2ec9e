// Stand-in for the outside class com.oracle.autovue.services.PrintOrientation: only the members this project uses; plain bodies.
package com.oracle.autovue.services;

public class PrintOrientation {
    /**
     * Both constants are null here, so they compare equal; the service gives two distinct values.
     */
    public static final Object ORIENTATION_LANDSCAPE = null;
    public static final Object ORIENTATION_PORTRAIT = null;

    public PrintOrientation() {
    }
}
