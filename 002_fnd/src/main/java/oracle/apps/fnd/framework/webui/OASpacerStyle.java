package oracle.apps.fnd.framework.webui;

/**
***************************************************************************************************
*   Container for all CSS style constants that pertain to the spacer rendering element.
***************************************************************************************************
*/
class OASpacerStyle
{
  /**
   * The class is package-private and declares only its version header, with no style constants.
   */
  public static final String RCS_ID = "$Header: OASpacerStyle.java 120.0 2005/05/07 07:56:37 srcadmin noship $";
}
