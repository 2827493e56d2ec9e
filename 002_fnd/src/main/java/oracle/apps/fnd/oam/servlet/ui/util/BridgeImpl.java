package oracle.apps.fnd.oam.servlet.ui.util;

import java.util.Locale;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.cabo.servlet.BajaContext;

/***************************************************************************
 * <B>Component </B>                                                   <BR>
 * ----------------                                                    <BR>
 * OAM Webui Framework                                                 <BR>
 * <B>Description: </B>                                                <BR>
 * This class is implementation of interface Bridge.                   <BR>
 **************************************************************************/
public class BridgeImpl implements Bridge
{

  public final static String RCS_ID=
    "$Header: BridgeImpl.java 120.0 2005/05/07 09:49:04 buildusr noship $";

  /**
   * Stays null until setConnectionInfo is called, and again after domainDisconnect. The getters
   * read its fields directly, so they throw NullPointerException while it is null.
   */
  CpConnectInfo mConnInfo = null;
  
  /**
   * To get the encoding from the used Applications connection.
   */ 
  public String getEncoding(BajaContext ctx, String name) 
         throws Exception
  {
    return mConnInfo.encoding; 
   }


    /**
    * To get the client locale from used Applications connection.
    */

  public Locale getLocale(String name)
  {
    return mConnInfo.clientLocale;
  }

  /**
   * To get client dateformate
   */ 

  public String getClientDateFormate(String name)
  {
    return mConnInfo.clientDateFomat;
  }


  /**
   * No database url is available here; always returns null.
   */
  public String getAppDatabaseURL(String name)
  {
    return null;
  }

  

 
  /** 
   * This method will provide the CpConnectInfo object for the 
   * Application Domain.
   * @param name The name of the application used for application. 
   * @return  This method will return Applications connection info obj.
   */
  public CpConnectInfo getAppsDBCredentials(String name)
  {
    return mConnInfo;
  }

  /**
   * Login to a domain; always succeeds.
   */
  public boolean domainConnect(String domainID,String userName,String password)throws Exception
  {
    return true;
  }


  /**
   * Disconnect by clearing the connection info.
   */
  public void domainDisconnect()
  {
    mConnInfo = null;  
  }
   

  /**
   * This method will return the generic string array representing 
   * the list of ApplicationSystems.
   * @return String[] The String artay representaion of the list of 
   * ApplicationSystems.
   */ 
  public String[] getApplicationSystems()    
  {
    String[] apps = null;
    // Always holds one element, which is null when no name can be parsed.
    apps = new String[] {getAppsName(mConnInfo) };
    return apps; 
  }


  /**
   * This method returns the appsName string 
   * from the connect string of Applications.
   */ 
  private String getAppsName(CpConnectInfo connInfo)
  {
    // Takes the application name from the service string. "host:1521:PROD" gives "PROD". A string
    // with only one colon gives null. Without a colon, the text after a case-insensitive "SID" is
    // used, so "(CONNECT_DATA=(SID = PROD))" gives "PROD". Otherwise the whole trimmed string is
    // returned.
    String retVal = null;
    

    // Return Applications Name from connect string taken form the database 
    // connection.
    if(connInfo != null && connInfo.service != null && connInfo.service.length()> 0)
    {
      String connStr = connInfo.service;
      // Defualt socket connect string.
      if(connStr.indexOf(":") >= 0)
      {
        connStr = connStr.substring(connStr.indexOf(":")+1);
        if(connStr.indexOf(":") < 0)
          return null;
        // Everything after the second colon is kept, so "a:b:c:d" gives "c:d".
        connStr = connStr.substring(connStr.indexOf(":")+1).trim();
        
        retVal = connStr;
      }
      else if(connStr.toUpperCase().indexOf("SID") >= 0)
      {
        connStr = connStr.substring(connStr.toUpperCase().indexOf("SID")+ 3);
        int count = 0;
        // Skips the spaces and '=' that follow "SID"; the name then ends at ')' or a space.
        while(count < connStr.length() && (connStr.charAt(count) == ' ' || connStr.charAt(count) == '='))
          count++;
        connStr = connStr.substring(count);
        count = 0;
        while(count < connStr.length() && connStr.charAt(count) != ')' && connStr.charAt(count) != ' ')
           count++;
        retVal = connStr.substring(0,count).trim();
      }
      else
        retVal = connStr.trim();
    }
    return retVal;
  }


 
  /**
   * This method will return the generic integer represinting the database
   * state; always -1 here.
   */
  public int getAppsDatabaseState(String name)
   {
     return -1;
   }
    

  /**
   * Does nothing here.
   */
  public void getTargetStateTable() throws Exception
  {

  }


  /**
   * This method will return the generic integer representing the
   * ICM status; always -1 here.
   */
  public int getICMState(String name) throws Exception
  {
    return -1;
  }
 


  public void setConnectionInfo( CpConnectInfo connInfo)
  {
    this.mConnInfo = connInfo;    
  }
 
} // end of class

// ................................. End Of File .............//
