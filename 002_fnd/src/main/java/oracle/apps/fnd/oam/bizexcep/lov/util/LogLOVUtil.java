/*
 * Builds list-of-values data for selection screens by running SELECT statements against
 * application dictionary, workflow and log tables. Rows come back either as String[][] arrays or
 * as lists of ArrayMaps keyed by column position. Most public builders fix a base query, a LIKE
 * search Criteria and optional equality Criteria, then hand them to getLOV or getLOVArrayMap.
 * Those call prepareLOVQueryStatement, which uses createLOVQueryString to append WHERE/AND, GROUP
 * BY and ORDER BY text, binds the related values first and the search value after them, executes,
 * and copies each row's first lovType columns with NULL turned into an empty string. Because the
 * search placeholder number written into the text must equal the position it is later bound at,
 * both are computed from the size of the related-bind list. The printer, printer-style and
 * component-event builders prepare their own statements, because their base SQL already holds
 * numbered placeholders.
 */
package oracle.apps.fnd.oam.bizexcep.lov.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov.LogSearchCriteria;
import oracle.apps.fnd.oam.bizexcep.handlers.BflowUIConstants;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.LOVException;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.bali.share.collection.ArrayMap;

/**
 * <b>Purpose:</b><br>
 * This class provides utility methods to facilitate construction of LOVs.
 *
 */
public
class LogLOVUtil implements BflowUIConstants
{
  public static final String RCS_ID =
        "$Header: LogLOVUtil.java 120.4 2008/02/08 10:57:50 devuser noship $";

  /**
   * Read by getComponentWithIdLOV and getComponentWithIdLOV1. It starts false, and no code in this
   * class assigns it.
   */
  private static boolean DEBUG = false;

  //Search types supported by LOV functions
  public static final int CT_ID           = 0;
  /**
   * Search-type codes read by getAllApplicationLOV1 and getComponentWithIdLOV1. CT_ID selects an
   * equality match on the numeric id, and CT_SHORT_NAME selects a case-insensitive LIKE on the
   * short name. Any other value, CT_DISPLAY_NAME included, selects a LIKE on the display name, so
   * passing 2 and passing 7 give the same search.
   */
  public static final int CT_SHORT_NAME   = 1;
  public static final int CT_DISPLAY_NAME = 2;
  
  /**
   * Package-private no-argument constructor. Every method of the class is static, so callers use
   * the class name directly and need no instance.
   */
  LogLOVUtil()
  {

  }

  /**
   * Resolves an application short name to its numeric id with CpDbQuery.queryApplicationId on the
   * caller's connection. The result is the looked-up id, or -1 when the lookup throws.
   * getProgNameLOV, getCombRuleNameLOV and getReqTypeNameLOV bind this number straight into an
   * application_id equality, so a failed lookup becomes a comparison with -1 rather than an error.
   */
  private static int getAppID( String appShortName, Connection con )
  {
    int appId = -1;
    try {
       appId = CpDbQuery.queryApplicationId( con, appShortName );
    } catch (CpDbQueryException e) {
       // Only the message text is logged at level 1 and the exception is not rethrown, which is
       // why appId can still hold -1 when it is returned.
       Logger.println( e.getMessage(), 1 );
    }
    return appId;
  }

  /**
   * This function is used to build Debug Level LOV when the
   * key column to be returned for each row is the <code>lookup_code</code>
   * and <code>meaning</code> column is used for performing LOV search.
   *
   */
  public static String[][] getDebugLevelLOV( String levelPattern, 
					   int lookupType, 
					   Connection con )
  throws LOVException
  {
    // Builds {lookup_code, meaning} rows for one lookup type given as a numeric debug type. The
    // number is first turned into a lookup type name by CpDbQuery.queryDebugType. Then the
    // fnd_lookups rows of that type whose meaning contains levelPattern, in any case, are read
    // through getLOV.
    String[][] result = null;
    
    //query the lookup type
    String lookUpType = null;
    try {
       // If this call throws, the exception is logged at level 1 and lookUpType stays null. The
       // query still runs, with null passed as the value of the fl.lookup_type equality.
       lookUpType = CpDbQuery.queryDebugType( con, lookupType );
    } catch (CpDbQueryException e) {
       Logger.println( e, 1 );
    }
    
    String sql =
      "SELECT  lookup_code, meaning FROM fnd_lookups fl ";

    // An empty order column makes createLOVQueryString skip ORDER BY, so rows arrive in whatever
    // order the database produces.
    String orderCol = "";

    // The search criterion uses LIKE. getLOVSearchFilter wraps fl.meaning with SQLUtil.toUpper,
    // and setBindVariableForLOVSearchFilter binds the pattern upper-cased between percent signs.
    // For example, "warn" is bound as "%WARN%" and matches any meaning containing those letters in
    // any case.
    Criteria lovSearchFilter = new Criteria( 1,
                                             "fl.meaning",
                                             Types.VARCHAR,
                                             levelPattern,
                                             "like" );

    // Related criteria come before the search filter. With this single entry at bind position 1,
    // the search filter's placeholder is written as :2 and bound at position 2. The base text of
    // fnd_lookups holds no WHERE, so the related condition is introduced with WHERE and the filter
    // follows with AND.
    ArrayList lovBindVarRelatedToList = new ArrayList(1);
    lovBindVarRelatedToList.add(new Criteria( 1,
                                           "fl.lookup_type",
                                           Types.VARCHAR,
                                           lookUpType,
                                           "=" ));

    try
    {
      // 2 is the number of columns copied from each row, matching the two selected columns. Asking
      // for more columns than the select list holds would make rs.getString throw, and that error
      // would surface here as an LOVException.
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       lovBindVarRelatedToList, orderCol );
    }
    catch( SQLException e )
    {
      // getLOV has already logged the SQLException at level 3. Here it becomes an LOVException
      // whose text combines the encoded message id with the formatted SQL error.
      String errorMsg = buildMsg( "1300", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }


  /**
   * This function does the same job as the <code>getDebugLevelLOV</code>
   * function but takes lookup-type as the java string, rather than
   * the lookup-type-id as an integer.
   */
  public static String[][] getDebugLevelLOV( String levelPattern, 
					     String lookupType, 
					     Connection con )
  throws LOVException
  {
    // Same query as the numeric variant, but the caller names the lookup type directly, so no
    // CpDbQuery round trip happens and no failure can leave the type null.
    String[][] result = null;

    String sql =
      "SELECT  lookup_code, meaning FROM fnd_lookups fl ";

    String orderCol = "";

    Criteria lovSearchFilter = new Criteria (1,
                                             "fl.meaning",
                                             Types.VARCHAR,
                                             levelPattern,
                                             "like" );

    ArrayList lovBindVarRelatedToList = new ArrayList(1);
    // Only the bound value is upper-cased; the lookup_type column is compared with = as stored.
    // For example, "abc" is bound as "ABC". A null lookupType throws NullPointerException at this
    // call before any statement is prepared.
    lovBindVarRelatedToList.add(new Criteria( 1,
                                           "fl.lookup_type",
                                           Types.VARCHAR,
                                           lookupType.toUpperCase(),
                                           "=" ));

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       lovBindVarRelatedToList, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1300", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
   * This function is used to build LOV for application name column from
   * fnd_application_vl table
   */
  public static String[][] getAppLOV( String appPattern, Connection con )
    throws LOVException
  { 
      
    // Returns one-column rows of application names that contain appPattern in any case, sorted by
    // application_name. getLOV is asked for one column, so each inner array has length 1.
    String[][] result = null;

    String sql =
      "SELECT  application_name FROM fnd_application_vl ";
    
    String orderCol = "application_name";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "application_name",
                                              Types.VARCHAR,
                                              appPattern,
                                              "like" );

    try
    {
      // No related criteria are passed, so the search filter is the only bound value and its
      // placeholder is :1. A null or empty appPattern is bound as "%%", which matches every
      // non-null name.
      result = getLOV( con, 1,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1300", e );
      throw new LOVException( errorMsg );
    }
    
    return result;
  }
  

  /**
   * This function is used to build Data Group LOV.
   * @param dgPattern 
   * @param con
   * 
   * @return
   * @throws LOVException
   *
   */
  public static String[][] getDgLOV( String dgPattern, Connection con )
    throws LOVException 
  { 
    
    // Returns {data_group_name, description} rows for data groups whose name contains dgPattern in
    // any case, sorted by name. NULL descriptions arrive as empty strings, because
    // getLOVQueryResults replaces every SQL NULL with "".
    String[][] result = null;

    String sql =
      "SELECT data_group_name, description FROM fnd_data_groups ";

    String orderCol = "data_group_name";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "data_group_name",
                                              Types.VARCHAR,
                                              dgPattern,
                                              "like" );

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1301", e );
      throw new LOVException( errorMsg );
    }
    
    return result;
  }

