/*
 * Holds the details of one database session, found by its audit session id (audsid), and runs the
 * queries and PL/SQL calls that fill in those details or act on the session. setSessionData loads
 * session and process attributes from gv$session joined with gv$process. retrieveList loads the
 * session's wait events into a list of SessionWait objects, and getList re-sorts that list by the
 * stored sort column each time it is read. setSqlText rebuilds statement text from v$sqltext
 * pieces, and setFilename or the static getFilename build a trace-file path from user_dump_dest,
 * db_name, the server process id and the node's platform and version. setFilename reads the
 * process id that setSessionData stored, so it must run after it, and every SQL failure is
 * rethrown as DatabaseSessionException with a formatted message.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.NUMBER;

/**
 * This class has methods for manipulating {@link DatabaseSessionData} data.
 */

public class DatabaseSessionData {
    public static final String RCS_ID = "$Header: DatabaseSessionData.java 120.6.12020000.2 2016/06/13 18:26:36 jdoe ship $";
    private String m_appsName;
    /**
     * Audit session id; setFilename passes it to getNodeName, and it stays -1 when no constructor
     * or setter provides one.
     */
    private int audsid;
    /**
     * No constructor sets this, so it is null until setUpdateTime is called.
     */
    private String mUpdateTime;
    private String filename;
    /**
     * Holds "true" or "false" as text; getView_trace_disable sets it from the node's support_cp
     * flag.
     */
    private String view_trace_disable;
    private String ctxt_name;
    private String ctxt_value;
    private String formName;
    private String programName;
    private String userName;
    private String responsibility;
    private Timestamp logonTime;
    private int serialNum;
    /**
     * setSessionData fills this from column 15 of its query, which is p.pid from gv$process.
     */
    private int OS_PID;
    private String status;
    private int sessionID;
    /**
     * Server process id as text; setFilename builds the trace file name from it, so it must be
     * loaded by setSessionData first.
     */
    private String oracle_SPID;
    private String user;
    /**
     * Statement hash read from s.sql_hash_value; it can be passed to setSqlText(Connection, long)
     * to load the statement text.
     */
    private long SQL_hash;
    /**
     * No constructor sets this, so it is 0 until setSessionData or setInst_id assigns it.
     */
    private int inst_id;
    private String OS_user;
    private String machine;
    private String process;
    private String terminal;
    private String module;
    private long module_hash;
    private String action;
    private String program;
    /**
     * SessionWait rows from retrieveList; sortList swaps in a new sorted ArrayList rather than
     * reordering this one in place.
     */
    private ArrayList m_List;
    /**
     * Sort column used by sortList until setSort is given a value within the SessionWait column
     * range.
     */
    private int m_sortAttrib = SessionWait.COL_WAIT_TIME;
    private boolean m_sortOrder = false;
    String sqlText;
    /**
     * These values are the option codes that executeTraceOption compares against to choose its
     * database call.
     */
    private static int NORMAL_TRACE = 1;
    private static int TRACE_BINDS = 2;
    private static int TRACE_WAITS = 3;
    private static int TRACE_ALL = 4;
    private static int TRACE_OFF = 5;

    /**
     * Uses -1 and "" to mean "not loaded yet" for every session attribute, so callers can tell a
     * loaded session from a blank one.
     */
    public DatabaseSessionData() {
        m_appsName = "";
        audsid = -1;
        filename = "";
        view_trace_disable = "false";
        ctxt_name = "";
        ctxt_value = "";
        formName = "";
        programName = "";
        userName = "";
        responsibility = "";
        logonTime = null;
        this.serialNum = -1;
        this.OS_PID = -1;
        this.status = "";
        this.sessionID = -1;
        this.oracle_SPID = "";
        this.user = "";
        this.SQL_hash = -1;
        this.OS_user = "";
        this.machine = "";
        this.process = "";
        this.terminal = "";
        this.module = "";
        this.module_hash = -1;
        this.action = "";
        this.program = "";
        this.m_List = new ArrayList();
        this.sqlText = "";
    }

