/*
 * Declares a package-private class holding only a version header string constant.
 */
package oracle.apps.fnd.framework.server;

class OAPlsqlHelper
{

  public static final String RCS_ID =
    "$Header: OAPlsqlHelper.java 120.0 2005/05/07 07:21:42 appldev ship $";
}