  public static String[][] getLanguageLOV( String langPattern, Connection con )
    throws LOVException 
  { 
    
    // Returns {language_code, language_short_name} rows. The search and the sort both use the
    // short name, while column 0 of each row holds the code.
    String[][] result = null;

    String sql =
      "SELECT language_code, language_short_name FROM fnd_languages ";

    String orderCol = "language_short_name";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "language_short_name",
                                              Types.VARCHAR,
                                              langPattern,
                                              "like" );

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1313", e );
      throw new LOVException( errorMsg );
    }
    
    return result;
  }

  /**
   * This function is used to build LOV for concurrent program table 
   * fnd_concurrent_programs_vl.
   * @param appShortName
   * @param ProgLike 
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getProgNameLOV( String appShortName, String ProgLike, Connection con )
    throws LOVException
  { 
    // Lists user program names and descriptions for one application. The short name is resolved to
    // an id by getAppID. That id is then bound as an INTEGER equality on application_id, ahead of
    // the LIKE filter on user_concurrent_program_name, which becomes placeholder :2.
    String[][] result = null;
    //First get the application_id. Not using joins to
    //create a generic function.
  
    int appID = getAppID( appShortName, con );    
    
    String sql = 
      "SELECT user_concurrent_program_name, description " +
      " FROM fnd_concurrent_programs_vl "; 	

    String orderCol = "user_concurrent_program_name";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "user_concurrent_program_name",
                                              Types.VARCHAR,
                                              ProgLike,
                                              "like" );

    // If getAppID returned -1, this criterion compares application_id with -1, and the result
    // holds only rows stored under that value.
    ArrayList lovBindVarRelatedToList = new ArrayList(1);
    lovBindVarRelatedToList.add(new Criteria( 1,
                                              "application_id",
                                              Types.INTEGER,
                                              new Integer(appID),
                                              "=" ));

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       lovBindVarRelatedToList, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }
    return result;  
  }

  /**
   * This function is used to build LOV for the concurrent program name column
   * from <code>fnd_concurrent_programs_vl</code> table
   * 
   * @param ProgLike 
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getAllProgNameLOV( String ProgLike, Connection con )
    throws LOVException
  { 
    // Delegates with a null sort order, which isSortDirection rejects, so the rows are sorted by
    // concurrent_program_name with the database's default direction.
    return getAllProgNameLOV( ProgLike, con, null);
  } 
  
  /**
   * This function is used to build LOV for all requestors
   * from <code>fnd_user</code> table
   * @param requestor 
   * @param con
   * 
   * @return
   * @throws LOVException
   *
   */
  public static String[][] getAllRequestorLOV( String requestor, Connection con )
    throws LOVException
  { 
    // Delegates with a null sort order, so the three-argument overload sorts on user_name alone.
    return getAllRequestorLOV( requestor, con, null);
  } 
  
  
  
  /**
   * This function is used to build LOV for all application_short_name and
   * application_name values
   * 
   * @param applicationLike 
   * @param con
   * @return
   * @throws LOVException
   */

  public static String[][] getAllApplicationLOV( String applicationLike,
                                                 Connection con )
    throws LOVException
  {
    // Delegates with a null sort order, leaving ORDER BY application_short_name without a
    // direction.
    return getAllApplicationLOV( applicationLike, con, null );
  }



  /**
   * This function is used to build LOV for all application_id, application_short_name
   * and application_name values
   * @param applicationLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static ArrayList getAllApplicationWithIdLOV( String applicationLike,
  												 Connection con )
  throws LOVException
  {
    // Joins fnd_application to its translation rows for the session language. The base text
    // already contains " WHERE ", so hasWhereClause detects it and the search filter on
    // application_short_name is added with AND as placeholder :1.
    String sql =
      "SELECT A.application_id, application_short_name, application_name " +
      "FROM fnd_application A, fnd_Application_tl ATL  " +
      "WHERE  A.application_id = ATL.application_id and " + 
      "ATL.language(+)=USERENV('LANG') ";

    String orderCol = "application_short_name";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "application_short_name",
                                              Types.VARCHAR,
                                              applicationLike,
                                              "like" );

    try
    {
      // Rows come back as ArrayMaps rather than arrays. Each map holds "0" for application_id, "1"
      // for application_short_name and "2" for application_name, with NULL values stored as empty
      // strings.
      return getLOVArrayMap( con, 3,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

  }

  /**
   * This function is used to build LOV for all responsibility name and key
   * from <code>fnd_responsibility_vl</code>
   * @param responsibilityLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getAllResponsibilityWithKeyLOV( String responsibilityLike,
                                                           Connection con )
    throws LOVException
  {
    // The search runs on responsibility_key while the sort uses responsibility_name. For example,
    // the pattern "sys" keeps keys containing SYS, and those rows appear in name order as {key,
    // name} pairs.
    String[][] result = null;

    String sql =
      "SELECT responsibility_key, responsibility_name  FROM fnd_responsibility_vl ";

    String orderCol = "responsibility_name";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "responsibility_key",
                                              Types.VARCHAR,
                                              responsibilityLike,
                                              "like" );

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

    return result;
    
  }


  /**
   * This function is used to build LOV for all responsibility names
   * from <code>fnd_responsibility_tl</code> table
   * @param responsibilityLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getAllResponsibilityLOV( String responsibilityLike,
                                                    Connection con )
    throws LOVException
  {
    // Delegates with a null sort order, so the three-argument overload sorts on
    // responsibility_name alone.
    return getAllResponsibilityLOV(responsibilityLike,con,null);
  }

  /**
   * This function is used to build LOV for all profile option names
   * from the profile option tables
   * @param profileLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getAllProfileLOV( String profileLike,
                                             Connection con )
    throws LOVException
  {
    // Delegates with a null sort order, so the three-argument overload sorts on
    // o.profile_option_name alone.
    return getAllProfileLOV(profileLike,con,null);
  }

  public static String[][] getAllManagerLOV( String managerLike,Connection con )
                          throws LOVException
  {

   // Delegates with a null sort order, so the three-argument overload sorts on
   // concurrent_queue_name alone.
   return getAllManagerLOV( managerLike,con,null);
  }
  
  
  /**
   * This function is used to build LOV for all requestors
   * from <code>fnd_user</code>
   * @param requestorLike
   * @param con
   * @return
   * @throws LOVException
   */

  public static String[][] getAllRequestorLOV( String requestorLike,
                                              Connection con, String sortOrder )
    throws LOVException
  {
   
    // One column of distinct user names from fnd_user containing requestorLike in any case. It can
    // be sorted in either direction or with a NULLS clause when sortOrder passes isSortDirection.
    String[][] result = null;

    String sql =
        "SELECT distinct(user_name) FROM fnd_user ";

    String orderCol = "user_name";
    
    // sortOrder is appended only when isSortDirection accepts it. With "desc" the clause becomes
    // ORDER BY user_name desc, while null or a value such as "name" leaves ORDER BY user_name. The
    // accepted text is appended as given, without trimming.
    if (isSortDirection(sortOrder))
    orderCol = orderCol  + " " +sortOrder;

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "user_name",
                                              Types.VARCHAR,
                                              requestorLike,
                                              "like" );

    try
    {
      result = getLOV( con, 1,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }  
  
  

  /**
   * This function is used to build LOV for the concurrent program name column
   * from <code>fnd_concurrent_programs_vl</code> table
   * @param ProgLike
   * @param con
   * @param sortOrder
   * @return
    * @throws LOVException
    */

  public static String[][] getAllProgNameLOV( String ProgLike,
                                              Connection con, String sortOrder )
      throws LOVException
  {
    // Reads Concurrent_Program_Name and description. DISTINCT applies to the whole select list, so
    // two rows with the same name but different descriptions both appear. The search and the
    // optional sort direction both work on concurrent_program_name.
    String[][] result = null;

    String sql =
        " SELECT distinct(Concurrent_Program_Name), description "+
        " FROM fnd_concurrent_programs_vl ";

    String orderCol = "concurrent_program_name";

    if (isSortDirection(sortOrder))
    orderCol = orderCol  + " " +sortOrder;

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "concurrent_program_name",
                                              Types.VARCHAR,
                                              ProgLike,
                                              "like" );


    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }



  /**
   * This function is used to build LOV for all application_short_name and
   *   application_name values where <code>application_short_name</code>
   *   is used for LOV search
   * @param applicationLike
   * @param con
   * @param sortOrder
   * @return
   * @throws LOVException
   *
   */
  public static String[][] getAllApplicationLOV( String applicationLike,
                                                 Connection con, String sortOrder )
    throws LOVException
  {
    // Returns {application_short_name, application_name} pairs searched by short name. The base
    // text already contains WHERE, so the search filter follows with AND, then ORDER BY
    // application_short_name plus any accepted direction.
    String[][] result = null;

    String sql =
      "SELECT application_short_name, application_name " +
      "FROM fnd_application A, fnd_Application_tl ATL  " +
      "WHERE  A.application_id = ATL.application_id and " + 
      "ATL.language(+)=USERENV('LANG') ";

    String orderCol = "application_short_name";
    
    if (isSortDirection(sortOrder))
    orderCol = orderCol  + " " +sortOrder;     

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "application_short_name",
                                              Types.VARCHAR,
                                              applicationLike,
                                              "like" );

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

    return result;

  }

  /**
   * This function is used to build LOV for all responsibility names
   * from <code>fnd_responsibility_tl</code>
   * @param responsibilityLike
   * @param con
   * @param sortOrder
   * @return
   * @throws LOVException
   */
  public static String[][] getAllResponsibilityLOV( String responsibilityLike,
                                                    Connection con, String sortOrder )
    throws LOVException
  {
    // Reads responsibility names from the translation table for the session language given by
    // USERENV('LANG'). The text holds WHERE, so the name filter is joined with AND, and one column
    // is copied per row.
    String[][] result = null;

    String sql =
      "SELECT responsibility_name  " +
      "FROM fnd_responsibility_tl  " +
      "WHERE language(+)=USERENV('LANG') ";

    String orderCol = "responsibility_name";
    
    if (isSortDirection(sortOrder))
    orderCol = orderCol  + " " +sortOrder;     
    
    Criteria lovSearchFilter = new Criteria ( 1,
                                              "responsibility_name",
                                              Types.VARCHAR,
                                              responsibilityLike,
                                              "like" );

    try
    {
      result = getLOV( con, 1,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
   * This function is used to build LOV for all profile option names
   * from the profile option tables
   * @param profileLike
   * @param con
   * @param sortOrder
   * @return
   * @throws LOVException
   */
  public static String[][] getAllProfileLOV( String profileLike,
                                             Connection con, String sortOrder )
    throws LOVException
  {
    // Lists profile options that are active today, with an open end date counting as today through
    // nvl, and that have at least one row in fnd_profile_option_values. The join yields one row
    // per stored value, so an option with several values appears several times. Only the first
    // column, o.profile_option_name, is copied, while the match runs on user_profile_option_name.
    String[][] result = null;

   String sql =
    "select o.profile_option_name, user_profile_option_name " +
    "from fnd_profile_options o, " +
    "fnd_profile_options_vl ovl, " +
    "fnd_profile_option_values v " +
    "where " +
    "o.start_date_active <= SYSDATE and " +
    "(nvl(o.end_date_active, SYSDATE) >= SYSDATE) and " +
    "o.profile_option_id = v.profile_option_id and " +
    "ovl.profile_option_id = o.profile_option_id and " +
    "o.application_id = v.application_id ";

    String orderCol = "o.profile_option_name";
    
    if (isSortDirection(sortOrder))
    orderCol = orderCol  + " " +sortOrder;     

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "user_profile_option_name",
                                              Types.VARCHAR,
                                              profileLike,
                                              "like" );

    try
    {
      result = getLOV( con, 1,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1306", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
   *
   * @param appShortName
   * @param ruleLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getCombRuleNameLOV( String appShortName,
                                               String ruleLike,
                                               Connection con )
    throws LOVException
  {
    // Like getProgNameLOV, the application id comes from getAppID and is bound as an equality. The
    // rule rows are then filtered by a LIKE on complex_rule_name and sorted by it, giving
    // {complex_rule_name, description} pairs.
    String[][] result = null;
    //First get the application_id. Not using joins to
    //create a generic function.

    int appID = getAppID( appShortName, con );

    String sql =
      "SELECT complex_rule_name, description " +
      "FROM fnd_concurrent_complex_rules ";

    String orderCol = "complex_rule_name";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "complex_rule_name",
                                              Types.VARCHAR,
                                              ruleLike,
                                              "like" );

    ArrayList lovBindVarRelatedToList = new ArrayList(1);
    // The leading 2 passed to Criteria does not set the search filter's placeholder. That number
    // is derived from the list size, so with this single related criterion the filter is still
    // written as :2 and bound at position 2.
    lovBindVarRelatedToList.add(new Criteria( 2,
                                           "application_id",
                                           Types.INTEGER,
                                           new Integer(appID),
                                           "=" ));

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       lovBindVarRelatedToList, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1309", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
   *
   * @param appShortName
   * @param reqTypeLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getReqTypeNameLOV( String appShortName,
                                              String reqTypeLike,
                                              Connection con )
    throws LOVException
  {
    // Returns request class names and descriptions for one application, with no ORDER BY because
    // orderCol is empty. As with the other getAppID users, an unknown short name becomes an
    // application_id comparison with -1.
    String[][] result = null;
    //First get the application_id. Not using joins to
    //create a generic function.
    int appID = getAppID( appShortName, con );

    String sql =
      "SELECT request_class_name, description " +
      "FROM fnd_concurrent_request_class ";

    String orderCol = "";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "request_class_name",
                                              Types.VARCHAR,
                                              reqTypeLike,
                                              "like" );

    ArrayList lovBindVarRelatedToList = new ArrayList(1);
    lovBindVarRelatedToList.add(new Criteria( 1,
                                           "application_id",
                                           Types.INTEGER,
                                           new Integer(appID),
                                           "=" ));

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       lovBindVarRelatedToList, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1307", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
   *
   * @param oracleUserLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getOraIDLOV( String oracleUserLike,
                                        Connection con )
    throws LOVException
  {
    // Returns database user names registered in fnd_oracle_userid, with their descriptions,
    // matched and sorted on oracle_username.
    String[][] result = null;

    String sql =
      "SELECT oracle_username, description " +
      "FROM fnd_oracle_userid ";

    String orderCol = "oracle_username";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "oracle_username",
                                              Types.VARCHAR,
                                              oracleUserLike,
                                              "like" );

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1310", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
     *
     * @param userLike
     * @param con
     * @return
     * @throws LOVException
     */
  public static String[][] getUserLOV( String userLike,
                                       Connection con )
      throws LOVException
  {
     // Returns application user names and descriptions as a two-column String[][]. The getUserLOV
     // overload further down, which takes a LogSearchCriteria, has a different query and returns
     // ArrayMaps.
     String[][] result = null;

     String sql =
       "SELECT user_name, description " +
       "FROM fnd_user ";

     String orderCol = "user_name";

     Criteria lovSearchFilter = new Criteria( 1,
                                              "user_name",
                                               Types.VARCHAR,
                                               userLike,
                                               "like" );

     try
     {
       result = getLOV( con, 2,
                        sql,
                        lovSearchFilter,
                        null, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "1308", e );
       throw new LOVException( errorMsg );
     }

     return result;
   }

  public static String[][] getAllUserLOV( String userLike,
                                          Connection con )
      throws LOVException
  {
     // Reads usernames from the all_users dictionary view, so the list holds database accounts
     // visible to the connection rather than rows of fnd_user. One column is copied per row.
     String[][] result = null;

     String sql =
       "SELECT username FROM all_users ";

     String orderCol = "username";

     Criteria lovSearchFilter = new Criteria( 1,
                                              "username",
                                               Types.VARCHAR,
                                               userLike,
                                               "like" );

     try
     {
       result = getLOV( con, 1,
                        sql,
                        lovSearchFilter,
                        null, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "1308", e );
       throw new LOVException( errorMsg );
     }

     return result;
   }


  public static String[][] getObjTypeLOV( String objTypeLike,
                                          Connection con )
      throws LOVException
  {
     // Returns distinct object types from the dba_objects dictionary view. If the connection
     // cannot read that view, the SQLException arrives here and is rethrown as LOVException.
     String[][] result = null;

     String sql =
       "SELECT distinct(object_type) FROM dba_objects ";

     String orderCol = "object_type";

     Criteria lovSearchFilter = new Criteria( 1,
                                              "object_type",
                                               Types.VARCHAR,
                                               objTypeLike,
                                               "like" );

     try
     {
       result = getLOV( con, 1,
                        sql,
                        lovSearchFilter,
                        null, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "1308", e );
       throw new LOVException( errorMsg );
     }

     return result;
   }


  /**
       *
       * @param platLike
       * @param con
       * @return
       * @throws LOVException
       */
  public static String[][] getPlatLOV( String platLike,
                                       Connection con )
      throws LOVException
  {
     // Returns platform lookups. The lookup type is fixed in the base text, so the search filter
     // on fl.meaning is joined with AND. Rows are {lookup_code, meaning}, ordered by meaning.
     String[][] result = null;

     String sql =
       "SELECT fl.lookup_code, fl.meaning " +
       "FROM fnd_lookups fl " +
       "WHERE fl.lookup_type = 'PLATFORM' ";

     String orderCol =  "fl.meaning";

     Criteria lovSearchFilter = new Criteria( 1,
                                              "fl.meaning",
                                               Types.VARCHAR,
                                               platLike,
                                               "like" );

     try
     {
       result = getLOV( con, 2,
                        sql,
                        lovSearchFilter,
                        null, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "1311", e );
       throw new LOVException( errorMsg );
     }

     return result;
   }


  /**
   * @param nodeLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getNodePlatLOV( String nodeLike,
                                            Connection con )
       throws LOVException
   {
      // Joins nodes to their platform lookup and keeps only enabled lookups whose active range
      // covers today. Missing start or end dates count as today through nvl. Three columns are
      // copied: node_name, the platform meaning and its lookup_code, in that order.
      String[][] result = null;

      String sql =
        "SELECT fn.node_name, fl.meaning, fl.lookup_code " +
        "FROM fnd_nodes fn, fnd_lookups fl " +
        " WHERE fl.lookup_type = 'PLATFORM' and " +
        "fl.lookup_code = fn.platform_code and  " +
        "fl.enabled_flag = 'Y' and sysdate between " +
        "nvl(fl.start_date_active,sysdate) " +
        "and  nvl(fl.end_date_active, sysdate) ";

      String orderCol =  "fn.node_name";

      Criteria lovSearchFilter = new Criteria( 1,
                                               "fn.node_name",
                                                Types.VARCHAR,
                                                nodeLike,
                                                "like" );
      try
      {
        result = getLOV( con, 3,
                         sql,
                         lovSearchFilter,
                         null, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1311", e );
        throw new LOVException( errorMsg );
      }

      return result;
    }


  public static String[][] getProgLibLOV( String codeLike,String type,
                                          Connection con )
      throws LOVException
  {
     // Lists processors of one library type together with the owning application's name, sorted by
     // application name, then processor name. Only the first two columns are copied into the
     // String[][], so each row holds {processor name, application name}.
     String[][] result = null;

     String sql =
       "SELECT concurrent_processor_name, application_name, " +
       " concurrent_processor_id, p.application_id " +
       "FROM  fnd_concurrent_processors p, fnd_application_vl a " +
       "WHERE  p.application_id = a.application_id ";

     String orderCol =  "application_name, concurrent_processor_name";

     Criteria lovSearchFilter = new Criteria( 1,
                                              "p.concurrent_processor_name",
                                               Types.VARCHAR,
                                               codeLike,
                                               "like" );

     //fetch libraries based on their type
     ArrayList lovBindVarRelatedToList = new ArrayList(1);
     // type is bound at position 1 as an equality on p.library_type. The base text already has
     // WHERE, so this condition and the name filter, written as :2, are both joined with AND.
     lovBindVarRelatedToList.add(new Criteria(1,
                                              "p.library_type",
                                              Types.VARCHAR,
                                              type,"="));



     try
     {
       result = getLOV( con, 2,
                        sql,
                        lovSearchFilter,
                        lovBindVarRelatedToList, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "1305", e );
       throw new LOVException( errorMsg );
     }

     return result;
   }

  /**
   * This function is used to build LOV for all manager names
   * from <code>fnd_concurrent_queues_vl</code>
   * @param managerLike
   * @param con
   * @param sortOrder
   * @return
   * @throws LOVException
   */
  public static String[][] getAllManagerLOV( String managerLike,
                                                    Connection con,String sortOrder )
    throws LOVException
  {
    // Searches on the user-facing queue name but sorts on concurrent_queue_name, with an optional
    // direction from sortOrder. Each row is {user_concurrent_queue_name, concurrent_queue_id}.
    String[][] result = null;

    String sql =
      "SELECT user_concurrent_queue_name, concurrent_queue_id " +
      "FROM  fnd_concurrent_queues_vl ";

    String orderCol = "concurrent_queue_name";

    if (isSortDirection(sortOrder))
    orderCol = orderCol  + " " +sortOrder;

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "user_concurrent_queue_name",
                                              Types.VARCHAR,
                                              managerLike,
                                              "like" );

    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1305", e );
      throw new LOVException( errorMsg );
    }

    return result;

  }

  /**
   * This function is used to build LOV for all printer style
   * from <code>fnd_printer_styles_vl</code> table
   * @param progID
   * @param applID
   * @param printerName
   * @param styleLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getPrintStyleLOV( int progID, int applID,
                                             String printerName,
                                             String styleLike,
                                             Connection con )
    throws LOVException
  {
    // Variant used when a printer is named. Besides fitting the program's minimum width and length
    // (nvl makes a missing minimum always pass), a style must appear in fnd_printer_information
    // for that printer's type. Placeholders :1 to :3 are already fixed in this text, which is why
    // the search filter is numbered from 4.
    String sqlWith =
      "SELECT DISTINCT s.printer_style_name, " +
      "s.user_printer_style_name, s.description " +
      " FROM fnd_printer_styles_vl s, fnd_concurrent_programs c " +
      " WHERE c.concurrent_program_id = :1 " +
      " AND c.application_id = :2 " +
      " AND s.width >= nvl(c.minimum_width, s.width) AND " +
      " s.length >= nvl(c.minimum_length, s.length) AND " +
      " (s.printer_style_name IN (  " +
      "SELECT i.printer_style FROM fnd_printer p, fnd_printer_information i " +
      " WHERE p.printer_name = :3 " +
      " AND p.printer_type = i.printer_type)) ";

    //The list of LOV that is returned should be appropriate to the
    //program.
    String sqlWithout =
      "SELECT DISTINCT s.printer_style_name, " +
      "s.user_printer_style_name, s.description " +
      " FROM fnd_printer_styles_vl s, fnd_concurrent_programs c " +
      " WHERE c.concurrent_program_id = :1 " +
      " AND c.application_id = :2 " +
      " AND s.width >= nvl(c.minimum_width, s.width) " +
      " AND s.length >= nvl(c.minimum_length, s.length) ";

    Criteria lovSearchFilter = new Criteria( 1,
                                              "s.user_printer_style_name",
                                              Types.VARCHAR,
                                              styleLike,
                                              "like" );

    String orderCol = "s.user_printer_style_name";

    PreparedStatement stmt = null;
    String[][] result = null;

    try
    {
      String sql = null;
      // A null or empty printerName selects the three-placeholder form, and any other value
      // selects the four-placeholder form. For example, printerName "P1" and styleLike "land" give
      // bind 1 = progID, 2 = applID, 3 = "P1" and 4 = "%LAND%".
      if( (printerName != null) && (printerName.equals("") == false) )
      {
        // createLOVQueryString is called here with no related list, so the only generated
        // condition is the search filter. It is added with AND because the text already has WHERE,
        // followed by ORDER BY s.user_printer_style_name.
        sql = createLOVQueryString( sqlWith, lovSearchFilter,
                                    null, orderCol, 4 );
        stmt = con.prepareStatement( sql );
        stmt.setInt( 1, progID );
        stmt.setInt( 2, applID );
        stmt.setString( 3, printerName );
        setBindVariableForLOVSearchFilter( stmt, lovSearchFilter,4 );
      }
      else
      {
        sql = createLOVQueryString( sqlWithout, lovSearchFilter,
                                    null, orderCol, 3 );
        stmt = con.prepareStatement( sql );
        stmt.setInt( 1, progID );
        stmt.setInt( 2, applID );
        setBindVariableForLOVSearchFilter( stmt, lovSearchFilter,3 );

      }

      // Three columns are copied per row: internal style name, user style name and description.
      ResultSet rs = stmt.executeQuery();
      result = getLOVQueryResults( rs, 3 );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1303", e );
      throw new LOVException( errorMsg );
    }
    finally
    {
      // Closing the statement also closes the ResultSet it produced, per JDBC. A failure to close
      // is swallowed so it cannot replace the result or the LOVException already on its way.
      if( stmt != null )
        try { stmt.close();} catch(Exception f){}
    }

    return result;
  }

  /**
   * This function is used to build LOV for all printers
   * from <code>fnd_printer_vl</code> table
   * @param styleName
   * @param printerName
   * @param printerLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getPrinterLOV( String styleName,
                                          String printerName,
                                          String printerLike,
                                          Connection con )
    throws LOVException
  {

    // With a specific printer name the query returns at most that printer, and only if its type
    // supports styleName. The LIKE search on p.printer_name is still applied on top as :3.
    String sqlWith =
      "SELECT DISTINCT p.printer_name, " +
      "p.printer_type, p.description " +
      " FROM fnd_printer_vl p " +
      "WHERE p.printer_type IN " +
      " (SELECT i.printer_type FROM fnd_printer_information i " +
      " WHERE i.printer_style = :1 ) " +
      " AND p.printer_name = :2 ";

    String sqlWithout =
      "SELECT DISTINCT p.printer_name, " +
      "p.printer_type, p.description " +
      " FROM fnd_printer_vl p " +
      "WHERE p.printer_type IN " +
      "(  SELECT i.printer_type FROM fnd_printer_information i " +
      " WHERE i.printer_style = :1 )";

    Criteria lovSearchFilter = new Criteria ( 1,
                                              "p.printer_name",
                                              Types.VARCHAR,
                                              printerLike,
                                              "like" );

    PreparedStatement stmt = null;
    String[][] result = null;
    try
    {
      String sql = null;
      // Same choice as in getPrintStyleLOV. A null or empty printerName drops the :2 equality, so
      // the search filter becomes :2 instead of :3. styleName is bound as given in both branches.
      if( (printerName != null) && (printerName.equals("") == false) )
      {
        // An empty order string means no ORDER BY is added, so the rows are unsorted.
        sql = createLOVQueryString( sqlWith, lovSearchFilter,
                                    null, "",3 );
        stmt = con.prepareStatement( sql );
        stmt.setString( 1, styleName );
        stmt.setString( 2, printerName );
        setBindVariableForLOVSearchFilter( stmt, lovSearchFilter,3 );
      }
      else
      {
        sql = createLOVQueryString( sqlWithout, lovSearchFilter,
                                    null, "",2 );
        stmt = con.prepareStatement( sql );
        stmt.setString( 1, styleName );
        setBindVariableForLOVSearchFilter( stmt, lovSearchFilter,2 );

      }
      ResultSet rs = stmt.executeQuery();

      result = getLOVQueryResults( rs, 3 );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1302", e );
      throw new LOVException( errorMsg );
    }
    finally
    {
      if( stmt != null )
        try { stmt.close();} catch(Exception f){}
    }

    return result;
  }

  /**
   * This function is used to build LOV for getting Notify
   * from <code>wf_roles</code> table
   * @param roleLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getNotifyLOV( String roleLike,
                                         Connection con )
    throws LOVException
  {
    // Five columns per row from WF_ROLES, searched on display_name with no ORDER BY. DISTINCT
    // removes only rows that are identical in all five columns.
    String[][] result = null;

    String sql =
      "SELECT DISTINCT name, orig_system, orig_system_id, display_name, description " +
      " FROM WF_ROLES ";

    String orderCol = "";

    Criteria lovSearchFilter = new Criteria( 1,
                                              "display_name",
                                              Types.VARCHAR,
                                              roleLike,
                                              "like" );
    try
    {
      result = getLOV( con, 5,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1304", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  public static String[][] getResourceConsumerGroupLOV( String rsrConsumer,
                                                        Connection con )
        throws LOVException
  {
    // Returns consumer groups granted to the connected database user or to PUBLIC. user is the SQL
    // function for the session's account, so the list depends on which account opened the
    // connection.
    String[][] result = null;

    String sql =
        "SELECT granted_group FROM dba_rsrc_consumer_group_privs " +
        "WHERE grantee IN ( user, 'PUBLIC') ";

    String orderCol = "";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "granted_group",
                                             Types.VARCHAR,
                                             rsrConsumer,
                                             "like" );
    try
    {
      result = getLOV( con, 1,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1301", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  public static String[][] getSecurityGroupLOV( String secGroup,
                                                Connection con )
        throws LOVException
  {
    // Returns {security_group_key, security_group_name} pairs searched and sorted on the key.
    String[][] result = null;

    String sql =
        "SELECT security_group_key, security_group_name  " +
        "FROM fnd_security_groups_vl ";

    String orderCol = "security_group_key";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "security_group_key",
                                             Types.VARCHAR,
                                             secGroup,
                                             "like" );
    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1314", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  public static String[][] getComponentLOV( String component,
                                            Connection con )
        throws LOVException
  {
    // Returns {component_name, display_name, component_type} rows for components whose name
    // contains the pattern in any case, sorted by name.
    String[][] result = null;

    String sql =
        "SELECT component_name, display_name, component_type  " +
        "FROM fnd_app_components_vl ";

    String orderCol = "component_name";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "component_name",
                                             Types.VARCHAR,
                                             component,
                                             "like" );
    try
    {
      result = getLOV( con, 3,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1314", e );
      throw new LOVException( errorMsg );
    }

    return result;
  }

  /**
   * This is for build a encodedMessage of SQLException
   * for getLOV* functions defined at this server;
   */
  private static String buildMsg( String msgID, SQLException exception )
  {
      // Builds the LOVException text in three steps: the SQLException is formatted to text, the
      // message id is encoded, and CpUtil.buildMsg joins the two. Every builder that passes an id
      // reports through here, so a change to this format changes all of their error texts at once.
      String errorText = SQLExceptionFormat.formatMessage( exception );
      msgID = CpUtil.encodeMsgID( msgID );
      return CpUtil.buildMsg( msgID, errorText );
  }


  /**
    * This function is used to build LOV for wf_item_types table for getting
    * wf_item_ decription
    * @param itemTypeLike
    * @param con
    * @return object of type <code>String[][]</code>
    * @throws LOVException
    */
   public static String[][] getWfItemTypeLOV( String itemTypeLike,
                                       Connection con )
   throws LOVException
   {
     // Returns workflow item types as {name, display_name}, searched and sorted on name.
     String[][] result = null;
     String sql =
       "SELECT name, display_name " +
       "FROM wf_item_types_vl ";

     String orderCol = "name";

     Criteria lovSearchFilter = new Criteria( 1,
                                               "name",
                                               Types.VARCHAR,
                                               itemTypeLike,
                                               "like" );
     try
     {
       result = getLOV( con, 2,
                        sql,
                        lovSearchFilter,
                        null, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "3000", e );
       throw new LOVException( errorMsg );
     }
     return result;
   }

   /**
    * This function is used to build LOV for wf_items table for getting
    * wf_item_key
    * @param itemType
    * @param wfItemKey
    * @param con
    * @return object of type <code>String[][]</code>
    * @throws LOVException
    */
   public static String[][] getWfItemLOV( String itemType,
                                       String wfItemKey,
                                       Connection con )
   throws LOVException
   {
     // Returns {item_key, item_type} rows for one item type. itemType is bound as an equality at
     // position 1, and the LIKE on item_key follows as :2, with rows sorted by item_key.
     String[][] result = null;
     String sql =
       "SELECT item_key, item_type " +
       "FROM wf_items ";

     String orderCol = "item_key";

     Criteria lovSearchFilter = new Criteria( 1,
                                               "item_key",
                                               Types.VARCHAR,
                                               wfItemKey,
                                               "like" );

     ArrayList lovBindVarRelatedToList = new ArrayList(1);
     lovBindVarRelatedToList.add(new Criteria( 1,
                                                "item_type",
                                                Types.VARCHAR,
                                                itemType,
                                               "=" ));
     try
     {
       result = getLOV( con, 2,
                        sql,
                        lovSearchFilter,
                        lovBindVarRelatedToList, orderCol );
     }
     catch( SQLException e )
     {
       String errorMsg = buildMsg( "3001", e );
       throw new LOVException( errorMsg );
     }
     return result;
   }

 /**
   * This function is used to build LOV for role names from
   * <code>wf_roles</code> table
   * @param roleLike
   * @param con
   * @return
   * @throws LOVException
   */
  public static String[][] getWfRoleLOV( String roleLike,
                                       Connection con )
  throws LOVException
  {
    String[][] result = null;

    // rownum <= 200 and the search filter share one WHERE clause. Oracle assigns ROWNUM before
    // ORDER BY is applied, so the result holds at most 200 matching roles, taken before the rows
    // are sorted by name.
    String sql = "SELECT name, display_name FROM wf_roles WHERE rownum <= 200 ";

    String orderCol = "name";

    Criteria lovSearchFilter = new Criteria( 1,
                                              "name",
                                              Types.VARCHAR,
                                              roleLike,
                                              "like" );
    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "CpServerMsgID.LOV_WFROLE_GEN", e );
      throw new LOVException( errorMsg );
    }
    return result;
  }
  
  public static String[][] getWfRoleForNotifLOV(String roleLike,
                                       Connection con)
  throws LOVException
  {
    String[][] result = null;

    // Keeps roles that have an email address and whose notification preference is neither QUERY
    // nor SUMMARY. Roles with a NULL preference also drop out, because a != comparison with NULL
    // is never true in SQL. At most 200 rows are taken before sorting.
    String sql = "SELECT name, display_name FROM wf_roles " +
                 "WHERE notification_preference != 'QUERY' " +
                 " AND notification_preference != 'SUMMARY' " +
                 " AND email_address is not null " +
                 " AND rownum <= 200 ";

    String orderCol = "name";

    Criteria lovSearchFilter = new Criteria( 1,
                                              "name",
                                              Types.VARCHAR,
                                              roleLike,
                                              "like" );
    try
    {
      result = getLOV( con, 2,
                       sql,
                       lovSearchFilter,
                       null, orderCol );
    }
    catch( SQLException e )
    {
      // Besides the message built below, the exception and its SQLState are logged at level 0
      // before the LOVException is thrown.
      Logger.println( e, 0 );
      Logger.println( e.getSQLState(), 0 );
      String errorMsg = buildMsg( "CpServerMsgID.LOV_WFROLE_GEN", e );
      throw new LOVException( errorMsg );
    }
    return result;
  }

  /**
   * This function is used to get the service type id associated service
   * handle
   *
   * @param con a valid DB connection
   * @param serviceHandle the short name of the service
   * @param allowCreate value the allow_create column must match
   * @return ArrayList
   * @exception LOVException
  */
  public static ArrayList getServiceTypeLOV(Connection con, String serviceHandle, String allowCreate)
    throws LOVException
  {
    // Returns ArrayMaps with "0" = service_id and "1" = service_name. Rows must have a
    // service_handle containing serviceHandle in any case and an allow_create equal to allowCreate
    // exactly.
    String sql =
        "SELECT  service_id, service_name FROM fnd_cp_services_vl ";

    String orderCol = "service_name";

    Criteria searchFilter = new Criteria( 1,
                                              "service_handle",
                                              Types.VARCHAR,
                                              serviceHandle,
                                              "like" );
  ArrayList lovBindVar = new ArrayList(1);
  // allow_create takes bind position 1, so the handle filter is written and bound as :2. The base
  // text has no WHERE, so this condition opens the WHERE clause.
  lovBindVar.add(new Criteria( 1,
                                             "allow_create",
                                             Types.VARCHAR,
                                             allowCreate,
                                             "=" ));

  try
    {
      return getLOVArrayMap( con, 2,
                       sql,
                       searchFilter,
                       lovBindVar, orderCol );
    }
    catch( SQLException e )
    {
      String errorMsg = buildMsg( "1300", e );
      throw new LOVException( errorMsg );
    }

  }

  /**
   * This function is used to build LOV for wf_lookups table for getting
   * wf_status_code description
   * @param codeLike
   * @param con
   * @param lookUpType
   * @return array of strings
   * @throws LOVException
   */
  public static String[][] getWfLookupLOV( String codeLike,
                                          Connection con,
                                          String lookUpType )
   throws LOVException
   {
     // Returns {lookup_code, meaning} rows of wf_lookups for one lookup type, bound as an equality
     // at position 1, with the code filter at :2. A failure is rethrown with the raw SQLException
     // message rather than a buildMsg text.
     String[][] result = null;
     String sql =
       "SELECT lookup_code, meaning " +
       "FROM wf_lookups ";

     String orderCol = "lookup_code";

     Criteria lovSearchFilter = new Criteria( 1,
                                               "lookup_code",
                                               Types.VARCHAR,
                                               codeLike,
                                               "like" );
     ArrayList lovBindVarRelatedToList = new ArrayList(1);
     lovBindVarRelatedToList.add(new Criteria(1,
                                                "lookup_type",
                                                Types.VARCHAR,
                                                lookUpType,
                                               "=" ));

     try
     {
       result = getLOV( con, 2,
                        sql,
                        lovSearchFilter,
                        lovBindVarRelatedToList, orderCol );
     }
     catch( SQLException e )
     {
       throw new LOVException(e.getMessage());
     }
     return result;
   }
   
 /**
  * This function is used to build LOV for a GSM Controller (gsmc)
  * @param lookUpType
  * @return ArrayList of ArrayMaps containing the rowdata
  * @throws LOVException
  */
  public static ArrayList getGSMSvcCompContainerLOV(String lookUpType, Connection con) 
    throws LOVException
  {
     
    // Lists the queues whose manager type is the service with handle FNDCPGSC, with names in the
    // session language. Each ArrayMap holds "0" application_id, "1" concurrent_queue_id, "2" user
    // queue name and "3" description. The lookUpType argument is the LIKE pattern on the user
    // queue name.
    String sql =
      " select fcq.application_id, fcq.concurrent_queue_id, " +
      " fcqt.user_concurrent_queue_name, fcqt.description " +
      " from fnd_concurrent_queues fcq, fnd_concurrent_queues_tl fcqt, " +
      " fnd_cp_services fcs " +
      " where fcq.manager_type = fcs.service_id " +
      " and fcs.service_handle = 'FNDCPGSC' " +
      " and fcq.application_id = fcqt.application_id " +
      " and fcq.concurrent_queue_id = fcqt.concurrent_queue_id " +
      " and fcqt.language = userenv('LANG') ";

    String orderCol = "";

    Criteria lovSearchFilter = new Criteria( 1,
                                                "fcqt.user_concurrent_queue_name",
                                                Types.VARCHAR,
                                                lookUpType,
                                               "like" );

    try
      {
        return getLOVArrayMap(con, 4, sql,
                              lovSearchFilter, null, orderCol );
      }
    catch( SQLException e )
    {
      throw new LOVException(e.getMessage());
    } 
  }

  /**
   * This function is used to build LOV for Email templates
   *
   * @param con
   * @param lookUpType
   * @return ArrayList of ArrayMaps containing the rowdata
   * @throws LOVException
   */
   public static ArrayList getMailerTemplatesLOV(String lookUpType,Connection con)
     throws LOVException
   {
     // Returns email message definitions of type WFMAIL, searched on display_name. Each map holds
     // "0" type, "1" name, "2" display_name and "3" description, and no ORDER BY is added.
     String sql =
       " select type, name, display_name, description " + 
       " from wf_messages_vl " + 
       " where type='WFMAIL' ";

     String orderCol = "";

     Criteria lovSearchFilter = new Criteria( 1,
                                                 "display_name",
                                                 Types.VARCHAR,
                                                 lookUpType,
                                                "like" );

     try
     {
        return getLOVArrayMap(con, 4, sql,
                              lovSearchFilter, null, orderCol );
     }
     catch( SQLException e )
     {
       throw new LOVException(e.getMessage());
     } 
  }

  public static ArrayList getSvcCompEventsLOV(String lovPattern,
                      String listCompTypes[], Connection cn)
    throws LOVException
  {
    String sql = null;
    // A null or empty array is rejected before any SQL is built, because the IN list needs at
    // least one entry.
    if (listCompTypes == null || listCompTypes.length == 0)
    {
      throw new LOVException("No Component Type specified.");
    }

    // Builds the IN list from the array's 1-based indexes, skipping null or empty entries. For
    // example, {"X", "Y"} gives ":1, :2", and the search filter then takes position 3.
    String priPHolders = null;
    //Create the bind information.
    for (int i = 0; i < listCompTypes.length; i++)
    {
        if (!JavaUtil.isNullOrEmpty(listCompTypes[i]))
        {
            if (JavaUtil.isNullOrEmpty(priPHolders)) {
                priPHolders = ":" + (i + 1);
            }
            else
            {
             priPHolders = priPHolders + ", :" + (i + 1);
            }
        }
    }

    sql =
      " select name, display_name, description " +
      " from fnd_svc_comp_type_events_v " +
      " where component_type in (" + priPHolders + ")";

    Criteria lovSearchFilter = new Criteria( 1,
                                             "display_name",
                                             Types.VARCHAR,
                                             lovPattern,
                                             "like" );

    String orderCol = "";
    PreparedStatement stmt = null;
    ResultSet rs = null;

    // The search filter comes after every array slot, empty ones included, so its position is the
    // array length plus one. That same number is written into the text and used for binding.
    int bindStartInx = listCompTypes.length+1;

    try
    {
      // No related list is passed, so createLOVQueryString only appends the display_name filter.
      // It uses AND because the text already holds WHERE.
      stmt = cn.prepareStatement(
            createLOVQueryString(sql, lovSearchFilter,
                                 null, orderCol,
                                 bindStartInx ));

      //Set bind information for LOV
      for (int i = 0; i < listCompTypes.length; i++)
      {
        // Each array entry is bound at its own 1-based position, matching the index used when the
        // placeholder list was built.
        stmt.setString(i+1,listCompTypes[i]);
      }
      setBindVariableForLOVSearchFilter(stmt, lovSearchFilter,bindStartInx);
      rs =  stmt.executeQuery();

      // Three columns per row go into ArrayMaps: "0" name, "1" display_name and "2" description.
      return getLOVQueryResultsArrayMap(rs,3);
    }
    catch( SQLException e )
    {
      throw new LOVException(e.getMessage());
    }
    finally
    {
      // Both the ResultSet and the statement are closed, and any close failure is ignored, so the
      // return value or the LOVException is what reaches the caller.
      if( rs != null )
      try { rs.close(); } catch( Exception f ){}

      if( stmt != null )
      try { stmt.close();} catch(Exception f){}
    }
  }

  public static ArrayList getSvcCompTypeLOV(String lovPattern,Connection con)
    throws LOVException
  {

    // The condition component_type not like 'BASE%' drops every type starting with BASE. It is
    // literal text, so only the display_name filter is bound, at :1, and each map holds
    // component_type, display_name and description.
    String sql =
      " select component_type, display_name, description " +
      " from FND_SVC_COMP_TYPES_TL " +
      " where language=userenv('LANG') " +
      " and component_type not like 'BASE%' ";

    String orderCol = "";

    Criteria lovSearchFilter = new Criteria( 1,
                                                "display_name",
                                                Types.VARCHAR,
                                                lovPattern,
                                               "like" );

    try
    {
       return getLOVArrayMap(con, 3, sql,
                             lovSearchFilter, null, orderCol );
    }
    catch( SQLException e )
    {
      throw new LOVException(e.getMessage());
    }
  }

  public static ArrayList getWfItemTypeLOV_L(String itemTypeLike,Connection con)
    throws LOVException
  {
    // ArrayMap counterpart of getWfItemTypeLOV. It runs the same query and search, but rows come
    // back as maps "0" name and "1" display_name, and SQL errors carry the raw message.
    String sql =
      "SELECT name, display_name " +
      "FROM wf_item_types_vl ";

    String orderCol = "name";

    Criteria lovSearchFilter = new Criteria( 1,
                                              "name",
                                              Types.VARCHAR,
                                              itemTypeLike,
                                              "like" );
    try
    {
       return getLOVArrayMap(con, 2, sql,
                             lovSearchFilter, null, orderCol );
    }
    catch( SQLException e )
    {
      throw new LOVException(e.getMessage());
    }

  }
   
  public static ArrayList getWfAgentLOV(String agentLike,Connection con, String direction)
     throws LOVException
  {
    // Keeps enabled agents of type AGENT that belong to the local system, as identified by the
    // WF_SYSTEM_GUID token. The base text holds WHERE, so the optional direction and the name
    // filter follow with AND.
    String sql = "SELECT name, display_name FROM wf_agents " +
                 " WHERE SYSTEM_GUID = WF_CORE.TRANSLATE('WF_SYSTEM_GUID') " +
                 " AND status = 'ENABLED' " +
                 " AND type = 'AGENT' ";
    String orderCol = "name";

    Criteria lovSearchFilter = new Criteria( 1,
                                              "name",
                                              Types.VARCHAR,
                                              agentLike,
                                              "like" );
                                              
    ArrayList lovBindVarRelatedToList = new ArrayList(1);
    // direction is optional. When present it is upper-cased and bound as an equality at position
    // 1, pushing the name filter to :2. When null or empty, the list stays empty and the name
    // filter is :1.
    if (!JavaUtil.isNullOrEmpty(direction)) {
       lovBindVarRelatedToList.add(new Criteria( 1,
                                              "direction",
                                              Types.VARCHAR,
                                              direction.toUpperCase(),
                                              "=" ));
    }                                           
    try
    {
       return getLOVArrayMap(con, 2, sql,
                             lovSearchFilter, lovBindVarRelatedToList, orderCol );
    }
    catch( SQLException e )
    {
      throw new LOVException(e.getMessage());
    }     
                                                
  }         

  /**
   * Shared runner for the String[][] builders. It prepares the statement through
   * prepareLOVQueryStatement with no GROUP BY, executes it, and converts the rows with
   * getLOVQueryResults, reading lovType columns per row. A SQLException is logged at level 3 and
   * rethrown unchanged, so each caller decides how to wrap it.
   */
  private static String[][] getLOV( Connection con, int lovType,
                                    String query, Criteria lovSearchCriteria,
                                    ArrayList lovBindVarList, String orderByClause )
    throws SQLException
  {
    PreparedStatement stmt = null;

    ResultSet rs = null;

    String[][] result = null;

    try
    {
      stmt = prepareLOVQueryStatement( con, query, lovSearchCriteria,
                                       lovBindVarList, null, orderByClause );

      rs = stmt.executeQuery();

      // lovType is used only as the number of leading columns copied, counted from column 1 of the
      // select list.
      result = getLOVQueryResults( rs, lovType );

    }
    catch( SQLException e )
    {
      Logger.println( e, 3 );

      throw e;
    }
    finally
    {
      // The statement is always closed, on success and on failure, and closing it closes its
      // ResultSet as well.
      if ( stmt != null )
        try { stmt.close(); } catch (Exception f) { }
    }

    return result;
  }

  /**
   * Public entry point without a GROUP BY. Passing null as the group column means
   * createLOVQueryString adds no GROUP BY clause.
   */
  public static ArrayList getLOVArrayMap( Connection con, int lovType,
                                  String query, Criteria lovSearchCriteria,
                                  ArrayList lovBindVarList, String orderByClause )
    throws SQLException
  {
    return getLOVArrayMap( con, lovType, query, lovSearchCriteria,
                      lovBindVarList, null, orderByClause );
  }
  
  /**
   * ArrayMap runner. It builds and binds the statement through prepareLOVQueryStatement, executes
   * it, and turns each row into an ArrayMap keyed "0" to lovType-1. The ResultSet is closed once
   * the rows are read and the statement in finally. A SQLException is logged at level 3 and
   * rethrown for the caller to wrap.
   */
  public static ArrayList getLOVArrayMap( Connection con, int lovType,
                                  String query, Criteria lovSearchCriteria,
                                  ArrayList lovBindVarList, String groupByClause,
                                  String orderByClause )
    throws SQLException
  {
    PreparedStatement stmt = null;

    ResultSet rs = null;

    ArrayList result = null;

    try
    {
      stmt = prepareLOVQueryStatement( con, query, lovSearchCriteria,
                                       lovBindVarList, groupByClause, orderByClause );
      rs = stmt.executeQuery();
      result = getLOVQueryResultsArrayMap( rs, lovType );
      // Reached only after every row has been copied, so closing here never cuts a read short. A
      // failure in getLOVQueryResultsArrayMap skips this line, and the statement close in finally
      // covers that path.
      rs.close();
    }
    catch( SQLException e )
    {
      Logger.println( e, 3 );

      throw e;
    }
    finally
    {
      if ( stmt != null )
        try { stmt.close(); } catch (Exception f) { }
    }

    return result;
  }

  /**
   * Reads all rows first into one Vector per column, then transposes them into a rows x lovType
   * array. For example, two rows (a, b) and (c, d) with lovType 2 fill columnData[0] = [a, c] and
   * columnData[1] = [b, d], and result[1][0] = columnData[0].elementAt(1) = "c". No rows gives a
   * zero-length outer array, never null.
   */
  private static final String[][] getLOVQueryResults( ResultSet rs,
                                                      int lovType )
    throws SQLException
  {
    int i = 0, j = 0;

    String temp = null;

    Vector[] columnData = new Vector[ lovType ];
    for (j = 0; j < lovType; j++)
      columnData[ j ] = new Vector();

    int rows = 0;

    while( rs.next() )
    {
      for (j = 0; j < lovType; j++)
      {
        temp = rs.getString( j+1 );
        // wasNull is checked right after getString for the same column, as JDBC requires, and a
        // SQL NULL is stored as "" so callers never see null cells.
        if ( rs.wasNull() )  temp = "";
        columnData[ j ].addElement( temp );
      }

      rows++;
    }

    // The row count is known only after the cursor is exhausted, which is why the data goes
    // through the Vectors before this array is sized.
    String[][] result = new String[ rows ][ lovType ];

    //Current implementation is Vector based.
    for ( i = 0; i < rows; i++ )   //rows
      for ( j = 0; j < lovType; j++ )   //columns
        result[ i ][ j ] = (String) columnData[ j ].elementAt( i );

    return result;
  }

  /**
   * Turns each row into an ArrayMap whose keys are the column positions as strings, starting at
   * "0", with SQL NULL stored as "". An empty result gives an empty list, never null.
   */
  private static final ArrayList getLOVQueryResultsArrayMap( ResultSet rs,
                                                      int lovType )
      throws SQLException
    {
      int j = 0;

      String temp = null;
      ArrayList lovsArrayMap = new ArrayList();

      int rows = 0;

      while( rs.next() )
      {
        ArrayMap arrayMap = new ArrayMap(lovType);
        for (j = 0; j < lovType; j++)
        {
          temp = rs.getString( j+1 );
          if ( rs.wasNull() )  temp = "";
          // The key is String.valueOf(j), so column 1 of the select list is found under "0",
          // column 2 under "1", and so on. Callers must look up these string keys, not the column
          // names.
          arrayMap.put(String.valueOf(j),temp);
        }
        lovsArrayMap.add(arrayMap);
        rows++;
      }
      return lovsArrayMap;
    }


  /**
   * Turns a base query and its criteria into a bound PreparedStatement. Join-valued criteria are
   * moved into the text, the rest of the related list is bound from position 1 through
   * SQLUtil.setBindVariables, and the search filter is bound right after them. The query is logged
   * at level 0 before it is prepared.
   */
  private static final PreparedStatement prepareLOVQueryStatement( Connection con, String query,
                                                                   Criteria searchCriteria, ArrayList bindVarList,
                                                                   String groupByCol, String orderByCol )
    throws SQLException
  {
    int bindStartPos = 1;

    // A related criterion whose value is the column flm.transaction_context_id is a join: it is
    // written into the text, since binding the column name as a number fails.
    if (!JavaUtil.isNullOrEmpty(bindVarList))
    {
      // A fresh list is built so that the caller's list is not modified. Only criteria that still
      // need a bound value are kept in it.
      ArrayList binds = new ArrayList(bindVarList.size());
      for (int k = 0; k < bindVarList.size(); k++)
      {
        Criteria c = (Criteria) bindVarList.get(k);
        // Example: a base query without WHERE and a list holding the join criterion on
        // flt.transaction_context_id and resp_appl_id = 200. The join becomes " WHERE
        // flt.transaction_context_id = flm.transaction_context_id " in the text, only resp_appl_id
        // is left to bind at position 1, and the search filter is then written as :2. Each repeat
        // of the join criterion appends the same condition again.
        if ("flm.transaction_context_id".equals(c.getValue()))
          query += ( hasWhereClause( query ) ? " AND " : " WHERE " ) + c.getName() + " " +
                   c.getOperator() + " flm.transaction_context_id ";
        else
          binds.add(c);
      }
      // From here on bindVarList holds only value-bound criteria. Both the placeholder numbering
      // in createLOVQueryString and the search position below count this filtered list, which
      // keeps text and binds in step.
      bindVarList = binds;
    }

    // bindStartPos is 1 here, so the related conditions start at position 1 and the search
    // filter's number comes from the filtered list size.
    query = createLOVQueryString( query, searchCriteria, bindVarList,
                                  groupByCol, orderByCol, bindStartPos );

    Logger.println( "LOV QUERY: " + query, 0 );

    PreparedStatement pstmt = con.prepareStatement( query );

    // Binds the remaining related criteria in list order, occupying the positions just before the
    // search filter.
    SQLUtil.setBindVariables( pstmt, bindVarList );

    bindStartPos = 1;
    // Repeats the numbering used in createLOVQueryString. With three related criteria the filter
    // is bound at 4, which must match the :4 written into the text.
    if (!JavaUtil.isNullOrEmpty(bindVarList))
      bindStartPos = bindVarList.size() + 1;
    setBindVariableForLOVSearchFilter( pstmt, searchCriteria, bindStartPos );

    return pstmt;
  }

  /**
   * Convenience overload with no GROUP BY. It is used directly by the printer, printer-style and
   * component-event builders, whose base text already holds fixed placeholders.
   */
  private static final String createLOVQueryString( String query,
                                                         Criteria searchCriteria, ArrayList bindVarList,
                                                         String orderByCol,int bindStartPos )
  {                                                     
    return createLOVQueryString (query, searchCriteria, bindVarList, null,
                                 orderByCol, bindStartPos);
  }
  
  /**
   * Appends generated conditions to query in this order: related criteria, then the search filter,
   * then GROUP BY, then ORDER BY. Each condition is joined with WHERE or AND, depending on whether
   * the text built so far already has a WHERE. bindStartPos is the placeholder number used when no
   * related list is given.
   */
  private static final String createLOVQueryString( String query,
                                                         Criteria searchCriteria, ArrayList bindVarList,
                                                         String groupByCol, String orderByCol,int bindStartPos )
  {
    String result = query;

    int i = bindStartPos;
    if (!JavaUtil.isNullOrEmpty(bindVarList))
    {
      // The related part opens the WHERE clause when the base text has none, and otherwise joins
      // it with AND. Its placeholders come from SQLUtil.createWherePartWithBindVar, starting at i.
      result += ( hasWhereClause( result ) ?
                  " AND " : " WHERE " ) +
                 SQLUtil.createWherePartWithBindVar( bindVarList, i )+" ";

      //The search filter is bound right after the related bind variables.
      i = bindVarList.size()+1;
    }

    // hasWhereClause is checked again on the updated text, so a filter that follows related
    // conditions always gets AND. For example, " WHERE x = :1 " followed by the filter gives " AND
    // <filter> like :2".
    if (searchCriteria != null)
    {
      result += ( hasWhereClause( result ) ?
                  " AND " : " WHERE " ) +
                 getLOVSearchFilter( searchCriteria, i );
    }
    
    // GROUP BY is appended after every condition and before ORDER BY, the order SQL requires. Only
    // getLOVArrayMap's seven-argument form passes a group column.
    if( ! JavaUtil.isNullOrEmpty(groupByCol) )
    {
      result += " GROUP BY " + groupByCol;
    }
    
    // orderByCol is inserted as raw text, which is why the sort overloads append only a direction
    // accepted by isSortDirection.
    if( ! JavaUtil.isNullOrEmpty(orderByCol) )
    {
      result += " ORDER BY " + orderByCol;
    }
    // The assembled text is logged at level 0. It is logged again by prepareLOVQueryStatement when
    // that method is the caller.
    Logger.println("RETURNING QUERY: "+result,0);
    return result;
  }

  /**
   * Accepts only a sort direction phrase: ASC or DESC, optionally followed by NULLS FIRST or NULLS
   * LAST, or NULLS FIRST/LAST on its own. Null or empty input returns false, so the caller keeps
   * the bare column.
   */
  private static boolean isSortDirection( String sortOrder )
  {
    if ( JavaUtil.isNullOrEmpty( sortOrder ) )
      return false;
    // Trimming and upper-casing make the check case- and padding-insensitive. " desc nulls last "
    // passes, while "descending", "asc, name" or "asc;x" fail because matches needs the whole
    // string to fit the pattern.
    return sortOrder.trim().toUpperCase().matches(
        "(ASC|DESC)(\\s+NULLS\\s+(FIRST|LAST))?|NULLS\\s+(FIRST|LAST)" );
  }

  /**
   * Reports whether the text already contains a WHERE keyword, so the next condition can be joined
   * with AND instead of starting a new WHERE.
   */
  private static final boolean hasWhereClause( String query )
  {
    boolean hasWhere = false;
    // The test is a plain search for " WHERE " with a space on each side, after upper-casing. A
    // WHERE inside a subquery also counts, and a WHERE followed by a line break or tab, or at
    // index 0, does not.
    if ( ! JavaUtil.isNullOrEmpty( query ) &&
         query.toUpperCase().indexOf(" WHERE ") > 0 )
    {
      hasWhere = true;
    }

    return hasWhere;
  }

  /**
   * Produces the text of one search condition in the form "key operator :indx". For example, name
   * "fl.meaning", operator "like" and indx 2 give the toUpper-wrapped key followed by " like :2".
   * A null criteria, an empty key or operator, or an indx below 1 gives an empty string.
   */
  private static final String getLOVSearchFilter( Criteria criteria,
                                                                int indx )
  {
    String result = "";
    

    if ( criteria != null )
    {
      String key = criteria.getName();
      String operator = criteria.getOperator();

      if (  ! JavaUtil.isNullOrEmpty(key) &&
            ! JavaUtil.isNullOrEmpty(operator) &&
             indx > 0 )
      {
        // The operator is compared after trimming and upper-casing, so "like" and " LIKE " both
        // take this branch. Wrapping the column matches the upper-cased value bound in
        // setBindVariableForLOVSearchFilter, which makes the match case-insensitive.
        if( "LIKE".equals(operator.trim().toUpperCase()) )
          key = SQLUtil.toUpper( key );

        result = key + " " + operator + " :" + indx;
      }
    }

    return result;
  }

  /**
   * Binds the search criterion at position indx, or at 1 when indx is not positive. A null
   * criteria binds nothing, so the caller must not have written a search placeholder for it.
   */
  private static final void setBindVariableForLOVSearchFilter(
                                          PreparedStatement stmt,
                                          Criteria criteria, int indx )
    throws SQLException
  {
    if ( criteria == null )
      return;

    String operator = criteria.getOperator();
    int pos = 1;
    String value = null;

    if ( indx > 0 )
      pos = indx;

    // LIKE criteria are bound as strings between percent signs, and any other operator binds the
    // raw value with the criterion's SQL type through setObject. This is how the equality searches
    // in getAllApplicationLOV1 and getComponentWithIdLOV1 reach the statement.
    if( ! JavaUtil.isNullOrEmpty(operator) &&
          "LIKE".equals(operator.trim().toUpperCase()) )
    {
      value = (String) criteria.getValue();
      // A null or empty value becomes "", so the bound pattern is "%%", which matches every
      // non-null column value.
      if ( JavaUtil.isNullOrEmpty(value) )
        value = "";

      //Upper-case the value to make the LOV search case-insensitive
      String likeValue = "%" + value.toUpperCase() + "%";
      // Example: value "fnd" is bound as "%FND%". A value that already carries percent signs, as
      // in getJvmLOV, gets another pair around it.
      stmt.setString( pos, likeValue );
    }
    else
      stmt.setObject( pos, criteria.getValue(), criteria.getType() );
  }


  /**
   * Command-line check that loads the Oracle thin driver, opens a connection with fixed settings
   * and calls getJvmLOV with an empty pattern and a new LogSearchCriteria. It then walks the
   * returned maps. LOVException and SQLException messages are logged at level 1.
   */
  public static void main(String args[])
  {
     String url = "jdbc:oracle:thin:@dbhost.example:1551:oam1159";
     try{
        // A ClassNotFoundException is ignored here, and the connection attempt below decides
        // whether the run continues.
        Class.forName("oracle.jdbc.OracleDriver");
     }
     catch(ClassNotFoundException ex)
     {}

     try{
        Connection con = DriverManager.getConnection(url,"apps","<password>");
        
        ArrayList result = null;  
        try
        {
          
		String serviceShortNames[] = new String[]{"WF_AGENT_LISTENER",
			     							"BASE"
			    									};
        LogSearchCriteria cri = new LogSearchCriteria();                               
		// An empty pattern means getJvmLOV adds no search filter, so the rows depend only on the
		// criteria and query held by the fresh LogSearchCriteria.
		result = getJvmLOV("",con, cri);
        for (int i = 0; i < result.size(); i++){
           ArrayMap map = (ArrayMap) result.get(i);
        }
        }
        catch(LOVException e)
        {
          Logger.println(e.getMessage(),1);
        }
     }
     catch(SQLException e)
     {
       Logger.println(e.getMessage(),1);
     }
  }


  
  
  
   /**
    * This function is used to build LOV for components from fnd_app_components_vl
    * @param appId
    * @param compLike
    * @param value
    * @param con
    * @return
    * @throws LOVException
    */
    public static ArrayList getComponentWithIdLOV( int appId,
                                                   String compLike,  String value,
                                                   Connection con )
      throws LOVException
    {
      // Returns {component_id, component_name, display_name} maps for components whose name
      // contains value in any case. Two optional equalities can narrow the rows: application id
      // and component type.
      String sql =
        "SELECT component_id, component_name, display_name  " +
        "FROM fnd_app_components_vl ";

      String orderCol = "component_name";

      Criteria lovSearchFilter = new Criteria( 1,
                                               "component_name",
                                                Types.VARCHAR,
                                                value,
                                                "like" );

      // Both related criteria are optional, so the search placeholder ranges from :1 to :3. For
      // example, appId 5 with compLike "X" puts application_id at 1, component_type at 2 and the
      // name filter at :3.
      ArrayList lovBindVarRelatedToList = new ArrayList(2);
      //If app Id greater than -1, then set the app Id bind var
      if (appId > -1)
        lovBindVarRelatedToList.add(new Criteria( 1,
                                               "application_id",
                                               Types.INTEGER,
                                               new Integer(appId),
                                               "=" ));

      // compLike is compared with = despite its name, so it must equal component_type exactly. A
      // null or empty compLike adds nothing.
      if (!JavaUtil.isNullOrEmpty(compLike))
        lovBindVarRelatedToList.add(new Criteria( 1,
                                               "component_type",
                                               Types.VARCHAR,
                                               compLike,
                                               "=" ));
      
      if (DEBUG)
      {
      }
      try
      {
        // Related conditions open the WHERE clause, because the base text has none, and the name
        // filter follows with AND when any are present.
        return getLOVArrayMap( con, 3,
                         sql,
                         lovSearchFilter,
                         lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1306", e );
        throw new LOVException( errorMsg );
      }

    }


	/**
	 * This function is used to build LOV for fnd_application referenced
	 * by fnd_app_components_vl
	 * @param applicationLike
	 * @param searchType
	 * @param con
	 * @return
	 * @throws LOVException
	 */
	public static ArrayList  getAllApplicationLOV1( String applicationLike, int searchType, Connection con )
	  throws LOVException
	{
	   // Returns {application_id, application_short_name, application_name} maps sorted by
	   // application_name. The column searched depends on searchType, and the base text's WHERE
	   // means the search condition is joined with AND.
	   String sql =
	   	  "SELECT A.application_id, application_short_name, application_name " +
		"FROM fnd_application A, fnd_Application_tl ATL  " +
		"WHERE  A.application_id = ATL.application_id and " + 
		"ATL.language(+)=USERENV('LANG') ";		   
	   
	   String orderCol = "application_name";

	   //
	   // depending on the search- type, make key as app id, short name
	   // or name based on what the search is performed.
	   //
	   Criteria lovSearchFilter = null;
	   // With CT_ID the string is compared with = and bound through setObject as an INTEGER, so
	   // applicationLike must hold a number the driver can convert, such as "0". With the other
	   // types it is a case-insensitive LIKE.
	   if (searchType == CT_ID)
		 lovSearchFilter = new Criteria( 1,
												 "A.application_id",
												 Types.INTEGER,
												 applicationLike,
												 "=" );
	   else if (searchType == CT_SHORT_NAME)
		 lovSearchFilter = new Criteria( 1,
												 "application_short_name",
												 Types.VARCHAR,
												 applicationLike,
												 "like" );
	   else
		 lovSearchFilter = new Criteria( 1,
												 "application_name",
												 Types.VARCHAR,
												 applicationLike,
												 "like" );
	   try
	   {
		// No related criteria are passed, so the search condition is always placeholder :1.
		return getLOVArrayMap( con, 3,
						 sql,
						 lovSearchFilter,
						 null, orderCol );
	   }
	   catch( SQLException e )
	   {
		   String errorMsg = buildMsg( "1306", e );
		   throw new LOVException( errorMsg );
	   }
	   
	}
	
	/**
	* This function is used to build LOV for components from fnd_app_components_vl
	* @param appId
	* @param compLike
	* @param value
	* @param searchType
	* @param con
	* @return
	* @throws LOVException
	*/
  public static ArrayList getComponentWithIdLOV1 (int appId, String compLike, String value,int searchType,
																 Connection con)
	throws LOVException
  {
	  	// Returns {component_id, component_name, display_name} maps sorted by display_name, with
	  	// the search column chosen by searchType and the same optional application id and
	  	// component type equalities as getComponentWithIdLOV.
	  	String sql =
	      "SELECT component_id, component_name, display_name  " +
	      "FROM fnd_app_components_vl ";

	  	String orderCol = "display_name";

		//
		// depending on the search- type, make key as component id, name
		// or display name based on what the search is performed.
		//
		Criteria lovSearchFilter = null;
		// CT_ID binds value with = as an INTEGER on component_id. CT_SHORT_NAME searches
		// component_name, and every other code searches display_name, both with LIKE.
		if (searchType == CT_ID)
		  lovSearchFilter = new Criteria( 1,
												  "component_id",
												  Types.INTEGER,
												  value,
												  "=" );
		else if (searchType == CT_SHORT_NAME)
		  lovSearchFilter = new Criteria( 1,
												  "component_name",
												  Types.VARCHAR,
												  value,
												  "like" );
		else
		  lovSearchFilter = new Criteria( 1,
												  "display_name",
												  Types.VARCHAR,
												  value,
												  "like" );
	      // The related criteria are bound first, so an equality on component_id under CT_ID sits
	      // after them. For example, with appId 3 and no compLike it is placeholder :2.
	      ArrayList lovBindVarRelatedToList = new ArrayList(2);
	      //If app Id greater than -1, then set the app Id bind var
	      if (appId > -1)
	        lovBindVarRelatedToList.add(new Criteria( 1,
	        														  "application_id",
	        														  Types.INTEGER,
	        														  new Integer(appId),
	        														  "=" ));

	      if (!JavaUtil.isNullOrEmpty(compLike))
	        lovBindVarRelatedToList.add(new Criteria( 1,
	        														"component_type",
	        														Types.VARCHAR,
	        														compLike,
	        														"=" ));
		if (DEBUG)
		{
		}
	      try
	      {
	        return getLOVArrayMap( con, 3,
	        							   sql, lovSearchFilter,
								       lovBindVarRelatedToList, orderCol );
	      }
	      catch( SQLException e )
	      {
	        String errorMsg = buildMsg( "1306", e );
	        throw new LOVException( errorMsg );
	      }
	  }
  
    /**
     * Lists distinct JVM ids from the query and criteria supplied by logCriteria, which must not
     * be null. It sorts on the alias jvmlov and returns one-column ArrayMaps keyed "0".
     */
    public static ArrayList getJvmLOV( String jvmPattern, Connection con, LogSearchCriteria logCriteria)
              throws LOVException
          {
        	  ArrayList result = null;
              ArrayList criteria = logCriteria.getCriteria();
              // The select expression and its alias come from here, and the ORDER BY below uses
              // that alias, so both must keep the same name.
              String query = logCriteria.getQuery("distinct(jvm_id) jvmlov",null);
              Criteria lovSearchFilter = null;
              
        		// A filter on flm.jvm_id is added only for a non-empty pattern. Without one, the
        		// rows depend solely on the criteria from logCriteria.
        		if (!JavaUtil.isNullOrEmpty(jvmPattern))
        		{
        			// The pattern is upper-cased and passed through JavaUtil.addPercent here, and
        			// setBindVariableForLOVSearchFilter adds percent signs again when binding. The
        			// key is wrapped by SQLUtil.toUpper here and again in getLOVSearchFilter,
        			// because the operator is LIKE.
        			lovSearchFilter = new Criteria(1,
                                              SQLUtil.toUpper("flm.jvm_id"),
                                              Types.VARCHAR,
                                              JavaUtil.addPercent(jvmPattern.toUpperCase()),
                                              "like");
        		}
        		              
              try
              {
                  // The criteria list from logCriteria is used as the related list, so any
                  // criterion in it whose value is the text flm.transaction_context_id becomes a
                  // join in the SQL text instead of a bind.
                  result = getLOVArrayMap(con, 1, query, lovSearchFilter,
                          criteria , "jvmlov");
              }
              catch( SQLException e )
              {
                  String errorMsg = buildMsg( "1305", e );
                  throw new LOVException( errorMsg );
              }
              catch( Exception e )
              {
                  // Any exception other than SQLException is only logged, and the method then
                  // returns null, so callers must allow a null result.
                  Logger.print_stack_trace(e);
              }
			return result;
          }
    
    /**
     * Runs the same query as getJvmLOV and returns distinct jvm_id values, despite the
     * jvmPattern-based search, with the same null return when a non-SQL exception occurs.
     */
    public static ArrayList getUserLOV( String jvmPattern, Connection con, LogSearchCriteria logCriteria)
    		throws LOVException
    {
    	ArrayList result = null;
    	ArrayList criteria = logCriteria.getCriteria();
    	String query = logCriteria.getQuery("distinct(jvm_id) jvmlov",null);
    	Criteria lovSearchFilter = null;
    	
    	if (!JavaUtil.isNullOrEmpty(jvmPattern))
    	{
    		lovSearchFilter = new Criteria(1,
    						SQLUtil.toUpper("flm.jvm_id"),
    						Types.VARCHAR,
    						JavaUtil.addPercent(jvmPattern.toUpperCase()),
    						"like");
    	}
		    		
    	try
    	{
    		result = getLOVArrayMap(con, 1, query, lovSearchFilter,
    				criteria , "jvmlov");
    	}
    	catch( SQLException e )
    	{
    		String errorMsg = buildMsg( "1305", e );
    		throw new LOVException( errorMsg );
    	}
    	catch( Exception e )
    	{
    		Logger.print_stack_trace(e);
    	}
    	return result;
    }
    
    /**
     * Lists thread ids from the log message and transaction context tables, filtered by whichever
     * request parameters are non-empty. Each of the keys a, u, nd, res, jid, aud, dbins, sessid,
     * pid and transid must be present with a non-null value, because each value is read with
     * toString.
     */
    public static ArrayList getThreadLOV( String value, Connection con, Hashtable reqParams )
      throws LOVException
    {
      String sql =
          "SELECT thread_id " +
          " FROM  fnd_log_messages flm,fnd_log_transaction_context flt";

      String orderCol = "thread_id";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "thread_id",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      // When reqParams is null the list is replaced by null, so only the thread_id filter is
      // bound, at :1.
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        // A non-empty "a" adds the join between the two tables, written into the text by
        // prepareLOVQueryStatement, and a resp_appl_id equality bound in list order.
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          // The same join criterion is also added for res and transid. When several of those keys
          // are set, the text holds the identical condition more than once.
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      // Example: only "a" = "200" set. The text gains " WHERE flt.transaction_context_id =
      // flm.transaction_context_id ", then " AND " with resp_appl_id at position 1, and the
      // thread_id filter at :2, bound as "%" + value upper-cased + "%".
      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists {transaction_id, user program name} maps for concurrent-request contexts joined to
     * program names in the session language. The same optional request-parameter criteria as
     * getThreadLOV apply, with the same rule that every key must be present.
     */
    public static ArrayList getCpnameLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      // The base text already has WHERE, so every related condition and the program-name filter
      // are joined with AND, in list order, with the filter last.
      String sql =
          " select flt.transaction_id, b.user_concurrent_program_name "+
          " from fnd_log_transaction_context flt, fnd_concurrent_programs_tl b,fnd_log_messages flm "+
          " where flt.component_type = 'CONCURRENT_PROGRAM' and flt.transaction_type = 'REQUEST' and "+
          "flt.component_appl_id = b.application_id and flt.component_id = b.concurrent_program_id and b.language = userenv('LANG')";

      String orderCol = "user_concurrent_program_name";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "user_concurrent_program_name",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 2,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists {application_id, short name, name} maps for applications owning programs that ran as
     * concurrent requests. The optional criteria come from the same request-parameter keys as
     * getThreadLOV.
     */
    public static ArrayList getCpapplLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          " select fvl.application_id, application_short_name, application_name "+
          " from fnd_log_transaction_context flt, fnd_concurrent_programs_tl b,fnd_log_messages flm,fnd_application_vl fvl "+
          " where flt.component_type = 'CONCURRENT_PROGRAM' and flt.transaction_type = 'REQUEST' and "+
          "flt.component_appl_id = b.application_id and  fvl.application_id = b.application_id and flt.component_id = b.concurrent_program_id and b.language = userenv('LANG')";

      String orderCol = "application_short_name";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "application_short_name",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 3,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists {application_id, short name, name} maps for form transactions, matched through
     * fnd_login_resp_forms by audsid. The same request-parameter keys drive the optional criteria.
     */
    public static ArrayList getFormapplLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          " select fvl.application_id, fvl.application_short_name, fvl.application_name "+
          " from fnd_log_transaction_context  flt, fnd_login_resp_forms x,fnd_log_messages flm,fnd_application_vl fvl "+
          " where  flt.transaction_type = 'FORM' and "+
          "flt.transaction_id = x.audsid and flt.component_appl_id = fvl.application_id";

      String orderCol = "application_short_name";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "application_short_name",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 3,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists process ids from log messages, outer-joined to their transaction context so messages
     * without one still count. The request-parameter keys narrow the rows, and the list is sorted
     * by flm.process_id.
     */
    public static ArrayList getProcessLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          "select flm.process_id from fnd_log_messages flm, fnd_log_transaction_context flt " +
          " where flm.transaction_context_id = flt.transaction_context_id(+) ";

      String orderCol = "flm.process_id";

      Criteria lovSearchFilter = null;

      // The search treats flm.process_id as text: the LIKE wraps the column in the upper-case
      // function and binds "%value%" as a string.
      lovSearchFilter = new Criteria( 1,
                                      "flm.process_id",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists session ids from log messages, outer-joined to their transaction context, narrowed by
     * the request-parameter criteria and sorted by flm.session_id.
     */
    public static ArrayList getSessionLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          "select flm.session_id from fnd_log_messages flm, fnd_log_transaction_context flt " +
          " where flm.transaction_context_id = flt.transaction_context_id(+) ";

      String orderCol = "flm.session_id";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "flm.session_id",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists {application_id, short name, name} maps for applications owning service instances
     * logged as SERVICE transactions, with queue names in the session language. The
     * request-parameter keys add optional criteria.
     */
    public static ArrayList getPrapplLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          "select c.application_id, c.application_short_name, c.application_name from fnd_log_transaction_context flt, fnd_concurrent_queues_tl b,fnd_application_vl c,fnd_log_messages flm "+
          " where flt.component_type = 'SERVICE_INSTANCE' and  flt.transaction_type = 'SERVICE' and "+
          " flt.component_appl_id = b.application_id and  b.application_id = c.application_id and flt.component_id = b.concurrent_queue_id and b.language = userenv('LANG')";

      String orderCol = "application_short_name";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "application_short_name",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 3,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
    
    /**
     * Lists {transaction_id, user queue name} maps for service-instance contexts, searched and
     * sorted on user_concurrent_queue_name, with the same optional request-parameter criteria.
     */
    public static ArrayList getServiceLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          "select flt.transaction_id, b.user_concurrent_queue_name from fnd_log_transaction_context flt, fnd_concurrent_queues_tl b,fnd_log_messages flm"+
          " where flt.component_type = 'SERVICE_INSTANCE' and  flt.transaction_type = 'SERVICE' and "+
          " flt.component_appl_id = b.application_id and  flt.component_id = b.concurrent_queue_id and b.language = userenv('LANG')";

      String orderCol = "user_concurrent_queue_name";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "user_concurrent_queue_name",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 2,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
      
    /**
     * Lists {transaction_id, form_id} maps for FORM transactions. This builder reads the keys a,
     * u, res, jid, tid, aud, dbins, sessid, pid and transid, each of which must be present, and
     * not nd.
     */
    public static ArrayList getFormnameLOV( String value, Connection con, Hashtable reqParams )
      throws LOVException
    {
      String sql =
          " select " +
          "flt.transaction_id, x.form_id "+
          " from fnd_log_transaction_context  flt, fnd_login_resp_forms x ,fnd_log_messages flm "+
          " where  flt.transaction_type = 'FORM' and flt.transaction_id = x.audsid ";

      String orderCol = "flt.transaction_id";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "transaction_id",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      // If reqParams is null this list stays empty rather than becoming null, which has the same
      // effect: only the transaction_id filter is bound, at :1.
      ArrayList lovBindVarRelatedToList = new ArrayList(3);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 2, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 3, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        // tid narrows the rows to messages whose thread_id matches, using a LIKE criterion on
        // flm.thread_id.
        if(!JavaUtil.isNullOrEmpty(reqParams.get("tid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.thread_id", Types.VARCHAR,
                                                    reqParams.get("tid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }

      try
      {
        return getLOVArrayMap( con, 2,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1311", e );
        throw new LOVException( errorMsg );
      }
    }
      
    /**
     * Lists request ids of concurrent-program request contexts joined to fnd_concurrent_requests,
     * narrowed by the request-parameter criteria and sorted by request_id.
     */
    public static ArrayList getCprespLOV( String value, Connection con, Hashtable reqParams )
      throws LOVException
    {
      String sql =
          " select fcr.request_id "+
          " from fnd_log_transaction_context flt, fnd_concurrent_requests fcr,fnd_log_messages flm,fnd_application_vl fvl "+
          " where flt.component_type = 'CONCURRENT_PROGRAM' and flt.transaction_type = 'REQUEST' and "+
          "flt.transaction_id = fcr.request_id ";

      String orderCol = "request_id";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "request_id",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
  
    /**
     * Lists ICX transaction ids whose context matches an icx_transactions row, narrowed by the
     * request-parameter criteria and sorted by it.transaction_id.
     */
    public static ArrayList getTransLOV( String value, Connection con, Hashtable reqParams )
      throws LOVException
    {
      String sql =
          " select it.transaction_id "+
          " from fnd_log_transaction_context flt, icx_transactions it,fnd_log_messages flm,fnd_application_vl fvl "+
          " where  flt.transaction_type = 'ICX' and "+
          "flt.transaction_id = it.transaction_id ";

      String orderCol = "it.transaction_id";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "it.transaction_id",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                    reqParams.get("nd").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }
      else
        lovBindVarRelatedToList = null;

      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }

    /**
     * Lists {transaction_id, function_name} maps for FUNCTION contexts, searched and sorted on
     * x.function_name. The keys read are a, u, res, jid, tid, aud, dbins, sessid, pid and transid,
     * and a null reqParams leaves the list empty.
     */
    public static ArrayList getFuncnameLOV( String value, Connection con, Hashtable reqParams )
      throws LOVException
    {
      String sql =
          " select flt.transaction_id, x.function_name "+
          " from fnd_log_transaction_context flt, fnd_form_functions x,fnd_log_messages flm "+
          " where flt.component_type = 'FUNCTION' and flt.component_id = x.function_id";

      String orderCol = "x.function_name";

      Criteria lovSearchFilter = new Criteria( 1,
                                               "x.function_name",
                                               Types.VARCHAR,
                                               value,
                                               "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(3);

      if(reqParams != null)
      {
        if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 2, "resp_appl_id", Types.INTEGER,
                                                    reqParams.get("a"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 3, "flm.user_id", Types.VARCHAR,
                                                    reqParams.get("u").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 5, "flt.responsibility_id", Types.INTEGER,
                                                    reqParams.get("res"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 6, "flm.jvm_id", Types.VARCHAR,
                                                    reqParams.get("jid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("tid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 7, "flm.thread_id", Types.VARCHAR,
                                                    reqParams.get("tid").toString(), "like" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 8, "flm.audsid_id", Types.INTEGER,
                                                    reqParams.get("aud"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 9, "flm.db_instance", Types.INTEGER,
                                                    reqParams.get("dbins"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 10, "flm.session_id", Types.INTEGER,
                                                    reqParams.get("sessid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 11, "flm.process_id", Types.INTEGER,
                                                    reqParams.get("pid"), "=" ));
        }
        if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
        {
          lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                    "flm.transaction_context_id", "=" ));
          lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_id", Types.INTEGER,
                                                    reqParams.get("transid"), "=" ));
        }
      }

      try
      {
        return getLOVArrayMap( con, 2,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1311", e );
        throw new LOVException( errorMsg );
      }
    }

    /**
     * Lists distinct audsid values. reqParams is dereferenced without a null check, so it must be
     * a non-null table holding every key read below.
     */
    public static ArrayList getAudsidLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          "SELECT  distinct audsid "+
          " FROM  fnd_log_messages flm,fnd_log_transaction_context flt";

      String orderCol = "audsid";

      Criteria lovSearchFilter = null;

      lovSearchFilter = new Criteria( 1,
                                      "audsid",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      // Unlike most builders here, the values are converted with toString before being stored in
      // the criteria, so each bound value is the text form of the table entry.
      if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                  "flm.transaction_context_id", "=" ));
        lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                  reqParams.get("a").toString(), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                  reqParams.get("u").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                  reqParams.get("nd").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                  "flm.transaction_context_id", "=" ));
        lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                  reqParams.get("res").toString(), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                  reqParams.get("jid").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("tid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 9, "flm.thread_id", Types.VARCHAR,
                                                  reqParams.get("tid").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("dbins").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 10, "flm.db_instance", Types.INTEGER,
                                                  reqParams.get("dbins").toString(), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                  reqParams.get("sessid").toString(), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                  reqParams.get("pid").toString(), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                  "flm.transaction_context_id", "=" ));
        lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                  reqParams.get("transid").toString(), "=" ));
      }

      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }
     
    /**
     * Lists distinct db_instance values. reqParams must be non-null and hold each key read below,
     * since there is no null check.
     */
    public static ArrayList getDbinstanceLOV( String value, Connection con , Hashtable reqParams)
      throws LOVException
    {
      String sql =
          "SELECT  distinct db_instance "+
          " FROM  fnd_log_messages flm,fnd_log_transaction_context flt";

      String orderCol = "db_instance";

      Criteria lovSearchFilter = null;
      lovSearchFilter = new Criteria( 1,
                                      "db_instance",
                                      Types.VARCHAR,
                                      value,
                                      "like" );
      ArrayList lovBindVarRelatedToList = new ArrayList(14);

      // The related criteria follow the same pattern as getAudsidLOV, except that aud is compared
      // with flm.audsid and the raw table values are passed as criterion values.
      if(!JavaUtil.isNullOrEmpty(reqParams.get("a").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 2, "flt.transaction_context_id", Types.INTEGER,
                                                  "flm.transaction_context_id", "=" ));
        lovBindVarRelatedToList.add(new Criteria( 3, "resp_appl_id", Types.INTEGER,
                                                  reqParams.get("a"), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("u").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 4, "flm.user_id", Types.VARCHAR,
                                                  reqParams.get("u").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("nd").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                  reqParams.get("nd").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("res").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                  "flm.transaction_context_id", "=" ));
        lovBindVarRelatedToList.add(new Criteria( 7, "flm.responsibility_id", Types.INTEGER,
                                                  reqParams.get("res"), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("jid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 8, "flm.jvm_id", Types.VARCHAR,
                                                  reqParams.get("jid").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("tid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 9, "flm.thread_id", Types.VARCHAR,
                                                  reqParams.get("tid").toString(), "like" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("aud").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 10, "flm.audsid", Types.INTEGER,
                                                  reqParams.get("aud"), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("sessid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 11, "flm.session_id", Types.INTEGER,
                                                  reqParams.get("sessid"), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("pid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 12, "flm.process_id", Types.INTEGER,
                                                  reqParams.get("pid"), "=" ));
      }
      if(!JavaUtil.isNullOrEmpty(reqParams.get("transid").toString()))
      {
        lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_context_id", Types.INTEGER,
                                                  "flm.transaction_context_id", "=" ));
        lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_id", Types.INTEGER,
                                                  reqParams.get("transid"), "=" ));
      }

      try
      {
        return getLOVArrayMap( con, 1,
                               sql,
                               lovSearchFilter,
                               lovBindVarRelatedToList, orderCol );
      }
      catch( SQLException e )
      {
        String errorMsg = buildMsg( "1305", e );
        throw new LOVException( errorMsg );
      }
    }

       /**
        * Lists distinct applications that appear as the responsibility application of logged
        * transaction contexts. LOVBindVarList must be non-null and hold the keys u, nd, res, jid,
        * tid, aud, dbins, sessid, pid and transid. The key "a" is not read here.
        */
       public static ArrayList getApplicationLogLOV( String applicationLike,
                                                      Connection con, Hashtable LOVBindVarList )
         throws LOVException
       {
    	   String sql = 
    		"select  distinct application_id, application_short_name, application_name " +
    		"FROM fnd_application_vl fav , fnd_log_transaction_context flt ,fnd_log_messages flm "+
 			" WHERE fav.application_id = flt.resp_appl_id ";

         String orderCol = "application_short_name";

         Criteria lovSearchFilter = null;
         
         lovSearchFilter = new Criteria ( 1,
                                                   "application_short_name",
                                                   Types.VARCHAR,
                                                   applicationLike,
                                                   "like" );
         
         // The text already has WHERE, so every condition from this list, and then the short-name
         // filter, is joined with AND. Join criteria are moved into the text and not counted for
         // the filter's position.
         ArrayList lovBindVarRelatedToList = new ArrayList(3);

         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("u").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 2, "flt.user_id", Types.VARCHAR,
                                                     LOVBindVarList.get("u").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("nd").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 3, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 4, "flm.node", Types.VARCHAR,
                                                     LOVBindVarList.get("nd").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("res").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 5, "flt.responsibility_id", Types.INTEGER,
                                                     LOVBindVarList.get("res"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("jid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 7, "flm.jvm_id", Types.VARCHAR,
                                                     LOVBindVarList.get("jid").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("tid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 8, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 9, "flm.thread_id", Types.VARCHAR,
                                                     LOVBindVarList.get("tid").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("aud").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 10, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 11, "flm.audsid_id", Types.INTEGER,
                                                     LOVBindVarList.get("aud"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("dbins").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 13, "flm.db_instance", Types.INTEGER,
                                                     LOVBindVarList.get("dbins"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("sessid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 13, "flm.session_id", Types.INTEGER,
                                                     LOVBindVarList.get("sessid"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("pid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 13, "flm.process_id", Types.INTEGER,
                                                     LOVBindVarList.get("pid"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("transid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_id", Types.INTEGER,
                                                     LOVBindVarList.get("transid"), "=" ));
         }
   	      	   
   	  try
   	  {
   		  return getLOVArrayMap(con, 2,
                                   sql, lovSearchFilter, lovBindVarRelatedToList, orderCol );
   	  }
         catch( SQLException e )
         {
             String errorMsg = buildMsg( "1306", e );
             throw new LOVException( errorMsg );
         }
       }
       
       /**
        * Lists distinct responsibility keys and names used by logged transaction contexts,
        * searched on the key and sorted on the name. LOVBindVarList must be non-null and hold the
        * keys a, u, nd, jid, tid, aud, dbins, sessid, pid and transid.
        */
       public static ArrayList getAllResponsibilityWithKeyLogLOV( String responsibilityLike,
                Connection con, Hashtable LOVBindVarList )
         throws LOVException
       {
    	String sql = 
    		"SELECT  distinct responsibility_key, responsibility_name "+
    		" FROM fnd_responsibility_vl fr , fnd_log_transaction_context flt,fnd_log_messages flm "+
    		" WHERE flt.responsibility_id = fr.responsibility_id";

         String orderCol = "responsibility_name";
         

         Criteria lovSearchFilter = null;
         
         lovSearchFilter = new Criteria ( 1,
                                                   "responsibility_key",
                                                   Types.VARCHAR,
                                                   responsibilityLike,
                                                   "like" );
         
         ArrayList lovBindVarRelatedToList = new ArrayList(18);

         // "a" here adds only the resp_appl_id equality, without the join criterion that the other
         // builders pair it with.
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("a").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 2, "resp_appl_id", Types.INTEGER,
                                                     LOVBindVarList.get("a"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("u").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 3, "flm.user_id", Types.VARCHAR,
                                                     LOVBindVarList.get("u").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("nd").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 5, "flt.node", Types.VARCHAR,
                                                     LOVBindVarList.get("nd").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("jid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 6, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 7, "flm.jvm_id", Types.VARCHAR,
                                                     LOVBindVarList.get("jid").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("tid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 8, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 9, "flm.thread_id", Types.VARCHAR,
                                                     LOVBindVarList.get("tid").toString(), "like" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("aud").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 10, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 11, "flm.audsid_id", Types.INTEGER,
                                                     LOVBindVarList.get("aud"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("dbins").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 13, "flm.db_instance", Types.INTEGER,
                                                     LOVBindVarList.get("dbins"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("sessid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 14, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 15, "flm.session_id", Types.INTEGER,
                                                     LOVBindVarList.get("sessid"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("pid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 16, "flt.transaction_context_id", Types.INTEGER,
                                                     "flm.transaction_context_id", "=" ));
           lovBindVarRelatedToList.add(new Criteria( 17, "flm.process_id", Types.INTEGER,
                                                     LOVBindVarList.get("pid"), "=" ));
         }
         if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("transid").toString()))
         {
           lovBindVarRelatedToList.add(new Criteria( 18, "flt.transaction_id", Types.INTEGER,
                                                     LOVBindVarList.get("transid"), "=" ));
         }
         
         try
         {
         	return getLOVArrayMap(con, 2,
                      sql, lovSearchFilter, lovBindVarRelatedToList, orderCol );
         }
         catch( SQLException e )
         {
             String errorMsg = buildMsg( "1306", e );
             throw new LOVException( errorMsg );
         }

       }
       
       /**
        * Lists distinct {user_name, description} maps for users who have log messages. The table's
        * contents are not read: a non-null table yields an empty related list and null yields a
        * null list, so only the user_name filter is bound, at :1, in either case.
        */
       public static ArrayList getUserLogLOV( String value,Connection con, Hashtable LOVBindVarList )
          throws LOVException
       {
         try
         {
             String sql = "SELECT distinct user_name, description"+
                          		" FROM  fnd_user a, fnd_log_messages flm,fnd_log_transaction_context flt" +
    		                    " WHERE  a.user_id = flm.user_id ";
                          
            
             String orderCol = "user_name";
             
              Criteria lovSearchFilter = null;
          
              lovSearchFilter = new Criteria( 1,
              		"user_name",
              		Types.VARCHAR,
              		value,
              		"like" );
           
           ArrayList lovBindVarRelatedToList = new ArrayList(3);
           if(LOVBindVarList == null) { lovBindVarRelatedToList = null;}

           // The base text holds WHERE, so the search filter is joined with AND and the rows are
           // sorted by user_name.
           return
           getLOVArrayMap( con, 2,
                         sql,
                         lovSearchFilter,
                         lovBindVarRelatedToList, orderCol );
         }
         catch( SQLException e )
         {  Logger.print_stack_trace(e);
             String errorMsg = buildMsg( "1305", e );
             throw new LOVException( errorMsg );
         }
          
       
       }

       
       /**
        * Lists distinct {node_name, platform meaning, lookup_code} maps for nodes that have log
        * messages and an active, enabled platform lookup. The optional criteria from
        * LOVBindVarList apply only when it is non-null. When it is non-null, each key read must be
        * present.
        */
       public static ArrayList getNodePlatLogLOV( String nodeLike, Connection con, Hashtable LOVBindVarList )
       throws LOVException
       {
          String sql =
              "SELECT distinct fn.node_name, fl.meaning, fl.lookup_code " +
              "FROM fnd_nodes fn, fnd_lookups fl,fnd_log_messages flm, fnd_log_transaction_context flt " +
              "WHERE fl.lookup_type = 'PLATFORM' and " +
              "fl.lookup_code = fn.platform_code and  " +
              "fl.enabled_flag = 'Y' and sysdate between " +
              "nvl(fl.start_date_active,sysdate) " +
              "and  nvl(fl.end_date_active, sysdate)  and fn.node_name = flm.node" +
              " and flm.transaction_context_id = flt.transaction_context_id(+) ";
          

          String orderCol =  "fn.node_name";

          Criteria lovSearchFilter = new Criteria( 1,
                                                   "fn.node_name",
                                                    Types.VARCHAR,
                                                    nodeLike,
                                                    "like" );
          ArrayList lovBindVarRelatedToList = new ArrayList(3);
          
  		// A null table leaves the related list empty, so the node_name filter becomes :1.
  		// Otherwise the keys a, u, res, jid, tid, aud, dbins, sessid, pid and transid are checked
  		// in turn.
  		if(LOVBindVarList!=null)
  		{
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("a").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                      "flm.transaction_context_id", "=" ));
            lovBindVarRelatedToList.add(new Criteria( 2, "resp_appl_id", Types.INTEGER,
                                                      LOVBindVarList.get("a"), "=" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("u").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 3, "flm.user_id", Types.VARCHAR,
                                                      LOVBindVarList.get("u").toString(), "like" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("res").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 4, "flt.transaction_context_id", Types.INTEGER,
                                                      "flm.transaction_context_id", "=" ));
            lovBindVarRelatedToList.add(new Criteria( 5, "flt.responsibility_id", Types.INTEGER,
                                                      LOVBindVarList.get("res"), "=" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("jid").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 6, "flm.jvm_id", Types.VARCHAR,
                                                      LOVBindVarList.get("jid").toString(), "like" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("tid").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 7, "flm.thread_id", Types.VARCHAR,
                                                      LOVBindVarList.get("tid").toString(), "like" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("aud").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 8, "flm.audsid_id", Types.INTEGER,
                                                      LOVBindVarList.get("aud"), "=" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("dbins").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 9, "flm.db_instance", Types.INTEGER,
                                                      LOVBindVarList.get("dbins"), "=" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("sessid").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 10, "flm.session_id", Types.INTEGER,
                                                      LOVBindVarList.get("sessid"), "=" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("pid").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 11, "flm.process_id", Types.INTEGER,
                                                      LOVBindVarList.get("pid"), "=" ));
          }
          if(!JavaUtil.isNullOrEmpty(LOVBindVarList.get("transid").toString()))
          {
            lovBindVarRelatedToList.add(new Criteria( 12, "flt.transaction_context_id", Types.INTEGER,
                                                      "flm.transaction_context_id", "=" ));
            lovBindVarRelatedToList.add(new Criteria( 13, "flt.transaction_id", Types.INTEGER,
                                                      LOVBindVarList.get("transid"), "=" ));
          }
          }
          
          try
          {
              return getLOVArrayMap( con, 3,
                                 sql,
                                 lovSearchFilter,
                                 lovBindVarRelatedToList, orderCol );
          }
          catch( SQLException e )
          {
              String errorMsg = buildMsg( "1311", e );
              throw new LOVException( errorMsg );
         }
       }
	
       
       
       /**
        * String[][] form of getUserLogLOV. It returns two-column rows of distinct users with log
        * messages, matched on user_name and bound at :1, since no related criteria are passed.
        */
       public static String[][] getUserLOVSim( String value, Connection con )
       throws LOVException
       {
           try
           {
               String sql = "SELECT distinct user_name, description"+
      " FROM  fnd_user a, fnd_log_messages flm,fnd_log_transaction_context flt" +
      " WHERE  a.user_id = flm.user_id ";
               
               String orderCol = "user_name";
               
               Criteria lovSearchFilter = new Criteria ( 1,
                       "user_name",
                       Types.VARCHAR,
                       value,
                       "like" );

               ArrayList lovBindVarRelatedToList = new ArrayList(3);
              
               // getLOV copies the first two select columns, so each row is {user_name,
               // description}, with NULL descriptions as "".
               return
                   getLOV( con, 2,
                               sql,
                               lovSearchFilter,
                               null, orderCol );
       }
       catch( SQLException e )
{  Logger.print_stack_trace(e);
       String errorMsg = buildMsg( "1305", e );
       throw new LOVException( errorMsg );
}
     
       }
       
       /**
        * String[][] form of the node and platform list, restricted to nodes that appear in
        * fnd_log_messages. It takes no parameter table, so only the node_name filter is bound.
        */
       public static String[][] getNodePlatLogLOVSim( String nodeLike, Connection con )
       throws LOVException
       {
          String sql =
              "SELECT distinct fn.node_name, fl.meaning, fl.lookup_code " +
              "FROM fnd_nodes fn, fnd_lookups fl,fnd_log_messages flm " +
              "WHERE fl.lookup_type = 'PLATFORM' and " +
              "fl.lookup_code = fn.platform_code and  " +
              "fl.enabled_flag = 'Y' and sysdate between " +
              "nvl(fl.start_date_active,sysdate) " +
              "and  nvl(fl.end_date_active, sysdate)  and fn.node_name = flm.node";
          

          String orderCol =  "fn.node_name";

          Criteria lovSearchFilter = new Criteria( 1,
                                                   "fn.node_name",
                                                    Types.VARCHAR,
                                                    nodeLike,
                                                    "like" );
          ArrayList lovBindVarRelatedToList = new ArrayList(3);
         
          try
          {
            // Three columns are copied per row, in select order: node_name, meaning, lookup_code.
            return getLOV( con, 3,
                           sql,
                           lovSearchFilter,
                            null, orderCol );
          }
          catch( SQLException e )
          {
              String errorMsg = buildMsg( "1311", e );
              throw new LOVException( errorMsg );
          }

       }

}
