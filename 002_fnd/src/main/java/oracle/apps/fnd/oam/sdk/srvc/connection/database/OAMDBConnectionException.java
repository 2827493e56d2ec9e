package oracle.apps.fnd.oam.sdk.srvc.connection.database;

import oracle.apps.fnd.oam.sdk.common.OAMException;

/**
 * Signals a failure in a database connection operation. The two-argument constructor passes the
 * root cause to OAMException together with the message.
 */
public class OAMDBConnectionException extends OAMException
{
   // RCS constant
   public static final String RCS_ID = "$Header: OAMDBConnectionException.java 120.0 2005/05/07 10:32:03 appldev noship $";

  /**
   * Instantiates a new OAMDBConnectionException object with no specified message
   */
  public OAMDBConnectionException() { }

  /**
   * Instantiates a new OAMDBConnectionException object with the specified message
   * @param pMessage String representing a description of the Exception
   */
  public OAMDBConnectionException( String pMessage )
  {
    super(pMessage);
  }

  /**
   * Instantiates a new OAMDBConnectionException with the specified message and
   * rootCause
   * @param pMessage String representing a description of the Exception
   * @param pRootCause Throwable object that was the cause of this exception
   */
  public OAMDBConnectionException( String pMessage, Throwable pRootCause ){
    super(pMessage, pRootCause);
  }

}
