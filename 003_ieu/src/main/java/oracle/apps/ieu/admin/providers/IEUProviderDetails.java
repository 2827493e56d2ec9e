/*
 * Backs administration of work-queue nodes stored in IEU_UWQ_SEL_ENUMERATORS, answering lookups,
 * list-of-values pages, counts and validations with short JDBC queries, most run on a connection
 * from TransactionScope.getNewConnection that is released in a finally block. Paged methods fetch
 * up to (page + 1) * size rows through ROWNUM and skip the first page * size. createWorkNode and
 * updateWorkNode validate a Hashtable keyed by the string constants declared here. Within one
 * TransactionScope they then save the enumerator entity, create or rewrite its enable and order
 * profile options, and change its IEU_UWQ_NODE_DS rows. Failures leave a message key in the
 * instance's error field, read through getError.
 */
package oracle.apps.ieu.admin.providers;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;
import java.util.Hashtable;
import java.sql.DriverManager;
import java.util.StringTokenizer;
import oracle.apps.jtf.aom.query.QueryObject;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OracleDriver;
import java.sql.CallableStatement;
import oracle.apps.jtf.coreservices.objfactory.ObjectFactory;
import java.util.Enumeration;
import oracle.jdbc.OracleCallableStatement;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.apps.jtf.util.GeneralPreference;

