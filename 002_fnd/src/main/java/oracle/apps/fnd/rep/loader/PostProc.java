/*
 * Regenerates XML schema descriptions for repository rows flagged for post-processing, in two
 * passes: service beans in FND_IREP_CLASSES, then service documents in FND_OBJECTS.
 * run(AppsContext) loads the four SQL strings and the isIRepClasses flag for a pass into instance
 * fields and then calls scan. scan blanks the description column of flagged rows, selects them,
 * and hands each row to writeSchema on a second connection. writeSchema builds the schema through
 * getSchema, locks the row, writes the CLOB, and calls updateFlag to clear the flag and raise a
 * cache event before committing. Failures set hasErrors, which decides the completion code and
 * message that run reports.
 */
package oracle.apps.fnd.rep.loader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.framework.OAApplicationModuleFactory;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.BusinessEventException;
import oracle.sql.CLOB;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.description.ServiceDescriptionProvider;
import oracle.svc.xml.XMLUtil;

public class PostProc implements JavaConcurrentProgram {
    public static final String RCS_ID =
        "$Header: PostProc.java 120.9.12020000.3 2017/05/24 05:47:09 devuser ship $";
    /**
     * Evaluated once at class load, which registers RCS_ID with VersionInfo as a side effect.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.loader");
    private static String DBC_CONN_ERROR =
        "Failed to get connection with dbc file ";
    private static String IREP_SELECT_STMT =
        "SELECT IREP_NAME, CLASS_ID FROM FND_IREP_CLASSES WHERE CLASS_TYPE='SERVICEBEAN' AND IREP_LDR_PP_FLAG = 'Y'";
    /**
     * NOWAIT makes the lock attempt fail at once with a SQLException if another session holds the
     * row; writeSchema then rolls back and marks the run as having errors.
     */
    private static String IREP_SELECT_STMT_FORUPDATE =
        "SELECT XML_DESCRIPTION FROM FND_IREP_CLASSES WHERE CLASS_ID=:1 FOR UPDATE NOWAIT";
    /**
     * Gives every flagged row a non-null one-space CLOB before the scan, so the FOR UPDATE select
     * returns a locator that writeSchema can write into; rows whose schema cannot be built are
     * left holding this blank.
     */
    private static String IREP_INIT_DESC_STMT =
        "UPDATE FND_IREP_CLASSES SET XML_DESCRIPTION=' ' WHERE CLASS_TYPE='SERVICEBEAN' AND IREP_LDR_PP_FLAG = 'Y'";
    /**
     * Clearing the flag drops the row from IREP_SELECT_STMT, so a later run skips rows already
     * written.
     */
    private static String IREP_UPDATE_STMT =
        "UPDATE FND_IREP_CLASSES SET IREP_LDR_PP_FLAG = NULL WHERE CLASS_ID=:1";
    /**
     * Column order must stay name then id, because scan reads the name from column 1 and the id
     * from column 2.
     */
    private static String FND_OBJECTS_SELECT_STMT =
        "SELECT OBJ_NAME, OBJECT_ID FROM FND_OBJECTS " +
        "WHERE IREP_OBJECT_TYPE='SERVICEDOCUMENT' AND IREP_LDR_PP_FLAG = 'Y'";
    private static String FND_OBJECTS_SELECT_STMT_FORUPDATE =
        "SELECT IREP_XML_DESCRIPTION FROM FND_OBJECTS WHERE OBJECT_ID=:1 " +
        "FOR UPDATE NOWAIT";
    private static String FND_OBJECTS_UPDATE_STMT =
        "UPDATE FND_OBJECTS SET IREP_LDR_PP_FLAG = NULL WHERE OBJECT_ID=:1";
    /**
     * Serves the same purpose as IREP_INIT_DESC_STMT for the FND_OBJECTS pass.
     */
    private static String IREP_INIT_OBJECTS_DESC_STMT =
        "UPDATE FND_OBJECTS SET IREP_XML_DESCRIPTION=' ' WHERE " +
        "IREP_OBJECT_TYPE='SERVICEDOCUMENT' AND IREP_LDR_PP_FLAG = 'Y'";

