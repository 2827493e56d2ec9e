/*
 * Checked exception whose text goes straight to Exception, so getMessage returns the message given
 * at construction.
 */
package oracle.apps.fnd.oam.sdk.connection;

public class SQLInvalidCredentialsException extends Exception
{
  public static final String RCS_ID="$Header: SQLInvalidCredentialsException.java 120.0 2005/05/07 10:30:41 builder noship $";
  public SQLInvalidCredentialsException(String errMsg, int errNum)
  {
    super(errMsg);
  }
}
