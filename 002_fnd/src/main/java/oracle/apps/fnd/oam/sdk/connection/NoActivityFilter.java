/*
 * A class with no members beyond a header constant, so it has no behavior.
 */
package oracle.apps.fnd.oam.sdk.connection;

public class NoActivityFilter
{
    public static final String RCS_ID = "$Header: NoActivityFilter.java 120.1 2005/06/20 22:55:54 auser noship $";
}
