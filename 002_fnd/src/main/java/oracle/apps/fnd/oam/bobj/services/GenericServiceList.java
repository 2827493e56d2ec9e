/*
 * Holds an in-memory list of GenericService objects and fills it either from the enabled rows of
 * fnd_cp_services_vl or from six fixed service definitions. retrieveList(String, Connection)
 * chooses the source: the database is used only when the version string is at least "11.5.0" and
 * the CONC_GSM_ENABLED profile reads Y. Every database path builds a SELECT with the same column
 * list and hands it to fetch, which maps each row to a GenericService by column position and
 * appends it. The list and the sort settings are shared state: each retrieve replaces mList with a
 * new Vector. After loading, sortList reorders the list only when setSort has stored an attribute.
 */
package oracle.apps.fnd.oam.bobj.services;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleCallableStatement;

/**
 * Each instance owns one mutable Vector plus a sort attribute and order, and is not synchronized
 * beyond what Vector itself provides.
 */
public class GenericServiceList {

    /**
     * Constructor. Creates a new GenericServiceList object.
     */
    public GenericServiceList() {
        // Leaves m_appsName null; the retrieve methods never read it, so either constructor can be
        // used before any retrieve call.
        mList = new Vector();
    }

    /**
     * Constructor. Creates a new GenericServiceList object associated with an
     * application. The applications name is stored in the object.
     * 
     * @param appsName
     *            The applications name associated with the list.
     */
    public GenericServiceList(String appsName) {
        // The name is only stored for getAppsName; no query in this class filters on it.
        m_appsName = appsName;
        mList = new Vector();
    }

    /**
     * Get Vector of generic services
     * 
     * @return Vector of generic services
     */
    public Vector getList() {
        // Returns the live Vector, not a copy. Because every retrieve and every sort assigns a new
        // Vector to mList, a reference obtained earlier keeps its old contents and order.
        return (mList);
    }

    /**
     * Get list application name.
     * 
     * @return Applications name.
     */
    public String getAppsName() {
        return (m_appsName);
    }

    /**
     * Add a generic service to the list.
     * 
     * @param genericService
     *            A generic service.
     */
    public void addToList(GenericService genericService) {
        // Appends at the end without a duplicate check, so the same service can appear twice.
        mList.addElement(genericService);
    }

    /**
     * Remove a generic service from the list.
     * 
     * @param genericService
     *            A generic service.
     */
    public void removeFromList(GenericService genericService) {
        // Vector.removeElement drops only the first element that equals the argument and leaves
        // the list unchanged when none matches.
        mList.removeElement(genericService);
    }

    /**
     * Get enumeration to iterate over generic services.
     * 
     * @return Enumeration to iterate over generic services.
     */
    public Enumeration elements() {
        return mList.elements();
    }

    /**
     * Get number of generic services in the list.
     * 
     * @return int Number of generic services in the list.
     */
    public int size() {
        return mList.size();
    }

    /**
     * Check if list is empty.
     * 
     * @return true - list is empty. false - list is not empty.
     */
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    /**
     * Print each generic service in the list. This method utilizes the
     * generic service objects debugPrint method.
     * 
     * @see GenericService#debugPrint
     */
    public void debugPrint() {

        // get an enumeration to iterate over the list of generic Services
        Enumeration e = mList.elements();

        // An empty list prints a single line instead of calling any element's debugPrint.
        if (isEmpty()) {
            Logger.systemOutPrintln("Empty List.");
        } else {
            // print each generic service in the list
            while (e.hasMoreElements()) {
                GenericService genericService = (GenericService) e
                        .nextElement();
                genericService.debugPrint();
            }
        }

    } // end of method debugPrint

