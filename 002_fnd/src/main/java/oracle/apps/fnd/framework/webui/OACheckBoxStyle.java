/*
 * Package-private class holding nothing but a version header string constant.
 */
package oracle.apps.fnd.framework.webui;

class OACheckBoxStyle
{
  public static final String  RCS_ID = "$Header: OACheckBoxStyle.java 120.0 2005/05/07 07:46:03 appldev noship $";
}
