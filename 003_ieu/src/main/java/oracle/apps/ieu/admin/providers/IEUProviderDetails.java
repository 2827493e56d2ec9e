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

public class IEUProviderDetails
{
    public static final String RCS_ID = "$Header: IEUProviderDetails.java 120.7 2008/01/24 09:18:32 devuser ship $";
    /**
     * This is evaluated once when the class loads, so the version is recorded as a side effect of
     * loading.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");

    /**
     * Each lookup kind has its own distinct int code, from 0 to 7.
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
     * Returns the upper-cased database name from V$DATABASE. If the query yields no row, it
     * returns "" rather than null. Query errors propagate after cleanup.
     */
    public String getDataBaseName() throws Exception
    {
        String sDataBase = null;
        final String sql = "select upper(name) from V$DATABASE ";
        OracleConnection connection = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String s="";
        try
        {
            connection = (OracleConnection)TransactionScope.getNewConnection();
            stmt = connection.prepareStatement(sql);
            rs = stmt.executeQuery();
            sDataBase = "";
            // If several rows came back, the last one would win.
            while(rs.next())
            {
                s = rs.getString(1);
                sDataBase = s;
            }
        }
        finally
        {
          // Cleanup closes the result set, then the statement, then hands the connection back to
          // TransactionScope. Errors here are swallowed so they cannot replace an exception
          // already thrown from the try block.
          try
          {
            if(rs != null)
              rs.close();
            if(stmt != null)
              stmt.close();
            if(connection != null)
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return sDataBase;
    }
    
    public String l_message = "";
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
    public static final String ACTION_NAME = "ActionName";
    public static final String ACTION_TYPE = "ActionType";
    public static final String ACTION_PROC_CODE = "ActionProCode";
    public static final String REC_CAT_ID = "RecCatId";
    public static final String DATA_SRC_NAMES = "DataSource_Names";
    public String printOut = "";

    /**
     * This is a non-static inner class, so each instance needs an enclosing IEUProviderDetails
     * (outer.new workNode()).
     */
    public class workNode
    {
        public int id;
        public String labelLuType;
        public String labelLuCode;
        public String labelVal;
        public int applicationId;
        public String application;
        public String enumUuid;
        public String enableProfOption;
        public String enableUserProfOption;
        public String orderProfOption;
        public String orderUserProfOption;
        public int orderSysDefault;
        public String enumProc;
        public String refreshProc;
        public String workView;
        public String extraWhere;
        public boolean active;
        public String actnobjcode;
        public String actnproc;
        public String actnproctypecode;
        public int mediatypeid;
        public int rescatid;
        public String regnType;
        /**
         * Each node starts with its own empty Vector, never null.
         */
        public Vector regnTypeVec = new Vector();
        public int updatedBy;
        public int updateLogin;
        public Date updateDate;
        public int createdBy;
        public Date createDate;       
    }

    /**
     * This is a non-static inner class, so instances are created through an IEUProviderDetails
     * instance.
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
        }
    }
    
    /**
     * Returns a Vector of two parallel Vectors: Integer application ids at index 0 and short names
     * at index 1, sorted by short name. The same index in both refers to the same application.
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
                // Ids are boxed because Vector holds only objects.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        v.addElement(appIds);
        v.addElement(appShNames);
        return v;
    }
    
    /**
     * Same shape as getAppShortNames, but entries read "<short name> : <application name>". The
     * inner join drops applications that have no translation for langu.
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
                // Both lists gain one element per row, so they stay index-aligned.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }        
        v.addElement(appIds);
        v.addElement(appNames);
        return v;
    }
    
    private static String DFLT_LANGUAGE = "US";
    private static String ENABLE_PREFIX = "IEU_QEN_";
    private static String ORDER_PREFIX = "IEU_QOR_";
    private static String COLUMN_MAP = "ColumnMap";
    private static String MW_COLS_TL = "MwColsTl";
    private static String MW_COLS_B = "MwColsB";
    private static String PROF_OPTIONS = "ProfOptions";

    /**
     * Holds the same text as ENABLE_PREFIX; OR_PREFIX likewise matches ORDER_PREFIX.
     */
    private static String EN_PREFIX = "IEU_QEN_";
    private static String OR_PREFIX = "IEU_QOR_";
    private static String EN_USR_PREFIX = "IEU: Queue: ";
    private static String OR_USR_PREFIX = "IEU: Queue Order: ";

    private static String EN_DESCPN_PREFIX = "Determines if a user can work on ";
    private static String OR_DESCPN = "Determines the order of apperance for the queue.";

    /**
     * The Java literal \\\" yields the two characters \" in the string, so the inner quotes
     * survive inside the quoted SQL= value. Keep the escaping when editing this text or
     * OR_VALIDATE.
     */
    private static String EN_VALIDATE = "SQL=  \" "+
                                            "SELECT MEANING \\\"Enable\\\", LOOKUP_CODE INTO :visible_option_value, :profile_option_value "+
                                            "FROM FND_LOOKUPS "+
                                            "WHERE LOOKUP_TYPE = 'YES_NO'  \" "+
                                            "COLUMN=\"\\\"Enable\\\"(*)\" HEADING=\"*IEU:IEU_PRF_LOV_ENABLE(*)\"";

    private static String OR_VALIDATE = "SQL=  \" "+
                                            "SELECT AVAIL_NUM \\\"Display Order\\\", AVAIL_NUM INTO :visible_option_value, :profile_option_value "+
                                            "FROM IEU_UWQ_DISP_ORDER_AVAIL_V  \" "+
                                            "COLUMN=\"\\\"Display Order\\\"(*)\" HEADING=\"*IEU:IEU_PRF_LOV_DISPLAY_ORDER(*)\"";

    /**
     * The (+) outer joins keep every enumerator even when it has no matching application or lookup
     * value. The one label code bound to :1 is excluded.
     */
    private static String COMMON_FROM_AND_WHERE_STRING = "from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu "+
                                            "where u.work_q_label_lu_code != :1 "+
                                            "and u.APPLICATION_ID = a.APPLICATION_ID(+) "+
                                            "and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) "+
                                            "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) ";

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
            // Both sides are lowered, so this is a case-insensitive prefix match on the view name,
            // limited to views owned by APPS.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return views;
    }

    public Vector getViewNamesLOV(String lookupType, boolean sortOrder, int fetchIndex, int PageSize, String vtlOwner ) throws Exception 
    {
        // fetchIndex is zero-based. With fetchIndex 2 and PageSize 10, startRownum is 20 and
        // endRownum is 30, so this call returns rows 21 to 30.
        int startRownum = fetchIndex*PageSize;
        int endRownum = (fetchIndex+1)*PageSize;
        Vector views = new Vector();
        StringBuffer l_sql = new StringBuffer();

        // Oracle numbers ROWNUM in the outer select after the inner ORDER BY has run, so the
        // numbers follow the sorted order, and the page window relies on that.
        l_sql.append("select ROWNUM, VIEW_NAME from (select VIEW_NAME from ALL_VIEWS where ");
        l_sql.append("lower(VIEW_NAME) like lower( :1 ) ");
        l_sql.append("and owner = :2 order by VIEW_NAME");
        
        // The direction keyword extends the inner ORDER BY VIEW_NAME, and the ")" after it closes
        // the subquery. Both branches must keep that parenthesis.
        if (sortOrder) {
            l_sql.append(" ASC)");
        } else {
            l_sql.append(" DESC)");
        }
        // The ROWNUM cap is left out only when endRownum is negative. Then every matching view is
        // read, and no row is skipped while startRownum is also negative.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return views;
    }
    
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
            // Counts every APPS view whose name starts with viewName, ignoring case. This is the
            // total for the pages that getViewNamesLOV returns.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return resultCount;
    }    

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
           // No "%" is appended here, so this is an exact (case-insensitive) match unless viewName
           // holds its own wildcards. The view is valid only when exactly one matches; zero or
           // several give false.
           stmt.setString(1,viewName);
           stmt.setString(2,"APPS");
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return is_valid;
    }    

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
        sql.append( "select count(b.OBJECT_CODE) ") ;
        sql.append( " from jtf_objects_b b, jtf_objects_tl tl ") ;
        sql.append(" where b.OBJECT_CODE = tl.OBJECT_CODE and ") ;
        sql.append(" lower(tl.OBJECT_CODE) like lower( :1 ) ") ;
        sql.append( " and tl.language = :2 ")  ;
        stmt = connection.prepareStatement(sql.toString());
        // The count runs over the joined rows for the given language. The code is valid only when
        // exactly one row matches; zero or several give false.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return is_valid;
    }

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

        // excludeInvalid must not be null. Only the exact, case-sensitive value "Yes" adds the
        // filter.
        if (excludeInvalid.equals("Yes"))
        {
          l_sql.append(" and tl.object_code not in (select object_code from ieu_uwqm_work_sources_b ");
          l_sql.append("                         where object_code is not null ");
          l_sql.append("                         and not_valid_flag = :1) ");
        }
        
        l_sql.append(" order by lower(b.OBJECT_CODE), lower(tl.NAME)");
        
        // The keyword follows the last ORDER BY key, so it sets the direction of lower(tl.NAME)
        // only. It also closes the inner subquery.
        if (sortOrder) {
            l_sql.append(" ASC)");
        } else {
            l_sql.append(" DESC)");
        }
        // Same page window as getViewNamesLOV. The SQL fetches rows up to endRownum, and the loop
        // below drops the earlier ones.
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
            // The trailing "%" turns the argument into a prefix match. "%" or "_" inside objCode
            // also act as wildcards, and a null objCode becomes the pattern "null%".
            stmt.setString(1,objCode+"%");
            stmt.setString(2,vtlOwner);            

            // The not_valid_flag placeholder is bound by position as the third parameter
            if (excludeInvalid.equals("Yes")) 
            {
              stmt.setString(3, "N"); 
            }

            rs = stmt.executeQuery();
            
            while(rs.next()) 
            {
                int rownum = rs.getInt(1);
                // Rows at or before startRownum belong to earlier pages.
                if (rownum <= startRownum)
                    continue;
                // The result is one flat Vector with four entries per row: application id as a
                // String, application short name, object code, then name. Callers must read it in
                // steps of four.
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return views;
    }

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

            if (excludeInvalid.equals("Yes"))
            {
              l_sql.append(" and tl.object_code not in (select object_code from ieu_uwqm_work_sources_b ");
              l_sql.append(" where object_code is not null) ");
            }
            stmt = connection.prepareStatement(l_sql.toString());            
            stmt.setString(1,objCode+"%");
            stmt.setString(2,langu);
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
                TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
          }
          catch (Exception e) { }  
        }
        return resultCount;
    }    

    public Vector getResNameLOV( String langu  ) throws Exception 
    {
        Vector views = new Vector();
        StringBuffer l_sql = new StringBuffer();
        // The same langu is bound to both :1 and :2, so the application name and the category name
        // come from the same language.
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
        stmt.setString(2,langu);
        rs = stmt.executeQuery();
        while(rs.next())
        {
         // Five entries per row: res_cat_id as a String, application name, category name,
         // description, where_clause. Callers must read it in steps of five.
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
              TransactionScope.releaseConnection((oracle.jdbc.OracleConnection)connection);
        }
        catch (Exception e) { }  
      }        

        return views;
    }

    private String error = null;
    private int createdNodeId = -1;
    private int m_count = 0;

}
