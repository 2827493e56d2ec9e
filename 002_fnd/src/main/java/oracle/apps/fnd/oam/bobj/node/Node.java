/*
 * Models one row of the FND_NODES table and the SQL that reads and writes it. Constructors and
 * setters fill plain fields. The insert and update builders turn the non-empty fields into SQL
 * text plus an ordered array of attribute codes, and the bind step maps each code back to a field.
 * Mode and status changes, delete, duplicate and platform checks run single statements keyed by
 * node name on the caller's connection. The run and patch APPL_TOP lookups need the host to be set
 * first, and they cache their result in fields that the matching getters return.
 */
package oracle.apps.fnd.oam.bobj.node;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * The full constructors register the node name as the key through the inherited setKey. Every
 * database method takes the caller's Connection and never opens or keeps one of its own.
 */
public class Node extends OAMBObjGen {
    public final static String RCS_ID = "$Header: Node.java 120.3.12020000.4 2012/12/07 22:11:13 devuser ship $";

    /**
     * These codes identify attributes, not JDBC positions. The SQL builders store them in bind
     * order, and setAddParams turns array slot i into parameter i+1 and picks the field by code.
     */
    public final static int COL_NAME = 1;
    public final static int COL_STATUS = 2;
    public final static int COL_PLATFORM = 3;
    public final static int COL_DESC = 4;
    public final static int COL_BASE_PATH = 5;
    public final static int COL_STATE = 6;
    public final static int COL_SUPPORT_CP = 7;
    public final static int COL_SUPPORT_WEB = 8;
    public final static int COL_SUPPORT_ADMIN = 9;
    public final static int COL_SUPPORT_FORMS = 10;
    public final static int COL_PING_RESPONSE = 11;
    public final static int COL_LAST_MONITORED_TIME = 12;
    public final static int COL_SERVER_ID = 13;
    public final static int COL_SERVER_ADDRESS = 14;
    public final static int COL_HOST = 15;
    public final static int COL_DOMAIN = 16;
    public final static int COL_WEBHOST = 17;
    public final static int COL_NODE_ID = 18;
    public final static int COL_IS_APPS_NODE = 19;

    public final static int COL_LAST_UPDATED_BY = 20;
    public final static int COL_LAST_UPDATED_DATE = 21;
    public final static int COL_LAST_UPDATE_LOGIN = 22;
    public final static int COL_CREATED_BY = 23;
    public final static int COL_CREATION_DATE = 24;

    public final static int COL_SUPPORT_DB = 25;
    /**
     * Sizes the code arrays in both SQL builders at 25 slots. The largest insert records 14 codes:
     * node id, ten optional columns and three audit ids. The largest update records 7.
     */
    public final static int MAX_ATTRIB = COL_SUPPORT_DB;

    /**
     * These single-letter values are written into NODE_MODE by disable, makeOffLine and
     * makeOnLine, and tested by the static isStateCode helpers. The insert writes the literal 'O',
     * so a new row starts online.
     */
    public final static String NODE_STATE_CODE_DISABLE = "D";
    public final static String NODE_STATE_CODE_OFFLINE = "F";
    public final static String NODE_STATE_CODE_ONLINE = "O";

    /**
     * Numbers the five support flags from 0 to 4. MAX_INDEX_SUPPORT is the last index (4), not the
     * count (5).
     */
    public final static int INDEX_SUPPORT_CP = 0;
    public final static int INDEX_SUPPORT_WEB = 1;
    public final static int INDEX_SUPPORT_ADMIN = 2;
    public final static int INDEX_SUPPORT_FORMS = 3;
    public final static int INDEX_SUPPORT_DB = 4;
    public final static int MAX_INDEX_SUPPORT = INDEX_SUPPORT_DB;

    /**
     * Leaves every field at its default. _nodeId stays -1 and no key is set.
     */
    public Node() {

    }

    /**
     * Sets only the name, without calling setKey, unlike the two long constructors. The name alone
     * is enough for the mode, status and update methods, which match rows by NODE_NAME.
     */
    public Node(String pName) {
        _name = pName;
    }

    /**
     * Runs two separate updates: the mode becomes D, then STATUS is cleared to NULL. Neither is
     * committed here, so whether and when they persist depends on the connection's commit
     * settings.
     */
    public void disable(Connection pConn) throws SQLException {
        updateNodeState(pConn, NODE_STATE_CODE_DISABLE);
        updateNodeStatus(pConn, null);
    }

    /**
     * Changes only NODE_MODE and leaves STATUS as it is, unlike disable.
     */
    public void makeOffLine(Connection pConn) throws SQLException {
        updateNodeState(pConn, NODE_STATE_CODE_OFFLINE);
    }

