/*
 * Exposes the SDK CpLOVUtil under this package name; its only constructor is package-private.
 */
package oracle.apps.fnd.oam.bobj.util;

public class CpLOVUtil extends oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil
{
    public static final String RCS_ID =
    "$Header: CpLOVUtil.java 120.0 2005/05/07 10:23:20 appldev noship $";

    CpLOVUtil()
    {
    }
}
