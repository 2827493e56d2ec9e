package oracle.apps.fnd.oam.sdk.util.lov.bobj;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.bali.share.collection.ArrayMap;

/**
 *  Access utility for list of values (LOV).
 *  It obtains a String array of LOV values based on application id and search values. <br>
 *
 */
public class CpLOVUtil
{
    public static final String RCS_ID = "$Header: CpLOVUtil.java 120.10.12020000.2 2014/07/25 15:13:32 devuser ship $";
    /**
     * DEBUG only controls printing of the business flow query in getBflowLOV; the other DEBUG
     * blocks are empty.
     */
    static private boolean DEBUG = false;
    /**
     * Search type invalid
     */
    public static final int CT_INVALID       = -1000;
    /**
     * Search type id (Node Platform)
     */
    public static final int CT_ID       = 0;
    /**
     * Search type short name (Node Platform)
     */
    public static final int CT_SHORT_NAME= 1;
    /**
     * Search type display name (Node Platform)
     */
    public static final int CT_DISPLAY_NAME = 2;

    /**
     * CT_PLATFORM_ID and CT_PLATFORM_NAME are the searchType values of getPlatformCodeLOV: 0
     * searches the lookup code, anything else the meaning.
     */
    public static final int CT_PLATFORM_ID       = 0;
    public static final int CT_PLATFORM_NAME   = 1;

    /**
     * These are the flag values of getAllFndUserLOV: 0 is a LIKE on the user name, 1 an exact
     * match.
     */
    public static final int USER_NAME        = 0;
    public static final int USER_NAME_MANUAL = 1;

    /**
     * These are the flag values of getAllFndRespLOV: 0 is a name LIKE, 1 a key LIKE, 2 an exact
     * name match.
     */
    public static final int RESP_KEY  = 1;
    public static final int RESP_NAME = 0;
    public static final int RESP_NAME_MANUAL = 2;

    /**
     * getSupportedDebugCompsLOV swaps to the concurrent program query when compType equals this
     * text exactly, so case matters.
     */
    public static final String CTYPE_CONCURRENT_PROGRAM = "CONCURRENT_PROGRAM";
    /**
     * The supportType passed to getNodePlatLOVForApps. Only this value adds the support_cp filter;
     * CT_INVALID and every other value add none.
     */
    public static final int    CT_NODE_SUPPORT_CP       = 0;

    /**
     * Empty constructor
     */
    protected CpLOVUtil()
    {
    }

    /**
     * Returns -1 when the lookup throws. The error is only logged, and callers then filter on
     * application_id = -1.
     */
    private static int getAppID(String appName, Connection conn)
    {
    int appID = -1;
    try {
      appID = CpDbQuery.queryApplicationId(conn, appName);
    } catch (CpDbQueryException cpDbEx) {
          Logger.println(cpDbEx.getMessage(), 1);
    }
        return appID;
    }
    /**
     * Get the Debug Level list of values
     * @param value        search string
     * @param searchType    debug search type
     * @param conn         The JDBC connection
     * @return a 2D String Array containing debug level code and meaning
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static String[][] getDebugLevelLOV(String value, int searchType, Connection conn)
    throws LOVException
    {
        // If the lookup-type query fails, the error is only logged, and debugType stays null for
        // the lookup_type filter below.
        String debugType = null;
    try {
      // get the lookup type of the debug levels for the search type
      debugType = CpDbQuery.queryDebugType(conn, searchType);
    } catch (CpDbQueryException cpDbEx) {
      Logger.println(cpDbEx, 1);
    }

    String sqlGT = "SELECT  lookup_code, meaning" +
                   " FROM fnd_lookups fl ";
    String sortString = "";
    Criteria cFilter = new Criteria(1, "fl.meaning",
                Types.VARCHAR, value, "like");

    // lookup_type is the single extra criterion at :1, so the meaning LIKE is bound at :2.
    ArrayList extraCrit = new ArrayList(1);
    extraCrit.add( new Criteria(1,
                "fl.lookup_type", Types.VARCHAR, debugType, "=") );
        try {
        return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
        } catch (java.sql.SQLException sqlE) {
      String errMsg = buildMsg("1300", sqlE);
      throw new LOVException(errMsg);
        }
    } // end of getDebugLevelLOV

    /**
     * Get the Debug Level list of values
     * @param value        search string
     * @param debugType    lookup type of the debug levels
     * @param conn         The JDBC connection
     * @return a 2D String Array containing debug level code and meaning
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static String[][] getDebugLevelLOV(String value, String debugType, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT  lookup_code, meaning" +
                   " FROM fnd_lookups fl ";
    String sortString = "";
    Criteria cFilter = new Criteria(1, "fl.meaning",
                Types.VARCHAR, value, "like");
    ArrayList extraCrit = new ArrayList(1);
    // debugType must not be null, because it is upper-cased before the lookup_type filter is
    // built.
    extraCrit.add( new Criteria(1,
                "fl.lookup_type", Types.VARCHAR, debugType.toUpperCase(), "=") );
        try {
        return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
        } catch (java.sql.SQLException sqlE) {
		    String errMsg = buildMsg("1300", sqlE);
		    throw new LOVException(errMsg);
        }
    }
    /**
     * Get the Application list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing application name
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static String[][] getAppLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT  application_name" +
                   " FROM fnd_application_vl ";
    String sortString = "application_name";
    Criteria cFilter = new Criteria(1, "application_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 1, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
  		String errMsg = buildMsg("1300", sqlE);
  		throw new LOVException(errMsg);
    }
    } // end of getAppLOV

    /**
     * Get the Algorithms.
     * @param value        search string
     * @param conn         The JDBC connection
     * @return an Array List of the algorithms.
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static ArrayList getAlgorithmLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT algo_id, display_name, algo_text FROM fnd_oam_ds_algos_vl ";

    String sortString = "display_name";
    Criteria cFilter = new Criteria(1, "display_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } // end of getAlgorithmLOV

    /**
     * Get the Policy Sets.
     * @param value        search string
     * @param conn         The JDBC connection
     * @return an Array List of the policy sets.
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static ArrayList getPolicySetLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT policyset_id, policyset_name, description FROM fnd_oam_ds_psets_vl ";

    String sortString = "policyset_name";
    Criteria cFilter = new Criteria(1, "policyset_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } // end of getPolicySetLOV

    /**
     * Get the Policies.
     * @param value        search string
     * @param conn         The JDBC connection
     * @return an Array List of the policies.
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static ArrayList getPolicyLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT policy_id, policy_name, description FROM fnd_oam_ds_policies_vl ";

    String sortString = "policy_name";
    Criteria cFilter = new Criteria(1, "policy_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } // end of getPolicyLOV

    /**
     * Get the Privacy Attribute.
     * @param value        search string
     * @param conn         The JDBC connection
     * @return an Array List of the privacy attributes.
     * @exception LOVException An error was raised when attempting to get the list of values
     */
    public static ArrayList getAttributeLOV(String value, Connection conn)
    throws LOVException
    {
        // Rows are limited to the session language, so the search filter is joined with AND.
        String sqlGT = "SELECT privacy_attribute_code, privacy_attribute_name, description FROM fnd_privacy_attributes_tl"
                        + "   where language = userenv('LANG') ";

        String sortString = "privacy_attribute_name";
        Criteria cFilter = new Criteria(1, "privacy_attribute_name",Types.VARCHAR, value, "like");
        try {
            return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
            String errMsg = buildMsg("1306", sqlE);
            throw new LOVException(errMsg);
        }
    } // end of getAttributeLOV

