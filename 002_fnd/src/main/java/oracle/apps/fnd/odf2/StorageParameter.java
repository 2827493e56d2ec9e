/*
 * Declares only a version-control identifier constant and no behavior.
 */
package oracle.apps.fnd.odf2;

public class StorageParameter {
    public static final String RCS_ID = "$Header: StorageParameter.java 120.0 2005/05/07 12:04:37 devuser4 noship $";
}
