/*
 * Declares an empty package-private class that holds only a header-string constant.
 */
package oracle.apps.fnd.framework.webui;

/**
 * OAMessageCheckBoxStyle
 *
 **/
class OAMessageCheckBoxStyle
{
  public static final String  RCS_ID = "$Header: OAMessageCheckBoxStyle.java 120.0 2005/05/07 07:53:08 devacct noship $";
}