    /**
     * Get the Data Group list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing dg name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getDgLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT data_group_name, description" +
                   " FROM fnd_data_groups ";
    String sortString = "data_group_name";
    Criteria cFilter = new Criteria(1, "data_group_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1301", sqlE);
        throw new LOVException(errMsg);
    }
    } // end of getDgLOV

 /**
  * Get the Language List of Values
  * @param value        search string
  * @param conn         The JDBC connection
  * @return a 2D String Array containing the language code and short name
  * @exception LOVException An error was raised during getting the list of values
  */
    public static String[][] getLanguageLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT language_code, language_short_name" +
                   " FROM fnd_languages ";
    String sortString = "language_short_name";
    Criteria cFilter = new Criteria(1, "language_short_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1313", sqlE);
        throw new LOVException(errMsg);
    }
    } // end of getLanguageLOV

    /**
     * Get the Program Name list of values
     * @param appName  application name
     * @param value    search string
     * @param conn     The JDBC connection
     * @return a 2D String Array containing program name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getProgNameLOV(String appName, String value, Connection conn)
    throws LOVException
    {
    // The id is used only as an "=" filter. An unknown application name gives -1 here and so the
    // filter uses -1.
    int appID = getAppID(appName, conn);
        // the application id is used for filter only
        String sqlGT = "SELECT user_concurrent_program_name, description" +
                       "  FROM fnd_concurrent_programs_vl ";
    String sortString = "user_concurrent_program_name";
    Criteria cFilter = new Criteria(1, "user_concurrent_program_name",
                Types.VARCHAR, value, "like");
    ArrayList extraCrit = new ArrayList(1);
    extraCrit.add( new Criteria(1,
                "application_id", Types.INTEGER, new Integer(appID), "=") );

    try {
        return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } // end of getProgNameLOV

    /**
     * Get the Program Name list of values
     * @param value    search string
     * @param conn     The JDBC connection
     * @return a 2D String Array containing program name and user program name
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllProgNameLOV(String value, Connection conn)
    throws LOVException
    {
        return getAllProgNameLOV(value, conn, null);
    } // end of getAllProgNameLOV

    /**
     * Get the Requestor list of values
     * @param value    search string
     * @param conn     The JDBC connection
     * @return a 2D String Array containing user name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllRequestorLOV(String value, Connection conn)
    throws LOVException
    {
        return getAllRequestorLOV(value, conn, null);
    } // end of getAllRequestorLOV

    /**
     * Get the All Application List of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing application short name and name
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllApplicationLOV(String value, Connection conn)
    throws LOVException
    {
        return getAllApplicationLOV(value, conn, null);
    }// end of getAllApplicationLOV

    /**
     * Get the All Application list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D Array List of all involved application.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static ArrayList getAllApplicationWithIdLOV(String value, Connection conn)
    throws LOVException
    {
        // Rows are limited to the session language; the search runs on application_name while the
        // sort is on the short name.
        String sqlGT = "SELECT A.application_id, application_short_name, application_name " +
                       "FROM fnd_application A, fnd_Application_tl ATL " +
                       " WHERE  A.application_id = ATL.application_id and " +
                               "ATL.language(+)=USERENV('LANG') ";
        String sortString = "application_short_name";

        Criteria cFilter = new Criteria(1, "application_name",
                Types.VARCHAR, value, "like");

        try {
            return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
             String errMsg = buildMsg("1306", sqlE);
            throw new LOVException(errMsg);
        }

    } // end of getAllApplicationWithIdLOV

   /**
    * Searches the responsibility key but sorts by the displayed name.
    */
   public static String[][] getAllResponsibilityWithKeyLOV(String value, Connection conn)
    throws LOVException
    {
       String sqlGT = "SELECT responsibility_key, responsibility_name  FROM fnd_responsibility_vl ";
       String sortString = "responsibility_name";
       Criteria cFilter = new Criteria(1, "responsibility_key",
               Types.VARCHAR, value, "like");
       try {
           return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
       } catch (java.sql.SQLException sqlE) {
           String errMsg = buildMsg("1306", sqlE);
           throw new LOVException(errMsg);
       }
    }// end of getAllResponsibilityWithKeyLOV

   /**
    * Get the responsibility list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @return a 2D String Array containing responsibility name
    * @exception LOVException An error was raised during getting the list of values
    */
   public static String[][] getAllResponsibilityLOV(String value, Connection conn)
    throws LOVException
   {
        return getAllResponsibilityLOV(value, conn, null);
   }// end of getAllResponsibilityLOV

   /**
    * Get the Profile list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @return a 2D String Array containing profile name
    * @exception LOVException An error was raised during getting the list of values
    */
   public static String[][] getAllProfileLOV(String value, Connection conn)
    throws LOVException
   {
        return getAllProfileLOV(value, conn, null);
   }// end of getAllProfileLOV


   /**
    * Get the Manager list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @param statusFilter text appended to the ORDER BY clause
    * @return a 2D String Array containing manager name and description
    * @exception LOVException An error was raised during getting the list of values
    */
    public static String[][] getAllManagerLOV(String value, Connection conn,
                        String statusFilter)
    throws LOVException
    {
    String sqlGT = "SELECT user_concurrent_queue_name, description" +
                   " FROM  fnd_concurrent_queues_vl ";
    // The sort is on the internal queue name, while the list shows and searches the user name.
    String sortString = "concurrent_queue_name";
      if (!JavaUtil.isNullOrEmpty(statusFilter)) {
    sortString = appendSortDirection(sortString, statusFilter);
    }
    Criteria cFilter = new Criteria(1, "user_concurrent_queue_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1305", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getAllManagerLOV

   /**
    * Get the Requestor list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @param statusFilter text appended to the ORDER BY clause
    * @return a 2D String Array containing user name and description
    * @exception LOVException An error was raised during getting the list of values
    */
   public static String[][] getAllRequestorLOV(String value, Connection conn,
                       String statusFilter)
   throws LOVException
   {
   // Each user_name and description pair appears once.
   String sqlGT = "SELECT distinct(user_name),description FROM fnd_user ";
   String sortString = "user_name";
   if(!JavaUtil.isNullOrEmpty(statusFilter)) {
   sortString = appendSortDirection(sortString, statusFilter);
   }
   Criteria cFilter = new Criteria(1, "user_name",
               Types.VARCHAR, value, "like");
   try {
       return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
   } catch (java.sql.SQLException sqlE) {
       String errMsg = buildMsg("1306", sqlE);
       throw new LOVException(errMsg);
   }
   } //end of getAllRequestorLOV


   /**
    * Get the Program Name list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @param statusFilter text appended to the ORDER BY clause
    * @return a 2D String Array containing program name and user program name
    * @exception LOVException An error was raised during getting the list of values
    */
   public static String[][] getAllProgNameLOV(String value, Connection conn,
                       String statusFilter)
   throws LOVException
   {
        String sqlGT = "SELECT DISTINCT(concurrent_program_name), user_concurrent_program_name "
                     + "FROM fnd_concurrent_programs_vl";

   String sortString = "concurrent_program_name";
   if(!JavaUtil.isNullOrEmpty(statusFilter)) {
   sortString = appendSortDirection(sortString, statusFilter);
   }
   Criteria cFilter = new Criteria(1, "concurrent_program_name",
               Types.VARCHAR, value, "like");
   try {
       return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
   } catch (java.sql.SQLException sqlE) {
       String errMsg = buildMsg("1306", sqlE);
       throw new LOVException(errMsg);
   }
   } //end of getAllProgNameLOV


   /**
    * Get the Program Name list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @param statusFilter text appended to the ORDER BY clause
    * @param withDescription 0 searches the program name, otherwise the user program name
    * @return a 2D String Array containing program name and user program name
    * @exception LOVException An error was raised during getting the list of values
    */
   public static String[][] getAllProgNameLOV(String value, Connection conn,
                       String statusFilter, int withDescription)
   throws LOVException
   {
       String[][] results = null;

        String descriptionColumn ="user_concurrent_program_name"; 
       
       String sqlGT = "SELECT DISTINCT(concurrent_program_name), user_concurrent_program_name "
                     + "FROM fnd_concurrent_programs_vl";
       
                      
       String sortString = "concurrent_program_name";
       if(!JavaUtil.isNullOrEmpty(statusFilter)) 
       {
         sortString = appendSortDirection(sortString, statusFilter);
       }
             
       String columnAttr = null;
       
       // 0 searches concurrent_program_name; 1 and any other value search the user program name.
       switch(withDescription)
       {
         case 0:
           columnAttr="concurrent_program_name";
         break;
         case 1:
           columnAttr=descriptionColumn;
         break;
         default:
           columnAttr=descriptionColumn;
         break;
       }
       
       Criteria cFilter = new Criteria(1, columnAttr,Types.VARCHAR, value, "like");
       try {
           results = getLOV(conn, 2, sqlGT, cFilter, null, sortString);
       } catch (java.sql.SQLException sqlE) {
           String errMsg = buildMsg("1306", sqlE);
           throw new LOVException(errMsg);
       }
    return results;
   } //end of getAllProgNameLOV
   
   
  /**
    * Get the Application list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @param statusFilter text appended to the ORDER BY clause
    * @return a 2D String Array containing application short name and name
    * @exception LOVException An error was raised during getting the list of values
    */
    public static String[][] getAllApplicationLOV( String value, Connection conn,
                        String statusFilter)
    throws LOVException
    {
        // The search runs on application_name while the sort is on the short name.
        String sqlGT = "SELECT application_short_name, application_name" +
                   " FROM fnd_application A, fnd_Application_tl ATL" +
                   " WHERE A.application_id = ATL.application_id AND "+
                         "ATL.language(+)=USERENV('LANG')";
    String sortString = "application_short_name";
    if(!JavaUtil.isNullOrEmpty(statusFilter)) {
    sortString = appendSortDirection(sortString, statusFilter);
    }
    Criteria cFilter = new Criteria(1, "application_name",
                Types.VARCHAR, value, "like");
    try {
       return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getAllApplicationLOV

    /**
    * Get the Application list of values
    * @param value        search string
    * @param conn         The JDBC connection
    * @param statusFilter text appended to the ORDER BY clause
    * @param withDescription 0 searches the short name, otherwise the application name
    * @return a 2D String Array containing application short name and name
    * @exception LOVException An error was raised during getting the list of values
    */
   public static String[][] getAllApplicationLOV( String value, Connection conn,
                       String statusFilter, int withDescription)
   throws LOVException
   {
        String[][] results=null;
       String sqlGT= "SELECT application_short_name, application_name" +
                  " FROM fnd_application A, fnd_Application_tl ATL" +
                  " WHERE A.application_id = ATL.application_id AND "+
                        "ATL.language(+)=USERENV('LANG')";
   String applicationName = "application_name";
   String sortString = "application_short_name";
   if(!JavaUtil.isNullOrEmpty(statusFilter)) {
   sortString = appendSortDirection(sortString, statusFilter);
   }

       // 0 searches the short name; 1 and any other value search application_name.
       String columnAttr = null;
       switch(withDescription)
       {
         case 0:
           columnAttr="application_short_name";
         break;
         case 1:
           columnAttr=applicationName;
         break;
         default:
           columnAttr=applicationName;
         break;
       }

              Criteria cFilter = new Criteria(1, columnAttr,Types.VARCHAR, value, "like");
   try {
       results = getLOV(conn, 2, sqlGT, cFilter, null, sortString);
   } catch (java.sql.SQLException sqlE) {
       String errMsg = buildMsg("1306", sqlE);
       throw new LOVException(errMsg);
   }
     return results;
   } //end of getAllApplicationLOV

    /**
     * Get the responsibility list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @param statusFilter text appended to the ORDER BY clause
     * @return a 2D String Array containing responsibility name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllResponsibilityLOV(String value, Connection conn,
                        String statusFilter)
    throws LOVException
    {
    // Rows are limited to the session language.
    String sqlGT = "SELECT responsibility_name, description " +
                   " FROM fnd_responsibility_tl " +
                   " WHERE language(+)=USERENV('LANG') ";
    String sortString = "responsibility_name";
    if(!JavaUtil.isNullOrEmpty(statusFilter)) {
    sortString = appendSortDirection(sortString, statusFilter);
    }
    Criteria cFilter = new Criteria(1, "responsibility_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getAllResponsibilityLOV

    /**
     * Get the Profile list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @param statusFilter text appended to the ORDER BY clause
     * @return a 2D String Array containing profile name
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllProfileLOV( String value, Connection conn,
                        String statusFilter)
    throws LOVException
    {
    // Only options active today are listed, and a null end date counts as open-ended. Only the
    // first column, profile_option_name, is returned because the column count is 1.
    String sqlGT = "select o.profile_option_name, user_profile_option_name " +
                 "from fnd_profile_options o, fnd_profile_options_vl ovl, " +
                 "fnd_profile_option_values v " +
                 "where o.start_date_active <= SYSDATE " +
                 "and (nvl(o.end_date_active, SYSDATE) >= SYSDATE) " +
                 "and o.profile_option_id = v.profile_option_id " +
                 "and ovl.profile_option_id = o.profile_option_id " +
                 "and o.application_id = v.application_id ";

    String sortString = "o.profile_option_name";
    if(!JavaUtil.isNullOrEmpty(statusFilter)) {
    sortString = appendSortDirection(sortString, statusFilter);
    }
    Criteria cFilter = new Criteria(1,
                "user_profile_option_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 1, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getAllProfileLOV

  /**
   * Get the Profile list of values
   * @param value       search string
   * @param conn            The JDBC connection
   * @return an Array List containing profile name, user profile name and description
   * @exception LOVException An error was raised during getting the list of values
   */
  public static ArrayList getProfileLOV(String value, Connection conn)
  throws LOVException
  {
    // Only options active today are listed; the three columns come back as keys "0", "1" and "2".
    String sqlGT = "select profile_option_name, user_profile_option_name, description " +
                   " from  fnd_profile_options_vl  where start_date_active <= SYSDATE " +
                   " and (nvl(end_date_active, SYSDATE) >= SYSDATE) ";

    String sortString = "user_profile_option_name";

    Criteria cFilter = new Criteria(1, "user_profile_option_name",
                                    Types.VARCHAR, value, "like");

    try {
        return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
          String errMsg = buildMsg("1306", sqlE);
          throw new LOVException(errMsg);
    }
  } //end of getProfileLOV

    /**
     * Get the Complex Rule list of values
     * @param appNameFilter application name
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing complex rule name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getCombRuleNameLOV(String appNameFilter, String value,
                        Connection conn)
    throws LOVException
    {
      // The id is used only as an "=" filter, so a failed lookup leaves the application_id filter
      // at -1.
      int appID = getAppID(appNameFilter, conn);

    String sqlGT = "SELECT complex_rule_name, description" +
                   " FROM fnd_concurrent_complex_rules ";
    String sortString = "complex_rule_name";
    Criteria cFilter = new Criteria(1, "complex_rule_name",
                Types.VARCHAR, value, "like");
    ArrayList extraCrit = new java.util.ArrayList(1);
    extraCrit.add( new Criteria(2,
                    "application_id", Types.INTEGER, new Integer(appID), "=") );

    try {
        return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1309", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getCombRuleNameLOV


    /**
     * Get the Request Type  list of values
     * @param appNameFilter application name
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing request type name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getReqTypeNameLOV(String appNameFilter, String value,
                       Connection conn)
    throws LOVException
    {
      // The id is used only as an "=" filter, so a failed lookup leaves the application_id filter
      // at -1. The sort string is empty, so row order is up to the database.
      int appID = getAppID(appNameFilter, conn);

    String sqlGT = "SELECT request_class_name, description " +
                   "FROM fnd_concurrent_request_class ";
    String sortString = "";
    Criteria cFilter = new Criteria(1, "request_class_name",
                 Types.VARCHAR, value, "like");
    ArrayList extraCrit = new ArrayList(1);
    extraCrit.add( new Criteria(1,
                "application_id", Types.INTEGER, new Integer(appID), "=") );

    try {
        return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1307", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getReqTypeNameLOV


    /**
     * Get the Oracle User ID list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing Oracle user id name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getOraIDLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT oracle_username, description " +
                   "FROM fnd_oracle_userid ";
    String sortString = "oracle_username";
     Criteria cFilter = new Criteria(1, "oracle_username",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1310", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getOraIDLOV


    /**
     * Get the User list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing user name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getUserLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT user_name, description " +
                   "FROM fnd_user ";
    String sortString = "user_name";
    Criteria cFilter = new Criteria(1, "user_name",
                 Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1308", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getUserLOV


    /**
     * Get the database user list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing user name
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllUserLOV(String value, Connection conn)
    throws LOVException
    {
    // Lists database accounts from all_users, not application users.
    String sqlGT = "SELECT username " +
                   "FROM all_users ";
    String sortString = "username";
    Criteria cFilter = new Criteria(1, "username",
                 Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 1, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1308", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getAllUserLOV

    /**
     * Get the object type list of values
     * @param  value        search string
     * @param  conn         The JDBC connection
     * @return a 2D String Array containing the object types
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getObjTypeLOV(String value, Connection conn)
    throws LOVException
    {
    // Lists each object type once from dba_objects, so the connected user needs access to that
    // view.
    String sqlGT = "SELECT distinct(object_type) " +
                   "FROM dba_objects ";
    String sortString = "object_type";
    Criteria cFilter = new Criteria(1, "object_type",
                 Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 1, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1308", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getObjTypeLOV

    /**
     * Get the Platform list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing platform code and meaning
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getPlatLOV(String value, Connection conn)
    throws LOVException
    {
    // Only rows of lookup type PLATFORM are listed.
    String sqlGT = "SELECT fl.lookup_code, fl.meaning " +
                   "FROM fnd_lookups fl " +
                   "WHERE fl.lookup_type = 'PLATFORM' ";
    String sortString = "fl.meaning";
    Criteria cFilter = new Criteria(1, "fl.meaning",
                 Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1311", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getPlatLOV

    /**
     * Get the Node Platform list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing node name, platform meaning and its lookup code.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getNodePlatLOV(String value, Connection conn)
    throws LOVException
    {
    // CT_INVALID adds no support filter, so every supporting node is listed.
    return getNodePlatLOVForApps(value, CT_INVALID, conn);
    } //end of getNodePlatLOV

    /**
     * Get the Node Platform list of values
     * @param value          search string
     * @param supportType     the apps support type
     * @param conn         The JDBC connection
     * @return a 2D String Array containing node name, platform meaning and its lookup code.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getNodePlatLOVForApps(String value, int supportType,
                               Connection conn)
    throws LOVException
    {
    // Only enabled PLATFORM lookups that are active today are joined, with null start and end
    // dates treated as open, and only nodes that support at least one listed role.
    String sqlGT = "SELECT fn.node_name, fl.meaning, fl.lookup_code " +
                   "FROM fnd_nodes fn, fnd_lookups fl " +
                   " WHERE  fl.lookup_type = 'PLATFORM' and " +
                   "fl.lookup_code = fn.platform_code " +
                   "and  fl.enabled_flag = 'Y' " +
                   "and sysdate between nvl(fl.start_date_active,sysdate) and " +
                   " nvl(fl.end_date_active, sysdate) "+
                   " and (fn.SUPPORT_CP = 'Y' " +
                   "or fn.SUPPORT_WEB = 'Y' or fn.SUPPORT_ADMIN = 'Y' " +
                   "or fn.SUPPORT_WEB = 'Y' or fn.SUPPORT_DB = 'Y')";

    String sortString = "fn.node_name";
    Criteria cFilter = new Criteria(1, "fn.node_name",
                 Types.VARCHAR, value, "like");
    ArrayList extraCrit = null ;
    // Only CT_NODE_SUPPORT_CP narrows the list to nodes that support concurrent processing.
    switch ( supportType )
    {
        case CT_NODE_SUPPORT_CP:
        {
        extraCrit = new ArrayList(1);
        extraCrit.add( new Criteria(1,
                    "support_cp", Types.VARCHAR, "Y", "=") );
        break;
        }
        default:
        {
        break;
        }
    }

    try {
        // Three columns come back: node name, platform meaning and lookup code.
        return getLOV(conn, 3, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1311", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getNodePlatLOVForApps

    /**
     * Get the Program Library list of values
     * @param   value        search string
     * @param   libraryType  library type of the program library
     * @param   conn         The JDBC connection
     * @return a 2D String Array containing concurrent processor name and application name
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getProgLibLOV(String value, String libraryType, Connection conn)
    throws LOVException
    {
    // Four columns are selected but only the first two are read into the result.
    String sqlGT = "SELECT concurrent_processor_name, application_name, "+
                   " concurrent_processor_id, p.application_id "+
                   "FROM "+
                   " fnd_concurrent_processors p, fnd_application_vl a "+
                   "WHERE "+
                   " p.application_id = a.application_id ";
    // Sorts by application name, then by processor name within each application.
    String sortString = "application_name, concurrent_processor_name";
     Criteria cFilter = new Criteria(1, "p.concurrent_processor_name",
                Types.VARCHAR, value, "like");
    ArrayList extraCrit = new ArrayList(1);
    // library_type must equal libraryType exactly; it is bound at :1, so the search LIKE is at :2.
    extraCrit.add( new Criteria(1,
        "p.library_type", Types.VARCHAR, libraryType, "=") );
    try {
        return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1305", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getProgLibLOV

    /**
     * Get the Manager list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing manager name and description
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getAllManagerLOV(String value, Connection conn)
    throws LOVException
    {
        return getAllManagerLOV(value, conn, null);
    } //end of getAllManagerLOV


    /**
     * Print Style LOV
     * @param   programId       concurrent program id
     * @param   appId           application id
     * @param   printerName     printer name
     * @param   styleSearch     style search string
     * @param   conn            connection to the data database
     * @exception LOVException  An error was raised when attempting to get
     *                          print style list of values
     */
    public static String[][] getPrintStyleLOV(int programId,int appId,
          String printerName, String styleSearch,
          Connection conn)
    throws LOVException
    {
    // nvl on the program's minimums means a program with no minimum width or length accepts every
    // style.
    String strWithPrinterName =
      "SELECT DISTINCT s.printer_style_name, s.user_printer_style_name, s.description "+
      " FROM fnd_printer_styles_vl s, fnd_concurrent_programs c "+
            " WHERE c.concurrent_program_id = :1 "+
        " AND c.application_id = :2 "+
            " AND s.width >= nvl(c.minimum_width, s.width) AND "+
        " s.length >= nvl(c.minimum_length, s.length) AND "+
        " (s.printer_style_name IN ( "+
        " SELECT i.printer_style"+
        " FROM fnd_printer p, fnd_printer_information i "+
        " WHERE p.printer_name = :3 "+
                " AND p.printer_type = i.printer_type)) ";

     String strNoPrinterName =
        "SELECT DISTINCT s.printer_style_name, s.user_printer_style_name, s.description "+
      " FROM fnd_printer_styles_vl s, fnd_concurrent_programs c "+
      " WHERE c.concurrent_program_id = :1 "+
      " AND c.application_id = :2 "+
      " AND s.width >= nvl(c.minimum_width, s.width) "+
            " AND s.length >= nvl(c.minimum_length, s.length) ";

    // Preparing find criteria (search).
    Criteria filCrit = new Criteria(1,
                                    "s.user_printer_style_name",
                                    Types.VARCHAR, styleSearch, "like");

    String strSQL = "";

    PreparedStatement pStmt = null;
    ResultSet rSet = null;

    // Store the result string.
    String[][] result = new String[0][0];

    // Order By. Arrange them by column name.
    String strOrderBy = "s.user_printer_style_name";
    try
    {
      // With no printer name, styles are filtered only by the program's minimum width and length.
      // With a printer name, they must also be styles of that printer's type.
      if(printerName != null && !printerName.equals(""))
      {
        // Printer name is specified.
        strSQL = createLOVQueryString(strWithPrinterName,
                                      filCrit,
                                      null,
                                      strOrderBy,
                                      4);

        // Positions 1 to 3 are fixed, so the search filter was built at :4 and is bound at 4.
        pStmt = conn.prepareStatement(strSQL);

        pStmt.setInt   (1, programId);
        pStmt.setInt   (2, appId);
        pStmt.setString(3, printerName);

        setBindVariableForLOVSearchFilter(pStmt, filCrit, 4);

        rSet =pStmt.executeQuery();
        result = getLOVQueryResults(rSet, 3);
        // Closed here on success. Closing a closed JDBC ResultSet or Statement again in finally
        // has no effect.
        rSet.close();
        pStmt.close();
      }
      else
      {
        // Without the printer placeholder the search filter moves to :3.
        pStmt = conn.prepareStatement(createLOVQueryString(strNoPrinterName,
                                                           filCrit,
                                                           null,
                                                           strOrderBy,
                                                           3));
        pStmt.setInt(1, programId);
        pStmt.setInt(2, appId);

        setBindVariableForLOVSearchFilter(pStmt, filCrit, 3);
        rSet =pStmt.executeQuery();
        result = getLOVQueryResults(rSet, 3);
        rSet.close();
        pStmt.close();
      }
    }
    catch(SQLException sqlExc)
    {
      String errMsg = buildMsg("1303", sqlExc);
      throw new LOVException(errMsg);
    }
    finally
    {
      try
      {
        // All opened cursors/statements should be closed
        // when done using them.
        if(rSet != null)  rSet.close();
        if(pStmt != null) pStmt.close();
      }
      catch (Exception exc)
      {
          Logger.println(exc.getMessage(), 3);
      }
    }

    // Return the filtered rows.
    return result;
    } // end of getPrintStyleLOV


  /**
     * Printer LOV
     * @param   printerStyle  printer style
     * @param   printerName   printer name
     * @param   value         printer search string
     * @param   conn          connection to the data database
     * @exception LOVException An error was raised when attempting to get
     *            list of values
     */
    public static String[][] getPrinterLOV( String printerStyle, String printerName,
        String value, Connection conn)
    throws LOVException
    {
    String strWithName = "SELECT DISTINCT p.printer_name, p.printer_type, p.description "+
                         " FROM fnd_printer_vl p"+
                         " WHERE p.printer_type IN "+
                         " (SELECT i.printer_type FROM fnd_printer_information i "+
                         " WHERE i.printer_style = :1 ) "+
                         " AND p.printer_name = :2 " ;

    String strWithNoName =
      "SELECT DISTINCT p.printer_name, p.printer_type, p.description "+
      " FROM fnd_printer_vl p"+
      " WHERE p.printer_type IN ( "+
      " SELECT i.printer_type FROM fnd_printer_information i "+
      " WHERE i.printer_style = :1 )";

    // Preparing a few Criteria objects.
    Criteria filCrit = new Criteria(1,
                                    "p.printer_name",
                                     Types.VARCHAR, value, "like");

    PreparedStatement pStmt = null;
    ResultSet rSet = null;

    // Store the result string.
    String[][] result = new String[0][0];

    try
    {
      // Check if printer name is specified.
      if(printerName != null && !printerName.equals(""))
      {
        // :1 is the style and :2 is the printer name, so the search filter is at :3. Without a
        // printer name it is at :2. No sort is given, so row order is up to the database.
        pStmt = conn.prepareStatement(createLOVQueryString(strWithName,
                                        filCrit, null, "", 3));

        pStmt.setString(1, printerStyle);
        pStmt.setString(2, printerName);

        setBindVariableForLOVSearchFilter(pStmt, filCrit, 3);
        rSet =pStmt.executeQuery();
        result = getLOVQueryResults(rSet, 3);
        rSet.close();
        pStmt.close();
      }
      else
      {
        pStmt = conn.prepareStatement(createLOVQueryString(strWithNoName,
                         filCrit, null, "", 2));


        pStmt.setString(1, printerStyle);

        setBindVariableForLOVSearchFilter(pStmt, filCrit, 2);
        rSet =pStmt.executeQuery();
        result = getLOVQueryResults(rSet, 3);
        rSet.close();
        pStmt.close();
      }
    }
    catch(SQLException sqlExc)
    {
      String errMsg = buildMsg("1302", sqlExc);
      throw new LOVException(errMsg);
    }
    finally
    {
      try
      {
        if (rSet != null)  rSet.close();
        if (pStmt != null) pStmt.close();
      }
      catch(Exception exc)
      {
        Logger.println(exc.getMessage(), 3);
      }
    }

    // Return the filtered rows.
    return result;
    } // end of getPrinterLOV

    /**
     * Get the Notification CC list of values
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array containing notification cc info
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getNotifyLOV(String value, Connection conn)
    throws LOVException
    {
   // Five columns are returned. No sort is given, so row order is up to the database.
   String sqlGT = "SELECT DISTINCT "
                                 +"name, "
                                 +"orig_system, "
                                 +"orig_system_id, "
                                 +"display_name, "
                                 +"description "
                                 +" FROM WF_ROLES ";
    String sortString = "";
     Criteria cFilter = new Criteria(1, "display_name",
                Types.VARCHAR, value, "like");
    try {
        return getLOV(conn, 5, sqlGT, cFilter, null, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1304", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getNotifyLOV

  /**
     * Get the Resource Consumer Group information
     * @param value        search string
     * @param conn         The JDBC connection
     * @return a 2D String Array
     * @exception LOVException An error was raised during getting the list of values
     */
  public static String[][] getResourceConsumerGroupLOV(String value, Connection conn)
    throws LOVException
    {
   // The built-in user in the query is the connected schema, so only groups granted to that schema
   // or to PUBLIC are listed.
   String sqlGT = "SELECT " +
                     "granted_group " +
                     "FROM dba_rsrc_consumer_group_privs " +
                     "WHERE grantee IN ( user, 'PUBLIC') ";
    String sortString = "";
    Criteria cFilter = new Criteria(1, "granted_group",
                   Types.VARCHAR, value, "like");

    try {
        return getLOV(conn, 1, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1301", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getResourceConsumerGroupLOV


  /**
     * Get the Reporting Security Group information
     * @param value        search string
     * @param conn                 The JDBC connection
     * @return a 2D String Array
     * @exception LOVException An error was raised during getting the list of values
     */
   public static String[][] getSecurityGroupLOV(String value, Connection conn)
         throws LOVException
         {
       String sqlGT = "SELECT security_group_key, security_group_name " +
                           " FROM fnd_security_groups_vl ";
     String sortString = "security_group_key";
     Criteria cFilter = new Criteria(1, "security_group_key",
                     Types.VARCHAR, value, "like");
     try {
             return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
         } catch (java.sql.SQLException sqlE) {
             String errMsg = buildMsg("1314", sqlE);
             throw new LOVException(errMsg);
         }
         } //end of getSecurityGroupLOV



    /**
     * Get the ECID ID information
     * @param value        search string
     * @param conn                 The JDBC connection
     * @return a 2D String Array
     * @exception LOVException An error was raised during getting the list of values
     */
   public static String[][] getEcidIdLOV(String value, Connection conn)
         throws LOVException
         {
       // UNIQUE in Oracle has the same meaning as DISTINCT, so each ecid_id appears once.
       String sqlGT = "SELECT UNIQUE ecid_id  FROM fnd_log_messages ";
     String sortString = "ecid_id";
     Criteria cFilter = new Criteria(1, "ecid_id",
                     Types.VARCHAR, value, "like");
     try {
             return getLOV(conn, 1, sqlGT, cFilter, null, sortString);
         } catch (java.sql.SQLException sqlE) {
           String errMsg = buildMsg("1316", sqlE);
           throw new LOVException(errMsg);
         }
  } //end of getEcidIdLOV

    /**
       * Get the Component Name information
       * @param value        search string
       * @param conn                 The JDBC connection
       * @return a 2D String Array
       * @exception LOVException An error was raised during getting the list of values
       */
     public static String[][] getComponentLOV(String value, Connection conn)
           throws LOVException
           {
         String sqlGT = "SELECT component_name, display_name, component_type " +
                           " FROM fnd_app_components_vl ";
       String sortString = "display_name";
       Criteria cFilter = new Criteria(1, "display_name",
                       Types.VARCHAR, value, "like");
       try {
               return getLOV(conn, 3, sqlGT, cFilter, null, sortString);
           } catch (java.sql.SQLException sqlE) {
               String errMsg = buildMsg("1314", sqlE);
               throw new LOVException(errMsg);
           }
    } //end of getComponentLOV


    /**
     * Combines the encoded message id with the formatted SQL error into one message text.
     */
    private static String buildMsg(String msgID, SQLException sqlE) {
    String sqlMsg = SQLExceptionFormat.formatMessage(sqlE);
    return CpUtil.buildMsg(CpUtil.encodeMsgID(msgID), sqlMsg);
    }

    /**
     * statusFilter in the *LOV(value, conn, statusFilter) methods only takes effect through this
     * check.
     */
    private static String appendSortDirection(String sortString, String direction) {
        if (JavaUtil.isNullOrEmpty(direction))
            return sortString;
        String dir = direction.trim();
        // Only ASC or DESC, optionally followed by NULLS FIRST or NULLS LAST, or NULLS FIRST or
        // NULLS LAST alone, is accepted, in any letter case. Runs of whitespace between the words
        // are allowed. matches() must cover the whole trimmed string, so " desc " gives "user_name
        // desc", while "desc, 1" is rejected.
        if (dir.matches("(?i)(ASC|DESC)(\\s+NULLS\\s+(FIRST|LAST))?|NULLS\\s+(FIRST|LAST)"))
            return sortString + " " + dir;
        // Any other text is dropped, and the caller's plain sort column is used, so nothing beyond
        // these keywords reaches the ORDER BY clause.
        return sortString;
    }

    /**
      * Get Workflow item type List of values
      * @param conn - The Connection to the data database
      * @param value - LOV search string
      * @return an array containing workflow item type array
      * @exception LOVException  An error was
      *            raised when attempting to get the workflow item type
      *            list of values.
      */
    public static String[][] getWfItemTypeLOV( String value, Connection conn )
             throws LOVException
             {
    // The search and the sort both use the internal item type name.
    String sqlGT = "SELECT name, display_name FROM wf_item_types_vl ";

    String sortString = "name";

        Criteria cFilter = new Criteria(1, "name",
            Types.VARCHAR, value, "like");

        try {
            return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
          String errMsg = buildMsg("3000", sqlE);
          throw new LOVException(errMsg);
        }
    } // end of getWfItemTypeLOV

    /**
     * Get WorkFlow Item List of values
     * @param type - workflow item type
     * @param value - LOV search string
     * @param conn - The JDBC connection
     * @return an array containing workflow item array
     * @exception LOVException  An error was
     *          raised when attempting to get the workflow item
     *          list of values.
     */
     public static String[][] getWfItemLOV( String type, String value,
                                        Connection conn)
               throws LOVException
               {
       // item_type is bound at :1 as an exact match, and the key LIKE is bound at :2.
       String sqlGT = "SELECT item_key, item_type FROM wf_items ";

       String sortString = "item_key";

       // Create the search criteria for the LOV query...
       Criteria cFilter = new Criteria(1, "item_key",
                     Types.VARCHAR, value, "like");
       // type must equal item_type exactly; a null type is bound as is.
       java.util.ArrayList extraCrit = new java.util.ArrayList(1);
       extraCrit.add( new Criteria(1,
                "item_type", Types.VARCHAR, type, "=") );

       try {
               return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
           } catch (java.sql.SQLException sqlE) {
                String errMsg = buildMsg("3001", sqlE);
               throw new LOVException(errMsg);
           }
    }  // end of getWfItemLOV

	 /**
	    * Get Workflow Role List of values
	    * @param conn - The Connection to the data database
	    * @param value - LOV search string
	    * @return an array containing workflow role array
	    * @exception LOVException  An error was
	    *            raised when attempting to get the workflow role
	    *            list of values.
	    */
	   public static String[][] getWfRoleLOV( String value, Connection conn )
	            throws LOVException
	            {
           // Only the first 200 matching roles are listed.
           String sqlGT = "select  WFR.name, WFR.display_name "+
                         " from    wf_roles WFR, wf_directory_partitions_vl WFD "+
                         " where  WFR.ORIG_SYSTEM =WFD.ORIG_SYSTEM "+
                         " and rownum <= 200";

	   String sortString = "WFR.name";

	   Criteria cFilter = new Criteria(1, "WFR.name",
	               Types.VARCHAR, value, "like");
	   // ROWNUM is assigned before ORDER BY in the same query. The result is therefore at most 200
	   // matching roles, sorted by name afterwards, and not always the 200 first by name.
	   try {
	           return getLOV(conn, 2, sqlGT, cFilter, null, sortString);
	       } catch (java.sql.SQLException sqlE) {
	           String errMsg = buildMsg("CpServerMsgID.LOV_WFROLE_GEN", sqlE);
	              throw new LOVException(errMsg);
	       }
	    }

  /**
     * Get Workflow Role List of values for Notification.
     * Note that the notification_preference = QUERY or SUMMARY are unavailable.
     * @param conn - The Connection to the data database
     * @param value - LOV search string
     * @return an array containing workflow role array
     * @exception LOVException  An error was
     *            raised when attempting to get the workflow role
     *            list of values.
     */
   public static String[][] getWfRoleForNotifLOV( String value, Connection conn )
            throws LOVException
    {
    // Roles whose notification preference is QUERY or SUMMARY, or that have no email address, are
    // left out before the 200-row limit is applied.
    String sqlGT =
    // Only roles with an email address are returned.
    "select  WFR.name, WFR.display_name "+
    " from    wf_roles WFR, wf_directory_partitions_vl WFD "+
    " where  WFR.ORIG_SYSTEM =WFD.ORIG_SYSTEM " +
    "  and WFR.notification_preference != 'QUERY' " +
    " AND WFR.notification_preference != 'SUMMARY' " +
    " AND WFR.email_address is not null "+
    " and rownum <= 200";

    String sortString = "WFR.name";

    Criteria cFilter = new Criteria(1, "WFR.name",
        Types.VARCHAR, value, "like");

        try {
            // The LIKE filter column is not upper-cased here.
            return getLOV(conn, 2, sqlGT, cFilter, null, sortString, false);
        } catch (java.sql.SQLException sqlE) {
          // The SQL state is logged next to the exception before the message is built.
          Logger.println(sqlE, 0);
          Logger.println(sqlE.getSQLState(), 0);
          String errMsg = buildMsg("CpServerMsgID.LOV_WFROLE_GEN", sqlE);
                throw new LOVException(errMsg);
        }
    }

  /**
     * Get the Service Type list of values
     * @param conn                     The JDBC connection
     * @param value                    The search filter
     * @param createAllowed            Can a component of this service can be created.
     * @return an array containing service names
     * @exception LOVException         An error was raised when attempting to get
     *                             the service type list of values
     */
    public static  java.util.ArrayList getServiceTypeLOV(Connection conn,
                                                     String value,
                                                     String createAllowed)
    throws  LOVException
    {
    String sqlGT = "SELECT  service_id, service_name FROM fnd_cp_services_vl ";
    String sortString = "service_name";
     // The search runs on service_handle, not on the name shown. allow_create must equal
     // createAllowed exactly.
     Criteria cFilter = new Criteria(1, "service_handle",
                Types.VARCHAR, value, "like");
    // Create the extra where-clause bind parameters...
    java.util.ArrayList extraCrit = new java.util.ArrayList(1);
    extraCrit.add( new Criteria(1,
                "allow_create", Types.VARCHAR, createAllowed, "=") );
    try {
        // Returns maps with "0" for service_id and "1" for service_name.
        return getLOVArrayMap(conn, 2, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1300", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getServiceTypeLOV

  /**
     * Get the workflow lookups list of values
     * @param value        search string
     * @param conn                 The JDBC connection
     * @param type                 Type of LOV.
     * @return a 2D String Array containing lookup code type and meaning
     * @exception LOVException An error was raised during getting the list of values
     */
    public static String[][] getWfLookupLOV(String value, Connection conn, String
    type)
          throws LOVException
    {
        // lookup_type is the only extra criterion and takes :1, so the code LIKE is bound at :2.
        // Errors are passed on with the raw driver message.
        String sqlGT = "SELECT lookup_code, meaning FROM wf_lookups ";
      String sortString = "lookup_code";
      Criteria cFilter = new Criteria(1, "lookup_code",
                    Types.VARCHAR, value, "like");
       // Create the extra where-clause bind parameters...
      java.util.ArrayList extraCrit = new java.util.ArrayList(1);
      extraCrit.add( new Criteria(1,
                    "lookup_type", Types.VARCHAR, type, "=") );
      try {
              return getLOV(conn, 2, sqlGT, cFilter, extraCrit, sortString);
          } catch (java.sql.SQLException sqlE) {
              throw new LOVException(sqlE.getMessage());
          }

    } //end of getWfLookupLOV


    /**
     * Get the GSM Service Component Container list of values
     * @param value        search string
     * @param conn                 The JDBC connection
     * @return an ArrayList containing gsm service component container
     * details
     * @exception LOVException An error was raised during getting the
     * list of values */

    public static java.util.ArrayList getGSMSvcCompContainerLOV(String value,
        Connection conn) throws
    LOVException {
      // Containers are queues whose manager type is the service with handle FNDCPGSC, with names
      // in the session language.
      String sqlGT =
" select fcq.application_id, fcq.concurrent_queue_id,  fcqt.user_concurrent_queue_name, fcqt.description "+
" from fnd_concurrent_queues fcq, fnd_concurrent_queues_tl fcqt,  fnd_cp_services fcs "+
" where fcq.manager_type = fcs.service_id "+
" and fcs.service_handle = 'FNDCPGSC' "+
" and fcq.application_id = fcqt.application_id "+
" and fcq.concurrent_queue_id = fcqt.concurrent_queue_id "+
" and fcqt.language = userenv('LANG') ";
      String sortString = "";
      Criteria cFilter = new Criteria(1, "fcqt.user_concurrent_queue_name",
           Types.VARCHAR, value, "like");

      try {
        // No sort is given, so row order is up to the database.
        return getLOVArrayMap(conn, 4, sqlGT, cFilter, null, sortString);

      } catch (java.sql.SQLException sqlE) {
        throw new LOVException(sqlE.getMessage());
      }

    } //end of getGSMSvcCompContainerLOV


    /**
     * Get the Mailer Templates list of values
     * @param value        search string
     * @param conn                 The JDBC connection
     * @return an Array List containing mailer template details
     * @exception LOVException An error was raised during getting the list of values
     */
  public static java.util.ArrayList getMailerTemplatesLOV(String value, Connection conn)
    throws LOVException
    {
    String sqlGT = " select type, name, display_name, description " +
                      " from wf_messages_vl " +
                       " where type='WFMAIL' ";
    String sortString = "";
    Criteria cFilter = new Criteria(1, "display_name",
                   Types.VARCHAR, value, "like");

    try {
        return getLOVArrayMap(conn, 4, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
        throw new LOVException(sqlE.getMessage());
    }
    } //end of getMailerTemplatesLOV



    /**
     * Get the Service Component Event list of values
     * @param value        search string
     * @param svcCompTypes  service component types to list the events of
     * @param conn                 The JDBC connection
     * @return an array containing service component type events
     * @exception LOVException An error was raised during getting the list of values
     */
    public static java.util.ArrayList getSvcCompEventsLOV(String value,
                                                         String[] svcCompTypes,
                                                         Connection conn)
    throws LOVException
    {
        // A null or empty type array fails before any SQL is built.
        if( svcCompTypes == null || svcCompTypes.length == 0)
            throw new LOVException("No Component Type specified.");

        String svcCompType = null;
        // Create the component type filter for the where clause...
        for(int i = 0; i < svcCompTypes.length; i++)
        {
            // Placeholders are numbered by array position, and empty entries are skipped. Example:
            // {"A", "B"} gives "component_type in (:1, :2)".
            if( !JavaUtil.isNullOrEmpty(svcCompTypes[i]) ) {
                if( JavaUtil.isNullOrEmpty(svcCompType) )
                    svcCompType = ":" + (i + 1);
                else
                    svcCompType = svcCompType + ", " + ":"+(i + 1);
            }
        }
    // Query string for selecting service component events
    String sql = " select name, display_name, description " +
                      " from fnd_svc_comp_type_events_v " +
                       " where component_type in (" + svcCompType + ")";
    // Filter on the service component events on entered match chars.
    Criteria srchCrit = new Criteria(1, "display_name",
                                    Types.VARCHAR, value, "like");

    // The search filter follows the type values, so with two types its placeholder is :3.
    int bindVarCnt = svcCompTypes.length + 1;

    PreparedStatement pstmt = null;
    ResultSet optValues = null;

    try
    {
      pstmt = conn.prepareStatement(createLOVQueryString(sql,
                                                         srchCrit,
                                                         null,
                                                         "",
                                                         bindVarCnt));

      // Setting the component type
      for(int i = 0; i < svcCompTypes.length; i++)
        pstmt.setString(i+1, svcCompTypes[i]);

      // Now setting the bind variable for search criteria.
      setBindVariableForLOVSearchFilter(pstmt, srchCrit, bindVarCnt);

      // execute query.
      optValues = pstmt.executeQuery();

      // Now build and return the results...
      return getLOVQueryResultsArrayMap(optValues, 3);
    }
    catch(SQLException sqlExc)
    {
      // The raw driver message is passed on, without a message id.
      throw new LOVException(sqlExc.getMessage());
    }
    finally
    {
      try
      {
        if (optValues != null) optValues.close();
        if(pstmt != null)      pstmt.close();
      }
      catch (Exception exc)
      {
        Logger.println(exc.getMessage(), 3);
      }
    }
    } // end of getSvcCompEventsLOV



    /**
     * Get the Svc Comp Type list of values
     * @param value        search string
     * @param conn                 The JDBC connection
     * @return an array containing component types
     *
     * @exception LOVException An error was raised during getting the list of values
     */
  public static java.util.ArrayList getSvcCompTypeLOV(String value, Connection conn)
    throws LOVException
    {
    // Types whose code starts with BASE are left out, and names come in the session language.
    String sqlGT = " select component_type, display_name, description " +
                      " from FND_SVC_COMP_TYPES_TL " +
                       " where language=userenv('LANG') " +
                                      " and component_type not like 'BASE%' ";
    String sortString = "";
    Criteria cFilter = new Criteria(1, "display_name",
                   Types.VARCHAR, value, "like");
    try {

        return getLOVArrayMap(conn, 3, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
        throw new LOVException(sqlE.getMessage());
    }
    } //end of getSvcCompTypeLOV

    /**
      * Get Workflow item type List of values
      * @param conn - The Connection to the data database
      * @param value - LOV search string
      * @return an array containing workflow item type array
      * @exception LOVException  An error was
      *            raised when attempting to get the workflow item type
      *            list of values.
      */
    public static java.util.ArrayList getWfItemTypeLOV_L( String value, Connection conn )
             throws LOVException
             {
    String sqlGT = "SELECT name, display_name FROM wf_item_types_vl ";

    String sortString = "name";

        Criteria cFilter = new Criteria(1, "name",
            Types.VARCHAR, value, "like");

        try {
            return getLOVArrayMap(conn, 2, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
          throw new LOVException(sqlE.getMessage());
        }
    } // end of getWfItemTypeLOV_L


    /**
      * Get Workflow item type List of values
      * @param conn - The Connection to the data database
      * @param value - LOV search string
      * @return an array containing workflow item type array
      * @exception LOVException  An error was
      *            raised when attempting to get the workflow item type
      *            list of values.
      */
    public static java.util.ArrayList getWfItemTypeLOVDisplayName( String value, Connection conn )
             throws LOVException
             {
    String sqlGT = "SELECT name, display_name FROM wf_item_types_vl ";

    String sortString = "name";

        // Same query as getWfItemTypeLOV_L, but the search runs on display_name while the sort
        // stays on name.
        Criteria cFilter = new Criteria(1, "display_name",
            Types.VARCHAR, value, "like");

        try {
            return getLOVArrayMap(conn, 2, sqlGT, cFilter, null, sortString);
        } catch (java.sql.SQLException sqlE) {
          throw new LOVException(sqlE.getMessage());
        }
    } // end of getWfItemTypeLOVDisplayName


    /**
      * Get Workflow Agent LOV
      * @param conn - The Connection to the data database
      * @param value - LOV search string
      * @param direction - agent direction filter.
      * @return an array containing workflow agent array
      * @exception LOVException  An error was
      *            raised when attempting to get the workflow agent
      *            list of values.
      */
    public static java.util.ArrayList getWfAgentLOV(String value,
                       Connection conn, String direction)
        throws LOVException {
    // Only enabled agents of type AGENT on the local system, as given by
    // WF_CORE.TRANSLATE('WF_SYSTEM_GUID'), are listed.
    String sqlGT =
    "SELECT name, display_name FROM wf_agents "+
        " WHERE SYSTEM_GUID = WF_CORE.TRANSLATE('WF_SYSTEM_GUID') "+
        " AND status = 'ENABLED'  AND type = 'AGENT' ";

    String sortString = "name";

        Criteria cFilter = new Criteria(1, "name",
            Types.VARCHAR, value, "like");

        // Create the extra where-clause bind parameters...
        java.util.ArrayList extraCrit = new java.util.ArrayList(1);
        // Only show the direction if specified/required...
        if( !JavaUtil.isNullOrEmpty(direction) )
            extraCrit.add( new Criteria(1,
                    "direction", Types.VARCHAR, direction.toUpperCase(), "=") );

        try {
            return getLOVArrayMap(conn, 2, sqlGT, cFilter, extraCrit, sortString);
        } catch (java.sql.SQLException sqlE) {
            throw new LOVException(sqlE.getMessage());
        }
    } //end of getWfAgentLOV


     /**
      * Get the fnd lookups lov
      * @param value search string
      * @param conn         The JDBC connection
      * @param lookupType lookup type
      * @return an array containing lookup code and meaning.
      * @exception LOVException An error was raised when attempting to get the fnd lookups
      */
     public static String[][] getFNDLookupLOV(String value, Connection conn, String lookupType)
     throws LOVException
     {
        // lookup_type is bound at :1 and the code LIKE at :2.
        String strSQL = "SELECT lookup_code, meaning FROM fnd_lookups ";
        String strOrderBy = "lookup_code";
        Criteria filCrit = new Criteria(1,
                                        "lookup_code",
                                        Types.VARCHAR, value, "like");

        // Create the extra where-clause bind parameters...
        java.util.ArrayList extraCrit = new java.util.ArrayList(1);
        extraCrit.add( new Criteria(1,
        "lookup_type", Types.VARCHAR, lookupType, "=") );

        try
        {
            return getLOV(conn, 2, strSQL, filCrit, extraCrit, strOrderBy);
        }
        catch (java.sql.SQLException sqlE)
        {
            throw new LOVException(sqlE.getMessage());
        }
     }

    public static java.util.ArrayList getCpManagerNameLov(String managerSearch, String serviceName, Connection conn)
    throws LOVException
    {
         java.util.ArrayList extraCrit = null;
         Criteria cFilter = null;
       String sqlGT = "select user_concurrent_queue_name, concurrent_queue_id from fnd_concurrent_queues_vl FCQV, FND_CP_SERVICES_VL FCSV WHERE FCQV.manager_type=FCSV.service_id ";
       String sortString = "user_concurrent_queue_name";

         // The two inputs choose the filter. Only serviceName compares manager_type to it with
         // "=". Only managerSearch gives a LIKE on the manager name. Both give the LIKE plus
         // service_name = serviceName. Both null give no filter and list all managers.
         if( managerSearch == null && serviceName != null )
         {
             // The column here is manager_type, not service_name, and the value is bound as
             // VARCHAR.
             cFilter = new Criteria(1, "fcQV.manager_type",  Types.VARCHAR, serviceName, "=");
         }
         else if( managerSearch != null && serviceName == null )
         {
             // "LIKE" in upper case is still treated as LIKE, because the operator is trimmed and
             // upper-cased before comparison.
             cFilter = new Criteria(1, "fcqv.user_concurrent_queue_name",  Types.VARCHAR, managerSearch, "LIKE");
         }
         else if( managerSearch != null && serviceName != null )
         {
             cFilter = new Criteria(1, "fcqv.user_concurrent_queue_name",  Types.VARCHAR, managerSearch, "like");
             extraCrit = new java.util.ArrayList(1);
             extraCrit.add( new Criteria(1, "fcsv.service_name", Types.VARCHAR, serviceName, "=") );
         }
         try
         {
         return getLOVArrayMap(conn, 2, sqlGT, cFilter, extraCrit, sortString);
         }
         catch (java.sql.SQLException sqlE)
         {
             String errMsg = buildMsg("1306", sqlE);
             throw new LOVException(errMsg);
         }
    }
            
    /**
     * This method returns an array containing arrays and having data of
     * given properly formated select SQL statement with
     * bind variables.
     * @param conn - connection to the database
     * @param columnCount - number of columns being selected
     * @param sql - SQL statement to be executed
     * @param searchCriteria - (CAN BE null) Search criteria to filter results.
     * @param extraCriteria - (CAN BE null) Extra criteria for the query.
     * @param orderBy - (CAN BE null) column on which result will be sorted
     * @exception SQLException an error occurred getting result
     * @return An array containing the array of results for each row.
     */
    private static String[][] getLOV(Connection conn,
                                     int columnCount,
                                     String sql,
                                     Criteria searchCriteria,
                                     ArrayList extraCriteria,
                                     String orderBy)
                                    throws SQLException {
        // Upper-cases the column of a LIKE search filter by default; only getWfRoleForNotifLOV
        // passes false.
        return getLOV(conn, columnCount, sql, searchCriteria, extraCriteria, orderBy, true);
    }

    /**
     * This method returns an array containing arrays and having data of
     * given properly formated select SQL statement with
     * bind variables.
     * @param conn - connection to the database
     * @param columnCount - number of columns being selected
     * @param sql - SQL statement to be executed
     * @param searchCriteria - (CAN BE null) Search criteria to filter results.
     * @param extraCriteria - (CAN BE null) Extra criteria for the query.
     * @param orderBy - (CAN BE null) column on which result will be sorted
     * @param upperCaseLike - whether the column of a LIKE filter is upper-cased
     * @exception SQLException an error occurred getting result
     * @return An array containing the array of results for each row.
     */
    private static String[][] getLOV(Connection conn,
                                     int columnCount,
                                     String sql,
                                     Criteria searchCriteria,
                                     ArrayList extraCriteria,
                                     String orderBy,
									 boolean upperCaseLike)
                                    throws SQLException {

        PreparedStatement pStmt = null;
        ResultSet lovItemRS = null;      // ResultSet of LOV item values.
        String[][] lovItemSet = null;    // String array of LOV item values.
        String lovQueryStr = "";
        int	startBindVariable ;
        try {
            // Step 1: create sql statement
            lovQueryStr = createLOVQueryString(sql,
                                               searchCriteria,
                                               extraCriteria,
                                               orderBy, 1 , upperCaseLike);
            // Logs the query text at level 0 before it is prepared, so a failing statement can be
            // matched to its SQL.
            Logger.println("LOV QUERY: " + lovQueryStr, 0);

            // Step 2: create prepared statement.
            pStmt = conn.prepareStatement(lovQueryStr);

            // Step 3: set the bind variables for extra filter.
            SQLUtil.setBindVariables(pStmt, extraCriteria);

            // Step 3.5: compute the number of items in the extra filters to get
            // the valid next position to set the bind variable
            startBindVariable = 1 ;
            // The extra criteria take positions 1 to n, as bound by SQLUtil.setBindVariables
            // above. The search value then goes at n + 1, matching the numbering
            // createLOVQueryString used. Example: with one extra criterion the search value is
            // bound at 2.
            if (!JavaUtil.isNullOrEmpty(extraCriteria))
              startBindVariable = extraCriteria.size() + 1 ;

            // Step 4: set bind variable for the search filter
            setBindVariableForLOVSearchFilter(pStmt, searchCriteria,
                                              startBindVariable );
            // Step 5: get items
            lovItemRS = pStmt.executeQuery();

            // Step 6: then parse the items.
            lovItemSet = getLOVQueryResults(lovItemRS, columnCount);

            // Step 7: close the statement and the result set.
            lovItemRS.close() ;  lovItemRS = null ;
            // Both objects are set to null after closing, so the finally block skips them on
            // success. On an exception they are still closed there.
            pStmt.close() ;      pStmt = null ;

            return lovItemSet;
        }
        catch(SQLException sqlE)
        {
            Logger.println(sqlE, 3);

            // The exception is logged and then rethrown, so each public method can wrap it with
            // its own message id.
            throw sqlE ;
        }
        finally  { // close the statement and the result set.
          try {
                if( lovItemRS != null )   lovItemRS.close() ;
            // Failures while closing are only logged, so they never hide the result or the
            // original SQLException.
            if( pStmt != null )       pStmt.close() ;
          } catch (Exception e) {
            Logger.println(e.getMessage(), 3);
          }
        }
    } // end of getLOV



    /**
     * This method returns an array containing arrays and having data obtained
     * from query generated using given properly formated select SQL statement and
     * ArrayList
     * @param conn - connection to the database
     * @param columnCount - number of columns being selected
     * @param sql - SQL statement to be executed
     * @param searchCriteria - (CAN BE null) Search criteria to filter results.
     * @param extraCriteria - (CAN BE null) Extra criteria for the query.
     * @param orderBy - (CAN BE null) column on which result will be sorted
     * @exception SQLException an error occurred getting result
     * @return An ArrayList containing an ArrayMap of results for each row.
     */
    public static ArrayList getLOVArrayMap(Connection conn,
                                     int columnCount,
                                     String sql,
                                     Criteria searchCriteria,
                                     ArrayList extraCriteria,
                                     String orderBy)
    throws SQLException {

        PreparedStatement pStmt = null;
        int	startBindVariable ;
        ResultSet lovItemRS = null;      // ResultSet of LOV item values.
        ArrayList lovItemSet = null;     // ArrayMap of LOV item values.
        String lovQueryStr = "";         // SQL statement for getting LOV values.

        try {
            // Step 1: create sql statement
            lovQueryStr = createLOVQueryString(sql,  searchCriteria,
                                               extraCriteria, orderBy, 1);
            Logger.println("LOV QUERY: " + lovQueryStr, 0);

            // Step 2: create prepared statement.
            pStmt = conn.prepareStatement(lovQueryStr);

            // Step 3: set the bind variables for extra filter.
            SQLUtil.setBindVariables(pStmt, extraCriteria);

            // Step 3.5: compute the number of items in the extra filters to get
            // the valid next position to set the bind variable
            startBindVariable = 1 ;
            // Same bind layout as getLOV: extra criteria at 1 to n, then the search value at n +
            // 1.
            if (!JavaUtil.isNullOrEmpty(extraCriteria))
              startBindVariable = extraCriteria.size() + 1 ;

            // Step 4: set bind variable for the search filter
            setBindVariableForLOVSearchFilter(pStmt, searchCriteria,
                                              startBindVariable );
            // Step 5: get items
            lovItemRS = pStmt.executeQuery();

            // Step 6: then parse the items.
            lovItemSet = getLOVQueryResultsArrayMap(lovItemRS, columnCount);

            // Step 7: close the statement and the result set.
            lovItemRS.close() ;  lovItemRS = null ;
            // Set to null so the finally block does not close the objects a second time.
            pStmt.close() ;      pStmt = null ;

            return lovItemSet;
        }
        catch(SQLException sqlE)
        {
            Logger.println(sqlE, 3);

            throw sqlE ;
        }
        finally  { // close the statement and the result set.
          try {
                if(lovItemRS != null) lovItemRS.close() ;
            if(pStmt != null)     pStmt.close() ;
          } catch (Exception e) {
            Logger.println(e.getMessage(), 3);
          }
        }
    } // end of getLOVArrayMap


    /**
     * This method parses the resultset object lovItemRS and returns
     * a 2-dimensional java array of strings containing the results from the
     * query.
     * @param lovItemRS A ResultSet object containing database query results.
     * @param numCols: An Integer representing the number of columns
     *        in the result set.
     * @return a 2-dimensional Java array of strings containing the results from
     *         the query.
     * @exception SQLException an error occurred formatting result
     *
     */
    private static final String[][] getLOVQueryResults(ResultSet lovItemRS,
                                                       int numCols)
                                  throws SQLException {

        // a single row of results
        Vector[] resultRowVectors = new Vector[numCols];
        // Values are collected one Vector per column and then transposed into rows. Example: 3
        // rows of 2 columns fill 2 Vectors of 3 entries each, giving String[3][2].
        for (int i=0; i<numCols; i++) {
           resultRowVectors[i] = new Vector();
        }
        // the resulting 2-dimensional array of strings
        String result[][];

        int rowCount = 0 ;
        while (lovItemRS.next()){

            // iterate through columns of result row
            for (int columnCount=0; columnCount<numCols; columnCount++){

                // get the columnCount column's value
                String columnValue = lovItemRS.getString(columnCount+1);

                // replace null results with blank strings ""
                if (lovItemRS.wasNull()){
                    // SQL NULL becomes "", so callers never see a null cell.
                    columnValue = "" ;
                }
                // Add the result column's value to the row vector
                (resultRowVectors[columnCount]).addElement(columnValue);
            }
            // increment the row count
            rowCount++;
        }

        // now create our 2-dimensional array of strings
        result = new String[rowCount][numCols];
        // using info from the row vector
        for (int rowIndex=0;  rowIndex<rowCount; rowIndex++) {

            // going through the columns
            for (int columnIndex=0; columnIndex<numCols; columnIndex++) {

                // transferring the Vector's string element into the array
                result[rowIndex][columnIndex] =
                      (String)(resultRowVectors[columnIndex]).elementAt(rowIndex);
            }
        }
        // With no rows the result is a zero-length array, never null. numCols must not exceed the
        // number of selected columns, or getString throws SQLException. Any selected columns past
        // numCols are never read; getProgLibLOV reads 2 of its 4 and getAllProfileLOV reads 1 of
        // its 2.
        return result;
    } // end of getLOVQueryResults



    /**
     * This method parses the resultset object lovItemRS and returns
     * a list of array maps containing the results from the query.
     * @param lovItemRS A ResultSet object containing database query results.
     * @param numCols: An Integer representing the number of columns
     *        in the result set.
     * @return an ArrayList holding one ArrayMap per row, keyed by the
     *         column index as a String.
     * @exception SQLException an error occurred formatting result
     */
    private static final java.util.ArrayList getLOVQueryResultsArrayMap(
                       ResultSet lovItemRS, int numCols)
                       throws SQLException {

        java.util.ArrayList results = new java.util.ArrayList();

        // iterate through results
        for (int rowCount = 0;  lovItemRS.next(); rowCount++) {
            // One map per row, sized to the column count.
            ArrayMap map = new ArrayMap(numCols);

            // iterate through columns of result row
            for (int columnCount=0; columnCount<numCols; columnCount++) {

                // get this result row's column result
                String columnValue =  lovItemRS.getString(columnCount+1);

                // replace null results with blank strings ""
                if ( lovItemRS.wasNull() ) {
                    // SQL NULL becomes "", the same as in getLOVQueryResults.
                    columnValue = "" ;
                }
                // Keys are column positions as strings, starting at "0", not column names. The
                // third selected column is read back with get("2").
                map.put(String.valueOf(columnCount), columnValue);

            }
            results.add(map);

        }

        // With no rows the list is empty, never null.
        return results;
    } // end of getLOVQueryResultsArrayMap


    /**
     * This method returns a SQL statement suitable for getting the values
     * of a List of Values.  It creates and returns an immutable SQL statement
     * from an existing SQL statement, adding additional filter criteria onto
     * the statement to appropriately limit the query results as desired.
     * @param sql A SQL string to be appended with this method
     * @param searchCriteria A Criteria object specifying the search criteria
     *                       which identifies the parameters for limiting the
     *                       results of the List of Values query.
     * @return a SQL statement string appended with additional filter criteria.
     *
     */
    private static final String createLOVQueryString (String sql,
                                                      Criteria searchCriteria,
                                                      ArrayList extraCriteria,
                                                      String orderBy,
                                                      int bindVarStartIndex)
    {
         return createLOVQueryString (  sql, searchCriteria, extraCriteria, orderBy, bindVarStartIndex,
				true);
	}

    /**
     * This method returns a SQL statement suitable for getting the values
     * of a List of Values.  It creates and returns an immutable SQL statement
     * from an existing SQL statement, adding additional filter criteria onto
     * the statement to appropriately limit the query results as desired.
     * @param sql A SQL string to be appended with this method
     * @param searchCriteria A Criteria object specifying the search criteria
     *                       which identifies the parameters for limiting the
     *                       results of the List of Values query.
     * @return a SQL statement string appended with additional filter criteria.
     *
     */
    private static final String createLOVQueryString (String sql,
                                                      Criteria searchCriteria,
                                                      ArrayList extraCriteria,
                                                      String orderBy,
                                                      int bindVarStartIndex,
													  boolean upperCaseLike)
    {
        // The text is always built in one order: extra criteria first, then the search filter,
        // then ORDER BY. Callers must bind values in that same order, extras first and the search
        // value last, or each value lands on the wrong placeholder.
        String sqlString = sql;

        int bindCounter = bindVarStartIndex;

        if ( !JavaUtil.isNullOrEmpty(extraCriteria) ) {

            // hasWhereClause picks the joining keyword, so a base query that already filters gets
            // " AND " and a bare one gets " WHERE ". The same check runs again before the search
            // filter, so that filter is joined with AND whenever an extra part was added.
            sqlString += (hasWhereClause(sqlString) ? " AND " : " WHERE ") +
                         SQLUtil.createWherePartWithBindVar(extraCriteria, bindCounter)
                         + " ";

            // The search placeholder is numbered size + 1, which lines up with the extra criteria
            // only when they started at position 1. getLOV and getLOVArrayMap always pass 1. The
            // print-style, printer and component-event queries pass a higher start but no extras,
            // so their search placeholder is simply bindVarStartIndex. Example: two extras take :1
            // and :2, and the search filter becomes :3.
            bindCounter = extraCriteria.size() + 1;
        }


        // Check for a search criteria to further filter the query.
        if( searchCriteria != null) {

           // A null searchCriteria adds nothing here. getCpManagerNameLov relies on this when both
           // of its inputs are null.
           sqlString += ( (hasWhereClause(sqlString) ? " AND " : " WHERE ") +
                          getLOVSearchFilter(searchCriteria, bindCounter, upperCaseLike));
        }

        // orderBy goes in verbatim. Callers pass either fixed column names or a column plus a
        // direction that appendSortDirection has already limited to sort keywords.
        if( !JavaUtil.isNullOrEmpty(orderBy) ) {
            sqlString += " ORDER BY ";
            sqlString += orderBy;
        }


        // The finished text is logged at level 0. Search and filter values are bind variables, so
        // they never appear in this text.
        Logger.println("RETURNING QUERY: " + sqlString, 0);
        return sqlString;
    } // end of createLOVQueryString



    /**
     * This method returns a boolean flag which indicates whether a WHERE
     * clause exists, or can be appended, to the sqlString specified param
     * @param sql A String to be tested for a WHERE clause
     * @return a boolean flag indicating a WHERE clause existence or eligibility
     *         for adding to the sqlString param
     *
     */
     private static final boolean hasWhereClause(String sql) {

       boolean hasWhereClauseFlag = false;
       // The text is upper-cased, then searched for " WHERE " with a space on both sides, found
       // after position 0. A WHERE inside a subquery also counts, as in the print-style query. A
       // WHERE next to a line break or tab would not, and every query here uses plain spaces.
       if (!JavaUtil.isNullOrEmpty(sql) && ( sql.toUpperCase().indexOf(" WHERE ") > 0 ))
           hasWhereClauseFlag = true;
       return hasWhereClauseFlag;
     } // end of hasWhereClause



    /**
     * This private static method returns a SQL WHERE-clause fragment
     * that can be appended to a SELECT statement and correctly filter the
     * results using the specified search criteria.
     *
     * @param searchCriteria A Criteria object containing the values used by
     *                       to build the WHERE-clause fragment.
     *
     * @return A String containing the SQL fragment <filterColumn>
     *                                              <filterOperator>
     *
     */
    private static final String getLOVSearchFilter(Criteria searchCriteria,
        int counter) {
      // Keeps the default of upper-casing the column of a LIKE filter.
      return getLOVSearchFilter(searchCriteria, counter, true);
    }

  private static final String getLOVSearchFilter(Criteria searchCriteria, int counter, boolean upperCaseLike)
  {

       String searchFilter = "";

       if( searchCriteria != null )
       {
           String colName = searchCriteria.getName();
           String operator = searchCriteria.getOperator();
           // Returns "" when the column or operator is empty, or when counter is zero or negative.
           if( !JavaUtil.isNullOrEmpty(colName) &&
               !JavaUtil.isNullOrEmpty(operator) &&  counter > 0)
           {
                // Only a LIKE column, matched case-insensitively after trimming, is passed through
                // SQLUtil.toUpper, and only when upperCaseLike is true. Other operators keep the
                // column as given. Example: "A.application_id" with "=" at counter 1 gives
                // "A.application_id = :1".
                if( "LIKE".equals(operator.trim().toUpperCase()) && upperCaseLike)
                    colName = SQLUtil.toUpper(colName);
                searchFilter = colName + " " + operator + " :"+counter;
           }
       }
       return searchFilter;
   } // end of getLOVSearchFilter

    /**
     * This method sets the bind variables in the PreparedStatement
     * pStmt using the values contained by the searchCriteria.
     * @param pStmt A PreparedStatement object having unbound query
     *              parameter fields.
     * @param searchCriteria A Criteria object containing the values
     *                       used to fill-in unbound paramters of pStmt.
     * @param bindVarStartIndex position of the search filter bind variable
     * @exception SQLException an error occurred formatting result
     */
    private static final void setBindVariableForLOVSearchFilter(
                                    PreparedStatement pStmt,
                                    Criteria searchCriteria,
                                    int bindVarStartIndex)
                                    throws SQLException {
       if( searchCriteria != null) {
           String operator    = searchCriteria.getOperator();

           // Typically, the search criteria only have one bind variable.  However,
           // JDBC expects us to set the value based on its count of bind variables,
           // so we can use this index if we end up with more than one query
           // parameter to specify one filter in our search criteria.
           int bindVariableIndex = 1;
           // A start index of zero or less falls back to position 1.
           if ( bindVarStartIndex > 0)
             bindVariableIndex = bindVarStartIndex;

           // The LIKE operator gets an upper-cased value.
           if( !JavaUtil.isNullOrEmpty(operator) &&
               "LIKE".equals(operator.trim().toUpperCase()))
           {
               // just to make sure we have some entry.
               String tmpValue = (String)searchCriteria.getValue();
               // A null or empty LIKE value becomes "%%", which matches every row whose column is
               // not NULL. A non-empty value gets no wildcard added, so callers must supply their
               // own % to get a partial match.
               if(JavaUtil.isNullOrEmpty(tmpValue))
                   tmpValue = "%%";

               // uppercase it.
               pStmt.setString(bindVariableIndex, tmpValue.toUpperCase());
           } else {
           // Any other operator binds the raw value with the Criteria's SQL type, so case is kept
           // and "=" is an exact match.
           pStmt.setObject(bindVariableIndex,
                           searchCriteria.getValue(),
                           searchCriteria.getType());
           }
       }
    } // end of setBindVariableForLOVSearchFilter


    /**
     * Main method.
     * Runs a sample node platform LOV query and prints the result.
     * @param args Command line argument.
     */
    public static void main(String[] args) {

        // Sample connection details for running the node platform query by hand.
        String connectStrVCH = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";


        String connectStr = connectStrVCH;
        String user = "apps";
        String pass = "<password>";
        String tmpLiRes[][];

        try {
            // A missing driver class is ignored here; getConnection then fails and the error is
            // logged below.
            Class.forName("oracle.jdbc.driver.OracleDriver");
        }
        catch(ClassNotFoundException cnfExc) {
        }

        try {
            // Getting connection to data database.
            Connection conn = DriverManager.getConnection(connectStr, user, pass);

            try {

                // A null search value is bound as "%%", and 0 is CT_NODE_SUPPORT_CP, so all nodes
                // that support concurrent processing are listed.
                tmpLiRes = getNodePlatLOVForApps(null, 0, conn);
                print(tmpLiRes);
            }
            catch (Exception e) {
                Logger.println(e.getMessage(), 1);
            }
        }
        catch(SQLException sqlExc) {
            Logger.println(sqlExc.getMessage(), 1);
        }
    } // end of main

    private static void print(String[][] myList) {

        if(myList == null) {
            Logger.systemOutPrintln("myList is null:");
            return;
        }

        int size = myList.length;
        // Lists of more than 10 rows print only their first 5; lists of up to 10 rows print in
        // full.
        if(size > 10) {
            Logger.systemOutPrintln("Printing only 5 original Size:" + size);
            size = 5;
        }

        // Printing
        for(int i = 0; i< size; i++) {
            // Each row must have at least two columns, because columns 0 and 1 are always printed.
            Logger.systemOutPrintln(" 0:" + myList[i][0] + "   1:" + myList[i][1]);
        }

    } // end of print


    private static void print (ArrayList myArrayList) {

        if(myArrayList == null) {
            Logger.systemOutPrintln("myArrayList is null:");
            return;
        }
        int size = myArrayList.size();
        // Lists of more than 5 maps print only their first 5.
        if(size > 5) {
            Logger.systemOutPrintln("Printing only 5 original Size:" + size);
            size = 5;
        }

        for(int i = 0; i< size; i++) {
            // Get the ArrayMap at i.
            ArrayMap tmpMap = (ArrayMap) myArrayList.get(i);
            int sizeMap = tmpMap.size();
            String outString = "";
            for(int j = 0; j < sizeMap; j++) {
                outString = j + ".." + (String)tmpMap.get(String.valueOf(j));
            }
            Logger.systemOutPrintln(i +" th elem =" +outString);
        }
    } // end of print()


  /**
     * Get the component list of values
     * @param appId        application id, ignored when negative
     * @param compType     component type, ignored when empty
     * @param value        search string
     * @param conn                 The JDBC connection
     * @return a 2D Array List of all involved component.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static java.util.ArrayList getComponentWithIdLOV(int appId, String compType,  String value, Connection conn)
    throws LOVException
    {
        String sqlGT = "SELECT component_id, component_name, display_name,application_id " +
                        " FROM fnd_app_components_vl ";
    String sortString = "display_name";
     Criteria cFilter = new Criteria(1, "display_name",
                Types.VARCHAR, value, "like");
       java.util.ArrayList extraCrit = new java.util.ArrayList(2);
      // Only a negative appId skips the application filter, so 0 is still applied.
      if (appId > -1 )
      {
        extraCrit.add( new Criteria(1,
                    "application_id", Types.INTEGER, new Integer(appId), "=") );
            }
      // component_type is added after application_id, and the binds follow that order.
      if ( !JavaUtil.isNullOrEmpty(compType) )
          {
          extraCrit.add( new Criteria(1,
                      "component_type", Types.VARCHAR, compType, "=") );
        }
      // DEBUG has no effect here.
      if (DEBUG) {
      }
    try {
        return getLOVArrayMap( conn, 4, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }
    } //end of getComponentWithIdLOV(....)


  /**
     * Get the Application list of values
     * @param val          search value
     * @param flag         0 searches the application id, 1 the short name, otherwise the application name
     * @param conn         The JDBC connection
     * @return a 2D Array List of all involved application.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static java.util.ArrayList getAllApplicationLOV1(String val , int flag, Connection conn)
    throws LOVException
    {
    String sqlGT = "SELECT A.application_id, application_short_name, application_name" +" FROM fnd_application A, fnd_Application_tl ATL " +" WHERE  A.application_id = ATL.application_id and " +"ATL.language(+)=USERENV('LANG') ";
        Criteria cFilter=null;
    java.util.ArrayList extraCrit = null;
    String sortString = "application_name";

        // Flag 0 binds val as INTEGER with "=", so the value is not upper-cased. Flag 1 searches
        // the short name and any other flag the full name, both with an upper-cased LIKE.
        if (flag==0) {//application id
        cFilter = new Criteria(1, "A.application_id",Types.INTEGER, val , "=");
        }
        else if (flag==1){//application short name
        cFilter = new Criteria(1, "application_short_name",Types.VARCHAR, val, "like");
        }
        else { // default application name
        cFilter = new Criteria(1, "application_name",Types.VARCHAR, val, "like");
        }

    try {
        return getLOVArrayMap(conn, 3, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    }

    } // end of getAllApplicationLOV1


  /**
     * Get the All FNDUser  list of values
     * @param val          search value
     * @param flag         1 matches the user name exactly, otherwise with like
     * @param conn         The JDBC connection
     * @return a 2D Array List of all fnd_user.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static java.util.ArrayList getAllFndUserLOV(String val, int flag, Connection conn)
    throws LOVException
    {
        java.util.ArrayList result=null;
        // Only users whose end date is null or not yet past are listed.
        String sqlGT = "SELECT user_id, user_name FROM fnd_user WHERE nvl(end_date, sysdate) >= sysdate";
        String sortString = "user_name"; //default
    java.util.ArrayList extraCrit = null;
     Criteria cFilter=null;
        // Flag 0 and any flag other than 1 use an upper-cased LIKE, matching USER_NAME. Flag 1
        // matches USER_NAME_MANUAL and uses "=", which binds the value as given, so that match is
        // case-sensitive.
        if (flag==0)// user name like
        cFilter = new Criteria(1, "user_name",Types.VARCHAR, val, "like");

        else if (flag==1) // exact user name
        cFilter = new Criteria(1, "user_name",Types.VARCHAR, val, "=");

        else // user name like
        cFilter = new Criteria(1, "user_name",Types.VARCHAR, val, "like");

    try {
       result =  getLOVArrayMap(conn, 2, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
        Logger.print_stack_trace( sqlE );
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
    } catch (Throwable e) {
        Logger.print_stack_trace( e );
      }
        return result;
    } /// end of getAllFndUserLOV(....)


  /**
     * Get the  All FNDResp list of values
     * @param val          search value
     * @param flag         1 searches the responsibility key, 2 matches the name exactly, otherwise the name with like
     * @param conn         The JDBC connection
     * @return a 2D Array List of all responsibilities.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static java.util.ArrayList getAllFndRespLOV(String val, int flag, Connection conn)
    throws LOVException
    {
        java.util.ArrayList result=null;
        String sqlGT = "SELECT application_id, responsibility_id, responsibility_key, "+
                "responsibility_name FROM fnd_responsibility_vl";
        String sortString = "responsibility_name"; //default
    java.util.ArrayList extraCrit = null;
     Criteria cFilter=null;
        // The flags follow RESP_NAME (0, name LIKE), RESP_KEY (1, key LIKE) and RESP_NAME_MANUAL
        // (2, exact name with "="). Any other flag behaves like 0.
        if (flag==1)//responsibility key
        cFilter = new Criteria(1, "responsibility_key",Types.VARCHAR, val, "like");

        else if (flag==2) // exact responsibility name
        cFilter = new Criteria(1, "responsibility_name",Types.VARCHAR, val, "=");

        else // responsibility name like
        cFilter = new Criteria(1, "responsibility_name",Types.VARCHAR, val, "like");

    try {
          result =  getLOVArrayMap(conn, 4, sqlGT, cFilter, extraCrit, sortString);
    } catch (java.sql.SQLException sqlE) {
          Logger.print_stack_trace( sqlE );
          String errMsg = buildMsg("1306", sqlE);
          throw new LOVException(errMsg);
    } catch (Throwable e) {
         Logger.print_stack_trace( e );
    }
         return result;
    } /// end of getAllFndRespLOV(....)




  /**
     * Get the component LOV  list of values
     * @param appId    application id, ignored when negative
     * @param compType component type, ignored when empty
     * @param val      search value
     * @param flag     search on component id(0), name(1) or display name(otherwise)
     * @param conn     The JDBC connection
     * @return a 2D Array List of all involved components for particular compType and application id if provided.
     * @exception LOVException An error was raised during getting the list of values
     */
    public static java.util.ArrayList getComponentWithIdLOV1(int appId,
        String compType,
        String val,
        int flag,
        Connection conn)
    throws LOVException {
          String sqlGT = "SELECT component_id, component_name, display_name, application_id  FROM fnd_app_components_vl ";
      String sortString = "display_name";
      Criteria cFilter = null;
      // Flag 0 compares the id with "=", bound as INTEGER from the String value, so it is not
      // upper-cased. Flags 1 and other use an upper-cased LIKE.
      if (flag == 0) { //component id
        cFilter = new Criteria(1, "component_id", Types.INTEGER, val, "=");
      } else if (flag == 1) {
        cFilter = new Criteria(1, "component_name", Types.VARCHAR, val, "like");
      } else {
        cFilter = new Criteria(1, "display_name", Types.VARCHAR, val, "like");
      }
      java.util.ArrayList extraCrit = new java.util.ArrayList(2);
      // Zero counts as a valid application id; only negative values skip the filter.
      if (appId > -1) {
        extraCrit.add(new Criteria(1, "application_id", Types.INTEGER, new Integer(appId), "="));
      }

      // The extras are bound in the order added, application_id first when present, then
      // component_type.
      if (!JavaUtil.isNullOrEmpty(compType)) {
        extraCrit.add(new Criteria(1, "component_type", Types.VARCHAR, compType, "="));
      }

      if (DEBUG) {
      }

      try {
        return getLOVArrayMap(conn, 4, sqlGT, cFilter, extraCrit, sortString);
      } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
      }
    }



    public static java.util.ArrayList getSupportedDebugCompsLOV(String compType,
                                                                String val,
                                                                int flag,
                                                                Connection conn)
    throws LOVException {
      String sqlGT = "SELECT component_id, component_name, display_name, application_id  FROM fnd_app_components_vl ";
      String sortString = "display_name";
      Criteria cFilter = null;
      if (flag == 0) { //component id
        cFilter = new Criteria(1, "component_id", Types.INTEGER, val, "=");
      } else if (flag == 1) {
        cFilter = new Criteria(1, "component_name", Types.VARCHAR, val, "like");
      } else {
        cFilter = new Criteria(1, "display_name", Types.VARCHAR, val, "like");
      }
      java.util.ArrayList extraCrit = new java.util.ArrayList(2);
      // A null or empty compType applies no type filter and lists every component.
      if ( !JavaUtil.isNullOrEmpty(compType) ) {
        // For concurrent programs the whole query is replaced. It lists programs whose execution
        // method is a code under lookup type FND_DEBUG_CP_TYPES. The four columns keep the order
        // id, name, display name, application id, so callers read the same keys "0" to "3".
        if( compType.equals(CTYPE_CONCURRENT_PROGRAM) ) {

          sqlGT =
              " select fc.concurrent_program_id, fc.concurrent_program_name," +
              "  fc.user_concurrent_program_name, fc.application_id " +
              " from fnd_concurrent_programs_vl fc " +
              " where fc.execution_method_code in ( " +
              " select lookup_code from fnd_lookups where lookup_type='FND_DEBUG_CP_TYPES' ) ";

          sortString = "fc.user_concurrent_program_name";
          // The flag keeps its meaning here: 0 is an exact id, 1 is a name LIKE, anything else is
          // a display-name LIKE. The columns are those of the program view.
          if( flag == 0 )
          {
            cFilter = new Criteria(1, "fc.concurrent_program_id", Types.INTEGER, val, "=");
          }
          else if( flag == 1 )
          {
            cFilter = new Criteria(1, "fc.concurrent_program_name", Types.VARCHAR, val, "like");
          }
          else
          {
            cFilter = new Criteria(1, "fc.user_concurrent_program_name", Types.VARCHAR, val, "like");
          }
        } else{
          // For any other type, the components query is kept and filtered on component_type.
          extraCrit.add(new Criteria(1, "component_type", Types.VARCHAR, compType, "="));
        }
      }

      if (DEBUG) {
      }

      try {
        return getLOVArrayMap(conn, 4, sqlGT, cFilter, extraCrit, sortString);
      } catch (java.sql.SQLException sqlE) {
        String errMsg = buildMsg("1306", sqlE);
        throw new LOVException(errMsg);
      }
    } // end of getSupportedDebugCompsLOV


  /**
     * Get the business flow list of values
     * @param value        search string
     * @param conn     The JDBC connection
     * @return an Array List (flow key, display name)
     * @exception LOVException exception
     */
    public static java.util.ArrayList getBflowLOV(String value, Connection conn)
    throws LOVException {
        return getBflowLOV(value, conn, null);

    } //end of getBflowLOV(....)

	/**
     * Get the business flow list of values
     * Added filter to exclude a certain business flow and its parent business flow(s).
     * @param value        search string
     * @param conn     The JDBC connection
	 * @param excludeFlow  key of the business flow to exclude with its parents
     * @return an Array List (flow key, display name)
     * @exception LOVException exception
     */
    public static java.util.ArrayList getBflowLOV(String value, Connection conn,
                                                  String excludeFlow)
    throws LOVException {

    // gets the list of business flows. Exclude the parent
    // business flow(s) from the list.
    String selectS =
        " SELECT c.BIZ_FLOW_KEY, "
        + "c.FLOW_DISPLAY_NAME FROM fnd_oam_bf_cust_vl c "
        + " where upper(FLOW_DISPLAY_NAME) like :1 ";

    // The exclusion clause is appended only for a non-empty key, and the binds below follow the
    // same test.
    String excludeFlowStr = null;
		if( !JavaUtil.isNullOrEmpty(excludeFlow) )
		{
			// Excludes the flow itself and every flow above it. CONNECT BY starts at the rows
			// where the flow is the child and walks parent keys upward.
			excludeFlowStr =
          " and c.biz_flow_key != :2 "
          + " and c.biz_flow_key not in ( "
          + " select a.biz_flow_parent_key "
          + " from fnd_oam_bf_assoc_cust a "
          + " start with a.biz_flow_child_key = :3 "
          + " connect by prior a.biz_flow_parent_key = a.biz_flow_child_key )";                        

      selectS = selectS + excludeFlowStr;
    }
    // ORDER BY is fixed to the display name here, and this query does not go through
    // createLOVQueryString.
    selectS = selectS + " order by  FLOW_DISPLAY_NAME ";

    if (DEBUG) {
      Logger.systemOutPrintln(selectS);
    }
    try {
      // append %
      String tmpStr = "%";
      // Unlike the generic LIKE path, the value gets a trailing %, so this is an upper-cased
      // prefix match against upper(FLOW_DISPLAY_NAME). A null or empty value gives "%", which
      // lists every flow.
      if ( !JavaUtil.isNullOrEmpty(value) )
        tmpStr = value.toUpperCase() + tmpStr;

      PreparedStatement pStmt = conn.prepareStatement(selectS);
      pStmt.setString(1, tmpStr);

			int bindCounter = 1;

			// The excluded key is bound twice, at :2 for the flow itself and at :3 for the start
			// of the ancestor walk. These positions hold only when the exclusion text was added
			// above.
			if( !JavaUtil.isNullOrEmpty(excludeFlow)) 
			{
				bindCounter += 1;
          pStmt.setString(bindCounter, excludeFlow);

				bindCounter += 1;
          pStmt.setString(bindCounter, excludeFlow);
        }

      ResultSet optValues = pStmt.executeQuery();
      // Returns maps keyed "0" for the flow key and "1" for the display name.
      java.util.ArrayList result = getLOVQueryResultsArrayMap(optValues, 2);
      pStmt.close();
      return result;
    }
    catch (java.sql.SQLException sqlE) {
          String errMsg = buildMsg("1308", sqlE);
          throw new LOVException(errMsg);
    }
    } //end of getBflowLOV(....)


      public static ArrayList getPlatformCodeLOV(String value,int searchType, Connection conn)
      throws LOVException
      {
      String sql = "SELECT fl.lookup_code, fl.meaning FROM fnd_lookups fl WHERE fl.lookup_type = 'PLATFORM' ";
      String sortString = "fl.meaning";
      Criteria cFilter = null;

      // The flags follow CT_PLATFORM_ID (0, searches the lookup code) and CT_PLATFORM_NAME (any
      // other value, searches the meaning).
      if (searchType == 0)
      {
          cFilter = new Criteria(1, "fl.lookup_code",Types.VARCHAR, value, "like");
      }
      else
      {
          cFilter = new Criteria(1, "fl.meaning",Types.VARCHAR, value, "like");
      }
      try
      {
       return   getLOVArrayMap(conn,2,sql,cFilter,null,sortString);

      }catch(java.sql.SQLException e)
      {
          String errMsg = buildMsg("1311", e);
          throw new LOVException(errMsg);
      }
  }
}