    /**
     * Same defaults as the no-argument constructor, except that the name and audit session id are
     * supplied.
     */
    public DatabaseSessionData(String appsName, int audsid) {
        filename = "";
        view_trace_disable = "false";
        ctxt_name = "";
        ctxt_value = "";
        formName = "";
        programName = "";
        userName = "";
        responsibility = "";
        logonTime = null;
        serialNum = -1;
        OS_PID = -1;
        status = "";
        sessionID = -1;
        oracle_SPID = "";
        user = "";
        SQL_hash = -1;
        OS_user = "";
        machine = "";
        process = "";
        terminal = "";
        module = "";
        module_hash = -1;
        action = "";
        program = "";
        sqlText = "";
        m_List = new ArrayList();
        m_appsName = appsName;
        this.audsid = audsid;
    }

    /**
     * Leaves audsid at -1, so setAudsid must be called before setFilename, which looks up the node
     * by that id.
     */
    public DatabaseSessionData(String appsName) {
        audsid = -1;
        filename = "";
        view_trace_disable = "false";
        ctxt_name = "";
        ctxt_value = "";
        formName = "";
        programName = "";
        userName = "";
        responsibility = "";
        logonTime = null;
        serialNum = -1;
        OS_PID = -1;
        status = "";
        sessionID = -1;
        oracle_SPID = "";
        user = "";
        SQL_hash = -1;
        OS_user = "";
        machine = "";
        process = "";
        terminal = "";
        module = "";
        module_hash = -1;
        action = "";
        program = "";
        sqlText = "";
        m_List = new ArrayList();
        m_appsName = appsName;
    }

    /**
     * Reads the list in whatever order the last sort or load left it, without re-sorting; an index
     * outside the list makes ArrayList throw.
     */
    public SessionWait get(int index)
    {
        return (SessionWait)m_List.get(index);

    }

