package oracle.apps.fnd.odf2;

import java.io.File;
import java.math.BigInteger;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLStylesheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Represents the MaterializedView Log in the database and has methods to
 * retreive all details of a materialized view log from the database, to
 * generate DDL statements to create a materialized view log by parsing the XML
 * file. It has also some methods to alter the materialized view log.
 */

public class FndMVLog extends FndObjectInfo {

    public static final String RCS_ID = "$Header: FndMVLog.java 120.7.12020000.3 2014/04/11 10:30:55 devuser ship $";

    /**
     * Tags are matched with getElementsByTagName, which searches every descendant, so each lookup
     * takes the first match in document order.
     */
    private static final String mainTag = new String("M_VIEW_LOG_T");

    private static final String p_mviewlog_tab = new String("MVIEWLOG");

    private static final String p_schema_obj = new String("SCHEMA_OBJ");

    private static final String p_ownername = new String("MOWNER");

    private static final String p_nameOfMVLog = new String("LOG");

    private static final String p_masterTable = new String("MASTER");

    private static final String p_storage = new String("STORAGE");

    private static final String p_iniexts = new String("INIEXTS");

    private static final String p_minexts = new String("MINEXTS");

    private static final String p_maxexts = new String("MAXEXTS");

    private static final String p_freelists = new String("LISTS");

    private static final String p_freelist_groups = new String("GROUPS");

    private static final String p_pctfree = new String("PCT_FREE");

    private static final String p_pctUsed = new String("PCT_USED");

    private static final String p_initrans = new String("INITRANS");

    private static final String p_maxtrans = new String("MAXTRANS");

    private static final String p_unique = new String("PROPERTY");

    private static final String p_columnList = new String("FC_LIST_ITEM");

    private static final String p_columnName = new String("COLNAME");

    private static final String p_columnPosition = new String("COL_NUM");

    private static final String mvLogTabTag = "MVIEWLOG_TAB";

    // COL_LIST information is under this tag.
    private static final String colMainListTag = "COL_LIST";

    private static final String colListTag = "COL_LIST_ITEM";

    private static final String colNumTag = "COL_NUM";

    private static final String colNameTag = "NAME";

    private static final String colDataNumTag = "TYPE_NUM";

    private static final String colDataLengthTag = "LENGTH";

    private static final String colNotNullTag = "NOT_NULL";

    private static final String colPrecisionTag = "PRECISION_NUM";

    private static final String colScaleTag = "SCALE";

    private static final String colPropertyTag = "PROPERTY";

    private static final String colSpare3Tag = "SPARE3";

    private static final String p_nextextent = new String("EXTSIZE");

    private static final String p_pct_increase = new String("EXTPCT");

    private static final String p_degree = new String("FLAGS");

    /**
     * This is the name of the log table itself. masterName is the table the log is on.
     */
    String MVLogName;

    /**
     * Kept sorted by name when filled from XML. Rows from the database arrive in name order too.
     */
    private Vector filterColumns = new Vector();

    private FndStorageParameters actualStorage;

    // for materialized view log
    String masterName;

    private String tablespaceName;

    String schemaName; // For Materialized View and Materialized View Log.

    /**
     * pK, rowId and sequence hold "YES" or "NO". newValues holds "INCLUDING" or "EXCLUDING".
     */
    String pK;

    String sequence;

    String newValues;

    String rowId;

    /**
     * Set only by getAllMVLogDetails. It stays 0 on a log read from XML.
     */
    int dbVersion = 0;

    public static final int ADDAT_PARR_DAT = 10;

    public static final int TAB_INITRANS_MIN = 10;

    public static final int IDX_INITRANS_MIN = 11;

    public static final int IDX_MAXTRANS_MIN = 12;

    public static final int IDX_FGRP_MIN = 4;

    public static final int IDX_FREELISTS_MIN = 4;

    /**
     * This is 4096.
     */
    public static final long FND_INITIALEXTENT_MIN = 4 * 1024;

    public static final int FND_PCT_INCREASE = 0;

    public static final String FND_MAXEXTENTS = "UNLIMITED";

    /**
     * Sent as max extents in place of UNLIMITED.
     */
    public static final String ODF_UNLIMITED = "2147483645";

    /**
     * Static, and rewritten on each non-standalone getDDLSt call, so all instances share the last
     * values.
     */
    public static int FND_INITIALEXTENTS;

    public static int FND_NEXTEXTENTS;

    public static int FND_INITRANS;

    /**
     * Oracle error numbers, compared with SQLException.getErrorCode() in execMessages.
     */
    public static final int OERR_TYPE_CANT_CHANGE = 1439;

    public static final int OERR_PREC_SCALE_CANT_DECREASE = 1440;

    public static final int OERR_LENGTH_CANT_DECREASE = 1441;

    public static final int OERR_COL_CONTAINS_NULL = 1449;

    public static final int OERR_COL_CANNOTBE_NULL = 1451;

    public static final int O733_COL_CONTAINS_NULL = 2296;

    public static final int OERR_SNAPSHOT_TOO_OLD = 1555;

    public static final int OERR_CANT_CHANGE_TAB_PRTKEY = 14060;

    public static final int OERR_CANT_CHANGE_IDX_PRTKEY = 14061;

    public static final int OERR_CANT_CHANGE_FREELISTS = 2169;

    public static final int OERR_NO_OPERATION_ON_SEGMENT = 10620;

    public static final int OERR_NO_MATCHING_UKPK = 2270;

    public static final int OERR_REF_TAB_DOES_NOT_HAVE_PK = 2268;

    public static final int OERR_CONS_ALREADY_EXISTS = 2275;

    public static final int OERR_TABLE_VIEW_DOES_NOT_EXIST = 942;

    public static final int OERR_DUPLICATE_KEYS = 1452;

    public static final int OERR_PK_ALREADY_EXISTS = 2264;

    /**
     * Returns the live vector, so changes made by callers affect this object.
     */
    public Vector getColumnList() {
        return filterColumns;
    }

    public void setMasterName(final String p_masterName) {
        // Copies the name. A null argument throws NullPointerException.
        masterName = new String(p_masterName);
    }

    public String getMasterName() {
        return masterName;
    }

    public String getMVLogName() {
        return MVLogName;
    }

    public void setMVLogName(final String logName) {
        MVLogName = new String(logName);
    }

    public String getPK() {
        return pK;
    }

    public void setPK(final String pKey) {
        pK = pKey;
    }

    public void setSequence(final String seq) {
        sequence = seq;
    }

    public String getSequence() {
        return sequence;
    }

    public FndMVLog() {
        super();
        actualStorage = new FndStorageParameters();
    }

    public void setSchemaName(final String schemaName) {
        this.schemaName = schemaName;
    }

    public String getSchemaName() {
        return schemaName;
    }

    /**
     * Returns the text of the first NAME inside the first SCHEMA_OBJ, untrimmed.
     */
    public String getObjectName(final XMLElement element,
            final FndParameters parameters) {
        final Element node = (Element) (element
                .getElementsByTagName(p_schema_obj)).item(0);
        return node.getElementsByTagName("NAME").item(0).getFirstChild()
                .getNodeValue();
    }

    /**
     * This function will check and return whether a materialized view log
     * exists in DB on the given master table.
     */
    public boolean getObjectExist(final FndParameters parameters,
            final String objName) throws Exception {
        // objName is a master table name. The result is true if the schema user has a log on it.
        // Standalone mode reads the ALL_ views, otherwise the DBA_ views.
        PreparedStatement st;
        ResultSet rs;
        final Connection con = parameters.getAppsConnection();
        final StringBuffer sqlStr = (new StringBuffer(
                "select LOG_TABLE from "));
        if (parameters.getStandalone()) {
            sqlStr.append(" ALL_SNAPSHOT_LOGS ");
        } else {
            sqlStr.append(" DBA_SNAPSHOT_LOGS ");
        }

        sqlStr.append(" where MASTER = :1 and LOG_OWNER= :2 ");
        st = con.prepareStatement(sqlStr.toString());
        st.setString(1, objName);
        st.setString(2, parameters.getSchemaUserName());
        rs = st.executeQuery();
        if (rs.next()) {
            rs.close();
            st.close();
            return true;
        }

        rs.close();
        st.close();
        return false;
    }

    /*
     * This function will return the MVlog name for a master table, or null if
     * none is found. For standalone reading from all_snapshot_logs and for
     * appsdb reading from dba_snapshot_logs.
     */
    public String getMVLogNameFromDb(final FndParameters parameters,
            final String masterTabName) throws Exception {
        // Returns null when there is no log or on any error.
        PreparedStatement st = null;
        ResultSet rs = null;
        String tempStore = new String();
        final Connection con = parameters.getAppsConnection();

        try {
            final StringBuffer sqlStr = new StringBuffer(
                    "select LOG_TABLE from ");
            if (parameters.getStandalone()) {
                sqlStr.append(" ALL_SNAPSHOT_LOGS ");
            } else {
                sqlStr.append(" DBA_SNAPSHOT_LOGS ");
            }
            sqlStr.append(" where MASTER = :1 and LOG_OWNER= :2 ");
            st = con.prepareStatement(sqlStr.toString());
            st.setString(1, masterTabName);
            st.setString(2, parameters.getSchemaUserName());
            rs = st.executeQuery();

            if (rs.next()) {
                tempStore = rs.getString(1);
            } else {
                return null;
            }

        } catch (final Exception e) {
            return null;
        } finally {
            if (rs != null) {
                rs.close();
            }

            if (st != null) {
                st.close();
            } // if
        } // finally
        return tempStore;

    } // end of getMVLogNameFromDb

    /**
     * Returns the database version. 8 or 9.
     */
    public int getDbVersion(final Connection con) {

        // Any SQLException yields 8.
        String version = null;

        final String callStatement = "DECLARE VERSION VARCHAR(20); COMP VARCHAR(20);  BEGIN DBMS_UTILITY.DB_VERSION (:1, :2); END;";

        OracleCallableStatement cst = null;

        try {
            cst = (OracleCallableStatement) con.prepareCall(callStatement);
            cst.registerOutParameter(1, Types.VARCHAR, 0, 30);
            cst.registerOutParameter(2, Types.VARCHAR, 0, 30);
            cst.executeUpdate();
            version = cst.getString(1).trim();
            cst.close();
        } catch (final SQLException se) {
            // return error
            return 8;
        }

        if (Integer.parseInt(new StringTokenizer(version, ".").nextToken()) > 8) {

            return 9; // Database is of the of 9 series.
        } else {

            return 8;
        }

    }

