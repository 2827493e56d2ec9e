/*
 * Declares an empty package-private class holding only a header-string constant.
 */
package oracle.apps.fnd.framework.webui;

/**
 * OAMessageChoiceStyle
 *
 **/
class OAMessageChoiceStyle
{
  public static final String  RCS_ID = "$Header: OAMessageChoiceStyle.java 120.0 2005/05/07 07:53:13 devacct noship $";
}