    /**
     * Either passed in through run or runProgram, or built lazily from dbcFile by getContext.
     */
    private AppsContext context;
    private String dbcFile;
    /**
     * These four statement fields describe the active pass; run overwrites all of them before each
     * scan.
     */
    private String selectStmt;
    private String selectStmt4Update;
    private String updateStmt;
    private String initClobStmt;
    /**
     * Tells getSchema whether to ask for a service description (true) or a data object description
     * (false).
     */
    private boolean isIRepClasses = true;
    /**
     * Set only by runProgram, so log lines go to the request log only when running under the
     * concurrent manager.
     */
    private LogFile logFile = null;
    /**
     * Stays null when started through run(String), in which case no completion status is set.
     */
    private ReqCompletion reqc;
    protected Log log;
    /**
     * Set by failures in either pass and never reset, so it covers the whole run.
     */
    private boolean hasErrors = false;

    /**
     * Standalone entry point that builds its context from a DBC file; exceptions are only logged,
     * and nothing is logged if the context could not be created.
     */
    public void run(String dbcFile) {
        try {
            this.dbcFile = dbcFile;
            context = getContext();
            log = context.getLog();
            run(context);
        } catch (Exception e) {
            logException("run", e);
        }
    }

    /**
     * runProgram(CpContext) takes the log file and completion handle from the request context
     * before delegating. The call to run compiles only because CpContext is usable as an
     * AppsContext.
     */
    @Override
    public void runProgram(CpContext context) {
        logFile = context.getLogFile();
        String methodName = "runProgram(CpContext)";
        writeLog(methodName, "BEGIN", 2);
        try {
            reqc = context.getReqCompletion();
            run(context);
        } finally {
            writeLog(methodName, "END", 2);
        }
    }

