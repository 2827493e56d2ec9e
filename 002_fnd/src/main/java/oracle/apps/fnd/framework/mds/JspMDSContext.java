/*
 * Holds only a source-control header string for a class with no behaviour.
 */
package oracle.apps.fnd.framework.mds;

class JspMDSContext {
  public static final String RCS_ID = "$Header: JspMDSContext.java 120.0 2005/05/07 07:18:13 buildacct noship $";
}
