/*
 * Declares only the RCS_ID version string, with no methods and no registration.
 */
package oracle.apps.fnd.framework.webui;

class OABoundValueFormRawText
{
  public static final String RCS_ID = "$Header: OABoundValueFormRawText.java 120.0 2005/05/07 07:45:16 devteam noship $";
}