    public void makeOnLine(Connection pConn) throws SQLException {
        updateNodeState(pConn, NODE_STATE_CODE_ONLINE);
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has exactly this name. The match
     * is case-sensitive, whereas deleteNode and isDuplicateNodeName compare upper-cased names. Any
     * error from close in the finally block is swallowed, so only the update's SQLException
     * reaches the caller.
     */
    private int updateNodeState(Connection pConn, String pStateCode) throws SQLException {
        String lSQL = "update FND_NODES set NODE_MODE=:1 where NODE_NAME=:2";
        PreparedStatement lStmt = null;
        try {
            lStmt = pConn.prepareStatement(lSQL);
            lStmt.setString(1, pStateCode);
            lStmt.setString(2, _name);
            return lStmt.executeUpdate();
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                lStmt.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * A null status is bound with setNull so that STATUS becomes SQL NULL. Any other value is
     * bound as a string. The row is chosen by exact NODE_NAME, as in updateNodeState.
     */
    private int updateNodeStatus(Connection pConn, String pStatus) throws SQLException {
        String lSQL = "update FND_NODES set STATUS=:1 where NODE_NAME=:2";
        PreparedStatement lStmt = null;
        try {
            lStmt = pConn.prepareStatement(lSQL);
            if (pStatus == null) {
                lStmt.setNull(1, Types.LONGVARCHAR);
            } else {
                lStmt.setString(1, pStatus);
            }
            lStmt.setString(2, _name);
            return lStmt.executeUpdate();
        } catch (SQLException e) {
            throw e;
        } finally {
            try {
                lStmt.close();
            } catch (Exception e1) {
            }
        }
    }

    /**
     * True when at least one of the five support flags is exactly "Y". The match is case-sensitive
     * and null flags count as no. For example, _support_cp "y" with the other flags null gives
     * false here, while doesSupportCp returns true for the same node.
     */
    public boolean isAppsNode() {
        boolean lStatus = false;
        String YES = "Y";
        if (YES.equals(_support_admin) || YES.equals(_support_cp)
                || YES.equals(_support_forms) || YES.equals(_support_web)
                || YES.equals(_support_db)) {
            lStatus = true;
        }
        return lStatus;
    }

    /**
     * Fills the core attributes and sets the key to the name. Support flags, host, domain and
     * server fields stay null, so isAppsNode returns false for a node built this way.
     */
    public Node(String pName, int itsNodeId, String pPlatform, String itsPlatformCode,
                String itsStateCode, String pState, String pStatus, Date itsLastMonitored,
                String pDesc, Date itsLastUpDatedDate, int itsLastUpDatedBy, String itsBasePath) {

        _name = pName;
        _nodeId = itsNodeId;
        _platform = pPlatform;
        _platformCode = itsPlatformCode;
        _stateCode = itsStateCode;
        _state = pState;
        _status = pStatus;
        _lastMonitored = itsLastMonitored;
        _desc = pDesc;
        _lastUpDatedDate = itsLastUpDatedDate;
        _lastUpDatedBy = itsLastUpDatedBy;
        _basePath = itsBasePath;
        this.setKey(_name);
    }

    /**
     * Takes the same core attributes plus the support flags, ping response, server and host
     * details. The Web flag comes before Forms in the parameter list, but each one is stored in
     * its own field by name.
     */
    public Node(String pName, int itsNodeId, String pPlatform, String itsPlatformCode,
                String itsStateCode, String pState, String pStatus, Date itsLastMonitored,
                String pDesc, Date itsLastUpDatedDate, int itsLastUpDatedBy, String itsBasePath,
                String itsSupportCP, String itsSupportWeb, String itsSupportForms,
                String itsSupportAdmin, String itsSupportDb, String itsPingResponse,
                String itsServerId, String itsServerAddress, String itsHost, String itsDomain,
                String itsWebhost) {

        _name = pName;
        _nodeId = itsNodeId;
        _platform = pPlatform;
        _platformCode = itsPlatformCode;
        _stateCode = itsStateCode;
        _state = pState;
        _status = pStatus;
        _lastMonitored = itsLastMonitored;
        _desc = pDesc;
        _lastUpDatedDate = itsLastUpDatedDate;
        _lastUpDatedBy = itsLastUpDatedBy;
        _basePath = itsBasePath;
        this.setKey(_name);
        _support_cp = itsSupportCP;
        _support_forms = itsSupportForms;
        _support_web = itsSupportWeb;
        _support_admin = itsSupportAdmin;
        _support_db = itsSupportDb;

        _ping_response = itsPingResponse;
        _server_id = itsServerId;
        _server_address = itsServerAddress;
        _host = itsHost;
        _domain = itsDomain;
        _webhost = itsWebhost;
    }

    public String getName() {
        return _name;
    }

    public void setName(String pName) {
        _name = pName;
    }

    public String getState() {
        return _state;
    }

    public String getStateCode() {
        return _stateCode;
    }

    public void setStatus(String pStatus) {
        _status = pStatus;
    }

    public String getStatus() {
        return _status;
    }

    public void setState(String pState) {
        _state = pState;
    }

    public String getPlatform() {
        return _platform;
    }

    public void setPlatform(String pPlatform) {
        _platform = pPlatform;
    }

    public String getDesc() {
        return _desc;
    }

    public void setDesc(String pDesc) {
        _desc = pDesc;
    }

    /**
     * There is no setter for the base path, so only the constructors can give it a value.
     */
    public String getBasePath() {
        return _basePath;
    }

    public String getSupportCP() {
        return _support_cp;
    }
    public void setSupportCP(String supportCP) {
        _support_cp= supportCP;
    }

    public String getSupportForms() {
        return _support_forms;
    }
    public void setSupportForms(String supportForms) {
        _support_forms= supportForms;
    }

    public String getSupportWeb() {
        return _support_web;
    }
    public void setSupportWeb(String supportWeb) {
        _support_web= supportWeb;
    }

    public String getSupportAdmin() {
        return _support_admin;
    }
    public void setSupportAdmin(String supportAdmin) {
        _support_admin= supportAdmin;
    }

    public String getSupportDb() {
        return _support_db;
    }
    public void setSupportDb(String supportDb) {
        _support_db= supportDb;
    }

    public String getDomain() {
        return _domain;
    }
    public void setDomain(String domain) {
         _domain= domain;
    }

    public String getPingResponse() {
        return _ping_response;
    }
    public void setPingResponse(String pingResponse) {
        _ping_response= pingResponse;
    }

    public void setLastMonitored(Date lastMonitored) {
        _lastMonitored = lastMonitored;
    }

    public Date getLastMonitored() {
        return _lastMonitored;
    }

    public String getServerID() {
        return _server_id;
    }

    public void setServerID(String serverID) {
        _server_id = serverID;
    }

    public String getServerAddress() {
        return _server_address;
    }

    public void setServerAddress(String serverAddress) {
        _server_address = serverAddress;
    }

    public String getHost() {
        return _host;
    }

    public void setHost(String host) {
        _host = host;
    }

    public String getWebHost() {
        return _webhost;
    }

    public void setWebHost(String webhost) {
        _webhost = webhost;
    }

    /**
     * The creator id is bound only by the insert, into CREATED_BY. It stays 0 unless set before
     * addToDatabase.
     */
    public void setCreatedBy(int createdBy) {
        _created_by = createdBy;
    }

    public int getCreatedBy() {
        return _created_by;
    }

    /**
     * Both the insert and the update bind this id into LAST_UPDATED_BY. It must be set before
     * either call, or the default 0 is written.
     */
    public void setLastUpdatedBy(int updatedBy) {
        _lastUpDatedBy = updatedBy;
    }

    public int getLastUpdatedBy() {
        return _lastUpDatedBy;
    }

    /**
     * Both SQL builders bind this value into LAST_UPDATE_LOGIN. It defaults to 0.
     */
    public void setLastUpdateLogin(int updatedLogin) {
        _last_update_login = updatedLogin;
    }

    public int getLastUpdateLogin() {
        return _last_update_login;
    }


    public String getPlatformCode() {
        return _platformCode;
    }

    /**
     * The platform code, not the platform name, is what the insert and update bind for the
     * COL_PLATFORM code.
     */
    public void setPlatformCode(String pPlatformCode) {
        _platformCode = pPlatformCode;
    }


    public Date getlastUpDatedDate() {
        return _lastUpDatedDate;
    }

    /**
     * This date is kept in memory only. Both SQL builders write sysdate into LAST_UPDATE_DATE
     * instead.
     */
    public void setlastUpDatedDate(Date itsLastUpDatedDate) {
        _lastUpDatedDate = itsLastUpDatedDate;
    }

    /**
     * Looks up the newest application-tier context file whose edition type is 'run' and stores its
     * appl_config_home element in runApplTop. The six placeholders are distinct, so the host is
     * bound six times. The candidate names are the part before the first dot, upper-cased and
     * unchanged, plus the whole host upper-cased and lower-cased. For host "Ap1.corp" these are
     * AP1, Ap1, AP1.CORP and ap1.corp.
     */
    public void  setRunApplTop(Connection pConn) throws SQLException {
        PreparedStatement lStatement = null;
        ResultSet lResultSet = null;
        String lReturnValue = null;
        String lHost = getHost();

        try {

            /* subselect: matches the node name with and without the domain name */

              lStatement = pConn.prepareStatement(
                              "SELECT " +
                              "EXTRACTVALUE(XMLType(focf.text), '//appl_config_home') appl_top " +
                              "FROM fnd_oam_context_files focf " +
                              "where focf.rowid in " +
                              "( select row_id from ( " +
                              "select rowid row_id, row_number() over (partition by node_name order by last_update_date desc) rn " +
                              "from fnd_oam_context_files " +
                              "where node_name in ( " +
                              "upper(substr(:1, 1,instr(:2, '.', 1, 1) - 1)), " +
                              "substr(:3, 1, instr(:4, '.', 1, 1) - 1), " +
                              "upper(:5), " +
                              "lower(:6)) " +
                                 "and EXTRACTVALUE(XMLType(text),'//file_edition_type') = 'run' " +
                                 "and ctx_type = 'A') " +
                              "where rn = 1)");

            // Binds positions 1 to 6 in order. The first four feed the substr/instr pairs and the
            // last two feed upper and lower.
            int lIndex = 1;
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lResultSet = lStatement.executeQuery();

            // row_number keeps the latest row for each distinct node_name. If several candidate
            // names have rows, the loop keeps whichever row is read last.
            while (lResultSet != null && lResultSet.next()) {
                runApplTop = lResultSet.getString(1);
            }
        } catch (Exception e) {
            Logger.println(e, 1);
        } finally {
            try {
                if (lResultSet != null) lResultSet.close();
                if (lStatement != null) lStatement.close();
            } catch (SQLException e) {
                Logger.println(e, 1);
            }
        }
    }

    /**
     * Returns null until setRunApplTop has found a matching row.
     */
    public String getRunApplTop() {
        return runApplTop;
    }

    /**
     * Uses the same query and binding as setRunApplTop, but filters on file_edition_type 'patch'
     * and fills patchApplTop. Errors are likewise logged and not thrown.
     */
    public void  setPatchApplTop(Connection pConn) throws SQLException {
        PreparedStatement lStatement = null;
        ResultSet lResultSet = null;
        String lReturnValue = null;
        String lHost = getHost();

        try {

            /* subselect: matches the node name with and without the domain name */

              lStatement = pConn.prepareStatement(
                              "SELECT " +
                              "EXTRACTVALUE(XMLType(focf.text), '//appl_config_home') appl_top " +
                              "FROM fnd_oam_context_files focf " +
                              "where focf.rowid in " +
                              "( select row_id from ( " +
                              "select rowid row_id, row_number() over (partition by node_name order by last_update_date desc) rn " +
                              "from fnd_oam_context_files " +
                              "where node_name in ( " +
                              "upper(substr(:1, 1,instr(:2, '.', 1, 1) - 1)), " +
                              "substr(:3, 1, instr(:4, '.', 1, 1) - 1), " +
                              "upper(:5), " +
                              "lower(:6)) " +
                                 "and EXTRACTVALUE(XMLType(text),'//file_edition_type') = 'patch' " +
                                 "and ctx_type = 'A') " +
                              "where rn = 1)");

            int lIndex = 1;
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lStatement.setString(lIndex++, lHost);
            lResultSet = lStatement.executeQuery();

            while (lResultSet != null && lResultSet.next()) {
                patchApplTop = lResultSet.getString(1);
            }
        } catch (Exception e) {
            Logger.println(e, 1);
        } finally {
            try {
                if (lResultSet != null) lResultSet.close();
                if (lStatement != null) lStatement.close();
            } catch (SQLException e) {
                Logger.println(e, 1);
            }
        }

    }

    /**
     * Returns null until setPatchApplTop has found a matching row.
     */
    public String getPatchApplTop() {
        return patchApplTop;
    }

    /**
     * The Y/N string form of isAppsNode, using the same case-sensitive test.
     */
    public String getIsAppsNodeString() {
        if (isAppsNode()) {
            return "Y";
        } else {
            return "N";
        }
    }

    public boolean doesSupportDb() {
        return doesSupportValue(_support_db);
    }
    /**
     * Case-insensitive, so "y" and "Y" both count. The argument must be non-null, because
     * equalsIgnoreCase is called on it.
     */
    public static boolean doesSupportValue(String strValue) {
        if (strValue.equalsIgnoreCase("Y")) {
            return true;
        }
        return false;
    }

    public boolean doesSupportWeb() {
        return doesSupportValue(_support_web);
    }

    public boolean doesSupportAdmin() {
        return doesSupportValue(_support_admin);
    }

    public boolean doesSupportForms() {
        return doesSupportValue(_support_forms);
    }

    public boolean doesSupportCp() {
        return doesSupportValue(_support_cp);
    }

    // Methods for Node class for not attribute specific
    public void addToDatabase(Connection pConn) throws Exception {
        String lClName = "addToDatabase";
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "In", 1);
        debugPrint(lClName);
        try {
            AddHelper lHelper = initializeInsertSql(pConn);
            lHelper.debugPrint();
            PreparedStatement lStatement = pConn.prepareStatement(lHelper.getSQL());
            setAddParams(lStatement, lHelper.getAttribCount(), lHelper.getAttributes());
            lStatement.execute();
            lStatement.close();
            pConn.commit();
        } catch (SQLException e) {
            e.getMessage();
            Logger.println(e, 1);
            throw e;
        }

        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "Out", 1);
    }

    /**
     * Builds three things in step: the column list, the values list and lAttrib. Each placeholder
     * number is lColIndex+1, read before the slot is filled, so :n always matches slot n-1. For
     * example, with only the name and platform code set, the values are
     * :1,:2,:3,'O',:4,sysdate,:5,:6,sysdate. The codes are NODE_ID, NAME, PLATFORM, CREATED_BY,
     * LAST_UPDATED_BY, LAST_UPDATE_LOGIN, giving a count of 6.
     */
    private AddHelper initializeInsertSql(Connection pConn) throws SQLException, Exception {
        String lClName = "getInsertSql";
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "In", 1);

        String lSQL;
        int lAttrib[] = new int[MAX_ATTRIB];

        String lColumns = "NODE_ID";
        String lWhere = "select NODE_NAME from FND_NODES  where NODE_NAME=:1";
        String lValues = ":1";


        try {
            int lColIndex = 0;
            // the node id is always the first bind parameter
            lAttrib[lColIndex++] = COL_NODE_ID;
            String lNullClause = "";
            // non null attributes for check and create SQL in separate string
            if (!JavaUtil.isNullOrEmpty(_name)) {
                lColumns += ", NODE_NAME";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and NODE_NAME=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_NAME;
            } else {
                  lNullClause += " and NODE_NAME is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_platformCode)) {
                lColumns += ", PLATFORM_CODE";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and PLATFORM_CODE=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_PLATFORM;
            } else {
                  lNullClause += " and PLATFORM is null ";
            }


            if (!JavaUtil.isNullOrEmpty(_domain)) {
                lColumns += ", DOMAIN";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and DOMAIN=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_DOMAIN;
            } else {
                  lNullClause += " and DOMAIN is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_desc)) {
                lColumns += ", DESCRIPTION";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and DESCRIPTION=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_DESC;
            } else {
                  lNullClause += " and DESCRIPTION is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_host)) {
                lColumns += ", HOST";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and HOST=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_HOST;
            } else {
                  lNullClause += " and HOST is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_support_cp)) {
                lColumns += ", SUPPORT_CP";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and SUPPORT_CP=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_SUPPORT_CP;
            } else {
                  lNullClause += " and SUPPORT_CP is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_support_admin)) {
                lColumns += ", SUPPORT_ADMIN";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and SUPPORT_ADMIN=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_SUPPORT_ADMIN;
            } else {
                  lNullClause += " and SUPPORT_ADMIN is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_support_web)) {
                 lColumns += ", SUPPORT_WEB";
                 lValues += ",:" + (lColIndex + 1);
                 lWhere += " and SUPPORT_WEB=:" + (lColIndex + 1);
                 lAttrib[lColIndex++] = COL_SUPPORT_WEB;
            } else {
                  lNullClause += " and SUPPORT_WEB is null ";
            }

           if (!JavaUtil.isNullOrEmpty(_support_forms)) {
                lColumns += ", SUPPORT_FORMS";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and SUPPORT_FORMS=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_SUPPORT_FORMS;
           } else {
                  lNullClause += " and SUPPORT_FORMS is null ";
            }

            if (!JavaUtil.isNullOrEmpty(_support_db)) {
                lColumns += ", SUPPORT_DB";
                lValues += ",:" + (lColIndex + 1);
                lWhere += " and DB=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_SUPPORT_DB;
            } else {
                  lNullClause += " and SUPPORT_DB is null ";
            }

            // The trailing columns are fixed, and their order must match the values appended
            // below. NODE_MODE gets 'O', CREATED_BY gets a bind, CREATION_DATE gets sysdate, then
            // two binds, then sysdate.
            lColumns = lColumns +
                       " ,NODE_MODE ," +
                       "CREATED_BY, " +
                       "CREATION_DATE, " +
                       "LAST_UPDATED_BY, " +
                       "LAST_UPDATE_LOGIN, " +
                       "LAST_UPDATE_DATE ";
            lValues += ",'O'";
            lValues += ",:" + (lColIndex + 1);
            lAttrib[lColIndex++] = Node.COL_CREATED_BY;

            lValues += ",sysdate";

            lValues += ",:" + (lColIndex + 1);
            lAttrib[lColIndex++] = COL_LAST_UPDATED_BY;

            lValues += ",:" + (lColIndex + 1);
            lAttrib[lColIndex++] = COL_LAST_UPDATE_LOGIN;

            lValues += ",sysdate";

            lSQL = "insert into  FND_NODES(" + lColumns + ")" + " values (" + lValues + ")";
            // The node id comes from the sequence only after COL_NODE_ID has been placed in slot 0
            // and before any binding. This lets setAddParams read the fresh value. The call
            // overwrites _nodeId and uses up a sequence number even if the insert fails later.
            _nodeId = generateNodeId(pConn);

            Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "lSQL:" + lSQL, 1);
            Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "lColIndex:" + lColIndex, 1);
            AddHelper lHelper = new AddHelper(lSQL, lColIndex, lAttrib);
            Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "Out", 1);
            return lHelper;
        } catch (Exception e) {
            Logger.println(e, 0);
            throw e;
        }
    }


    /**
     * Follows the same sequence as addToDatabase, with initializeUpdateSql supplying the text and
     * codes. It commits the connection on success.
     */
    public void updateDatabase(Connection pConn) throws Exception {
        String lClName = "updateDatabase";
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "In", 1);
        debugPrint(lClName);
        try {
            AddHelper lHelper = initializeUpdateSql(pConn);
            lHelper.debugPrint();
            PreparedStatement lStatement = pConn.prepareStatement(lHelper.getSQL());
            setAddParams(lStatement, lHelper.getAttribCount(), lHelper.getAttributes());
            lStatement.execute();
            lStatement.close();
            pConn.commit();
        } catch (SQLException e) {
            e.getMessage();
            Logger.println(e, 1);
            throw e;
        }
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "Out", 1);
    }

    /**
     * The SET list always opens with PLATFORM_CODE, either bound or assigned to itself, so every
     * later clause can start with a comma. Domain, description and host are tested only for null,
     * so an empty string is still written, unlike in the insert. The name is the last bind and is
     * used only in WHERE. For example, with only the domain set, the WHERE clause is NODE_NAME=:4
     * and the count is 4.
     */
    private AddHelper initializeUpdateSql(Connection pConn) throws SQLException, Exception {

        String lClName = "initializeUpdateSql";
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "In", 1);
        String lSQL;
        int lAttrib[] = new int[MAX_ATTRIB];

        try {

            lSQL = "UPDATE FND_NODES SET ";
            int lColIndex = 0;
            String lNullClause = "";
            if (!JavaUtil.isNullOrEmpty(_platformCode)) {
                lSQL += " PLATFORM_CODE=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_PLATFORM;
            } else {
                  lSQL += " PLATFORM_CODE=PLATFORM_CODE";
                  lNullClause += " and PLATFORM is null ";
            }

            if (_domain != null) {
                lSQL += ", DOMAIN=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_DOMAIN;
            } else {
                  lNullClause += " and DOMAIN is null ";
            }

            if (_desc != null) {
                lSQL += ", DESCRIPTION=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_DESC;
            } else {
                  lNullClause += " and DESCRIPTION is null ";
            }

            if (_host != null) {
                lSQL += ", HOST=:" + (lColIndex + 1);
                lAttrib[lColIndex++] = COL_HOST;
            } else {
                  lNullClause += " and HOST is null ";
            }


            // The audit columns are always updated, whatever fields are set. They bind the
            // in-memory ids, and the date comes from sysdate.
            lSQL += ", LAST_UPDATED_BY=:" + (lColIndex + 1);
            lAttrib[lColIndex++] = COL_LAST_UPDATED_BY;

            lSQL += ", LAST_UPDATE_LOGIN=:" + (lColIndex + 1);
            lAttrib[lColIndex++] = COL_LAST_UPDATE_LOGIN;

            lSQL += ", LAST_UPDATE_DATE=sysdate";

            // The row is found by exact NODE_NAME. Support flags and the name itself are never
            // changed by this update.
            lSQL += " WHERE NODE_NAME=:" + (lColIndex + 1);
            lAttrib[lColIndex++] = COL_NAME;
            Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "lColumnString:" + lColIndex, 1);

            AddHelper lHelper = new AddHelper(lSQL, lColIndex, lAttrib);
            Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "Out", 1);
            return lHelper;
        }
          catch (Exception e) {
            Logger.println(e, 0);
            throw e;
          }
    }

    /**
     * Binds slots 0 to pCount-1 only. The rest of the 25-slot array is zero-filled and ignored.
     */
    private void setAddParams(PreparedStatement pStatement, int pCount, int[] pAttribs)
        throws SQLException {
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "setAddParams", "In", 1);
        for (int i = 0; i < pCount; i++) {
            setAddParams(pStatement, i, pAttribs[i]);
        }
    }

    /**
     * JDBC parameters start at 1, so slot i binds parameter i+1. Codes without a case, such as
     * state, status or base path, bind nothing. Every code the two builders record has a case
     * here.
     */
    private void setAddParams(PreparedStatement pStatement, int index, int pAttrib) throws SQLException {
        String lClName = "setAddParams Individual";
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "In", 1);
        Logger.println("OAM:", "pAttrib:" + pAttrib, 1);
        switch (pAttrib) {
        case Node.COL_NAME:
            pStatement.setString(index + 1, _name);
            break;
        // COL_PLATFORM binds _platformCode, not _platform, to match the PLATFORM_CODE column the
        // builders emit.
        case Node.COL_PLATFORM:
            pStatement.setString(index + 1, _platformCode);
            break;
        case Node.COL_DESC:
            pStatement.setString(index + 1, _desc);
            break;
        case Node.COL_HOST:
            pStatement.setString(index + 1, _host);
            break;
        case Node.COL_SUPPORT_CP:
          pStatement.setString(index + 1, _support_cp);
          break;
	case Node.COL_SUPPORT_ADMIN:
          pStatement.setString(index + 1, _support_admin);
          break;
	case Node.COL_SUPPORT_WEB:
          pStatement.setString(index + 1, _support_web);
          break;
        case Node.COL_SUPPORT_FORMS:
          pStatement.setString(index + 1, _support_forms);
          break;
        case Node.COL_SUPPORT_DB:
           pStatement.setString(index + 1, _support_db);
           break;
        case Node.COL_CREATED_BY:
           pStatement.setInt(index + 1, _created_by);
           break;
           case Node.COL_LAST_UPDATED_BY:
             pStatement.setInt(index + 1, _lastUpDatedBy);
             break;
           case Node.COL_LAST_UPDATE_LOGIN:
             pStatement.setInt(index + 1, _last_update_login);
             break;
           case Node.COL_DOMAIN:
             pStatement.setString(index + 1, _domain);
             break;
        // Binds the value that generateNodeId stored just before, during initializeInsertSql.
        case Node.COL_NODE_ID:
            pStatement.setInt(index + 1, _nodeId);
            break;
        default:
            break;
        }
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lClName, "Out", 1);
    }

    /**
     * Reads one value from the FND_NODES_S sequence. The result stays 0 if the query returns no
     * row.
     */
    private int generateNodeId(Connection pConn) throws Exception {
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "generateNodeID", "In", 1);
        String lSQL = "SELECT FND_NODES_S.nextval FROM DUAL";
        ResultSet lResultSet;
        int lReturnValue = 0;
        Statement lStmt = pConn.createStatement();
        lResultSet = lStmt.executeQuery(lSQL);
        if (lResultSet.next()) {
            lReturnValue = lResultSet.getInt(1);
        }
        lResultSet.close();
        lStmt.close();

        return lReturnValue;
    }

    /**
     * Checks whether any FND_NODES row has this name, ignoring case. It does not use this object's
     * fields. A null name returns false without running a query.
     */
    public boolean isDuplicateNodeName(String pNodeName, Connection pConn) throws Exception {
        PreparedStatement lStatement = null;
        ResultSet lResultSet = null;
        boolean lReturnValue = false;
        if (pNodeName != null) {
            lStatement = pConn.prepareStatement("select * from FND_NODES where UPPER(NODE_NAME) =:1");
            lStatement.setString(1, pNodeName.toUpperCase());
            lResultSet = lStatement.executeQuery();
            while (lResultSet.next()) {
                lReturnValue = true;
                break;
            }
            lResultSet.close();
            lStatement.close();
        }
        return lReturnValue;
    }

    /**
     * Checks whether the code appears among the PLATFORM lookup codes, ignoring case on both the
     * lookup type and the code. A null code returns false.
     */
    public boolean doesExistsPlatformCode(String pPlatformCode, Connection pConn) throws Exception {
        PreparedStatement lStatement = null;
        ResultSet lResultSet = null;
        boolean lReturnValue = false;
        if (pPlatformCode != null) {
            lStatement = pConn.prepareStatement("select * from FND_LOOKUPS where UPPER(LOOKUP_TYPE)"+
                                                " ='PLATFORM'and UPPER(LOOKUP_CODE) =:1");
            lStatement.setString(1, pPlatformCode.toUpperCase());
            lResultSet = lStatement.executeQuery();
            while (lResultSet.next()) {
                lReturnValue = true;
                break;
            }
            lResultSet.close();
            lStatement.close();
        }
        return lReturnValue;
    }

    /**
     * Deletes every row whose name matches, ignoring case, commits, and returns the number of rows
     * deleted. A null name returns 0 and does not commit.
     */
    public int deleteNode(String pNodeName, Connection pConn) throws Exception {
        PreparedStatement lStatement = null;
        int lReturnValue = 0;
        if (pNodeName != null) {
            lStatement = pConn.prepareStatement("delete from FND_NODES where UPPER(NODE_NAME) =:1");
            lStatement.setString(1, pNodeName.toUpperCase());
            lReturnValue = lStatement.executeUpdate();
            lStatement.close();
            pConn.commit();
        }
        return lReturnValue;
    }


    /**
     * Pairs the generated SQL with its code array and the number of slots in use. The count, not
     * the array length, limits binding, because the array always has MAX_ATTRIB slots.
     */
    private class AddHelper {
        // Helper class for holding the SQL statement and params needed for generating the SQL
        // statement.
        private int m_attribCount;
        private String m_sql;
        private int m_attribs[];
        private String clNm = "Add Helper";

        public AddHelper(String pSQL, int pAttribCount, int[] pAttribs) {
            Logger.println(clNm, "Constructor", "In", 1);
            m_attribCount = pAttribCount;
            m_sql = pSQL;
            m_attribs = pAttribs;
        }

        public String getSQL() {
            return m_sql;
        }

        public int getAttribCount() {
            return m_attribCount;
        }

        public int[] getAttributes() {
            return m_attribs;
        }

        /**
         * Printing m_attribs shows the array's identity string from Object.toString, not the codes
         * it holds.
         */
        public void debugPrint() {
            Logger.systemOutPrintln("SQL:" + m_sql);
            Logger.systemOutPrintln("m_attribCount:" + m_attribCount);
            Logger.systemOutPrintln("m_attribs:" + m_attribs);
        }
    }

    /**
     * Two nodes are equal when they are the same class and name, platform, state, status, base
     * path, description and last-monitored time all compare equal through JavaUtil.compare. Node
     * id, support flags, host and domain are not compared.
     */
    public boolean equals(Object pO) {
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "equals", "In", 0);
        boolean lRetValue = false;
        if (null == pO) { // null check first, before anything dereferences the object
            lRetValue = false;
        } else if (this == pO)
        { // Equality of reference check
            lRetValue = true;
        } else if (this.getClass() != pO.getClass()) // Obvious case of different classes
        {
            lRetValue = false;
        } else {
            Node lNodeRHS = (Node) pO;
            // When DEBUG is true, both objects' fields are printed before the comparison. DEBUG
            // starts false.
            if (DEBUG) {
                Logger.println("Printing This", 0);
                debugPrint("equals");
                Logger.println("Printing Other", 0);
                lNodeRHS.debugPrint("equals");
            }
            if ((JavaUtil.compare(getName(), lNodeRHS.getName()) == 0) &&
                (JavaUtil.compare(getPlatform(), lNodeRHS.getPlatform()) == 0) &&
                (JavaUtil.compare(getState(), lNodeRHS.getState()) == 0) &&
                (JavaUtil.compare(getStatus(), lNodeRHS.getStatus()) == 0) &&
                (JavaUtil.compare(getBasePath(), lNodeRHS.getBasePath()) == 0) &&
                (JavaUtil.compare(getDesc(), lNodeRHS.getDesc()) == 0) &&
                (JavaUtil.compare(getLastMonitored(), lNodeRHS.getLastMonitored()) == 0)) {
                // PENDING- Default properties, not comparing yet.
                lRetValue = true;
            }
        }
        return lRetValue;

    }


    /**
     * Prints each listed field on its own line to standard output, prefixed with "...". The pStr
     * argument is not used in the output.
     */
    public void debugPrint(String pStr) {
        String lSpaces = "";

        debugPrint(lSpaces, "_name=" + _name);
        debugPrint(lSpaces, "_nodeId=" + _nodeId);
        debugPrint(lSpaces, "_platform=" + _platform);
        debugPrint(lSpaces, "_platformCode=" + _platformCode);
        debugPrint(lSpaces, "_stateCode=" + _stateCode);
        debugPrint(lSpaces, "_state=" + _state);
        debugPrint(lSpaces, "_status=" + _status);
        debugPrint(lSpaces, "_lastMonitored=" + _lastMonitored);
        debugPrint(lSpaces, "_desc=" + _desc);
        debugPrint(lSpaces, "_lastUpDatedDate=" + _lastUpDatedDate);
        debugPrint(lSpaces, "_lastUpDatedBy=" + _lastUpDatedBy);
        debugPrint(lSpaces, "_basePath=" + _basePath);
        debugPrint(lSpaces, "_desc=" + _desc);
        debugPrint(lSpaces, "_support_cp=" + _support_cp);
        debugPrint(lSpaces, "_support_admin=" + _support_admin);
        debugPrint(lSpaces, "_support_web=" + _support_web);
        debugPrint(lSpaces, "_host=" + _host);
        debugPrint(lSpaces, "_domain=" + _domain);
        debugPrint(lSpaces, "_support_forms=" + _support_forms);

    }

    /**
     * These static tests match a mode code against the constants through JavaUtil.areEqual and do
     * not need a Node instance.
     */
    public static boolean isStateCodeDisabled(String pStateCode) {
        return JavaUtil.areEqual(NODE_STATE_CODE_DISABLE, pStateCode);
    }

    public static boolean isStateCodeOnline(String pStateCode) {
        return JavaUtil.areEqual(NODE_STATE_CODE_ONLINE, pStateCode);
    }

    public static boolean isStateCodeOffline(String pStateCode) {
        return JavaUtil.areEqual(NODE_STATE_CODE_OFFLINE, pStateCode);
    }

    private void debugPrint(String pSpaces, String pStr) {
        Logger.systemOutPrintln(pSpaces + "..." + pStr);
    }

    /**
     * Runs testEqual, and prints the stack trace of any exception instead of letting it escape.
     */
    public static void main(String[] args) {

        try {
            testEqual();
        } catch (Exception e) {
            Logger.print_stack_trace(e);
        }

    }


    // Node Related Attributes
    private String _name;
    /**
     * Holds -1 until a full constructor supplies an id or initializeInsertSql draws one from the
     * sequence.
     */
    private int _nodeId = -1;

    private String _platform;
    private String _platformCode;
    private String _stateCode;
    private String _state;
    private String _status;
    private Date _lastMonitored;
    private String _desc;
    private Date _lastUpDatedDate;
    private int _lastUpDatedBy;
    private String _basePath;

    private String _support_cp;
    private String _support_forms;
    private String _support_web;
    private String _support_admin;
    private String _support_db;
    private String _ping_response;
    private String _server_id;
    private String _server_address;
    private String _host ;
    private String _domain;
    private String _webhost;
    private int _created_by;
    private int _last_update_login;

    private boolean DEBUG = false;
    private static final String YES = "Y";

    /**
     * Filled only by setRunApplTop and setPatchApplTop, and returned as they are by their getters.
     */
    private String runApplTop;
    private String patchApplTop;


    /**
     * Builds two nodes from identical strings. Each gets its own new Date(), so their
     * last-monitored times can differ by milliseconds, and equals compares that field.
     */
    static void testEqual() {
        Node lObjOne = new Node("1");
        Node lObjTwo = new Node("2");

        lObjOne =
                new Node("String pName", -1, "String pPlatform", "String pPlatformCode", "String pStateCode",
                               "String pState", "String pStatus", new Date(), "String pDesc",
                               new Date(), -1, "String pBasePath");

        lObjTwo =
                new Node("String pName", -1, "String pPlatform", "String pPlatformCode", "String pStateCode",
                               "String pState", "String pStatus", new Date(), "String pDesc",
                               new Date(), -1, "String pBasePath");
    }


}
