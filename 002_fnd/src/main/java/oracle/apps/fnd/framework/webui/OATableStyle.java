/*
 * Package-private class that holds only a header identifier string.
 */
package oracle.apps.fnd.framework.webui;

class OATableStyle
{
  public static final String RCS_ID="$Header: OATableStyle.java 120.0 2005/05/07 07:57:06 devuser4 noship $";
}