    /**
     * Collects basic materialized view log properties from the database and
     * saves this information in the object.
     */
    public int getAllMVLogDetails(final Connection con, final String objName,
            final String objOwner, final FndParameters parameters) {
        // Returns 0 on success and 1 after logging any failure. masterName must be set beforehand,
        // because it is used to find the log and is then replaced by the dictionary value. Storage
        // comes from objName's table, which is the log table.
        PreparedStatement st = null;
        ResultSet rs = null;

        setMVLogName(objName);
        setSchemaName(objOwner);

        try {
            final StringBuffer sqlStr = (new StringBuffer(
                    "select table_name, "));

            sqlStr.append("NVL(PCT_FREE, 0), ");
            sqlStr.append("NVL(PCT_USED, 0), ");
            sqlStr.append(" NVL(INI_TRANS, 0), ");
            sqlStr.append("NVL(MAX_TRANS, 0), ");
            // Extents are stored in kilobytes, rounded: 65536 bytes becomes 64.
            sqlStr.append("ROUND(NVL(INITIAL_EXTENT, 0)/1024), "); // In kilobytes.
            sqlStr.append("ROUND(NVL(NEXT_EXTENT, 0)/1024), ");
            sqlStr.append("NVL(MIN_EXTENTS, 0), ");
            sqlStr.append("NVL(MAX_EXTENTS, 0), ");
            sqlStr.append("NVL(PCT_INCREASE, 0), ");
            sqlStr.append("NVL(FREELISTS, 0), ");
            sqlStr.append("NVL(FREELIST_GROUPS, 0), ");
            sqlStr.append("TABLESPACE_NAME from ");
            // DBA_TABLES is view which has all info of all the tables in
            // database.
            if (parameters.getStandalone()) {
                sqlStr.append(" ALL_TABLES ");
            } else {
                sqlStr.append(" DBA_TABLES ");
            }

            sqlStr.append(" where OWNER=:1 and TABLE_NAME = :2 ");
            st = con.prepareStatement(sqlStr.toString());
            st.setString(1, objOwner);
            st.setString(2, objName);
            rs = st.executeQuery();
            // If the table is missing, the reads below throw, and that is reported as return 1.
            rs.next();

            actualStorage.setPctFree(rs.getString(2));
            actualStorage.setPctUsed(rs.getString(3));
            actualStorage.setIniTrans(rs.getString(4));
            actualStorage.setMaxTrans(rs.getString(5));
            // Scale 0 yields whole numbers such as "64".
            actualStorage.setInitialExtent(rs.getBigDecimal(6, 0).toString());
            actualStorage.setNextExtent(rs.getBigDecimal(7, 0).toString());
            actualStorage.setMinExtents(rs.getBigDecimal(8, 0).toString());
            actualStorage.setMaxExtents(rs.getBigDecimal(9, 0).toString());
            actualStorage.setPctIncrease(rs.getBigDecimal(10, 0).toString());
            actualStorage.setFreeLists(rs.getBigDecimal(11, 0).toString());
            actualStorage.setFreeListGroups(rs.getBigDecimal(12, 0).toString());
            tablespaceName = rs.getString(13);
            rs.close();
            st.close();

            // The version comes from parameters, not from getDbVersion. It is kept for
            // compareSequence and compareExcludeInclude.
            dbVersion = parameters.getDbVersion();

            if (dbVersion >= 9) { // Server is greater than 8.x Version.

                // Get all the materialized view logs.
                final StringBuffer sqlLogStr = (new StringBuffer(
                        " select master, rowids, filter_columns, "
                                + "primary_key, "));

                sqlLogStr.append("sequence, include_new_values from ");

                if (parameters.getStandalone()) {
                    sqlLogStr.append(" ALL_MVIEW_LOGS ");
                } else {
                    sqlLogStr.append(" DBA_MVIEW_LOGS ");
                }

                sqlLogStr
                        .append(" where master = :1  AND LOG_OWNER = :2 ");

                final PreparedStatement stmt = con.prepareStatement(sqlLogStr
                        .toString());
                stmt.setString(1, masterName.toUpperCase().trim());
                stmt.setString(2, schemaName.toUpperCase().trim());

                final ResultSet resultSet = stmt.executeQuery();

                if (resultSet.next()) {

                    masterName = resultSet.getString(1).trim();
                    rowId = resultSet.getString(2).trim();

                    // Filter columns are read when the log has filter columns or primary key
                    // logging. Otherwise filterColumns keeps its current content. The columns come
                    // from the log table MVLogName, not from the master.
                    if (resultSet.getString(3).equals("YES")
                            || resultSet.getString(4).trim().equals("YES")) {

                        filterColumns = getFilterCol(masterName, MVLogName,
                                schemaName, con, dbVersion);
                    }

                    // "YES"/"NO" is kept as the view reports it, matching the values
                    // getObjInfoFromXml derives from FLAG.
                    pK = resultSet.getString(4).trim();

                    sequence = resultSet.getString(5).trim();

                    /*
                     * After Getting a value of include_new_values, convert it
                     * to a string like "INCLUDING" or "EXCLUDING"
                     */
                    if (resultSet.getString(6).equals("YES")) {
                        // This uses the same form as getObjInfoFromXml so the two sides compare
                        // directly.
                        newValues = new String("INCLUDING");
                    } else {
                        newValues = new String("EXCLUDING");
                    }
                } // end of if resultSet.next
                resultSet.close();
                stmt.close();
            } else { // Server is 8.x version

                // The pre-9 view has no sequence or new values columns. Those fields stay unset,
                // and the compare methods skip them below version 9.
                final StringBuffer sqlLogStr = (new StringBuffer(
                        " select master, rowids, filter_columns, " + "primary_key "
                        + " from "));

                // dba_snapshot_logs is a data dictionary which stores all
                // snapshot logs information

                if (parameters.getStandalone()) {
                    sqlLogStr.append("all_snapshot_logs ");
                } else {
                    sqlLogStr.append("dba_snapshot_logs ");
                }

                sqlLogStr
                        .append("  where master = :1 and LOG_OWNER = :2 ");

                final PreparedStatement stmt = con.prepareStatement(sqlLogStr
                        .toString());
                stmt.setString(1, masterName.toUpperCase().trim());
                stmt.setString(2, schemaName.toUpperCase().trim());
                final ResultSet resultSet = stmt.executeQuery();

                if (resultSet.next()) { // Get the master table defined for
                    // this material view log.

                    masterName = resultSet.getString(1).trim();

                    rowId = resultSet.getString(2).trim();

                    if (resultSet.getString(3).equals("YES")
                            || resultSet.getString(4).trim().equals("YES")) {

                        filterColumns = getFilterCol(masterName, MVLogName,
                                schemaName, con, dbVersion);
                    }

                    pK = resultSet.getString(4).trim();
                }
                resultSet.close();
                stmt.close();
            }

        } catch (final Exception e) {

            parameters.addLogMessages(
                    "Error getting MV Log Details from the database.", "Error");
            parameters.addLogMessages("Error message is: " + e.getMessage(),
                    "Error");
            return 1;
        }

        return 0;

    }

    /**
     * This function will get the columns of the materialized view log table,
     * excluding columns whose name ends in $$. Returns null on error.
     */
    public Vector getFilterCol(final String masterTable,
            final String MVLogTableName, final String schemaName,
            final Connection con, final int dbVersion) {
        // Returns null on SQLException and an empty vector when there are no matching columns.
        // Rows come ordered by name, the order mergeTableDifferences relies on. DBA_TAB_COLUMNS is
        // read in every mode.
        PreparedStatement st = null;
        ResultSet rs = null;
        final Vector list = new Vector();
        try {
            final StringBuffer sqlStr = (new StringBuffer(
                    " SELECT T.COLUMN_NAME, "));
            sqlStr.append(" T.COLUMN_ID, T.DATA_TYPE, ");
            // A missing NULLABLE reads as 'Y'.
            sqlStr.append(" T.DATA_LENGTH, NVL(T.NULLABLE,'Y'), ");

            sqlStr.append(" T.DATA_PRECISION, ");
            sqlStr.append(" T.DATA_SCALE, T.DATA_DEFAULT  ");
            if (dbVersion >= 9) // Server is greater than 8.x Version
            {
                sqlStr.append(" FROM DBA_TAB_COLUMNS T");
            } else {
                sqlStr.append(" FROM DBA_TAB_COLUMNS T");
            } // end of else
            sqlStr.append(" WHERE T.TABLE_NAME = :1 ");
            // In LIKE, $ is an ordinary character, so this excludes names ending in $$, as the XML
            // reader does.
            sqlStr.append(" AND T.COLUMN_NAME not like '%$$' ");
            sqlStr.append(" AND T.OWNER = :2 ");
            sqlStr.append(" ORDER BY T.COLUMN_NAME ");

            st = con.prepareStatement(sqlStr.toString());
            st.setString(1, MVLogTableName);
            st.setString(2, schemaName);

            rs = st.executeQuery();

            while (rs.next()) {
                final FndColumnInfo col = new FndColumnInfo();
                col.setColumnName(rs.getString(1));
                col.setColumnId(rs.getString(2));
                col.setDataType(rs.getString(3));

                col.setDataLength(rs.getString(4));
                col.setNullFlag(rs.getString(5));

                col.setDataPrecision(rs.getString(6));
                col.setDataScale(rs.getString(7));
                col.setDataDefault(rs.getString(8));
                list.addElement(col);

            } // end of while
        } // end of try
        catch (final SQLException e) {
            return null;
        }

        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (final Exception ignored) {
                    ;
                }
            }