    /**
     * Build list of Generic Service objects from hard coded values instead of
     * querying the services table. The list is only sorted if a sort
     * attribute has been set.
     * 
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    private void buildHardCodedList(Connection conn)
            throws GenericServiceException {
        // Starts from a fresh Vector so calling this again does not duplicate the six entries.
        mList = new Vector();

        // The six definitions carry service ids 0, 4, 5, 1, 3, 2 and display orders 0 to 5. The
        // argument order is fixed by the GenericService constructor, and the connection is passed
        // through to each object.
        try {
            // 0. Internal Concurrent Manager

            GenericService internalConcurrentManager = new GenericService(0, // service
                                                                             // id
            "Internal Concurrent Manager", // service name
            "FNDICM", // service handle
            "Y", // allow verify
            "N", // allow suspend
            "Y", // allow start
            "N", // allow restart
            "N", // allow create
            "N", // multiple node
            "N", // multiple instance
            "N", // allow rcg
            "Y", // migrate on failure
            "C", // server type
            null, // allow parameter
            "N", // parameter change action
            null, // env file name
            "FNDCP", // cartridge handle
            null, // developer parameters
            null, // service class
            "oracle.apps.fnd.cp.client.manager.CpIcmStatusPage", // service instance class
            0, // display order
            "N", // debug change action
            null, // Create Log
            null, // Update Log
            conn);

            // 1. Conflict Resolution Manager

            GenericService conflictResolutionManager = new GenericService(4, // service
                                                                                // id
            "Conflict Resolution Manager", // service name
            "FNDCRM", // service handle
            "Y", // allow verify
            "N", // allow suspend
            "N", // allow start
            "N", // allow restart
            "N", // allow create
            "N", // multiple node
            "N", // multiple instance
            "N", // allow rcg
            "Y", // migrate on failure
            "C", // server type
            "N", // allow parameter
            "N", // parameter change action
            null, // env file name
            null, // cartridge handle
            null, // developer parameters
            null, // service class
            "oracle.apps.fnd.cp.client.manager.CpCrmStatusPage", // service
                                                                 // instance class
            1, // Display order
            "N", // debug change action
            null, // create log
            null, // update log
            conn);

            // 2. Scheduler/ Prerelease Manager

            GenericService schedulerManager = new GenericService(5, // service
                                                                           // ID
            "Scheduler/Prerelease Manager", // Service name
            "FNDSCH", // Service handle
            "Y", // allow verify
            "N", // allow suspend
            "N", // allow start
            "N", // allow restart
            "N", // allow create
            "N", // multiple node
            "N", // multiple instance
            "Y", // allow rcg
            "Y", // migrate on failure
            "C", // server type
            "N", // allow parameter
            "N", // parameter change action
            null, // env file name
            "FNDCP", // cartridge handle
            null, // developer parameters
            null, // service class
            "oracle.apps.fnd.cp.client.manager.CpSchedStatusPage", // service
                                                                   // instance
                                                                   // class
            2, // display order
            "N", // debug change action
            null, // Create Log
            null, // Update Log
            conn);

            // 3. Concurrent Manager

            GenericService concurrentManager = new GenericService(1, // service
                                                                           // id
            "Concurrent Manager", // service name
            "FNDRPM", // service handle
            "Y", // allow verify
            "N", // allow suspend
            "Y", // allow start
            "Y", // allow restart
            "Y", // allow create
            "Y", // multiple node
            "Y", // multiple instance
            "Y", // allow rcg
            "Y", // migrate on failure
            "C", // server type
            "N", // allow parameter
            "N", // parameter change action
            null, // env file name
            "FNDCP", // cartridge handle
            null, // developer parameters
            "oracle.apps.fnd.cp.client.manager.CpAppMgrsPP", // service
                                                             // class
            "oracle.apps.fnd.cp.client.manager.CpCmStatusPage", // service
                                                                // instance class
            3, // display order
            "N", // debug change action
            null, // create log
            null, // update log
            conn);

            // 4. Transaction Manager

            GenericService transactionManager = new GenericService(3, // service
                                                                             // id
            "Transaction Manager", // service name
            "FNDTM", // service handle
            "N", // allow verify
            "N", // allow suspend
            "Y", // allow start
            "N", // allow restart
            "Y", // allow create
            "Y", // multiple node
            "Y", // multiple instance
            "Y", // allow rcg
            "N", // migrate on failure
            "C", // server type
            "N", // allow parameter
            "N", // parameter change action
            null, // env file name
            "FNDCP", // cartridge handle
            null, // developer parameters
            "oracle.apps.fnd.cp.client.service.CpAllTMStatusPP", // service
                                                                 // class
            "oracle.apps.fnd.cp.client.manager.CpTmStatusPage", // service instance class
            4, // display order
            "N", // debug change action
            null, // create log
            null, // update log
            conn);

            // 5. Internal Monitor

            GenericService internalMonitor = new GenericService(2, // service
                                                                             // id
            "Internal Monitor", // service name
            "FNDIM", // handle
            "N", // allow verify
            "N", // allow suspend
            "Y", // allow start
            "N", // allow restart
            "Y", // allow create
            "Y", // multiple node
            "N", // multiple instance
            "Y", // allow rcg
            "N", // migrate on failure
            "C", // server type
            "N", // allow parameter
            "N", // parameter change action
            null, // env file name
            "FNDCP", // cartridge handle
            null, // developer parameters
            null, // service class
            "oracle.apps.fnd.cp.client.manager.CpImStatusPage", // service
                                                                // instance
                                                                // class
            5, // display order
            "N", // debug change action
            null, // create log
            null, // update log
            conn);

            // add services to list
            addToList(internalConcurrentManager);
            // Insertion order follows display order 0 to 5, so with no sort attribute set the
            // result has the same order as a database load sorted by oam_display_order.
            addToList(conflictResolutionManager);
            addToList(schedulerManager);
            addToList(concurrentManager);
            addToList(transactionManager);
            addToList(internalMonitor);

            // sort the list of generic services
            sortList();
        } catch (GenericServiceException se) {
            // The exception from a GenericService constructor is passed on unchanged to the caller
            // of retrieveList.
            throw se;
        }
    }

    /**
     * Checks if the Profile CONC_GSM_ENABLED is set to "Y"
     * 
     * @return boolean
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */

