/*
 * Holds only a version identifier string and has no behaviour.
 */
package oracle.apps.fnd.txk;

public class TXKCookieModule
{
    public static final String RCS_ID="$Header: TXKCookieModule.java 120.1 2006/08/14 05:08:09 devuser2 noship $";
}
