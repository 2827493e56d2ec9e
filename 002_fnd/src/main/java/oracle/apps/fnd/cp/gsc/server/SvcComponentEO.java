/*
 * Reads and writes rows of fnd_svc_components on a caller's JDBC connection, holding one
 * component's columns plus display texts resolved from lookup types and workflow agents. retrieve
 * loads the row named by the component id and retrieveAll adds its parameter list; insert, update
 * and delete write back, and nothing here commits, rolls back or closes the connection. update,
 * delete and updateParamVals first call validateOperation, which rereads the stored status and
 * customization level and throws when the operation is refused. The static methods take a bare id,
 * so a component can be checked, signalled or given a new status without loading it.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One service component (a row of FND_SVC_COMPONENTS) with its parameter
 * values.
 */
public class SvcComponentEO
{
    /**
     * Values of customization_level: validateOperation refuses both UPDATE and DELETE at C and
     * only DELETE at L, and insert stores U when no level is set.
     */
    public static final String CUSTOMIZATION_LEVEL_CORE = "C";
    public static final String CUSTOMIZATION_LEVEL_LIMIT = "L";
    public static final String CUSTOMIZATION_LEVEL_USER = "U";
    public static final String FLAG_YES = "Y";
    public static final String FLAG_NO = "N";
    /** Marks an int attribute that holds no value. */
    public static final int UNINITIALIZED_INT = -1;

    /**
     * Callers append a where clause on alias c, as retrieve does. The two scalar subqueries fetch
     * the queue name and its translated display name, matching both queue id and application id,
     * so they yield null when the component has no queue. load expects exactly these column names.
     * Audit columns are not selected, so a loaded object keeps its created-by and updated-by
     * values as they were.
     */
    static final String SELECT =
        "select component_id, component_name, component_status, component_status_info, "
        + "component_type, startup_mode, container_type, application_id, concurrent_queue_id, "
        + "standalone_container_name, inbound_agent_name, outbound_agent_name, correlation_id, "
        + "max_idle_time, customization_level, "
        + "(select q.concurrent_queue_name from fnd_concurrent_queues q "
        + "  where q.concurrent_queue_id = c.concurrent_queue_id "
        + "    and q.application_id = c.application_id) concurrent_queue_name, "
        + "(select q.user_concurrent_queue_name from fnd_concurrent_queues_vl q "
        + "  where q.concurrent_queue_id = c.concurrent_queue_id "
        + "    and q.application_id = c.application_id) concurrent_queue_display_name "
        + "from fnd_svc_components c";

    /**
     * Key of every statement; while it holds UNINITIALIZED_INT, insert draws a new id from
     * fnd_svc_components_s and stores it here.
     */
    private int mComponentId = UNINITIALIZED_INT;
    private String mComponentName;
    private String mComponentStatus;
    /**
     * This and the other display-name fields are filled only by load and are never written to the
     * table.
     */
    private String mComponentStatusDisplayName;
    private String mComponentStatusInfo;
    private String mComponentType;
    private String mComponentTypeDisplayName;
    private String mStartupMode;
    private String mStartupModeDisplayName;
    private String mContainerType;
    private String mContainerTypeDisplayName;
    private int mApplicationId = UNINITIALIZED_INT;
    private int mConcurrentQueueId = UNINITIALIZED_INT;
    private String mConcurrentQueueName;
    private String mConcurrentQueueDisplayName;
    private String mStandaloneContainerName;
    private String mInboundAgentName;
    private String mInboundAgentDisplayName;
    private String mOutboundAgentName;
    private String mOutboundAgentDisplayName;
    private String mCorrelationId;
    private int mMaxIdleTime = UNINITIALIZED_INT;
    private String mCustomizationLevel;
    /**
     * Audit values that only insert and update write; load never reads them, so they stay
     * UNINITIALIZED_INT until a setter is called.
     */
    private int mCreatedBy = UNINITIALIZED_INT;
    private int mLastUpdatedBy = UNINITIALIZED_INT;
    private int mLastUpdateLogin = UNINITIALIZED_INT;
    /**
     * Null until retrieveAll or setParamValsVO runs; updateParamVals does nothing while it is
     * null.
     */
    private SvcComponentParamValsVO mParamValsVO;

    public SvcComponentEO()
    {
    }

