package oracle.apps.fnd.framework.webui;

/**
 * Declares nothing but the RCS ID string.
 */
class OAMessageLovTextInputStyle
{
  /**
   * RCS ID String for the class
   */
  public static final String RCS_ID = "$Header: OAMessageLovTextInputStyle.java 120.0 2005/05/07 07:53:51 repouser noship $";
}