    private boolean isProfileEnabled(Connection conn)
            throws GenericServiceException {
        // The profile value decides between the database list and the hard coded one in
        // retrieveList(String, Connection).
        String profileName = "CONC_GSM_ENABLED";
        // FND_PROFILE.get takes the profile name as IN parameter 1 and returns its value in OUT
        // parameter 2.
        String sql = "{call FND_PROFILE.get(:1,:2)}";
        boolean enabled;

        CallableStatement stmt = null;

        try {
            stmt = conn.prepareCall(sql);
            // The OUT parameter is registered with a maximum length of 5, which is enough for a Y
            // or N flag.
            stmt.setString(1, profileName);
            ((OracleCallableStatement) stmt).registerOutParameter(2,
                    oracle.jdbc.OracleTypes.VARCHAR, 0, 5);
            stmt.execute();

            // Only "Y" or "y" enables the profile; a null result or any other value yields false.
            if ("Y".equalsIgnoreCase(stmt.getString(2)))
                enabled = true;
            else
                enabled = false;

        } catch (SQLException e) {
            // Any SQL failure, including a missing package, is turned into a
            // GenericServiceException carrying the formatted message.
            String baseMessage = SQLExceptionFormat.formatMessage(e);
            throw new GenericServiceException(baseMessage);
        }

        finally {
            try {
                // Close failures are swallowed so they cannot replace the result or the exception
                // raised above.
                stmt.close();
            } catch (Exception e) {
            }
        }
        return enabled;
    } // end of method isProfileEnabled

