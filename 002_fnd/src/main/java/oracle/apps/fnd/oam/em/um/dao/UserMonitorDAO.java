/*
 * Reads live session data for the user-monitoring screens from the applications database and
 * copies each row into a transfer object. It covers running concurrent requests and Forms
 * sessions, looked up by user name or by database sid, and the top sessions ranked by SQL wait,
 * CPU, memory or total wait. Every public method gets the JDBC connection from the shared
 * AppsContext through getConnection, prepares one of the SQL constants, binds its arguments by
 * position and copies the columns into setters. The per-user and per-sid lookups run more queries
 * for each matched row (populateCPStatusDetails, populateDurationInfo, getSID) on the same
 * connection while the outer result set is still open. Result sets and statements are closed in
 * finally blocks, and a failed close is logged rather than thrown. Most query failures are
 * rethrown as a new SQLException whose message adds the SQL text.
 */
package oracle.apps.fnd.oam.em.um.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.log.Logger;
import oracle.apps.fnd.oam.em.um.to.CPSessionInfo;
import oracle.apps.fnd.oam.em.um.to.FormSessionInfo;
import oracle.apps.fnd.oam.em.um.to.SessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopCpuSessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopMemorySessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopSqlSessionInfo;
import oracle.apps.fnd.oam.em.um.to.TopWaitingSessionInfo;

/** Data Access Object class for User Monitor
 *
 */
public class UserMonitorDAO {
    /**
     * Source-control header text kept as a public constant; no method in this class reads it.
     */
    public static final String RCS_ID = "$Header: UserMonitorDAO.java 120.5.12020000.3 2015/08/17 16:33:43 jdoe ship $";

    /**
     * Module tag passed to every Logger.write call: the fully qualified name of this class.
     */
    private static final String MODULE_CODE = UserMonitorDAO.class.getName();
    /**
     * Set only by the constructor. It supplies the JDBC connection, serves as the lock around
     * getJDBCConnection, and is the context handed to Logger.write when a close fails.
     */
    private AppsContext context = null;

    /**
     * Running concurrent requests (phase code 'R') submitted by one user. The user name is matched
     * case-insensitively because UPPER is applied on both sides, so 'sysadmin' and 'SYSADMIN' find
     * the same rows. Each row carries the request id as text (activity_id), the program,
     * application and responsibility names, the request's database session AUDSID and a type label
     * from the OAM_PAT_UM_COMPTYPE lookup. Responsibility names are tied to the session language
     * through USERENV('LANG').
     */
    private static final String CP_DETAILS_QUERY =
        " SELECT to_char(R.request_id) as activity_id," +
        "u.user_id as user_id," +
        "'CONCURRENT_PROGRAM' as type_code," +
        "user_name as user_name," +
        "CP.USER_CONCURRENT_PROGRAM_NAME as pgm_name, " +
        " (select meaning from fnd_lookup_values_vl where lookup_code='CONCPROG' and lookup_type='OAM_PAT_UM_COMPTYPE') as type,   " +
        " R.ORACLE_SESSION_ID as AUDSID, " +
        " AVL.application_name as app_name," +
        "RES.RESPONSIBILITY_NAME as resp_name " +
        " From Fnd_Concurrent_Programs_vl CP," +
        "Fnd_User U," +
        "Fnd_Concurrent_Requests R," +
        " Fnd_Responsibility_Tl RES," +
        "Fnd_Application A," +
        "Fnd_Application_vl AVL " +
        " Where A.application_id = CP.Application_ID " +
        " And AVL.Application_ID = R.Program_Application_ID  " +
        " And CP.Concurrent_Program_ID = R.Concurrent_Program_ID " +
        " And U.User_ID = R.Requested_By  " +
        " And RES.application_id = R.responsibility_application_id " +
        " AND RES.language(+)=USERENV('LANG') " +
        " And RES.responsibility_id = R.responsibility_id " +
        " AND R.PHASE_CODE ='R' " +
        " and UPPER(u.user_name) = UPPER(:1)";

