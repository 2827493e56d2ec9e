/*
 * Holds only a version-control header string and declares no behaviour.
 */
package oracle.apps.fnd.diagnose;

  public class FNDUtility {
    public static final String RCS_ID = "$Header: FNDUtility.java 120.0 2005/05/07 12:01:26 appldev noship $";
  } // FNDUtility
