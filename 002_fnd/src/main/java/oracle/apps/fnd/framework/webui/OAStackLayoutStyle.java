package oracle.apps.fnd.framework.webui;

/**
***************************************************************************************************
*   Container for all CSS style constants that pertain to the stack layout rendering element.
***************************************************************************************************
*/
class OAStackLayoutStyle
{
  /**
   * Package-private holder of the version header only. No style constants are declared here.
   */
  public static final String RCS_ID = "$Header: OAStackLayoutStyle.java 120.0 2005/05/07 07:56:39 srcadmin noship $";
}
