/*
 * Package-private class whose only member is a version header string, with no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OATextInputStyle
{
  public static final String RCS_ID = "$Header: OATextInputStyle.java 120.0 2005/05/07 07:57:11 srcowner noship $"; 
}