    /** Loads the attributes of the component whose id is set. */
    public void retrieve(Connection con)
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            // The id must be set first: with the UNINITIALIZED_INT default the query binds -1, and
            // when no row has that id the does-not-exist error follows.
            ps = con.prepareStatement(SELECT + " where c.component_id = ?");
            ps.setInt(1, mComponentId);
            rs = ps.executeQuery();
            // The not-found exception is unchecked, so it passes the SQLException handler
            // untouched while finally still closes the cursor and statement.
            if (!rs.next())
                throw new GenericSvcComponentEOException(
                    "Service component " + mComponentId + " does not exist");
            load(con, rs);
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to retrieve service component " + mComponentId, e);
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
    }

    /** Loads the attributes and the parameter values of the component. */
    public void retrieveAll(Connection con)
    {
        // Runs first so a missing component fails before the parameter query is issued.
        retrieve(con);
        // An existing list object is refilled in place, so anyone holding it sees the new rows; a
        // fresh one is stored only after retrieveList succeeds, so a failure leaves the field
        // null.
        SvcComponentParamValsVO vo =
            mParamValsVO != null ? mParamValsVO : new SvcComponentParamValsVO();
        vo.retrieveList(con, mComponentId);
        mParamValsVO = vo;
    }

    /**
     * Copies one row of SELECT into the fields, so rs must come from that query. Each display name
     * costs further work on con: one lookupMeaning call per code and one wf_agents_vl query for
     * each non-null agent name.
     */
    void load(Connection con, ResultSet rs) throws SQLException
    {
        mComponentId = EOUtils.getInt(rs, "COMPONENT_ID", UNINITIALIZED_INT);
        mComponentName = rs.getString("COMPONENT_NAME");
        mComponentStatus = rs.getString("COMPONENT_STATUS");
        mComponentStatusInfo = rs.getString("COMPONENT_STATUS_INFO");
        mComponentType = rs.getString("COMPONENT_TYPE");
        mStartupMode = rs.getString("STARTUP_MODE");
        mContainerType = rs.getString("CONTAINER_TYPE");
        mApplicationId = EOUtils.getInt(rs, "APPLICATION_ID", UNINITIALIZED_INT);
        mConcurrentQueueId = EOUtils.getInt(rs, "CONCURRENT_QUEUE_ID", UNINITIALIZED_INT);
        mStandaloneContainerName = rs.getString("STANDALONE_CONTAINER_NAME");
        mInboundAgentName = rs.getString("INBOUND_AGENT_NAME");
        mOutboundAgentName = rs.getString("OUTBOUND_AGENT_NAME");
        mCorrelationId = rs.getString("CORRELATION_ID");
        mMaxIdleTime = EOUtils.getInt(rs, "MAX_IDLE_TIME", UNINITIALIZED_INT);
        mCustomizationLevel = rs.getString("CUSTOMIZATION_LEVEL");
        mConcurrentQueueName = rs.getString("CONCURRENT_QUEUE_NAME");
        mConcurrentQueueDisplayName = rs.getString("CONCURRENT_QUEUE_DISPLAY_NAME");
        mComponentStatusDisplayName =
            EOUtils.lookupMeaning(con, "FND_SVC_COMP_STATUS", mComponentStatus);
        mComponentTypeDisplayName =
            EOUtils.lookupMeaning(con, "FND_SVC_COMP_TYPE", mComponentType);
        mStartupModeDisplayName =
            EOUtils.lookupMeaning(con, "FND_SVC_COMP_STARTUP_MODE", mStartupMode);
        mContainerTypeDisplayName =
            EOUtils.lookupMeaning(con, "FND_SVC_COMP_CONTAINER_TYPE", mContainerType);
        mInboundAgentDisplayName = agentDisplayName(con, mInboundAgentName);
        mOutboundAgentDisplayName = agentDisplayName(con, mOutboundAgentName);
    }

    /**
     * Returns null for a null name. Otherwise it returns the agent's display_name, falling back to
     * the name itself when no row matches, when the display name is null or when the query raises
     * a SQLException, so load never fails on this lookup. Example: a name with no wf_agents_vl row
     * comes back unchanged.
     */
    private static String agentDisplayName(Connection con, String agentName)
    {
        if (agentName == null)
            return null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = con.prepareStatement(
                "select display_name from wf_agents_vl where name = ?");
            ps.setString(1, agentName);
            rs = ps.executeQuery();
            if (rs.next() && rs.getString(1) != null)
                return rs.getString(1);
        }
        catch (SQLException e)
        {
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
        return agentName;
    }

    /**
     * Does not call validateOperation, since the row does not exist yet, and never writes
     * component_status_info. The sequence id, the NOT_CONFIGURED status and the U level it
     * supplies are kept in the fields, so the getters report them afterwards.
     */
    public void insert(Connection db)
    {
        PreparedStatement ps = null;
        try
        {
            if (mComponentId == UNINITIALIZED_INT)
            {
                // Only an unset id draws from the sequence; a preset id is inserted as given.
                ps = db.prepareStatement("select fnd_svc_components_s.nextval from dual");
                ResultSet rs = ps.executeQuery();
                rs.next();
                mComponentId = rs.getInt(1);
                rs.close();
                ps.close();
            }
            if (mComponentStatus == null)
                mComponentStatus = "NOT_CONFIGURED";
            if (mCustomizationLevel == null)
                mCustomizationLevel = CUSTOMIZATION_LEVEL_USER;
            // Creation and update dates come from the database's sysdate, not the client clock.
            ps = db.prepareStatement(
                "insert into fnd_svc_components (component_id, component_name, component_status, "
                + "component_type, startup_mode, container_type, application_id, "
                + "concurrent_queue_id, standalone_container_name, inbound_agent_name, "
                + "outbound_agent_name, correlation_id, max_idle_time, customization_level, "
                + "created_by, creation_date, last_updated_by, last_update_date, "
                + "last_update_login) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
                + "sysdate, ?, sysdate, ?)");
            ps.setInt(1, mComponentId);
            ps.setString(2, mComponentName);
            ps.setString(3, mComponentStatus);
            ps.setString(4, mComponentType);
            ps.setString(5, mStartupMode);
            ps.setString(6, mContainerType);
            // Int attributes go through EOUtils.setInt with UNINITIALIZED_INT as their no-value
            // marker; strings are bound directly and may be null.
            EOUtils.setInt(ps, 7, mApplicationId, UNINITIALIZED_INT);
            EOUtils.setInt(ps, 8, mConcurrentQueueId, UNINITIALIZED_INT);
            ps.setString(9, mStandaloneContainerName);
            ps.setString(10, mInboundAgentName);
            ps.setString(11, mOutboundAgentName);
            ps.setString(12, mCorrelationId);
            EOUtils.setInt(ps, 13, mMaxIdleTime, UNINITIALIZED_INT);
            ps.setString(14, mCustomizationLevel);
            EOUtils.setInt(ps, 15, mCreatedBy, UNINITIALIZED_INT);
            EOUtils.setInt(ps, 16, mLastUpdatedBy, UNINITIALIZED_INT);
            EOUtils.setInt(ps, 17, mLastUpdateLogin, UNINITIALIZED_INT);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to create service component " + mComponentName, e);
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    /**
     * Rewrites every editable column from the fields, but not component_status or its info, which
     * are left to updateComponentStatus. validateOperation runs its own query first, so a missing
     * row or a C level throws before anything is written.
     */
    public void update(Connection db)
    {
        validateOperation(db, mComponentId, "UPDATE");
        PreparedStatement ps = null;
        try
        {
            ps = db.prepareStatement(
                "update fnd_svc_components set component_name = ?, component_type = ?, "
                + "startup_mode = ?, container_type = ?, application_id = ?, "
                + "concurrent_queue_id = ?, standalone_container_name = ?, "
                + "inbound_agent_name = ?, outbound_agent_name = ?, correlation_id = ?, "
                + "max_idle_time = ?, customization_level = ?, last_updated_by = ?, "
                + "last_update_date = sysdate, last_update_login = ? where component_id = ?");
            ps.setString(1, mComponentName);
            ps.setString(2, mComponentType);
            ps.setString(3, mStartupMode);
            ps.setString(4, mContainerType);
            EOUtils.setInt(ps, 5, mApplicationId, UNINITIALIZED_INT);
            EOUtils.setInt(ps, 6, mConcurrentQueueId, UNINITIALIZED_INT);
            ps.setString(7, mStandaloneContainerName);
            ps.setString(8, mInboundAgentName);
            ps.setString(9, mOutboundAgentName);
            ps.setString(10, mCorrelationId);
            EOUtils.setInt(ps, 11, mMaxIdleTime, UNINITIALIZED_INT);
            ps.setString(12, mCustomizationLevel);
            EOUtils.setInt(ps, 13, mLastUpdatedBy, UNINITIALIZED_INT);
            EOUtils.setInt(ps, 14, mLastUpdateLogin, UNINITIALIZED_INT);
            ps.setInt(15, mComponentId);
            // A zero count means the row vanished after validation; the exception is unchecked and
            // leaves past the SQLException handler as is.
            if (ps.executeUpdate() == 0)
                throw new GenericSvcComponentEOException(
                    "Service component " + mComponentId + " does not exist");
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to update service component " + mComponentId, e);
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    /** Deletes the component with its parameter values and requests. */
    public void delete(Connection connection)
    {
        // Refused for C and L levels and for STARTING, RUNNING or SUSPENDED components.
        validateOperation(connection, mComponentId, "DELETE");
        // Child rows go before the component row. Nothing here commits or rolls back, so if a
        // later delete fails the earlier ones stay pending in the caller's transaction.
        String[] tables = { "fnd_svc_comp_param_vals", "fnd_svc_comp_requests",
                            "fnd_svc_components" };
        PreparedStatement ps = null;
        try
        {
            for (int i = 0; i < tables.length; i++)
            {
                ps = connection.prepareStatement(
                    "delete from " + tables[i] + " where component_id = ?");
                ps.setInt(1, mComponentId);
                ps.executeUpdate();
                ps.close();
                // Cleared so that finally does not close an already closed statement.
                ps = null;
            }
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to delete service component " + mComponentId, e);
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    /** Writes the parameter values held in the parameter list. */
    public void updateParamVals(Connection con)
    {
        // Returns before validation, so a component with no loaded list is neither checked nor
        // touched.
        if (mParamValsVO == null)
            return;
        validateOperation(con, mComponentId, "UPDATE");
        // Only values marked changed are written; see SvcComponentParamValEO.save.
        mParamValsVO.updateList(con, mComponentId);
    }

    /**
     * Checks that the operation (UPDATE, DELETE, START, STOP ...) is allowed for
     * the component in its present status and customization level.
     *
     * @throws GenericSvcComponentEOException when it is not allowed
     */
    public static void validateOperation(Connection con, int id, String operation)
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        String status;
        String level;
        try
        {
            // Reads the stored status and level rather than any object's fields, so edits not yet
            // written do not count.
            ps = con.prepareStatement(
                "select component_status, customization_level from fnd_svc_components "
                + "where component_id = ?");
            ps.setInt(1, id);
            rs = ps.executeQuery();
            // A missing id throws for every operation, including names the checks below do not
            // know.
            if (!rs.next())
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " does not exist");
            status = rs.getString(1);
            level = rs.getString(2);
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to validate " + operation + " of service component " + id, e);
        }
        finally
        {
            EOUtils.close(rs);
            EOUtils.close(ps);
        }
        // STARTING, RUNNING and SUSPENDED count as running; any other status, null included,
        // counts as stopped.
        boolean running = "RUNNING".equals(status) || "STARTING".equals(status)
                          || "SUSPENDED".equals(status);
        // Example: level L with status STOPPED allows UPDATE and START but refuses DELETE; status
        // SUSPENDED refuses START with "is already SUSPENDED" and lets STOP and SUSPEND through. A
        // null level passes both level checks, and an operation name not listed here passes with
        // no check at all.
        if ("DELETE".equals(operation))
        {
            if (CUSTOMIZATION_LEVEL_CORE.equals(level) || CUSTOMIZATION_LEVEL_LIMIT.equals(level))
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " is seeded and cannot be deleted");
            if (running)
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " must be stopped before it is deleted");
        }
        else if ("UPDATE".equals(operation))
        {
            if (CUSTOMIZATION_LEVEL_CORE.equals(level))
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " is seeded and cannot be updated");
        }
        else if ("START".equals(operation))
        {
            if (running)
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " is already " + status);
            if ("NOT_CONFIGURED".equals(status))
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " is not configured");
        }
        else if ("STOP".equals(operation) || "SUSPEND".equals(operation))
        {
            if (!running)
                throw new GenericSvcComponentEOException(
                    "Service component " + id + " is not running");
        }
    }

    /**
     * Sends a control event (start, stop, refresh ...) to the component's
     * container.
     */
    public static void handleEvent(Connection connection, int componentId, String eventName)
    {
        CallableStatement cs = null;
        try
        {
            // Passes id and event to fnd_svc_component.execute_request by named parameters, while
            // the :1 and :2 placeholders are bound by position. No validateOperation check is made
            // here, so callers that need one must run it first.
            cs = connection.prepareCall(
                "begin fnd_svc_component.execute_request(p_component_id => :1, "
                + "p_event_name => :2); end;");
            cs.setInt(1, componentId);
            cs.setString(2, eventName);
            cs.execute();
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to send " + eventName + " to service component "
                               + componentId, e);
        }
        finally
        {
            EOUtils.close(cs);
        }
    }

    /**
     * Sets status and status info by id with no validateOperation check. appsUserId is bound as
     * given, so UNINITIALIZED_INT would be stored as -1, and last_update_login is left alone. A
     * zero update count throws the not-found exception.
     */
    public static void updateComponentStatus(Connection connection, int componentId,
                                             String status, int appsUserId, String statusInfo)
    {
        PreparedStatement ps = null;
        try
        {
            ps = connection.prepareStatement(
                "update fnd_svc_components set component_status = ?, component_status_info = ?, "
                + "last_updated_by = ?, last_update_date = sysdate where component_id = ?");
            ps.setString(1, status);
            ps.setString(2, statusInfo);
            ps.setInt(3, appsUserId);
            ps.setInt(4, componentId);
            if (ps.executeUpdate() == 0)
                throw new GenericSvcComponentEOException(
                    "Service component " + componentId + " does not exist");
        }
        catch (SQLException e)
        {
            throw EOUtils.wrap("Unable to update status of service component " + componentId, e);
        }
        finally
        {
            EOUtils.close(ps);
        }
    }

    /**
     * Int getters return UNINITIALIZED_INT when no value is held.
     */
    public int getApplicationId() { return mApplicationId; }
    public int getComponentId() { return mComponentId; }
    public String getComponentName() { return mComponentName; }
    public String getComponentStatus() { return mComponentStatus; }
    public String getComponentStatusDisplayName() { return mComponentStatusDisplayName; }
    public String getComponentStatusInfo() { return mComponentStatusInfo; }
    public String getComponentType() { return mComponentType; }
    public String getComponentTypeDisplayName() { return mComponentTypeDisplayName; }
    public String getConcurrentQueueDisplayName() { return mConcurrentQueueDisplayName; }
    public int getConcurrentQueueId() { return mConcurrentQueueId; }
    public String getConcurrentQueueName() { return mConcurrentQueueName; }
    public String getContainerType() { return mContainerType; }
    public String getContainerTypeDisplayName() { return mContainerTypeDisplayName; }
    public String getCorrelationId() { return mCorrelationId; }
    public String getCustomizationLevel() { return mCustomizationLevel; }
    public String getInboundAgentDisplayName() { return mInboundAgentDisplayName; }
    public String getInboundAgentName() { return mInboundAgentName; }
    public int getMaxIdleTime() { return mMaxIdleTime; }
    public String getOutboundAgentDisplayName() { return mOutboundAgentDisplayName; }
    public String getOutboundAgentName() { return mOutboundAgentName; }
    public SvcComponentParamValsVO getParamValsVO() { return mParamValsVO; }
    public String getStandaloneContainerName() { return mStandaloneContainerName; }
    public String getStartupMode() { return mStartupMode; }
    public String getStartupModeDisplayName() { return mStartupModeDisplayName; }

    /**
     * There are no setters for status, status info, display names or queue names; those come from
     * load, from insert's defaults or from updateComponentStatus.
     */
    public void setApplicationId(int v) { mApplicationId = v; }
    /**
     * Set before retrieve, update, delete or updateParamVals; left unset, it makes insert draw an
     * id from the sequence.
     */
    public void setComponentId(int v) { mComponentId = v; }
    public void setComponentName(String v) { mComponentName = v; }
    public void setComponentType(String v) { mComponentType = v; }
    public void setConcurrentQueueId(int v) { mConcurrentQueueId = v; }
    public void setContainerType(String v) { mContainerType = v; }
    public void setCorrelationId(String v) { mCorrelationId = v; }
    public void setCreatedBy(int v) { mCreatedBy = v; }
    public void setCustomizationLevel(String v) { mCustomizationLevel = v; }
    public void setInboundAgentName(String v) { mInboundAgentName = v; }
    public void setLastUpdateLogin(int v) { mLastUpdateLogin = v; }
    public void setLastUpdatedBy(int v) { mLastUpdatedBy = v; }
    public void setMaxIdleTime(int v) { mMaxIdleTime = v; }
    public void setOutboundAgentName(String v) { mOutboundAgentName = v; }
    public void setParamValsVO(SvcComponentParamValsVO v) { mParamValsVO = v; }
    public void setStandaloneContainerName(String v) { mStandaloneContainerName = v; }
    public void setStartupMode(String v) { mStartupMode = v; }
}