    /**
     * Autocommit is turned off so that scan and writeSchema decide when work is committed. A
     * SQLException is swallowed and reported as null, and callers turn null into DBC_CONN_ERROR.
     */
    private Connection getConnection() {
        if (getContext() != null) {
            try {
                Connection conn = getContext().getExtraJDBCConnection();
                conn.setAutoCommit(false);
                return conn;
            } catch (SQLException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Many callers pass the message as methodName and "\t" as msg, so their lines read as a tab
     * followed by the message. The log file gets every call at level 0, whatever logLevel is; the
     * context Log gets the call only when its test passes.
     */
    private void writeLog(String methodName, String msg, int logLevel) {
        if (logFile != null) {
            logFile.write(msg + " " + methodName + "\r\n", 0);
        }
        if (log != null && log.test(this, logLevel)) {
            log.write(methodName, msg, logLevel);
        }
    }

    /**
     * Logs nothing when no context exists, for example when building the AppsContext in
     * run(String) failed.
     */
    private void logException(String methodName, Throwable t) {
        if (context != null) {
            writeLog(methodName, t.toString(), 4);
        }
    }

    /**
     * The service-bean pass runs first, then the flag flips for the FND_OBJECTS pass. Most scan
     * failures are caught inside scan, so the second pass still runs. A missing select connection,
     * however, throws from scan before its try block, skips any remaining pass, and reaches the
     * catch below.
     */
    private void run(AppsContext context) {
        String methodName = "run(AppsContext)";
        this.context = context;
        writeLog(methodName, "BEGIN", 2);
        try {
            selectStmt = IREP_SELECT_STMT;
            updateStmt = IREP_UPDATE_STMT;
            initClobStmt = IREP_INIT_DESC_STMT;
            selectStmt4Update = IREP_SELECT_STMT_FORUPDATE;
            scan();
            isIRepClasses = false;
            selectStmt = FND_OBJECTS_SELECT_STMT;
            updateStmt = FND_OBJECTS_UPDATE_STMT;
            initClobStmt = IREP_INIT_OBJECTS_DESC_STMT;
            selectStmt4Update = FND_OBJECTS_SELECT_STMT_FORUPDATE;
            scan();
            if (reqc != null) {
                if (hasErrors) {
                    reqc.setCompletion(1,
                                       "Request completed with error(s) for one or more objects. Please re-run the concurrent program FNDIRLPP for fixing these errors.");
                } else {
                    reqc.setCompletion(0, "");
                }
            }
        } catch (Exception e) {
            logException(methodName, e);
            if (reqc != null) {
                reqc.setCompletion(2, "");
            }
        }
        writeLog(methodName, "END", 2);
    }

    /**
     * Creates the context only once, and only when a DBC file was given; otherwise it returns
     * whatever run stored.
     */
    private AppsContext getContext() {
        if (context == null && dbcFile != null) {
            String methodName = "getContext()";
            writeLog(methodName, "BEGIN", 2);
            context = new AppsContext(dbcFile);
            context.getLog().write("Context initialized ", Log.EXCEPTION);
            writeLog(methodName, "END", 2);
        }
        return context;
    }

    /**
     * Each call creates a new root application module, so every getSchema call gets its own.
     */
    private OAApplicationModuleImpl getAM() {
        String amName =
            "oracle.apps.fnd.framework.server.OAApplicationModule";
        writeLog("Retrieve schema with AM " + amName, "\t",
                 1);
        return (OAApplicationModuleImpl)OAApplicationModuleFactory.createRootOAApplicationModule(getContext(),
                                                                                                 amName);
    }

    /**
     * Drops everything up to the first colon: "SERVICEDOCUMENT:Foo" becomes "Foo", and a name
     * without a colon stays whole because indexOf gives -1 and -1 + 1 = 0. Returns null when the
     * provider has no description for the name.
     */
    private String getSchema(String iRepName) throws IOException,
                                                     UnsupportedEncodingException {
        String methodName = "getSchema(String)";
        writeLog(methodName, "BEGIN", 2);
        OAApplicationModuleImpl am = getAM();
        ServiceDescriptionProvider sdp =
            (ServiceDescriptionProvider)am.getTransaction();
        String iRepName_ = iRepName.substring(iRepName.indexOf(":") + 1);
        Properties props = new Properties();
        props.put("ApplicationModule", am);
        writeLog("Retrieve schema for " + iRepName_, "\t",
                 1);
        ByteArrayOutputStream bos = null;
        if (isIRepClasses) {
            ServiceDescription loSds =
                sdp.getServiceDescription(iRepName_);
            if (loSds != null) {
                bos = new ByteArrayOutputStream();
                XMLUtil.getInstance(props).createXMLSchema(bos, loSds);
            } else {
                writeLog("Failed to get service description for " +
                         iRepName_, "\t", 5);
            }
        } else {
            DataObjectDescription dataObDescription =
                sdp.getDataObjectDescription(iRepName_);
            if (dataObDescription != null) {
                bos = new ByteArrayOutputStream();
                XMLUtil.getInstance(props).createXMLSchema(bos,
                                                           dataObDescription);
            } else {
                writeLog("Failed to get data object description for " +
                         iRepName_, "\t", 5);
            }
        }
        if (bos != null) {
            // toString decodes the bytes with the platform default charset.
            String schema = bos.toString();
            bos.close();
            writeLog(methodName, "END", 2);
            return schema;
        }
        writeLog(methodName, "END", 2);
        return null;
    }

    /**
     * Works on one repository row and commits per row, so a failure affects only that row. A null
     * schema returns before any database work, which leaves the blank from the init statement in
     * place.
     */
    private void writeSchema(Connection conn, String classId,
                             String iRepName) throws IOException, SQLException {
        String methodName =
            "writeSchema(Connection , String , String )";
        writeLog(methodName, "BEGIN", 2);
        BufferedReader in = null;
        Writer out = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            String schema = getSchema(iRepName);
            if (schema == null) {
                writeLog("Schema is not generated for " +
                         iRepName, "\t", 5);
                return;
            }
            // This check comes after schema generation, so a null connection still pays for
            // building the schema before failing.
            if (conn == null) {
                throw new SQLException(DBC_CONN_ERROR);
            }
            stmt = conn.prepareStatement(selectStmt4Update);
            stmt.setString(1, classId);
            stmt.execute();
            rs = stmt.getResultSet();
            // The row is selected by id, so the loop normally runs once; if no row matches, the
            // commit below runs with nothing written.
            while (rs.next()) {
                CLOB clob = (CLOB)rs.getClob(1);
                in = new BufferedReader(clob.characterStreamValue());
                out = clob.getCharacterOutputStream();
                out.write(schema);
                out.flush();
                writeLog("Update load flag " + iRepName, "\t",
                         1);
                // The flag is cleared in the same transaction as the CLOB write, so the commit
                // publishes both together and a rollback undoes both.
                updateFlag(conn, classId, iRepName);
                writeLog("Wrote schema " + iRepName, "\t",
                         1);
            }
            conn.commit();
        } catch (SQLException e) {
            hasErrors = true;
            if (conn != null) {
                try {
                    conn.rollback();
                } catch (SQLException e1) {
                    //do nothing.
                }
            }
            writeLog("Failed to generate schema for " + iRepName,
                     "\t", 5);
            logException(methodName, e);
            return ;
        } catch (Throwable t) {
            writeLog("Failed to generate schema for " + iRepName,
                     "\t", 5);
            logException(methodName, t);
            return ;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            writeLog(methodName, "END", 2);
        }
    }

    /**
     * Clears the post-processing flag for one row and raises the cache event on the same
     * connection, so the event is part of the caller's transaction.
     */
    private void updateFlag(Connection conn, String classId,
                            String iRepName) throws SQLException, BusinessEventException {
        String methodName =
            "updateFlag(Connection, String, String)";
        writeLog(methodName, "BEGIN", 2);
        PreparedStatement stmt = null;
        try {
            // Returning here leaves the flag set while the caller still commits the CLOB write, so
            // the row is picked up again on a later run.
            if (conn == null || conn.isClosed()) {
                writeLog("Connectoin is null or closed!", "\t",
                         5);
                return ;
            }
            stmt = conn.prepareStatement(updateStmt);
            stmt.setString(1, classId);
            stmt.execute();
            stmt.close();
            stmt = null;
            // Only service documents lose their prefix, so "SERVICEDOCUMENT:Foo" raises the event
            // with key "Foo" while service bean names go out unchanged.
            if (iRepName.startsWith("SERVICEDOCUMENT:"))
                iRepName = iRepName.substring(iRepName.indexOf(":") + 1);
            writeLog("Updated IREP_LDR_PP_FLAG", "\t",
                     1);
            BusinessEvent be =
                new BusinessEvent("oracle.apps.fnd.wf.ws.cache", iRepName);
            be.setStringProperty("appshortname", "FND");
            try {
                writeLog("Raise event oracle.apps.fnd.wf.ws.cache " +
                         iRepName, "\t", 1);
                be.raise(conn);
                writeLog("Raised oracle.apps.fnd.wf.ws.cache " + iRepName,
                         "\t", 1);
            } catch (Throwable e) {
                hasErrors = true;
                writeLog("Failed to raise oracle.apps.fnd.wf.ws.cache " +
                         iRepName, "\t", 5);
                writeLog("Schema is generated nevertheless!", "\t",
                         5);
                writeLog("You might need to bounce the middle tier to refresh schema cache.",
                         "\t", 5);
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
            }
            writeLog(methodName, "END", 2);
        }
    }

    /**
     * Uses two connections: the select connection keeps the cursor open, while writeSchema locks,
     * writes and commits each row on updConn.
     */
    private void scan() throws SQLException {
        String methodName = "scan()";
        writeLog(methodName, "BEGIN", 2);
        writeLog(methodName, "open select connection", 1);
        Connection conn = getConnection();
        Connection updConn = null;
        if (conn == null) {
            throw new SQLException(DBC_CONN_ERROR);
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            writeLog("Scans table " +
                     (isIRepClasses ? "FND_IREP_CLASSES" :
                      "FND_OBJECTS"), "\t", 1);
            // Committed at once so the blanking holds whatever happens to individual rows later.
            conn.createStatement().execute(initClobStmt);
            conn.commit();
            stmt = conn.prepareStatement(selectStmt);
            stmt.execute();
            rs = stmt.getResultSet();
            writeLog(methodName, "open update connection",
                     1);
            updConn = getConnection();
            if (updConn == null) {
                throw new SQLException(DBC_CONN_ERROR);
            }
            while (rs.next()) {
                String iRepName = rs.getString(1);
                String classId = rs.getString(2);
                writeLog("Write schema " + iRepName, "\t",
                         1);
                writeSchema(updConn, classId, iRepName);
            }
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;
            writeLog(methodName, "select connection is closed now",
                     1);
            context.releaseExtraJDBCConnection(conn);
            // Nulling the reference keeps the finally block from releasing the connection a second
            // time.
            conn = null;
        } catch (Exception e) {
            hasErrors = true;
            logException(methodName, e);
            return ;
        } finally {
            // Release failures are ignored so that both connections are still released and the END
            // line is still written.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    writeLog(methodName, "select connection is closed now",
                             1);
                    context.releaseExtraJDBCConnection(conn);
                }
                if (updConn != null) {
                    writeLog(methodName, "update connection is closed now",
                             1);
                    context.releaseExtraJDBCConnection(updConn);
                }
            } catch (Exception e) {
            }
            writeLog(methodName, "END", 2);
        }
    }
}
