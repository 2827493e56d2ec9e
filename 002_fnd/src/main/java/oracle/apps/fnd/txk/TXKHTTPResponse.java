/*
 * Holds only a version identifier string and has no behaviour.
 */
package oracle.apps.fnd.txk;

public class TXKHTTPResponse
{
    public static final String RCS_ID="$Header: TXKHTTPResponse.java 120.1 2006/08/14 05:10:44 devuser2 noship $";
}