    /**
     * Build list of Generic Service objects, from the database when the apps
     * version is at least 11.5.0 and the profile is enabled, otherwise from
     * hard coded values.
     * 
     * @param appsVer
     *            Applications version.
     * @param conn
     *            Connection object.
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    public void retrieveList(String appsVer, Connection conn)
            throws GenericServiceException {

        // Starts on the hard coded path; only a version check that passes together with an enabled
        // profile switches it to the database.
        boolean hardCode = true;
        String clMethod = "retrieveList(String, Connection)";

        // With a null version the profile is never queried and the hard coded list is built after
        // logging a warning.
        if (appsVer == null) {
            Logger.println("Warning", NULL_VERSION, 3);
        } else {
            // String.compareTo compares character by character. For example, "11.5.10" matches
            // "11.5.0" up to "11.5." and then '1' > '0', so it counts as at least 11.5.0 and the
            // profile is checked.
            if (appsVer.compareTo("11.5.0") >= 0) {
                if (isProfileEnabled(conn))
                    hardCode = false;
                else {
                    Logger.println(clNm, clMethod,
                            "HardCoded List. Reason:Profile Not Enabled",
                            1);
                }
            }

            else { // appsVer < 11.5.0
                // Versions that compare below "11.5.0" skip the profile lookup and use the hard
                // coded list.
                Logger.println(clNm, clMethod, "HardCoded List. AppsVersion = "
                        + appsVer + "   Reason:  + AppsVersion < 11.5.0",
                        1);
            }
        }
        // Exactly one builder runs, and both replace mList before filling it.
        if (hardCode)
            buildHardCodedList(conn);
        else
            retrieveList(conn);

    }

    /**
     * Build list of Generic Service objects from database.
     * 
     * @param conn
     *            Connection object.
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    public void retrieveList(Connection conn) throws GenericServiceException {

        // Replacing the Vector discards any earlier contents, because fetch only appends.
        mList = new Vector();

        // Both 'Y' and 'y' count as enabled. The column order here must match the positions read
        // in fetch.
        String sql = " SELECT service_id, service_handle, service_name, "
                + "allow_multiple_proc_instance,"
                + "allow_multiple_proc_node, migrate_on_failure, "
                + "server_type, allow_suspend, allow_verify, allow_parameter, "
                + "allow_start,"
                + "parameter_change_Action, allow_create, service_class, "
                + "service_instance_class, cartridge_handle, "
                + "developer_parameters, allow_rcg, oam_display_order, "
                + "env_file_name, allow_restart, "
                + " creation_date, created_by, "
                + " last_update_date, last_update_login,"
                + "last_updated_by, "
                + " debug_change_action, allow_edit"
                + " FROM fnd_cp_services_vl where enabled in ('Y', 'y')"
                + " order by oam_display_order";

        try {
            // No bind variables are needed because the statement has no placeholders.
            fetch(conn, sql, null);
        } catch (SQLException e) {
            String baseMessage = SQLExceptionFormat.formatMessage(e);
            throw new GenericServiceException(baseMessage);
        }

    } // end of method retrieveList(Connection)

    /**
     * Retrieve One Generic service
     * 
     * @param handle
     *            Handle of Generic service
     * @return Generic Service, or null if none is found
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    public static GenericService retrieveObject(Connection conn, String handle)
            throws GenericServiceException {

        // Local type code handed to Criteria together with the handle value.
        int TYPE_STRING = 12;
        GenericService gs = null;

        // The leading 0 and the padded column name and operator are passed to Criteria as they
        // stand; SQLUtil turns the criteria into the WHERE text.
        Criteria criteria = new Criteria(0, " service_handle ", TYPE_STRING,
                handle, " = ");

        ArrayList criteriaList = new ArrayList();
        criteriaList.add(criteria);

        // A throwaway list with no apps name is used only to run the query.
        GenericServiceList gslist = new GenericServiceList(null);
        // A non-empty criteria list replaces the enabled filter, so this finds a service even when
        // its enabled flag is not Y or y.
        gslist.retrieveList(conn, criteriaList);

        // Returns the first row in oam_display_order order when several rows share the handle, and
        // null when none match.
        if (gslist.size() > 0)
            gs = gslist.get(0);

        return gs;
    } // end of method retrieveObject(Connection,String)

    /**
     * Retrieve One Generic service
     * 
     * @param conn
     *            Connection object
     * @param servId
     *            Id of Generic service
     * @return Generic service, or null if none is found
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */

    public static GenericService retrieveObject(Connection conn, int servId)
            throws GenericServiceException {

        int TYPE_INT = 4;
        GenericService gs = null;

        // Matches on SERVICE_ID with the id boxed as an Integer for binding.
        Criteria criteria = new Criteria(0, " SERVICE_ID ", TYPE_INT,
                new Integer(servId), " = ");

        ArrayList criteriaList = new ArrayList();
        criteriaList.add(criteria);

        GenericServiceList gslist = new GenericServiceList(null);
        gslist.retrieveList(conn, criteriaList);

        // Returns null when no row has this id, whatever its enabled flag.
        if (gslist.size() > 0)
            gs = (GenericService) gslist.get(0);

        return gs;
    }

    /**
     * Build list of Generic Service objects from database.
     * 
     * @param conn
     *            Connection object.
     * @param criteriaList
     *            collection of criteria
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    public void retrieveList(Connection conn, ArrayList criteriaList)
            throws GenericServiceException {

        // Resets the list so results from an earlier query are not mixed in.
        mList = new Vector();

        String sql = " SELECT service_id, service_handle, service_name, "
                + "allow_multiple_proc_instance,"
                + "allow_multiple_proc_node, migrate_on_failure, "
                + "server_type, allow_suspend, allow_verify, allow_parameter, "
                + "allow_start,"
                + "parameter_change_Action, allow_create, service_class, "
                + "service_instance_class, cartridge_handle, "
                + "developer_parameters, allow_rcg, oam_display_order, "
                + "env_file_name, allow_restart, "
                + " creation_date, created_by, "
                + " last_update_date, last_update_login,"
                + "last_updated_by, "
                + " debug_change_action, allow_edit "
                + " FROM fnd_cp_services_vl ";

        // All three database queries sort by this display order column.
        String colId = " oam_display_order ";

        // Criteria replace the enabled filter entirely. SQLUtil builds the condition with bind
        // placeholders, and fetch binds values from the same list, so the two must stay in the
        // same order.
        if ((criteriaList != null) && (!criteriaList.isEmpty())) {
            sql = sql + " where "
                    + SQLUtil.createWherePartWithBindVar(criteriaList)
                    + " order by " + colId;
        } else {
            // A null or empty criteria list falls back to all enabled services.
            sql = sql + " where enabled in ('Y', 'y')"
                    + " order by " + colId;
        }

        try {
            fetch(conn, sql, criteriaList);
        } catch (SQLException e) {
            String baseMessage = SQLExceptionFormat.formatMessage(e);
            throw new GenericServiceException(baseMessage);
        }

    } // end of method retrieveList(Connection, ArrayList)

    /**
     * Build list of Generic Service objects from database. The list has only
     * services that have the handle like the passed in servhandle.
     * 
     * @param servHandle
     *            service in the list
     * 
     * @param connection
     * 
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    public void retrieveListForServiceHandle(Connection conn,
            String servHandle) throws GenericServiceException {

        // Stays null when no handle is given, which makes retrieveList return every enabled
        // service.
        ArrayList criteriaList = null;

        // JavaUtil.isNullOrEmpty treats both null and an empty handle as "no filter".
        if (!JavaUtil.isNullOrEmpty(servHandle)) {
            int TYPE_STRING = 12;
            // With "like", the handle can carry SQL wildcards, so "FND%" selects every handle
            // starting with FND.
            String op = " like ";
            Criteria criteria = new Criteria(0, " service_handle ",
                    TYPE_STRING, servHandle, op);
            criteriaList = new ArrayList();
            criteriaList.add(criteria);

        }

        // Delegates to the criteria version, so a given handle also returns services that are not
        // enabled.
        retrieveList(conn, criteriaList);

    }

    /**
     * Build list of Generic Service objects from database. The list has only
     * services that satisfy the where clause
     * 
     * @param conn
     *            Connection object.
     * @param whereStr
     *            where clause for filtering
     * @exception GenericServiceException
     *                For an explanation of Exceptions.
     */
    public void retrieveList(Connection conn, String whereStr)
            throws GenericServiceException {

        // Resets the list before the query, as the other retrieve methods do.
        mList = new Vector();

        String sql = " SELECT service_id, service_handle, service_name, "
                + "allow_multiple_proc_instance,"
                + "allow_multiple_proc_node, migrate_on_failure, "
                + "server_type, allow_suspend, allow_verify, allow_parameter, "
                + "allow_start,"
                + "parameter_change_Action, allow_create, service_class, "
                + "service_instance_class, cartridge_handle, "
                + "developer_parameters, allow_rcg, oam_display_order, "
                + "env_file_name, allow_restart, "
                + " creation_date, created_by, "
                + " last_update_date, last_update_login,"
                + "last_updated_by, "
                + " debug_change_action, allow_edit "
                + " FROM fnd_cp_services_vl ";

        String colId = " oam_display_order ";

        // A non-null whereStr is inserted verbatim after WHERE. It must therefore be a complete
        // SQL condition over fnd_cp_services_vl columns, and it replaces the enabled filter.
        if (whereStr != null) {

            sql = sql + " where " + whereStr + " order by " + colId;

        } else {
            // A null whereStr gives the same enabled-only query as retrieveList(Connection).
            sql = sql + " where enabled in ('Y', 'y')"
                    + " order by " + colId;

        }
        try {
            // No bind list is passed, so whereStr must contain literal values rather than
            // placeholders.
            fetch(conn, sql, null);
        } catch (SQLException e) {
            String baseMessage = SQLExceptionFormat.formatMessage(e);
            throw new GenericServiceException(baseMessage);
        }

    } // end of method retrieveList(Connection, String)


