/*
 * Declares a package-private class whose only member is a version header string.
 */
package oracle.apps.fnd.framework.webui;

class OATrainStyle
{
  public static final String RCS_ID = "$Header: OATrainStyle.java 120.0 2005/05/07 07:57:22 srcusr noship $";
}
