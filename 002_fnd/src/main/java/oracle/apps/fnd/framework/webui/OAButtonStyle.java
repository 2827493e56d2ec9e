/*
 * Declares only a version identifier string and has no behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OAButtonStyle
{
  public static final String RCS_ID = 
    "$Header: OAButtonStyle.java 120.0 2005/05/07 07:45:54 builder2 noship $"; 
}
