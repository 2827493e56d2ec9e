/*
 * Checked exception carrying a text reason for a failed FRD log URL lookup.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class FRDLogException extends Exception {
    public static final String RCS_ID = "$Header: FRDLogException.java 120.0 2005/05/07 10:14:33 builder noship $";
    public FRDLogException() { }

    public FRDLogException(String reason) { super(reason); }
}
