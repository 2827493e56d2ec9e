/*
 * Holds only an RCS_ID header constant, with no behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OAMessageTextInputStyle
{
  public static final String RCS_ID = "$Header: OAMessageTextInputStyle.java 120.0 2005/05/07 07:54:14 relmgr noship $";
}
