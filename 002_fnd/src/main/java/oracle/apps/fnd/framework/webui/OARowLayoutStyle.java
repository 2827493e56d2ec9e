/*
 * Package-private holder of the header constant only; it has no behaviour.
 */
package oracle.apps.fnd.framework.webui;

class OARowLayoutStyle
{
    public static final String RCS_ID =
        "$Header: OARowLayoutStyle.java 120.0 2005/05/07 07:56:02 appldev noship $";
}
