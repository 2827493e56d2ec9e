/*
 * Holds only a version header string, with no other state or behavior.
 */
package oracle.apps.fnd.framework.webui;

class OAImageStyle
{
  public static final String RCS_ID="$Header: OAImageStyle.java 120.0 2005/05/07 07:51:20 appldev noship $";
}
