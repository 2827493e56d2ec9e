/*
 * Declares nothing but an RCS_ID string constant and has no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OAFormStyle
{
  public static final String RCS_ID =
    "$Header: OAFormStyle.java 120.0 2005/05/07 07:50:06 appldev noship $";
}