  /**
   * Status row for one request id. duration is whole seconds since the actual start: subtracting
   * Oracle dates yields days, so a request started 90 minutes ago gives 0.0625 * 24*60*60 = 5400.
   * The phase and status codes are turned into display text by FND_CONC.GET_PHASE and GET_STATUS.
   */
  private static final String CP_STATUS_QUERY =
       "SELECT FCP.CONCURRENT_PROGRAM_ID as program_id,FU.USER_NAME user_name,FCR.ACTUAL_START_DATE actual_start_date , FCR.REQUEST_ID as activity_id,"
             +" round((SYSDATE-FCR.ACTUAL_START_DATE)*24*60*60) duration, FR.RESPONSIBILITY_NAME as resp_name ,FCP.USER_CONCURRENT_PROGRAM_NAME pgm_name,"
            +" FND_CONC.GET_PHASE( FCR.PHASE_CODE) phase,FND_CONC.GET_STATUS(FCR.STATUS_CODE) activity_status, Application_name as app_name ,FCP.Application_id as application_id"
            +" FROM fnd_concurrent_requests  FCR, fnd_user FU,fnd_responsibility_vl FR,fnd_concurrent_programs_vl FCP ,FND_APPLICATION_Vl FA"
            +" WHERE FCR.requested_by=FU.USER_ID AND FCR.RESPONSIBILITY_ID=FR.RESPONSIBILITY_ID AND FCP.CONCURRENT_PROGRAM_ID=FCR.CONCURRENT_PROGRAM_ID AND FA.application_id=FCP.APPLICATION_ID"
            +" AND FCR.REQUEST_ID =:1";

  /**
   * Forms sessions of one user that still have a row in gv$session, joined on AUDSID. The user is
   * resolved by case-insensitive name through a scalar subquery on fnd_user. The activity id joins
   * form id and instance id with '#': form 4711 in instance 2 gives '4711#2'. FORMS_DURATION_SQL
   * matches that same text.
   */
  private static final String FORMS_DETAIL_SQL =
            "SELECT frm.form_id||'#'||frm.inst_id as activity_id,frm.user_id as user_id," +
            "  'FORM' as type_code," +
            " frm.user_name as user_name," +
            " frm.user_form_name pgm_name," +
            "  (select meaning from fnd_lookup_values_vl where lookup_code='FORM' and lookup_type='OAM_PAT_UM_COMPTYPE') as type," +
            "  frm.audsid audsid," + " " + " av.application_name as app_name," +
            "  frm.responsibility_name as resp_name," + " frm.sid as sid" + " " +
            " FROM " + " gv$session s," + "  fnd_form_sessions_v frm," +
            " fnd_application_vl av" + " " + " WHERE  " +
            " s.audsid = frm.audsid " + " and av.application_id = frm.form_appl_id and frm.user_id = (select user_id from fnd_user where UPPER(user_name)= UPPER(:1))";

    /**
     * Process and duration for one Forms activity id. The match uses the same
     * form_id||'#'||inst_id concatenation that FORMS_DETAIL_SQL and FORM_SESSION_INFO_FOR_SID_SQL
     * produce, so a change to the key format has to be made in all three. duration is seconds
     * since frm.time, computed as in CP_STATUS_QUERY.
     */
    private static final String FORMS_DURATION_SQL =
            " SELECT s.process process_id, frm.user_form_name as pgm_name, " +
            " frm.responsibility_name as resp_name, " +
            " av.application_name as app_name, " +
            " round((sysdate-frm.time)*24*60*60) as  duration  " +
            " FROM " + " gv$session s, " + " fnd_form_sessions_v frm," +
            " fnd_application_vl av" + " " + " WHERE  " +
            " s.audsid = frm.audsid " +
            " and av.application_id = frm.form_appl_id and frm.FORM_ID||'#'||frm.INST_ID =:1 ";

    /**
     * Ranks APPS sessions by summed non-idle wait (wait_time + time_waited), per session and SQL
     * text, over active session history samples from the last :1 minutes. (:1/60)/24 turns minutes
     * into days, so 30 gives 0.5 hours, or about 0.0208 days. The inner query sorts descending and
     * the outer rownum <= :2 keeps the first rows, so rownum is the rank, with 1 for the largest
     * total. A session can appear once for each distinct SQL text.
     */
    private static final String TOP_SQL_SESSION_SQL =
                 " SELECT rownum,session_id,total_wait_time,sql_text"+
           " FROM "+
           " (SELECT h.session_id,SUM(h.wait_time+ h.time_waited) total_wait_time,sql.sql_text "+
           " FROM v$active_session_history h, v$session s, "+
           " v$sqlarea SQL, "+
           " dba_users u, "+
           " v$event_name e "+
           " WHERE h.sample_time BETWEEN sysdate - ((:1/60)/24) AND sysdate "+
           " AND h.sql_id = sql.sql_id "+
           " AND h.user_id = u.user_id "+
           " AND h.session_id = s.sid "+
           " AND h.sql_id IS NOT NULL "+
           " AND e.event_id = h.event_id "+
           " AND e.wait_class <> 'Idle' "+
           " AND u.username = 'APPS' "+
           " GROUP BY h.session_id,sql.sql_text "+
           " ORDER BY 2 DESC) "+
           " WHERE rownum <= :2 ";

