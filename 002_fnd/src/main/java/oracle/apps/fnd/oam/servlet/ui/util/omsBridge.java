/*
 * Reports application database and internal concurrent manager states by looking up names in two
 * in-memory tables. A name with no entry reports 0, and the encoding, locale and date-format
 * getters always return null. It has the same name-parsing and profile-option helpers as
 * OAMBridge, but its profile query has no join on the _vl view and uses an Oracle-style :1
 * placeholder.
 */
package oracle.apps.fnd.oam.servlet.ui.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.cabo.servlet.BajaContext;

public class omsBridge
{
    public final static String RCS_ID =
      "$Header: omsBridge.java 120.2 2006/02/17 00:49:46 bjones noship $";

    // Members

    private Hashtable ICMStateTable = new Hashtable();
    /**
     * Both tables map a name to a state held as decimal text; the getters parse it for each call.
     */
    private Hashtable DBStateTable    =  new Hashtable();

    /**
     * Same parsing as OAMBridge: "a:b:NAME" gives "NAME", a single colon gives null, "SID=NAME)"
     * gives "NAME", and otherwise the trimmed string.
     */
    private String getAppsName(CpConnectInfo ci)
    {
        if(ci != null)
        {
            if((ci.service != null) && (ci.service.length() > 0))
            {
                String service = ci.service;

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

                return service.trim();
            }
        }
       return null;
     }

    // get the application data base status
    public int getAppsDatabaseState(String name)
    {
        int retval = 0;
        // Hashtable rejects null keys, so a null name throws NullPointerException instead of
        // returning 0.
        String stateText = (String)DBStateTable.get(name);
        if (stateText != null)
        {
          // Text that is not a decimal integer throws NumberFormatException to the caller; absent
          // names keep the default of 0.
          retval = Integer.parseInt(stateText);
        }
       return retval;

    }


    // get the ICM state
    public int getICMState(String name)
    {
        int retval = 0;
        String stateText = (String)ICMStateTable.get(name);
        if (stateText != null)
        {
            // Same rules as the database state: 0 when absent, NumberFormatException for text that
            // is not numeric.
            retval = Integer.parseInt(stateText);
        }
       return retval;
    }

    // get the character set/encoding
    public String getEncoding(BajaContext bajaCtx, String name) throws Exception
    {
        // Takes no input into account and always returns null, like the two getters that follow.
        return null;
    }
    /**
     * get the NLS_LANG of this user agent
     */
    public java.util.Locale getLocale(String name)
    {
        return null;
    }

    // get the NLS_DATE_FORMAT of this user agent
    public String getClientDateFormate(String name)
    {
        return null;
    }
    /**
     * Uses the caller's connection and leaves it open; returns null when no row matches.
     */
    public static String getProfileOptionValue(String profileOption, Connection con) throws Exception {

        String qry = "SELECT profile_option_value po_value "+
                                     "from fnd_profile_options o,  "+
                                          "fnd_profile_option_values v "+
                                     "where  (v.level_id = 10001) "+
                                     "and (o.application_id = 0 or o.application_id = 178) "+
                                     "and o.profile_option_name=:1 "+
                                     "and o.application_id = v.application_id "+
                                     "and o.profile_option_id=v.profile_option_id ";

       java.lang.String val=null;
       java.sql.ResultSet rs = null;
       // The :1 placeholder is bound by position through setString(1, ...), as Oracle JDBC allows.
       PreparedStatement stmt = con.prepareStatement(qry);
       stmt.setString(1, profileOption);
       rs = stmt.executeQuery();
       // Only the first row is read; the query has no ORDER BY, so with several matches the
       // database decides which value is returned.
       if(rs.next())
       val= rs.getString(1);
       rs.close();
       stmt.close();

       return val;
       }

 }