    /**
     * Runs the given query and appends one GenericService per row to mList, then sorts. It does
     * not clear the list, so a direct call adds to existing entries. The SQL must return the same
     * 28 columns in the order the retrieve methods select them.
     */
    public void fetch(Connection conn, String sql, ArrayList bindVarList)
            throws SQLException, GenericServiceException {

        // Kept outside the try so the finally block can close it.
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement(sql);

            // Bind variables are applied only when a non-empty list is supplied; the SQL must then
            // hold one placeholder per criterion.
            if ((bindVarList != null) && (bindVarList.size() > 0))
                SQLUtil.setBindVariables(stmt, bindVarList);

            // Rows arrive ordered by oam_display_order, since every query built above ends with
            // that ORDER BY.
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                // Numeric columns read with getInt become 0 when the database value is NULL; for
                // example, a NULL oam_display_order gives display order 0.
                int servId = rs.getInt(1);
                String handle = rs.getString(2);
                String name = rs.getString(3);
                String isMulInst = rs
                        .getString(4);
                String isMulNd = rs
                        .getString(5);
                String migrInst = rs
                        .getString(6);
                String srvType = rs.getString(7);
                String isSusp = rs.getString(8);
                String isVerify = rs
                        .getString(9);
                String allParam = rs
                        .getString(10);
                String allStart = rs
                        .getString(11);
                String allChange = rs
                        .getString(12);
                String allCreate = rs
                        .getString(13);
                String servClass = rs
                        .getString(14);
                String instClass = rs
                        .getString(15);
                String cartridge = rs
                        .getString(16);
                String devParam = rs
                        .getString(17);
                String isRCG = rs.getString(18);
                int displayOrder = rs
                        .getInt(19);
                String envFile = rs.getString(20);
                String allRestart = rs
                        .getString(21);
                java.sql.Date creationDate = rs
                        .getDate(22);
                int createdBy = rs.getInt(23);
                java.sql.Date updateDate = rs
                        .getDate(24);
                // Columns 25 and 26 are read out of sequence: per the select list, 26 is
                // last_updated_by and 25 is last_update_login.
                int lastUpdatedBy = rs
                        .getInt(26);
                int updateLogin = rs
                        .getInt(25);
                String isDebugOp = rs
                        .getString(27);
                String isAllowEdit = rs
                        .getString(28);

                // getTime is called without a null check, so every row needs a last_update_date
                // and a creation_date. The update date is converted to java.util.Date for
                // UpdateLog.
                long updateLong = updateDate.getTime();
                java.util.Date updateJavaDate = new java.util.Date(updateLong);

                UpdateLog updateLog = new UpdateLog(
                        updateJavaDate, lastUpdatedBy, updateLogin);

                long creationLong = creationDate.getTime();
                java.util.Date creationJavaDate = new java.util.Date(
                        creationLong);

                CreateLog createLog = new CreateLog(creationDate, createdBy);

                // The constructor's argument order differs from the select order; for example,
                // name comes before handle and the verify flag before suspend.
                GenericService gs = new GenericService(servId, name, handle,
                        isVerify, isSusp, allStart, allRestart, allCreate,
                        isMulNd, isMulInst, isRCG, 
                        migrInst, srvType, allParam, allChange,
                        envFile, cartridge, devParam, servClass, instClass,
                        displayOrder, isDebugOp, createLog, updateLog, conn);

                // allow_edit is set after construction because the constructor has no parameter
                // for it.
                gs.setAllowEdit(isAllowEdit);
                addToList(gs);
            }
            // Only reached after all rows are read; on an exception the finally block closes the
            // statement.
            rs.close();