    /**
     * Ranks sessions by the cpu value in v$sessmetric. It takes only APPS sessions with at least
     * one history sample in the last :1 minutes. DISTINCT collapses the many samples of a session
     * into one row per session and cpu value. The binds and the rownum ranking work as in
     * TOP_SQL_SESSION_SQL.
     */
    private static final String TOP_CPU_SESSION_SQL =
    " SELECT rownum,session_id,cpu"+
    " FROM "+
    " (SELECT DISTINCT h.session_id,sm.cpu "+
    " FROM v$sessmetric sm, "+
    " v$active_session_history h, "+
    " dba_users u "+
    " WHERE h.session_id = sm.session_id "+
    " AND h.sample_time BETWEEN sysdate - ((:1/60)/24) AND sysdate "+
    " AND h.user_id  = u.user_id "+
    " AND u.username = 'APPS' "+
    " ORDER BY 2 DESC ) "+
    " WHERE rownum <= :2 ";

    /**
     * Ranks active APPS sessions by the sum of their 'session pga memory' and 'session uga memory'
     * statistics. There is no time window, so :1 is the row limit, and getTopMemorySessionDetails
     * binds only that one value.
     */
    private static final String TOP_MEMORY_SESSION_SQL =
                       " SELECT rownum,sid,total_memory_used"+
          " FROM "+
          " (SELECT b.sid sid, SUM(value) total_memory_used "+
          " FROM v$statname c, "+
          " v$sesstat a, "+
          " v$session b, "+
          " v$bgprocess p "+
          " WHERE a.statistic#=c.statistic# "+
          " AND p.paddr(+) =b.paddr "+
          " AND b.sid =a.sid "+
          " AND b.username = 'APPS' "+
          " AND b.status = 'ACTIVE' "+
          " AND c.name IN('session pga memory','session uga memory') "+
          " GROUP BY b.sid "+
          " ORDER BY 2 DESC) "+
          " WHERE rownum <= :1 ";

    /**
     * Ranks APPS sessions by total non-idle wait over history samples from the last :1 minutes.
     * The sum is per sid regardless of SQL, whereas TOP_SQL_SESSION_SQL splits it per statement.
     * :2 is the row limit.
     */
    private static final String TOP_WAITING_SESSION_SQL =
                           " SELECT rownum,sid,total_wait_time"+
              " FROM "+
              " (SELECT s.sid,SUM(h.wait_time+h.time_waited) total_wait_time "+
              " FROM v$active_session_history h, "+
              " v$session s, "+
              " v$event_name e "+
              " WHERE h.sample_time BETWEEN sysdate - ((:1/60)/24) AND sysdate "+
              " AND h.session_id =s.sid "+
              " AND e.event_id =h.event_id "+
              " AND e.wait_class <> 'Idle' "+
              " AND s.username ='APPS' "+
              " GROUP BY s.sid "+
              " ORDER BY 2 DESC) "+
              " WHERE rownum <= :2 ";

    /**
     * Forms session for one database sid. The first column is the form_id#inst_id activity id,
     * which getFormSessionInfo reads by position and passes to populateDurationInfo, so it has to
     * stay first.
     */
    private static final String FORM_SESSION_INFO_FOR_SID_SQL =
        " SELECT frm.form_id||'#'||frm.inst_id as activity_id,usr.user_name as user_name, "+
        "  'FORM' as type_code,"+
        " frm.user_name as user_name,  "+
        " frm.user_form_name pgm_name,  "+
        " (select meaning from fnd_lookup_values_vl "+
        " where lookup_code='FORM' and lookup_type='OAM_PAT_UM_COMPTYPE') as type,  "+
        " frm.audsid audsid," + " " + " av.application_name as app_name,  "+
        " frm.responsibility_name as resp_name, frm.sid as sid  "+
        " FROM  gv$session s, fnd_form_sessions_v frm, fnd_application_vl av, fnd_user usr  "+
        " WHERE  s.audsid = frm.audsid  "+
        " and av.application_id = frm.form_appl_id  "+
        " and frm.user_id = usr.user_id  and frm.sid = :1 ";

