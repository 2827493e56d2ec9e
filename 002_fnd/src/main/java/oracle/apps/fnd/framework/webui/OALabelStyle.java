/*
 * Holds only a version header string constant and defines no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OALabelStyle
{
  public static final String RCS_ID = "$Header: OALabelStyle.java 120.0 2005/05/07 07:52:08 builduser noship $";
}
