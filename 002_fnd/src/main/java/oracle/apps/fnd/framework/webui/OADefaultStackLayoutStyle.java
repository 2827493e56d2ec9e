/*
 * Declares a package-private class holding only an RCS header string constant.
 */
package oracle.apps.fnd.framework.webui;

class OADefaultStackLayoutStyle
{
  static public final String RCS_ID = "$Header: OADefaultStackLayoutStyle.java 120.0 2005/05/07 07:48:38 builduser noship $";
}