    /**
     * Running request whose ORACLE_SESSION_ID equals the AUDSID of an ACTIVE gv$session row with
     * the given sid. It returns the same columns as CP_DETAILS_QUERY plus the user name.
     */
    private static final String CP_DETAILS_FOR_SID_SQL =
    " SELECT to_char(R.request_id) as activity_id,u.user_id as user_id,'CONCURRENT_PROGRAM' as type_code, "+
    " user_name as user_name,CP.USER_CONCURRENT_PROGRAM_NAME as pgm_name,  " +
    " (select meaning from fnd_lookup_values_vl  " +
    " where lookup_code='CONCPROG' and lookup_type='OAM_PAT_UM_COMPTYPE') as type,  " +
    " R.ORACLE_SESSION_ID as AUDSID,  " +
    " AVL.application_name as app_name,RES.RESPONSIBILITY_NAME as resp_name,u.user_name as user_name  " +
    " From Fnd_Concurrent_Programs_vl CP,Fnd_User U,Fnd_Concurrent_Requests R, "+
    " Fnd_Responsibility_Tl RES,Fnd_Application A,Fnd_Application_vl AVL  " +
    " Where A.application_id = CP.Application_ID  " +
    " And AVL.Application_ID = R.Program_Application_ID   " +
    " And CP.Concurrent_Program_ID = R.Concurrent_Program_ID  " +
    " And U.User_ID = R.Requested_By   " +
    " And RES.application_id = R.responsibility_application_id  " +
    " AND RES.language(+)=USERENV('LANG')  " +
    " And RES.responsibility_id = R.responsibility_id  " +
    " AND R.PHASE_CODE ='R'  " +
    " AND R.ORACLE_SESSION_ID in (select audsid from gv$session where sid = :1 and status='ACTIVE') ";

    /**
     * Only stores the context; no query runs here. A null context first shows up as a
     * NullPointerException when getConnection synchronizes on it.
     */
    public UserMonitorDAO(AppsContext context) {
        this.context = context;
    }

    /**
     * Returns the JDBC <code>Connection</code> of the apps context.
     * @return the apps context connection.
     */
    private Connection getConnection() {
        Connection connection = null;
        // The lock on the shared context covers only the fetch; the connection is used outside the
        // lock afterwards. No method here closes it, so it stays owned by the context.
        synchronized (context) {
            connection = context.getJDBCConnection();
        }
        return connection;
    }

    /**
     * Lists the user's running concurrent requests as CPSessionInfo objects, one per row, in the
     * order the database returns them, or an empty list when none match. Each row also runs getSID
     * and populateCPStatusDetails, so n running requests cost 1 + 2n queries. A SQLException from
     * the main query propagates without being wrapped.
     */
    public ArrayList getCPSessionDetails(String userName) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        CPSessionInfo info = null;
        String activityId = "";
        String pgmName = "";
        String respName = "";
        String appName = "";
        String audsid = "";

        Connection connection = getConnection();
        ArrayList arrayList = new ArrayList();

