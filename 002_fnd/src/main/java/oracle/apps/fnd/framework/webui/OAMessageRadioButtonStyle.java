package oracle.apps.fnd.framework.webui;

/**
 * Declares nothing but the RCS ID string.
 */
class OAMessageRadioButtonStyle
{

  /**
   * RCS ID String for the class
   */
  public static final String RCS_ID = "$Header: OAMessageRadioButtonStyle.java 120.0 2005/05/07 07:53:59 repouser noship $";
}
