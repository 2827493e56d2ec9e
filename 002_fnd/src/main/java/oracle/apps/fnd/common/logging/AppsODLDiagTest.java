/*
 * Declares only a public version header constant; it has no behavior.
 */
package oracle.apps.fnd.common.logging;

public class AppsODLDiagTest  {

  public static final String RCS_ID =
    "$Header: AppsODLDiagTest.java 120.2 2010/07/29 11:36:14 devuser ship $";
}
