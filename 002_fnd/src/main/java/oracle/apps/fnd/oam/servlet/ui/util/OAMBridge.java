/*
 * Answers console queries about a single application system using only the CpConnectInfo handed to
 * setConnectionInfo. The system name is parsed from that object's service string, and name-based
 * queries compare against it ignoring case; unmatched names get -1 or null. setConnectionInfo must
 * come first: the encoding, locale and date-format getters read the stored object directly and
 * throw NullPointerException without it, while the name-matching calls return their no-match
 * value. A static helper reads one profile option value over a caller-supplied JDBC connection.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.cabo.servlet.BajaContext;

public class OAMBridge implements Bridge
{
  public final static String RCS_ID =
    "$Header: OAMBridge.java 120.1 2005/06/21 21:12:29 asmith noship $";

  /**
   * Shared by every query method; a null value makes the derived system name null, so no name ever
   * matches.
   */
  CpConnectInfo mConnInfo = null;

  public void setConnectionInfo(CpConnectInfo c)
  {
    mConnInfo = c;
  }

  public void getTargetStateTable() throws Exception
  {
    // nothing to do
  }


  /**
   * Returns null when there is no connection info, when the service string is null or empty, or
   * when it has exactly one colon.
   */
  private String getAppsName(CpConnectInfo ci)
  {
    if(ci != null)
    {
      if((ci.service != null) && (ci.service.length() > 0))
      {
        String service = ci.service;

        // Colon form: for "host:1521:PROD" the text after the first colon is "1521:PROD", and the
        // text after its first colon, "PROD", is returned; "host:1521" has no second colon and
        // yields null.
        if(service.indexOf(":") >= 0)
        {
          String name = service.substring(service.indexOf(":")+1);
          int idx = name.indexOf(":");
          if(idx < 0)
          {
            return null;
          }
          return name.substring(idx+1).trim();
        }

        // Descriptor form: the first "SID" in the string, in any case, is found. For
        // "(CONNECT_DATA=(SID=PROD))" the rest is "=PROD))", spaces and '=' are skipped, and the
        // scan stops at ')' or a space, giving "PROD".
        int idx = service.toUpperCase().indexOf("SID");
        if(idx >= 0)
        {
          String name = service.substring(idx+3);
          int start = 0;
          while(start < name.length() && (name.charAt(start) == ' ' || name.charAt(start) == '='))
          {
            start++;
          }
          name = name.substring(start);
          int end = 0;
          while(end < name.length() && name.charAt(end) != ')' && name.charAt(end) != ' ')
          {
            end++;
          }
          return name.substring(0, end).trim();
        }

        // Neither a colon nor "SID" appears, so the trimmed string is taken as the name.
        return service.trim();
      }
    }
    return null;
  }

  // gets an array of the application systems associated with
  // this OAM console domain
  public String [] getApplicationSystems()
  {
    // Always a one-element array; the element is null when no name can be derived.
    String[] apps = null;
    apps = new String[1];
    apps[0] = getAppsName(mConnInfo);
    return apps;

  }


  // get the application data base status
  public int getAppsDatabaseState(String name)
  {
    // 15 is returned only when name equals the derived name, ignoring case; every other name gets -1.
    // A null name throws NullPointerException.
    if (name.equalsIgnoreCase(getAppsName(mConnInfo)))
        return 15;

     return -1;

  }

  // get the ICM state
  public int getICMState(String name) throws Exception
  {

    // not needed
    return -1;
  }

  /**
   * Returns the raw service string, not the parsed name, and only when the name matches; a null
   * name throws NullPointerException.
   */
  public String getAppDatabaseURL(String name)
  {
    if (name.equalsIgnoreCase(getAppsName(mConnInfo)))
        return mConnInfo.service;
    else
      return null;
  }

  /**
   * Only the first row is read, and the query has no ORDER BY, so when several rows match, the
   * database decides which value is returned. The connection stays open for the caller.
   */
  public static String getProfileOptionValue(String profileOption,
                                             Connection con) throws Exception
                                                                                
  {
       java.lang.String qry = "SELECT profile_option_value po_value "+
                                 "from fnd_profile_options o, "+
                                      "fnd_profile_options_vl ovl, "+ 
                                      "fnd_profile_option_values v "+
                                 "where  (v.level_id = 10001) "+
                      "and (o.application_id = 0 or o.application_id = 178) "+
                                  "and o.profile_option_name=? "+
                                  "and o.application_id = v.application_id "+
                                  "and o.profile_option_id=v.profile_option_id "+
                                  "and o.profile_option_id=ovl.profile_option_id";
    java.lang.String val=null;

    java.sql.ResultSet rs = null;
    PreparedStatement stmt = con.prepareStatement(qry);
    stmt.setString(1, profileOption);
    rs = stmt.executeQuery();

    if(rs.next())
      val= rs.getString(1);

       rs.close();
       stmt.close();

    return val;
  }

  // get the character set/encoding
  public String getEncoding(BajaContext bajaCtx, String name) throws Exception
  {
    // Throws NullPointerException if setConnectionInfo has not supplied connection info yet; the
    // same holds for the locale and date-format getters.
    return mConnInfo.encoding;
  }

  /**
   * get the NLS_LANG of this user agent
   */
  public java.util.Locale getLocale(String name)
  {
    return mConnInfo.clientLocale;
  }


 // get the NLS_DATE_FORMAT of this user agent
  public String getClientDateFormate(String name)
  {
    return mConnInfo.clientDateFomat;
  }



  /**
   * Gives out the stored connection object itself for a matching name, so changes made by the
   * caller are seen by this bridge.
   */
  public CpConnectInfo getAppsDBCredentials(String name)
  {
    if (name.equalsIgnoreCase(getAppsName(mConnInfo)))
    {
      return mConnInfo;
    }
    return  null;

  }


  /**
   * Accepts any domain and credentials without checking them and always reports success.
   */
  public boolean domainConnect(String domainID, String userName, String password)
    throws Exception
  {
    // nothing to do
    return true;
  }



  public void domainDisconnect()
  {
    // do nothing
  }
}
