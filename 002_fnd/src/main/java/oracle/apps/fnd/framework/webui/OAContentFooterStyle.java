/*
 * Holds only a version header string and has no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OAContentFooterStyle {
  public final static String RCS_ID =
      "$Header: OAContentFooterStyle.java 120.0 2005/05/07 07:46:22 appldev noship $";
}
