/*
 * Holds only a version-header constant and declares no behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OAContentContainerStyle
{

  public final static String RCS_ID = "$Header: OAContentContainerStyle.java 120.0 2005/05/07 07:46:20 user03 noship $";
}
