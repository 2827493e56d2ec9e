/*
 * Holds only a version identifier string and has no behaviour.
 */
package oracle.apps.fnd.txk;

public class TXKCookiePolicyHandler
{
    public static final String RCS_ID="$Header: TXKCookiePolicyHandler.java 120.1 2006/08/14 05:08:58 devuser2 noship $";
}