            // sort the list of generic services

            sortList();

        } // end of try

        catch (SQLException e) {
            // Rethrown as a SQLException so each retrieve method can wrap it in a
            // GenericServiceException with a formatted message.
            throw e;
        }

        finally {
            try {
                // Close errors are ignored so they cannot mask the result or the exception above.
                stmt.close();
            } catch (Exception e) {
            }

        } // end of finally

    } // end of method fetch

    /**
     * Set sort attribute and sort order.
     * 
     * @param attrib
     *            Sort attribute for the list. 1. service id 2. service name 3.
     *            service handle 4. migrate on failure 5. multiple node
     *            allowable 6. multiple instances allowable
     * @param order
     *            TRUE - ascending. FALSE - descending.
     */
    public void setSort(int attrib, boolean order) {

        // Only attributes 1 to 6 are accepted. Any other value returns without touching either
        // field, so setSort(0, false) keeps the previous attribute and the previous order.
        if ((attrib < 1)
                || (attrib > 6)) {
            return;
        }

        m_sortAttrib = attrib;
        m_sortOrder = order;
    }

    /**
     * Set sort attribute and sort order and sort the list.
     * 
     * @param attrib
     *            Sort attribute for the list, as in setSort.
     * @param order
     *            TRUE - ascending. FALSE - descending.
     */
    public void sortList(int attrib, boolean order) {
        // Sorts immediately; an out-of-range attribute leaves the old settings, which are applied
        // again.
        setSort(attrib, order);
        sortList();
    }

    /**
     * Sort the list, utilizing the existing sort values. Sorting uses
     * JavaUtil.sortList.
     * 
     * @see JavaUtil#sortList
     */
    private void sortList() {

        // setSort only stores values from 1 to 6, so m_sortAttrib is either -1 (never set, list
        // kept in load order) or a valid attribute.
        if (m_sortAttrib > -1) {
            GenericServiceComparator cs = new GenericServiceComparator(
                    m_sortAttrib);
            // The sorted result is copied into a new Vector that replaces mList; Vectors handed
            // out earlier by getList() keep the unsorted order.
            mList = new Vector(JavaUtil.sortList(mList, cs, m_sortOrder));
        }

    }

    /**
     * Get sort attribute for the list
     * 
     * @return int attribute used fo sorting
     */
    public int getSortAttrib() {
        // Returns -1 until setSort accepts an attribute.
        return m_sortAttrib;
    }

    /**
     * Get sort order
     * 
     * @return true - ascending. false - descending.
     */
    public boolean getSortOrder() {
        return m_sortOrder;
    }

    /**
     * Get GenericService object at a particular location in the list
     * 
     * @param loc
     *            Location in the list
     * @return GenericService object
     */
    public GenericService get(int loc) {
        // Vector.get throws ArrayIndexOutOfBoundsException for a negative index or one at or
        // beyond size().
        return (GenericService) (mList.get(loc));
    }

    /**
     * Get a number of objects from the list, beginning at a start location
     * 
     * @param startLocation
     *            Start location for range
     * @param endLocation
     *            Number of objects to get
     * @return List containing objects in indiated range
     */
    public ArrayList getList(int startLocation, int endLocation) {
        // The second parameter is a count, not an end index; the result is a new ArrayList holding
        // references to the same service objects.
        ArrayList retval = new ArrayList();

        int numObjects = mList.size();
        // A start outside 0 to size-1 returns an empty list instead of throwing; this includes any
        // start on an empty list.
        if ((startLocation < 0) || (startLocation >= numObjects)) {
            return retval;
        }

        // Example with 5 services, start 3 and count 4: indexes 3 and 4 are added, then at j = 2
        // index 5 is out of range and j is pushed past the count, ending the loop with 2 items. A
        // count of 0 or less returns an empty list.
        for (int j = 0; j < endLocation; j++) {
            if ((j + startLocation) < numObjects) {
                retval.add(mList.get(j + startLocation));
            } else {
                j = endLocation + 1;
            }
        }
        return retval;
    }

    /**
     * Get vector of a number of objects, beginning at a start location
     * 
     * @param startLocation
     *            Start location for range to get list for
     * @param endLocation
     *            Number of objects to get
     * @return Vector object containing objects in indicated range
     */
    public Vector getVector(int startLocation, int endLocation) {
        // Same range rules as getList, including an empty result for an out-of-range start.
        ArrayList arrayList = getList(startLocation, endLocation);
        return convertToVector(arrayList);

    }

    /**
     * Convert list parameter to Vector
     * 
     * @param list
     *            pamameter containing objects to be converted to Vector
     * @return Vector object containing objects in indicated list
     */
    private Vector convertToVector(ArrayList list) {
        // Copies element by element, keeping the range order.
        Vector retval = new Vector();
        for (int j = 0; j < list.size(); j++) {
            retval.add(j, list.get(j));
        }
        return retval;
    }

    private int m_sortAttrib = -1; // Attribute to sort by. -1 => no sorting.

    /**
     * Only consulted when m_sortAttrib is not -1.
     */
    private boolean m_sortOrder = true; // Sort order. True => ascending.

    /**
     * Package-private, so classes in the same package can reach the Vector directly; each retrieve
     * and sort assigns a new one.
     */
    Vector mList; // List containing generic services.

    // Application short name associated with the list.
    private String m_appsName;

    /**
     * Class name passed to Logger as the message source.
     */
    private static final String clNm = "oracle.apps.fnd.oam.bobj.services.GenericServiceList";

    /**
     * Text logged as a warning when retrieveList receives a null version.
     */
    public static final String NULL_VERSION = "Version is null"; 

    public static final String RCS_ID = "$Header: GenericServiceList.java 120.5 2008/01/10 15:43:53 builder ship $";

    /**
     * Manual test driver that loads the enabled services over a direct JDBC connection and prints
     * each one.
     */
    public static void main(String arg[]) {
        String url = ("jdbc:oracle:thin:@dbhost.example:1523:oam1157");        
        try {
            // A missing driver class is ignored here; the failure shows up when getConnection
            // finds no driver.
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException e) {
        }

        try {
            Connection conn = DriverManager.getConnection(url, "apps", "<password>");
            GenericServiceList gsl = new GenericServiceList();

            // Only logs; the retrieve below still runs with the null connection.
            if (conn == null)
                Logger.systemOutPrintln("Null Connection");

            try {
                // A null handle means no criteria, so this loads every enabled service.
                gsl.retrieveListForServiceHandle(conn, null);
                Logger.systemOutPrintln("*******Test retrieveListForServiceHandle- FND%*********");

                // Print the contents of the list after retrieve.
                gsl.debugPrint();
            } catch (GenericServiceException e) {
            }

        } catch (SQLException e) {
        }

    }

} // end of GenericServiceList class
