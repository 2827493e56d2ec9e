/*
 * Declares nothing but an RCS_ID string constant and has no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OAFooterStyle
{
  public static final String RCS_ID =
    "$Header: OAFooterStyle.java 120.0 2005/05/07 07:49:58 appldev noship $";
}
