/*
 * Holds only a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OALovStyle
{
  public static final String RCS_ID = "$Header: OALovStyle.java 120.0 2005/05/07 07:52:44 appldev noship $";
}
