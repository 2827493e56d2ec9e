/*
 * Holds only a version header string constant and declares no behaviour.
 */
package oracle.apps.fnd.diagnose;

public class FNDDiagExtend {
  public  static final String RCS_ID = "$Header: FNDDiagExtend.java 120.0 2005/05/07 12:01:18 builder noship $";
}