    public void setUpdateTime(String time) {
        mUpdateTime = time;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Sorts by the current sort column and order on each call, and returns the newly built list
     * rather than the one held before.
     */
    public ArrayList getList() {
        sortList();
        return m_List;
    }

    public void setAppsName(String m_Sid) {
        m_appsName = m_Sid;
    }

    public String getAppsName() {
        return m_appsName;
    }

    public void setAudsid(int m_SessionID) {
        audsid = m_SessionID;
    }

    public int getAudsid() {
        return audsid;
    }

    public int size() {
        return m_List.size();
    }

    public boolean isEmpty() {
        return m_List.isEmpty();
    }
    public void setCtxt_name(String ctxt_name){this.ctxt_name=ctxt_name;}
    public void setCtxt_value(String ctxt_value){this.ctxt_value=ctxt_value;}
    public void setUserName(String userName){this.userName=userName;}
    public void setResponsibility(String responsibility){this.responsibility=responsibility;}
    public String getCtxt_name( ){return ctxt_name;}
    public String getCtxt_value( ){return ctxt_value;} 
    public String getFormName(){return formName;}
    public String getProgramName(){return programName;}
    public String getUserName(){return userName;}  
    public String getResponsibility(){return responsibility;}  
    public Timestamp getLogonTime(){return logonTime;}
    public int getSerialNum(){return serialNum;}
    public int getOS_PID(){return OS_PID;}
    public String getStatus(){return status;}
    public int getSessionID(){return sessionID;}
    public String getOracle_SPID(){return oracle_SPID;}
    public String getUser(){return user;}
    public long getSQL_hash(){return SQL_hash;}
    public String getOS_user(){return OS_user;}
    public String getMachine(){return machine;}
    public String getProcess(){return process;}
    public String getTerminal(){return terminal;}
    public String getModule(){return module;}
    public long getModule_hash(){return module_hash;}
    public String getAction(){return action;}
    public String getProgram(){return program;}
    public String getSqlText(){return sqlText;}

    public void setSqlText(String sqlText)
    {
        this.sqlText = sqlText;
    }

    /**
     * Calls fnd_conc_rac_utils.submit_kill_session for the given sid, serial and instance, and
     * raises DatabaseSessionException unless the function reports status 2.
     */
    public void terminateSession(Connection con, int sid, int serial, int instance_number) throws DatabaseSessionException {
        OracleCallableStatement pstmt = null;
        try {
            // Placeholder :1 receives the function result, :2 and :3 are output values, and :4 to
            // :6 carry sid, serial number and instance number.
            String pkg = "begin :1 := fnd_conc_rac_utils.submit_kill_session(:2,:3,:4,:5,:6); end;";
            pstmt = (OracleCallableStatement) con.prepareCall(pkg) ;                               
            //register input,output parameters
            pstmt.registerOutParameter(1, Types.NUMERIC);
            pstmt.registerOutParameter(2, Types.NUMERIC);       
            pstmt.registerOutParameter(3, Types.VARCHAR);
            pstmt.setNUMBER(4, new NUMBER(sid));
            pstmt.setNUMBER(5, new NUMBER(serial));
            pstmt.setNUMBER(6, new NUMBER(instance_number));
            pstmt.execute();
            // Any result other than 2 counts as failure, and the text returned in :3 is both
            // logged and used as the exception message.
            int statusPrm = pstmt.getNUMBER(1).intValue();
            String message=pstmt.getString(3);
            if (statusPrm != 2) {
                Logger.println(message, 1);
                throw new DatabaseSessionException(message);
            }
        } catch (SQLException exc) {
            // Database errors are logged and rethrown with a formatted message so callers handle
            // one exception type.
            String message = SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
        finally {
            // Errors raised while closing are ignored so they cannot replace an exception that is
            // already on its way up.
            try {
                if (pstmt != null) pstmt.close();
            } catch (SQLException exc) {}
        }
    }

    /**
     * Turns tracing on or off for the session named by sid and serial, choosing one dbms_system
     * call from the option code, one of the trace constants above.
     */
    public void executeTraceOption(Connection con, int option, int sid, int serial)
        throws DatabaseSessionException {
        CallableStatement clbst = null;
        try {
            String db_call = "";

            // NORMAL_TRACE and TRACE_OFF switch plain SQL trace on and off; the other three codes
            // pass different levels to dbms_system.set_ev.
            if (option == NORMAL_TRACE) {
                db_call = "{call dbms_system.SET_SQL_TRACE_IN_SESSION(:1, :2, true)}";
            } else if (option == TRACE_OFF) {
                db_call = "{call dbms_system.SET_SQL_TRACE_IN_SESSION(:1, :2, false)}";
            } else if (option == TRACE_BINDS) {
                db_call = "{call dbms_system.set_ev(:1, :2, 10046, 4, '')}";
            } else if (option == TRACE_WAITS) {
                db_call = "{call dbms_system.set_ev(:1, :2, 10046, 8, '')}";
            } else if (option == TRACE_ALL) {
                db_call = "{call dbms_system.set_ev(:1, :2, 10046, 12, '')}";
            }

            // Each chosen call takes the sid as its first bind value and the serial number as its
            // second.
            clbst = con.prepareCall(db_call);
            clbst.setInt(1, sid);
            clbst.setInt(2, serial);
            clbst.execute();
        } catch (SQLException exc) {
            String message = SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
        finally {
            try {
                if (clbst != null) clbst.close();
            } catch (SQLException exc) {}
        }

    }

    /**
     * Rebuilds the full statement text for a hash value from its v$sqltext pieces, returning 0
     * when rows were found and -1 when none were, in which case sqlText is left as it was.
     */
    public int setSqlText(Connection con, long hash_value) throws DatabaseSessionException {
        String sql =
            "SELECT  piece, sql_text " + "FROM  v$sqltext " + "WHERE hash_value =:1 order by piece";


        PreparedStatement pstmt = null;
        ResultSet rset = null;
        int pieces = 0;

        /**
             * Pieces are keyed by their number so they can be
             * joined back together in order.
             **/
        Hashtable sql_text = new Hashtable();

        try {
            pstmt = con.prepareStatement(sql);
            pstmt.setLong(1, hash_value);
            rset = pstmt.executeQuery();

            while (rset != null && rset.next()) {
                // Stores each piece under its piece number as a string, so it can be fetched by
                // number when the text is joined.
                sql_text.put(String.valueOf(rset.getInt(1)), rset.getString(2));
                ++pieces;
            }
        } catch (SQLException exc) {
            String message = SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
        finally {
            try {
                if (rset != null) rset.close();
                if (pstmt != null) pstmt.close();
            } catch (SQLException exc) {}
        }


        // Looks up pieces by number from 0 up to the row count; for example three rows numbered 0,
        // 1 and 2 are joined in that order.
        if (pieces != 0) {
            String joinedText = "";

            for (int k = 0; k < pieces; ++k) {
                joinedText += sql_text.get(String.valueOf(k));
            }

            sqlText = joinedText;
            return 0;
        }

        return -1;
    }



    /**
     * Returns "" until setFilename has built the full trace path.
     */
    public String getFilename(){ return filename;}

    /*Method for validation that a certain node manager supports CP services*/
    public String getView_trace_disable(Connection con, int audsid) throws SQLException, DatabaseSessionException
    {
      //first determine the host of the instance running the session
      String nmname = getNodeName(con, audsid);
      
      //strip the domain from the host name
      int idot = nmname.indexOf(".");
      // Keeps only the part before the first dot, so "host1.domain" becomes "host1" before it is
      // looked up in fnd_nodes.
      if(idot > -1)
        nmname = nmname.substring(0,idot);      
      

      //and finally check if the node supports CP services based on that nmname
      boolean support_cp = "N".equals(doesNodeSupportFNDFS(con,nmname));
      // The result is "true" when support_cp is "N", which includes a node with no fnd_nodes row,
      // because the helper defaults to "N".
      if (support_cp == true)
        view_trace_disable = "true";
      else
       view_trace_disable = "false";
      return view_trace_disable;
    }
    
    /*helper method to do the actual ADB access for the node man 
        support CP validation above*/    
    private static String doesNodeSupportFNDFS(Connection con, String nmname ) throws
                                                                        SQLException, DatabaseSessionException{
      // Starts at "N", so a node name that matches no row is reported as not supporting the
      // service.
      String m_support_cp = "N";
      PreparedStatement pstmt = null;
      ResultSet rset = null;            
      String sqlQuery = "SELECT support_cp FROM fnd_nodes fn "+
                          " WHERE upper(fn.node_name) = :1 ";
      try{
        pstmt = con.prepareStatement(sqlQuery);
        // Upper-casing the bind value and node_name gives a case-insensitive match.
        pstmt.setString(1, (nmname.toUpperCase()));
        rset = pstmt.executeQuery();
        if (rset != null && rset.next()) {
          m_support_cp = rset.getString(1);
        }         
      }catch (SQLException exc) {
        throw exc;
      }
      finally {
        try {
          if (rset != null) rset.close();
          if (pstmt != null) pstmt.close();
        } catch (SQLException exc) {}
      }  
      return m_support_cp;     
    }
    
    /**
     * Returns the PLATFORM lookup meaning for the node; when several rows match, the last one read
     * wins, and null means no match.
     */
    private static String getPlatform(Connection con, String nodeName) throws
                                                                        SQLException, DatabaseSessionException{
      String platform = null;
      PreparedStatement pstmt = null;
      ResultSet rset = null;            
      String sqlQuery = "SELECT fl.meaning FROM fnd_nodes fn, fnd_lookups fl "+
                          " WHERE upper(fn.node_name) = :1 "+
                          " AND fl.lookup_code = fn.platform_code "+
                          " AND fl.lookup_type ='PLATFORM' "; 
      try{
        pstmt = con.prepareStatement(sqlQuery);
        pstmt.setString(1, (nodeName.toUpperCase()));
        rset = pstmt.executeQuery();
        while (rset != null && rset.next()) {
          platform = rset.getString(1);
        }         
      }catch (SQLException exc) {
        throw exc;
      }
      finally {
        try {
          if (rset != null) rset.close();
          if (pstmt != null) pstmt.close();
        } catch (SQLException exc) {}
      } 
      return platform;   
        
    }
    
    /**
     * Reads the database version of the instance running on the given host; null when no instance
     * matches, and the last row wins if several do.
     */
    private static String getDBVersion(Connection con, String nodeName) throws
                                                                        SQLException, DatabaseSessionException{
      String dbVersion = null;
      PreparedStatement pstmt = null;
      ResultSet rset = null;
      
      String sqlQuery = "SELECT version FROM gv$instance "+
                          " WHERE upper(host_name) = :1 "; 
      try{
        pstmt = con.prepareStatement(sqlQuery);
        pstmt.setString(1, (nodeName.toUpperCase()));
        rset = pstmt.executeQuery();
        while (rset != null && rset.next()) {
          dbVersion = rset.getString(1);
        }         
      }catch(SQLException exc) {
        throw exc;
      }
      finally {
        try {
          if (rset != null) rset.close();
          if (pstmt != null) pstmt.close();
        } catch (SQLException exc) {}
      } 
      return dbVersion;   
        
    }	
	
    /**
     * Builds the full trace path for this session and stores it in filename; it relies on audsid
     * and on oracle_SPID as loaded by setSessionData.
     */
    public void setFilename(Connection con)throws DatabaseSessionException {
       
        // The union adds a db_name row taken from the session context, so db_name is found even
        // though the LIKE pattern only matches user_dump parameters.
        String sqlQuery = "select name, value from v$parameter where name like :1 "+
                          " union select 'db_name', sys_context('USERENV','DB_NAME') from dual";
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String db_name="";
        String user_dump_dest="";
        String nodeName="";
        try {
                pstmt = con.prepareStatement(sqlQuery);
                pstmt.setString(1, "user_dump%");
                rset = pstmt.executeQuery();
                while(rset != null && rset.next()) {
                    // Any row not named db_name is treated as the dump directory.
                    if(rset.getString(1).equalsIgnoreCase("db_name"))
                       db_name = rset.getString(2);
                    else
                       user_dump_dest = rset.getString(2);
                }
                // The platform and version of the session's host decide the file name format used
                // by constructTraceFilename.
                nodeName = getNodeName(con, getAudsid());
                String platform = getPlatform(con, nodeName);
                String dbVersion = getDBVersion(con, nodeName);	  		
		Logger.println("platform:"+platform, 0);
                filename = constructTraceFilename(db_name, getOracle_SPID().toString(), platform, dbVersion);
        	Logger.println("trace filename:"+filename, 0);
		// A leading "?" stands for the Oracle home, so "?/rdbms/log" becomes
		// "$ORACLE_HOME/rdbms/log".
		if(user_dump_dest.startsWith("?"))
	          user_dump_dest="$ORACLE_HOME"+user_dump_dest.substring(1);
	        filename = user_dump_dest + "/" + filename;
        } catch (SQLException exc) {
                    String message=SQLExceptionFormat.formatMessage(exc);
                    Logger.println(exc, 1);
                    throw new DatabaseSessionException(message);
        }
        finally {
             try {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
             } catch (SQLException exc) {}

       } 
    }

     /**
      * Default form is lowercase db_name plus "_ora_" plus spid, e.g. "PROD" and "1234" give
      * "prod_ora_1234.trc"; only a version starting "8.1.7" on a matched platform uses another
      * form.
      */
     private static String constructTraceFilename(String db_name, String spid, String platform, String dbVersion)
     {
         String traceFilename = "";
         traceFilename = db_name.toLowerCase() + "_ora_" + spid + ".trc";
         //db version 8.1.7 on some platforms uses different 
         //format of trace file name
         if(dbVersion != null && dbVersion.startsWith("8.1.7") && platform!= null)
         {
              // Platforms are checked in this order and the first match wins, so on Linux "1234"
              // gives "ora_1234.trc" and on HP or AIX it gives "ora_1234_prod.trc".
              if(platform.toUpperCase().indexOf("LINUX") >= 0 )
                  traceFilename = "ora_" + spid + ".trc";
              else if(platform.toUpperCase().indexOf("WINDOWS") >= 0 )
                  traceFilename = "ora0" + spid + ".trc";
              else if(platform.toUpperCase().indexOf("HP") >= 0 )
                  traceFilename = "ora_" + spid +"_"+db_name.toLowerCase() + ".trc";
              else if(platform.toUpperCase().indexOf("AIX") >= 0 )
                  traceFilename = "ora_" + spid +"_"+db_name.toLowerCase() + ".trc";      
         }
         return traceFilename;        
     }

     
     /**
      * Static form of setFilename that needs no loaded object: it fetches db_name, the dump
      * directory and the server process id for the audsid itself, and returns the path instead of
      * storing it.
      */
     public static String getFilename(Connection con, int audsid)throws DatabaseSessionException {
        
        // Here db_name comes from v$parameter by name, not from the session context as in
        // setFilename.
        String sqlQuery = "select name, value from v$parameter where name=:1 or name like :2";
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        String db_name="";
        String user_dump_dest="";
        String nodeName="";
        String fileName="";

        try {
                pstmt = con.prepareStatement(sqlQuery);
                pstmt.setString(1, "db_name");
                pstmt.setString(2, "user_dump%");
                rset = pstmt.executeQuery();
                while(rset != null && rset.next()) {
                    if(rset.getString(1).equalsIgnoreCase("db_name"))
                       db_name = rset.getString(2);
                    else
                       user_dump_dest = rset.getString(2);
                }
        } catch (SQLException exc) {
                    String message=SQLExceptionFormat.formatMessage(exc);
                    Logger.println(exc, 1);
                    throw new DatabaseSessionException(message);
        }
        finally {
             try {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
             } catch (SQLException exc) {}

       }

     // The statement and result set are reused for this second query, after the first ones are
     // closed.
     String sqlQuery1 =  "SELECT p.spid FROM gv$session s, gv$process p"+
                          " WHERE s.audsid= :1 "+
                          " AND s.paddr=p.addr";
     // Stays "0" if no session row matches the audsid, so the name is still built, for example
     // "prod_ora_0.trc".
     String m_oracle_SPID = "0";
     try{
            pstmt = con.prepareStatement(sqlQuery1);
            pstmt.setInt(1, audsid);
            rset = pstmt.executeQuery();
            while (rset != null && rset.next()) {
               m_oracle_SPID = rset.getString(1);
            }
            // The host is looked up by the same audsid so that platform and version belong to the
            // instance running the session.
            nodeName = getNodeName(con, audsid);
	    String platform = getPlatform(con, nodeName);
            String dbVersion = getDBVersion(con, nodeName);

	    Logger.println("platform:"+platform, 0);

            String traceFileName; 
            
	   traceFileName = constructTraceFilename(db_name, m_oracle_SPID, platform, dbVersion);
       Logger.println("traceFileName:"+traceFileName, 0);
	   // Same "?" substitution as setFilename, so both methods produce paths in the same form.
	   if(user_dump_dest.startsWith("?"))
		  user_dump_dest="$ORACLE_HOME"+user_dump_dest.substring(1);
	   fileName = user_dump_dest + "/" + traceFileName;
     } catch (SQLException exc) {
                    String message=SQLExceptionFormat.formatMessage(exc);
                    Logger.println(exc, 1);
                    throw new DatabaseSessionException(message);
     }
     finally {
        try {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
        } catch (SQLException exc) {}

      }
     return fileName;
     }

    /*Helper method that receives an audsid and returns the host name
        of the instance the session runs on*/
    public static String getNodeName(Connection con, int audsid) throws DatabaseSessionException {        
        // Stays "" when no session matches the audsid, and callers then query with an empty node
        // name.
        String nmname = "";
        ResultSet rset = null;
   
        // The subquery finds the instance of the session, and the outer query turns that instance
        // number into its host name.
        String sqlQuery = "SELECT host_name FROM gv$instance WHERE"+
                          " instance_number IN "+
                          "(SELECT inst_id FROM gv$session WHERE audsid= :1)";
        PreparedStatement pstmt=null;
        try{
            pstmt = con.prepareStatement(sqlQuery);
            pstmt.setInt(1, audsid);
            rset = pstmt.executeQuery();
            // If the audsid matches sessions on several instances, the host read last is returned.
            while (rset != null && rset.next()) {
               nmname = rset.getString(1);
            }
        }catch (SQLException exc) {
            String message=SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
        finally {
            try {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
             } catch (SQLException exc) {}
        }
        return nmname;        
    }
            
    /**
     * Loads this object's session attributes for an audsid, returning 0 when at least one row
     * matched and -1 when none did.
     */
    public int setSessionData(Connection con, int audsid)
        throws DatabaseSessionException {
        int count = 0;
        String sql = getSessionDataSql();
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        try {
            pstmt = con.prepareStatement(sql);
            pstmt.setInt(1, audsid);
            rset = pstmt.executeQuery();

            while (rset != null && rset.next()) {


                // Columns are read by position, so any change to the select list in
                // getSessionDataSql must be made here in the same order.
                logonTime = rset.getTimestamp(1);                
                sessionID = rset.getInt(2);                
                serialNum = rset.getInt(3);
                user = rset.getString(4);                
                status = rset.getString(5);
                SQL_hash  = rset.getLong(6);
                module = rset.getString(7);                
                action = rset.getString(8);                
                module_hash  = rset.getLong(9);
                machine = rset.getString(10);
                program = rset.getString(11);                
                terminal = rset.getString(12);                
                OS_user = rset.getString(13);                
                process = rset.getString(14);                
                OS_PID = rset.getInt(15);                
                oracle_SPID = rset.getString(16);
                inst_id = rset.getInt(17);
                // When several rows match, each overwrites the fields, so the last row read is
                // kept.
                ++count;
            }
        } catch (SQLException exc) {
            String message=SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
        finally {
              try {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
              } catch (SQLException exc) {}
        }


        // On -1 the fields keep their previous values, so callers should check the result before
        // reading them.
        if (count == 0) {

            return -1;
        }

        return 0;
    }


    /**
     * Stores the sort settings first, so the list returned by the next getList is sorted as
     * requested.
     */
    public void retrieveList(Connection con, int audsid, int sortAttr,
                             boolean sortdirection)
        throws DatabaseSessionException {
        setSort(sortAttr, sortdirection);
        retrieveList(con, audsid);
    }

    /**
     * Replaces the wait list with the current wait events of every session that has this audsid.
     */
    public void retrieveList(Connection con, int audsid)
        throws DatabaseSessionException {
        // Old rows are dropped first, so a failed query leaves the list empty or partly filled.
        if (!m_List.isEmpty()) {
            m_List.clear();
        }

        PreparedStatement pstmt = null;
        ResultSet rset = null;        
        String sql = getSessionWaitSql();
        try {
            pstmt = con.prepareStatement(sql);
            pstmt.setInt(1, audsid);
            rset = pstmt.executeQuery();

            // Columns are read by position in the order of getSessionWaitSql's select list.
            while (rset != null && rset.next()) {
                SessionWait sw = new SessionWait();
                sw.setEventName(rset.getString(1));
                sw.setWaitTime(rset.getFloat(2));
                sw.setTimeouts(rset.getInt(3));
                sw.setAve_wait(rset.getFloat(4));
                sw.setTotal_wait(rset.getInt(5));
                sw.setMax_wait(rset.getFloat(6));
                m_List.add(sw);
            }
        } catch (SQLException exc) {
            String message=SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
        finally {
              try {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
              } catch (SQLException exc) {}
        }
    }


    /**
     * Returns true when at least one session with this audsid has a matching process row, and
     * false when none does.
     */
    public boolean sessionExist(Connection con, int audsid)
                                throws DatabaseSessionException{
      String sqlQuery = "select audsid from gv$session s, gv$process p "+
                          "where s.audsid= :1 and " +
                          " s.paddr=p.addr";
      PreparedStatement pstmt = null;
      ResultSet rset  = null;
      boolean m_sessionExists=false;

      try{
          pstmt = con.prepareStatement(sqlQuery);
          pstmt.setInt(1, audsid);
          rset = pstmt.executeQuery();
          while (rset != null && rset.next()) {              
              m_sessionExists = true;
          }
    } catch (SQLException exc) {
            String message=SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
    }
    finally {
         try {                    
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
          } catch (SQLException exc) {}
   }
   return m_sessionExists;
 }


    /**
     * Column order here fixes the positions that setSessionData reads, from 1 for logon_time to 17
     * for inst_id.
     */
    private String getSessionDataSql()
    {
        String sql = "select s.logon_time, " + "s.sid, " +
                     "s.serial#," +
                     "s.username," +                     
                     "s.status," +
                     "s.sql_hash_value," +
                     "s.module, " +
                     "s.action, " +
                     "s.module_hash,"+                    
                     "s.machine,"+
                     "s.program," +
                     "s.terminal,"+
                     "s.osuser, "+
                     "s.process, "+
                     "p.pid, " +
                     "p.spid, "+
                     "s.inst_id "+
                     "from gv$session s, gv$process p " +
                     "where s.audsid=:1  and  " +                     
                     "s.paddr=p.addr";
       return sql;
   }

     /**
      * Idle events listed here are excluded; the SQL orders rows by time_waited, but getList
      * re-sorts them by the stored sort column.
      */
     private  String getSessionWaitSql()
     {
        String sql = "select sw.event, " +
                     "sw.time_waited, " +
                     "sw.total_timeouts, " +
                     "sw.average_wait, " +
                     "sw.total_waits, " +
                     "sw.max_wait " +
                     "from gv$session_event sw, gv$session vs " +
                     "where vs.audsid =:1  and  " +
                     "vs.sid = sw.sid and vs.inst_id = sw.inst_id and sw.event not in " +
		                 "('pmon timer', 'smon timer', "+
                     "'rdbms ipc message', 'parallel dequeue wait', " +
                     "'virtual circuit', 'SQL*Net message from client', " +
                     "'client message', 'Null event') " +
                     "order by sw.time_waited";
      return sql;

     }
    /**
     * Compares the instance of the given session with the instance of the session running this
     * query, and returns false only when they clearly differ.
     */
    public static boolean sameInstAsOAMSession(Connection connection,int audsid) throws DatabaseSessionException
    {
        boolean m_Same = true;
        String sql = "select inst_id, audsid from gv$session "+
                     " where audsid =:1  or audsid = (select userenv('SESSIONID') from dual)";

        PreparedStatement pstmt = null;
        ResultSet rset = null;
        try
        {
           pstmt = connection.prepareStatement(sql);
           pstmt.setInt(1, audsid);
           rset = pstmt.executeQuery();
           ArrayList list = new ArrayList();
           while (rset != null && rset.next()) {
              list.add(String.valueOf(rset.getInt(1)));
           }
           // False only for exactly two rows with different instances, e.g. 1 and 2; one row or
           // three rows give true.
           if((list.size() == 2) && (!list.get(0).equals(list.get(1))))
                m_Same = false;
        }
        catch (SQLException exc)
        {
            String message=SQLExceptionFormat.formatMessage(exc);
            Logger.println(exc, 1);
            throw new DatabaseSessionException(message);
        }
         finally
         {
             try 
             {
                    if (rset != null) rset.close();
                    if (pstmt != null) pstmt.close();
             }catch (SQLException exc) {}
         }
         return m_Same;
    }
    /**
     * An attribute outside the COL_EVENT to COL_MAX_WAIT range is ignored, keeping both the
     * previous column and the previous order.
     */
    public void setSort(int attribute, boolean order)
    {
        if(attribute >= SessionWait.COL_EVENT
           && attribute <= SessionWait.COL_MAX_WAIT)
        {
          m_sortAttrib = attribute;
          m_sortOrder = order;
        }
    }

    public int getSortAttrib()
    {
        return m_sortAttrib;
    }

    public boolean getSortOrder()
    {
        return m_sortOrder;
    }

    
    public void sortList(int attribute, boolean order)
    {
        setSort(attribute, order);
        sortList();
    }
    
    /**
     * Builds the comparator from the stored column and hands the stored order flag to
     * JavaUtil.sortList, wrapping the result in a new ArrayList.
     */
    private void sortList()
    {
        SessionWaitComparator c = new SessionWaitComparator(m_sortAttrib);
        m_List = new ArrayList(JavaUtil.sortList(m_List, c, m_sortOrder));
    }
    
    /**
     * Returns up to numRows rows starting at startIndex after sorting; for example 5 rows, start 3
     * and numRows 4 give the rows at 3 and 4.
     */
    public ArrayList getList(int startIndex, int numRows)
    {        
        ArrayList rvector = new ArrayList();
        int size = m_List.size();
        sortList();
        
        // A start index below 0 or past the end returns an empty list.
        if(startIndex >= 0 && startIndex < size)
                for(int i = 0;i<numRows; i++ )
                {
                     // Once past the end, the loop counter is pushed beyond numRows to end the
                     // loop early.
                     if((i+startIndex) < size)
                         rvector.add(m_List.get(i + startIndex));
                     else
                         i = numRows+1;                 
                     
                }    
                                    
        return rvector;
    }

    /**
     * Lets callers set the instance without loading the session through setSessionData.
     */
    public void setInst_id(int inst_id) {
        this.inst_id = inst_id;
    }

    public int getInst_id() {
        return inst_id;
    }
}
