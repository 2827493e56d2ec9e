/*
 * Package-private class that holds only a header identifier string.
 */
package oracle.apps.fnd.framework.webui;

class OATableLayoutStyle
{
  public static final String RCS_ID="$Header: OATableLayoutStyle.java 120.0 2005/05/07 07:57:05 devuser4 noship $";
}
