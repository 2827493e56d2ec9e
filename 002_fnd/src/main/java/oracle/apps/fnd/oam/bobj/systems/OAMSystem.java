package oracle.apps.fnd.oam.bobj.systems;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * One application system with its database and concurrent processing status codes.
 */
public class OAMSystem
{
  public final static String RCS_ID = "$Header: OAMSystem.java 120.1 2005/10/10 04:52:56 userc noship $";
  private String mSystemName;
  private int mDBStatusCode;
  private int mCPStatusCode;
  /**
   * The no-arg constructor starts both status codes at this value.
   */
  public static final int DEAULT_ERROR = -2;
  /**
   * NAME, DB_STATUS_CODE and CP_STATUS_CODE select the sort attribute for OAMSystemComparator.
   * OAMSystemList.setSort accepts only the range 0 to 2.
   */
  public static final int NAME = 0;
  public static final int DB_STATUS_CODE = 1;
  public static final int CP_STATUS_CODE = 2;

  /**
   * Default constructor.
   */

  public OAMSystem ()
  {
    mSystemName = null;
    mDBStatusCode = DEAULT_ERROR;
    mCPStatusCode = DEAULT_ERROR;
  }

  /**
   * Initializes the object.
   * @param systemName Name of the system
   * @param dbStatusCode Database Status Code
   * @param cpStatusCode Concurrent process Status Code.
   */

  public OAMSystem (String systemName, int dbStatusCode,
		    int cpStatusCode)
  {
    mSystemName = systemName;
    mDBStatusCode = dbStatusCode;
    mCPStatusCode = cpStatusCode;
  }

  /**
   * Set the status codes using the input parameters.
   * These status codes must be one of the ones pre-defined.
   * @param dbStatusCode Database Status Code
   * @param cpStatusCode Concurrent process Status Code.
   */

  public void setStatusCode (int dbStatusCode, int cpStatusCode)
  {
    // The codes are stored as given. Nothing in this class checks them against defined values.
    mDBStatusCode = dbStatusCode;
    mCPStatusCode = cpStatusCode;
  }


  /**
   * Initializes the dbStatusCode field.
   * @param dbStatusCode Database Status Code
   */

  public void setDBStatusCode (int dbStatusCode)
  {
    mDBStatusCode = dbStatusCode;
  }


  /**
   * Initializes the CP Status Code.
   * @param cpStatusCode Concurrent process Status Code.
   */

  public void setCPStatus (int cpStatusCode)
  {
    mCPStatusCode = cpStatusCode;
  }


  /**
   * Fetch method for the name of the system.
   * @return Name of the system represented by the object.
   */

  public String getOAMSystemName ()
  {
     return mSystemName;
  }


  /**
   * Fetch method for the database status code.
   * @return Status code for the Data Base derived from
   * performing various checks on the database .
   */

  public int getDBStatusCode ()
  {
    return mDBStatusCode;
  }

  /**
   * Fetch method for the concurrent processing status code.
   * @return Concurrent Processing Status code derived from various
   * checks on it.
   */

  public int getCPStatusCode ()
  {
    return mCPStatusCode;
  }

  /**
   * Debug method. Prints the contained data
   * in a formatted way in the log file.
   */

  public void debugPrint ()
    {
      Logger.println ("System name: " + mSystemName, 0);
      Logger.println ("Data Base Status Code : " + mDBStatusCode,
		      0);
      Logger.println ("Concurrent Processing Code : " + mCPStatusCode,
		      0);
    }
}
