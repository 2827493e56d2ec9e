/*
 * Holds only a version header string; the constructor does nothing.
 */
package oracle.apps.fnd.framework.webui;

class OAWebBeanURLStyle {
  public static final String RCS_ID =
    "$Header: OAWebBeanURLStyle.java 120.0 2005/05/07 07:59:35 builder2 noship $";

  OAWebBeanURLStyle() {
  }
}
