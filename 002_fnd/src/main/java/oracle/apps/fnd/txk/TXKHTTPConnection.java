/*
 * Holds only a version identifier string and has no behaviour.
 */
package oracle.apps.fnd.txk;

public class TXKHTTPConnection
{
    public static final String RCS_ID="$Header: TXKHTTPConnection.java 120.1 2006/08/14 05:10:00 devuser2 noship $";
}
