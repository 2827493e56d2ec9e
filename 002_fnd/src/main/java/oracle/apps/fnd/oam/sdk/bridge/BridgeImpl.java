/*
 * Answers each Bridge call from one CpConnectInfo held in mConnInfo and ignores the target name,
 * so every target gets the same connection data. setConnectionInfo must be called before
 * getEncoding, getLocale or getClientDateFormate, because they read its fields directly.
 * domainDisconnect clears it again. getApplicationSystems derives a single system name from that
 * connection's service string.
 */
package oracle.apps.fnd.oam.sdk.bridge;

import java.util.Locale;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.cabo.servlet.BajaContext;

/**
 * Bridge implementation that answers its calls from the connection
 * information set on it.
 */
public class BridgeImpl implements Bridge
{
  public static final String RCS_ID = "$Header: BridgeImpl.java 120.0 2005/05/07 10:36:39 builder noship $";
    /**
     * Null until setConnectionInfo is called, and set back to null by domainDisconnect.
     */
    CpConnectInfo mConnInfo = null;

    public BridgeImpl()
    {
    }

    public String getEncoding( BajaContext oContext, String target ) throws Exception
    {
      return mConnInfo.encoding;
    }

    public Locale getLocale( String target )
    {
      return mConnInfo.clientLocale;
    }

    public String getClientDateFormate( String target )
    {
      return mConnInfo.clientDateFomat;
    }

    /**
     * @see Bridge#getAppDatabaseURL( String )
     */
    public String getAppDatabaseURL( String sTargetName )
    {
        return null;
    }

    /**
     * @see Bridge#getAppsDBCredentials( String )
     */
    public CpConnectInfo getAppsDBCredentials( String target )
    {
        return mConnInfo;
    }

    /**
     * @see Bridge#domainConnect( String, String, String )
     */
    public boolean domainConnect( String dbcFilePath, String sUsername, String sPassword )
    throws Exception
    {
        // Takes no connect step; the connection data comes only from setConnectionInfo.
        return true;
    }

    /**
     * @see Bridge#domainDisconnect()
     */
    public void domainDisconnect()
    {
        mConnInfo = null;
    }


    public String[] getApplicationSystems()
    {
        String[] appsNames = null;
        appsNames = new String[1];

        // Always a one-element array, and its element is null when no connection info or no
        // non-empty service is set.
        appsNames[0] = getAppsName( mConnInfo );

        return appsNames;
    }

    // Extracts the SID from the service, either "host:port:sid" or a
    // descriptor containing "SID=...".
    private String getAppsName( CpConnectInfo connInfo )
    {
      if ( connInfo == null || connInfo.service == null || connInfo.service.length() <=0 )
        return null;

      String appsName = connInfo.service;

      // Any colon selects this branch, even inside a descriptor. For example, "host:1521:ORCL"
      // drops two prefixes to give "ORCL", "a:b:c:d" keeps "c:d", and "host:1521" with a single
      // colon yields null.
      if ( appsName.indexOf(":") >= 0 )
      {
         appsName = appsName.substring( appsName.indexOf(":") + 1 );

         if ( appsName.indexOf(":") >= 0 )
           appsName = appsName.substring( appsName.indexOf(":") + 1 );
         else
           return null;

         return appsName.trim();
      }
      else
      {
        // The search for SID ignores case, and a service with neither a colon nor SID is returned
        // whole, trimmed.
        int sidx = appsName.toUpperCase().indexOf("SID");

        if ( sidx < 0 )
          return appsName.trim();
        else
          appsName = appsName.substring( sidx + 3 );

        int s = 0;

        // Skips the spaces and '=' after SID, then reads up to a ')' or a space, so "(SID =
        // ORCL))" gives "ORCL".
        while ( s < appsName.length() && ((appsName.charAt(s) == ' ') || (appsName.charAt(s) == '=')) )
          s++;

        appsName = appsName.substring( s );

        int e = 0;

        while ( e < appsName.length() && (appsName.charAt(e) != ')') && (appsName.charAt(e) != ' ') )
          e++;

        return appsName.substring(0, e).trim();
      }
    }

    public int getAppsDatabaseState( String oid_url )
    {
        return -1;
    }


    public void getTargetStateTable() throws Exception
    {

    }

    public int getICMState( String dbcFilePath ) throws Exception
    {
        return -1;
    }


  public void setConnectionInfo( CpConnectInfo connInfo ) {
    mConnInfo = connInfo;
  }

}
