package oracle.apps.fnd.framework.webui;

/**
 * Class that contains the styles that must be 
 * applied to the Header bean.
 */

class OAHeaderStyle
{

   // --------------------------------------------------------------------
   // Constants
   // --------------------------------------------------------------------
  public static final String RCS_ID =
    "$Header: OAHeaderStyle.java 120.0 2005/05/07 07:50:54 builder2 noship $";
    
}