        try {
            statement = connection.prepareStatement(CP_DETAILS_QUERY);
            // Bound as given; the SQL applies UPPER, so the case of userName does not affect
            // matching.
            statement.setString(1, userName);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                info = new CPSessionInfo();
                activityId = resultSet.getString("activity_id");
                pgmName = resultSet.getString("pgm_name");
                respName = resultSet.getString("resp_name");
                appName = resultSet.getString("app_name");
                audsid = resultSet.getString("AUDSID");

                // The stored user name is the caller's argument, not the spelling in the database,
                // so it keeps the caller's case.
                info.setUserName(userName);
                info.setResponsibilityName(respName);
                info.setAppName(appName);
                info.setCpName(pgmName);
                info.setCpRequestID(activityId);
                info.setDbSessionID(audsid);
                // Maps the request's AUDSID to the current sid. An empty string is stored when no
                // gv$session row has that AUDSID.
                info.setSID(getSID(audsid));
                // Runs the status query on the same connection while this result set stays open.
                // It fills in duration and status, or leaves them unset if no row comes back for
                // the request id.
                populateCPStatusDetails(activityId, info);
                arrayList.add(info);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }

            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }
        }

        return arrayList;
    }


    /**
     * Writes duration in seconds and the display status for one request id into the caller's info
     * object. Only the first row is read; with no row, info is left as it was.
     */
    private void populateCPStatusDetails(String requestId,
                                             CPSessionInfo info) throws SQLException {
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            Connection connection = getConnection();
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in populateCPStatusDetails UsermonitorDAO.java", 3);
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : "+CP_STATUS_QUERY, 3);
            String duration = "";
            String status = "";
            try {
                statement = connection.prepareStatement(CP_STATUS_QUERY);
                // The id is the to_char text from CP_DETAILS_QUERY, or the same column from
                // CP_DETAILS_FOR_SID_SQL, bound as a string against the numeric REQUEST_ID.
                statement.setString(1, requestId);
                resultSet = statement.executeQuery();
                if (resultSet.next()) {
                    duration = resultSet.getString("duration");
                    oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: duration : "+duration, 3);
                    status = resultSet.getString("activity_status");
                    oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: status : "+status, 3);
                    info.setDuration(duration);
                    info.setStatus(status);
                }
                oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done populateCPStatusDetails UsermonitorDAO.java", 3);
            }catch (SQLException e) {
                // The new exception's message appends the SQL and the request id, and the original
                // stack trace is copied so the trace still points at the failing driver call. Only
                // the message and stack trace carry over from the original exception.
                SQLException sqlEx = new SQLException (e.getMessage()+"\n cp session details sql:\n"+CP_STATUS_QUERY+"\n request id:"+requestId );
                             sqlEx.setStackTrace(e.getStackTrace());
                             throw sqlEx;

               }finally {
                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                } catch (Exception e) {
                    Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
                }

                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (Exception e) {
                    Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
                }
            }
        }

             /**
              * Returns the sid of the first gv$session row with this AUDSID, as text, or an empty
              * string when there is none. Failures propagate unwrapped.
              */
             public String getSID(String audsid) throws SQLException {
            Connection connection = null;
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            String sid = "";
            try {
                String sql = "select sid from gv$session where audsid=:1";
                connection = getConnection();
                statement = connection.prepareStatement(sql);
                statement.setString(1, audsid);
                resultSet = statement.executeQuery();
                   if(resultSet.next()) {
                       sid = resultSet.getString(1);
                   }
        }finally {
                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                } catch (Exception e) {
                    Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
                }

                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (Exception e) {
                    Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
                }
            }
            return sid;
             }

     /**
      * Translated user-facing name of a function id for the given language code. It returns the
      * literal 'N/A' instead of an empty string when no translation row exists, so callers can
      * show the result directly. Failures propagate unwrapped.
      */
     public String getFunctionName(int functionId, String localeNty) throws SQLException {
            Connection connection = null;
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            String functionName = "";
            try {
                String sql = "select user_function_name from fnd_form_functions_tl where function_id=:1 and language=:2";
                connection = getConnection();
                statement = connection.prepareStatement(sql);
                statement.setInt(1, functionId);
                statement.setString(2, localeNty);
                resultSet = statement.executeQuery();
                   if(resultSet.next()) {
                       functionName = resultSet.getString(1);
                   } else {
                       functionName = "N/A";
                   }
        }finally {
                try {
                    if (resultSet != null) {
                        resultSet.close();
                    }
                } catch (Exception e) {
                    Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
                }

                try {
                    if (statement != null) {
                        statement.close();
                    }
                } catch (Exception e) {
                    Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
                }
            }
            return functionName;
             }

    /**
     * Lists the user's Forms sessions, one FormSessionInfo per row, each completed by
     * populateDurationInfo, so n sessions cost 1 + n queries. Returns an empty list when none
     * match. A failure in the main query propagates unwrapped.
     */
    public ArrayList getFormSessionDetails(String userName) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        FormSessionInfo info = null;
        String activityId = "";
        String pgmName = "";
        String respName = "";
        String appName = "";
        String audsid = "";
        ArrayList arrayList = new ArrayList();
        Connection connection = getConnection();

        try {
            statement = connection.prepareStatement(FORMS_DETAIL_SQL);
            statement.setString(1, userName);
            resultSet = statement.executeQuery();
            while (resultSet.next()) {
                info = new FormSessionInfo();
                // activity_id is read by position, as the first selected column.
                activityId = resultSet.getString(1);
                pgmName = resultSet.getString("pgm_name");
                respName = resultSet.getString("resp_name");
                appName = resultSet.getString("app_name");
                audsid = resultSet.getString("audsid");

                info.setUserName(userName);
                info.setResponsibilityName(respName);
                info.setAppName(appName);
                info.setFormName(pgmName);
                info.setDbSessionID(audsid);
                // The sid comes straight from the form session view, so no getSID lookup is
                // needed, unlike the concurrent request path.
                info.setSID(resultSet.getString("sid"));
                // Duration and process id come from a nested query keyed on the form_id#inst_id
                // text, run while this result set is still open.
                populateDurationInfo(activityId, info);
                arrayList.add(info);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }

            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }
        }

        return arrayList;
    }

    /**
     * Sets duration in seconds and the instance id for one form activity into the caller's info
     * object. Only the first matching row is used, and info is unchanged when there is none.
     */
    private void populateDurationInfo(String activityId,
                                     FormSessionInfo info) throws SQLException {
    PreparedStatement statement = null;
    ResultSet resultSet = null;
    String duration = "";
    String instanceId = "";
    Connection connection = getConnection();
    oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in populateDurationInfo UsermonitorDAO.java", 3);
    oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : "+ FORMS_DURATION_SQL, 3);
    try {
        statement = connection.prepareStatement(FORMS_DURATION_SQL);
        statement.setString(1, activityId);
        resultSet = statement.executeQuery();
        if (resultSet.next()) {
            duration = resultSet.getString("duration");
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: duration : "+duration, 3);
            // The process column of gv$session is stored as the instance ID; it is not the inst_id
            // part of the activity key.
            instanceId = resultSet.getString("process_id");
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: instanceId : "+instanceId, 3);
            info.setDuration(duration);
            info.setInstanceID(instanceId);
        }
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done populateDurationInfo UsermonitorDAO.java", 3);
    }catch (SQLException e) {
         SQLException sqlEx = new SQLException (e.getMessage()+"\n duration sql:\n"+ FORMS_DURATION_SQL+"\n activity id:"+activityId );
                      sqlEx.setStackTrace(e.getStackTrace());
                      throw sqlEx;

        }finally {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }
    }
}

    /**
     * Returns the top SQL waits as TopSqlSessionInfo objects in rank order. Both strings go
     * through Integer.parseInt before binding, so a non-numeric value throws
     * NumberFormatException. Only SQLException is caught, so that exception passes through
     * unwrapped, and the finally block still closes the statement already prepared.
     */
    public ArrayList  getTopSqlSessionDetails(String rowCount, String minutes) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        TopSqlSessionInfo info = null;
        ArrayList arrayList = new ArrayList();
        Connection connection = getConnection();
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in getTopSqlSessionDetails UsermonitorDAO.java", 3);
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : "+TOP_SQL_SESSION_SQL, 3);
    try{
        statement = connection.prepareStatement(TOP_SQL_SESSION_SQL);
        // The bind order follows the SQL: minutes fills :1, the window, and rowCount fills :2, the
        // limit. Swapping them would quietly change both.
        statement.setInt(1, Integer.parseInt(minutes));
        statement.setInt(2, Integer.parseInt(rowCount));
        resultSet = statement.executeQuery();
        while(resultSet.next()){
             info = new TopSqlSessionInfo();
             // The rank is the outer rownum, 1 for the highest total wait. Rank, sid and wait are
             // all kept as strings.
             info.setRank(resultSet.getString(1));
             oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: rank : "+resultSet.getString(1), 3);
             info.setSID(resultSet.getString(2));
             oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: sid : "+resultSet.getString(2), 3);
             info.setTotalWaitTime(resultSet.getString(3));
             oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: wait time : "+resultSet.getString(3), 3);
             arrayList.add(info);
        }
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done getTopSqlSessionDetails UsermonitorDAO.java", 3);
        }catch (SQLException e) {
            // The message for the top-N queries adds only the SQL text, not the bound minutes or
            // row count.
            SQLException sqlEx = new SQLException (e.getMessage()+"\n TOP SQL session DETAILS  sql:\n"+TOP_SQL_SESSION_SQL);
                         sqlEx.setStackTrace(e.getStackTrace());
                         throw sqlEx;

           }finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }

            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }
        }
        return arrayList;
    }

    /**
     * Same flow and error handling as getTopSqlSessionDetails, but it ranks by the v$sessmetric
     * cpu value. Each TopCpuSessionInfo holds rank, sid and cpu usage as strings.
     */
    public ArrayList  getTopCpuSessionDetails(String rowCount, String minutes) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        TopCpuSessionInfo info = null;
        ArrayList arrayList = new ArrayList();
        Connection connection = getConnection();
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in getTopCpuSessionDetails UsermonitorDAO.java", 3);
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : "+ TOP_CPU_SESSION_SQL, 3);
        try{
        statement = connection.prepareStatement(TOP_CPU_SESSION_SQL);
        statement.setInt(1, Integer.parseInt(minutes));
        statement.setInt(2, Integer.parseInt(rowCount));
        resultSet = statement.executeQuery();
        while(resultSet.next()) {
            info = new TopCpuSessionInfo();
            info.setRank(resultSet.getString(1));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: rank : "+resultSet.getString(1), 3);
            info.setSID(resultSet.getString(2));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: sid : "+resultSet.getString(2), 3);
            info.setCpuUsage(resultSet.getString(3));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: cpuUsage : "+resultSet.getString(3), 3);
            arrayList.add(info);
        }
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done getTopCpuSessionDetails UsermonitorDAO.java", 3);
    }catch (SQLException e) {
        SQLException sqlEx = new SQLException (e.getMessage()+"\n top cpu detiail sql:\n"+ TOP_CPU_SESSION_SQL);
                     sqlEx.setStackTrace(e.getStackTrace());
                     throw sqlEx;

       }finally {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }
    }
        return arrayList;
    }

    /**
     * Takes only a row count, because the memory query reads current statistics and has no time
     * window. For example, rowCount '5' returns at most five sessions, ranked 1 to 5 by summed PGA
     * and UGA memory.
     */
    public ArrayList getTopMemorySessionDetails(String rowCount) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        TopMemorySessionInfo info = null;
        ArrayList arrayList = new ArrayList();
        Connection connection = getConnection();
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in getTopMemorySessionDetails UsermonitorDAO.java", 3);
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : "+TOP_MEMORY_SESSION_SQL, 3);
        try{
        statement = connection.prepareStatement(TOP_MEMORY_SESSION_SQL);
        // The single bind is the row limit, :1 in TOP_MEMORY_SESSION_SQL.
        statement.setInt(1, Integer.parseInt(rowCount));
        resultSet = statement.executeQuery();
        while(resultSet.next()) {
            info = new TopMemorySessionInfo();
            info.setRank(resultSet.getString(1));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: rank : "+resultSet.getString(1), 3);
            info.setSID(resultSet.getString(2));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: sid : "+resultSet.getString(2), 3);
            info.setMemoryUsage(resultSet.getString(3));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: memory usage : "+resultSet.getString(3), 3);
            arrayList.add(info);
        }
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done getTopMemorySessionDetails UsermonitorDAO.java", 3);
    }catch (SQLException e) {
        SQLException sqlEx = new SQLException (e.getMessage()+"\n top memory details sql:\n"+TOP_MEMORY_SESSION_SQL);
                     sqlEx.setStackTrace(e.getStackTrace());
                     throw sqlEx;

       }finally {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }
    }
        return arrayList;
    }

    /**
     * Ranks sessions by total non-idle wait per sid over the last given minutes and returns
     * TopWaitingSessionInfo objects with rank, sid and wait time. The parsing and binding rules
     * are the same as in getTopSqlSessionDetails.
     */
    public ArrayList getTopWaitingSessionDetails(String rowCount, String minutes) throws SQLException {
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            TopWaitingSessionInfo info = null;
            ArrayList arrayList = new ArrayList();
            Connection connection = getConnection();
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in getTopWaitingSessionDetails UsermonitorDAO.java", 3);
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : " +TOP_WAITING_SESSION_SQL, 3);
            try{
            statement = connection.prepareStatement(TOP_WAITING_SESSION_SQL);
            // minutes fills :1 and rowCount fills :2, in the same order as the other windowed
            // queries.
            statement.setInt(1, Integer.parseInt(minutes));
            statement.setInt(2, Integer.parseInt(rowCount));
            resultSet = statement.executeQuery();
            while(resultSet.next()) {
                info = new TopWaitingSessionInfo();
                info.setRank(resultSet.getString(1));
                oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: rank:"+resultSet.getString(1), 3);
                info.setSID(resultSet.getString(2));
                oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: sid:"+resultSet.getString(2), 3);
                info.setWaitTime(resultSet.getString(3));
                oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: wait time:"+resultSet.getString(3), 3);
                arrayList.add(info);
            }
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: done getTopWaitingSessionDetails UsermonitorDAO.java", 3);
        }catch (SQLException e) {
            SQLException sqlEx = new SQLException (e.getMessage()+"\n top  waiting session sql:\n"+ TOP_WAITING_SESSION_SQL);
                         sqlEx.setStackTrace(e.getStackTrace());
                         throw sqlEx;

           }finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }

            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }
        }

        return arrayList;
    }

    /**
     * Reverse of getSID, limited to ACTIVE sessions. It returns the AUDSID for a sid from the
     * first matching row, or an empty string when the session is inactive or absent.
     */
    public String getAUDSID(String sid) throws SQLException {
            Connection connection = null;
            PreparedStatement statement = null;
            ResultSet resultSet = null;
            String audsid = "";
        try {
            String sql = "select audsid from gv$session where sid=:1 and status='ACTIVE'";
            connection = getConnection();
            statement = connection.prepareStatement(sql);
            statement.setString(1, sid);
            resultSet = statement.executeQuery();
               if(resultSet.next()) {
                   audsid = resultSet.getString(1);
               }
           }catch (SQLException e) {
               // The error message writes the sid into a readable SQL string, but the query itself
               // binds it as a parameter.
               SQLException sqlEx = new SQLException (e.getMessage()+"\n get audsid sql:select audsid from gv$session where sid="+sid);
                            sqlEx.setStackTrace(e.getStackTrace());
                            throw sqlEx;

               }finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }

            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (Exception e) {
                Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
            }
        }
        return audsid;
         }

    /**
     * Looks up one Forms session by database sid. It returns the session, or null when the sid has
     * no form session, so callers have to check for null. Only the first row is used, and
     * populateDurationInfo then adds the duration and process id.
     */
    public SessionInfo getFormSessionInfo(String sid) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        FormSessionInfo info = null;
       Connection connection = getConnection();
       oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in getFormSessionInfo UsermonitorDAO.java", 3);
       oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : " +FORM_SESSION_INFO_FOR_SID_SQL, 3);
       try {
        statement = connection.prepareStatement(FORM_SESSION_INFO_FOR_SID_SQL);
        statement.setString(1, sid);
        resultSet = statement.executeQuery();
        if(resultSet.next()) {
            info = new FormSessionInfo();
            info.setUserName(resultSet.getString("user_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: user_name : "+resultSet.getString("user_name"), 3);
            info.setResponsibilityName(resultSet.getString("resp_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: resp_name : "+resultSet.getString("resp_name"), 3);
            info.setAppName(resultSet.getString("app_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: app_name : "+resultSet.getString("app_name"), 3);
            info.setFormName(resultSet.getString("pgm_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: pgm_name : "+resultSet.getString("pgm_name"), 3);
            info.setDbSessionID(resultSet.getString("audsid"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: audsid : "+resultSet.getString("audsid"), 3);
            info.setSID(resultSet.getString("sid"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: sid : "+resultSet.getString("sid"), 3);
            // Column 1 is the form_id#inst_id key. A SQLException from the nested query is already
            // wrapped once, and the catch below wraps it again, so the final message shows both
            // SQL texts.
            populateDurationInfo(resultSet.getString(1), info);
        }
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done getFormSessionInfo UsermonitorDAO.java", 3);
     }catch (SQLException e) {
         SQLException sqlEx = new SQLException (e.getMessage()+"\n fors details for sid sql:\n"+ FORM_SESSION_INFO_FOR_SID_SQL+"\n sid:"+sid);
                      sqlEx.setStackTrace(e.getStackTrace());
                      throw sqlEx;

        }finally {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

    }

        // Still null here when no row matched.
        return info;
    }

    /**
     * Finds the running concurrent request whose session is the active one with this sid. It
     * returns the request with status and duration filled in, or null when none matches. Only the
     * first row is used.
     */
    public SessionInfo getCPSessionInfo(String sid) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        CPSessionInfo info = null;
        Connection connection = getConnection();
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: in getCPSessionInfo UsermonitorDAO.java", 3);
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: query : " +CP_DETAILS_FOR_SID_SQL, 3);
        try {
        String activityId = null;
        statement = connection.prepareStatement(CP_DETAILS_FOR_SID_SQL);
        statement.setString(1, sid);
        resultSet = statement.executeQuery();
        if(resultSet.next()) {
            info = new CPSessionInfo();
            activityId = resultSet.getString("activity_id");
            info.setUserName(resultSet.getString("user_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: user name:"+resultSet.getString("user_name"), 3);
            info.setResponsibilityName(resultSet.getString("resp_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: resp_name:"+resultSet.getString("resp_name"), 3);
            info.setAppName(resultSet.getString("app_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: app_name:"+resultSet.getString("app_name"), 3);
            info.setCpName(resultSet.getString("pgm_name"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: pgm_name:"+resultSet.getString("pgm_name"), 3);
            info.setCpRequestID(activityId);
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: requestId:"+activityId, 3);
            info.setDbSessionID(resultSet.getString("AUDSID"));
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: AUDSID:"+resultSet.getString("AUDSID"), 3);
            // The stored sid is the caller's argument, not read back from the database.
            info.setSID(sid);
            oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: SID:"+sid, 3);
            // As in getFormSessionInfo, an exception from the status query is wrapped twice: once
            // inside populateCPStatusDetails and once in the catch below.
            populateCPStatusDetails(activityId, info);
        }
        oracle.apps.fnd.oam.sdk.util.logger.Logger.println("UM_DEBUG: Done getCPSessionInfo UsermonitorDAO.java", 3);
    } catch (SQLException e) {
        SQLException sqlEx = new SQLException (e.getMessage()+"\n cp details for sid sql:\n"+CP_DETAILS_FOR_SID_SQL+"\n sid:"+sid);
                     sqlEx.setStackTrace(e.getStackTrace());
                     throw sqlEx;

       }finally {
        try {
            if (resultSet != null) {
                resultSet.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (Exception e) {
            Logger.write(context, MODULE_CODE, e, Logger.UNEXPECTED);
        }

    }
        // Null when no running request is tied to an active session with this sid.
        return info;
    }

}
