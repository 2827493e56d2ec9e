package oracle.apps.fnd.framework.webui;

/**
 * Declares nothing but the RCS ID string.
 */
class OAMessageRadioGroupStyle
{
  /**
   * RCS ID String for the class
   */
  public static final String RCS_ID = "$Header: OAMessageRadioGroupStyle.java 120.0 2005/05/07 07:54:03 repouser noship $";
}
