/*
 * Package-private class whose only member is a version header string constant, nothing else.
 */
package oracle.apps.fnd.framework.webui;

class OATextStyle
{
  public static final String RCS_ID = "$Header: OATextStyle.java 120.0 2005/05/07 07:57:12 srcowner noship $"; 
}
