/*
 * Parses a connect descriptor string into host, port, SID and service name, which callers then
 * read through getters. The constructor runs _parse first and stores the raw string only when
 * parsing succeeds. A TNSDesc therefore never exists without a host, a port, and either a SID or a
 * service name. All values are kept as strings; the port is not checked to be numeric.
 */
package oracle.apps.fnd.oam.sdk.util.tns;

import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class TNSDesc
{
  public static final String RCS_ID = "$Header: TNSDesc.java 120.3 2005/10/12 13:50:15 mjones noship $";

  private String mConnDescriptor = null;

  private String mHost = null;

  private String mPort = null;
  
  private String mSid = null;
  
  private String mServiceName = null;

  private static final String HOST = "HOST" ;
  private static final String PORT = "PORT" ;
  private static final String SID = "SID" ;
  private static final String SERVICE_NAME = "SERVICE_NAME" ;
  
  public TNSDesc(String pConnDescriptor) throws TNSDescException 
  {
  	_parse(pConnDescriptor);
	mConnDescriptor = pConnDescriptor;
  }

  private void _parse(String pConnDescriptor) throws TNSDescException
  {
    if (JavaUtil.isNullOrEmpty(pConnDescriptor))
    {
      throw new TNSDescException("Null TNS Descriptor");
    }

    String lDelim1 = ")(";
    String lDelim2 = "=";

    //(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(HOST=myPC)(PORT=1521))(CONNECT_DATA=(SID=ORCL)(SERVER=DEDICATED)))
    String lHost = null; 
	String lPort = null;
	String lSid  = null;
	String lServiceName = null;
	
    StringTokenizer lOuterTokenizer  = null;
    
    // StringTokenizer treats each character of ")(" as its own delimiter and drops empty pieces,
    // so "(ADDRESS=(PROTOCOL=TCP)(HOST=myPC)(PORT=1521))" yields "ADDRESS=", "PROTOCOL=TCP",
    // "HOST=myPC" and "PORT=1521".
    lOuterTokenizer = new StringTokenizer(pConnDescriptor, lDelim1);
    while (lOuterTokenizer.hasMoreTokens())
	{
	  String lOuterToken = lOuterTokenizer.nextToken();

	  // Keys are matched on an uppercased copy, so "host=" also matches, but values come from the
	  // original token and keep their case.
	  String lUpperToken = lOuterToken.toUpperCase() ;
	  StringTokenizer lInnerTokenizer  = new StringTokenizer(lOuterToken, lDelim2);
      // Each later match overwrites the earlier one, so with several ADDRESS entries the last HOST
      // and PORT are kept.
      if (lUpperToken.indexOf(HOST + lDelim2)  >= 0)
      {
        String lToken = null;
		// Keeps only the last '='-separated piece: "HOST=myPC" splits into "HOST" and "myPC",
		// giving "myPC".
		while(lInnerTokenizer.hasMoreTokens())
		{
		  lToken = lInnerTokenizer.nextToken();
		}
  		int lIndex1 = lToken.indexOf(')');
		if(lIndex1 > 0)
		{
          lToken = lToken.substring(0, lIndex1);
		}
		lHost = lToken ;
      }
	  else if (lUpperToken.indexOf(PORT + lDelim2)  >= 0)
      {
        String lToken = null;
		while(lInnerTokenizer.hasMoreTokens())
		{
		  lToken = lInnerTokenizer.nextToken();
		}
  		int lIndex1 = lToken.indexOf(')');
		if(lIndex1 > 0)
		{
          lToken = lToken.substring(0, lIndex1);
		}
		lPort = lToken ;
      }
	  else if ( (lUpperToken.indexOf(SID + lDelim2)  >= 0)
		    || (lUpperToken.indexOf(SERVICE_NAME + lDelim2)  >= 0) )
      {
        String lToken = null;
		while(lInnerTokenizer.hasMoreTokens())
		{
		  lToken = lInnerTokenizer.nextToken();
		}

		int lIndex1 = lToken.indexOf(')');
		if(lIndex1 > 0)
		{
          lToken = lToken.substring(0, lIndex1);
		}
		lSid = lToken ;
		// A SERVICE_NAME value moves into lServiceName and clears lSid, discarding any SID found
		// earlier in the string.
		if (lUpperToken.indexOf(SERVICE_NAME + lDelim2)  >= 0)
		{
          lServiceName = new String(lSid);
		  lSid = null;
		}
      }

	}

	mHost = lHost ;
	mPort = lPort ;
	mSid = lSid;
	mServiceName = lServiceName;
	// Checks run only after the whole string is scanned; host and port are both required.
	if ((JavaUtil.isNullOrEmpty(mHost)) || (JavaUtil.isNullOrEmpty(mPort)))
	{
		throw new TNSDescException("Null Host or Port");
	}
	if ((JavaUtil.isNullOrEmpty(mSid)) && (JavaUtil.isNullOrEmpty(mServiceName)))
	{
		throw new TNSDescException("No Sid or Service Name found");
	}
  }

  public String getConnDescriptor()
  {
    return mConnDescriptor;
  }

  public String getHost()
  {
    return mHost;
  }

  public String getPort()
  {
    return mPort;
  }
  
  public String getSid()
  {
    return mSid;
  }
  
  public String getServiceName()
  {
    return mServiceName;
  }
  
  /**
   * Fields that were never set print as "null".
   */
  public String toString()
  {
  	StringBuffer lStrBuf = new StringBuffer(100);
	
  	lStrBuf.append(" Host: ").append(mHost);
  	lStrBuf.append(" Port: ").append(mPort);
  	lStrBuf.append(" SID: ").append(mSid);
  	lStrBuf.append(" Service Name: ").append(mServiceName);
  	lStrBuf.append(" Conn Desc: ").append(mConnDescriptor);

    return lStrBuf.toString();
  }
  
  /*************************
   * Main Method
   ************************/
  public static void main(String[] args)
  {
  	// Demo: parses a sample descriptor with lowercase keys and a SERVICE_NAME entry, then prints
  	// the parsed fields.
  	try
    {
  	  TNSDesc lTNSDesc = new TNSDesc("(description=(address_list=(address=(protocol=tcp)(host=dbhost1.example)(port=1521)))(connect_data=(SERVICE_NAME=m13d)))");
	  Logger.systemOutPrintln(lTNSDesc.toString());
    }
  	catch(Exception e)
    {
      Logger.print_stack_trace(e);
    }
  }

}
