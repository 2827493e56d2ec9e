/*
 * Holds only a version header constant and has no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OABreadCrumbsStyle
{
  public static final String RCS_ID = "$Header: OABreadCrumbsStyle.java 120.0 2005/05/07 07:45:44 builduser noship $";

}
