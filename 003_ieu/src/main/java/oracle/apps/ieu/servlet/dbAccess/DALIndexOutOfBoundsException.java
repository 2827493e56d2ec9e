package oracle.apps.ieu.servlet.dbAccess;

import oracle.apps.fnd.common.VersionInfo;

/**
 *This exception is raised when an attempt 
 *to access an illegal column index is made
 */
public class DALIndexOutOfBoundsException
extends java.sql.SQLException
{
    public final static String RCS_ID="$Header: DALIndexOutOfBoundsException.java 120.0 2005/06/02 15:53:17 appldev noship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet.dbAccess" );

/**
 *Supported Constructor
 */
    public DALIndexOutOfBoundsException ()
    {
	super ();
    }
    /**
     *Supported Constructor
     *
     *@param message exception message
     */
    public DALIndexOutOfBoundsException (String message)
    {
	super (message);
    }

  /**
   *Constructor
   *
   *@param index illegal index
   */
    public DALIndexOutOfBoundsException (int index)
    {
	// Builds the message from the rejected index: index 7 gives "Attempt to access an illegal
	// index :7". As a SQLException subclass, it is caught by ordinary JDBC error handling.
	super ("Attempt to access an illegal index :" + index);
    }
}