            if (st != null) {
                try {
                    st.close();
                } catch (final Exception ignored) {
                    ;
                }
            } // if
        } // finally
        return list;
    } // end of getFilterCol()

    // Takes input as XML Element and extract all info applicable to a
    // materialized view log from it. The filter columns are kept sorted by
    // name.

    public void getObjInfoFromXml(final XMLElement element,
            final FndParameters parameters) {
        // Every tag read without a length check must be present with text. Otherwise a
        // NullPointerException escapes and leaves the object partly filled. Filter columns are
        // appended to filterColumns, which is not cleared first.
        Element myNode = null;
        Element wrkNode = null;

        /*
         * <SCHEMA_OBJ> <NAME>F500249_MV</NAME> . . . <FLAGS>1</FLAGS> </SCHEMA_OBJ>
         */
        myNode = (Element) element.getElementsByTagName(mainTag).item(0);
        /* Getting attribute specific to user_mview */
        wrkNode = (Element) (element.getElementsByTagName(p_schema_obj))
                .item(0);
        // The FLAGS value of SCHEMA_OBJ is stored as the degree.
        String value = wrkNode.getElementsByTagName(p_degree).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setDegree(value);

        /* Getting attributes specific to user_tables */

        wrkNode = (Element) (element.getElementsByTagName(mvLogTabTag))
                .item(0);

        value = wrkNode.getElementsByTagName(p_pctfree).item(0)
                .getFirstChild().getNodeValue();

        actualStorage.setPctFree((value.trim()));

        value = wrkNode.getElementsByTagName(p_initrans).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setIniTrans(value.trim());

        value = wrkNode.getElementsByTagName(p_maxtrans).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setMaxTrans(value.trim());

        value = wrkNode.getElementsByTagName(p_pctUsed).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setPctUsed(value.trim());

        /* Getting attributes specific to user_snapshot_logs */
        wrkNode = (Element) (element.getElementsByTagName(p_mviewlog_tab))
                .item(0);

        MVLogName = (wrkNode.getElementsByTagName(p_nameOfMVLog).item(0))
                .getFirstChild().getNodeValue().trim();

        masterName = (wrkNode.getElementsByTagName(p_masterTable).item(0))
                .getFirstChild().getNodeValue().trim();

        // Get flag value to see if rowids are used or whether primary key
        // or seqeunce is used

        final NodeList flags = wrkNode.getElementsByTagName("FLAG");
        // FLAG must be a decimal integer, or new Integer throws NumberFormatException, which
        // nothing here catches. getElementsByTagName matches the exact name, so this does not pick
        // up FLAGS.
        final String flagValue = flags.item(0).getFirstChild()
                .getNodeValue();

        // FLAG is read as a bit mask. Modulo 4 giving at least 2 means the bit of value 2 is set.
        // For FLAG 1027 (1024 + 2 + 1) this gives pK YES and rowId YES, and below, sequence YES.
        if ((new Integer(flagValue).intValue() % 4) >= 2) {
            pK = "YES";
        } else {
            pK = "NO";
        }

        // An odd FLAG means the bit of value 1 is set, which marks rowid logging.
        if ((new Integer(flagValue).intValue() % 2) == 1) {
            rowId = "YES";
        } else {
            rowId = "NO";
        }

        // The bit of value 16 gives INCLUDING. If neither this bit nor the bit of value 32 is set,
        // newValues keeps whatever value it already had.
        if ((new Integer(flagValue).intValue() % 32) >= 16) {
            newValues = "INCLUDING";
        }

        // This is tested after INCLUDING, so a FLAG with both 16 and 32 set ends as EXCLUDING.
        if ((new Integer(flagValue).intValue() % 64) >= 32) {
            newValues = "EXCLUDING";
        }

        // This is the bit of value 1024. FLAG 1027 gives YES and FLAG 1023 gives NO.
        if ((new Integer(flagValue).intValue() % 2048) >= 1024) {
            sequence = "YES";
        } else {
            sequence = "NO";
        }

        /*
         * Reads the filter columns from the XMl file and populates the vector
         * with the FndColumnObject . <COL_LIST_ITEM> <COL_NUM>1</COL_NUM>
         * <NAME>BOM_CALENDAR_NAME</NAME>
         * <TYPE_NUM>1</TYPE_NUM><LENGTH>20</LENGTH> <NOT_NULL>7</NOT_NULL>
         * <PRECISION_NUM>0</PRECISION_NUM><SCALE>0</SCALE>
         * <PROPERTY>0</PROPERTY> </COL_LIST_ITEM>
         *
         */

        if ((element.getElementsByTagName(colListTag)) != null) {

            // Start the columnlist loop
            final NodeList cList = element
                    .getElementsByTagName(colListTag);

            for (int k = 0; k < cList.getLength(); k++) {

                /* Start of loop for a single Column */
                // Create a fnd_columnInfo object and store
                // information(name, type, length, nullable flag etc) in it
                final FndColumnInfo colInfo = new FndColumnInfo();

                // Whether the column is added to the filter columns vector.
                boolean bConsiderColumn = true;

                final XMLElement walk = (XMLElement) cList.item(k);

                // Get the column name
                value = walk.getElementsByTagName(colNameTag)
                        .item(0).getFirstChild().getNodeValue();

                // Columns whose name ends in $$ are skipped.
                if (value.endsWith("$$")) {
                    bConsiderColumn = false;
                } // end of if

                if (bConsiderColumn) {
                    colInfo.setColumnName(value);

                    // Get column_datatype , in case we need to
                    // construct
                    // DDL statement to create object

                    final String typeNum = walk.getElementsByTagName(colDataNumTag)
                            .item(0).getFirstChild().getNodeValue();
                    colInfo.setTypeNum(typeNum);

                    // Get column length
                    value = walk.getElementsByTagName(colDataLengthTag)
                            .item(0).getFirstChild().getNodeValue();
                    colInfo.setDataLength(value);

                    // Get NULL/NOT NULL flag from NOT_NULL TAG
                    NodeList nodeList = walk
                            .getElementsByTagName(colNotNullTag);
                    // A missing tag means the column is nullable.
                    if (nodeList.getLength() == 0) {
                        // No tag available. Assume column to be NULL.
                        colInfo.setNullFlag("Y");
                    } else {
                        value = nodeList.item(0).getFirstChild()
                                .getNodeValue();
                        // Only NOT_NULL values 11 and 7 mark the column NOT NULL. Any other value,
                        // including 0, leaves it nullable.
                        if (value.equals("11") || value.equals("7")) { // NOT NULL
                            colInfo.setNullFlag("N");
                        } else {
                            colInfo.setNullFlag("Y");
                        }
                    }

                    // Get column Precision ,if any
                    nodeList = walk
                            .getElementsByTagName(colPrecisionTag);
                    if (nodeList.getLength() == 0) { // no tag available
                        colInfo.setDataPrecision(null);
                    } else {
                        value = nodeList.item(0).getFirstChild()
                                .getNodeValue();
                        colInfo.setDataPrecision(value);
                    }

                    // get Column scale , if any
                    nodeList = walk.getElementsByTagName(colScaleTag);
                    if (nodeList.getLength() == 0) { // no tag available
                        colInfo.setDataScale(null);
                    } else {
                        value = nodeList.item(0).getFirstChild()
                                .getNodeValue();
                        colInfo.setDataScale(value);
                    }

                    // get column spare3
                    nodeList = walk.getElementsByTagName(colSpare3Tag);
                    if (nodeList.getLength() == 0) { // no tag available
                        colInfo.setSpare3(null);
                    } else {
                        value = nodeList.item(0).getFirstChild()
                                .getNodeValue();
                        colInfo.setSpare3(value);
                    }

                    // Get column property.
                    nodeList = walk
                            .getElementsByTagName(colPropertyTag);
                    if (nodeList.getLength() == 0) { // no tag available
                        colInfo.setProperty(null);
                    } else {
                        value = nodeList.item(0).getFirstChild()
                                .getNodeValue();
                        colInfo.setProperty(value);
                        // Columns with property bit 32 set are not part of
                        // the filter columns.
                        final BigInteger lBigInt = new BigInteger(
                                colInfo.getProperty())
                        .mod(new BigInteger("64"));

                        // A remainder of 32 to 63 after mod 64 means the bit of value 32 is set.
                        // PROPERTY 33 leaves 33 and drops the column. PROPERTY 64 leaves 0 and
                        // keeps it. BigInteger also accepts values beyond the long range.
                        if (lBigInt.compareTo(new BigInteger("32")) >= 0) {

                            bConsiderColumn = false;
                        }

                    }

                    // Time to get datatype from TNUM
                    // For tnum to datatype conversion please go to
                    // FndColumnInfo.java
                    final String fndDataType = colInfo
                            .getDataTypeFromTNum(parameters);
                    // An unknown type number is logged, and the column is kept without a data
                    // type.
                    if (fndDataType != null) {
                        colInfo.setDataType(fndDataType);
                    } else {
                        parameters.addLogMessages("Unknown datatype , "
                                + "TypeNum is " + typeNum);
                        parameters.addLogMessages("Column Name is "
                                + colInfo.getColumnName());
                    }

                    // This is an insertion into the sorted vector. It scans back past every name
                    // that sorts after the new one and inserts just behind the first one that does
                    // not. With A, C, D present, B stops at A and lands at index 1. A duplicate
                    // name goes after its equal, so duplicates are kept.
                    if (bConsiderColumn) {
                        int index = filterColumns.size() - 1;
                        while (index >= 0) {
                            final FndColumnInfo tmp = (FndColumnInfo) filterColumns
                                    .elementAt(index);
                            if (tmp.getColumnName().compareTo(
                                    colInfo.getColumnName()) > 0) {
                                index--;
                            } else {
                                break;
                            }
                        } // Keep the columns sorted by name.

                        filterColumns.insertElementAt(colInfo,
                                index + 1);
                    } // end of if

                } // end of if bConsiderColumn

            } // End of columnlist loop

        }

        Element colMainNode = (Element) element.getElementsByTagName(p_storage)
                .item(0);

        value = colMainNode.getElementsByTagName(p_iniexts)
                .item(0).getFirstChild().getNodeValue();
        actualStorage.setInitialExtent(value.trim());

        value = colMainNode.getElementsByTagName(p_minexts).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setMinExtents(value.trim());

        value = colMainNode.getElementsByTagName(p_maxexts).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setMaxExtents(value.trim());

        value = colMainNode.getElementsByTagName(p_freelists).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setFreeLists(value.trim());

        value = colMainNode.getElementsByTagName(p_freelist_groups).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setFreeListGroups(value.trim());

        value = colMainNode.getElementsByTagName(p_nextextent).item(0)
                .getFirstChild().getNodeValue();
        actualStorage.setNextExtent(value.trim());

        value = colMainNode.getElementsByTagName(p_pct_increase)
                .item(0).getFirstChild().getNodeValue();
        actualStorage.setPctIncrease(value.trim());

    } // End of function getObjInfoFromXml()

    /**
     * Generates a DDL string by using XSL stylesheet and returns the generated
     * DDL string to the calling object
     */

    public String getDDLSt(final FndParameters parameters,
            final XMLElement element) {
        // Returns null on any failure, including a missing tablespace, after logging the cause.
        try {
            String rslt = null;

            final FndXmlUtil xml = new FndXmlUtil();
            final FndDataCollect dataCollect = new FndDataCollect();

            // get parser
            final DOMParser p = FndXmlUtil.getDOMParser();

            // Create URL for the style sheet
            final URL xslURL = FndXmlUtil
                    .createURL(parameters.getXslFile());

            // One parser is reused. The DDL stylesheet must be built from its document before the
            // second parse replaces that document.
            p.parse(xslURL);

            // Convert stylesheet to XMLStylesheet
            final XSLStylesheet xsl = getXslStylesheet(p.getDocument(), xslURL);

            final String schema = getTagNameValue(element, parameters, "MOWNER");
            // Parameter values are wrapped in single quotes so the stylesheet receives them as
            // string literals.
            String targetSchema = "'" + parameters.getSchemaUserName() + "'";

            // Setting the Remap Parameters to the stylesheet at run time.
            // For schema Name replacement, please refer to kumodidxDUP.xsl

            final URL remURL = FndXmlUtil.createURL(parameters.getXslDir()
                    + File.separator + "kumodidxDUP.xsl");

            p.parse(remURL);
            final XSLStylesheet remXsl = getXslStylesheet(p.getDocument(), remURL);

            // Without MOWNER no schema remap is set, and the source schema stays in the DDL.
            if (schema != null) {
                remXsl.setParam("REMAP_SCHEMAO1", "'" + schema + "'");
                remXsl.setParam("REMAP_SCHEMAN1", targetSchema);
            }

            if (parameters.getStandalone() == false) {
                // If not standalone then tablespace and storage info.
                final String tsName = getTagNameValue(element, parameters,
                        "TS_NAME");
                final String appShortName = parameters.getAppShortName();
                final String objName = getTagNameValue(element, parameters,
                        "NAME");
                String objDesc = null;

                // The tablespace is looked up as MVIEW when the log belongs to a parent
                // materialized view, and as MV_LOG otherwise.
                if (parameters.getParentMView()) {
                    objDesc = dataCollect.getTableSpace(parameters,
                            appShortName, objName, "MVIEW", "N");
                } else {
                    objDesc = dataCollect.getTableSpace(parameters,
                            appShortName, objName, "MV_LOG", "N");
                }

                // A missing tablespace stops DDL generation with exit code 1.
                if (objDesc == null) {
                    parameters.addLogMessages(
                            "Could not retrieve tablespace "
                                    + "information for object " + objName + ".",
                            "Error");
                    parameters.setExitCode(1);
                    return (null);
                }
                if (tsName != null && objDesc != null) {
                    remXsl.setParam("REMAP_TABLESPACEO1", "'" + tsName + "'");
                    remXsl.setParam("REMAP_TABLESPACEN1", "'" + objDesc + "'");
                }

                final String defTsName = getTagNameValue(element, parameters,
                        "DEFTS_NAME");
                if (defTsName != null && objDesc != null) {
                    remXsl.setParam("REMAP_TABLESPACEO2", "'" + defTsName + "'");
                    remXsl.setParam("REMAP_TABLESPACEN2", "'" + objDesc + "'");
                }

                int i = 3; // Indexes 1 and 2 are already used above.
                final NodeList list = element.getElementsByTagName("TS_NAME");
                for (int j = 0; j < list.getLength(); j++) {
                    final String tsName1 = (String) (list.item(j)
                            .getFirstChild().getNodeValue());
                    if (tsName1 != null && objDesc != null) {
                        // TS_NAME values equal to tsName, ignoring case, are already mapped by
                        // slot 1. Every other value takes the next slot, all pointing to the same
                        // target. With tsName A and values A, B, C, B goes to slot 3 and C to slot
                        // 4.
                        if (!tsName1.equalsIgnoreCase(tsName)) {
                            remXsl.setParam("REMAP_TABLESPACEO" + i, "'"
                                    + tsName1 + "'");
                            remXsl.setParam("REMAP_TABLESPACEN" + i, "'"
                                    + objDesc + "'");
                            i++;
                        }
                        // end of if .
                    }
                    // end of if

                } // end of for loop.

                // Setting Storage parameters values
                FND_INITIALEXTENTS = (int) getMax(new Integer(actualStorage.getInitialExtent()).longValue(),
                        FND_INITIALEXTENT_MIN);

                // INITRANS is raised to at least IDX_INITRANS_MIN: 2 becomes 11.
                FND_INITRANS = (int) getMax(new Integer(actualStorage.getIniTrans()).longValue(), IDX_INITRANS_MIN);

                // The next extent passes through unchanged, while freelists and freelist groups
                // are fixed at 4 whatever the source says.
                FND_NEXTEXTENTS = new Integer(actualStorage.getNextExtent()).intValue();

                // Setting the Remap Parameter values
                remXsl.setParam("REMAP_INITEXTSN1", Integer
                        .toString(FND_INITIALEXTENTS));
                remXsl.setParam("REMAP_NEXTEXTN1", Integer
                        .toString(FND_NEXTEXTENTS));
                remXsl.setParam("REMAP_FREELISTN1", Integer
                        .toString(IDX_FREELISTS_MIN));
                remXsl.setParam("REMAP_FREELIST_GROUPSN1", Integer
                        .toString(IDX_FGRP_MIN));
                remXsl.setParam("REMAP_INITRANSN1", Integer
                        .toString(FND_INITRANS));
                // Max extents is always ODF_UNLIMITED, never the source value.
                remXsl.setParam("REMAP_MAXEXTENTSN1", ODF_UNLIMITED);

            }// end if statement.

            else { // For standalone , no segment attributes
                // In standalone mode there is no tablespace or storage remap, and segment
                // attributes are turned off.
                xsl.setParam("SEGMENT_ATTRIBUTES", "'0'");
            }

            // Tell the stylesheet whether the database is 9i or later.
            if (parameters.getDbVersion() >= 9) { // Server is greater than 8.x
                // Version
                xsl.setParam("MyFlag", "'1'");
            } else {
                xsl.setParam("MyFlag", "'0'");
            }

            // generate DDL statement
            rslt = (((XMLDocumentFragment) ((XMLDocumentFragment) element
                    .transformNode(remXsl)).transformNode(xsl)))
                    .getText();

            // The element goes through the remap stylesheet first and the DDL stylesheet second,
            // so remapped names and storage reach the DDL.
            return (rslt);
        }

        catch (final Exception e) {
            parameters.addLogMessages("Error getting DDL statement.", "Error");
            parameters.addLogMessages("Error message is: " + e.getMessage(),
                    "Error");
            return (null);
        }
    }

    /**
     * This function will execute the statement. This is used to create the
     * object if it is not present in the DB.
     */
    public int executeDDLStmt(final FndParameters parameters, final String sqlStr) {

        // Returns 0 on success. Otherwise it logs the statement, sets exit code 1 and returns the
        // Oracle error code. Only SQLException is caught.
        PreparedStatement st = null;
        final Connection con = parameters.getAppsConnection();
        try {
            st = con.prepareStatement(sqlStr);

            (st).execute();
        }

        catch (final SQLException e) {
            parameters.addLogMessages("Error in executing statement: "
                            + sqlStr,
                    "Error");
            parameters.addLogMessages("Error message is: " + e.getMessage(),
                    "Error");
            parameters.addLogMessages("Error code is:    " + e.getErrorCode(),
                    "Error");
            parameters.setExitCode(1);
            return (e.getErrorCode());
        }

        finally {
            // Close everything needed
            if (st != null) {
                try {
                    st.close();
                } catch (final Exception ignored) {
                }
            } // end of if st .

        } // finally

        return (0);
    }

    // returns the largest of the two values passed

    public long getMax(final long val1, final long val2) {
        // On a tie, val1 is returned.
        if (val1 >= val2) {
            return val1;
        } else {
            return val2;
        }

    }

    // Storage is not compared; always returns null.
    public String compareStorage(final FndMVLog fileMVLog,
            final FndParameters parameters) {

        return (null);
    }

    // Compare list of filter columns in both objects and return the ddl
    // statement to edit them in DB to make them same as XML file. Returns a
    // drop statement when the log cannot be altered, except in
    // NZDT_UPTIME_PATCHING mode where null is returned instead.

    public String compareFilterColDUP(final FndParameters parameters,
            final FndMVLog fileMVLog, final Connection con) {
        // This object is the database side and fileMVLog the file side. In NZDT_UPTIME_PATCHING
        // mode every drop case returns null, so the log is left as it is.
        String drop;

        final String patchingMode = parameters.getPatchingMode();
        // This statement is built once and returned wherever ALTER cannot bring the log in line.
        // It names fileMVLog's schema and master, not this object's.
        drop = ("DROP MATERIALIZED VIEW LOG ON " + fileMVLog.schemaName + "." + fileMVLog.masterName);
        // pK must be non-null. Either load method sets it to "YES" or "NO".
        if (pK.equals("YES")) {

            final String[] pkCol = getNumPkCol(parameters, fileMVLog.schemaName,
                    fileMVLog.masterName);

            // Primary key logging without a key on the master is a drop case. A null from
            // getNumPkCol, which means the lookup failed, is treated the same as no key.
            if ((pkCol == null) || (pkCol.length == 0)) {
                // No primary key on the master table.
                if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                    return null;
                } else {
                    return (drop);
                }
            }
            if (fileMVLog.filterColumns != null) { // there is a filter col def.

                if (filterColumns != null) { // there is a filter col in db.

                    // Key columns are left out of the count, as in CompareDBColwithFile. With 5
                    // database columns, 2 of them key columns, and 2 file columns, 3 exceeds 2 and
                    // the log is dropped.
                    if (((filterColumns.size() - pkCol.length) > fileMVLog.filterColumns
                            .size())) {
                        // There are more columns in the db in the filter
                        // column than in file.

                        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                            return null;
                        } else {
                            return (drop);
                        }

                    } // if
                    else {
                        ;
                    }

                    // Lets find out whether we can modify it.
                    if (CompareDBColwithFile(pkCol, filterColumns,
                            fileMVLog.filterColumns)) {

                        // Every database column outside the key is in the file, so the log can be
                        // extended with ALTER ... ADD instead of being dropped.
                        return (CompareFileColWithDB(schemaName, masterName,
                                filterColumns, fileMVLog.filterColumns, pkCol,
                                parameters));
                    } else {
                        // we have to drop it.
                        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                            return null;
                        } else {
                            return (drop);
                        }

                    }
                } // if
                else { // filterColumns are null and the xml filecolumns have
                    // a value, so add the file columns.

                    return CompareFileColWithDB(schemaName, masterName, null,
                            fileMVLog.filterColumns, pkCol, parameters);
                } // else of filtercolums for database are null

            } else { // File has no filter columns.
                // With no file columns, the check passes only if the database holds no columns
                // outside the primary key.
                if (CompareDBColwithFile(pkCol, filterColumns,
                        fileMVLog.filterColumns)) {
                    return null;
                } else {
                    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                        return null;
                    } else {
                        return (drop);
                    }
                } // this file mandates a drop.
            }
        } else { // No Primary Key on the mview log.
            // Without primary key logging no column is exempt, so the counts are compared
            // directly.
            if ((filterColumns != null)
                    && (fileMVLog.filterColumns != null)) { // destination and
                // file defines the
                // columns.
                if (filterColumns.size() > fileMVLog.filterColumns.size()) {
                    // The database has more filter columns than the file.
                    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                        return null;
                    } else {
                        return (drop);
                    }
                } else {

                    // A null key list means no column is skipped, so every database column must
                    // appear in the file.
                    if (CompareDBColwithFile(null, filterColumns,
                            fileMVLog.filterColumns)) {
                        // modification required.
                        return CompareFileColWithDB(schemaName, masterName,
                                filterColumns, fileMVLog.filterColumns, null,
                                parameters);
                    }
                    // A database column is missing from the file, so the
                    // log cannot be altered.
                    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                        return null;
                    } else {
                        return (drop);
                    } // This file mandates a drop.
                }
            } else {
                // There is nothing in the database to keep, so every file column is a candidate
                // for ADD.
                if (filterColumns == null) { // database has no filtercolumn.

                    // All the filter columns of the file should be added.
                    return CompareFileColWithDB(schemaName, masterName, null,
                            fileMVLog.filterColumns, null, parameters);
                }
                {

                    // Database has filter columns but the file has none, so
                    // we need a drop here.
                    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                        // This is reached only when the database has columns and the file has
                        // none.
                        return null;
                    } else {
                        return (drop);
                    }
                }
            } // last else
        } // second last else
    } // method ends.

    /**
     * Returns the primary key columns of the given table, or null on error.
     */
    String[] getNumPkCol(final FndParameters parameters,
            final String schemaName, final String MVLogName) {

        // Returns an empty array when the table has no primary key, and null after logging an
        // error. Both names are upper-cased and trimmed before binding. Callers pass the master
        // table as MVLogName.
        final Connection con = parameters.getAppsConnection();
        PreparedStatement st = null;
        ResultSet rs = null;
        final Vector list = new Vector();
        String[] priKeyColumn = null;
        try {
            final StringBuffer sqlStr = (new StringBuffer(
                    "SELECT A.COLUMN_NAME from "));

            if (parameters.getStandalone()) {
                sqlStr.append("all_cons_columns A, all_constraints B ");
            } else {
                sqlStr.append("dba_cons_columns A, dba_constraints B ");
            }

            sqlStr
                    .append(" WHERE B.CONSTRAINT_TYPE = 'P'  AND B.CONSTRAINT_NAME = A.CONSTRAINT_NAME ");
            sqlStr.append(" AND A.TABLE_NAME = :1 AND A.OWNER = :2 ");
            st = con.prepareStatement(sqlStr.toString());
            st.setString(1, MVLogName.toUpperCase().trim());
            st.setString(2, schemaName.toUpperCase().trim());
            rs = st.executeQuery();

            while (rs.next()) {

                list.addElement(rs.getString(1));

            } // end while rs.next()

            // The array is sized to the list so copyInto fills it exactly.
            priKeyColumn = new String[list.size()];
            priKeyColumn = (String[]) convertToArray(list, priKeyColumn);

        } // end of try
        catch (final Exception e) {
            parameters
                    .addLogMessages("Error in executing getNumPkCol() method.",
                            "Error");
            parameters.addLogMessages("Error message is: " + e.getMessage(),
                    "Error");
        }
        finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (final Exception ignore) {
                }
            }
            if (st != null) {
                try {
                    st.close();
                } catch (final Exception ignore) {
                }
            }
        }
        return priKeyColumn;
    } // end of getNumPkCol()

    /**
     * Returns true if every column of firstVec that is not a primary key
     * column is also present in secondVec.
     */
    boolean CompareDBColwithFile(final String[] priColumn, final Vector firstVec,
            final Vector secondVec) {
        // An empty firstVec returns true. A null secondVec holds nothing, so any non-key column in
        // firstVec makes the result false.
        for (int i = 0; i < firstVec.size(); i++) {
            // firstVec --> DB Vector.
            if (priColumn != null) { // Start if priColumns
                boolean bIsPriKeyColumn = false;
                for (int chk = 0; chk < priColumn.length; chk++) {
                    // This is an exact, case-sensitive match, unlike CompareFileColWithDB, which
                    // trims and ignores case.
                    if (priColumn[chk].equals(((FndColumnInfo) firstVec.elementAt(i)).getColumnName())) {
                        bIsPriKeyColumn = true;
                        break;
                    }
                }
                // Primary key columns are skipped.
                if (bIsPriKeyColumn) {
                    continue;
                }
            } // end of if priColumns .

            final String colName = ((FndColumnInfo) firstVec.elementAt(i)).getColumnName();
            boolean bIsInSecond = false;
            // If secondVec is null no column is found in it.
            if (secondVec != null) {
                for (int k = 0; k < secondVec.size(); k++) {
                    if (colName.equals(((FndColumnInfo) secondVec.elementAt(k)).getColumnName())) {
                        bIsInSecond = true;
                        break;
                    }
                } // for loop.
            }
            if (!bIsInSecond) {
                return false;
            }
        } // end of for loop.
        return true;
    } // end of CompareDBColwithFile()

    /**
     * Returns true if any column in col is one of the primary key columns.
     */

    boolean chkPK(final String[] priColumn, final Vector col) {
        // A null priColumn yields false. Names are compared with compareTo, so case matters.
        for (int i = 0; i < col.size(); i++) {
            final FndColumnInfo column = (FndColumnInfo) col.elementAt(i);

            if (priColumn != null) {
                for (int chk = 0; chk < priColumn.length; chk++) {
                    if (column.getColumnName().compareTo(priColumn[chk]) == 0) {
                        return (true);
                    }
                }
            } /*
                 * if (priColumn != null)
                 */
        } /*
             * for (int i=0; i<col.size(); i++)
             */
        return (false);
    } /*
         * end of chkPK()
         */

    /**
     * Builds an ALTER statement adding the file columns that are missing in
     * the database, excluding primary key columns. Returns null if there is
     * nothing to add.
     */

    String CompareFileColWithDB(final String schemaName, final String MVLogName,
            final Vector dbVec, final Vector fileVec, final String[] priColumn,
            final FndParameters parameters)
    {
        // alter materialized view log add ( column1,column2 .. columnn1);

        final StringBuffer buf = new StringBuffer("(");

        // This builds "(A, B, " and later cuts it to "ALTER MATERIALIZED VIEW LOG ON s.m ADD(A, B
        // )". Key columns are excluded only when this object's pK is "YES" and priColumn is
        // non-null.
        for (int i = 0; i < fileVec.size(); i++) {
            final String fileCol = ((FndColumnInfo) fileVec.elementAt(i)).getColumnName();

            // The flag starts true and is cleared only for a key column. True means the column is
            // appended.
            boolean bIsPriKeyColumn = true;

            if (dbVec != null) {

                for (int k = 0; k < dbVec.size(); k++) {

                    // Every compared pair is logged, so the log grows with the number of file
                    // columns times database columns.
                    parameters.addLogMessages("dbFilVec: "
                            + dbVec.elementAt(k) + " : " + k);

                    parameters.addLogMessages("fileFilColumn: " + fileCol);

                    // A match means the column already exists and is not added.
                    if (fileCol.equals(((FndColumnInfo) dbVec.elementAt(k)).getColumnName())) {
                        break;
                    }

                    // last , the file column for which even matching database
                    // column is not found.
                    bIsPriKeyColumn = true;
                    // Only when the last database column has also failed to match is the file
                    // column known to be missing.
                    if (k == (dbVec.size() - 1)) {

                        if (((getPK().equals("YES")) && (priColumn != null))) {
                            for (int chk = 0; chk < priColumn.length; chk++) {
                                // Key names are trimmed and compared without regard to case.
                                if (priColumn[chk].trim().equalsIgnoreCase(
                                        fileCol)) {
                                    bIsPriKeyColumn = false;
                                }
                            }

                        }

                        if (bIsPriKeyColumn) {
                            // this is for appending a comma in a mutli column
                            // add modify statement.

                            buf.append(fileCol);
                            buf.append(", ");
                        }
                    } // end of if .
                } /*
                     * for k ...
                     */
            } else { // No filter columns in the database.

                // When pK is not "YES", no column is excluded.
                if (!(getPK().equals("YES"))) {
                } else {
                    if (priColumn != null) {
                        if (priColumn.length > 0) {
                            for (int chk = 0; chk < priColumn.length; chk++) {
                                if (priColumn[chk].trim().equalsIgnoreCase(
                                        fileCol)) {
                                    bIsPriKeyColumn = false;
                                }
                            }
                        }
                    }
                }
                if (bIsPriKeyColumn) {

                    buf.append(fileCol);
                    buf.append(", ");
                }

            }
        } /*
             * for i ...
             */

        if (buf.toString().length() > 1) {

            // buf begins with "(", so a length over 1 means at least one column was appended.
            String test = buf.toString().trim();
            // This removes the trailing comma that remains once trim has dropped the last space.
            test = test.substring(0, test.length() - 1);

            final String alterSt = "ALTER MATERIALIZED VIEW LOG ON "
                    + schemaName + "." + MVLogName + " ADD" + test + " )";
            return alterSt;
        } else {

            return null;
        }

    } // end of CompareFileColWithDB()

    /**
     * copyInto throws IndexOutOfBoundsException when array is shorter than v. The array passed in
     * is the one returned.
     */
    public static Object[] convertToArray(final Vector v, final Object[] array) {
        // List has converted to array object of the same type as the given
        // array.
        v.copyInto(array);

        return (array);
    }

    /**
     * Compares the primary key settings of both logs and returns the DDL
     * statement needed, or null.
     */

    public String comparePK(final FndParameters parameters, final FndMVLog fMVLog) {
        String alterSt = null;
        final String patchingMode = parameters.getPatchingMode();
        final Connection con = parameters.getAppsConnection();

        // Both pK values must be non-null. Equal settings need no statement.
        if (pK.equals(fMVLog.pK.trim())) {

            return (alterSt);
        } // if

        else {

            if ((pK.equals("NO")) && (fMVLog.pK.equals("YES"))) {

                String[] priColumn = null;

                priColumn = getNumPkCol(parameters, fMVLog.schemaName,
                        fMVLog.masterName);

                // A null or empty key list means the master has no primary key, and no statement
                // is produced.
                if ((priColumn != null) && (priColumn.length != 0)) {
                    // A null filter column list here also yields no statement.
                    if (filterColumns != null) {

                        // When a key column is already among the filter columns, a drop is
                        // produced instead of ADD PRIMARY KEY. Under NZDT_UPTIME_PATCHING nothing
                        // is produced.
                        if (chkPK(priColumn, filterColumns)) {

                            if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                                alterSt = null;
                            } else {
                                alterSt = "DROP MATERIALIZED VIEW LOG ON "
                                        + fMVLog.schemaName + "."
                                        + fMVLog.masterName;
                            }

                        } else {
                            alterSt = "ALTER MATERIALIZED VIEW LOG ON "
                                    + schemaName + "." + masterName
                                    + " ADD PRIMARY KEY";
                        }
                    } // end if for FCList != null
                } // end for table already existing.
            } // end of predicate first part being true. i,e comparing the src
            // primary key with the destination
            else {
                // Primary key logging is removed only by a drop. Combinations other than NO/YES
                // and YES/NO give null.
                if ((pK.equals("YES")) && (fMVLog.pK.equals("NO"))) {

                    if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(patchingMode)) {
                        alterSt = null;
                    } else {
                        alterSt = "DROP MATERIALIZED VIEW LOG ON "
                                + fMVLog.schemaName + "." + fMVLog.masterName;
                    }

                } // if
                else {
                    ;
                }
            }
        } // end of else of outer if.

        return alterSt;
    } // end of comparePK()

    /**
     * Comparison for RowIds of MaterializedViews.
     */

    public String compareRowID(final FndMVLog fMVLog, final FndParameters parameters) {
        String alterSt = null;

        // Rowid logging is added with ALTER but removed only by dropping the log. Both rowId
        // values must be non-null.
        if (rowId.equals(fMVLog.rowId.trim())) {
            return (alterSt);
        } // end if
        else {
            if ((rowId.equals("NO")) && (fMVLog.rowId.equals("YES"))) {
                return ("ALTER MATERIALIZED VIEW LOG ON " + schemaName + "." + masterName
                        + " ADD ROWID");

            } else if ((rowId.equals("YES")) && (fMVLog.rowId.equals("NO"))) {
                // Here a drop is needed.
                if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())) {
                    alterSt = null;
                } else {
                    alterSt = "DROP MATERIALIZED VIEW LOG ON " + fMVLog.schemaName + "." + fMVLog.masterName;
                }
                return alterSt;
            } else {
                return null;
            } // if appropriate else
        } // end of outer else statement
    } // end of compareRowID method.

    /**
     * Comparison for sequence of MaterializedViews.
     */

    public String compareSequence(final FndMVLog fMVLog, final FndParameters parameters) {
        String alterSt = null;

        // Under NZDT_UPTIME_PATCHING no sequence change is made, because the only remedy here is a
        // drop.
        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())) {
            return null;
        }
        // dbVersion is set only by getAllMVLogDetails, so this must be called on the database-side
        // object. On any other object it is 0 and the method returns null.
        if (dbVersion >= 9) { // Server is greater than 8.x Version
            // Both sequence values must be non-null. A difference in either direction drops the
            // log.
            if (sequence.trim().equalsIgnoreCase(fMVLog.sequence.trim())) {
                return (alterSt);
            } // if
            else {
                // Here a drop is needed.
                alterSt = "DROP MATERIALIZED VIEW LOG ON " + fMVLog.schemaName + "." + fMVLog.masterName;
                return alterSt;
            } // if appropriate else
        } else { // Server is 8.x version
            return null;
        } // End of else

    } // End of compareSequence() method.

    /**
     * Comparison for newValues of MaterializedViews.
     */

    public String compareExcludeInclude(final FndMVLog fMVLog,
            final FndParameters parameters) {

        // The rules match compareSequence: null under NZDT_UPTIME_PATCHING, null below version 9,
        // and a drop for any INCLUDING/EXCLUDING difference.
        String alterSt = null;

        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())) {
            return null;
        }

        if (dbVersion >= 9) {
            // Server is greater than 8.x Version
            if (newValues.trim().equalsIgnoreCase(fMVLog.newValues.trim())) {
                return (alterSt);
            } // if
            else {
                // Here a drop is needed.
                alterSt = "DROP MATERIALIZED VIEW LOG ON " + fMVLog.schemaName + "." + fMVLog.masterName;
                return alterSt;
            } // if appropriate else
        } else { // Server is 8.x version
            return null;
        } // End of else

    } // End of compareExcludeInclude() method.

    /**
     * MERGING table differences.
     *
     * Adds the columns of obj that are missing in this log. Returns 1 on
     * error, 2 if the log was dropped, -1 if nothing was added and 0 otherwise.
     */

    public int mergeTableDifferences(final FndMVLog obj,
            final FndParameters parameters) throws Exception {
        Vector srcVec = new Vector();
        Vector dbVec = new Vector();
        Vector difVec = new Vector();

        srcVec = null;
        dbVec = null;
        difVec = null;

        // clone copies the vector but not its FndColumnInfo elements, which stay shared with both
        // logs. Both filterColumns and obj's column list must be non-null, since clone is called
        // on each.
        srcVec = (Vector) filterColumns.clone(); // clone() does shallow copy
        dbVec = (Vector) obj.getColumnList().clone();

        boolean nothingAdded = true; // To know whether there was any change
        final StringBuffer strBuf = new StringBuffer();
        String tmp = null;
        boolean found;
        int srcIndex = 0;
        int dbIndex = 0;
        int iCount = 0;


        int col = 0;

        FndColumnInfo fileColumn = null;

        int srcSize;

        if ((srcVec == null)) {
            srcSize = 0;
        } else {
            srcSize = srcVec.size();
        }
        // This is a merge join over two name-ordered lists: this log's columns and obj's columns.
        // It relies on both being sorted ascending in the order String.compareTo uses. The loop
        // stops when either list runs out, and the two loops below handle what is left.
        while ((srcIndex < srcSize) && (dbIndex) < dbVec.size()) {
            fileColumn = (FndColumnInfo) srcVec
                    .elementAt(srcIndex);
            final FndColumnInfo dbColumn = (FndColumnInfo) dbVec.elementAt(dbIndex);

            // Check the datatypes of the column from source and target columns
            if (fileColumn.objEquals(dbColumn)) {
                srcIndex++;
                dbIndex++;
                // end of if datobj equals
            } else {
                // Names are compared only after objEquals has failed, so equal names here mean the
                // definitions differ.
                col = fileColumn.getColumnName().compareTo(dbColumn.getColumnName());
                if (col == 0) {
                    // if two columns' names match, but differ in data types,
                    // the materialized view log has to be deleted and created
                    // again

                    parameters.addLogMessages("Droping the materialized log and recreating it ");
                    // A changed definition is not altered in place. The log is dropped and 2 is
                    // returned so the caller recreates it. The drop names the schema user from
                    // parameters, not this.schemaName.
                    deleteObj(parameters,getMasterName());
                    parameters.flushMessages();
                    if (parameters.getExitCode()==1)
                        return 1;
                    return 2;

                } else {

                    // A negative result means this log's column sorts first and has no counterpart
                    // in obj, so only the source index advances.
                    if (col < 0) { // the column only exists in the target
                        // database
                        parameters
                                .addLogMessages("Additional column "
                                        + fileColumn.getColumnName()
                                        + " exists in the target database.");
                        srcIndex++;
                    } else { // the column is missing and has to be added.
                        // A positive result means obj's column is absent here and is queued for
                        // ADD, so only the obj index advances.
                        nothingAdded = false;
                        strBuf.append(dbColumn.getColumnName()).append(", ");

                        parameters.flushMessages();

                        if (parameters.getExitCode()==1)
                            return 1;

                        // Now for the next column
                        dbIndex++; // this is for changing the dbColumn
                    } // end of column add from dbVector
                } // end of modify

            } // end of else do_upload
            iCount++;
        } // end of while loop.

        // Either or both vectors have been traversed through now.

        // The remaining columns of dbVec are added.
        for (col = dbIndex; col < dbVec.size(); col++) {
            // Columns left in obj after the loop all sort past the last column here, so each one
            // is added.
            fileColumn = (FndColumnInfo) dbVec.elementAt(col);

            nothingAdded = false;
            strBuf.append(fileColumn.getColumnName()).append(", ");

            parameters.flushMessages();

            if (parameters.getExitCode()==1)
                return 1;

        } // end of for loop

        // The remaining columns of srcVec only exist in the target database.
        for (col = srcIndex; col < srcVec.size(); col++) {
            // Columns left here after the loop have no counterpart in obj and are only reported.
            fileColumn = (FndColumnInfo) srcVec.elementAt(col);

            parameters.addLogMessages("Additional column "
                    + fileColumn.getColumnName()
                    + " exists in the target database.");
            srcIndex++;
        } // end of for loop

        tmp = new String(); // Clear the previous value.
        if (strBuf.toString().length() > 1) {
            tmp = strBuf.toString().trim();
            // This drops the trailing comma: "A, B, " trims to "A, B," and becomes "A, B".
            tmp = tmp.substring(0, tmp.length() - 1);
            found = execMessages("ALTER MATERIALIZED VIEW LOG ON "
                    + this.schemaName + "." + this.masterName + " ADD (" + tmp
                    + ")", parameters);
        }

        parameters.flushMessages();

        if (parameters.getExitCode()==1) {
            return 1; // Error, so return 1.
        } else {

            // Exit code 1 takes precedence over the add flag, so a failed ALTER reports 1 even
            // though columns were queued.
            if (nothingAdded) {
                return -1; // nothing was added
            } else {
                return 0; // O.K., changes went through.
            }

        } // end of if above.

    } // end of the method.

    /**
     * Alters a column of the materialized view log when its data type
     * changed or its length increased, or when its length decreased and the
     * log table has no rows.
     */

    private void modifyColumn(final FndColumnInfo srcObj,
            final FndColumnInfo dbObj, final FndParameters parameters) {
        // srcObj is marked for upload whether or not a statement runs. The statement executes only
        // when the type changed, the length grew, or it shrank on an empty log table.
        int checkDataLen = 0;
        boolean alter = false;
        srcObj.setDoUpload(true);

        final StringBuffer tmptst = new StringBuffer("ALTER MATERIALIZED VIEW LOG ON ");
        tmptst.append(getSchemaName()).append(".").append(getMasterName());
        tmptst.append(" MODIFY ( ").append(srcObj.getColumnName()).append(" ");

        // A type change is applied without a size check. execMessages explains the error if the
        // column holds data.
        if (!(srcObj.getDataType().equalsIgnoreCase(dbObj.getDataType()))) {
            parameters.addLogMessages("Data type for column "
                    + srcObj.getColumnName() + " has changed.");

            alter = true; // Altering is possible.

            tmptst.append(srcObj.getDataType()); // Change to new datatype

            if (srcObj.getActualDataLen() != null) {
                tmptst.append(srcObj.getActualDataLen());
            }

        } // comparing datatype []

        // LOB and BFILE columns are not compared by length.
        if ((alter == false)
                && !(srcObj.getDataType().equals("BLOB"))
                && !(srcObj.getDataType().equals("CLOB"))
                && !(srcObj.getDataType().equals("BFILE"))
                && !(srcObj.getDataType().equals("NCLOB"))) {
            // this returns 1 when the column can be altered, 0 when no need of
            // alteration and -1 when the column became smaller
            checkDataLen = checkDataLen(srcObj, dbObj);
            if (checkDataLen == 1) {
                parameters.addLogMessages("Column length for "
                        + srcObj.getColumnName() + " has increased.");
                alter = true;
                tmptst.append(srcObj.getDataType()); // Change
                if (srcObj.getActualDataLen() != null) {
                    tmptst.append(srcObj.getActualDataLen());
                }
            } else if (checkDataLen == -1) {
                parameters.addLogMessages("Column length for "
                        + srcObj.getColumnName() + " has decreased.");

                // Check whether the table contains rows before the column
                // could be modified.
                final int rowsInTable = rowsInTable(parameters);
                // -1 means the row check failed, so nothing is altered.
                if (rowsInTable == -1) {
                    return;
                } else if (rowsInTable == 0) {
                    parameters
                            .addLogMessages("Modifying the column since no rows are present.");
                    alter = true;
                    tmptst.append(srcObj.getDataType()); // Change to new
                    // datatype
                    if (srcObj.getActualDataLen() != null) {
                        tmptst.append(srcObj.getActualDataLen());
                    }
                } else { // Changing the column's width value will generate an
                    // error
                    parameters.addLogMessages("Not altering the column width "
                            + "as rows exist.");
                }
            } // if in alter cases
        } // if suitable for alteration

        // generate message to execute if alter is true.
        tmptst.append(" )");

        // " )" is always appended, but the statement runs only when alter is set.
        if (alter) {

            final boolean tf = execMessages(tmptst.toString(), parameters);
        }
    } // end

    // modifyColumn()

    // Returns 1 if the log table has rows, 0 if it is empty and -1 on error.
    public int rowsInTable(final FndParameters parameters) {
        PreparedStatement st = null;
        ResultSet rs = null;
        final Connection con = parameters.getAppsConnection();
        try {
            // ROWNUM = 1 fetches at most one row, which is enough to tell empty from non-empty.
            // The table read is schemaName.MVLogName, the log table itself.
            final StringBuffer sqlStr = new StringBuffer("select ROWNUM from ");
            sqlStr.append(getSchemaName());
            sqlStr.append(".");
            sqlStr.append(getMVLogName());
            sqlStr.append(" WHERE ROWNUM = 1 ");
            st = con.prepareStatement(sqlStr.toString());

            rs = st.executeQuery();

            if (rs.next()) {
                return 1;
            } else {
                return 0;
            }

        } catch (final Exception exp) {
            // An error sets exit code 1 and returns -1, which modifyColumn treats as "do not
            // alter".
            parameters.addLogMessages("Exception occured :" + exp.getMessage(),
                    "Exception");
            parameters.addLogMessages(exp.toString(), "Exception");
            parameters.setExitCode(1);
            return -1;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (final Exception ignored) {
                }
            }

            if (st != null) {
                try {
                    st.close();
                } catch (final Exception ignored) {
                }
            }
        }

    } // end of function

    // Returns 0 if the definitions are equal, 1 if none of length, precision,
    // scale and integer digits decreased, and -1 otherwise.
    public int checkDataLen(final FndColumnInfo mine, final FndColumnInfo dbTab) {
        // MAX stands in for a missing precision or scale and compares greater than any real value.
        // A value missing only on this side therefore never counts as a decrease. A value present
        // only on this side does count as one.
        final BigInteger MAX = new BigInteger("9999999999");
        // Data length must be present and numeric on both columns, or the BigInteger constructor
        // throws.
        BigInteger baselen = new BigInteger(mine.getDataLength());
        BigInteger dblen = new BigInteger(dbTab.getDataLength());
        BigInteger baseprecision = MAX;
        BigInteger dbprecision = MAX;
        BigInteger basescale = MAX;
        BigInteger dbscale = MAX;
        BigInteger baseintdigit = MAX;
        BigInteger dbintdigit = MAX;

        if (mine.getDataPrecision() != null) {
            baseprecision = new BigInteger(mine.getDataPrecision());
        }
        if (dbTab.getDataPrecision() != null) {
            dbprecision = new BigInteger(dbTab.getDataPrecision());
        }
        if (mine.getDataScale() != null) {
            basescale = new BigInteger(mine.getDataScale());
        }
        if (dbTab.getDataScale() != null) {
            dbscale = new BigInteger(dbTab.getDataScale());
        }

        // digits before the decimal point
        if ((basescale.equals(MAX)) || (baseprecision.equals(MAX))) {
            baseintdigit = MAX;
        } else {
            // These are the digits before the decimal point: NUMBER(10,2) gives 8.
            baseintdigit = baseprecision.subtract(basescale);
        }

        if ((dbscale.equals(MAX)) || (dbprecision.equals(MAX))) {
            dbintdigit = MAX;
        } else {
            dbintdigit = dbprecision.subtract(dbscale);
        }

        // Equal length, precision and scale mean no change. Integer digits follow from these and
        // need no separate test.
        if (baselen.equals(dblen) && baseprecision.equals(dbprecision)
                && basescale.equals(dbscale)) {
            return 0; // no difference
        } else {
            // Every measure, integer digits included, must stay the same or grow. NUMBER(12,2)
            // over NUMBER(10,2) gives 1. NUMBER(10,4) over NUMBER(10,2) raises scale but cuts
            // integer digits from 8 to 6, so it gives -1.
            if ((baselen.compareTo(dblen) >= 0)
                    && (baseprecision.compareTo(dbprecision) >= 0)
                    && (basescale.compareTo(dbscale) >= 0)
                    && (baseintdigit.compareTo(dbintdigit) >= 0)) {
                return 1; // modify required
            } else {
                return -1; // column recreation required
            }
        }
    } // end of checkDatalen

    // Executes the statements of vmsg and replaces its content with the
    // statements and their results.
    public int execMesgVec(final Vector vmsg, final FndParameters parameters) {
        // Returns the number of failed ALTERs, -1 after a successful DROP, or the error code of a
        // failed DROP.
        int rc = 0;
        final Vector tmp = new Vector();

        rc = 0; // return the error count, not true or false.
        // In a dry run nothing executes. If any statement is a DROP, the vector is cut to that
        // DROP alone and -1 is returned, so the caller sees only the drop. Otherwise the vector is
        // left as is and 0 is returned.
        if (!parameters.getChangeDb()) {
            for(int i=0;i<vmsg.size();i++)
            {
                final String thisstatement = (String)vmsg.elementAt(i);
                if(thisstatement.toUpperCase().startsWith("DROP"))
                {
                    vmsg.removeAllElements();
                    vmsg.addElement(thisstatement);
                    return -1;
                }
            }

            return 0;

        } // no change in DB, return 0

        // Statements run in vector order. The first DROP ends the loop, so later statements are
        // never executed. After a successful drop, -1 tells the caller to recreate the log.
        for (int i = 0; i < vmsg.size(); i++) {
            final String thisstatement = (String)vmsg.elementAt(i);
            tmp.addElement(thisstatement);

            if (thisstatement.toUpperCase().startsWith ("DROP")) {

                int temp;
                // When the drop fails, its Oracle error code is returned instead of a count.
                if ( (temp = executeDDLStmt (parameters, thisstatement)) == 0) {

                    tmp .addElement (
                            "Drop Successful.\nRe-Creating new Materialized view log.\n");
                    vmsg.removeAllElements();
                    for (final Enumeration e = tmp.elements();
                         e.hasMoreElements();
                         vmsg.addElement ( (String)e.nextElement()));

                    return -1;
                } else {

                    tmp.addElement ("Unable to Drop materialized view log.\n");
                    parameters.setExitCode (1);
                    vmsg.removeAllElements();
                    for (final Enumeration e = tmp.elements();
                         e.hasMoreElements();
                         vmsg.addElement ( (String)e.nextElement()));

                    return temp;
                }
            }

            int temp;
            // A failed ALTER is counted, and the loop continues with the next statement.
            if ( (temp = executeDDLStmt (parameters, thisstatement)) != 0) {
                rc++;
                tmp.addElement ("Unable to alter mviewlog");
                parameters.setExitCode (1);
            } else {
                tmp.addElement ("\nALTER SUCCESSFUL\n");
            }

        } // end of for loop

        // The vector ends up holding each statement followed by its result text, for example
        // [ALTER X, "\nALTER SUCCESSFUL\n"].
        vmsg.removeAllElements();
        for (final Enumeration e = tmp.elements();
            e.hasMoreElements();
            vmsg.addElement ( (String)e.nextElement()));


        return rc;

    } /*
         * end of execMesgVec
         */

    public static boolean isObjInDeleteList(final Vector deleteList,
            final FndParameters parameters, final String objName) {
        // deleteList must have at least one element, since elementAt(0) throws on an empty vector.
        // A first element of NONE or ALL, trimmed and in any case, decides the answer on its own.
        int i;

        if (((String) deleteList.elementAt(0)).toUpperCase().trim().equals(
                "NONE")) {
            return (false);
        }

        if (((String) deleteList.elementAt(0)).toUpperCase().trim().equals(
                "ALL")) {
            return (true);
        }

        for (i = 0; i < deleteList.size(); i++) {
            // Entries are compared ignoring case but without trimming, unlike the keywords above.
            if ((objName.toUpperCase()).equals((((String) deleteList
                    .elementAt(i))).toUpperCase())) {
                return (true);
            }
        } // for i

        return (false);

    }

    public void deleteObj(final Vector deleteList, final FndParameters parameters) throws Exception {
        String dropSqlStr;
        int OracleError = -1;
        int i;

        // NONE and ALL generate no drops here, even though isObjInDeleteList treats ALL as
        // matching everything.
        if (((String) deleteList.elementAt(0)).toUpperCase().trim().equals("NONE")) {
            return; // No DDL correspond to none delete
        }

        if (((String) deleteList.elementAt(0)).toUpperCase().trim().equals("ALL")) {
            return; // No DDL correspond to all
        }

        // No log is dropped under NZDT_UPTIME_PATCHING.
        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())) {
            return;
        }
        for (i = 0; i < deleteList.size(); i++) {
            // check whether a log exists on the master table
            final boolean mvLogExistInTarget = getObjectExist(parameters,
                    ((String) deleteList.elementAt(i)));
            // Each entry is a master table name. Only existing logs are dropped, and with changeDb
            // off the drop is only logged.
            if (mvLogExistInTarget) {
                dropSqlStr = new String("DROP MATERIALIZED VIEW LOG ON "
                        + parameters.getSchemaUserName() + "."
                        + (String) deleteList.elementAt(i));
                parameters.addLogMessages(dropSqlStr);
                if (parameters.getChangeDb()) {
                    // execute statement only if mview log exists.
                    if ( (OracleError = executeDDLStmt (parameters, dropSqlStr)) == 0) {
                        parameters.addLogMessages ("Drop Successful\n");
                    } else {
                        parameters.addLogMessages ("Drop UnSuccessful\n", "Error");
                        parameters.setExitCode(1);
                    }
                }
            }
        } // for i
    }

    public void deleteObj(final FndParameters parameters,
            final String mvLogName) throws Exception {
        final boolean mvLogExistInTarget;
        String dropSqlStr;
        int OracleError = -1;

        if ("NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())) {
            return;
        }
        dropSqlStr = new String(
                "DROP MATERIALIZED VIEW LOG ON "
                        + parameters.getSchemaUserName() + "." + mvLogName);
        // The statement is logged before the existence check, so it appears even when the log is
        // missing.
        parameters.addLogMessages(dropSqlStr);
        mvLogExistInTarget = getObjectExist(parameters, mvLogName);

        if (parameters.getChangeDb() && mvLogExistInTarget) {
            if ( (OracleError = executeDDLStmt (parameters, dropSqlStr)) == 0) {
                parameters.addLogMessages ("Drop Successful\n");
                // Success resets the exit code to 0, replacing any earlier 1.
                // mergeTableDifferences reads the code right after this call.
                parameters.setExitCode(0);
            } else {
                parameters.addLogMessages("Drop UnSuccessful\n", "Error");
                parameters.setExitCode(1);
            }
        } else if (!mvLogExistInTarget) {
            parameters
                    .addLogMessages("Materialized view log does not exist in Target DB");
        }
    }

    /**
     * Convert list separated by commas (,) into vector
     */

    public Vector getListInVector(final String token) {
        // StringTokenizer drops empty tokens and does not trim: "A,,B " gives "A" and "B ".
        final Vector v = new Vector();
        final StringTokenizer st = new StringTokenizer(token, ",");

        while (st.hasMoreTokens()) {
            v.addElement(st.nextToken());
        }
        return (v);
    }

    /*
     * Method to get master Table name for a materialized view log from the xml
     * object.
     */
    public String getMasterName(final XMLElement element,
                                final FndParameters parameters) {
        final Element mainNode, wrkNode;
        // Unlike getObjInfoFromXml, this returns the value untrimmed.
        mainNode = (Element) element.getElementsByTagName("MVIEWLOG").item(0);
        wrkNode = (Element) (mainNode.getElementsByTagName("MASTER")).item(0);
        return wrkNode.getFirstChild().getNodeValue();
    }

    /**
     * Compares primary key, rowid, sequence and new values settings of both
     * logs and returns a vector of the DDL statements needed.
     */
    public Vector compareObj(final FndMVLog srcFndObj,
            final boolean external, final FndParameters parameters,
            final XMLElement element)
    {
        final Vector vMessages = new Vector();
        String modifyMessage = null;

        /* Handle materialize view log modification here */

        modifyMessage = null;

        modifyMessage = null;

        // Statements are collected in the order key, rowid, sequence, new values. execMesgVec runs
        // them in this order and stops at the first DROP.
        modifyMessage = comparePK(parameters, srcFndObj);
        if (modifyMessage != null) {
            vMessages.addElement(modifyMessage);
        } else {
            ;
        }

        modifyMessage = null;
        modifyMessage = compareRowID(srcFndObj, parameters);
        if (modifyMessage != null) {
            vMessages.addElement(modifyMessage);
        } else {
            ;
        }

        modifyMessage = null;
        modifyMessage = compareSequence(srcFndObj, parameters);
        if (modifyMessage != null) {
            vMessages.addElement(modifyMessage);
        } else {
            ;
        }

        modifyMessage = null;
        modifyMessage = compareExcludeInclude(srcFndObj, parameters);
        if (modifyMessage != null) {
            vMessages.addElement(modifyMessage);
        } else {
            ;
        }

        return (vMessages);
    }

    // Executes a DDL statement, or only logs it in debug mode. Returns true
    // if the statement failed with snapshot too old.
    public boolean execMessages(final String sqlStr,
            final FndParameters parameters) {
        // Only snapshot too old returns true. Several known errors are just explained in the log
        // and leave the exit code alone. Any other failure sets exit code 1.
        int errorCount = 0;
        boolean snapshotTooOld = false;
        PreparedStatement st = null;

        // A null statement does nothing, so callers can pass a comparison result directly.
        if (sqlStr == null) {
            return false;
        }

        // With changeDb off, the statement is only logged.
        if (!parameters.getChangeDb()) {
            parameters.addLogMessages("Program Execution in debug Mode. ");
            parameters
                    .addLogMessages("Program will not Alter/Change the State of the object.");
            parameters.addLogMessages("DDL statements are :");

        }

        try {
            if (!parameters.getChangeDb()) {
                parameters.addLogMessages("     " + sqlStr);
            } // Set in debug mode.
            else {
                parameters.addLogMessages(" ");
                parameters.addLogMessages("Executing statement  \n\n  "
                        + sqlStr + "\n");

                st = (parameters.getAppsConnection())
                        .prepareStatement(sqlStr);

                (st).execute();
                st.close();
            }
        }

        catch (final SQLException e) {
            // This error is neither logged nor counted. The caller sees it only through the return
            // value.
            if (e.getErrorCode() == OERR_SNAPSHOT_TOO_OLD) {
                snapshotTooOld = true;
            } else if ((e.getErrorCode() == O733_COL_CONTAINS_NULL)
                    || (e.getErrorCode() == OERR_COL_CONTAINS_NULL)) {
                parameters
                        .addLogMessages("The column still contains at least one null value.");
                parameters
                        .addLogMessages("Alter the column to NOT NULL once data is inserted into the column.");
            } else if ((e.getErrorCode() == OERR_COL_CANNOTBE_NULL)
                    || (e.getErrorCode() == OERR_NO_OPERATION_ON_SEGMENT)) {
                // These errors are ignored.
            } else if (e.getErrorCode() == OERR_TYPE_CANT_CHANGE) {
                parameters
                        .addLogMessages("The type could not be changed because the column is not empty.");
                parameters
                        .addLogMessages("Alter the column to change the type once data has been converted.");
            } else if ((e.getErrorCode() == OERR_CANT_CHANGE_TAB_PRTKEY)
                    || (e.getErrorCode() == OERR_CANT_CHANGE_IDX_PRTKEY)) {
                parameters
                        .addLogMessages("The type could not be changed because the column");
                parameters
                        .addLogMessages("is either a table or index partitioning column.");
            } else if ((e.getErrorCode() == OERR_PREC_SCALE_CANT_DECREASE)
                    || (e.getErrorCode() == OERR_LENGTH_CANT_DECREASE)) {
                parameters
                        .addLogMessages("The size could not be changed because the column is not empty.");
                parameters
                        .addLogMessages("Alter the column to change the size once data has been converted.");
            } else {
                parameters.addLogMessages("Error in executing statement "
                        + sqlStr, "Error");
                parameters.addLogMessages("Error message is " + e.getMessage(),
                        "Error");
                parameters.addLogMessages("Error code is    "
                        + e.getErrorCode(), "Error");
                errorCount++;
                parameters.setExitCode(1);
            }
        } // end of catch of SQLException

        catch (final Exception e) {
            parameters.addLogMessages("Error in executing statement " + sqlStr,
                    "Error");
            parameters.addLogMessages("Error message is " + e.getMessage(),
                    "Error");
            parameters.setExitCode(1);
        } // end of catch of Exception
        finally {
            // Close everything needed
            if (st != null) {
                try {
                    st.close();
                } catch (final Exception ignored) {
                }
            } // if
        } // finally

        return (snapshotTooOld);
    } // execMessages

    // addColumnToTab()

    private void addColumnToTab(final FndColumnInfo col,
            final FndParameters parameters) {
        parameters.addLogMessages("The table " + MVLogName + " is missing the "
                + "column " + col.getColumnName());
        // The column is marked for upload, and its ALTER is issued at once through execMessages.
        col.setDoUpload(true);
        final StringBuffer sqltst = new StringBuffer(
                "ALTER MATERIALIZED VIEW LOG ON ");
        sqltst.append(schemaName).append(".").append(masterName);
        sqltst.append(" ADD (").append(col.getColumnName());
        sqltst.append(")");

        final boolean tfAlter = execMessages(sqltst.toString(), parameters);

    }

}
