/*
 * Package-private holder for a single version header string, with no other fields or methods.
 */
package oracle.apps.fnd.framework.webui;

/*******************************************************************************
 * Styles used by OANavigationBar
 ******************************************************************************
 */

class  OANavigationBarStyle
{
    public static final String RCS_ID = "$Header: OANavigationBarStyle.java 120.0 2005/05/07 07:54:25 buildacct noship $";
}
