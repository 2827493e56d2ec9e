package oracle.apps.fnd.framework.webui;

/**
 * Version holder for the message:dateField style.
 *
 */

class OAMessageDateFieldStyle 
{
  /**
   * This class holds only the version string for the dateField style.
   */
  public static final String RCS_ID = 
  "$Header: OAMessageDateFieldStyle.java 120.0 2005/05/07 07:53:19 appldev noship $";
}
