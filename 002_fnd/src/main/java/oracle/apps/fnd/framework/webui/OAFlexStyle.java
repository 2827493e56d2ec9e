/*
 * Holds only a version header string and declares no other members.
 */
package oracle.apps.fnd.framework.webui;

class OAFlexStyle
{
  public static final String RCS_ID =
    "$Header: OAFlexStyle.java 120.0 2005/05/07 07:49:39 appldev noship $";
}
