/*
 * Declares an empty class with only a version string and constructor.
 */
package oracle.apps.fnd.framework.webui;

class OABodyStyle
{
     public static final String RCS_ID="$Header: OABodyStyle.java 120.0 2005/05/07 07:44:53 pkguser noship $";

    public OABodyStyle()
    {
        super();
    }
}
