/*
 * Declares a package-private class that holds only a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OALovData
{
  public static final String RCS_ID =
    "$Header: OALovData.java 120.0 2005/05/07 07:52:25 builder2 noship $";
}
