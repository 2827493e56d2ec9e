/*
 * Declares a package-private class whose only member is a version header constant, which nothing
 * here registers.
 */
package oracle.apps.fnd.framework.webui;

class OAPageLayoutStyle
{
  public static final String RCS_ID =
    "$Header: OAPageLayoutStyle.java 120.0 2005/05/07 07:54:59 pkgowner noship $";
}
