/*
 * Empty package-private class whose only member is a version header constant.
 */
package oracle.apps.fnd.framework.webui;

class OADateFieldStyle {

  public static final String RCS_ID =
    "$Header: OADateFieldStyle.java 120.0 2005/05/07 07:48:21 devuser3 noship $";

  public OADateFieldStyle() {
  }
}
