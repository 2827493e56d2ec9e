/*
 * Drives the monitoring jobs for one node's Forms runtime processes. It works out the node's
 * ORACLE_HOME, RTI directory, platform and process-listing command, passes them to FrmFRD,
 * FrmTerminate, FrmRTPurge and FrmRTLoad, and runs its own scan for runaway processes. Values come
 * first from the constructor, then from the GCS concurrent process's fnd_env_context rows, then
 * from fnd_nodes and profile values, and initialize fills them in lazily on a connection borrowed
 * from the AppsContext. The FRD, purge, loader and data-list calls initialize only while a value
 * they need is still null. Failures are logged and wrapped in FrmRTProcException or
 * FrmRNProcException. Runaway alerts are written to the Apps log as FND_OAM_RUNAWAY_PROC_ALERT
 * messages, after fnd_global is set up for the GCS process and its queue.
 */
package oracle.apps.fnd.oam.formsrt;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * One instance serves one node. The resolved paths, platform and command stay cached after the
 * first successful initialize, so later runs reuse them without querying again.
 */
public class FrmRTProc {
    public static final String RCS_ID = "$Header: FrmRTProc.java 120.11 2011/04/19 13:17:47 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");
    /**
     * Default CPU limit, used when profile OAM:RTI_cpu_max has no value. getSql compares it with
     * cpu_usage after each ':' in that value becomes '.'.
     */
    public static final float RTI_CPU_MAX = 25.00f;
    /**
     * Default used when OAM:RTI_mem_max has no value. getSql compares it, using >=, with mem_usage
     * divided by 1048576.
     */
    public static final float RTI_MEM_MAX = (float)1.0;  // memory usage is in megabyte
    /**
     * Default used when OAM:RTI_duration_max has no value. getSql turns the connect-time age from
     * days into minutes with *24*60 before comparing.
     */
    public static final float RTI_DURATION_MAX = (float)20.0;  // minutes

    public static final String CLASS_NAME = "oracle.apps.fnd.oam.formsrt.FrmRTProc";

    AppsContext m_AppsCtx;
    String m_oracle_home;
    String m_nodeName;
    String m_platform;
    /**
     * Process-listing command that only initialize builds from the platform. While it is null,
     * runLoader and getRTIDataList call initialize again.
     */
    String m_command;
    int m_formsCPID;
    /**
     * Directory holding the rti and FRD files. It falls back to m_oracle_home when neither the
     * constructor nor the GCS environment supplies one.
     */
    String m_rti_dir;
    /**
     * runLoader, runFRD and runRNProcScan each set their flag true on entry and clear it in their
     * finally blocks, so it is cleared on failure as well.
     */
    boolean m_RTload_running;
    boolean m_FRD_running;
    boolean m_RNProc_running;
    /**
     * Retention days passed to FrmRTPurge. The shorter constructor sets both to 1.
     */
    int m_RTI_days;
    int m_FRD_days;

    /**
     * Limits bound into getSql. Each run of initialize reloads them from the profiles.
     */
    float m_RTI_cpu_max;
    float m_RTI_mem_max;
    float m_RTI_duration_max;

    //concurrent process id of the GCS service
    int m_gcs_cpid = -1;

    /**
     * Needs a non-null oracle_home, because it is trimmed at once. m_rti_dir stays null and the
     * GCS process id stays -1, so initialize skips the environment lookups and sets the RTI
     * directory to ORACLE_HOME.
     */
    public FrmRTProc(AppsContext AppsCtx, String nodeName, String oracle_home)
    {
        m_AppsCtx = AppsCtx;
        m_oracle_home = oracle_home.trim();
        // Only one trailing separator is removed: '/u01/app/' becomes '/u01/app', while
        // '/u01/app//' still ends in one slash.
        if (m_oracle_home.endsWith("/") || m_oracle_home.endsWith("\\"))
        {
            m_oracle_home = m_oracle_home.substring(0, m_oracle_home.length()-1);
        }
        m_nodeName = nodeName;
        m_platform = null;
        m_command = null;
        m_formsCPID = -1;
        m_RTload_running = false;
        m_FRD_running = false;
        m_RNProc_running = false;
        m_RTI_days = 1;
        m_FRD_days = 1;
        m_RTI_cpu_max = RTI_CPU_MAX;
        m_RTI_mem_max = RTI_MEM_MAX;
        m_RTI_duration_max = RTI_DURATION_MAX;
    }

    /**
     * Accepts a null or empty oracle_home. initialize then looks it up in the GCS environment when
     * cpid is positive.
     */
    public FrmRTProc(AppsContext AppsCtx, String nodeName, String oracle_home, String rti_dir,
                     int RTI_days, int FRD_days, int cpid)
    {
        m_AppsCtx = AppsCtx;
        m_oracle_home = oracle_home;
        if (m_oracle_home != null && !"".equals(m_oracle_home))
        {
            m_oracle_home = m_oracle_home.trim();
            if (m_oracle_home.endsWith("/") || m_oracle_home.endsWith("\\"))
            {
                m_oracle_home = m_oracle_home.substring(0, m_oracle_home.length()-1);
            }
        }
        m_rti_dir = rti_dir;
        // Defaults to the already cleaned ORACLE_HOME. With oracle_home '/u01/ora/' and rti_dir
        // null, both fields end up as '/u01/ora'.
        if ((m_rti_dir == null) || ("".equals(m_rti_dir)))
            m_rti_dir = m_oracle_home;
        // The null and empty checks leave such a value alone instead of calling substring on it.
        if (m_rti_dir != null && !"".equals(m_rti_dir) && (m_rti_dir.endsWith("/")|| m_rti_dir.endsWith("\\")))
            m_rti_dir = m_rti_dir.substring(0, m_rti_dir.length()-1);

        m_nodeName = nodeName;

        m_platform = null;
        m_command = null;
        m_formsCPID = -1;
        m_RTload_running = false;
        m_FRD_running = false;
        m_RTI_days = RTI_days;
        m_FRD_days = FRD_days;

        // A positive cpid is what turns on the fnd_env_context lookups in initialize.
        m_gcs_cpid = cpid;

        m_RNProc_running = false;
        m_RTI_cpu_max = RTI_CPU_MAX;
        m_RTI_mem_max = RTI_MEM_MAX;
        m_RTI_duration_max = RTI_DURATION_MAX;
    }

    /**
     * Fills in a missing ORACLE_HOME, platform or RTI directory, then builds the process-listing
     * command and loads the three limits. It throws FrmRTProcException when ORACLE_HOME or the RTI
     * directory stays empty. A SQLException from any lookup passes straight out.
     */
    public void initialize(Connection conn)
        throws SQLException, FrmRTProcException, IOException
    {
        // The environment lookup needs the GCS process id. With cpid -1 an empty home stays empty,
        // and the else branch at the end throws.
        if ((m_oracle_home == null || m_oracle_home.equals("")))
        {
            if (m_gcs_cpid > 0)
            {
                Logger.println("Getting the oracle_home from GCS envrionment...",
                               1);
                setOracle_home(conn, m_gcs_cpid);
            }
        }
        // setPlatform throws when fnd_nodes has no row for the node, so m_platform is non-null
        // after this point.
        if ((m_platform == null || m_platform.equals("")))
        {
            setPlatform(conn, m_nodeName);
        }

        if ((m_oracle_home != null) && !m_oracle_home.equals(""))
        {
            if ((m_rti_dir == null) || m_rti_dir.equals(""))
            {
                String rti_dir = null;
                if (m_gcs_cpid > 0)
                {
                    Logger.println("Getting the FORMS60_RTI_DIR from GCS envrionment...",
                                   1);
                    rti_dir = getRti_dir_fromEnv(conn, m_gcs_cpid);
                }
                // A null or empty environment value leaves m_rti_dir as it was, so the ORACLE_HOME
                // fallback below can apply.
                if ((rti_dir != null) && !rti_dir.equals(""))
                {
                    m_rti_dir = rti_dir;
                }
            }
            Logger.println("The RTI_DIR:" + m_rti_dir,
                           1);
            if ((m_rti_dir == null) || m_rti_dir.equals(""))
            {
                m_rti_dir = m_oracle_home.trim();
                Logger.println("set RTI_DIR to be the same as ORACLE_HOME:" + m_rti_dir,
                               1);
            }

            if ((m_rti_dir != null) && !m_rti_dir.equals(""))
            {
                boolean hasSameUnixPlatformLevel = false;
                // m_platform can only be NT, HP, AIX or UNIX here, because setPlatform sets it.
                // The substring test therefore takes the Windows branch only for NT.
                if ((m_platform.toUpperCase()).indexOf("NT") >= 0)
                { //NT
                    // On Windows, the frmctrl utility under ORACLE_HOME's bin directory reports
                    // the data instead of ps.
                    m_command = m_oracle_home + "\\bin\\frmctrl -cpu";
                }
                else
                {   //UNIX
                    // HP and AIX ask ps for vsz, while other UNIX platforms ask for rss. Both
                    // commands list the command name, pid, memory and CPU in that column order.
                    if (((m_platform.toUpperCase()).indexOf("HP") >= 0) ||
                        ((m_platform.toUpperCase()).indexOf("AIX") >= 0))
                    {
                        if (hasSameUnixPlatformLevel)
                            m_command = "ps -e -o comm,pid,vsz,pcpu";
                        else
                            m_command = "ps -e -o comm,pid,vsz,pcpu";
                    }
                    else
                    {
                        if (hasSameUnixPlatformLevel)
                            m_command = "ps -e -o comm,pid,rss,pcpu";
                        else
                            m_command = "ps -e -o comm,pid,rss,pcpu";
                    }
                }
                Logger.println ("The command to get rti processes: " + m_command,
                                1);

                //get rti cpu, duration and mem critial values
                String rti_cpu_max = null;
                String rti_mem_max = null;
                String rti_duration_max = null;

                // A profile value that is not a number makes parseFloat throw
                // NumberFormatException out of initialize. The run methods catch it as Exception
                // and wrap it.
                rti_cpu_max = getProfileValue(conn, "OAM:RTI_cpu_max");
                // A null result means the profile has no value. The class default is then put
                // back, which also undoes a value read on an earlier call.
                if (rti_cpu_max != null)
                    m_RTI_cpu_max = Float.parseFloat(rti_cpu_max);
                else
                    m_RTI_cpu_max = RTI_CPU_MAX;

                rti_mem_max = getProfileValue(conn, "OAM:RTI_mem_max");
                if (rti_mem_max != null)
                    m_RTI_mem_max = Float.parseFloat(rti_mem_max);
                else
                    m_RTI_mem_max = RTI_MEM_MAX;

                rti_duration_max = getProfileValue(conn, "OAM:RTI_duration_max");
                if (rti_duration_max != null)
                    m_RTI_duration_max = Float.parseFloat(rti_duration_max);
                else
                    m_RTI_duration_max = RTI_DURATION_MAX;
            }
            else
            {
                // Reached only when the directory is still empty after the fallback, which happens
                // when ORACLE_HOME is made of spaces alone.
                Logger.println("Could not find FORMS60_RTI_DIR. Please read OAM readme and set FORMS60_RTI_DIR as the service parameter.",
                               1);
                Logger.println("The service parameter format is: NODE=<nodeName>;LOADINTERVAL=<load interval>;ORACLE_HOME=<oracle_home>;RTI_DIR=<rti_dir>;RTI_KEEP_DAYS=<days>;FRD_KEEP_DAYS=<days>",
                               1);
                throw new FrmRTProcException("Could not find FORMS60_RTI_DIR to read the rti and FRD log files.");
            }
        }
        else
        {
            Logger.println("Could not find ORACLE_HOME. Please read OAM readme and set ORACLE_HOME as the service parameter.",
                           1);
            Logger.println("The service parameter format is: NODE=<nodeName>;LOADINTERVAL=<load interval>;ORACLE_HOME=<oracle_home>;RTI_KEEP_DAYS=<days>;FRD_KEEP_DAYS=<days>",
                           1);
            throw new FrmRTProcException("Could not find ORACLE_HOME to read the rti files.");
        }

        return ;
    } //end of initialize


    /**
     * Reads a profile through fnd_profile.get, with a VARCHAR out parameter of up to 4000
     * characters. It returns null when the profile has no value, because getString maps SQL NULL
     * to null. SQL errors are logged and rethrown.
     */
    private String getProfileValue(Connection conn, String str)
            throws SQLException {

        OracleCallableStatement stmt = null;
        String fv = "";
        try {
            String s1 = "call fnd_profile.get(:1,:2)";
            stmt = (OracleCallableStatement)conn.prepareCall(s1);
            stmt.setString(1,str);
            stmt.registerOutParameter(2,java.sql.Types.VARCHAR,0,4000);
            stmt.execute();
            fv = stmt.getString(2);
        } catch (SQLException e) {
            Logger.println(e, 1);
            throw  e;
        } finally {
            try {
                stmt.close();
            } catch (SQLException ingore) {}
        }
        return fv;
    }

    /**
     * Finds the node's OAMGCS queue, then calls fnd_global.INITIALIZE on the AppsContext JDBC
     * connection with the GCS process id cpi, that queue and application id 0. runRNProcScan calls
     * it before each alert is written. A SQLException is logged and not rethrown, so it does not
     * stop the scan.
     */
    private static void global_init(AppsContext AppsCtx, String nodeName, int cpi) {
        Connection conn = null;

        // Matches the node by its short host name, cut before the first dot or the whole name when
        // there is none. For example, 'node1.dom' is compared as 'NODE1' against the upper-cased
        // argument.
        String sqlstm = "SELECT concurrent_queue_id " +
                        "FROM fnd_concurrent_queues " +
                        "WHERE upper(substr(node_name, 0, decode(instr(node_name, '.'), 0, length(node_name), instr(node_name, '.')-1))) " +
                        " = :1 " +
                        "  AND application_id = 0 " +
                        "  AND TO_NUMBER(manager_type) = " +
                        "   (SELECT service_id FROM fnd_cp_services " +
                        "    WHERE service_handle = 'OAMGCS' )";

        CallableStatement cstmt = null;

        try {
            conn = AppsCtx.getJDBCConnection();
            PreparedStatement pstmt  = null;
            ResultSet         rs     = null;

            // Stays -1 when no queue row matches. When several rows match, the last one read wins.
            int queue_id = -1;
            try {
                pstmt = conn.prepareStatement(sqlstm);
                pstmt.setString(1, nodeName.toUpperCase());
                rs = pstmt.executeQuery();
                while (rs != null && rs.next())
                {
                    queue_id = rs.getInt(1);
                }
            } catch (SQLException sqle){
                    throw sqle;
            } finally {
                try {
                    rs.close();
                    pstmt.close();
                } catch(SQLException sqle) { /* Ignore SQLExceptions here */ }
            }

            // Initialize the FND global context for the GCS process and queue
            String dbms_app_info_sql =
            "begin fnd_global.INITIALIZE(:1,null,null,null,null, -1, -1, -1,-1,-1,-1,null,null,null,:2, :3,:4, -1); end;";
            AppsCtx.getSessionId();

            cstmt = conn.prepareCall(dbms_app_info_sql);
            // Parameter 1 is registered as an INTEGER out value. Parameters 2 to 4 carry the
            // process id, the queue id and application id 0 into the call.
            cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
            cstmt.setInt(2, cpi);
            cstmt.setInt(3, queue_id);
            cstmt.setInt(4, 0); // app id
            cstmt.execute();

            Logger.println("OUT global_init(), finished the call to fnd_global.INITIALIZE.",
                           1);

        } catch (SQLException e) {
            Logger.println(e, 1);
        } finally {
            try {
                cstmt.close();
            } catch (SQLException ignore) { }
        }

    } //end of global_init

    public void setRTload_running(boolean running)
    {
        m_RTload_running = running;
    }
    public void setFRD_running(boolean running)
    {
        m_FRD_running = running;
    }
    public void setRNProc_running(boolean running)
    {
        m_RNProc_running = running;
    }

    public boolean getRTload_running()
    {
        return m_RTload_running;
    }
    public boolean getFRD_running()
    {
        return m_FRD_running;
    }
    public boolean getRNProc_running()
    {
        return m_RNProc_running;
    }

    /**
     * Replaces m_oracle_home with the ORACLE_HOME value that fnd_env_context records for the given
     * concurrent process. The variable name is matched upper-cased, and with several rows the last
     * one wins. With no rows the field keeps its earlier value.
     */
    private void setOracle_home(Connection conn, int gcs_cpid)
        throws SQLException
    {
        ResultSet rs = null;

        String sqlstm = "SELECT value " +
                        "FROM fnd_env_context  " +
                        "WHERE upper(variable_name)=:1 " +
                        " AND concurrent_process_ID = :2";

        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement(sqlstm);
            pstmt.setString(1, "ORACLE_HOME");
            pstmt.setInt(2, gcs_cpid);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next())
            {
                m_oracle_home = rs.getString(1);
            }
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }
        finally
        {
            try
            {
                rs.close();
                pstmt.close();
            }
            catch(SQLException sqle)
            {
                /* Ignore SQLExceptions here */
            }
        }
        // Removes one trailing separator, as the constructors do, so that later paths such as
        // '/forms60/log/' appended in runPurge do not double it.
        if (m_oracle_home != null && !m_oracle_home.equals(""))
        {
            if (m_oracle_home.endsWith("/") || m_oracle_home.endsWith("\\"))
            {
                m_oracle_home = m_oracle_home.substring(0, m_oracle_home.length()-1);
            }
            Logger.println("Found ORACLE_HOME:" + m_oracle_home,
                                1);
        }
        return ;
    } //end of setOracle_home

    /**
     * Runs the same lookup as setOracle_home, for FORMS60_RTI_DIR, but returns the value instead
     * of storing it. It returns an empty string when no row exists and null when the stored value
     * is NULL. Otherwise it returns the path with one trailing separator removed.
     */
    private String getRti_dir_fromEnv(Connection conn, int gcs_cpid)
        throws SQLException
    {
        ResultSet rs = null;

        String sqlstm = "SELECT value " +
                        "FROM fnd_env_context  " +
                        "WHERE upper(variable_name)=:1 " +
                        " AND concurrent_process_ID = :2";

        PreparedStatement pstmt = null;
        String rti_dir = "";
        try
        {
            pstmt = conn.prepareStatement(sqlstm);
            pstmt.setString(1, "FORMS60_RTI_DIR");
            pstmt.setInt(2, gcs_cpid);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next())
            {
                rti_dir = rs.getString(1);
            }
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }
        finally
        {
            try
            {
                rs.close();
                pstmt.close();
            }
            catch(SQLException sqle)
            {
                /* Ignore SQLExceptions here */
            }
        }

        if (rti_dir != null && !rti_dir.equals(""))
        {
            if (rti_dir.endsWith("/") || rti_dir.endsWith("\\"))
            {
                rti_dir = rti_dir.substring(0, rti_dir.length()-1);
            }
            Logger.println("Found FORMS60_RTI_DIR in the environment viarables:" + rti_dir,
                                1);
        }
        else
        {
            Logger.println("Could not find FORMS60_RTI_DIR in the environment virables.",
                           1);
        }

        return rti_dir;
    } //end of getRti_dir_fromEnv

    public String getOracle_home()
    {
        return m_oracle_home;
    }

    public String getRti_dir()
    {
        return m_rti_dir;
    }

    /**
     * Looks up the node's platform code and its PLATFORM lookup meaning, comparing the upper-cased
     * node name exactly with no domain stripping. It then reduces the code to one of four classes,
     * which initialize and FrmTerminate receive.
     */
    private void setPlatform(Connection conn, String nodeName)
        throws SQLException, FrmRTProcException
    {
        ResultSet rs = null;

        String sqlstm = "SELECT fn.platform_code, fl.meaning  " +
                        "FROM fnd_nodes fn, fnd_lookups fl " +
                        " WHERE fn.node_name = :1 " +
                        " AND fl.lookup_code = fn.platform_code " +
                        " AND fl.lookup_type ='PLATFORM' ";

        String platform_code = null;
        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement(sqlstm);
            pstmt.setString(1, nodeName.toUpperCase());
            rs = pstmt.executeQuery();
            while (rs != null && rs.next())
            {
                platform_code = rs.getString(1);
                m_platform = rs.getString(2);
            }
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }
        finally
        {
            try
            {
                rs.close();
                pstmt.close();
            }
            catch(SQLException sqle)
            {
                /* Ignore SQLExceptions here */
            }
        }

        // With no matching row, platform_code stays null and the else branch throws
        // FrmRTProcException. The lookup meaning is only logged, then replaced by the class.
        if (platform_code != null && !platform_code.equals(""))
        {
            Logger.println("The platform_code got from fnd_nodes:" + platform_code,
                                1);
            Logger.println("The platform got from fnd_nodes and fnd_lookups is:" + m_platform,
                                1);
            // platform codes handled as NT
            if (platform_code.equals("912") ||
                platform_code.equals("601") ||
                platform_code.equals("175") ||
                platform_code.equals("733") ||
                platform_code.equals("618"))

                m_platform = "NT";
            // platform codes handled as HP
            else if (platform_code.equals("2") ||
                     platform_code.equals("70") ||
                     platform_code.equals("59") ||
                     platform_code.equals("197"))
                m_platform = "HP";
            // platform codes handled as AIX
            else if (platform_code.equals("212") ||
                     platform_code.equals("727"))
                m_platform = "AIX";
            else
                m_platform = "UNIX";

            // Codes outside the three lists fall through to UNIX, so initialize gives such a node
            // the rss form of ps.
            Logger.println("The platform is regarded as:" + m_platform,
                                1);

        }
        else
        {
            throw new FrmRTProcException("Cannot get the platform for " + nodeName);
        }
        return ;
    }//end of setPlatform()

    public String getPlatform()
    {
        return m_platform;
    }

    //Checks whether the forms nodes mix Windows and other platforms
    private boolean hasHybridPlatforms(Connection conn)
        throws SQLException, FrmRTProcException
    {
        ResultSet rs = null;

        // Counts only nodes flagged support_forms = 'Y', one per row. Each is counted by whether
        // its lookup meaning contains WINDOWS, in any letter case. A blank meaning counts for
        // neither side.
        String sqlstm = "SELECT fl.meaning " +
                        "FROM fnd_nodes fn, fnd_lookups fl " +
                        "WHERE fn.support_forms = 'Y' " +
                        "AND fl.lookup_code = fn.platform_code " +
                        "AND fl.lookup_type ='PLATFORM'";

        int nt = 0;
        int others = 0;
        PreparedStatement pstmt = null;
        try
        {
            pstmt = conn.prepareStatement(sqlstm);
            rs = pstmt.executeQuery();
            while (rs != null && rs.next())
            {
                String tmp = rs.getString(1);
                if (tmp != null && !tmp.equals(""))
                {
                    if (tmp.toUpperCase().indexOf("WINDOWS")>=0)
                        nt ++;
                    else
                        others ++;
                }
            }
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }
        finally
        {
            try
            {
                rs.close();
                pstmt.close();
            }
            catch(SQLException sqle)
            {
                /* Ignore SQLExceptions here */
            }
        }
        // True only when there is at least one Windows node and at least one other node. Counts of
        // 2 and 1 give true; 3 and 0 give false.
        if (nt > 0 && others > 0)
            return true;
        else
            return false;
    } //end of hasHybridPlatforms


    /**
     * Runs FRD signaling through FrmFRD on an extra connection, passing the resolved home, RTI
     * directory and platform. Every failure, unchecked ones included, is logged and rethrown as
     * FrmRTProcException. The FRD flag is cleared whatever the outcome.
     */
    public void runFRD(String bootstrap) throws FrmRTProcException
    {
        Logger.println("START FRD signaling..",
                            1);
        setFRD_running(true);

        FrmFRD frmFRD = new FrmFRD(m_nodeName, bootstrap);
        Connection conn = null;

        try
        {
            conn = m_AppsCtx.getExtraJDBCConnection(this,
                                                    m_AppsCtx.getSessionId());
            setOAMGCSModule(conn);
            // The empty branch means nothing is reloaded while all three values are cached. A
            // single missing one is enough to call initialize, which also reloads the limits.
            if (m_oracle_home != null && m_platform != null && m_rti_dir != null)
            {
            }
            else
            {
                initialize(conn);
            }
            frmFRD.processMsg(conn, m_oracle_home, m_rti_dir, m_platform);
            m_AppsCtx.releaseExtraJDBCConnection(conn);
        }
        catch (SQLException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (FrmFRDException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (Exception e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        finally
        {
            if (conn != null)
            {
                m_AppsCtx.releaseExtraJDBCConnection(conn);
                conn = null;
            }
            setFRD_running(false);
        }

        Logger.println("EXIT FRD signaling..",
                            1);
        return ;
    }

    /**
     * Ends Forms runtime processes through FrmTerminate, which is given only the platform. A
     * connection is borrowed only to look up the platform when it is not cached yet. No running
     * flag is set for this job.
     */
    public void runFRMDEL(String bootstrap) throws FrmRTProcException
    {
        Logger.println("START forms rti process terminating...",
                            1);
        FrmTerminate ft = new FrmTerminate(m_nodeName, bootstrap);
        Connection conn = null;
        try
        {
            if (m_platform == null)
            {
                conn = m_AppsCtx.getExtraJDBCConnection(this,
                                                        m_AppsCtx.getSessionId());
                setOAMGCSModule(conn);
                setPlatform(conn, m_nodeName);
                m_AppsCtx.releaseExtraJDBCConnection(conn);
            }
            // m_platform is non-null here whenever setPlatform ran, because setPlatform either
            // sets it or throws.
            ft.processMsg(m_platform);
        }
        catch (SQLException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (FrmTerminateException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (Exception e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        finally
        {
            if (conn != null)
            {
                m_AppsCtx.releaseExtraJDBCConnection(conn);
                conn = null;
            }
        }


        Logger.println("EXIT forms rti process terminating..",
                            1);
        return ;
    }

    /**
     * Removes old RTI table rows and then old FRD and RTI files through FrmRTPurge, with
     * m_FRD_days and m_RTI_days as the retention periods.
     */
    public void runPurge() throws FrmRTProcException
    {
        Logger.println("START purging..",
                            1);

        Connection conn = null;
        try
        {
            conn = m_AppsCtx.getExtraJDBCConnection(this,
                                                    m_AppsCtx.getSessionId());
            setOAMGCSModule(conn);
            if ((m_oracle_home != null && m_platform != null && m_rti_dir != null))
            {
            }
            else
            {
                initialize(conn);
            }
            // If the rti_dir is the same as oracle_home, use the default log and em dirs;
            // otherwise, set log and em dir as rti_dir to search the whole rti_dir for log purging.

            String log_dir = null;
            String em_dir = null;
            // For example, home '/u01/ora' and RTI directory '/U01/ORA' are equal ignoring case,
            // giving log dir '/u01/ora/forms60/log/' and em dir '/u01/ora/forms60/em/'. A
            // different directory such as '/data/rti' is used for both.
            if (m_rti_dir.equalsIgnoreCase(m_oracle_home))
            {
                log_dir = m_oracle_home + "/forms60/log/";
                em_dir = m_oracle_home +"/forms60/em/";
            }
            else
            {
                log_dir = m_rti_dir;
                em_dir = m_rti_dir;
            }
            FrmRTPurge frmRTPurge = new FrmRTPurge(
                m_nodeName, log_dir,
                em_dir, m_FRD_days, m_RTI_days);
            // Tables are purged before files, on the same connection. If the table purge throws,
            // no files are removed.
            frmRTPurge.purgeRTITables(conn);
            frmRTPurge.purgeFRD_RTIFiles(conn);
            // Setting conn to null after the release keeps the finally block from releasing it a
            // second time.
            m_AppsCtx.releaseExtraJDBCConnection(conn);
            conn = null;
        }
        catch (SQLException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (FrmRTPurgeException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (Exception e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        finally
        {
            if (conn != null)
            {
                m_AppsCtx.releaseExtraJDBCConnection(conn);
                conn = null;
            }
        }
        Logger.println("EXIT purging..",
                            1);
        return ;
    }

    /**
     * Synchronized, so two uploads on the same instance cannot run at once. It also needs
     * m_command, which only initialize builds, before it passes everything and the bootstrap to
     * FrmRTLoad.upload.
     */
    public synchronized void runLoader(String bootstrap)
           throws FrmRTProcException
    {
        setRTload_running(true);
        Logger.println("START RTI uploading...", 1);
        Connection conn = null;

        try
        {
            conn = m_AppsCtx.getExtraJDBCConnection(this,
                                                    m_AppsCtx.getSessionId());
            setOAMGCSModule(conn);
            if ((m_oracle_home != null && m_platform != null &&
                m_command != null && m_rti_dir != null))
            {
            }
            else
                initialize(conn);

            FrmRTLoad frmRTLoad = new FrmRTLoad(
                                         m_nodeName, m_oracle_home, m_rti_dir, m_platform, m_command, bootstrap);
            frmRTLoad.upload(conn);
            m_AppsCtx.releaseExtraJDBCConnection(conn);
            conn = null;

        }
        catch (SQLException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (FrmRTLoadException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (Exception e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        finally
        {
            if (conn != null)
            {
                m_AppsCtx.releaseExtraJDBCConnection(conn);
                conn = null;
            }
            setRTload_running(false);
        }

        Logger.println("EXIT RTI uploading..",
                            1);
        return ;
    }

    /**
     * Returns the list of Hashtables that FrmRTLoad.getRTIData collects; runRNProcScan reads their
     * 'pid' and 'node' keys. Returns null when no extra connection is available.
     */
    public ArrayList getRTIDataList(String bootstrap)
           throws FrmRTProcException
    {
        Logger.println("Entered getRT data list in RTProc", 1);

        Connection conn = null;
        ArrayList<Hashtable> alRTIData = new ArrayList<Hashtable>();

        try
        {
            m_AppsCtx.getSessionId();
            conn = m_AppsCtx.getExtraJDBCConnection(this,
                                                    m_AppsCtx.getSessionId());
            if (conn == null)
            {   
                return null;
            }   
            setOAMGCSModule(conn);
            if ((m_oracle_home != null && m_platform != null &&
                m_command != null && m_rti_dir != null))
            {
            }
            else
                initialize(conn);

            // Built with the same inputs as in runLoader, but calls getRTIData instead of upload.
            FrmRTLoad frmRTLoad = new FrmRTLoad(
                                         m_nodeName, m_oracle_home, m_rti_dir, m_platform, m_command, bootstrap);
            alRTIData = frmRTLoad.getRTIData();
            m_AppsCtx.releaseExtraJDBCConnection(conn);
            conn = null;

        }
        catch (SQLException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (FrmRTLoadException e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        catch (Exception e)
        {
            Logger.println(e, 1);
            throw new FrmRTProcException(e.getMessage());
        }
        finally
        {
            if (conn != null)
            {
                m_AppsCtx.releaseExtraJDBCConnection(conn);
                conn = null;
            }
        }
        return alRTIData;
    }

    /** Checks forms sessions registered at RTI to see if process exists at node.
     * If it is not there at the node and it is not in the top section of gv$session
     * then it is runaway
     *
     */
    public synchronized void runRNProcScan()
           throws FrmRNProcException {
           // The flag stays true through both passes below and is cleared in finally.
           setRNProc_running(true);
           Logger.println("START Runaway Process Scanning...",
                          1);
           Connection conn = null;
           AppsLog log = null;
           ResultSet rs = null;
           PreparedStatement pstmt = null;
           try {
               conn = m_AppsCtx.getExtraJDBCConnection(this,
                               m_AppsCtx.getSessionId());
               // Unlike the other run methods, this one calls initialize every time, so changed
               // limit profiles take effect on the next scan.
               initialize(conn);
               // Returns the pid only when no gv$session process equals it. The process value is
               // cut at the first ':', so '1234:5678' compares as '1234'. The IS NOT NULL filter
               // keeps NULL out of the NOT IN list; a NULL there would make the test never true.
               pstmt = conn.prepareStatement("SELECT :1 as pid from dual " +
                                             "where :2 NOT IN " +
                                             "(SELECT decode(Instr(process,':'),0,process,substr(process,1,Instr(process,':')-1)) as process " +
                                             "FROM gv$session " +
                                             "WHERE process IS NOT NULL)");
               // First pass: RTI entries whose OS pid has no database session at all.
               ArrayList al = getRTIDataList(null);
               ArrayList nodeNames = null;
               ArrayList pidList = null;

              int i;
              String pid;
              if(al != null) {
                  for(i = 0; i < al.size(); i++) {
                      pid = (String)((Hashtable)al.get(i)).get("pid");
                      String node = (String)((Hashtable)al.get(i)).get("node");
                      Logger.println("In OS PID=" + pid + " and node" + node,
                                     1);
                      pstmt.setString(1, pid);
                      pstmt.setString(2, pid);
                      rs = pstmt.executeQuery();
                      while (rs != null && rs.next()) {
                          // pidList and nodeNames are created together and grow in step, so index
                          // i in one matches index i in the other.
                          if(pidList == null || nodeNames == null) {
                              pidList = new ArrayList();
                              nodeNames = new ArrayList();
                          }
                          pidList.add(pid);
                          nodeNames.add(node);
                      }

                  }

                  if(rs != null)
                    rs.close();
                  if(pstmt != null)
                    pstmt.close();


                  if(pidList != null) {
                      if (log == null) {
                          log = (AppsLog)m_AppsCtx.getLog();
                      }
                      for(i = 0; i < pidList.size(); i++) {
                          pid = (String)pidList.get(i);
                          String tempNode = (String)nodeNames.get(i);
                          // Alerts are written only when the log accepts the UNEXPECTED level.
                          // Otherwise suspects are still found, but nothing is recorded.
                          if(log.isEnabled(AppsLog.UNEXPECTED)) {
                              // Sets up fnd_global again for the GCS process and its queue before
                              // each write.
                              global_init(m_AppsCtx, m_nodeName, m_gcs_cpid);

                              // Write to FND_LOGS
                              Message msg = new Message("FND", "FND_OAM_RUNAWAY_PROC_ALERT");
                              msg.setToken("PID", pid, true);
                              msg.setToken("NODE_NAME", tempNode, true);
                              log.write(this, msg, AppsLog.UNEXPECTED);
                              Logger.println("An Alert is logged for pid="+pid, 1);
                          }
                      }
                  }
                  nodeNames = null;
                  pidList = null;
                  al = null;
              }


              // Second pass: sessions that do exist but break a limit. The parameters bind memory,
              // CPU and duration in the order getSql expects.
              pstmt = conn.prepareStatement(getSql());
              pstmt.setFloat(1, m_RTI_mem_max);
              pstmt.setFloat(2, m_RTI_cpu_max);
              pstmt.setFloat(3, m_RTI_duration_max);
              rs = pstmt.executeQuery();

              // Each row becomes one alert. The DISTINCT in getSql reports a pid and node pair
              // once per run, even when several sessions match it.
              while (rs != null && rs.next()) {
                  int tPid = rs.getInt("pid");
                  String db_node = rs.getString("node");
                  Logger.println("Got Some runaway process with Pid = " + tPid + " and Node = " + db_node,
                                 1);
                  if (log == null) {
                      log = (AppsLog)m_AppsCtx.getLog();
                  }
                  if(log.isEnabled(AppsLog.UNEXPECTED)) {
                      global_init(m_AppsCtx, m_nodeName, m_gcs_cpid);
                      String tempPid = Integer.toString(tPid);

                      // Write to FND_LOGS
                      Message msg = new Message("FND", "FND_OAM_RUNAWAY_PROC_ALERT");
                      msg.setToken("PID", tempPid, true);
                      msg.setToken("NODE_NAME", db_node, true);
                      log.write(this, msg, AppsLog.UNEXPECTED);
                      Logger.println("An alert is logged for pid="+tempPid, 1);
                  }
              }
              m_AppsCtx.releaseExtraJDBCConnection(conn);
              log = null;
           }
          catch (SQLException e)
          {
              Logger.println(e, 1);
              throw new FrmRNProcException(e.getMessage());
          }
          catch (Exception e)
          {
              Logger.println(e, 1);
              throw new FrmRNProcException(e.getMessage());
          }
          finally
          {
              if (conn != null)
              {
                  m_AppsCtx.releaseExtraJDBCConnection(conn);
                  conn = null;
              }
              if(log != null)
                  log = null;
              try {
                  if (rs != null)
                    rs.close();
                  if (pstmt != null)
                    pstmt.close();
              }catch (SQLException e) {
                  Logger.println(e, 1);
                  throw new FrmRNProcException(e.getMessage());
              }
              setRNProc_running(false);
          }
          Logger.println("EXIT Runaway Scanning..",
                         1);
          return;
    }
    /**
     * Sets the session's module name to OAMGCS, with an empty action, through
     * DBMS_APPLICATION_INFO.SET_MODULE. Any exception from the call is logged and not rethrown, so
     * callers carry on with the session untagged.
     */
    public static void setOAMGCSModule(Connection conn)
    throws SQLException {
        CallableStatement cstmt = null;
        try {
            String dbms_app_sql = "{call DBMS_APPLICATION_INFO.SET_MODULE(:1,:2)}";
            cstmt = conn.prepareCall(dbms_app_sql);
            cstmt.setString(1, "OAMGCS");
            cstmt.setString(2, "");
            cstmt.execute();

        } catch (Exception e) {
            Logger.println(e, 1);
        } finally {
            try {
                cstmt.close();
            } catch(SQLException ignore){}
        }
    }

    /**
     * Builds the query for the second runaway pass. It links each RTI row of queue application 0
     * to its FRD log row, and to a gv$session row whose process is the pid or 'pid:threadid' and
     * whose terminal or machine short name equals the node's. It also links the form session with
     * the same audsid.
     */
    private String getSql() {
        // Parameter 1 is compared with >=; parameters 2 and 3 with >. For example, mem_usage
        // 2097152 gives 2.0, at or above the 1.0 default. cpu_usage '30:5' becomes 30.5, above 25.
        // A connect_time 0.02 days old gives 28.8 minutes, above 20. Any one of the three limits
        // is enough.
        String Sql =
            "SELECT distinct(ofri.pid),ofri.node, SYSDATE as current_date " +
            "FROM fnd_oam_forms_rti ofri, fnd_oam_frd_log frd, gv$session vs, fnd_form_sessions_v ffsv " +
            "WHERE ofri.queue_application_id = 0 " +
            "AND ofri.rti_id = frd.rti_id " +
            "AND (vs.process = TO_CHAR(ofri.pid) OR vs.process = CONCAT(CONCAT(TO_CHAR(ofri.pid), ':'),TO_CHAR(ofri.threadid))) AND " +
            "(upper(substr(terminal, 0, decode(instr(terminal, '.'), 0, length(terminal), instr(terminal, '.')-1)))= " +
            "upper(substr(ofri.node, 0, decode(instr(ofri.node, '.'), 0, length(ofri.node), instr(ofri.node, '.')-1))) " +
            "OR upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1)))= " +
            "upper(substr(ofri.node, 0, decode(instr(ofri.node, '.'), 0, length(ofri.node), instr(ofri.node, '.')-1))) ) " +
            "AND vs.audsid=ffsv.audsid AND" +
            "(((ofri.mem_usage/(1024*1024))>= :1) " +
            " OR (TO_NUMBER(TRANSLATE(ofri.cpu_usage,':','.'))>:2) OR " +
            "(((sysdate-ofri.connect_time)*24*60)>:3))";
        return Sql;
    }
}
