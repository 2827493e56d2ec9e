/*
 * SQLException subclass whose constructors each pass their arguments unchanged to the matching
 * SQLException constructor, so it carries reason, SQL state, vendor code and cause in the usual
 * way and is caught by any handler for SQLException.
 */
package oracle.apps.fnd.oam.sdk;

import java.sql.SQLException;

public class LAPException extends SQLException
{
    public static final String RCS_ID = "$Header: LAPException.java 120.0.12020000.1 2020/01/02 23:32:50 asmith noship $";

    /**
     * Fixed so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 3025758371793732691L;
  public LAPException(String reason, String SQLState, int vendorCode, Throwable cause)
    {
      super(reason, SQLState, vendorCode, cause);
    }
  public LAPException(String reason, String SQLState, Throwable cause)
    {
      super(reason, SQLState, cause);
    }
  public LAPException(String reason, Throwable cause)
    {
      super(reason, cause);
    }
  public LAPException(Throwable cause)
    {
      super(cause);
    }
  public LAPException()
    {
      super();
    }
  public LAPException(String reason)
    {
        super(reason);
    }
  public LAPException(String reason, String SQLState)
    {
        super(reason, SQLState );
    }
  public LAPException(String reason, String SQLState, int vendorCode)
    {
        super(reason, SQLState, vendorCode );
    }
}
