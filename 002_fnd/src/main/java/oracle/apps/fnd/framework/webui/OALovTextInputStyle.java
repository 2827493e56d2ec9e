/*
 * Holds only a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OALovTextInputStyle
{
  public static final String RCS_ID = "$Header: OALovTextInputStyle.java 120.0 2005/05/07 07:52:49 appldev noship $";
}
