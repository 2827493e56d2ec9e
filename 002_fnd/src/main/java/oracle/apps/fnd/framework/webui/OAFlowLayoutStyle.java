/*
 * Declares nothing but an RCS_ID string constant and has no behavior.
 */
package oracle.apps.fnd.framework.webui;

class OAFlowLayoutStyle
{
  public static final String RCS_ID = "$Header: OAFlowLayoutStyle.java 120.0 2005/05/07 07:49:55 appldev noship $";
}
