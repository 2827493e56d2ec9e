package oracle.apps.ieu.admin.providers;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Registers the enable and order profile options for a work queue and counts work nodes in
 * IEU_UWQ_SEL_ENUMERATORS. The count and lookup methods each take their own connection, while
 * createProfileNames uses the caller's.
 */
public class IEUProviderDetails
{

    /**
     * Trace text appended by getNodeCount. Nothing in this class resets it, so it grows with each
     * call on the same instance.
     */
    public String printOut = "";
    private static String DFLT_LANGUAGE = "US";
    private static String PROF_OPTIONS = "ProfOptions";

    private static String EN_PREFIX = "IEU_QEN_";
    private static String OR_PREFIX = "IEU_QOR_";

    private static String EN_USR_PREFIX = "IEU: Queue: ";
    private static String OR_USR_PREFIX = "IEU: Queue Order: ";

    private static String EN_DESCPN_PREFIX =
        "Determines if a user can work on ";

    private static String OR_DESCPN =
        "Determines the order of apperance for the queue.";

    /**
     * i = 0 handles the enable option and i = 1 the order option; nm, en, sql_val, un and des are
     * indexed the same way. An option whose name already exists is rewritten with its own values,
     * otherwise a new one is inserted. workviewLabel, engName and orSql must be non-empty, or the
     * last-character substrings throw.
     */
    private void createProfileNames(OracleConnection conn, String workviewLabel,
                                    String engName, String orSql,
                                    Hashtable submitted) throws Exception
    {

        String method = "createProfileNames() ";
        
        String langList[] = new String[2];

        // submitted must hold an Integer under "AppId". It is unboxed for every row, so a missing
        // entry throws NullPointerException.
        Integer appid = (Integer) submitted.get("AppId");
        Integer activeSeq = new Integer(getSeq(PROF_OPTIONS));
        Integer orderSeq = new Integer(getSeq(PROF_OPTIONS));

        // the enable and order options need distinct ids
        while (activeSeq.intValue() == orderSeq.intValue())
            orderSeq = new Integer(getSeq(PROF_OPTIONS));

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
        sql = sql + ":23, :24, :25, :26 ,:27 " + ") }";

        PreparedStatement stmt = null;
        ResultSet rs = null;

        CallableStatement cstmt = null;

        try
        {

            cstmt = conn.prepareCall(sql);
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
            // The audit ids and the out parameter are shared by both rows, so they are bound once
            // before the loop. Only the per-row values are set inside it.
            cstmt.setObject(20, createdBy);
            cstmt.setObject(21, updatedBy);
            cstmt.setObject(22, updateLogin);

            for (int i = 0; i < 2; i++)
            {

                // Turns spaces into underscores, upper-cases the name, then drops one trailing
                // underscore. For example, "My Queue " becomes "MY_QUEUE_" and then "MY_QUEUE".
                // The loop tests space > 0, so a space at index 0 stops it.
                int space = nm[i].indexOf(" ");

                while (space > 0)
                {

                    nm[i] =
nm[i].substring(0, space) + "_" + nm[i].substring(space + 1, nm[i].length());
                    nm[i] = nm[i].toUpperCase();
                    space = nm[i].indexOf(" ");
                }

                String underscore =
                    nm[i].substring(nm[i].length() - 1, nm[i].length());

                if (underscore.equals("_"))
                {
                    nm[i] = nm[i].substring(0, nm[i].length() - 1);
                }

                nm[i] = nm[i].toUpperCase();

                // Compares the label's last character with the name's. For example, label "Leads"
                // and name "MY_QUEUE" end in "S" and "E", so "E" is appended and the user name
                // becomes "IEU: Queue: LeadsE". If the label ends in a space, lang trims to "" and
                // endsWith("") is true, so nothing is appended.
                String lang =
                    workviewLabel.substring(workviewLabel.length() - 1, 
                                            workviewLabel.length());
                lang = lang.trim();

                if (!nm[i].trim().toUpperCase().endsWith(lang.toUpperCase()))
                {
                    lang =
nm[i].substring(nm[i].length() - 1, nm[i].length());
                    un[i] = un[i] + lang;
                }

                // Parameter 2, the profile option name, is not bound here. It is set only when a
                // new row is inserted.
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
                
                // Compares upper-cased names, so an option that differs only in case counts as
                // existing.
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
    
                    // The join with FND_PROFILE_OPTIONS_TL can return one row per language; only
                    // the first row is read. This lookup matches the name exactly.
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
                    // Every argument is the value just read, so the option's stored settings are
                    // written back as they were and only the sysdate columns take new values.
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
                // The new option's internal name comes from getValidProfileName with the enable or
                // order prefix. nm[i] serves only the existence check above.
                if(create ) {
                    String n = null;
                    if (i == 0)
                        n= getValidProfileName(EN_PREFIX, workviewLabel);
                    else
                        n = getValidProfileName(OR_PREFIX, workviewLabel);

                    cstmt.setString(2, n);
                    cstmt.execute();

                    // Out parameter 1 (VARCHAR, up to 1028 characters) is read only after an
                    // insert. When the option already existed, langList[i] stays null.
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
     * Returns the lookup's MEANING for the given type, code and language, or null when no row
     * matches or the value is null. Takes its own connection from TransactionScope and releases it
     * in finally.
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
     * Counts distinct enumerator rows, optionally narrowed by one of the keys Application, NodeId,
     * NodeName or WorkView, matched ignoring case. Returns -1 only if the count query yields no
     * row. Errors are printed and rethrown as a plain Exception carrying the original text;
     * failures while closing are ignored.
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
            // A null or empty language falls back to "US".
            if (l == null || l.length() == 0)
                l = DFLT_LANGUAGE;

            String sql1 = "select count(*) ";
            // The outer joins keep nodes that have no application row or no lookup meaning in
            // language :2. Putting lu.LANGUAGE(+) on the language filter keeps it inside the outer
            // join, so such nodes are not dropped. Rows whose label code equals :1 are left out.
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
                    // A Hashtable holds no null values, so toString() always has an object here.
                    value = params.get(nm).toString();
                    
                     // At most one filter is applied. A later recognised key replaces the
                     // condition set by an earlier one.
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

            String cntSql = inSql.toString();
           printOut += ", get count sql is " + cntSql;
            
            conn = (OracleConnection) TransactionScope.getNewConnection();
            stmt = conn.prepareStatement(cntSql);

            // The driver binds markers by their position in the text, not by the number after the
            // colon. The optional filter is therefore the third marker and takes index 3, whatever
            // number it carries.
            stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
            stmt.setString(2, l);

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
    
            // A plain not_valid_flag != :3 would drop rows whose flag is null, because a
            // comparison with null is never true in SQL. The "is null or" part keeps those rows
            // counted as valid.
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

            // The markers follow the order in getNodeCount, with "Y" added as the third, so the
            // optional filter moves to index 4.
            stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
            stmt.setString(2, l);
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
	
}
