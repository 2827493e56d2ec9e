/*
 * Declares a package-private class whose single member is an RCS header string.
 */
package oracle.apps.fnd.framework.webui;

class OADefaultTableLayoutStyle
{
    static public final String RCS_ID = "$Header: OADefaultTableLayoutStyle.java 120.0 2005/05/07 07:48:41 builduser noship $";
}