public class IEUProviderDetails
{
    /**
     * The header string is registered with VersionInfo once, when the class is initialised,
     * because the static flag's initialiser makes that call.
     */
    public static final String RCS_ID = "$Header: IEUProviderDetails.java 120.7 2008/01/24 09:18:32 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");

    /**
     * Kind codes for the lookup dispatchers. Their switches test the literal numbers, so these
     * values have to stay in step with those cases. getLookupList serves 0, 1, 2 and 4,
     * getLookupVec serves 0, 1, 3, 4, 5 and 7, and getLookupHt serves only 6. A kind that a
     * dispatcher does not handle gives an empty Vector or Hashtable rather than an error.
     */
    public static final int APP_SHORT_NAMES_LOOKUP =0;
    public static final int APP_NAMES_LOOKUP =1;
    public static final int PROFILE_LOOKUP = 2;
    public static final int COLUMN_LOOKUP = 3;
    public static final int VIEW_LOOKUP = 4;
    public static final int PROC_LOOKUP = 5;
    public static final int LOOKUP_CODES_LOOKUP = 6;
    public static final int LOOKUP_TYPES_LOOKUP = 7;
    
    /**
     * Returns the last row read from V$DATABASE, upper-cased by the query itself, or an empty
     * string when the query yields nothing. A query failure propagates after the finally block has
     * closed the result set and statement and handed the connection back.
     */
    public String getDataBaseName() throws Exception
    {
        String sDataBase = null;
        final String sql = "select upper(name) from V$DATABASE ";
        OracleConnection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String name="";
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.prepareStatement(sql);
            rs = stmt.executeQuery();
            // Set only once the query has run, so an empty result gives "" rather than the null
            // the variable starts with.
            sDataBase = "";
            while(rs.next())
            {
                name = rs.getString(1);
                sDataBase = name;
            }
        }
        finally
        {
          // Close failures are swallowed so they cannot replace an exception already leaving the
          // try block. The same cleanup pattern, handing the connection back through
          // TransactionScope.releaseConnection rather than closing it, recurs in most methods of
          // the class.
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return sDataBase;
    }
    
    /**
     * Built by updateWorkNode as a comma-terminated list of data source names that it left in
     * place because actions still refer to them, for example "DS_A,DS_B,". It is reset to empty at
     * the start of each update and read through getMessage.
     */
    public String l_message = "";
    /**
     * Keys of the Hashtable arguments taken by createWorkNode, updateWorkNode, getNodes and the
     * lookup dispatchers. The methods fetch with string literals of the same values, so changing a
     * value here alone does not change which keys are accepted.
     */
    public static final String APPLICATION = "Application";
    public static final String NODE_ID = "NodeId";
    public static final String NODE_NAME = "NodeName";
    public static final String WORK_VIEW = "WorkView";
    public static final String LANGUAGE = "Language";
    public static final String APP_SHORT_NAME = "AppShortName";
    public static final String APP_ID = "AppId";
    public static final String LOOKUP_TYPE = "LookupType";
    public static final String CREATED_BY = "CreatedBy";
    public static final String CREATION_DATE = "CreateDate";
    public static final String UPDATED_BY = "UpdatedBy";
    public static final String UPDATE_DATE = "UpdateDate";
    public static final String UPDATE_LOGIN = "UpdateLogin";
    public static final String ENUM_PROC = "EnumProc";
    public static final String ENUM_UUID = "EnumUuid";
    public static final String REFRESH_PROC = "RefreshProc";
    public static final String NODE_ENABLE = "NodeEnable";
    public static final String NODE_ORDER = "NodeOrder";
    public static final String EXTRA_WHERE = "ExtraWhere";
    public static final String ACTIVE_FLAG = "Active";
    public static final String LOOKUP_CODE = "LookupCode";
    public static final String DEFAULT_ORDER = "DefaultOrder";
    public static final String VIEW_TABLE = "ViewTable";
    public static final String REGISTER_TYPE = "RegisterType";
    public static final String MEDIA_TYPE = "MediaType";
    /**
     * The value under this key is stored in ACTION_PROC, and the value under ACTION_TYPE is stored
     * in ACTION_PROC_TYPE_CODE.
     */
    public static final String ACTION_NAME = "ActionName";
    public static final String ACTION_TYPE = "ActionType";
    /**
     * The value under this key is stored in ACTION_OBJECT_CODE of the enumerator. It is validated
     * elsewhere against JTF object codes by validateObjcode.
     */
    public static final String ACTION_PROC_CODE = "ActionProCode";
    /**
     * Must hold an Integer, because both create and update cast it before storing it as
     * DEFAULT_RES_CAT_ID.
     */
    public static final String REC_CAT_ID = "RecCatId";
    /**
     * Comma-separated data source names. Each token becomes one IEU_UWQ_NODE_DS row tied to the
     * node's ENUM_TYPE_UUID. The strings "" and "null" are treated as no names at all.
     */
    public static final String DATA_SRC_NAMES = "DataSource_Names";
    /**
     * Debug trace of the generated SQL and its results, appended to by getLookupCodes,
     * getNodeCount and getNodes. It is only ever appended to, so it grows with every such call on
     * the same instance until the object is discarded.
     */
    public String printOut = "";

    /**
     * One row of the enumerator query in getNodes or getActiveNodes, including the joined
     * application short name and the translated label. This is a non-static inner class, so
     * instances are created through an IEUProviderDetails object, as those methods do.
     */
    public class workNode
    {
        public int id;
        /**
         * Lookup type and code naming the node. labelVal holds their FND_LOOKUP_VALUES meaning in
         * the requested language, which is null when no translation exists, because that join is
         * an outer join.
         */
        public String labelLuType;
        public String labelLuCode;
        public String labelVal;
        public int applicationId;
        public String application;
        public String enumUuid;
        public String enableProfOption;
        /**
         * Display name of the enable option read by a second query in getNodes. It stays null when
         * FND_PROFILE_OPTIONS_TL has no row in the language. getActiveNodes never fills the order
         * counterpart.
         */
        public String enableUserProfOption;
        public String orderProfOption;
        public String orderUserProfOption;
        /**
         * Ordering number given at creation by getDfltOrder, which is 100 above the highest
         * existing value.
         */
        public int orderSysDefault;
        public String enumProc;
        public String refreshProc;
        /**
         * Empty string rather than null when the stored view is null, empty or the literal text
         * "null".
         */
        public String workView;
        public String extraWhere;
        /**
         * False when NOT_VALID_FLAG starts with Y or y. Any other flag value, including null,
         * counts as active.
         */
        public boolean active;
        public String actnobjcode;
        public String actnproc;
        public String actnproctypecode;
        public int mediatypeid;
        public int rescatid;
        /**
         * A single space when the stored register type is null, empty or the text "null".
         * updateWorkNode compares against this value, so a blank stored type is never equal to a
         * real incoming one.
         */
        public String regnType;
        /**
         * Starts empty for each node, because the Vector is created with the object.
         */
        public Vector regnTypeVec = new Vector();
        /**
         * Audit columns copied from the row. The dates come from ResultSet.getDate.
         */
        public int updatedBy;
        public int updateLogin;
        public Date updateDate;
        public int createdBy;
        public Date createDate;       
    }

    /**
     * Code/label pair returned by getRegnTypes, getMediaTypes, getNMActionTypes, getNMObjCodes and
     * getNodeDatasource.
     */
    public class LookupCodeValue
    {
        public String code;
        public String value;

        public LookupCodeValue() {}

        public LookupCodeValue(String code, String value)
        {
            this.code = code;
            this.value = value;
        };
    }
    
    /**
     * Returns a two-element Vector. Element 0 holds Integer application ids and element 1 the
     * matching short names, both in short-name order, so index i of one lines up with index i of
     * the other. Kind 0 of getLookupList and getLookupVec returns this result directly.
     */
    public Vector getAppShortNames() throws Exception 
    {
        Vector v = new Vector(2);
        Vector appIds = new Vector();
        Vector appShNames = new Vector();

        final String sql = "select APPLICATION_ID, APPLICATION_SHORT_NAME from FND_APPLICATION " +
                           "order by APPLICATION_SHORT_NAME";
        
        OracleConnection connection = null;
        Statement stmt = null;
        ResultSet rs = null;
        try 
            {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.createStatement();
            rs = stmt.executeQuery(sql);
            while(rs.next()) 
                {
                // Ids are boxed so that they can sit in the untyped Vector next to the names.
                Integer key = new Integer(rs.getInt(1));
                String val = rs.getString(2);
                appIds.addElement(key);
                appShNames.addElement(val);
            }
        }        
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        v.addElement(appIds);
        v.addElement(appShNames);
        return v;
    }
    
    /**
     * Same two-vector shape as getAppShortNames, but restricted to FND_APPLICATION_TL rows in the
     * language langu. An application without a translation in that language is left out, because
     * the join is an inner join.
     */
    public Vector getAppNames( String langu ) throws Exception 
    {
        Vector v = new Vector(2);
        Vector appIds = new Vector();
        Vector appNames = new Vector();

        final String sql = "select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME from FND_APPLICATION_TL T, FND_APPLICATION B "+
                            "where B.APPLICATION_ID = T.APPLICATION_ID and T.LANGUAGE = :1 "+
                            "order by B.APPLICATION_SHORT_NAME";
        
        OracleConnection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try 
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.prepareStatement(sql);
            stmt.setString(1,langu);
            rs = stmt.executeQuery();
            while(rs.next()) 
                {
                Integer key = null;
                String valS  = null;
                Integer keyV = new Integer(rs.getInt(1));
                String shTc  = rs.getString(2);
                String valT  = rs.getString(3);
                // Display text is "<short name> : <application name>"
                valS  = shTc.concat(" : ").concat(valT);
                if( keyV != null )
                  appIds.addElement( keyV );
                if( valS != null )
                  appNames.addElement( valS );
            }
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }        
        v.addElement(appIds);
        v.addElement(appNames);
        return v;
    }
    
    /**
     * Language used when a caller passes null or an empty string. The value is bound directly into
     * the LANGUAGE conditions.
     */
    private static String DFLT_LANGUAGE = "US";
    private static String ENABLE_PREFIX = "IEU_QEN_";
    private static String ORDER_PREFIX = "IEU_QOR_";
    /**
     * Specification strings recognised by getSeq. It compares them ignoring case, and each one
     * selects a database sequence there.
     */
    private static String COLUMN_MAP = "ColumnMap";
    private static String MW_COLS_TL = "MwColsTl";
    private static String MW_COLS_B = "MwColsB";
    private static String PROF_OPTIONS = "ProfOptions";

    /**
     * Prefixes of the internal profile option names. getValidProfileName joins them to the node
     * name, so a node labelled My Tasks gives IEU_QEN_MY_TASKS for enabling and IEU_QOR_MY_TASKS
     * for ordering.
     */
    private static String EN_PREFIX = "IEU_QEN_";
    private static String OR_PREFIX = "IEU_QOR_";
    /**
     * Prefixes of the user-visible profile names. A node labelled Tasks is shown as "IEU: Queue:
     * Tasks" and "IEU: Queue Order: Tasks".
     */
    private static String EN_USR_PREFIX = "IEU: Queue: ";
    private static String OR_USR_PREFIX = "IEU: Queue Order: ";

    /**
     * The enable description is completed with the node name and a full stop, for example
     * "Determines if a user can work on Tasks." The order description is used unchanged for every
     * node.
     */
    private static String EN_DESCPN_PREFIX = "Determines if a user can work on ";
    private static String OR_DESCPN = "Determines the order of apperance for the queue.";

    /**
     * Validation text passed with the enable option to FND_PROFILE_OPTIONS_PKG. Its query returns
     * the meaning and code of each YES_NO lookup, with the heading taken from the IEU message
     * named in it. The doubled backslashes leave escaped quotes inside the resulting text.
     */
    private static String EN_VALIDATE = "SQL=  \" "+
                                            "SELECT MEANING \\\"Enable\\\", LOOKUP_CODE INTO :visible_option_value, :profile_option_value "+
                                            "FROM FND_LOOKUPS "+
                                            "WHERE LOOKUP_TYPE = 'YES_NO'  \" "+
                                            "COLUMN=\"\\\"Enable\\\"(*)\" HEADING=\"*IEU:IEU_PRF_LOV_ENABLE(*)\"";

    /**
     * Validation text for the order option. The values offered are the AVAIL_NUM entries of
     * IEU_UWQ_DISP_ORDER_AVAIL_V, and each serves as both the shown and the stored value.
     */
    private static String OR_VALIDATE = "SQL=  \" "+
                                            "SELECT AVAIL_NUM \\\"Display Order\\\", AVAIL_NUM INTO :visible_option_value, :profile_option_value "+
                                            "FROM IEU_UWQ_DISP_ORDER_AVAIL_V  \" "+
                                            "COLUMN=\"\\\"Display Order\\\"(*)\" HEADING=\"*IEU:IEU_PRF_LOV_DISPLAY_ORDER(*)\"";

    private static String COMMON_FROM_AND_WHERE_STRING = "from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu "+
                                            "where u.work_q_label_lu_code != :1 "+
                                            "and u.APPLICATION_ID = a.APPLICATION_ID(+) "+
                                            "and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) "+
                                            "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) ";

    /**
     * Returns the names of views owned by APPS whose names start with lookupType, ignoring case,
     * in name order. The match is LIKE, so an underscore in lookupType matches any single
     * character.
     */
    public Vector getViewNames(String lookupType) throws Exception 
    {
        Vector views = new Vector();

        String sql = "select VIEW_NAME from ALL_VIEWS where lower(VIEW_NAME) like lower( :1 ) and owner = :2 order by VIEW_NAME";
        
        OracleConnection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.prepareStatement(sql);
            stmt.setString(1,lookupType+"%");
            stmt.setString(2,"APPS");
            rs = stmt.executeQuery();
            
            while(rs.next()) 
            {
                String val = rs.getString(1);
                views.addElement(val);
            }
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return views;
    }

    /**
     * One page of the view names that getViewNames would list. Sorting is by name, ascending when
     * sortOrder is true, and rows are numbered after sorting so that the page is cut from the
     * sorted list.
     */
    public Vector getViewNamesLOV(String lookupType, boolean sortOrder, int fetchIndex, int PageSize, String vtlOwner ) throws Exception 
    {
        // For fetchIndex 2 and PageSize 25 these are 50 and 75: the query returns rows 1 to 75 and
        // the loop keeps rows 51 to 75. With fetchIndex 0 and PageSize -1, endRownum is -1, no
        // ROWNUM limit is added and every row is kept.
        int startRownum = fetchIndex*PageSize;
        int endRownum = (fetchIndex+1)*PageSize;
        Vector views = new Vector();
        StringBuffer l_sql = new StringBuffer();

        // ROWNUM is taken in the outer query, so the numbering follows the order of the inner
        // query. The sort direction below is therefore appended before the bracket that closes the
        // inner query.
        l_sql.append("select ROWNUM, VIEW_NAME from (select VIEW_NAME from ALL_VIEWS where ");
        l_sql.append("lower(VIEW_NAME) like lower( :1 ) ");
        l_sql.append("and owner = :2 order by VIEW_NAME");
        
        if (sortOrder) {
            l_sql.append(" ASC)");
        } else {
            l_sql.append(" DESC)");
        }
        if (endRownum >= 0) {
            // The limit is written into the SQL text as a number rather than bound, so each page
            // size gives a different statement text.
            l_sql.append(" where ROWNUM <= ");
            l_sql.append(endRownum);
        }
        OracleConnection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int rowCount=0;
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.prepareStatement(l_sql.toString());
            stmt.setString(1,lookupType+"%");
            stmt.setString(2,"APPS");
            rs = stmt.executeQuery();
        
            while(rs.next()) 
            {
                // Skip the rows belonging to earlier pages
                int rownum = rs.getInt(1);
                if (rownum <= startRownum)
                    continue;
                String val = rs.getString(2);
                views.addElement(val);
            }
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return views;
    }
    
    /**
     * Counts the APPS views whose names start with viewName, ignoring case. This is the total that
     * matching paged listings divide into pages. Any failure prints its stack trace and is
     * rethrown.
     */
    public int getViewNameCount(String viewName) throws Exception 
    {
        String l_method = "getViewNameCount()";
        int resultCount = 0;
        StringBuffer l_sql = new StringBuffer();
        OracleConnection connection=null;
        PreparedStatement  stmt=null;
        ResultSet rs=null;
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            l_sql.append("select count(*) from ALL_VIEWS where ");
            l_sql.append("lower(VIEW_NAME) like lower( :1 ) ");
            l_sql.append("and owner = :2 ");
            stmt = connection.prepareStatement(l_sql.toString());
            stmt.setString(1,viewName+"%");
            stmt.setString(2,"APPS");
            rs = stmt.executeQuery();
            while(rs.next())
            {
                resultCount = rs.getInt(1);
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();            
            // Rethrown as a plain Exception that carries only the message text, so callers lose
            // the SQLException type and its vendor error code.
            throw new Exception(e.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();            
            throw new Exception(e.toString());
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return resultCount;
    }    

    /**
     * Checks that viewName names exactly one view owned by APPS.
     */
    public boolean validateViewName(String viewName) throws Exception 
    {
        String l_method = "validViewName()";
        boolean is_valid = true;
        int resultCount = 0;
        StringBuffer l_sql = new StringBuffer();
        int l_record_expected = 1;
        OracleConnection connection=null;
        PreparedStatement  stmt=null;
        ResultSet rs=null;
        try
        {
        connection = (OracleConnection)TransactionScope.getNewConnection();
           l_sql.append("select count(*) from ALL_VIEWS where ");
           l_sql.append("lower(VIEW_NAME) like lower( :1 ) ");
           l_sql.append("and owner = :2 ");
           stmt = connection.prepareStatement(l_sql.toString());
           // Bound without an appended wildcard, so the name has to match exactly, ignoring case,
           // unless it contains % or _ itself.
           stmt.setString(1,viewName);
           stmt.setString(2,"APPS");
           rs = stmt.executeQuery();
           while(rs.next())
           {
            resultCount = rs.getInt(1);
           }
        // Only a count of exactly one is valid. No match gives false, and so does a pattern such
        // as A_B that matches both AXB and AYB.
        if( resultCount == l_record_expected )
        {
          is_valid = true;
        }
        else
        {
          is_valid = false;
        }
      }
        catch(SQLException e)
        {
            e.printStackTrace();            
            int sqlCode = 0;
            throw new Exception(e.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();            
            throw new Exception(e.toString());
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return is_valid;
    }    

 /**
  * Checks that objCode names exactly one JTF object that has a translation in langu. The
  * comparison is a case-insensitive LIKE with no added wildcard.
  */
 public boolean validateObjcode(String objCode, String langu  ) throws Exception 
    {
        String l_method = "validateObjcode()";
        boolean is_valid = true;
        int resultCount = 0;
        int l_record_expected = 1;
        OracleConnection connection=null;
        PreparedStatement  stmt=null;
        ResultSet rs=null;
        StringBuffer sql = new StringBuffer();
        try
        {
        connection = (OracleConnection)TransactionScope.getNewConnection();
        // Base rows are joined to translation rows, so the count is the number of translated rows
        // for the code in that language. One row makes the code valid.
        sql.append( "select count(b.OBJECT_CODE) ") ;
        sql.append( " from jtf_objects_b b, jtf_objects_tl tl ") ;
        sql.append(" where b.OBJECT_CODE = tl.OBJECT_CODE and ") ;
        sql.append(" lower(tl.OBJECT_CODE) like lower( :1 ) ") ;
        sql.append( " and tl.language = :2 ")  ;
        stmt = connection.prepareStatement(sql.toString());
        stmt.setString(1,objCode );
        stmt.setString(2,langu);
        rs = stmt.executeQuery();
        while(rs.next())
        {
            resultCount = rs.getInt(1);
        }
        if( resultCount == l_record_expected )
        {
          is_valid = true;
        }
        else
        {
          is_valid = false;
        }
        }
        catch(SQLException e)
        {
            e.printStackTrace();            
            throw new Exception(e.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();            
            throw new Exception(e.toString());
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return is_valid;
    }

    /**
     * One page of JTF objects whose codes start with objCode, with four strings per row in the
     * returned Vector: application id, application short name, object code and translated name.
     * Rows are ordered by lower-cased code and then name, ascending when sortOrder is true.
     */
    public Vector getObjCodeLOV(String objCode, boolean sortOrder, int fetchIndex, int PageSize, String vtlOwner,String excludeInvalid ) throws Exception 
    {
        int startRownum = fetchIndex*PageSize;
        int endRownum = (fetchIndex+1)*PageSize;
        Vector views = new Vector();
        StringBuffer l_sql = new StringBuffer();

        l_sql.append("select ROWNUM, APPLICATION_ID, APPLICATION_SHORT_NAME, OBJECT_CODE, NAME ") ;
        l_sql.append(" from (select a. APPLICATION_ID, a.APPLICATION_SHORT_NAME, b.OBJECT_CODE, tl.NAME ") ;
        l_sql.append(" from jtf_objects_b b, jtf_objects_tl tl,fnd_application a ") ;
        l_sql.append(" where b.OBJECT_CODE = tl.OBJECT_CODE and ") ;
        l_sql.append(" b.APPLICATION_ID = a.APPLICATION_ID and ") ;
        l_sql.append(" lower(tl.OBJECT_CODE) like lower( :1 ) ") ;
        l_sql.append(" and tl.language = :2 ") ;

        // Any value other than exactly "Yes" leaves the filter off. A null excludeInvalid throws
        // NullPointerException before any query runs.
        if (excludeInvalid.equals("Yes"))
        {
          // With the filter on, codes already used by a work source whose not_valid_flag is N are
          // left out of the list.
          l_sql.append(" and tl.object_code not in (select object_code from ieu_uwqm_work_sources_b ");
          l_sql.append("                         where object_code is not null ");
          l_sql.append("                         and not_valid_flag = :1) ");
        }
        
        l_sql.append(" order by lower(b.OBJECT_CODE), lower(tl.NAME)");
        
        if (sortOrder) {
            l_sql.append(" ASC)");
        } else {
            l_sql.append(" DESC)");
        }
        if (endRownum >= 0) {
            l_sql.append(" where ROWNUM <= ");
            l_sql.append(endRownum);
        }
        OracleConnection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int rowCount=0;
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.prepareStatement(l_sql.toString());
            stmt.setString(1,objCode+"%");
            // The vtlOwner argument is bound to the tl.language condition.
            stmt.setString(2,vtlOwner);            

            // The not_valid_flag placeholder is bound by position as the third parameter
            if (excludeInvalid.equals("Yes")) 
            {
              stmt.setString(3, "N"); 
            }

            rs = stmt.executeQuery();
            
            while(rs.next()) 
            {
                // Rows up to fetchIndex * PageSize belong to earlier pages. For fetchIndex 1 and
                // PageSize 10, rows 1 to 10 are skipped and rows 11 to 20 are kept.
                int rownum = rs.getInt(1);
                if (rownum <= startRownum)
                    continue;
                views.addElement(Integer.toString(rs.getInt(2)));
                views.addElement(rs.getString(3));
                views.addElement(rs.getString(4));
                views.addElement(rs.getString(5));

            }
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return views;
    }

    /**
     * Total number of rows that getObjCodeLOV pages through for the same prefix, language and
     * filter, used to work out the page count.
     */
    public int getObjCodeCount( String objCode, String langu, String excludeInvalid) throws Exception 
    {
        String l_method = "getViewNameCount()";
        int resultCount = 0;
        StringBuffer l_sql = new StringBuffer();
        OracleConnection connection=null;
        PreparedStatement  stmt=null;
        ResultSet rs=null;
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();

            l_sql.append("select count(b.OBJECT_CODE) ");
            l_sql.append(" from jtf_objects_b b, jtf_objects_tl tl,fnd_application a ");
            l_sql.append(" where b.OBJECT_CODE = tl.OBJECT_CODE and ");
            l_sql.append(" b.APPLICATION_ID = a.APPLICATION_ID and ");
            l_sql.append(" lower(tl.OBJECT_CODE) like lower(:1 )") ;
            l_sql.append(" and tl.language = :2 ") ;

            // Same exclusion as in getObjCodeLOV, with its flag bound to N as the third value.
            if (excludeInvalid.equals("Yes"))
            {
              l_sql.append(" and tl.object_code not in (select object_code from ieu_uwqm_work_sources_b ");
              l_sql.append(" where object_code is not null ");
              l_sql.append(" and not_valid_flag = :3) ");
            }
            stmt = connection.prepareStatement(l_sql.toString());            
            stmt.setString(1,objCode+"%");
            stmt.setString(2,langu);
            if (excludeInvalid.equals("Yes"))
            {
              stmt.setString(3, "N");
            }
            rs = stmt.executeQuery();
            while(rs.next())
            {
                resultCount = rs.getInt(1);
            }
        }
        catch(SQLException e)
        {
            e.printStackTrace();            
            throw new Exception(e.toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();            
            throw new Exception(e.toString());
        }
        finally
        {
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection(connection);
          }
          catch (Exception e) { }  
        }
        return resultCount;
    }    

    /**
     * All resource categories whose category name and owning application name both have
     * translations in langu, ordered by category name. The returned Vector holds five strings per
     * row: category id, application name, category name, description and where clause.
     */
    public Vector getResNameLOV( String langu  ) throws Exception 
    {
        Vector views = new Vector();
        StringBuffer l_sql = new StringBuffer();
        l_sql.append( "select rb.res_cat_id, ftl.application_name, rtl.name, rtl.description, rb.where_clause ") ;
        l_sql.append( "from fnd_application_tl ftl, ieu_uwq_res_cats_b rb, ieu_uwq_res_cats_tl rtl ") ;
        l_sql.append( "where ftl.language= :1 ") ;
        l_sql.append( " and ftl.application_id =rb.application_id ") ;
        l_sql.append(" and rb.res_cat_id = rtl.res_cat_id and rtl.language = :2" );
        l_sql.append( " order by rtl.name") ;

        OracleConnection connection=null;
        PreparedStatement  stmt=null;
        ResultSet rs=null;
        try
        {
        connection = (OracleConnection)TransactionScope.getNewConnection();
        stmt = connection.prepareStatement(l_sql.toString());
        stmt.setString(1,langu);
        // The same language is bound to both translation tables.
        stmt.setString(2,langu);
        rs = stmt.executeQuery();
        while(rs.next())
        {
         views.addElement(Integer.toString( rs.getInt(1)));
         views.addElement(rs.getString(2));
         views.addElement(rs.getString(3));
         views.addElement(rs.getString(4));
         views.addElement(rs.getString(5));
        }
    }
      finally
      {
        try
        {
          if(rs != null)
            rs.close();
          if(stmt != null)
            stmt.close();
          if(connection != null)
              TransactionScope.releaseConnection(connection);
        }
        catch (Exception e) { }  
      }        

        return views;
    }

    /**
     * Message key of the most recent validation or update failure, such as IEU_PROV_INSUFF_PARAMS.
     * Only clearError resets it, so a key can remain from an earlier failed call.
     */
    private String error = null;
    /**
     * Id of the node most recently created by createWorkNode. It stays -1 until a creation
     * succeeds and is set back to -1 when the final save fails.
     */
    private int createdNodeId = -1;
    /**
     * Number of nodes returned by the last getNodes or getActiveNodes call.
     */
    private int m_count = 0;


    //========================================
    // Public Methods
    //========================================

    public String getResName(int resId, String language)
        throws Exception 
    {
        // Stays "" when no category has that id and language. With several matching rows, the last
        // one read wins.
        String resName = "";
                
        StringBuffer sb = new StringBuffer();
        sb.append("select rtl.name ");
        sb.append("from ieu_uwq_res_cats_b rb, ieu_uwq_res_cats_tl rtl ");
        sb.append("where rb.res_cat_id = rtl.res_cat_id ");
        sb.append("and rtl.language = :1 and rb.res_cat_id = :2 ");

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;

        try
        {
            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement

            pstmt = conn.prepareStatement(sb.toString());

            // bind values
            pstmt.setString( 1, language );
            pstmt.setInt( 2, resId );

            rset = pstmt.executeQuery();

            while (rset.next()) 
            {
                resName = rset.getString(1);
            }
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        
        return resName;
    }
    
    /**
     * True only when exactly one translated row exists for the category id in the language.
     */
    public boolean validateResId(int resId, String language)
        throws Exception 
    {
        StringBuffer sb = new StringBuffer();
        int recordTrueSize = 1;
        int recordSize = 0;
        
        sb.append("select count(*) ");
        sb.append("from ieu_uwq_res_cats_b rb, ieu_uwq_res_cats_tl rtl ");
        sb.append("where rb.res_cat_id = rtl.res_cat_id ");
        sb.append("and rtl.language = :1 and rb.res_cat_id = :2");
                                
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validResId = false;
        
        try
        {
            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement

            pstmt = conn.prepareStatement(sb.toString());

            
            pstmt.setString( 1, language );
            pstmt.setInt(2, resId);

            rset = pstmt.executeQuery();

            // The count query always returns a single row, so one next() call is enough.
            if (rset.next()) 
            {
                recordSize = rset.getInt(1);
                
            }
            
            if (recordSize == recordTrueSize) 
            {
                validResId = true;

            }
            else
            {
                validResId = false;
            }
            
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        return validResId;
    }
    
   /**
    * Checks the package part of a dotted procedure name, such as PKG for PKG.PROC. Valid APPS
    * objects of type PACKAGE or PACKAGE BODY whose names match it are counted. A database error
    * sets IEU_PROV_INVALID_PROC and returns false.
    */
   public boolean validatePkgName(String pkgName)
        throws Exception 
    {
        
        int recordTrueSize = 1;
        int numOfProcs = 0;

        // A name without a dot makes substring throw StringIndexOutOfBoundsException. That
        // exception is not caught here, because only SQLException is caught.
        String proc = pkgName.substring(0,
                      pkgName.indexOf('.'));


        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validProc = false;

        String str = "select count(*) from all_objects where upper(object_name) like upper( :1 ) and object_type in ( :2, :3 ) and status = :4 and owner = :5";        
        try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement

            pstmt = conn.prepareStatement(str);

            // Matched with LIKE on upper-cased names, so % or _ in the package part act as
            // wildcards.
            pstmt.setString( 1, proc );
            pstmt.setString( 2, "PACKAGE" );
            pstmt.setString( 3, "PACKAGE BODY" );
            pstmt.setString( 4, "VALID" );            
            pstmt.setString( 5, "APPS" );

            rset = pstmt.executeQuery();

            if (rset.next()) 
            {
                numOfProcs = rset.getInt(1);
                
            }

            // True only when the count exceeds one, for example when both the package and its body
            // are valid. A package with only a valid specification gives one and returns false.
            if (numOfProcs > recordTrueSize) 
            {
                validProc = true;
            }
            else
            {
                validProc = false;
            }
            
        }
         catch(java.sql.SQLException e)
        {
              error = "IEU_PROV_INVALID_PROC";
              validProc = false;
        }
        
         finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        
        return validProc;
    }
    
    /**
     * Checks whether enumName can be used as the ENUM_PROC of the node enumId, where "-1" stands
     * for a node not yet created. A procedure nobody uses is always accepted. A used procedure is
     * accepted only when exactly one enumerator has it and that enumerator is enumId itself.
     */
    public boolean validateEnumName(String enumId, String enumName)
        throws Exception 
    {
        
        int recordTrueSize = 1;
        int numOfEnum = 0;
        
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validEnum = false;
        
         try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement
            pstmt = conn.prepareStatement("select count(*) from ieu_uwq_sel_enumerators where ENUM_PROC = :1");

            pstmt.setString(1,enumName);
            rset = pstmt.executeQuery();
            if(rset.next())
               numOfEnum = rset.getInt(1);
            // The first statement is closed before the variables are reused for the second query.
            // The finally block then closes only the second pair.
            rset.close();
            pstmt.close();
            
            // Example: if enumerator 10050 already uses the procedure, the call passes for enumId
            // "10050" and fails for "10051" or "-1". If two enumerators use it, every enumId
            // fails.
            if(numOfEnum > 0)
            {
              if(enumId.equals("-1"))
                 validEnum = false;
              else if(numOfEnum == 1)
              {
                 String singleId = "-1";
                 // Ids are compared as strings, so enumId needs to be written exactly as the
                 // database returns the number, for example "10050" with no leading zeros.
                 pstmt = conn.prepareStatement("select sel_enum_id from ieu_uwq_sel_enumerators where ENUM_PROC = :1");
                 pstmt.setString( 1,enumName);
                 rset = pstmt.executeQuery();
                 // should always be true
                 if(rset.next())
                    singleId = rset.getString(1);
                 if(singleId.equals(enumId))
                    validEnum = true;
                 else
                    validEnum = false;
              }
              else
                validEnum = false;
            }
            else
                validEnum = true;
            
            
        }
         catch(java.sql.SQLException e)
        {
              // Database errors are reported with the same message key as a bad procedure.
              error = "IEU_PROV_INVALID_PROC";
              validEnum = false;
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
       
            return validEnum;        
    }
    
     /**
      * Checks an action procedure and its type code against IEU_UWQ_SEL_ENUMERATORS, with
      * case-insensitive LIKE on both. A database error sets IEU_PROV_INVALID_PROC and returns
      * false.
      */
     public boolean validateNMActnFunc(String procTypeCode, String funcName)
        throws Exception 
    {
        
        int recordTrueSize = 1;
        int numOfProcs = 0;

        // A name without a dot makes substring throw StringIndexOutOfBoundsException before any
        // query runs.
        String proc = funcName.substring(0,
                      funcName.indexOf('.'));

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        boolean validProc = false;
        
         try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement
            pstmt = conn.prepareStatement("select count(SEL_ENUM_ID) from ieu_uwq_sel_enumerators  where lower(ACTION_PROC) like lower( :1 )" +
                                          " and lower(ACTION_PROC_TYPE_CODE)  like lower( :2 )".toString());

            // The full funcName is bound, so % or _ inside it act as wildcards.
            pstmt.setString( 1, funcName );
            pstmt.setString(2, procTypeCode);
     
            rset = pstmt.executeQuery();

            if (rset.next()) 
            {
                numOfProcs = rset.getInt(1);

            }
            
            // The result is true whenever the count is anything other than exactly one, including
            // zero, and false when exactly one enumerator matches.
            if (numOfProcs != recordTrueSize) 
            {
                validProc = true;
            }
            else
            {
                validProc = false;
            }
            
         }
         catch(java.sql.SQLException e)
        {
              error = "IEU_PROV_INVALID_PROC";
              validProc = false;
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
        
        return validProc;
    }
    
    
   /**
    * Checks whether a media type can be given to the node enumId. Each media type may belong to at
    * most one enumerator. A database error sets IEU_PROV_INVALID_MEDIA and returns false.
    */
   public boolean validateMediaType(String mediaTypeId, String enumId)
        throws Exception 
    {
   
        boolean validMediaType = false;
        // null, "", "null" and "-1" all mean a node that is not yet saved, and are folded into
        // "-1" for the tests below.
        if((enumId==null)||(enumId.equals("-1"))||(enumId.equals("null"))||(enumId.equals("")))
          enumId = "-1";
          
        
        int recordTrueSize = 1;
        int numOfMediaType = 0;

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        
        Vector allEnums = new Vector();
      
         try
        {

            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // create statement
            pstmt = conn.prepareStatement("select SEL_ENUM_ID from ieu_uwq_sel_enumerators  where media_type_id = :1 ".toString());

            pstmt.setString( 1, mediaTypeId);

            rset = pstmt.executeQuery();

            while (rset.next()) 
            {
                // Ids are collected as strings so they can be compared with enumId directly.
                allEnums.addElement((new Integer(rset.getInt(1))).toString());

            }
         
       
            // If we are upating an existing enum
            if(!enumId.equals("-1"))
            {
              // For an existing node, valid means the media type is unused, or is used only by
              // that node. Example: media type 5 used only by 10050 passes for "10050" and fails
              // for "10060".
              if(allEnums.size() == 1)
              {
                if(enumId.equals((String)allEnums.elementAt(0)))
                   validMediaType = true;
                else
                   validMediaType = false;
              }
              else
                if(allEnums.size() == 0)
                  validMediaType = true;
                else
                  validMediaType = false;
            }
            else
            {
              // For a new node, any existing use of the media type makes it invalid.
              if(allEnums.size() > 0)
                 validMediaType = false;
               else
                 validMediaType = true;   
            }

        }
         catch(java.sql.SQLException e)
        {
              error = "IEU_PROV_INVALID_MEDIA";
              validMediaType = false;
        }
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
       
            return validMediaType;        

    }


//------------------------------------------------------------
 public Vector getLookupList(int kind, String language, String prefix)
            throws Exception 
    {
        
        // The result holds two Vectors: keys, then display labels. For kinds 1 and 2 they run in
        // parallel. For kind 4 only keys are filled and the labels stay empty. For kinds this
        // method does not handle, the result itself is empty.
        Vector theLookupList = new Vector(2);
        Vector keys = new Vector();
        Vector elements = new Vector();
        String sql = null;
        
        switch(kind)
        {
          // Kind 0 delegates to getAppShortNames, so its labels are bare short names rather than
          // the "short : name" text of kind 1.
          case 0:
               return getAppShortNames();
          
          case 1:
               sql = "select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME " +
                     "from FND_APPLICATION_TL T, FND_APPLICATION B " +
                     "where B.APPLICATION_ID = T.APPLICATION_ID " +
                     "and T.LANGUAGE = :1" +
                     " order by B.APPLICATION_SHORT_NAME";                       
               break;
          case 2:
               // Kind 2 lists profile options whose internal names start with IEU. The prefix
               // argument is not bound here, because the pattern is fixed below.
               sql = "select B.PROFILE_OPTION_NAME , T.USER_PROFILE_OPTION_NAME " +
                     "from FND_PROFILE_OPTIONS_TL T, FND_PROFILE_OPTIONS B " +
                     "where B.PROFILE_OPTION_NAME = T.PROFILE_OPTION_NAME " +
                     "and lower(T.PROFILE_OPTION_NAME) like lower( :1 ) " +
                     "and T.LANGUAGE = :2" +
                     " order by T.USER_PROFILE_OPTION_NAME";                       
               break;
          // Kind 4 lists APPS views starting with prefix. A null prefix becomes the text "null%",
          // because the string is concatenated.
          case 4:
               sql = "select VIEW_NAME from ALL_VIEWS " +
                     "where lower(VIEW_NAME) like lower(:1)  " +
                     "and owner = :2" +
                     " order by VIEW_NAME";                       
               break;
       
        }
                  
        // Kinds that set no SQL skip the database entirely and return the still empty outer
        // Vector.
        if ( sql != null )
            {
                OracleConnection  conn  = null;
                PreparedStatement pstmt = null;
                ResultSet          rset  = null;

                try
                {
                    conn = (OracleConnection)TransactionScope.getNewConnection();

                    // execute query
                    pstmt = conn.prepareStatement(sql);

                    // bind values
                    switch(kind)
                    {
                       
                        case 1:
                               pstmt.setString(1, language);                       
                               break;
                        case 2:
                               pstmt.setString(1, "IEU%");                       
                               pstmt.setString(2, language);                       
                               break;
                        case 4:
                               pstmt.setString(1, prefix + "%");                       
                               pstmt.setString(2, "APPS");                       
                               break;
       
                    }
                 
                    
                    rset  = pstmt.executeQuery();

                    // The null test is redundant with executeQuery's contract but harmless. Row
                    // reading stops at the first false next().
                    while (rset != null && rset.next()) 
                            {
                                Object ele = null;
                                String ele1 = null;
                                String ele2 = null;
                                String ele3 = null;

                                switch(kind)
                                {
                               

                            case 1:
                                   ele = new Integer(rset.getInt(1));
                                   ele1 = rset.getString(2);
                                   ele2 = rset.getString(3);
                                   // Kind 1 label example: short name ABC and name Alpha give "ABC
                                   // : Alpha". A null short name would make concat throw.
                                   ele3 = ele1.concat(" : ").concat(ele2);
                                   break;
                            case 2:
                                   ele = rset.getString(1);
                                   ele1 = rset.getString(2);
                                   ele3 = ele1;
                                   break;
                            // Kind 4 sets only the key, so the label list stays empty and callers
                            // use the keys as labels.
                            case 4:
                                   ele = rset.getString(1);
                                   break;

                           
                                }
                                 // A null key or label is left out, which can put the two lists
                                 // out of step for kinds that return null columns.
                                 if (ele != null)
                                     keys.addElement(ele);
                                 if (ele3 != null)
                                     elements.addElement(ele3);
                            }
                }
                finally
                {
                    try
                    {
                        if (rset != null)
                            rset.close();

                        if (pstmt != null)
                            pstmt.close();

                        if (conn != null) {
                            TransactionScope.releaseConnection(conn);
                        }
                    }
                    catch(Exception ignore)
                    {}
                }

                theLookupList.addElement(keys);
                theLookupList.addElement(elements);

            }

            return theLookupList;
    }
   


    /**
     * Lists the columns of the view stored as WORK_Q_VIEW_FOR_PRIMARY_NODE for node enumId, in
     * name order. The result is empty when the node does not exist or has no view. A null enumId
     * throws NullPointerException.
     */
    public Vector getColumns(Integer enumId)
            throws Exception
    {
        Vector columnNames = new Vector();
        String viewName = null;
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        
        String table = "select WORK_Q_VIEW_FOR_PRIMARY_NODE from IEU_UWQ_SEL_ENUMERATORS where SEL_ENUM_ID = :1 ";
        
        
        try
        {
            // get a new connection
            conn  = (OracleConnection)TransactionScope.getNewConnection();

            // The first query runs on a fresh connection that is then reused for the column query.
            pstmt = conn.prepareStatement(table.toString());

            pstmt.setInt( 1, enumId.intValue() );
            rset = pstmt.executeQuery();

            if (rset.next()) 
            {

                viewName = rset.getString(1);

            }
            
            // The first statement is closed before the second is prepared. When no view is found,
            // the finally block closes it.
            if(viewName != null)
            {
                    
                rset.close();
                pstmt.close();
            
                // TABLE_NAME is compared exactly, so the stored view name has to be in the
                // dictionary's case, usually upper case, to find its columns.
                pstmt = conn.prepareStatement("select COLUMN_NAME from ALL_TAB_COLUMNS where TABLE_NAME = :1 and OWNER = :2 order by COLUMN_NAME".toString());

                pstmt.setString( 1, viewName );

                pstmt.setString( 2, "APPS" );

                rset = pstmt.executeQuery();

                while (rset.next()) 
                {
                    columnNames.addElement(rset.getString(1));

                }
              
            }
           
            
        } 
        finally
        {
            try {
                if ( rset != null )
                    rset.close();
                if ( pstmt != null )
                    pstmt.close();
                if (conn != null) {
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore){}
        }
 
        
        return columnNames;
 
    }
    
    
    /**
     * Returns a Vector whose only element is the Vector of distinct lookup type names registered
     * to appId, sorted by name. Callers unwrap it with elementAt(0), as getLookupCodes does.
     */
    public Vector getLookupTypes(int appId)
        throws Exception
    {
        Vector lookupTypesVec = new Vector(); 
        Vector lookupTypes = new Vector();
        Vector meanings = new Vector();
        String sql = "select distinct LOOKUP_TYPE from FND_LOOKUP_TYPES " +
                     "where APPLICATION_ID = :1 order by LOOKUP_TYPE";
    
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;

        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setInt(1, appId);                       
               
            rset = pstmt.executeQuery();     
            while(rset.next())
            {
                lookupTypes.addElement(rset.getString(1));
            }
            
            // Wrapped only after the loop, so a query failure propagates without a partial result.
            lookupTypesVec.addElement(lookupTypes);
        }
        finally
        {
            try 
            {
                if(rset != null)
                    rset.close();
                if(pstmt != null)
                    pstmt.close();
                if(conn != null)
                { 
                    TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore)
            {
            }
        }

        return lookupTypesVec;

    }
  
    
    /**
     * Maps each lookup type to a String[n][2] array of {code, meaning} rows in the language,
     * ordered by code. When onetype is null or empty, every lookup type of appId is loaded, which
     * is one query per type.
     */
    public Hashtable getLookupCodes(int appId, String onetype, String language)
        throws Exception
    {
        Hashtable lookupCodes = new Hashtable();
        Vector lookupTypesVec = new Vector();  
        Vector codes = new Vector();
        Vector meanings = new Vector();
        String lang = language;
        String[][] strArr = null;
    
        // An empty language falls back to US.
        if(lang == null || lang.length() == 0)
            lang = DFLT_LANGUAGE;
        
        if(onetype == null || onetype.length() == 0) 
            {
                lookupTypesVec = getLookupTypes(appId);
                // getLookupTypes wraps its list in an outer Vector, so the inner list is taken out
                // here.
                lookupTypesVec = (Vector)lookupTypesVec.elementAt(0);
            } 
        else 
            {
                lookupTypesVec = new Vector();
                lookupTypesVec.addElement(onetype);
            }  
        
        String sql = "select distinct c.LOOKUP_CODE, c.MEANING " +
                     " from FND_LOOKUP_TYPES t, FND_LOOKUP_VALUES c " +
                     " where t.LOOKUP_TYPE = c.LOOKUP_TYPE " + 
                     " and t.APPLICATION_ID = :1 " +
                     " and c.LANGUAGE = :2 " +
                     " and t.LOOKUP_TYPE = :3 " + 
                     " order by " +
                     " c.LOOKUP_CODE";

        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        try 
            {
                conn = (OracleConnection)TransactionScope.getNewConnection();
                // The statement is prepared once and re-executed per type with new bind values.
                // Under JDBC, re-executing a statement closes its previous result set.
                pstmt = conn.prepareStatement(sql);
                printOut += ", get Lookup code sql is " + sql;
                // Each type's rows are built and stored before the next type runs, so a failure
                // partway leaves nothing returned, because the exception propagates.
                for(int typeIndex = 0; typeIndex < lookupTypesVec.size(); typeIndex++)
                {
                  String onetypeStr = (String)lookupTypesVec.elementAt(typeIndex);
                  pstmt.setInt(1, appId);
                  pstmt.setString(2,lang);
                  pstmt.setString(3,onetypeStr);                  
                  printOut += ", appId is " + appId + ", onetype is " + onetypeStr;
                  rset = pstmt.executeQuery();     
                  // The scratch vectors are cleared per type. The arrays put into the map are new
                  // each time, so clearing does not affect earlier entries.
                  codes.removeAllElements();
                  meanings.removeAllElements();
                  while(rset.next())
                  {
                      String code = rset.getString(1);
                      String meaning = rset.getString(2);
                      codes.addElement(code);
                      meanings.addElement(meaning);
                  }

                  // Example: codes [A, B] with meanings [Alpha, Beta] give
                  // {{"A","Alpha"},{"B","Beta"}}. A type with no rows maps to an empty array
                  // rather than being left out.
                  strArr = new String[codes.size()][];
                  for(int rowIndex = 0; rowIndex < strArr.length; rowIndex++)
                  {
                    strArr[rowIndex] = new String[2];
                    strArr[rowIndex][0] = (String)codes.elementAt(rowIndex);
                    strArr[rowIndex][1] = (String)meanings.elementAt(rowIndex);
                  } 
                    
                  lookupCodes.put(onetypeStr, strArr);
                }
            } 
  finally
            {
                
                try 
                    {
                        if(rset != null)
                            rset.close();
                        if(pstmt != null)
                            pstmt.close();
                        if(conn != null)
                            TransactionScope.releaseConnection(conn);
                    }catch (Exception ignore)
                    {
                    }
            }

        return lookupCodes;
        
    }

   /**
    * Lists the distinct names of PROCEDURE objects in ALL_SOURCE, optionally limited to names
    * starting with appShortName, ignoring case. Rows with a null name are skipped. Failures are
    * printed and rethrown unchanged.
    */
   public Vector getProcedureNames(String appShortName)
    	throws Exception
    {
	    String tag = "getProcedureNames()";
	    Vector procNames = new Vector();
	    OracleConnection conn =null;
	    PreparedStatement pstmt=null;
	    ResultSet rset=null;	    
	    // UNIQUE is Oracle's synonym for DISTINCT here.
	    String sql = "select unique(NAME)"							
								+" from ALL_SOURCE"	                                
	                            + " where lower(TYPE) = lower( :1 )";

		try
		{
			conn = (OracleConnection)TransactionScope.getNewConnection();		  
    	    // The optional condition is added only for a non-empty prefix, so the second bind is
    	    // made under the same test. Otherwise the placeholder count would not match.
    	    if ( appShortName != null && appShortName.length() > 0 )
	                    sql+="and lower(name) like lower( :2 ) ";
	        sql += "order by NAME";
	        pstmt = conn.prepareStatement(sql.toString());
	        pstmt.setString( 1, "PROCEDURE" );
			if ( appShortName != null && appShortName.length() > 0 )
	           pstmt.setString(2, appShortName + "%");
	        rset = pstmt.executeQuery();	        
            // Add all the procedures to the Vector
            while(rset.next())
            {
				if(rset.getString(1) == null)
			      continue;
                procNames.addElement( rset.getString(1) );              
            }
		}
		catch(java.lang.Exception e)
		{			
			// Unlike most methods here, the original exception object is rethrown, so its type is
			// kept.
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
		    {
    		    if ( rset != null )
            	       rset.close();
                if ( pstmt != null )
        		    pstmt.close(); 
        		if ( conn != null ) {
					TransactionScope.releaseConnection(conn);
                }
            }catch (Exception ignore)	{}
		}
		return procNames;
	}

    /**
     * Dispatches lookup kinds that take their arguments from a Hashtable. Different kinds return
     * different shapes: kinds 0 and 1 return two parallel Vectors, kinds 3, 4 and 5 return a flat
     * Vector of names, and kind 7 returns a Vector wrapping the type list.
     */
    public Vector getLookupVec(int kind, Hashtable args)
            throws Exception 
    {
           
        Vector theLookupList = new Vector();
        String appShortName = null;
        Vector keys = null;
        Vector elements = null;
        switch (kind) {
        case 0: 
            theLookupList = getAppShortNames();
            break;
        case 1:
            // For kind 1 a missing Language key yields null, which is bound as the language.
            String language = (String)args.get("Language");
            theLookupList = getAppNames(language);
            break;
        case 4:
            // An AppId entry takes precedence over AppShortName, and is turned into the short name
            // first. AppId has to be an Integer.
            if(args.containsKey("AppId"))
              appShortName = getAppShortNameFromAppId(((Integer)args.get("AppId")).intValue(), null);
            else
            appShortName = (String)args.get("AppShortName");
            theLookupList = getViewNames(appShortName);
            break;
         case 3: 
            // NodeId has to be an Integer here. getColumns uses it to find the node's view.
            theLookupList = getColumns((Integer)args.get("NodeId"));
            break;
         case 5: 
            if(args.containsKey("AppId"))
              appShortName = getAppShortNameFromAppId(((Integer)args.get("AppId")).intValue(), null);
            else
            appShortName = (String)args.get("AppShortName");
            theLookupList = getProcedureNames(appShortName);
            break;
         case 7: 
            // AppId is required for kind 7. A missing key throws NullPointerException when it is
            // unboxed.
            theLookupList = getLookupTypes(((Integer)args.get("AppId")).intValue());
            break;
        
         
        }
        
        return theLookupList;
        
    }
    
    /**
     * Reads the short name for appId. It returns null when no application has that id.
     */
    private String getAppShortNameFromAppId(int appId, OracleConnection inConn)
        throws Exception 
    {
     
        String sql = "select APPLICATION_SHORT_NAME from FND_APPLICATION " +
                     "where APPLICATION_ID = :1 ";
                     
        OracleConnection  conn  = null;
        PreparedStatement pstmt = null;
        ResultSet          rset  = null;
        String appShortName = null;
        
        try 
        {
            // A caller's connection is used as given and left open. Only a connection fetched here
            // is handed back in the finally block.
            if(inConn == null)
            conn = (OracleConnection)TransactionScope.getNewConnection();
            else
            conn = inConn;
            pstmt = conn.prepareStatement(sql.toString());
            pstmt.setInt( 1, appId);
            rset = pstmt.executeQuery();
            if(rset.next())
              appShortName = rset.getString(1);
          
        }
        catch(Exception e)
        {
            throw e;
        }
 finally 
 {
     try 
     {
         if ( rset != null )
                        rset.close();
                    if ( pstmt != null )
                        pstmt.close();
                    // only release a connection opened here
                    if(inConn == null) 
                    {
                        TransactionScope.releaseConnection(conn);
                    }
     }
     catch(Exception ignore)
     {
     }
 }
 
            return appShortName;
    }
	
	/**
	 * Only kind 6 is handled. It loads lookup codes for AppId and Language, for every type of the
	 * application unless LookupType is given. Other kinds return an empty Hashtable.
	 */
	public Hashtable getLookupHt(int type, Hashtable argValues)
	  throws Exception{
		Hashtable data = new Hashtable();
		Integer applicationId = null;
		String language = null;
		String lookupType = null;
		
		switch(type){
		
			case 6:
				applicationId = (Integer)argValues.get("AppId");
				language = (String)argValues.get("Language");
				if(argValues.containsKey("LookupType")){
					lookupType = (String)argValues.get("LookupType");
				}
				// AppId has to be present and an Integer, or unboxing throws NullPointerException.
				return getLookupCodes(applicationId.intValue(),lookupType,language);
		}
		return data;
	}

	/**
	 * Update preconditions: NodeId, UpdatedBy and Language keys must be present, or
	 * IEU_PROV_INSUFF_PARAMS is set. A Hashtable cannot hold null values, so a present key always
	 * has a value.
	 */
	private boolean checkUpdParams(Hashtable argValues) throws Exception{
        String tag = "checkUpdParams(): ";
		
		if( argValues.containsKey("NodeId")){
			if( argValues.containsKey("UpdatedBy")){
				if(argValues.containsKey("Language")){
					;
				} else {
					error = "IEU_PROV_INSUFF_PARAMS"; // language not specified
					return false;
				}
			} else {
				error = "IEU_PROV_INSUFF_PARAMS"; // updated by not specified
				return false;
			}
		} else {
			error = "IEU_PROV_INSUFF_PARAMS"; // no provider id specified
			return false;
		}

		// The lookup uniqueness check runs first and the where clause test second. The && means
		// the second does not run when the first fails.
		if( (verifyPage1UpdParameters(argValues)) && ( verifyPage2Parameters(argValues)) ){
			return true;
		} else {
			return false;
		}
	}

	public String getMessage() {
		return l_message;
	}


	/**
	 * Applies changed values from argValues to an existing node. It loads the current row through
	 * getNodes and the entity through a QueryObject, and marks only the differing fields. It then
	 * adjusts profile options when activity changes, adds data source rows and removes unused
	 * ones, and saves the entity. It returns false, with error set, when preconditions fail or the
	 * node is missing.
	 */
	public boolean updateWorkNode(Hashtable argValues, String actionNameWorkNames) throws Exception{
	    String tag = "updateWorkNode(): ";
		boolean commit = false;
		boolean status = false;
		int count=0;
		int numActions;
		// Cleared per call, so it lists only data sources kept during this update.
		l_message="";
		String rowid = null;

		workNode record = null;
		if(!checkUpdParams(argValues))
			return false;

		Hashtable recordHt = new Hashtable();

		String language = (String)argValues.get("Language");

		// Only NodeId is copied, so the lookup below filters by node id alone.
		recordHt.put("NodeId",argValues.get("NodeId"));
		IEU_UWQ_SEL_ENUMERATORS seo = null;
		//if no WorkNode record matches argument list
	
		Vector records = getNodes(recordHt,null,false,0,-1,language);
		
		// getNodes is called with page 0 and size -1, which gives a ceiling of 0 and a negative
		// limit, so paging is off and every matching row comes back. Only the first row is used.
		if( (records != null)  && ( records.size() > 0) ){			
			record = (workNode)records.elementAt(0);
		} else {
			error = "IEU_PROV_UPD_NODE_NOT_FOUND";
			return false;
		}	

		// now do SEO inserts and updates
		OracleConnection conn = null;

        // get a connection
        try {

            
			// initialise transaction scope
			TransactionScope.begin(this);		
			// This connection belongs to the transaction begun just above. Profile and data source
			// changes made through it commit or roll back together at TransactionScope.end.
			conn = (OracleConnection)TransactionScope.getConnection();

			QueryObject enumQ = new QueryObject(IEU_UWQ_SEL_ENUMERATORS.class);
			enumQ.setFilterCondition("SEL_ENUM_ID", argValues.get("NodeId"));
			Vector results  = enumQ.execute();
			// If no entity has the id, elementAt throws ArrayIndexOutOfBoundsException. The catch
			// below then marks the transaction for rollback and rethrows.
			seo = (IEU_UWQ_SEL_ENUMERATORS)(results.elementAt(0));

			Boolean activeFlag = null;

			String work_Q_ENABLE_PROFILE_OPTION = "";
			String work_Q_ORDER_PROFILE_OPTION = "";
			// Initial empty values; the array is rebuilt from the entity once the optional fields
			// have been processed.
			String profOptions[] = {work_Q_ENABLE_PROFILE_OPTION, work_Q_ORDER_PROFILE_OPTION};		

//===========================================================
			if( argValues.containsKey("EnumProc") ){
				// Each optional field is set on the entity only when its key is present and its
				// value differs, ignoring case, from the stored one. An absent key never clears a
				// column.
				String txt = (String)argValues.get("EnumProc");
				if( record.enumProc == null || !record.enumProc.equalsIgnoreCase(txt)){
					seo.setENUM_PROC(txt);
				}
			} 

			if( argValues.containsKey("RefreshProc")){
				String txt = ((String)argValues.get("RefreshProc"));
				if( record.refreshProc == null || !record.refreshProc.equalsIgnoreCase(txt)){
					seo.setREFRESH_PROC(txt);
				}
			}

			if( argValues.containsKey("WorkView")){
				String txt = ((String)argValues.get("WorkView") );
				if( record.workView == null || !record.workView.equalsIgnoreCase(txt)){
					seo.setWORK_Q_VIEW_FOR_PRIMARY_NODE(((String)argValues.get("WorkView") ));
				}
			} 


			if(  argValues.containsKey("ExtraWhere") ){
				String txt = ((String)argValues.get("ExtraWhere") );
				if( record.extraWhere == null || !record.extraWhere.equalsIgnoreCase(txt)) {
					seo.setWORK_Q_VIEW_EXTRA_WHERE(txt);
				}
			}

			if( argValues.containsKey("RegisterType")){
				String txt = ((String)argValues.get("RegisterType"));
				if( record.regnType == null || !record.regnType.equalsIgnoreCase(txt)){
					seo.setWORK_Q_REGISTER_TYPE(txt);
				}
			}

			if( argValues.containsKey("MediaType")){

				// MediaType has to be an Integer. It is compared with the stored id as an int.
				Integer numTypeId = (Integer)argValues.get("MediaType") ;
				if( record.mediatypeid != numTypeId.intValue()){
					seo.setMEDIA_TYPE_ID(numTypeId);
				}
			}
			if( argValues.containsKey("ActionName")){
				String txt = ((String)argValues.get("ActionName"));
				if( record.actnproc == null || !record.actnproc.equalsIgnoreCase(txt)){
					seo.setACTION_PROC(txt);
				}
			}
			if( argValues.containsKey("ActionType")){
				String txt = ((String)argValues.get("ActionType"));
				if( record.actnproctypecode == null || !record.actnproctypecode.equalsIgnoreCase(txt)){
					seo.setACTION_PROC_TYPE_CODE(txt);
				}
			}
			if( argValues.containsKey("ActionProCode")){
				String txt = ((String)argValues.get("ActionProCode"));
				if( record.actnobjcode == null || !record.actnobjcode.equalsIgnoreCase(txt)){
					seo.setACTION_OBJECT_CODE(txt);
				}
			}
			if( argValues.containsKey("RecCatId")){
				Integer numTypeId = (Integer)argValues.get("RecCatId");
				if( record.rescatid != numTypeId.intValue() ){
					seo.setDEFAULT_RES_CAT_ID(numTypeId);
				}
			}
	
			// activating an inactive node creates its profile options below,
			// deactivating an active node removes them

			if( argValues.containsKey("Active")){
				activeFlag = (Boolean)argValues.get("Active");
				// A real change sets or clears NOT_VALID_FLAG. Passing the current state leaves
				// the flag and the profile options untouched.
				if( record.active != activeFlag.booleanValue()){
					if(activeFlag.equals(Boolean.TRUE)){
						seo.setNOT_VALID_FLAG(null);
					} else {
						seo.setNOT_VALID_FLAG("Y");
					}
				}
			}

			// Read after the updates above, so these are the names stored on the entity. The
			// enumerator's profile option names are never changed by this method.
			work_Q_ENABLE_PROFILE_OPTION = seo.getWORK_Q_ENABLE_PROFILE_OPTION();
			work_Q_ORDER_PROFILE_OPTION = seo.getWORK_Q_ORDER_PROFILE_OPTION();
			profOptions = new String[] {work_Q_ENABLE_PROFILE_OPTION, work_Q_ORDER_PROFILE_OPTION};

//====================== Generic Attributes ============================
		Integer usrid = (Integer)argValues.get("UpdatedBy");
		// UpdatedBy is guaranteed by checkUpdParams, and has to be an Integer.
		if( record.updatedBy != usrid.intValue())
			seo.setLAST_UPDATED_BY(usrid);
		java.util.Date d = new java.util.Date();

		Date dd = (Date)argValues.get("UpdateDate");
		// UpdateDate is not among the keys that checkUpdParams requires. Its value replaces
		// LAST_UPDATE_DATE whenever it differs from the stored date.
		if( !record.updateDate.equals(dd)) 
			seo.setLAST_UPDATE_DATE(dd);

		if( argValues.containsKey("UpdateLogin")){
			usrid = (Integer)argValues.get("UpdateLogin");
			if( record.updateLogin != usrid.intValue())
				seo.setLAST_UPDATE_LOGIN(usrid);
		}
	
	
			// The node name is the label's meaning in the caller's language. It is used to build
			// the profile option display names.
			String nodeName = getNodeName((String)argValues.get("Language"),seo.getWORK_Q_LABEL_LU_TYPE(),seo.getWORK_Q_LABEL_LU_CODE());

			// Copies the stored application id into the caller's Hashtable, overwriting any AppId
			// passed in. createProfileNames reads it from there.
			argValues.put("AppId",seo.getAPPLICATION_ID());

			// Activation creates or refreshes both profile options, and deactivation rewrites the
			// existing ones through deleteProfileNames. Nothing happens when Active is absent or
			// unchanged.
			if( Boolean.TRUE.equals(activeFlag) && !record.active )
				createProfileNames(conn,nodeName,work_Q_ENABLE_PROFILE_OPTION,work_Q_ORDER_PROFILE_OPTION,argValues);
			else if(Boolean.FALSE.equals(activeFlag) && record.active )
				deleteProfileNames(conn,profOptions);
			
			int almId = 0;
			
			String uuid = new String();
			// NodeId has to be an Integer here, because it is unboxed.
			int prid = ((Integer)argValues.get("NodeId")).intValue();
			
			StringBuffer q = new StringBuffer();
			q.append("select ENUM_TYPE_UUID from ");
			q.append(" ieu_uwq_sel_enumerators where SEL_ENUM_ID = :1 ");
			
			java.sql.PreparedStatement stmt = null;
			java.sql.ResultSet rset = null;
			try {
			    stmt = conn.prepareStatement(q.toString());
				stmt.setInt(1,prid);
				rset = stmt.executeQuery();
				// The uuid ties the node's data source rows to the node. With no row it stays the
				// empty string.
				if (rset != null) {
	                while (rset.next()) {
	                   	uuid = rset.getString(1);
	                }
	            }
			} finally {
        	    try {
        	        if( stmt != null) stmt.close();
        	        if( rset != null) rset.close();
        	    } catch(Exception ignore) {            }
        	}

			int itemId=0;
			String datasourceName="";
			
			// Inserts and removals of data sources both run only when the DataSource_Names key is
			// present, even if its value is empty.
			if( argValues.containsKey("DataSource_Names") ) {
				
				datasourceName=(String)argValues.get("DataSource_Names");
				
				// Example: "DS_A,DS_B" inserts two rows, each with its own id from the UWQ_NODE_DS
				// sequence. The values "" and "null" insert nothing.
				if ( (datasourceName != null) && !datasourceName.equals("") && !datasourceName.equals("null") ) {
				
		            StringTokenizer st = new StringTokenizer(datasourceName, ",");
		            while(st.hasMoreTokens()) {
						// The sequence value comes from getSeq on a separate connection, so it is
						// used up even if this transaction later rolls back.
						itemId = getSeq("UWQ_NODE_DS");
		             
						StringBuffer sb = new StringBuffer();
						sb.append( "insert into ");
						sb.append( "IEU_UWQ_NODE_DS");
						sb.append( "( NODE_DS_ID");
						sb.append( ", OBJECT_VERSION_NUMBER");
						sb.append( ", CREATED_BY");
						sb.append( ", CREATION_DATE");
						sb.append( ", LAST_UPDATED_BY");
						sb.append( ", LAST_UPDATE_DATE");
						sb.append( ", LAST_UPDATE_LOGIN");
						sb.append( ", ENUM_TYPE_UUID");
						sb.append( ", DATASOURCE_NAME");
						// The object version starts at 1, and both date columns are set by the
						// database to sysdate.
						sb.append( " ) values ( :1 ");
						sb.append(", ");
						sb.append("1,");
						
						Object created_by = argValues.get("CreatedBy");
						Object updated_by = argValues.get("UpdatedBy");
						Object update_login = argValues.get("UpdateLogin");
						
						// A missing audit value is replaced by the string "1" and bound with
						// setObject, so the database converts it to a number.
						if(created_by==null) created_by = "1";
						if(updated_by==null) updated_by = "1";
						if(update_login==null) update_login = "1";
						
						sb.append(" :2 ");
						sb.append(", sysdate, ");
						
						sb.append(":3 ");
						sb.append(", sysdate, ");
						
						sb.append(":4 ");
						sb.append(", :5 ");
						sb.append(", :6 )");		
		 				
						java.sql.PreparedStatement stmt1 = null;	
						try {
			        	    stmt1 = conn.prepareStatement(sb.toString());
							stmt1.setInt(1,itemId);
							stmt1.setObject(2,created_by);
							stmt1.setObject(3,updated_by);
							stmt1.setObject(4,update_login);
							stmt1.setString(5,uuid);
							// The next token is read while binding, so each insert consumes
							// exactly one name.
							stmt1.setString(6,st.nextToken());
							stmt1.executeUpdate();
						} finally {
				    	    try {
				    	        if( stmt1 != null) stmt1.close();
				    	    } catch (Exception ignore) {	}
				    	}
			 		}
				}
			
            
            	// actionNameWorkNames holds comma-separated data source names to detach from this
            	// node. A null value throws NullPointerException here.
            	if (!actionNameWorkNames.equals("")) {
					StringTokenizer st = new StringTokenizer(actionNameWorkNames, ",");
					String actionNo="";
					StringBuffer sql = new StringBuffer();
					while(st.hasMoreTokens()) {
			      		actionNo=st.nextToken();
			      		count = 0;

						sql = new StringBuffer();
						// Counts the action parameter sets mapped to this node's data source row
						// with the given name. It requires map type NODE_DS, action flag F,
						// responsibility -1 and translations in the caller's language.
						sql.append("select count(*) from ( ");
						sql.append("SELECT  b.MACTION_DEF_ID, stl.ACTION_PARAM_SET_LABEL, b.ACTION_PROC,  " );
						sql.append("  stl.ACTION_PARAM_SET_DESC, m.ACTION_MAP_SEQUENCE, stl.ACTION_PARAM_SET_ID , jtl.TITLE_TEXT " );
						sql.append("  FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl,");
						sql.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, " );
						sql.append(" IEU_WP_ACT_PARAM_SETS_TL stl, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl  " );
						sql.append(" WHERE  e. enum_type_uuid = :1  ");
						sql.append("  AND e.ENUM_TYPE_UUID = ds.ENUM_TYPE_UUID ");
						sql.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
						sql.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID" );
						sql.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID" );
						sql.append("  AND m.ACTION_MAP_TYPE_CODE = :2 " );
						sql.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 " );
						sql.append("  AND tl.LANGUAGE = :4 " );
						sql.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
						sql.append("  AND stl.LANGUAGE = :5 ") ;
						sql.append("  AND m.RESPONSIBILITY_ID = -1 " );
						// Action maps refer to the data source row by its id converted to text.
						sql.append("  AND to_char(ds.NODE_DS_ID) = m.ACTION_MAP_CODE ");
						sql.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME  ");
						sql.append(" and jtl.LANGUAGE = :6 ");
						sql.append( "  AND ds.DATASOURCE_NAME =:7  "  );
						sql.append( " )" );

			             PreparedStatement stmt5 =  null;
			             ResultSet rset5 = null;

						try {

							stmt5 = conn.prepareStatement(sql.toString());

							stmt5.setString(1,uuid);
							stmt5.setString(2,"NODE_DS");
							stmt5.setString(3,"F");
							stmt5.setString(4,language);
							stmt5.setString(5,language);
							stmt5.setString(6,language);
							// The bind values go in text order; the seventh is the name being
							// considered for removal.
							stmt5.setString(7,actionNo);

							rset5 = stmt5.executeQuery();
							if (rset5.next()) {
								count = rset5.getInt(1);
							}
						} finally {						
							try {
								if (rset5 != null)
									rset5.close();
								if (stmt5 != null) {
									stmt5.close();
								}
							} catch (Exception ignore) {}

						}

						// data sources still used by actions are reported, not deleted
						if(count>0) {
							// Example: with DS_A still used by an action, l_message becomes
							// "DS_A," and the row stays. The caller reads this through getMessage.
							l_message=l_message+ actionNo+",";
							continue;
						}

						// Unused data sources are deleted by uuid and name, which removes every
						// row with that name for the node.
						StringBuffer sb = new StringBuffer();
                  		sb.append("delete from IEU_UWQ_NODE_DS ");
						sb.append("where ENUM_TYPE_UUID = :1 ");
						sb.append("and DATASOURCE_NAME = :2 ");

						java.sql.PreparedStatement stmt1 = null;
						
						try {

			        	    stmt1 = conn.prepareStatement(sb.toString());
							stmt1.setString(1,uuid);
							stmt1.setString(2,actionNo);
							stmt1.executeUpdate();
                        } finally {
							try {
				        		if (stmt1 != null )
					    			stmt1.close();
							} catch (Exception ignore) {}
                        }
                   	}
				}
			}

			// Reached only when every step above succeeded. The entity save in the finally block
			// depends on this flag.
			commit = true;
		} catch (FrameworkException e){

			// Marking rollback-only before rethrowing makes the TransactionScope.end in the
			// finally block undo the profile and data source changes.
			TransactionScope.setRollbackOnly();

			e.printStackTrace();
			throw e;   // rethrow exception

		} catch (Exception e){

			TransactionScope.setRollbackOnly();

			e.printStackTrace();
			throw e;   // rethrow exception


		} finally {

			try {
				// The entity is saved only when the try block finished, and status becomes true
				// only after save returns.
				if (commit){
					// save custom entities
					seo.save(); 
					status = true;
				}

				// Ends the transaction begun for this object, then hands the connection back.
				TransactionScope.end(this);

				if(conn != null){
					TransactionScope.releaseConnection(conn);
				}

			}catch (Exception ignore) {}

		}

		return status;

	}


	/**
	 * Maps a specification, case-insensitively, to a database sequence and returns its next value.
	 * MW_COLS_TL and MW_COLS_B share one sequence. Returns -1 when no row comes back; any failure is
	 * thrown as an SQLException. The value is fetched on a separate connection that is released before
	 * returning.
	 */
	private int getSeq(String specification) throws java.sql.SQLException{

		int seqNum=-1;
		
		OracleConnection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;

		try {

			// Registers a new OracleDriver instance with DriverManager on every call, before
			// taking a connection from TransactionScope.
			OracleDriver ora = new OracleDriver();
			DriverManager.registerDriver(ora);

			conn = (OracleConnection)TransactionScope.getNewConnection();		

			String query = null;
			// Example: "nodeid" also selects the enumerator sequence, because the comparison
			// ignores case. An unknown specification leaves query null, and the resulting
			// exception is converted as the method comment describes.
			if(specification.equalsIgnoreCase("NodeId")){
				query = " select IEU_UWQ_SEL_ENUMERATORS_S2.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase(COLUMN_MAP)){
				query = "select IEU_UWQ_MYWORK_COLUMN_MAPS_S1.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase(MW_COLS_TL) || specification.equalsIgnoreCase(MW_COLS_B)){
				query = "select IEU_UWQ_MYWORK_COLUMNS_B_S1.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase(PROF_OPTIONS)){
				query = "select FND_PROFILE_OPTIONS_S.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase("UWQ_NODE_DS")) {
				query = "select IEU_UWQ_NODE_DS_S1.NEXTVAL from dual";
			}
			String good = "select :1 from dual";
			// Only the first matching sequence query runs. The loop keeps the single NEXTVAL row.
			stmt = conn.prepareStatement(query.toString());
			rset = stmt.executeQuery();
			while(rset.next()){
				seqNum = rset.getInt(1);
			}
		} catch (SQLException e) {
			throw e;
		} catch(Exception e){
			throw new SQLException(e.toString());
		} finally {
			try {
				if( rset != null)		rset.close();
				if( stmt != null)		stmt.close();
				if( conn != null)		TransactionScope.releaseConnection(conn);
			} catch( Exception ignore) { 	}
		}
		return seqNum;

	}

	
/**
 * Checks that changing a node's lookup type and code would not duplicate another node's label. The
 * check runs only when both keys are present, and it compares case-insensitively, within one
 * application when AppId is given.
 */
public boolean verifyPage1UpdParameters(Hashtable argValues)
  throws Exception
  {
  	String tag = "verifyPage1UpdParameters(): ";
	boolean status = true;

	OracleConnection conn = null;
	java.sql.PreparedStatement stmt = null;
	java.sql.ResultSet rset = null;

	Integer id = (Integer)argValues.get("NodeId");
	int iId = 0;
	String luType = (String)argValues.get("LookupType");

	String luCode = (String)argValues.get("LookupCode");

	if( (luType != null) && (luCode != null )){

		// A present but empty type or code is rejected with its own key before any query.
		if(luType.length() <= 0){
			error = "IEU_PROV_INVALID_LUTYPE"; // lookup type not specified
			return false;
		} else if( luCode.length() <= 0){
			error = "IEU_PROV_INVALID_LUCODE"; // lookup code not specified
			return false;
		}

		// AppId has to be an Integer when present. When it is absent, matches in every application
		// count.
		Integer appId = (Integer)argValues.get("AppId");

		StringBuffer q = new StringBuffer();
		q.append( "select SEL_ENUM_ID from " );
		q.append( "IEU_UWQ_SEL_ENUMERATORS" );
		q.append( " where lower(WORK_Q_LABEL_LU_TYPE) = lower( :1 )");
		q.append(" and lower(WORK_Q_LABEL_LU_CODE) = lower( :2 )");

		if( appId != null)
			q.append(" and APPLICATION_ID = :3 ");
      try {

		conn = (OracleConnection)TransactionScope.getNewConnection();
		stmt = conn.prepareStatement(q.toString());

		stmt.setString(1,luType);
		stmt.setString(2,luCode);
		if( appId != null)
			stmt.setInt(3,appId.intValue());

       	rset = stmt.executeQuery();

		// Only the first matching node id is examined.
		if (rset.next())
        		iId = rset.getInt(1);

		// Example: updating node 10054 to a label already owned by 10060 gives
		// IEU_PROV_NODENAME_EXISTS, while matching its own row 10054 passes. NodeId is present,
		// because checkUpdParams checks it first.
		if( (iId > 0 ) && ( iId != (id.intValue()))){
			error = "IEU_PROV_NODENAME_EXISTS"; // node exists with same lookup type and lookup code
			status = false;
		}
      }finally {
     try {
         if (rset != null) rset.close();
         if (stmt != null) stmt.close();
         if (conn != null) TransactionScope.releaseConnection(conn);
     }catch(Exception ignore) {}
 }
	}

	return status;

  }

  /**
   * This method validates the information entered on Page 1. This method
   * executes the following SQL:
   *
   * select count(SEL_ENUM_ID) from IEU_UWQ_SEL_ENUMERATORS where
   * lower(WORK_Q_LABEL_LU_TYPE) = lower(:1) and lower(WORK_Q_LABEL_LU_CODE)
   * = lower(:2) and APPLICATION_ID = :3
   *
   * and then checks that the EnumUuid is not already in use.
   *
   * @param values
   *          Hashtable with keys: LookupType, LookupCode, AppId and EnumUuid.
   * @return true if the page parameters are valid and false otherwise. The
   *         variable error will have the message of the error if the parameters
   *         are not valid.
   */
  public boolean verifyPage1Parameters(Hashtable values) throws Exception {
    // AppId has to be an Integer, and checkCreateParams makes it present before this runs.
    boolean paramsOK = true;

    OracleConnection bcon = null;
    PreparedStatement st = null;
    ResultSet rs = null;

    String ltype = (String) values.get("LookupType");
    String lcode = (String) values.get("LookupCode");
    Integer appid = (Integer) values.get("AppId");

    String sql = "select count(SEL_ENUM_ID) "
      + "from IEU_UWQ_SEL_ENUMERATORS " + "where lower(WORK_Q_LABEL_LU_TYPE)"
      + " = lower( :1 ) "
      + "and lower(WORK_Q_LABEL_LU_CODE) = lower( :2 ) "
      + "and APPLICATION_ID = :3 ";
    try {
      bcon = (OracleConnection) TransactionScope.getNewConnection();
      st = bcon.prepareStatement(sql.toString());
      st.setString(1, ltype);
      st.setString(2, lcode);
      st.setInt(3, appid.intValue());

      rs = st.executeQuery();
      int count = 0;
      if (rs.next())
        count = rs.getInt(1);
      // Any existing node with the same label in the same application blocks creation.
      if (count > 0) {
        error = "IEU_PROV_NODENAME_EXISTS";
        paramsOK = false;
      }
      rs.close();
      st.close();

      // The uuid check runs only when the label check passed, so at most one error key is set per
      // call.
      if (paramsOK) {
        String uuid = (String) values.get("EnumUuid");
        st = bcon.prepareStatement(
          "select count(ENUM_TYPE_UUID) "
          + "from IEU_UWQ_SEL_ENUMERATORS "
          + "where ENUM_TYPE_UUID = :1 ".toString());
        st.setString(1, uuid);
        rs = st.executeQuery();
        int cnt = 0;
        if (rs.next())
          cnt = rs.getInt(1);
        if (cnt > 0) {
          error = "IEU_PROV_UUID";
          paramsOK = false;
        }
      }
    } finally {
      try {
        if (rs != null){
          rs.close();
        }
        if (st != null){
          st.close();
        }
        if (bcon != null){
          TransactionScope.releaseConnection(bcon);
        }
      } catch (Exception ex) {
      }
    }

    return paramsOK;
  }

  /**
   * This method is used to validate the information that was entered on page 2.
   * Basically, it tests to make sure the view can be queried along with the
   * entered where clause. The following SQL is executed:
   *
   * select count(*) from <WorkView> where (<ExtraWhere>).
   *
   * @param values
   *          Hashtable with keys: WorkView and ExtraWhere.
   * @return true if the page parameters are valid and false otherwise. The
   *         variable error will have the message of the error if the parameters
   *         are not valid.
   */
  public boolean verifyPage2Parameters(Hashtable values) throws Exception {
    boolean paramsOK = true;

    String view = (String) values.get("WorkView");
    String where = (String) values.get("ExtraWhere");

    // Trimming makes a clause of only spaces count as empty.
    if (where != null)
      where = where.trim();

    OracleConnection bcon = null;
    PreparedStatement st = null;
    ResultSet rs = null;

    // With no extra where clause the view is not queried at all, so a missing or wrong view passes
    // this check.
    if (where != null && where.length() > 0) {
      try {
        // The view name and clause are placed into the statement text. The check therefore also
        // fails, with IEU_PROV_WHERE_FAIL, when the view name itself does not resolve.
        String SQL = "select count(*) from " + view + " where (" + where + ")";
        bcon = (OracleConnection) TransactionScope.getNewConnection();
        st = bcon.prepareStatement(SQL.toString());

        rs = st.executeQuery();
        if (rs.next())
          rs.getInt(1);
      } catch (SQLException sqle) {
        // Only SQL errors become a validation failure. Other exceptions propagate after cleanup.
        error = "IEU_PROV_WHERE_FAIL";
        paramsOK = false;
      }  finally {
        try {
          if (rs != null){
            rs.close();
          }
          if (st != null){
            st.close();
          }
          if (bcon != null){
            TransactionScope.releaseConnection(bcon);
          }
        } catch (Exception ex) {
        }
      }
    }

    return paramsOK;
  }

  /**
   * Validates the parameters on the params Hashtable.
   */
  private boolean checkCreateParams(Hashtable params) throws Exception {
    int nodeId = 0;
    // Only the presence of the keys is checked here. Their types are checked later by the casts in
    // createWorkNode and the verify methods.
    if (!params.containsKey("Language")
      || !params.containsKey("CreatedBy") || !params.containsKey("CreateDate")
      || !params.containsKey("UpdatedBy")
      || !params.containsKey("UpdateDate")
      || !params.containsKey("EnumUuid")
      || !params.containsKey("AppId")
      || !params.containsKey("LookupType")
      || !params.containsKey("LookupCode")
      || !params.containsKey("Active"))
    {
      error = "IEU_PROV_INSUFF_PARAMS";
      return false;
    }
    // Page 1 runs before page 2, so a duplicate label or uuid is reported before any where-clause
    // test.
    if (!verifyPage1Parameters(params)
        || !verifyPage2Parameters(params))
      return false;

    return true;
  }

  /**
   * Creates the work node using the parameters stored in params.
   *
   * @param params
   *          Hashtable containing the creation parameters.
   * @param removedDS
   *          Comma separated names of the data sources to remove.
   */
  public boolean createWorkNode(Hashtable params, String removedDS) throws Exception{
    String methodName = "createWorkNode()";
    // On failed validation the method returns false before any transaction starts, with error
    // already set.
    if (!checkCreateParams(params)) {
      return false;
    }

    int nodeId = -1;
    int ok = 0;
    IEU_UWQ_SEL_ENUMERATORS ss = null;
    OracleConnection bcon = null;

    try {
      // Everything from here to TransactionScope.end runs in one transaction bound to this object.
      // The profile options and data source rows are written through its connection.
      TransactionScope.begin(this);

      bcon = (OracleConnection) TransactionScope.getConnection();

      // The node name is the label's meaning in the requested language. It is null when there is
      // no such lookup row.
      String nodeName = getNodeName((String) params.get("Language"),
        (String) params.get("LookupType"),
        (String) params.get("LookupCode"));

      // EN and OR profile names are upper case with spaces replaced by underscores
      String ENProfile = getValidProfileName(EN_PREFIX, nodeName);
      // getValidProfileName has already turned spaces into underscores, so this usually just
      // upper-cases the name. Its existence check compares upper-cased names, so the upper-cased
      // result is still unused.
      int spaceIndex = ENProfile.indexOf(" ");
      if (spaceIndex < 0)
        ENProfile = ENProfile.toUpperCase();
      else {
        // Each pass replaces the first space and upper-cases the name. A space at index 0 would
        // end the loop, but the non-empty prefix means index 0 never holds one.
        while (spaceIndex > 0) {
          ENProfile = ENProfile.substring(0, spaceIndex) + "_" + ENProfile.substring(spaceIndex + 1, ENProfile.length());
          ENProfile = ENProfile.toUpperCase();
          spaceIndex = ENProfile.indexOf(" ");
        }
      }

      String ORProfile = getValidProfileName(OR_PREFIX, nodeName);
      spaceIndex = ORProfile.indexOf(" ");
      if (spaceIndex < 0)
        ORProfile = ORProfile.toUpperCase();
      else {
        while (spaceIndex > 0) {
          ORProfile = ORProfile.substring(0, spaceIndex) + "_" + ORProfile.substring(spaceIndex + 1, ORProfile.length());
          ORProfile = ORProfile.toUpperCase();
          spaceIndex = ORProfile.indexOf(" ");
        }
      }
      // The entity is created in memory here and written only by ss.save() in the finally block,
      // after all other steps succeeded.
      ss = (IEU_UWQ_SEL_ENUMERATORS) ObjectFactory
        .create(IEU_UWQ_SEL_ENUMERATORS.class);
      // The id comes from the enumerator sequence on a separate connection, so it is used up even
      // if the creation rolls back.
      nodeId = getSeq("NodeId");
      ss.setSEL_ENUM_ID(new Integer(nodeId));
      ss.setAPPLICATION_ID((Integer) params.get("AppId"));
      ss.setENUM_TYPE_UUID((String) params.get("EnumUuid"));
      ss.setWORK_Q_LABEL_LU_CODE((String) params.get("LookupCode"));
      ss.setWORK_Q_LABEL_LU_TYPE((String) params.get("LookupType"));
      ss.setWORK_Q_ENABLE_PROFILE_OPTION(ENProfile);
      ss.setWORK_Q_ORDER_PROFILE_OPTION(ORProfile);
      // The new node's default order is 100 above the current maximum, so it sorts after every
      // existing node.
      ss.setWORK_Q_ORDER_SYSTEM_DEFAULT(getDfltOrder());
      ss.setCREATED_BY((Integer) params.get("CreatedBy"));
      ss.setCREATION_DATE((Date) params.get("CreateDate"));
      ss.setLAST_UPDATED_BY((Integer) params.get("UpdatedBy"));
      ss.setLAST_UPDATE_DATE((Date) params.get("UpdateDate"));

      // Optional keys are copied only when present. Absent ones leave the entity's columns unset.
      if (params.containsKey("EnumProc"))
        ss.setENUM_PROC((String) params.get("EnumProc"));
      if (params.containsKey("WorkView"))
        ss.setWORK_Q_VIEW_FOR_PRIMARY_NODE((String) params.get("WorkView"));

			if (params.containsKey("RefreshProc"))
				ss.setREFRESH_PROC((String) params.get("RefreshProc"));

      if (params.containsKey("ExtraWhere"))
        ss.setWORK_Q_VIEW_EXTRA_WHERE((String) params.get("ExtraWhere"));
      if (params.containsKey("RegisterType"))
        ss.setWORK_Q_REGISTER_TYPE((String) params.get("RegisterType"));
      if (params.containsKey("MediaType"))
        ss.setMEDIA_TYPE_ID((Integer) params.get("MediaType"));
      if (params.containsKey("ActionName"))
        ss.setACTION_PROC((String) params.get("ActionName"));
      if (params.containsKey("ActionType"))
        ss.setACTION_PROC_TYPE_CODE((String) params.get("ActionType"));
      if (params.containsKey("ActionProCode"))
        ss.setACTION_OBJECT_CODE((String) params.get("ActionProCode"));
      if (params.containsKey("RecCatId"))
        ss.setDEFAULT_RES_CAT_ID((Integer) params.get("RecCatId"));

      // Active is required and has to be a Boolean. Inactive nodes are stored with NOT_VALID_FLAG
      // Y.
      if (!((Boolean) params.get("Active")).booleanValue())
        ss.setNOT_VALID_FLAG("Y");

      // Both profile options are created even for an inactive node, using AppId from params.
      createProfileNames(bcon, nodeName, ENProfile, ORProfile, params);

      // inserts the datasource names into IEU_UWQ_NODE_DS
      String uuid = (String) params.get("EnumUuid");

      int code=0;
      String msg = "";
      // datasource
      if(params.containsKey("DataSource_Names")) {
        String dsname = (String)params.get("DataSource_Names");
        // "" and "null" mean no data sources. Example: "DS_A,DS_B" inserts two rows, each with its
        // own sequence id.
        if (dsname != null && !dsname.equals("") && !dsname.equals("null")) {

          StringTokenizer tokens = new StringTokenizer(dsname,",");
          while (tokens.hasMoreTokens()) {
            // Each row id comes from getSeq on a separate connection, so ids are used up even if
            // the transaction rolls back.
            int currDSId = getSeq("UWQ_NODE_DS");
            String currDSname = tokens.nextToken();
            String sql =
              "insert into IEU_UWQ_NODE_DS( "+
              "NODE_DS_ID, "+
              "OBJECT_VERSION_NUMBER, "+
              "CREATED_BY, "+
              "CREATION_DATE, "+
              "LAST_UPDATED_BY, "+
              "LAST_UPDATE_DATE, "+
              "LAST_UPDATE_LOGIN, "+
              "ENUM_TYPE_UUID, "+
              "DATASOURCE_NAME "+
              ")" +
              "values ( :1, 1, ";

            String sql1 =  ", sysdate, ";
            String sql2 = ", :2, :3 )";
            Object created_by = params.get("CreatedBy");
            Object last_upd_by = params.get("UpdatedBy");
            Object upd_lgn = params.get("UpdateLogin");
            if (created_by == null) created_by = "1";
            if (last_upd_by == null) last_upd_by = "1";
            if (upd_lgn == null) upd_lgn = "1";
            // The audit values are written into the statement text rather than bound. Example:
            // CreatedBy 0 with no UpdateLogin gives "values ( :1, 1, 0, sysdate, 0, sysdate, 1,
            // :2, :3 )".
            sql = sql + created_by + sql1 + last_upd_by + sql1 + upd_lgn + sql2;
            PreparedStatement st = null;
            try {
              st = bcon.prepareStatement(sql);
              st.setInt(1, currDSId);
              st.setString(2, uuid);
              st.setString(3, currDSname);
              st.executeUpdate();
            } finally {
              try {
                if (st != null)
                  st.close();
              } catch (Exception e) {}
            }
          }
        }

        // If some data sources were removed it deletes them from db
        if (!removedDS.equals("")) {
          // Each token deletes every row of this uuid with that name.
          StringTokenizer st1 = new StringTokenizer(removedDS,",");
          StringBuffer data = new StringBuffer();
          String currDSname = "";
          while (st1.hasMoreTokens()) {
            currDSname = st1.nextToken();
            String sql3 = "delete from IEU_UWQ_NODE_DS where ENUM_TYPE_UUID = :1 and DATASOURCE_NAME = :2 ";

            PreparedStatement st = null;
            try {
              st = bcon.prepareStatement(sql3);
              st.setString(1, uuid);
              st.setString(2, currDSname);
              st.executeUpdate();
            } finally {
              try {
                if (st != null)
                  st.close();
              } catch (Exception e) {}
            }
          }
        }
      }
      // Set before the save. The finally block puts it back to -1 if the save fails.
      createdNodeId = nodeId;
      ok = 1;
    }	catch (FrameworkException fe) {
  		// Rollback-only makes the end call in the finally block undo the profile and data source
  		// work, and the exception then reaches the caller.
  		TransactionScope.setRollbackOnly();
      fe.printStackTrace();
      throw fe;
  	} catch (Exception e) {
      TransactionScope.setRollbackOnly();
      e.printStackTrace();
      throw e;
    } finally {
      try {
        // The row is saved before end so it joins the same transaction. A failed save rolls the
        // transaction back and makes the method return false. Exceptions from end or release are
        // swallowed.
        if (ok != 0) {
          try {
            ss.save();
          } catch (Exception se) {
            ok = 0;
            createdNodeId = -1;
            TransactionScope.setRollbackOnly();
          }
        }
        TransactionScope.end(this);
        if (bcon != null)
          TransactionScope.releaseConnection(bcon);
      }		catch (Exception ex) {
  		}
    }

    // Reached only when no exception escaped. False comes from checkCreateParams or a failed save.
    return ok != 0;
  }
  /**
   * Given a list of profile names, rewrites each existing profile option
   * through FND_PROFILE_OPTIONS_PKG.UPDATE_ROW with its current values.
   */
  private void deleteProfileNames(OracleConnection bcon, String[] pids)
    throws Exception {
    // For each option name, checks for a translation row, reads the option's current settings and
    // re-submits them through UPDATE_ROW. Names with no translation row are skipped.
    String methodName = "deleteProfileNames(): ";

    for (int i = 0; i < pids.length; i++) {
      int cnt = 0;
      String sql = "select count(*) from fnd_profile_options_tl where profile_option_name = :1";
      OracleConnection conn = null;
      PreparedStatement st = null;
      ResultSet rs = null;
      try {
        // The count query runs on bcon, the connection that the caller passed in.
        conn = (OracleConnection) TransactionScope.getConnection();
        st = bcon.prepareStatement(sql.toString());
        st.setString(1, pids[i]);
        rs = st.executeQuery();
        while (rs.next()){
          cnt = rs.getInt(1);
        }
      }finally {
        try {
          if (rs != null){
            rs.close();
          }
          if (st != null){
            st.close();
          }
          if (bcon != null){
            TransactionScope.releaseConnection(conn);
          }
        } catch (Exception ex) {
        }
      }

      // Only the first joined row is read. Options missing from FND_PROFILE_OPTIONS keep the empty
      // defaults above.
      if (cnt > 0) {
        // profile exists

        // retrieve current rows

        int prof_opt_id = 0;
        String prof_opt_name = "";
        int app_id = 0;
        String writable = "";
        String read = "";
        String user_changeable = "";
        String user_visible = "";
        String site_enabled = "";
        String site_update_allowed = "";
        String app_enabled = "";
        String app_update_allowed = "";
        String resp_enabled = "";
        String resp_update_allowed = "";
        String user_enabled = "";
        String user_update_allowed = "";
        String sql_validation = "";
        String user_prof_opt_name = "";
        String description = "";
        String hierarchy_type = "";
        String server_enabled = "";
        String server_update_allowed = "";
        String org_enabled = "";
        String org_update_allowed = "";
        int last_updated_by = 0;
        int last_update_login = 0;

        String sql_getRows = "select a.PROFILE_OPTION_NAME, a.APPLICATION_ID, a.PROFILE_OPTION_ID,"+
          "    a.WRITE_ALLOWED_FLAG, a.READ_ALLOWED_FLAG, a.USER_CHANGEABLE_FLAG, a.USER_VISIBLE_FLAG,  "+
          "a.SITE_ENABLED_FLAG, a.SITE_UPDATE_ALLOWED_FLAG, a.APP_ENABLED_FLAG, a.APP_UPDATE_ALLOWED_FLAG, "+
          " a.RESP_ENABLED_FLAG, a.RESP_UPDATE_ALLOWED_FLAG, a.USER_ENABLED_FLAG,a.USER_UPDATE_ALLOWED_FLAG , "+
          " a.SQL_VALIDATION, tl.USER_PROFILE_OPTION_NAME, tl.DESCRIPTION, a.HIERARCHY_TYPE,  "+
          "a.SERVER_ENABLED_FLAG,a.SERVER_UPDATE_ALLOWED_FLAG, a.ORG_ENABLED_FLAG, "+
          " a.ORG_UPDATE_ALLOWED_FLAG, a.LAST_UPDATED_BY,a.LAST_UPDATE_LOGIN "+
          " from FND_PROFILE_OPTIONS a, FND_PROFILE_OPTIONS_TL tl "+
          " where a.profile_option_name = tl.profile_option_name " +
          " and a.PROFILE_OPTION_NAME = :1 ";
        st = null;
        rs = null;

        try {
          // All 25 settings are read so they can be passed back unchanged, apart from the fixed
          // date arguments in the call below.
          st = bcon.prepareStatement(sql_getRows.toString());
          st.setString(1, pids[i]);
          rs = st.executeQuery();
          if (rs.next()){
            prof_opt_name = rs.getString(1);
            app_id = rs.getInt(2);
            prof_opt_id = rs.getInt(3);
            writable = rs.getString(4);
            read = rs.getString(5);
            user_changeable = rs.getString(6);
            user_visible = rs.getString(7);
            site_enabled = rs.getString(8);
            site_update_allowed = rs.getString(9);
            app_enabled = rs.getString(10);
            app_update_allowed = rs.getString(11);
            resp_enabled = rs.getString(12);
            resp_update_allowed = rs.getString(13);
            user_enabled = rs.getString(14);
            user_update_allowed = rs.getString(15);
            sql_validation = rs.getString(16);
            user_prof_opt_name = rs.getString(17);
            description = rs.getString(18);
            hierarchy_type = rs.getString(19);
            server_enabled = rs.getString(20);
            server_update_allowed = rs.getString(21);
            org_enabled = rs.getString(22);
            org_update_allowed = rs.getString(23);
            last_updated_by = rs.getInt(24);
            last_update_login = rs.getInt(25);
          }
        }finally {
          try {
            if (rs != null)
              rs.close();
            if (st != null)
              st.close();
            } catch (Exception ex) {}
        }
        String plsql =
          "{call FND_PROFILE_OPTIONS_PKG.UPDATE_ROW( :1, " +
          ":2, " +
          ":3, " +
          ":4, " +
          ":5, " +
          ":6, " +
          ":7, " +
          ":8, " +
          ":9, " +
          ":10, " +
          ":11, "+
          ":12, "+
          ":13, "+
          ":14, "+
          ":15, "+
          "sysdate, ";
        plsql += ":16, ";
        // Unlike the update in createProfileNames, which passes null in the slot after :16, this
        // call passes sysdate-1 there.
        plsql += "sysdate-1 , "+
          ":17, "+
          ":18, "+
          "sysdate, "+
          ":19, "+
          ":20, "+
          ":21, "+
          ":22, "+
          ":23, "+
          ":24, "+
          ":25  ) }";

        String owner = "";
        CallableStatement csmt = null;
        try {
          csmt= bcon.prepareCall(plsql);

          csmt.setString(1, prof_opt_name);
          csmt.setInt(2, app_id);
          csmt.setInt(3, prof_opt_id);
          csmt.setString(4, writable);
          csmt.setString(5, read);
          csmt.setString(6, user_changeable);
          csmt.setString(7, user_visible);
          csmt.setString(8, site_enabled);
          csmt.setString(9, site_update_allowed);
          csmt.setString(10, app_enabled);
          csmt.setString(11, app_update_allowed);
          csmt.setString(12, resp_enabled);
          csmt.setString(13, resp_update_allowed);
          csmt.setString(14, user_enabled);
          csmt.setString(15, user_update_allowed);
          csmt.setString(16,sql_validation);
          csmt.setString(17,user_prof_opt_name);
          csmt.setString(18,description);
          // The last update user and login are passed back as read, so this call does not record
          // the current user.
          csmt.setInt(19, last_updated_by);
          csmt.setInt(20, last_update_login);
          csmt.setString(21,hierarchy_type);
          csmt.setString(22, server_enabled);
          csmt.setString(23,server_update_allowed);
          csmt.setString(24,org_enabled);
          csmt.setString(25, org_update_allowed);
          csmt.execute();
        }
        finally {
          try {
            if (csmt != null)
              csmt.close();
          } catch (Exception ex) {
          }
        }
      }
    }
  }

  /**
   * Loads the enable and order profile options for a given node name through
   * FND_PROFILE_OPTIONS_PKG.LOAD_ROW.
   *
   * @param nodeName
   *          Name of node that the profile names are being generated for.
   * @param EN_PNAME
   *          Name of IEU Profile option for displaying the node.
   * @param OR_PNAME
   *          Name of IEU Profile option for ordering the node.
   * @param values
   *          Holds data about page 1 of the wizard.
   */
  private void loadProfileNames(String nodeName, String EN_PNAME,
    String OR_PNAME, Hashtable values)
    throws Exception
    {
    // AppId has to be an Integer, because getAppShortNameFromAppId takes an int.
    Integer appid = (Integer) values.get("AppId");

    // Create Display Names and Descriptions here
    String EN_DNAME = EN_USR_PREFIX + nodeName;
    String OR_DNAME = OR_USR_PREFIX + nodeName;
    String EN_DESCPN = EN_DESCPN_PREFIX + nodeName + ".";

    String APP_SHORT_NAME = null;
    OracleConnection bcon = null;

    // bcon is still null here, so the short name is read on a connection that the helper opens and
    // releases itself.
    APP_SHORT_NAME = getAppShortNameFromAppId(appid, bcon);

    String sql = "{call FND_PROFILE_OPTIONS_PKG.LOAD_ROW" +
      "(:1, " +
      ":2, " +
      ":3, " +
      ":4, " +
      ":5, " +
      ":6, " +
      ":7, " +
      ":8, " +
      ":9, " +
      ":10, " +
      ":11, " +
      ":12, " +
      ":13, " +
      ":14, " +
      ":15, " +
      ":16, " +
      ":17, ";
    // The date argument is today's date as YYYY/MM/DD text, followed by a null argument.
    sql += "TO_CHAR(sysdate, 'YYYY/MM/DD'), ";

    sql += "null, ";
    // :18 carries the SQL validation of each profile
    sql += ":18)}";

    CallableStatement csmt = null;
    try {
      bcon = (OracleConnection) TransactionScope.getConnection();
      csmt = bcon.prepareCall(sql);

      String[] _pnames = { EN_PNAME, OR_PNAME };
      String[] _yn = { "N", "Y" };

      // SQL Validation for Profiles
      String[] _validate = { EN_VALIDATE, OR_VALIDATE };

      String[] dnames = { EN_DNAME, OR_DNAME };
      String[] descrs = { EN_DESCPN, OR_DESCPN };

      // Index 0 loads the enable option and index 1 the order option, with matching display names,
      // descriptions and validation text.
      for (int i = 0; i < _pnames.length; i++) {
        csmt.setString(1, _pnames[i]);
        csmt.setString(2, " "); // should be a space
        csmt.setString(3, APP_SHORT_NAME);
        csmt.setString(4, dnames[i]);
        csmt.setString(5, descrs[i]);
        // Arguments 6 and 7 are N for the enable option and Y for the order option. Arguments 8 to
        // 17 are Y for both.
        csmt.setString(6, _yn[i]);
        csmt.setString(7, _yn[i]);
        csmt.setString(8, "Y");
        csmt.setString(9, "Y");
        csmt.setString(10, "Y");
        csmt.setString(11, "Y");
        csmt.setString(12, "Y");
        csmt.setString(13, "Y");
        csmt.setString(14, "Y");
        csmt.setString(15, "Y");
        csmt.setString(16, "Y");
        csmt.setString(17, "Y");

        csmt.setString(18, _validate[i]);

        csmt.execute();
      }
    } finally {
      try {
        if (csmt != null)
          csmt.close();
        if (bcon != null)
          TransactionScope.releaseConnection(bcon);
      } catch (Exception ex) {
      }
    }
  }

    /**
     * Makes sure the node's enable and order profile options exist. A name already in
     * FND_PROFILE_OPTIONS, compared ignoring case, is rewritten with its current settings. A
     * missing one is inserted through INSERT_ROW under a name from getValidProfileName. It runs on
     * the caller's connection, so it shares the caller's transaction.
     */
    private void createProfileNames(OracleConnection conn, String workviewLabel,
                                    String engName, String orSql,
                                    Hashtable submitted) throws Exception
    {

        String method = "createProfileNames() ";
        
        String langList[] = new String[2];

        Integer appid = (Integer) submitted.get("AppId");
        // Each value is fetched on its own connection. The loop below repeats until the two ids
        // differ.
        Integer activeSeq = new Integer(getSeq(PROF_OPTIONS));
        Integer orderSeq = new Integer(getSeq(PROF_OPTIONS));

        // the enable and order options need distinct ids
        while (activeSeq.intValue() == orderSeq.intValue())
            orderSeq = new Integer(getSeq(PROF_OPTIONS));

        // Example: the label Tasks gives "IEU: Queue: Tasks", "IEU: Queue Order: Tasks" and
        // "Determines if a user can work on Tasks."
        String enUserName = EN_USR_PREFIX + workviewLabel;
        String orUserName = OR_USR_PREFIX + workviewLabel;
        String enDescription = EN_DESCPN_PREFIX + workviewLabel + ".";

        // Inserts a new profile option; the audit columns default to user 1.
        String sql =
        "{call FND_PROFILE_OPTIONS_PKG.INSERT_ROW( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, sysdate, :17, null, :18, :19, sysdate, ";
        Object createdBy = submitted.get("CreatedBy");
        if (createdBy == null)
            createdBy = "1";
        sql = sql + ":20, ";
        sql = sql + "sysdate, ";
        Object updatedBy = submitted.get("UpdatedBy");
        if (updatedBy == null)
            updatedBy = "1";
        sql = sql + ":21, ";
        Object updateLogin = submitted.get("UpdateLogin");
        if (updateLogin == null)
            updateLogin = "1";
        sql = sql + ":22, ";
        // Parameters 23 to 27 follow the audit slots. The loop binds SECURITY and four N values to
        // them.
        sql = sql + ":23, :24, :25, :26 ,:27 " + ") }";

        PreparedStatement stmt = null;
        ResultSet rs = null;

        CallableStatement cstmt = null;

        try
        {

            cstmt = conn.prepareCall(sql);
            // Index 0 of each array describes the enable option and index 1 the order option.
            // Parameter 1 is an output of INSERT_ROW.
            int sn[] = { activeSeq.intValue(), orderSeq.intValue() };

            String nm[] = { engName, orSql };
            String en[] = { "N", "Y" };
            String sql_val[] = { EN_VALIDATE, OR_VALIDATE };
            String un[] = { enUserName, orUserName };
            String des[] = { enDescription, OR_DESCPN };

            ((OracleCallableStatement) cstmt).registerOutParameter(1, 
                                                                   java.sql.Types.VARCHAR,
                                                                   0,
                                                                   1028);
            // The audit values are bound once before the loop and are the same for both options.
            cstmt.setObject(20, createdBy);
            cstmt.setObject(21, updatedBy);
            cstmt.setObject(22, updateLogin);

            for (int i = 0; i < 2; i++)
            {

                // Spaces become underscores with upper-casing, as in getValidProfileName. Example:
                // "IEU_QEN_My Tasks" becomes "IEU_QEN_MY_TASKS".
                int space = nm[i].indexOf(" ");

                while (space > 0)
                {

                    nm[i] =
nm[i].substring(0, space) + "_" + nm[i].substring(space + 1, nm[i].length());
                    nm[i] = nm[i].toUpperCase();
                    space = nm[i].indexOf(" ");
                }

                // A trailing underscore, left by a trailing space, is removed. Example:
                // "IEU_QEN_TASKS_" becomes "IEU_QEN_TASKS".
                String underscore =
                    nm[i].substring(nm[i].length() - 1, nm[i].length());

                if (underscore.equals("_"))
                {
                    nm[i] = nm[i].substring(0, nm[i].length() - 1);
                }

                nm[i] = nm[i].toUpperCase();

                // The label's last character, trimmed, is compared with the end of the option
                // name. A label ending in a space gives "", which every name ends with.
                String lang =
                    workviewLabel.substring(workviewLabel.length() - 1, 
                                            workviewLabel.length());
                lang = lang.trim();

                // Example: label Tasks but option name IEU_QEN_TASKS1, numbered because
                // IEU_QEN_TASKS was taken. The name does not end in S, so the display name becomes
                // "IEU: Queue: Tasks1" to match.
                if (!nm[i].trim().toUpperCase().endsWith(lang.toUpperCase()))
                {
                    lang =
nm[i].substring(nm[i].length() - 1, nm[i].length());
                    un[i] = un[i] + lang;
                }

                // AppId has to be an Integer in submitted. updateWorkNode copies it there from the
                // entity before calling.
                cstmt.setInt(3, appid.intValue());
                cstmt.setInt(4, sn[i]);
                cstmt.setString(5, "Y");
                cstmt.setString(6, "Y");
                cstmt.setString(7, en[i]);
                cstmt.setString(8, en[i]);
                cstmt.setString(9, "Y");
                cstmt.setString(10, "Y");
                cstmt.setString(11, "Y");
                cstmt.setString(12, "Y");
                cstmt.setString(13, "Y");
                cstmt.setString(14, "Y");
                cstmt.setString(15, "Y");
                cstmt.setString(16, "Y"); 
                cstmt.setString(17, sql_val[i]);
                cstmt.setString(18, un[i]);
                cstmt.setString(19, des[i]);
                cstmt.setString(23, "SECURITY");
                cstmt.setString(24, "N");
                cstmt.setString(25, "N");
                cstmt.setString(26, "N");
                cstmt.setString(27, "N");
               
                
                 int numOccurance = 0; // Number of occurances of profile option with same name.
                 boolean create=false; // Whether or not to create PO.
                // check if profile option name exist 
                StringBuffer po = new StringBuffer();
                
                // The comparison is on upper-cased names, so an option differing only in case
                // counts as existing.
                po.append( "select count(*) from fnd_profile_options where upper(profile_option_name) = upper(:1)" );
                
                try
                {
                    stmt = conn.prepareStatement(po.toString());
                        
                    stmt.setString(1, nm[i]);
                                                
                    rs= stmt.executeQuery();
                    
                    while (rs.next()) {
                        numOccurance= rs.getInt(1);
                    }
                    
                }
                finally
                {
                    try {
                        if (rs != null)
                            rs.close();
                        
                        if (stmt != null)
                            stmt.close();
                        
                    } catch (Exception u) {
                    }
                }  //end finally;  
                
                // The current settings, display name and description are read and passed back
                // unchanged. The display names and descriptions built above are therefore not
                // applied in this branch.
                if (numOccurance> 0)
                {   int reqId        = 0;
                    String nameprof ="";
                    int appli        = 0;
                    String writeall  = "";
                    String readall   = "";
                    String userchang = "";
                    String uservis   = "";
                    String siteenabl = "";
                    String siteupdat = "";
                    String appenab   = "";
                    String appupdat  = "";
                    String respenab  = "";
                    String respupdat = "";
                    String userenab  = "";
                    String userupdat = "";
                    String validsql  = "";
                    String profname  = "";
                    String profdes   = "";
                    String hierarchy = "";
                    String serverenab             = "";
                    String serverupdat          = "";
                    String orgenab                  = "";
                    String orgupdat                = "";
                    int lastupdated               = 0;
                    int lastupdatedlogin       = 0;    
                    
                    // find profie option corresponding to that name then get ids and parameters
                    StringBuffer poid = new StringBuffer();
    
                    poid.append( "select a.PROFILE_OPTION_NAME, a.APPLICATION_ID, a.PROFILE_OPTION_ID,") 
                        .append("    a.WRITE_ALLOWED_FLAG, a.READ_ALLOWED_FLAG, a.USER_CHANGEABLE_FLAG, a.USER_VISIBLE_FLAG, ") 
                        .append(" a.SITE_ENABLED_FLAG, a.SITE_UPDATE_ALLOWED_FLAG, a.APP_ENABLED_FLAG, a.APP_UPDATE_ALLOWED_FLAG, ") 
                        .append(" a.RESP_ENABLED_FLAG, a.RESP_UPDATE_ALLOWED_FLAG, a.USER_ENABLED_FLAG,a.USER_UPDATE_ALLOWED_FLAG , ") 
                        .append(" a.SQL_VALIDATION, tl.USER_PROFILE_OPTION_NAME, tl.DESCRIPTION, a.HIERARCHY_TYPE, ") 
                        .append(" a.SERVER_ENABLED_FLAG,a.SERVER_UPDATE_ALLOWED_FLAG, a.ORG_ENABLED_FLAG, ") 
                        .append(" a.ORG_UPDATE_ALLOWED_FLAG, a.LAST_UPDATED_BY,a.LAST_UPDATE_LOGIN  ") 
                        .append( "from FND_PROFILE_OPTIONS a, FND_PROFILE_OPTIONS_TL tl ") 
                        .append( " where a.profile_option_name = tl.profile_option_name ") 
                        .append( " and a.PROFILE_OPTION_NAME = :1 ");

                    try
                    {   stmt = conn.prepareStatement( poid.toString() );
                        
                        stmt.setString( 1,nm[i]);
                                                    
                        rs= stmt.executeQuery();
                        
                        // Only the first joined row is used.
                        if( rs.next() ) {
                           nameprof      = rs.getString(1);
                           appli         = rs.getInt(2);
                           reqId         = rs.getInt(3);
                           writeall      = rs.getString(4);
                           readall       = rs.getString(5);
                           userchang     = rs.getString(6);
                           uservis       = rs.getString(7);
                           siteenabl     = rs.getString(8);
                           siteupdat     = rs.getString(9);
                           appenab       = rs.getString(10);
                           appupdat      = rs.getString(11);
                           respenab      = rs.getString(12);
                           respupdat     = rs.getString(13);
                           userenab      = rs.getString(14);
                           userupdat     = rs.getString(15);
                           validsql      = rs.getString(16);
                           profname      = rs.getString(17);
                           profdes       = rs.getString(18);
                           hierarchy     = rs.getString(19);
                           serverenab    = rs.getString(20);
                           serverupdat  = rs.getString(21);
                           orgenab       = rs.getString(22);
                           orgupdat     = rs.getString(23);
                           lastupdated  = rs.getInt(24);
                           lastupdatedlogin= rs.getInt(25);
                            
                        }
                    }
                    finally
                    {
                        try {
                            if (rs != null)
                                rs.close();
                            
                            if (stmt != null)
                                stmt.close();
                            
                        } catch (Exception e) {
                        }
                    }  //end finally;
                    // update profile option
                    String updateSQL = "{call FND_PROFILE_OPTIONS_PKG.UPDATE_ROW( :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, sysdate, :16, null , :17, :18, sysdate, :19, :20, :21, :22, :23, :24, :25  ) }";
                    CallableStatement ustmt = null;
                    
                    try
                    {
                        ustmt = conn.prepareCall( updateSQL );
                        
                        ustmt.setString( 1, nameprof ); 
                        ustmt.setInt( 2,appli ); 
                        ustmt.setInt( 3,reqId ); 
                        ustmt.setString( 4,writeall );
                        ustmt.setString( 5,readall ); 
                        ustmt.setString( 6,userchang ); 
                        ustmt.setString( 7,uservis );
                        ustmt.setString( 8,siteenabl );; 
                        ustmt.setString( 9,siteupdat ); 
                        ustmt.setString( 10,appenab );; 
                        ustmt.setString( 11,appupdat );; 
                        ustmt.setString( 12,respenab );; 
                        ustmt.setString( 13,respupdat );; 
                        ustmt.setString( 14,userenab );; 
                        ustmt.setString( 15,userupdat ); 
                        ustmt.setString( 16,validsql );; 
                        ustmt.setString( 17,profname );; 
                        ustmt.setString( 18,profdes );; 
                        ustmt.setInt( 19,lastupdated ); 
                        ustmt.setInt( 20,lastupdatedlogin ); 
                        ustmt.setString( 21,hierarchy );; 
                        ustmt.setString( 22,serverenab );; 
                        ustmt.setString( 23,serverupdat );; 
                        ustmt.setString( 24,orgenab );; 
                        ustmt.setString( 25,orgupdat );
                        
                        ustmt.execute();
                        
                        
                    } // end try for updating args. 
                    finally
                    {
                        try
                        {
                            if (ustmt != null)
                                ustmt.close();
                        }
                        catch (Exception uu) {
                        }
                    } // end finally for updating args.        
                    
                    
                }  //Handle case where profile option already exists
                             
             // profile option does not exist - create it               
                if( numOccurance ==0)
                    create=true;
                // The inserted name comes from a fresh getValidProfileName call on the label, with
                // the enable prefix for index 0 and the order prefix for index 1.
                if(create ) {
                    String n = null;
                    if (i == 0)
                        n= getValidProfileName(EN_PREFIX, workviewLabel);
                    else
                        n = getValidProfileName(OR_PREFIX, workviewLabel);

                    cstmt.setString(2, n);
                    cstmt.execute();

                    langList[i] = cstmt.getString(1);
                }

            }
         }
        finally
        {
            try
            {
                if (cstmt != null)
                    cstmt.close();
            }
            catch (Exception e)
            {
            }
        }
    }

    private void createProfileNames1(OracleConnection conn,
                                     String workviewLabel, String orSql,
                                     String engName, Hashtable submitted)
                                                                  throws Exception
    {
    }

    public String getPrintOut()
    {
        return printOut;
    }

    /**
     * Returns the meaning of the lookup type and code in the language. It returns null when no row
     * exists or the meaning is null.
     */
    private String getNodeName(String language, String type_code, String code)
                                                                throws Exception
    {
        String meaning = null;
        OracleConnection conn = null;
        String sql =
            "select MEANING from FND_LOOKUP_VALUES where LOOKUP_TYPE = :1  and LOOKUP_CODE = :2 and LANGUAGE = :3 ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            conn = (OracleConnection) TransactionScope.getNewConnection();
            stmt = conn.prepareStatement(sql.toString());

            stmt.setString(1, type_code);
            stmt.setString(2, code);
            stmt.setString(3, language);

            rs = stmt.executeQuery();

            if (rs.next())
            {
                meaning = rs.getString(1);
                if (rs.wasNull())
                {
                    meaning = null;
                }
            }
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch (Exception e)
            {
            }
        }

        return meaning;
    }

    public boolean deleteWorkNodes(Vector nodes)
    {

        boolean isDeleted = false;
        if (nodes != null && nodes.size() != 0)
        {

        }

        return isDeleted;

    }

    /**
     * Counts nodes matching at most one filter among Application, NodeId, NodeName and WorkView,
     * the same filters getNodes accepts apart from RegisterType. It returns -1 only if the query
     * gives no row, and any failure is rethrown as a plain Exception.
     */
    public int getNodeCount(Hashtable params, String language)
                     throws Exception
    {
        String method = "getNodeCount(): ";
        
        int count = -1;
        String l = language;
        StringBuffer inSql = new StringBuffer("");

        String outSqlCond = null;

        OracleConnection conn = null;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            if (l == null || l.length() == 0)
                l = DFLT_LANGUAGE;

            String sql1 = "select count(*) ";
            // Same distinct node query as getNodes. Counting its rows gives the total to page
            // through.
            String sql2 =
                "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu where u.work_q_label_lu_code != :1 and u.APPLICATION_ID = a.APPLICATION_ID(+) and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) and lu.LANGUAGE(+) = :2 ";
            
            String key = null;
            String value = null;

            if (params != null && params.size() > 0)
            {

                Enumeration names = params.keys();

                while (names.hasMoreElements())
                {
                    Object nm = names.nextElement();
                    key = nm.toString();
                    value = params.get(nm).toString();
                    
                     // Each recognised key replaces the previous condition, so with several keys
                     // only one survives, in the Hashtable's enumeration order. value always holds
                     // the last key's value.
                     if (key.equalsIgnoreCase("Application"))
                    {
                        outSqlCond = "a.APPLICATION_SHORT_NAME = :1 ";
                    }
                    else if (key.equalsIgnoreCase("NodeId"))
                    {
                        outSqlCond = "u.SEL_ENUM_ID = :2 ";
                    }
                    else if (key.equalsIgnoreCase("NodeName"))
                    {
                        outSqlCond = "lu.MEANING = :3 ";
                    }
                    else if (key.equalsIgnoreCase("WorkView"))
                    {
                        outSqlCond = "u.WORK_Q_VIEW_FOR_PRIMARY_NODE = :4 ";
                    }

                }

            }

            inSql.append(sql1);
            inSql.append(" from (");
            inSql.append(sql2);

            // the condition uses the inner query's aliases, so it goes before the closing bracket
            if (outSqlCond != null && outSqlCond.length() > 0)
            {
                inSql.append(" and ");
                inSql.append(outSqlCond);
            }
            inSql.append(")");

            // The finished SQL text is added to the printOut trace.
            String cntSql = inSql.toString();
           printOut += ", get count sql is " + cntSql;
            
            conn = (OracleConnection) TransactionScope.getNewConnection();
            stmt = conn.prepareStatement(cntSql);

            // Nodes whose label code equals this fixed value are left out of every count and
            // listing.
            stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
            stmt.setString(2, l);

            // The filter value goes into the third position whatever number its placeholder
            // carries, because values are bound in text order.
            if (outSqlCond != null && outSqlCond.length() > 0)
                stmt.setString(3, value);

           
            rs = stmt.executeQuery();
            
            if (rs.next()){
                count = rs.getInt(1);
                
            }
           printOut += ", get count result is " + count;

        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch (Exception e)
            {
            }
        }

        return count;
    }
    /**
       Counts the nodes as getNodeCount does, leaving out the ones
       flagged as not valid.
    */
    public int getActiveNodeCount(Hashtable params, String language)
                     throws Exception
    {
     
        String method = "getNodeCount(): ";
        
        int count = -1;
        String l = language;
        StringBuffer inSql = new StringBuffer();

        String outSqlCond = null;

        OracleConnection conn = null;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            if (l == null || l.length() == 0)
                l = DFLT_LANGUAGE;

            String sql1 = "select count(*) ";
    
            // Rows whose flag is null count as active, because comparing null with != would
            // otherwise drop them.
            String sql2 =
                "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu where u.work_q_label_lu_code != :1 and u.APPLICATION_ID = a.APPLICATION_ID(+) and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) and lu.LANGUAGE(+) = :2  and (u.not_valid_flag is null or u.not_valid_flag != :3 ) ";
            
            String key = null;
            String value = null;

            if (params != null && params.size() > 0)
            {

                Enumeration names = params.keys();

                while (names.hasMoreElements())
                {
                    Object nm = names.nextElement();
                    key = nm.toString();
                    value = params.get(nm).toString();
                    
                     if (key.equalsIgnoreCase("Application"))
                    {
                        outSqlCond = "a.APPLICATION_SHORT_NAME = :4 ";
                    }
                    else if (key.equalsIgnoreCase("NodeId"))
                    {
                        outSqlCond = "u.SEL_ENUM_ID =  :5 ";
                    }
                    else if (key.equalsIgnoreCase("NodeName"))
                    {
                        outSqlCond = "lu.MEANING = :6 ";
                    }
                    else if (key.equalsIgnoreCase("WorkView"))
                    {
                        outSqlCond = "u.WORK_Q_VIEW_FOR_PRIMARY_NODE = :7 ";
                    }

                }

            }

            inSql.append(sql1);
            inSql.append(" from (");
            inSql.append(sql2);

            // the condition uses the inner query's aliases, so it goes before the closing bracket
            if (outSqlCond != null && outSqlCond.length() > 0)
            {
                inSql.append(" and ");
                inSql.append(outSqlCond);
            }
            inSql.append(")");

            String cntSql = inSql.toString();


            conn = (OracleConnection) TransactionScope.getNewConnection();
            stmt = conn.prepareStatement(cntSql);

            stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
            stmt.setString(2, l);
            // Y marks a node as not valid, so the third value leaves those nodes out.
            stmt.setString(3, "Y");

            if (outSqlCond != null && outSqlCond.length() > 0)
                stmt.setString(4, value);

           
            rs = stmt.executeQuery();
            
            if (rs.next()){
                count = rs.getInt(1);
                
            }

        }
        catch (SQLException e)
        {
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch (Exception e)
            {
            }
        }
        return count;
    }


	//** use this method to query for workq nodes based on some given conditions in a paginated fashion ***//

	public Vector getNodes(Hashtable sparam, String p_orderKey, boolean p_ascending, int pageNumber, int pageSize, String p_language) throws Exception {
		// Filters by one of Application, NodeId, NodeName, WorkView or RegisterType, and sorts by
		// the same names through p_orderKey. It returns page pageNumber of size pageSize, or every
		// row when pageSize is -1. Nodes without a label in the language are kept, with a null
		// label.
		String p_tag = "getNodes(): ";
		java.util.Vector v = new Vector();
		String language = p_language;


		String sql = "";
		StringBuffer whereClause = new StringBuffer("");
		String whereClauseChunk = null;
		String orderByClause = null;
		workNode node = null;

		OracleConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;


		try {
 
			// An empty language falls back to US.
			if (language == null || language.length()==0) language = DFLT_LANGUAGE;

			String coreSelect= "select ROWNUM, SEL_ENUM_ID, APPLICATION_ID, APPLICATION_SHORT_NAME, ENUM_TYPE_UUID, WORK_Q_LABEL_LU_TYPE, WORK_Q_LABEL_LU_CODE, LABEL_NAME, WORK_Q_ENABLE_PROFILE_OPTION, WORK_Q_ORDER_PROFILE_OPTION, WORK_Q_ORDER_SYSTEM_DEFAULT, ENUM_PROC, REFRESH_PROC, WORK_Q_VIEW_FOR_PRIMARY_NODE, WORK_Q_VIEW_EXTRA_WHERE, NOT_VALID_FLAG, MEDIA_TYPE_ID, DEFAULT_RES_CAT_ID, ACTION_PROC, ACTION_PROC_TYPE_CODE, ACTION_OBJECT_CODE, WORK_Q_REGISTER_TYPE, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN ";
			
			// The DISTINCT inner query is wrapped, so ROWNUM is numbered over its ordered result.
			String innerQuery =  "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN " 
					+ "from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu "
		  			+ "where u.work_q_label_lu_code != :1 "
		 			+ "and u.APPLICATION_ID = a.APPLICATION_ID(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) "
                  	+ "and lu.LANGUAGE(+) = :2 ";


			// Holds the value of whichever key the loop reads last.
			String bindVal1 = null;

			//if criteria is passed... define where clause...//
			if (sparam != null && sparam.size() > 0) {
				// Each recognised key replaces the previous chunk, so only one filter is applied
				// when several keys are given.
				Enumeration keys = sparam.keys();
				while (keys.hasMoreElements()) {
					Object p = keys.nextElement();
					String field = p.toString();
					bindVal1 = sparam.get(p).toString();
					if (field.equalsIgnoreCase("Application")==true) {
						whereClauseChunk =  "a.APPLICATION_SHORT_NAME = :3 ";					
					}
					else if (field.equalsIgnoreCase("NodeId")==true) {
						whereClauseChunk =  "u.SEL_ENUM_ID = :4 ";
					}
					else if (field.equalsIgnoreCase("NodeName")==true) {
						whereClauseChunk =  "lu.MEANING = :5 ";					
					}
					else if (field.equalsIgnoreCase("WorkView")==true) {
						whereClauseChunk =  "u.WORK_Q_VIEW_FOR_PRIMARY_NODE = :6 ";					
					}
					else if (field.equalsIgnoreCase("RegisterType")==true) {
						whereClauseChunk =  "u.WORK_Q_REGISTER_TYPE = :7 ";					
					}
				}
			}
			
			//define order by clause...//
			if (p_orderKey != null && p_orderKey.length() > 0) {
				// An unrecognised p_orderKey leaves the clause null, so no ORDER BY is added.
				String order = "order by ";
				// Application and RegisterType sorts add secondary keys, so rows sharing the first
				// value still come in a fixed order.
				if (p_orderKey.equalsIgnoreCase("Application")==true) {
					order += "APPLICATION_SHORT_NAME ";
					if (p_ascending)
						orderByClause = order + " ASC , LABEL_NAME, WORK_Q_REGISTER_TYPE ";		
					else
						orderByClause = order + " DESC , LABEL_NAME, WORK_Q_REGISTER_TYPE ";						
				}
				else if (p_orderKey.equalsIgnoreCase("NodeId")==true) {
					order += "SEL_ENUM_ID ";
                    if (p_ascending)
						orderByClause = order + " ASC ";
                    else
                        orderByClause = order + " DESC ";
				}
				else if (p_orderKey.equalsIgnoreCase("NodeName")==true) {
					order += "LABEL_NAME ";
                    if (p_ascending)
                    	orderByClause = order + " ASC ";
                    else
                        orderByClause = order + " DESC ";
				}
				else if (p_orderKey.equalsIgnoreCase("WorkView")==true) {
					order += "WORK_Q_VIEW_FOR_PRIMARY_NODE ";
                    if (p_ascending)
                        orderByClause = order + " ASC ";
                    else
                        orderByClause = order + " DESC "; 
				}
				else if (p_orderKey.equalsIgnoreCase("RegisterType")==true) {
					order += "WORK_Q_REGISTER_TYPE ";
					if (p_ascending)
						orderByClause = order + " ASC, APPLICATION_SHORT_NAME, LABEL_NAME ";    
					else
						orderByClause = order + " DESC, APPLICATION_SHORT_NAME, LABEL_NAME ";													
				}
			}

			//if paginated...//
			int ceil =0;
			int floor =0;
			
			// Example: page 2 of size 10 gives ceil 20 and floor 30. Rows 1 to 30 are fetched and
			// rows 21 to 30 are kept. Size -1 with page 0 gives ceil 0 and floor -1, so there is
			// no limit and no rows are skipped.
			ceil = pageNumber * pageSize;
			floor = (pageNumber + 1) * pageSize;

			// The filter chunk and the ORDER BY go inside the brackets, so the limit applies to
			// the sorted inner result.
			whereClause.append(coreSelect).append(" from (").append(innerQuery);

			if (whereClauseChunk != null && whereClauseChunk.length() > 0)
				whereClause.append(" and ").append(whereClauseChunk);
			
			if (orderByClause != null && orderByClause.length() > 0)
				whereClause.append(orderByClause);
			whereClause.append(") ");

			// The placeholder text is the same whether or not a filter is present. Its value is
			// bound by position through indx.
			if (floor >= 0)
				whereClause.append(" where ROWNUM <= :7 ");  

			sql = whereClause.toString();

			printOut+= ", get node sql is " + sql;
		
			conn = (OracleConnection) TransactionScope.getNewConnection();
			stmt = conn.prepareStatement(sql);
			// Values are bound in text order: the excluded code, the language, then the optional
			// filter value, then the row limit.
			stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
			stmt.setString(2, language);

			// indx counts positions rather than placeholder labels, so the filter value lands in
			// position 3 and the limit in 3 or 4.
			int indx = 3;
			if (whereClauseChunk != null && whereClauseChunk.length() > 0) {
				stmt.setString(indx, bindVal1);
				indx++;
			}
			if (floor >= 0) {
				stmt.setInt(indx, floor);
				indx++;
			}
	

			rs = stmt.executeQuery();

			workNode tempNode = null; 
			String regnTemp = null;
			String regnType = new String("");
                        
			int i = 0;

			while ( rs.next()) {
		
				// Rows up to ceil belong to earlier pages.
				if ( rs.getInt(1) <= ceil ) {
					continue;
				}

				tempNode = new workNode();

				tempNode.id = rs.getInt(2);
				tempNode.applicationId = rs.getInt(3);
				tempNode.application = rs.getString(4);
				tempNode.enumUuid = rs.getString(5);
				tempNode.labelLuType = rs.getString(6);
				tempNode.labelLuCode = rs.getString(7);
				tempNode.labelVal = rs.getString(8);
				tempNode.enableProfOption = rs.getString(9);
				tempNode.orderProfOption =  rs.getString(10);
				tempNode.orderSysDefault = rs.getInt(11);
				tempNode.enumProc = rs.getString(12);
				tempNode.refreshProc = rs.getString(13);

				// The work view is also added to printOut for each row.
				String temp = rs.getString(14);
				printOut += " ===> node name is " + temp;
				if (temp!=null && temp.equals("") == false && temp.equals("null") == false)
					tempNode.workView = temp;
				else 
					tempNode.workView  = "";

				tempNode.extraWhere = rs.getString(15);	
				
				//** a set "not valid flag" marks the node inactive **// 
				String nvf = rs.getString(16);
				// Reads the first character of the flag, so any flag beginning with Y or y marks
				// the node inactive.
				if (nvf != null && (nvf.charAt(0)=='Y' || nvf.charAt(0)=='y'))
            	  	tempNode.active = false;
                else
					tempNode.active = true;

				tempNode.mediatypeid = rs.getInt(17);
				tempNode.rescatid = rs.getInt(18);
				tempNode.actnproc = rs.getString(19);
                tempNode.actnproctypecode = rs.getString(20);
                tempNode.actnobjcode = rs.getString(21);
           
				//***Get the register Type for each uwq node***//	
				regnTemp = rs.getString(22);

				if (regnTemp!=null && regnTemp.equals("") == false && regnTemp.equals("null") == false) 
					tempNode.regnType = regnTemp;
				else
					tempNode.regnType = " ";

				tempNode.createdBy = rs.getInt(23);
                tempNode.createDate = rs.getDate(24);
                tempNode.updatedBy = rs.getInt(25);
                tempNode.updateDate = rs.getDate(26);
                tempNode.updateLogin = rs.getInt(27);
			
				v.addElement(tempNode);
				i++;
				
			}
			// m_count records the number of rows kept on this page, not the total.
			m_count = i;
			rs.close();
			stmt.close();
			// The same connection is reused to look up each node's display names for its enable
			// and order options.
			sql = "select USER_PROFILE_OPTION_NAME from FND_PROFILE_OPTIONS_TL where upper(PROFILE_OPTION_NAME)  = upper(:1) and LANGUAGE = :2 ";
			stmt = conn.prepareStatement(sql);

			for ( i=0; i<v.size(); i++) {
				node = (workNode) v.elementAt(i);
				stmt.setString(1, node.enableProfOption);
				stmt.setString(2, language);
				rs = stmt.executeQuery();
				// Under JDBC each re-execution closes the previous result set. A missing
				// translation leaves the display name null.
				if ( rs.next())
					node.enableUserProfOption = rs.getString(1);

				// The language bind from the enable lookup stays set, so only the option name
				// changes.
				stmt.setString(1, node.orderProfOption);
				rs = stmt.executeQuery();
				if ( rs.next())
					node.orderUserProfOption = rs.getString(1);
			}
			
		}
		catch ( SQLException e1) {
			e1.printStackTrace();
			// The failing SQL text is put in front of the message, so the caller sees the
			// statement as well.
			throw new Exception(sql + e1.toString());
		}
		catch ( Exception e2) {
			e2.printStackTrace();
			throw new Exception( e2.toString());
		}
		finally {
			try {
				if (rs != null) 
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn!= null) 
					TransactionScope.releaseConnection(conn);
			}
			catch (Exception e) {
				// ignore failures while closing
			}
		}

		return v;
	}

	//** use this method to query for valid workq nodes based on some given conditions in a paginated fashion ***//

	public Vector getActiveNodes(Hashtable sparam, String p_orderKey, boolean p_ascending, int pageNumber, int pageSize, String p_language) throws Exception {
		String p_tag = "getNodes(): ";
		java.util.Vector v = new Vector();
		String language = p_language;


		String sql = "";
		StringBuffer whereClause = new StringBuffer("");
		String whereClauseChunk = null;
		String orderByClause = null;
		workNode node = null;

		OracleConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;


		try {
 
			if (language == null || language.length()==0) language = DFLT_LANGUAGE;

			String coreSelect= "select ROWNUM, SEL_ENUM_ID, APPLICATION_ID, APPLICATION_SHORT_NAME, ENUM_TYPE_UUID, WORK_Q_LABEL_LU_TYPE, WORK_Q_LABEL_LU_CODE, LABEL_NAME, WORK_Q_ENABLE_PROFILE_OPTION, WORK_Q_ORDER_PROFILE_OPTION, WORK_Q_ORDER_SYSTEM_DEFAULT, ENUM_PROC, REFRESH_PROC, WORK_Q_VIEW_FOR_PRIMARY_NODE, WORK_Q_VIEW_EXTRA_WHERE, NOT_VALID_FLAG, MEDIA_TYPE_ID, DEFAULT_RES_CAT_ID, ACTION_PROC, ACTION_PROC_TYPE_CODE, ACTION_OBJECT_CODE, WORK_Q_REGISTER_TYPE, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN ";
			
			// Same as getNodes, but nodes whose flag is Y are left out through the third value.
			String innerQuery =  "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN " 
					+ "from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu "
		  			+ "where u.work_q_label_lu_code != :1 "
		 			+ "and u.APPLICATION_ID = a.APPLICATION_ID(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) "
                  	+ "and lu.LANGUAGE(+) = :2 "
				+ "and (u.not_valid_flag is null or u.not_valid_flag != :3) ";


			String bindVal1 = null;

			//if criteria is passed... define where clause...//
			if (sparam != null && sparam.size() > 0) {
				Enumeration keys = sparam.keys();
				while (keys.hasMoreElements()) {
					Object p = keys.nextElement();
					String field = p.toString();
					bindVal1 = sparam.get(p).toString();
					// Filter and sort keys behave as in getNodes, and each recognised key replaces
					// the previous filter.
					if (field.equalsIgnoreCase("Application")==true) {
						whereClauseChunk =  " a.APPLICATION_SHORT_NAME = :4 ";					
					}
					else if (field.equalsIgnoreCase("NodeId")==true) {
						whereClauseChunk =  " u.SEL_ENUM_ID = :5 ";
					}
					else if (field.equalsIgnoreCase("NodeName")==true) {
						whereClauseChunk =  "lu.MEANING = :6 ";					
					}
					else if (field.equalsIgnoreCase("WorkView")==true) {
						whereClauseChunk =  "u.WORK_Q_VIEW_FOR_PRIMARY_NODE = :7 ";					
					}
					else if (field.equalsIgnoreCase("RegisterType")==true) {
						whereClauseChunk =  "u.WORK_Q_REGISTER_TYPE = :8 ";					
					}
				}
			}
			
			//define order by clause...//
			if (p_orderKey != null && p_orderKey.length() > 0) {
				String order = "order by ";
				if (p_orderKey.equalsIgnoreCase("Application")==true) {
					order += "APPLICATION_SHORT_NAME ";
					if (p_ascending)
						orderByClause = order + " ASC, LABEL_NAME, WORK_Q_REGISTER_TYPE";		
					else
						orderByClause = order + " DESC, LABEL_NAME, WORK_Q_REGISTER_TYPE";						
				}
				else if (p_orderKey.equalsIgnoreCase("NodeId")==true) {
					order += "SEL_ENUM_ID ";
                    if (p_ascending)
						orderByClause = order + " ASC";
                    else
                        orderByClause = order + " DESC";
				}
				else if (p_orderKey.equalsIgnoreCase("NodeName")==true) {
					order += "LABEL_NAME ";
                    if (p_ascending)
                    	orderByClause = order + " ASC";
                    else
                        orderByClause = order + " DESC";
				}
				else if (p_orderKey.equalsIgnoreCase("WorkView")==true) {
					order += "WORK_Q_VIEW_FOR_PRIMARY_NODE ";
                    if (p_ascending)
                        orderByClause = order + " ASC";
                    else
                        orderByClause = order + " DESC"; 
				}
				else if (p_orderKey.equalsIgnoreCase("RegisterType")==true) {
					order += "WORK_Q_REGISTER_TYPE ";
					if (p_ascending)
						orderByClause = order + " ASC, APPLICATION_SHORT_NAME, LABEL_NAME ";    
					else
						orderByClause = order + " DESC, APPLICATION_SHORT_NAME, LABEL_NAME";
				}		
			}

			//if paginated...//
			int ceil =0;
			int floor =0;
			
			ceil = pageNumber * pageSize;
			floor = (pageNumber + 1) * pageSize;

			whereClause.append(coreSelect).append(" from (").append(innerQuery);

			if (whereClauseChunk != null && whereClauseChunk.length() > 0)
				whereClause.append(" and ").append(whereClauseChunk);
			
			// Here the inner query closes without an ORDER BY. ROWNUM therefore numbers the inner
			// result in whatever order the database returns it.
			whereClause.append(") ");

			if (floor >= 0)
				whereClause.append(" where ROWNUM <= :9 ");  
			// The ORDER BY is appended after the outer row limit, so it sorts the outer rows.
			if (orderByClause != null && orderByClause.length() > 0)
				whereClause.append(orderByClause);								

			sql = whereClause.toString();
		
			conn = (OracleConnection) TransactionScope.getNewConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
			stmt.setString(2, language);
			// Values are bound in text order: excluded code, language, Y, then the optional filter
			// value and the limit.
			stmt.setString(3, "Y");

			int indx = 4;
			if (whereClauseChunk != null && whereClauseChunk.length() > 0) {
				stmt.setString(indx, bindVal1);
				indx++;
			}
			if (floor >= 0) {
				stmt.setInt(indx, floor);
				indx++;
			}
	

			rs = stmt.executeQuery();

			workNode tempNode = null; 
			String regnTemp = null;
			String regnType = new String("");
                        
			int i = 0;

			while ( rs.next()) {
		
				if ( rs.getInt(1) <= ceil ) {
					continue;
				}

				tempNode = new workNode();

				tempNode.id = rs.getInt(2);
				tempNode.applicationId = rs.getInt(3);
				tempNode.application = rs.getString(4);
				tempNode.enumUuid = rs.getString(5);
				tempNode.labelLuType = rs.getString(6);
				tempNode.labelLuCode = rs.getString(7);
				tempNode.labelVal = rs.getString(8);
				tempNode.enableProfOption = rs.getString(9);
				tempNode.orderProfOption =  rs.getString(10);
				tempNode.orderSysDefault = rs.getInt(11);
				tempNode.enumProc = rs.getString(12);
				tempNode.refreshProc = rs.getString(13);

				String temp = rs.getString(14);

				if (temp!=null && temp.equals("") == false && temp.equals("null") == false)
					tempNode.workView = temp;
				else 
					tempNode.workView  = "";

				tempNode.extraWhere = rs.getString(15);	
				
				//** a set "not valid flag" marks the node inactive **// 
				String nvf = rs.getString(16);
				if (nvf != null && (nvf.charAt(0)=='Y' || nvf.charAt(0)=='y'))
            	  	tempNode.active = false;
                else
					tempNode.active = true;

				tempNode.mediatypeid = rs.getInt(17);
				tempNode.rescatid = rs.getInt(18);
				tempNode.actnproc = rs.getString(19);
                tempNode.actnproctypecode = rs.getString(20);
                tempNode.actnobjcode = rs.getString(21);
           
				//***Get the register Type for each uwq node***//	
				regnTemp = rs.getString(22);

				if (regnTemp!=null && regnTemp.equals("") == false && regnTemp.equals("null") == false) 
					tempNode.regnType = regnTemp;
				else
					tempNode.regnType = " ";

				tempNode.createdBy = rs.getInt(23);
                tempNode.createDate = rs.getDate(24);
                tempNode.updatedBy = rs.getInt(25);
                tempNode.updateDate = rs.getDate(26);
                tempNode.updateLogin = rs.getInt(27);
			
				v.addElement(tempNode);
				i++;
				
			}
			m_count = i;
			rs.close();
			stmt.close();
			sql = "select USER_PROFILE_OPTION_NAME from FND_PROFILE_OPTIONS_TL where upper(PROFILE_OPTION_NAME)  = upper(:1) and LANGUAGE = :2 ";
			stmt = conn.prepareStatement(sql);

			// Only the enable option's display name is looked up here.
			for ( i=0; i<v.size(); i++) {
				node = (workNode) v.elementAt(i);
				stmt.setString(1, node.enableProfOption);
				stmt.setString(2, language);
				rs = stmt.executeQuery();
				if ( rs.next())
					node.enableUserProfOption = rs.getString(1);
			}
			
		}
		catch ( SQLException e1) {
			e1.printStackTrace();
			throw new Exception(sql + e1.toString());
		}
		catch ( Exception e2) {
			e2.printStackTrace();
			throw new Exception( e2.toString());
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn!= null)
					TransactionScope.releaseConnection(conn);
			}
			catch (Exception e) {
				// ignore failures while closing
			}
		}

		return v;
	}
	//** Used for taking the Default Ordering of nodes ***//
	private Integer getDfltOrder() throws Exception{
		String m_tag = "getDfltOrder(): ";		
		OracleConnection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		int i = 0;
		int dfltOrder = 0; 
		try {
			conn = (OracleConnection)TransactionScope.getNewConnection();
			stmt = conn.createStatement();
			// The maximum is taken over every node, active or not.
			rs = stmt.executeQuery("select max(WORK_Q_ORDER_SYSTEM_DEFAULT) from IEU_UWQ_SEL_ENUMERATORS");
			// An aggregate query without GROUP BY always returns one row, so next() is not tested.
			// An empty table gives null, which wasNull turns into 0.
			rs.next();
			i = rs.getInt(1);
			if (rs.wasNull()) {
				i = 0;
			}
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn!= null) 
					TransactionScope.releaseConnection(conn);
			}
			catch (Exception ex) {
				// ignore failures while closing
			}

		}
		// Example: a current maximum of 500 gives 600, and no nodes at all gives 100.
		dfltOrder = i + 100;
		Integer defaultOrder = new Integer(dfltOrder);
		// When the maximum is 9999900 the result would be 10000000, so it becomes 10000100
		// instead. Every other value is returned as the maximum plus 100.
		if ( defaultOrder.intValue() == 10000000) 
           		defaultOrder = new Integer(defaultOrder.intValue() + 100);

		return defaultOrder;
	}

    /**
     * Looks up a node's label meaning from its enumerator id, passed as text. It returns null when
     * the node, the lookup row or the meaning is missing.
     */
    public String getNodeName(String selectEnumId, String language)
        throws Exception
    {
        String nodeName = null;
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        StringBuffer sb = new StringBuffer();
        sb.append("select MEANING ");
        sb.append("from FND_LOOKUP_VALUES ");
        sb.append("where ");
        // Both subqueries read the same enumerator row, which is why the id is bound twice.
        sb.append("LOOKUP_TYPE = (select WORK_Q_LABEL_LU_TYPE ");
        sb.append("               from IEU_UWQ_SEL_ENUMERATORS ");
        sb.append("                where sel_enum_id = :1 ) and ");
        sb.append("LOOKUP_CODE = (select WORK_Q_LABEL_LU_CODE ");
        sb.append("               from IEU_UWQ_SEL_ENUMERATORS ");
        sb.append("                where sel_enum_id = :2 ) and ");
        sb.append("LANGUAGE = :3 ");
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, selectEnumId);
            pstmt.setString(2, selectEnumId);
            pstmt.setString(3, language);
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                nodeName = rset.getString(1);
                if (rset.wasNull())
                    nodeName = null;
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return nodeName;
    }

    /**
     * Builds prefix + suffix, turns spaces into underscores and drops a trailing underscore. It
     * then appends digits until no profile option with the name exists, ignoring case.
     */
    private String getValidProfileName(
        String prefix,
        String suffix)
        throws Exception
    {
        String              METHOD_NAME = "getValidProfileName(): ";
        OracleConnection    conn = null;
        PreparedStatement   pstmt = null;
        ResultSet           rset = null;
        StringBuffer        sb = new StringBuffer();
        String              proposedProfName;
        boolean useNextNumber = true;
        int counter = 1;
        sb.append("select count(PROFILE_OPTION_NAME) ");
        sb.append("from FND_PROFILE_OPTIONS ");
        sb.append("where upper(PROFILE_OPTION_NAME)  = upper(:1)");
        // Example: "IEU_QEN_" and "My Tasks" give IEU_QEN_MY_TASKS. A name without spaces keeps
        // its original case.
        proposedProfName = prefix + suffix;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            while(useNextNumber)
            {
                // Removing blank characters if any.
                int pos = proposedProfName.indexOf(" ");
                // Upper-casing happens only as part of replacing a space, so a suffix without
                // spaces such as "Tasks" stays IEU_QEN_Tasks.
                while(pos > 0)
                {
                    proposedProfName =
                        (proposedProfName.substring(0, pos) +
                        "_" +
                        proposedProfName.substring(pos + 1, proposedProfName.length())).toUpperCase();
                    pos = proposedProfName.indexOf(" ");
                }
                // Example: "IEU_QEN_Tasks " becomes "IEU_QEN_TASKS_" above and "IEU_QEN_TASKS"
                // here.
                if (proposedProfName.substring(proposedProfName.length() - 1,
                                               proposedProfName.length()).equals("_"))
                {
                    proposedProfName = proposedProfName.substring(0, proposedProfName.length() - 1);
                }
                // Each pass prepares the count query again, and the return exits through the
                // finally block.
                while(true)
                {
                    int cnt = 0;
                    pstmt = conn.prepareStatement(sb.toString());
                    pstmt.setString(1,
                                    proposedProfName);
                    rset = pstmt.executeQuery();
                    rset.next();
                    cnt = rset.getInt(1);
                    if (cnt < 1)
                    {
                        useNextNumber = false;
                        return proposedProfName;
                    }
                    else
                    {
                        // Digits accumulate: if IEU_QEN_TASKS is taken the next try is
                        // IEU_QEN_TASKS1, and if that is taken too it is IEU_QEN_TASKS12, because
                        // the counter is appended to the previous attempt.
                        proposedProfName = proposedProfName + counter;
                        rset.close();
                        pstmt.close();
                        counter++;
                    }
                }
            }
        }
        finally
        {
            try
            {
                if (pstmt != null) pstmt.close();
                if (rset != null) rset.close();
                if (conn != null)
                    TransactionScope.releaseConnection(conn);
            }
            catch(Exception e)
            {}
        }
        return proposedProfName;
    }

    /**
     * The format of the new profile name: "IEU: Queue: <<Node Name>>" and
     * "IEU: Queue Order: <<Node Name>>".
     */
    private void changeProfileOptions(String nodeName, String nodeType,
                                      IEU_UWQ_SEL_ENUMERATORS enumerator)
        throws Exception
    {
        final String METHOD_NAME = "changeProfileOptions(): ";
        OracleConnection          conn = null;
        // The names stored on the enumerator are used, so only display names and descriptions
        // change. The internal names stay the same.
        String ENABLE_PROF_OPT_NAME = enumerator.getWORK_Q_ENABLE_PROFILE_OPTION();
        String ORDER_PROF_OPT_NAME = enumerator.getWORK_Q_ORDER_PROFILE_OPTION();
        String ENABLE_USR_PROF_OPT_NAME, ORDER_USR_PROF_OPT_NAME;
        String ENABLE_DESCRIPTION, ORDER_DESCRIPTION;
        ENABLE_USR_PROF_OPT_NAME = EN_USR_PREFIX + nodeName;
        ORDER_USR_PROF_OPT_NAME = OR_USR_PREFIX + nodeName;
        ENABLE_DESCRIPTION = EN_DESCPN_PREFIX + nodeName + ".";
        ORDER_DESCRIPTION = OR_DESCPN;
        String[] PROF_OPT_NAMES = {ENABLE_PROF_OPT_NAME, ORDER_PROF_OPT_NAME};
        String[] USR_PROF_OPT_NAMES = {ENABLE_USR_PROF_OPT_NAME, ORDER_USR_PROF_OPT_NAME};
        String[] DESCRIPTIONS = {ENABLE_DESCRIPTION, ORDER_DESCRIPTION};
        int APPLICATION_ID = 0;
        int PROFILE_OPTION_ID = 0;
        String WRITE_ALLOWED_FLAG = "";
        String READ_ALLOWED_FLAG = "";
        String USER_CHANGEABLE_FLAG = "";
        String USER_VISIBLE_FLAG = "";
        String SITE_ENABLED_FLAG = "";
        String SITE_UPDATE_ALLOWED_FLAG = "";
        String APP_ENABLED_FLAG = "";
        String APP_UPDATE_ALLOWED_FLAG = "";
        String RESP_ENABLED_FLAG = "";
        String RESP_UPDATE_ALLOWED_FLAG = "";
        String USER_ENABLED_FLAG = "";
        String USER_UPDATE_ALLOWED_FLAG = "";
        String SQL_VALIDATION = "";
        String HIERARCHY_TYPE = "";
        String SERVER_ENABLED_FLAG = "";
        String SERVER_UPDATE_ALLOWED_FLAG = "";
        String ORG_ENABLED_FLAG = "";
        String ORG_UPDATE_ALLOWED_FLAG = "";
        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append("APPLICATION_ID, PROFILE_OPTION_ID, WRITE_ALLOWED_FLAG, ");
        sb.append("READ_ALLOWED_FLAG, USER_CHANGEABLE_FLAG, ");
        sb.append("USER_VISIBLE_FLAG, SITE_ENABLED_FLAG, ");
        sb.append("SITE_UPDATE_ALLOWED_FLAG, APP_ENABLED_FLAG, ");
        sb.append("APP_UPDATE_ALLOWED_FLAG, RESP_ENABLED_FLAG, ");
        sb.append("RESP_UPDATE_ALLOWED_FLAG, USER_ENABLED_FLAG, ");
        sb.append("USER_UPDATE_ALLOWED_FLAG, SQL_VALIDATION, ");
        sb.append("HIERARCHY_TYPE, SERVER_ENABLED_FLAG, ");
        sb.append("SERVER_UPDATE_ALLOWED_FLAG, ORG_ENABLED_FLAG, ");
        sb.append("ORG_UPDATE_ALLOWED_FLAG ");
        sb.append("from FND_PROFILE_OPTIONS ");
        sb.append("where PROFILE_OPTION_NAME = :1");
        PreparedStatement pstmt2 = null;
        CallableStatement  cStmt = null;
        ResultSet rset = null;
        StringBuffer upK = new StringBuffer();
        upK.append("{");
        upK.append("call ");
        upK.append("FND_PROFILE_OPTIONS_PKG.UPDATE_ROW( ");
        upK.append(":1, ");
        upK.append(":2, ");
        upK.append(":3, ");
        upK.append(":4, ");
        upK.append(":5, ");
        upK.append(":6, ");
        upK.append(":7, ");
        upK.append(":8, ");
        upK.append(":9, ");
        upK.append(":10, ");
        upK.append(":11, ");
        upK.append(":12, ");
        upK.append(":13, ");
        upK.append(":14, ");
        upK.append(":15, ");
        upK.append("sysdate, ");
        upK.append(":16, ");
        upK.append("null , ");
        upK.append(":17, ");
        upK.append(":18, ");
        upK.append("sysdate, ");
        upK.append(":19, ");
        upK.append(":20, ");
        upK.append(":21, ");
        upK.append(":22, ");
        upK.append(":23, ");
        upK.append(":24, ");
        upK.append(":25 ");
        upK.append(" ) }");
        try
        {
            // Uses the current transaction's connection, so the updates join the caller's
            // transaction.
            conn = (OracleConnection)TransactionScope.getConnection();
            pstmt2 = conn.prepareStatement(sb.toString());
            cStmt = conn.prepareCall(upK.toString());
            // An option not found in FND_PROFILE_OPTIONS is skipped, and the other one is still
            // updated.
            for (int i = 0; i < PROF_OPT_NAMES.length; i++)
            {
                pstmt2.setString(1, PROF_OPT_NAMES[i]);
                rset = pstmt2.executeQuery();
                if (rset.next())
                {
                    APPLICATION_ID = rset.getInt(1);
                    PROFILE_OPTION_ID = rset.getInt(2);
                    WRITE_ALLOWED_FLAG = rset.getString(3);
                    READ_ALLOWED_FLAG = rset.getString(4);
                    USER_CHANGEABLE_FLAG = rset.getString(5);
                    USER_VISIBLE_FLAG = rset.getString(6);
                    SITE_ENABLED_FLAG = rset.getString(7);
                    SITE_UPDATE_ALLOWED_FLAG = rset.getString(8);
                    APP_ENABLED_FLAG = rset.getString(9);
                    APP_UPDATE_ALLOWED_FLAG = rset.getString(10);
                    RESP_ENABLED_FLAG = rset.getString(11);
                    RESP_UPDATE_ALLOWED_FLAG = rset.getString(12);
                    USER_ENABLED_FLAG = rset.getString(13);
                    USER_UPDATE_ALLOWED_FLAG = rset.getString(14);
                    SQL_VALIDATION = rset.getString(15);
                    HIERARCHY_TYPE = rset.getString(16);
                    SERVER_ENABLED_FLAG = rset.getString(17);
                    SERVER_UPDATE_ALLOWED_FLAG = rset.getString(18);
                    ORG_ENABLED_FLAG = rset.getString(19);
                    ORG_UPDATE_ALLOWED_FLAG = rset.getString(20);
                    cStmt.setString(1, PROF_OPT_NAMES[i]);
                    cStmt.setInt(2, APPLICATION_ID);
                    cStmt.setInt(3, PROFILE_OPTION_ID);
                    cStmt.setString(4, WRITE_ALLOWED_FLAG);
                    cStmt.setString(5, READ_ALLOWED_FLAG);
                    cStmt.setString(6, USER_CHANGEABLE_FLAG);
                    cStmt.setString(7, USER_VISIBLE_FLAG);
                    cStmt.setString(8, SITE_ENABLED_FLAG);
                    cStmt.setString(9, SITE_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(10, APP_ENABLED_FLAG);
                    cStmt.setString(11, APP_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(12, RESP_ENABLED_FLAG);
                    cStmt.setString(13, RESP_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(14, USER_ENABLED_FLAG);
                    cStmt.setString(15, USER_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(16, SQL_VALIDATION);
                    cStmt.setString(17, USR_PROF_OPT_NAMES[i]);
                    cStmt.setString(18, DESCRIPTIONS[i]);
                    // The enumerator's last update user and login are unboxed, so both have to be
                    // set on it.
                    cStmt.setInt(19, enumerator.getLAST_UPDATED_BY().intValue());
                    cStmt.setInt(20, enumerator.getLAST_UPDATE_LOGIN().intValue());
                    cStmt.setString(21, HIERARCHY_TYPE);
                    cStmt.setString(22, SERVER_ENABLED_FLAG);
                    cStmt.setString(23, SERVER_UPDATE_ALLOWED_FLAG);
                    cStmt.setString(24, ORG_ENABLED_FLAG);
                    cStmt.setString(25, ORG_UPDATE_ALLOWED_FLAG);
                    cStmt.execute();
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt2 != null) pstmt2.close();
                if (cStmt != null) cStmt.close();
                if (conn != null)
                    TransactionScope.releaseConnection(conn);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Starts a framework session for the component and attaches an apps context authenticated as
     * the guest user. A failed authentication is only printed, leaving the session without that
     * context.
     */
    private void init(String XML_COMPONENT_ID)
        throws FrameworkException
    {
        FWSession session = SessionService.startSession(XML_COMPONENT_ID, true);
        Password pass = new Password("GUEST_PASSWORD_PLACEHOLDER");
        try
        {
           session.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", pass,
                   "Authenticator.system"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setError(Object obj)
    {
        // Stores the object's text form as the error key. A null argument throws
        // NullPointerException.
        this.error = obj.toString();
    }
    private void clearError()
    {
        this.error = null;
    }
    public String getError()
    {
        return error;
    }

    /**
     * Always returns null.
     */
    public Hashtable getErrorHt()
    {
        return null;
    }

    /**
     * Read after createWorkNode to learn the new node id. It is -1 before any successful creation.
     */
    public int getCreatedNodeId()
    {
        return this.createdNodeId;
    }

    /**
     * Returns the codes and meanings of the IEU_PROV_REGISTRATION_TYPE lookup in the language,
     * sorted by meaning. An empty language falls back to US.
     */
    public Vector getRegnTypes(String language)
        throws Exception
    {
        Vector regnTypeName = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct LOOKUP_CODE, MEANING ");
        sb.append("from FND_LOOKUP_VALUES ");
        sb.append("where ");
        sb.append("LOOKUP_TYPE = :1 and ");
        sb.append("LANGUAGE = :2  and ");
        // Entries with a past end date are left out. Entries with no end date or a future one
        // stay.
        sb.append("( end_date_active is null or end_date_Active > sysdate ) ");
        sb.append(" order by MEANING");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, "IEU_PROV_REGISTRATION_TYPE");
            pstmt.setString(2, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    regnTypeName.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return regnTypeName;
    }

    /**
     * Returns the media type's name in the language, or "" when none exists. With several distinct
     * names, the last one read wins.
     */
    public String getMediaTypeName(
        String mediaTypeId,
        String language)
        throws Exception
    {
        String mediaTypeName = "";
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct MEDIA_TYPE_NAME ");
        sb.append("from IEU_UWQ_MEDIA_TYPES_TL ");
        sb.append("where ");
        sb.append("LANGUAGE = :1  and ");
        sb.append("media_type_id = :2 ");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            // The id is bound as text and the database converts it for the comparison.
            pstmt.setString(2, mediaTypeId);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    mediaTypeName = rset.getString(1);
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return mediaTypeName;
    }

    /**
     * Returns media types not yet used by any enumerator, with their names in the language, sorted
     * by name. Each media type can therefore be offered for at most one node.
     */
    public Vector getMediaTypes(String language)
        throws Exception
    {
        Vector mediaTypes = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = null;
        String inUseSql = " select distinct media_type_id from ieu_uwq_sel_enumerators";
        // excluding those media types already in use
        OracleConnection conn = null;
        Statement  stmt = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            // Getting all the media type that are in use
            conn = (OracleConnection)TransactionScope.getNewConnection();
            stmt = conn.createStatement();
            // In-use ids are collected as strings. A null media type in an enumerator becomes a
            // null entry that matches nothing.
            rset = stmt.executeQuery(inUseSql);
            Vector existingMeadiaTypes = new Vector();
            if (rset != null)
            {
                while (rset.next())
                {
                    existingMeadiaTypes.addElement(rset.getString(1));
                }
            }
            rset.close();
            stmt.close();
            sb = new StringBuffer();
            sb.append("select distinct MEDIA_TYPE_ID, MEDIA_TYPE_NAME ");
            sb.append("from IEU_UWQ_MEDIA_TYPES_TL ");
            sb.append("where ");
            sb.append("LANGUAGE = :1 ");
            sb.append(" order by MEDIA_TYPE_NAME");
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    // Ids are compared as strings, so both queries have to render the same number
                    // the same way.
                    if(!existingMeadiaTypes.contains(rset.getString(1)))
                    {
                        mediaTypes.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                    }
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (stmt != null) stmt.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return mediaTypes;
    }

    /**
     * Returns codes and meanings of the IEU_PROV_NM_ACT_TYPE lookup in the language, sorted by
     * meaning.
     */
    public Vector getNMActionTypes(String language)
        throws Exception
    {
        Vector actionTypeName = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select  distinct LOOKUP_CODE, MEANING ");
        sb.append("from FND_LOOKUP_VALUES ");
        sb.append("where ");
        sb.append("LANGUAGE = :1  and ");
        sb.append("LOOKUP_TYPE = :2 ");
        sb.append("order by MEANING");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, lang);
            pstmt.setString(2, "IEU_PROV_NM_ACT_TYPE");
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    actionTypeName.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return actionTypeName;
    }

    /**
     * Returns every JTF object code with its translated name in the language, sorted by
     * lower-cased code and then name.
     */
    public Vector getNMObjCodes(String language)
        throws Exception
    {
        Vector objCode = new Vector();
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select tl.object_code, tl.name ");
        sb.append("from ");
        sb.append(" jtf_objects_b b, jtf_objects_tl tl ");
        sb.append("where b.object_code = tl.object_code and ");
        sb.append(" tl.language= :1 ");
        sb.append("order by lower(b.object_code), lower(tl.name)");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    objCode.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return objCode;
    }

    /**
     * Returns an object's translated name in the language, matching the code ignoring case. It
     * returns "" when the code is not found.
     */
    public String getNMObjName(String objCode, String language)
        throws Exception
    {
        String objName="";
        String lang = null;
        lang = language;
        if(lang==null || lang.length()==0)
            lang=DFLT_LANGUAGE;
        StringBuffer sb = new StringBuffer();
        sb.append("select tl.name ");
        sb.append("from ");
        sb.append(" jtf_objects_b b, jtf_objects_tl tl ");
        sb.append("where b.object_code = tl.object_code and ");
        sb.append("lower(b.object_code) = lower( :1 ) and ");
        sb.append(" tl.language= :2 ");
        sb.append("order by lower(b.object_code), lower(tl.name)");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, objCode);
            pstmt.setString(2, lang);
            rset = pstmt.executeQuery();
            if (rset != null)
            {
                while (rset.next())
                {
                    // With several rows, the last one in the ORDER BY order wins.
                    objName = rset.getString(1);
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return objName;
    }

    /**
     * One page of applications whose translated names start with appName, ignoring case, with
     * three strings per row: id, short name and translated name. Rows are sorted by name,
     * ascending when isAscending is true.
     */
    public Vector getAppNamesLOV(
        String appName,
        boolean isAscending,
        int viewStartRownum,
        int length,
        String language)
        throws Exception
    {
        Vector applicationNamesLOV = new Vector();
        // Example: viewStartRownum 1 and length 20 fetch rows 1 to 40 and keep 21 to 40. With
        // length -1 on page 0, max is -1 and no limit is added.
        int min = viewStartRownum * length;
        int max = (viewStartRownum + 1) * length;
        StringBuffer sb = new StringBuffer();
        sb.append("select ROWNUM, APPLICATION_ID, APPLICATION_SHORT_NAME, APPLICATION_NAME ");
        sb.append(" from (");
        sb.append(" select B.APPLICATION_ID, B.APPLICATION_SHORT_NAME, T.APPLICATION_NAME ");
        sb.append(" from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sb.append(" where ");
        sb.append(" B.APPLICATION_ID = T.APPLICATION_ID and ");
        sb.append(" T.LANGUAGE = :1 ");
        sb.append(" and lower(T.APPLICATION_NAME) like lower( :2 )");
        sb.append(" order by T.APPLICATION_NAME");
        if (isAscending)
        {
            sb.append(" ASC)");
        }
        else
        {
            sb.append(" DESC)");
        }
        if (max >= 0)
        {
            // Unlike the view and object pages, the limit here is bound rather than written into
            // the text.
            sb.append(" where ROWNUM <= :3 ");
        }
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            pstmt.setString(2, appName + "%");
            if (max >= 0)
            {
                pstmt.setInt(3, max);
            }
            rset = pstmt.executeQuery();
            int i = 0;
            while(rset.next())
            {
                // Rows up to min belong to earlier pages.
                if (rset.getInt(1) > min)
                {
                    applicationNamesLOV.addElement(Integer.toString(rset.getInt(2)));
                    applicationNamesLOV.addElement(rset.getString(3));
                    applicationNamesLOV.addElement(rset.getString(4));
                }
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return applicationNamesLOV;
    }

    /**
     * Counts applications whose translated name matches appName in the language, ignoring case.
     */
    public int getAppNamesCount(
        String appName,
        String language)
        throws Exception
    {
        int totalAmount = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) ");
        sb.append("from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sb.append("where ");
        sb.append("B.APPLICATION_ID = T.APPLICATION_ID and ");
        sb.append("T.LANGUAGE = :1 and ");
        sb.append("lower(T.APPLICATION_NAME) like lower( :2 )");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            // No wildcard is appended here, unlike getAppNamesLOV. To get the same total, callers
            // have to pass appName with % themselves.
            pstmt.setString(2, appName);
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                totalAmount = rset.getInt(1);
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return totalAmount;
    }

    /**
     * Returns the id of the first application whose short name matches, ignoring case, and that
     * has a translation in the language. It returns 0 when nothing matches.
     */
    public int getAppId(
        String appShortName,
        String language)
        throws Exception
    {
        int appId = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("select B.APPLICATION_ID  ");
        sb.append("from FND_APPLICATION_TL T, FND_APPLICATION B ");
        sb.append("where ");
        sb.append("B.APPLICATION_ID = T.APPLICATION_ID and ");
        sb.append("T.LANGUAGE = :1 and ");
        sb.append("lower(B.APPLICATION_SHORT_NAME) like lower( :2 )");
        OracleConnection conn = null;
        PreparedStatement  pstmt = null;
        ResultSet rset = null;
        try
        {
            conn = (OracleConnection)TransactionScope.getNewConnection();
            pstmt = conn.prepareStatement(sb.toString());
            pstmt.setString(1, language);
            // Matched with LIKE and no added wildcard, so % or _ in the argument act as wildcards.
            pstmt.setString(2, appShortName);
            rset = pstmt.executeQuery();
            if (rset.next())
            {
                appId = rset.getInt(1);
            }
        }
        finally
        {
            try
            {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
                if (conn != null)
                {
                    TransactionScope.releaseConnection(conn);
                }
            }
            catch(Exception e)
            {
            }
        }
        return appId;
    }

  /**
   * Returns the application short name, the second column, for the id and language. It returns
   * null when no translated row exists.
   */
  public String getAppName(int appId, String language) throws Exception
  {
    String val1 = null;
    String valappName = null;
    String appName = null;

   String query = "select T.APPLICATION_NAME, B.APPLICATION_SHORT_NAME "
      + " from FND_APPLICATION_TL T, FND_APPLICATION B where " 
      + "B.APPLICATION_ID = T.APPLICATION_ID and B.APPLICATION_ID = :1 and T.LANGUAGE = :2 ";
                         
   OracleConnection connection = null;
   PreparedStatement targetStatement = null;
   ResultSet         targetResultSet = null;

    try  {
          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(query.toString());
          targetStatement.setInt(1, appId);
          targetStatement.setString(2, language);
          targetResultSet = targetStatement.executeQuery();
          if (targetResultSet.next()) {
            val1 = targetResultSet.getString(1);
            valappName = targetResultSet.getString(2);
          }
	  // The translated name read into val1 is not what the method returns.
	  appName = valappName;
         } finally {
 		  try 
 		  {
 			  if (targetResultSet!= null)
 			  {
 				  targetResultSet.close();
 			  }  
 			  if (targetStatement != null) { 	targetStatement.close();  }
 			  if (connection != null) { TransactionScope.releaseConnection(connection); }
 		  }
 		  catch (Exception ignore) {}

         }
    return appName;
  }


  // returns true if an application short name matches in the given language
  public boolean validateAppName(String appName, String language) throws Exception
  {
    // True when at least one application with a translation in the language has a short name
    // matching appName with a case-insensitive LIKE.
    String val1 = null;
    int ctr = 0;
    boolean found = false;


    String query = "select count(*) from FND_APPLICATION_TL T, FND_APPLICATION B "+
                   "where B.APPLICATION_ID = T.APPLICATION_ID "+
                   "and T.LANGUAGE = :1 "+
                   "and lower(B.APPLICATION_SHORT_NAME) like lower( :2 )";

   OracleConnection connection = null;
   PreparedStatement targetStatement = null;
   ResultSet         targetResultSet = null;

    try 
    {
      connection = (OracleConnection) TransactionScope.getNewConnection();
      targetStatement = connection.prepareStatement(query.toString());
      targetStatement.setString(1, language);
      targetStatement.setString(2, appName);
      targetResultSet = targetStatement.executeQuery();
      if (targetResultSet.next())
      {
        ctr = targetResultSet.getInt(1);
      }
         
      if(ctr > 0)
		found = true;
      else
		found = false;
	
    } 
    finally 
    {
 		try 
 		{
 			if (targetResultSet!= null)
 			{
 				targetResultSet.close();
 			}  
 			if (targetStatement != null) { 	targetStatement.close();  }
 			if (connection != null) { TransactionScope.releaseConnection(connection); }
 		}
 		catch (Exception ignore) {}

    }
    return found;
  }


    /**
     * Returns the enable and order profile option names, in that order, of the first enumerator
     * with the uuid. It returns an empty Vector when none exists.
     */
    public Vector getEnbOrdProfileName(String enumTypeUuid) throws Exception
    {
        // returns vector of strings containing the enable and order profile option names
	Vector<String> enumProfileNames = new Vector<String>();

        String query = "select WORK_Q_ENABLE_PROFILE_OPTION, " 
                + "WORK_Q_ORDER_PROFILE_OPTION "
                + "from ieu_uwq_sel_enumerators where "
                + "ENUM_TYPE_UUID = :1";
                                                 
        OracleConnection connection = null;
        PreparedStatement targetStatement = null;
        ResultSet         targetResultSet = null;

        try {
            connection = (OracleConnection) TransactionScope.getNewConnection();
            targetStatement = connection.prepareStatement(query);
            targetStatement.setString(1, enumTypeUuid);
            
            targetResultSet = targetStatement.executeQuery();
            if (targetResultSet.next())
            {
                enumProfileNames.addElement(targetResultSet.getString(1));
                enumProfileNames.addElement(targetResultSet.getString(2));
            }
	
        } 
        finally 
        {
            try 
            {
                if (targetResultSet!= null)
                    targetResultSet.close();
                if (targetStatement != null)
                    targetStatement.close();
                if (connection != null) 
                    TransactionScope.releaseConnection(connection);
            } catch (Exception ignore) {}
        }
        return enumProfileNames;
    }

/* Counts the data sources of an application whose title matches the pattern,
    leaving out those associated with the selected enumerator and the
    comma separated names in "checked".
*/    
  public int getDataSourceCount(String strDSName, int appId, int selected,String checked) throws Exception
  {
    int nTotalRows = 0;
    String methodName = "getDataSourceCount()";
    StringBuffer query = new StringBuffer();
    String language = null;
    // A single space is treated as no filter, so the pattern below becomes "%%", which matches
    // every title.
    if(strDSName.equals(" "))
     strDSName = "";
    OracleConnection connection = null;
    PreparedStatement targetStatement = null;
    ResultSet         targetResultSet = null;

    try  {
          // language is always null at this point, so the default language from GeneralPreference
          // is always used.
          if(language == null || (language != null && language.length()==0) )
          {
            language = GeneralPreference.getDefaultLanguage();
          }          
          
          query.append("select count(b.GRID_DATASOURCE_NAME)  ");
          query.append(" from jtf_grid_datasources_b b, jtf_grid_datasources_tl tl ");
          query.append(" where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME ");
          query.append(" and tl.LANGUAGE = :1 ");
          query.append(" and b.APPLICATION_ID= :2 ");
          query.append(" and lower(tl.TITLE_TEXT) like lower( :3 )");          


          // For an existing node, data sources already attached to it are left out of the count.
          if(selected > 0) 
          {
            query.append(" and b.GRID_DATASOURCE_NAME not in "
            + "(select  ds.DATASOURCE_NAME ");
		query.append(" from IEU_UWQ_NODE_DS ds, ieu_uwq_sel_enumerators e , ");
		query.append(" jtf_grid_datasources_b b ");
		query.append(" where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID ");
		query.append(" and b.APPLICATION_ID = e.APPLICATION_ID ");
		query.append("  and ds.DATASOURCE_NAME = b.GRID_DATASOURCE_NAME ");
		query.append(" and e.SEL_ENUM_ID = :4 ");
		query.append(" and e.APPLICATION_ID = :5 ) ");
          }

          // The number inside each placeholder is only a label. Values are bound in text order, as
          // the comment further down says.
          String paramNum = ":4";
          Vector para = new Vector();
          if ((checked != null) && !(checked.equals("")) )
          {
            if(selected > 0) {
              paramNum = ":7";
            }

              StringTokenizer st = new StringTokenizer(checked,",");
              boolean first = false;
              String dsName;
              if(st.hasMoreTokens()) {
                  query.append(" and b.GRID_DATASOURCE_NAME not in (");
                  first = true;
                  dsName = st.nextToken();
                  para.addElement(dsName);
                  query.append(paramNum);
                  // Labels advance by one per name. Example: with selected 0 and checked "A,B",
                  // the text gets "not in (:4, :5)" and A and B are bound at positions 4 and 5.
                  int i = Integer.parseInt(paramNum.substring(1));
                  paramNum = ":" + ++i;
              }
              while(st.hasMoreTokens()){
                  dsName = st.nextToken();
                  para.addElement(dsName);
                  query.append(", ");
                  query.append(paramNum);
                  int i = Integer.parseInt(paramNum.substring(1));
                  paramNum = ":" + ++i;
              }

              if(first)
                  query.append(") ");
          }

          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(query.toString());
          targetStatement.setString(1, language);
          targetStatement.setInt(2, appId);
          // The title is matched anywhere, ignoring case. Example: "task" matches "My Tasks".
          String strPattern = "%"+strDSName+"%";
          targetStatement.setString(3, strPattern);
          // parameters are bound by position, following the placeholders in order
          int i = 4;
          if(selected > 0) {
            // Example: with selected 10050 and checked "A,B", positions 4 and 5 take the node id
            // and appId, and 6 and 7 take A and B, although their labels read :7 and :8.
            targetStatement.setInt(i++, selected);
            targetStatement.setInt(i++, appId);
          }
          if ((checked != null) && !(checked.equals("")) )
          {
              for(int kk = 0; kk<para.size(); kk++){
                  String temp = (String) para.elementAt(kk);
                  targetStatement.setString(i++, temp);
              }
          }
          targetResultSet = targetStatement.executeQuery();
          while (targetResultSet.next()) nTotalRows = targetResultSet.getInt(1);
    }
    catch(SQLException e) {
       e.printStackTrace();
       // The SQL text is put in front of the message, to show which statement failed.
       throw new Exception( query.toString() + e.toString());
    } catch(Exception e) {
       e.printStackTrace();
       throw new Exception(e.toString());
    }
    finally {
      try {
	    if ( targetResultSet!= null) {
		   targetResultSet.close();
	    }
	    if ( targetStatement != null) {
	       targetStatement.close();
	    }
	    if ( connection != null) {
	      TransactionScope.releaseConnection(connection);
	    }
       }
       catch (Exception ignore) {}
      }

    return nTotalRows;
  }

 public Vector getDataSrcNamesLOV(String strDSName,boolean order,int page,
                                   int pageSize, int selected, int appId,String checked) throws Exception
  {


    // Example: page 0 and pageSize 10 fetch rows 1 to 10 and keep all of them. Page 1 fetches rows
    // 1 to 20 and keeps 11 to 20.
    int strt = page * pageSize;
    int end = (page + 1) * pageSize;
    Vector para = new Vector();
    
    Vector rows = new Vector();
    String language = null;

    // first get potential datasource names based on application id and
    // check to see if these datasources are associated with the selected enum;
    // if so, they are left out.


    String methodName = "getDataSrcNamesLOV()";
    StringBuffer query = new StringBuffer();
    // A single space means no filter, as in getDataSourceCount, which gives the matching total.
    if(strDSName.equals(" "))
         strDSName = "";

    
    OracleConnection connection = null;
    PreparedStatement targetStatement = null;
    ResultSet         targetResultSet = null;

    try  {
          if(language == null ||
            (language != null && language.length()==0) )
          {
            language = GeneralPreference.getDefaultLanguage();
          }  
            
         query.append("select ROWNUM, GRID_DATASOURCE_NAME, "
                    + " TITLE_TEXT from ( ");
          query.append(" select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT");
          query.append(" from jtf_grid_datasources_b b,jtf_grid_datasources_tl tl");
          query.append(" where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME");
          query.append(" and tl.LANGUAGE = :1  and b.APPLICATION_ID= :2 ");
          query.append(" and lower(tl.TITLE_TEXT) like lower( :3 )");
          
          // Data sources already attached to the selected node are left out, so the list offers
          // only new ones.
          if(selected > 0)
          {
            query.append(" and b.GRID_DATASOURCE_NAME not in("
            + "select  ds.DATASOURCE_NAME ");
          
                query.append(" from IEU_UWQ_NODE_DS ds, ieu_uwq_sel_enumerators e , ");
                query.append(" jtf_grid_datasources_b bb ");
                query.append(" where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID   ");
                query.append(" and bb.APPLICATION_ID = e.APPLICATION_ID  ");
                query.append(" and ds.DATASOURCE_NAME = bb.GRID_DATASOURCE_NAME ");
                query.append(" and e.SEL_ENUM_ID = :4");
                query.append(" and e.APPLICATION_ID = :5 )");
          }
       
         String paramNum = ":4";
         
         if ((checked != null) && !(checked.equals("")) )
         {
            if(selected > 0) {
                paramNum = ":7";
            }

            StringTokenizer st = new StringTokenizer(checked,",");
            boolean first = false;
            String dsName;
            if(st.hasMoreTokens()) {
                query.append(" and b.GRID_DATASOURCE_NAME not in (");
                first = true;
                dsName = st.nextToken();
                query.append(paramNum);
                para.addElement(dsName);
                int i = Integer.parseInt(paramNum.substring(1));
                paramNum = ":" + ++i;
            }
            while(st.hasMoreTokens()){
                dsName = st.nextToken();
                para.addElement(dsName);
                query.append(", ");
                query.append(paramNum);
                int i = Integer.parseInt(paramNum.substring(1));
                paramNum = ":" + ++i;
            }

            if(first)
                query.append(")");
         }         
         
         // The ORDER BY sits inside the brackets, so ROWNUM numbers the sorted titles.
         query.append(" order by tl.TITLE_TEXT");
         if(order)
         {
            query.append(" ASC)");
         }
         else
         {
            query.append(" DESC)");
         }
         // The limit takes the next free bind position, after the checked names.
         if(end >= 0)
          {
            query.append(" where ROWNUM <= :6 ");
          }

          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(query.toString());
          targetStatement.setString(1, language);
          targetStatement.setInt(2,appId);
          String strPattern = "%"+strDSName+"%";

          targetStatement.setString(3, strPattern);
          // parameters are bound by position, following the placeholders in order
          int i = 4;
          if(selected > 0)
          {
            targetStatement.setInt(i++, selected);
            targetStatement.setInt(i++, appId);
          }
         
          if ((checked != null) && !(checked.equals("")) )
          {
              for(int kk = 0; kk<para.size(); kk++){
                  String temp = (String) para.elementAt(kk);          
                  targetStatement.setString(i++, temp);
              }
          }

          if(end >= 0)
          {
            // Example: with selected 0, no checked names and end 20, positions 1 to 3 take
            // language, appId and pattern, and position 4 takes 20.
            targetStatement.setInt(i++,end);
          }
          targetResultSet = targetStatement.executeQuery();

         while (targetResultSet.next() )
         {
            // skip the rows of the earlier pages
            if(targetResultSet.getInt(1) <= strt)
                continue;
            rows.addElement(targetResultSet.getString(2));
            rows.addElement(targetResultSet.getString(3));
         }      
    }
    catch(SQLException e) {
       e.printStackTrace();
       // The SQL text is put in front of both kinds of failure.
       throw new Exception( query.toString() + e.toString());
    } catch(Exception e) {
       e.printStackTrace();
       throw new Exception(query.toString() + e.toString());
    }
    finally {
      try {
	    if ( targetResultSet!= null) {
		   targetResultSet.close();
	    }
	    if ( targetStatement != null) {
	       targetStatement.close();
	    }
	    if ( connection != null) {
	      TransactionScope.releaseConnection(connection);
	    }
       }
       catch (Exception ignore) {}
      }
      return rows;
  }

  
 /**
  * Returns name and title pairs of the data sources attached to node selected in application
  * appId, with titles in the GeneralPreference default language.
  */
 public Vector getNodeDatasource(int selected, int appId) throws Exception
  {


    String methodName = "getNodeDatasource():";
    Vector<LookupCodeValue> vec = new Vector<LookupCodeValue>(2);
    String querystr  = null;
    String retVal = null;
	    
    java.sql.ResultSet rs = null;
    String strDSName  = null;
    String strLabel  = null;
    String language = null;
    OracleConnection connection = null;
    PreparedStatement targetStatement = null;
    ResultSet         targetResultSet = null;

    try 
    {
          if(language == null ||
            (language != null && language.length()==0) )
          {
            language = GeneralPreference.getDefaultLanguage();
          }  

          // The application id condition ties the enumerator and the data source to the same
          // application, so data sources of other applications are not returned.
          querystr = " select  b.GRID_DATASOURCE_NAME , tl.TITLE_TEXT "
            + " from IEU_UWQ_NODE_DS ds, ieu_uwq_sel_enumerators e ,  "
            + "jtf_grid_datasources_b b, jtf_grid_datasources_tl tl "
            + " where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID  "
            + "and b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME "
            + " and tl.LANGUAGE = :1 and b.APPLICATION_ID = e.APPLICATION_ID  "
            + "and ds.DATASOURCE_NAME = b.GRID_DATASOURCE_NAME  "
            + "and e.SEL_ENUM_ID = :2 and e.APPLICATION_ID = :3 ";

          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(querystr);
          targetStatement.setString(1, language);
          targetStatement.setInt(2, selected);
          targetStatement.setInt(3, appId);
          targetResultSet = targetStatement.executeQuery();
          
         while (targetResultSet.next() )
         {
           // Each row becomes a LookupCodeValue, with the data source name as code and its title
           // as value.
           vec.addElement(new LookupCodeValue(targetResultSet.getString(1), 
                                              targetResultSet.getString(2)));
        }
    }
    catch(SQLException e) {
       e.printStackTrace();
       throw new Exception(e.toString());
    }
    catch(Exception e) {
       e.printStackTrace();
       throw new Exception(e.toString());
    }
    finally {
        try
        {
            if ( targetResultSet!= null) 
            {
                targetResultSet.close();
            }
            if ( targetStatement != null) 
            {
                targetStatement.close();
            }
            if ( connection != null) 
            {
                TransactionScope.releaseConnection(connection);
            }
        }
        catch (Exception ignore) {}
    }
    return vec;
  }

    /**
     * Manual harness that runs whichever exercise blocks have their flag set to true.
     */
    public static void main(String[] args) 
    {

        boolean t1 = false;
        boolean t2 = false;
        boolean t3 = false;
        boolean t4 = false;
        boolean t5 = false;
        boolean t6 = false;
        boolean t7 = false;
  

        IEUProviderDetails wpd;

        try 
        {
            wpd = new IEUProviderDetails();
            // init starts the framework session that TransactionScope connections depend on,
            // before any query runs.
            wpd.init("IEU");

            // Block t1 lists the columns of node 10202's view through lookup kind 3.
            if(t1) 
            {

                Hashtable criteria = new Hashtable(1); 
                criteria.put("NodeId", new Integer(10202));
                wpd.getLookupVec(3, criteria);
            }
            
            // Block t2 exercises application names, IEU profile options and the views of
            // application 696.
            if(t2) 
            {
                Hashtable criteria = null;
                criteria = new Hashtable();
                criteria.put("Language", "US");
                Vector tasksVec = wpd.getLookupVec(1, criteria);


                if (tasksVec!=null && tasksVec.size()>0) {
                    Vector stringTasksV = (Vector)tasksVec.elementAt(0);
                    Vector intTasksV   = (Vector)tasksVec.elementAt(1);
                    for (int j=0; j<stringTasksV.size(); j++) {
                    }
                }

                tasksVec = null;
                tasksVec = wpd.getLookupList(2, "US", "IEU");

                if (tasksVec!=null && tasksVec.size()>0) {
                    Vector stringTasksV = (Vector)tasksVec.elementAt(0);
                    Vector intTasksV   = (Vector)tasksVec.elementAt(1);
                    for (int j=0; j<stringTasksV.size(); j++) {
                    }
                }

                // Populate iEU data sources vector
                criteria.put("AppId", new Integer(696));
                tasksVec = wpd.getLookupVec(4, criteria);
                if (tasksVec!=null && tasksVec.size()>0) {
                    for (int j = 0; j < tasksVec.size(); j++) 
                    {
                    }
                }
            }

            // Block t3 reads application short names, the lookup types of application 696, and
            // their codes, first all at once and then for the first half of the types, one type at
            // a time.
            if(t3) {

                Vector appsVec = wpd.getAppShortNames();
                Vector stringAppV = (Vector)appsVec.elementAt(0);
                Vector intAppV   = (Vector)appsVec.elementAt(1);
                for (int j=0; j<stringAppV.size(); j++) {
                }


                int appId = 696;
                Vector luTypesVec = wpd.getLookupTypes(appId);
                Vector stringLookupsV = (Vector)luTypesVec.elementAt(0);
                Vector intLookupsV   = (Vector)luTypesVec.elementAt(1);
                for (int j=0; j<stringLookupsV.size(); j++) {
                }

                String lk = null;
                // get all lookups
                Hashtable lookupCodes = wpd.getLookupCodes(appId, null, null);
                Enumeration en = lookupCodes.keys();
                while (en.hasMoreElements()) {
                    lk = (String) en.nextElement();
                    String[][] values = (String[][]) lookupCodes.get(lk);
                    for (int j=0; j<values.length; j++) {
                    }
                }

                // get codes by lookup type
                for (int i=0; i<stringLookupsV.size()/2; i++) {
                    Hashtable otherLookupCodes = 
                    wpd.getLookupCodes(appId, (String)stringLookupsV.elementAt(i), "US");
                    en = otherLookupCodes.keys();
                    while (en.hasMoreElements()) {
                        lk = (String) en.nextElement();
                        String[][] values = (String[][]) otherLookupCodes.get(lk);
                        for (int j=0; j<values.length; j++) {
                        }
                    }
                }

            }

            // Block t4 lists procedures starting with IEU and with I.
            if (t4) {
                wpd.getProcedureNames("IEU");
                wpd.getProcedureNames("I");
            }
            // Block t5 creates a node with two data sources.
            if (t5) {
                Hashtable criteria = null;

                Date now = new Date();
                Integer zero = new Integer(0);

                criteria = new Hashtable();
                criteria.put("Language", "US");

                criteria.put("CreatedBy", zero);
                criteria.put("CreateDate", now);
                criteria.put("UpdatedBy", zero);
                criteria.put("UpdateDate", now);
	    
	  
                criteria.put("EnumProc", "DUMMY_ENUM_PROC");
                criteria.put("EnumUuid", "DUMMY_ENUM_UUID");
                criteria.put("RefreshProc", "DUMMY_REFRESH_PROC");
                criteria.put("AppId", new Integer(696));
                criteria.put("WorkView", "DUMMY_VIEW");
                criteria.put("ExtraWhere", "");
	    
                criteria.put("LookupType", "IEO_LOG_SEVERITY_LEVEL");
                criteria.put("LookupCode", "1");

                criteria.put("DefaultOrder", new Integer(1));
                criteria.put("Active", new Boolean(true));
                criteria.put("UpdateLogin", new Integer(0));

                // Two names joined by a comma become two IEU_UWQ_NODE_DS rows.
                criteria.put("DataSource_Names", "IEU_UWQ_TASKS_DS" + "," + "IEU_UWQ_ESC_MYOWN_DS");

                wpd.createWorkNode(criteria, "");
            }
            // Block t6 activates node 10054 and attaches one data source to it.
            if (t6) {
                Hashtable criteria = null;

                Date now = new Date();
                Integer zero = new Integer(0);

                criteria = new Hashtable();

                criteria.put("NodeId", new Integer(10054)); 
                criteria.put("Language", "US");

                criteria.put("Active", new Boolean(true));
                criteria.put("CreateDate", now);
                criteria.put("UpdateDate", now);
                criteria.put("UpdateLogin", new Integer(0));

                criteria.put("CreatedBy", zero);
                criteria.put("CreateDate", now);
                criteria.put("UpdatedBy", zero);
                criteria.put("UpdateDate", now);

                criteria.put("AppId", new Integer(696));

                criteria.put("DataSource_Names", "IEU_UWQ_BLENDED_DS"); 

                wpd.updateWorkNode(criteria, "");

            }
            // Block t7 lists nodes under each single filter, then under each sort key, all unpaged
            // through size -1.
            if (t7) {
                Vector nodes;
                workNode node;

                Hashtable appname = new Hashtable();
                appname.put("Application", "IEU");

                Hashtable nodeName = new Hashtable();
                nodeName.put("NodeName", "Tasks");

                Hashtable id = new Hashtable();
                id.put("NodeId", "10043"); 

                Hashtable view = new Hashtable();
                view.put("WorkView", "CS_UWQ_NEW_SR_V"); 

                Hashtable[] criterias = {null, appname, nodeName, id, view};
                String[] criteriaCore = {null, 
                                         "Application", 
                                         "NodeName", 
                                         "NodeId", 
                                         "WorkView"};

                // The null entry in the first position lists every node unfiltered.
                for (int i=0; i<criterias.length; i++) {
                    nodes = wpd.getNodes(criterias[i], null, true, 0, -1, null);
                    for (int j=0; j<nodes.size(); j++) {
                        node = (workNode) nodes.elementAt(j);
                    }
                }

                for (int i=0; i<criteriaCore.length; i++) {
                    nodes = wpd.getNodes(null, criteriaCore[i], true, 0, -1, null);
                    for (int j=0; j<nodes.size(); j++) {
                        node = (workNode) nodes.elementAt(j);
                    }
                }
            }
        }


        catch (FrameworkException fex)
        {
            fex.printStackTrace();
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
	}
    }

}
