/*
 * Extends URLFetchUtil so that a fetch authenticates with credentials read from the database. The
 * public constructor first lets the superclass set up the connection and URL. It then loads a
 * MetalinkCred for the given category through that same connection, turns on authentication, and
 * passes the stored user ID and password to the superclass setters. The private constructors only
 * forward to the superclass and leave the credential unset.
 */
package oracle.apps.fnd.oam.sdk.util.url;

import java.sql.Connection;
import java.sql.DriverManager;

import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCred;
import oracle.apps.fnd.oam.sdk.srvc.patch.MetalinkCredException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class MetalinkURLFetchUtil extends URLFetchUtil
{
  public static final String RCS_ID = "$Header: MetalinkURLFetchUtil.java 120.2 2008/01/10 16:38:08 klee ship $";
  
  private MetalinkCred mMetalinkCred = null;
  
  private MetalinkURLFetchUtil(Connection pConn, String pURL)
    throws URLFetchException
  {
  	super(pConn, pURL);
  }
  
  private MetalinkURLFetchUtil(String pURL)
    throws URLFetchException
  {
  	super(pURL);
  }
  
  private MetalinkURLFetchUtil(Connection pConn, String pURL, boolean pIsAuthRequired,
        String pUsername, String pPassword)
    throws URLFetchException
  {
  	super(pConn, pURL, pIsAuthRequired, pUsername, pPassword);
  }
  
  private MetalinkURLFetchUtil(String pURL, boolean pIsAuthRequired, String pUsername, String pPassword)
    throws URLFetchException
  {
  	super(pURL, pIsAuthRequired, pUsername, pPassword);
  }
 
	/**
	 * Needs a usable pConn for the credential lookup. Any MetalinkCredException is rethrown as
	 * URLFetchException with its message and cause, so callers handle a single exception type.
	 */
	public MetalinkURLFetchUtil(Connection pConn, String pCredCategory, String pURL)
    throws URLFetchException
	{
	    super(pConn, pURL);
	    try
        {
	        mMetalinkCred = new MetalinkCred(pCredCategory);
            mMetalinkCred.retrieveCred(pConn);
            setAuthRequired(true);
            setUsername(mMetalinkCred.getMetalinkUserID());
            setPassword(mMetalinkCred.getMetalinkPassword());
        }
	    catch(MetalinkCredException mce)
        {
	       throw new URLFetchException(mce.getMessage(), mce);
        }
	}
	
  /**
   * Null for instances built by the forwarding constructors; otherwise the credential loaded at
   * construction.
   */
  public MetalinkCred getMetalinkCred()
  {
  	return mMetalinkCred;
  }
  
  public static void main(String args[])
  {
    // Demo: loads the Oracle JDBC driver, opens a connection, builds a fetcher for the SYSADMIN
    // credential category and saves one download to a local file; errors are only logged.
    String lDriver = "oracle.jdbc.OracleDriver";
    String lDBConnString = "jdbc:oracle:thin:@dbhost2.example:1523:oamdev";
    
    try
    {
      Class.forName(lDriver);
    }
    catch(ClassNotFoundException cnfe)
    {
      Logger.print_stack_trace(cnfe);
    }
    
   	MetalinkURLFetchUtil lURLFU = null;
   	
   	try
	{ 
     	DriverManager.registerDriver(new OracleDriver());
   	  	Connection lConnection = DriverManager.getConnection(lDBConnString, "apps", "<password>");
   	  	lURLFU = new MetalinkURLFetchUtil(lConnection, 
   	        "SYSADMIN", 
   	        "http://updates.oracle.com/download/InfoBundle11i.zip");
   	  	lURLFU.fetch("C:\\InfoBundle11i.zip");
	}
    catch(Exception e)
	{
	    Logger.print_stack_trace(e);
	}
  }
}
