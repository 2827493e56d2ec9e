/*
 * Holds two lists of database initialization parameters for one instance: current values read from
 * gv$parameter (the comp list of InitParams) and parameters checked against the stored init.ora
 * metadata (the reqi list of ParamNodeInfo). Static helpers query gv$instance, v$instance,
 * fnd_nodes, fnd_product_groups and fnd_oam_doc_metadata for SystemInfo records, the release name,
 * the download time and the metadata CLOB. The SystemInfo chosen by setSystemInfo is cached in
 * mSysInfo and shared by both list loaders, which only look it up while it is still null. Each
 * list has its own sort settings, and the paging getters return slices of the sorted lists.
 */
package oracle.apps.fnd.oam.bobj.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * Callers fill a list with getCompParamsList or getReqiParamsList, optionally set sorting, and
 * then read pages with getCompList or getReqiList.
 */
public class InitParamsList {
    public static final String RCS_ID = "$Header: InitParamsList.java 120.2 2008/01/11 12:52:35 devuser ship $";
    private static boolean DEBUG = true; 
    /**
     * Holds ParamNodeInfo entries, with error entries first after a load; sortReqiList replaces
     * this field with a new list, so references taken earlier are not re-ordered.
     */
    private ArrayList reqiParamsList;
    /**
     * Holds InitParams rows; sortCompList swaps in a new sorted list each time it runs, so a list
     * returned earlier keeps its old order.
     */
    private ArrayList compParamsList;
    /**
     * Set and read only through the accessors; no loader in this class assigns either update time.
     */
    private String reqiUpdateTime;
    private String compUpdateTime;
    private String m_appsName;
    /**
     * Sorting attribute for this list.
     */
    private int m_sortAttrib = InitParams.COL_NAME;
    /**
     * Sorting order for this list.
     */
    private boolean m_sortOrder = true;
    private String m_filterName;
    private String m_filterValue;
    
    /**
     * Sorting attribute for the required list, -1 when not sorted.
     */
    private int mReqi_sortAttrib = -1;
    /**
     * Sorting order for this list.
     */
    private boolean mReqi_sortOrder;    
    /**
     * Key of the init.ora rows in fnd_oam_doc_metadata; getDownloadTime compares it against
     * upper(metadata_type), while getInitoraMetadata compares it against metadata_type as stored.
     */
    private static final String METADATA_TYPE = "INITORA";
    /* Current using instance name */
    private String mInstName;
    /* Current using SystemInfo */
    private SystemInfo mSysInfo;

    /**
     * Leaves m_appsName null; use the other constructor when getAppsName must return a value.
     */
    public InitParamsList() {
        reqiParamsList = new ArrayList();       
        compParamsList = new ArrayList();
        
    }
    
    public InitParamsList(String appsName) {
        reqiParamsList = new ArrayList();
        compParamsList = new ArrayList();
        this.m_appsName = appsName;
        
    }
    
    /**
     * Indexes the list in its current order without sorting first, so the index refers to the
     * order set by the last sortCompList.
     */
    public InitParams getComp(int i) {
        return (InitParams)compParamsList.get(i);
    }
    
    /**
     * Callers get the newly sorted list object, not the one that was current before this call.
     */
    public ArrayList getCompList() {        
        //sort on every getCompList, in case the compList is refreshed.
        sortCompList();
        return compParamsList;
    }
    
    public String getAppsName() {
        return m_appsName;
    }
    
    public String getInstName() {
        return mInstName;
    }
    
    public void setInstName(String name) {
        mInstName = name;
    }
    
    public void setReqiUpdateTime(String updateTime) {
        reqiUpdateTime = updateTime;
    }
    
    public void setCompUpdateTime(String updateTime) {
        compUpdateTime = updateTime;
    }
    
    public String getReqiUpdateTime() {
        return reqiUpdateTime;
    }
    
    public String getCompUpdateTime() {
        return compUpdateTime;
    }
    
    /**
     * Get current using SystemInfo 
     * @return SystemInfo
     */
    public SystemInfo getSystemInfo() {
        return mSysInfo;
    }
    
    /**
     * Set SystemInfo of current using instance
     * @param conn : Connection
     * @param instName : use the sysInfo of the instance which name is instName 
     *                  set to null or empty will use the first open instance
     */    
    public void setSystemInfo(Connection conn, String instName) throws SQLException{
        // Runs a fresh query on each call; when a name is given and no instance matches it,
        // mSysInfo becomes null even if it held a value before.
        ArrayList sysInfoList = retrieveUpInstSysInfoList(conn);
        if (JavaUtil.isNullOrEmpty(instName)){
            if (!sysInfoList.isEmpty())
                mSysInfo = (SystemInfo)sysInfoList.get(0);
            else
                mSysInfo = null;
        } else {
            // Names match case-insensitively, so "prod1" selects an entry named "PROD1"; the first
            // match wins.
            for (int i =0; i<sysInfoList.size(); i++) {
                if ( ((SystemInfo)sysInfoList.get(i))
                        .getInstanceName().equalsIgnoreCase(instName)) {
                    mSysInfo = (SystemInfo)sysInfoList.get(i);
                    return;
                }
            }
            mSysInfo = null;
        }
    }
    
    

    /**
     * This function retrieves the system information from various tables
     * This function is for RAC and Non RAC both. The arraylist returned holds 
     * the first open instance registered in fnd_nodes and the first open 
     * instance of gv$instance if it is a different one; all entries are marked 
     * as RAC when there is more than one. All Racs are supposed to be 
     * configured same (i.e. all nodes will return same version of apps)
     * @param conn - Database connection object
     * @return ArrayList list of SystemInfo
     * @throws SQLException      
     */
    public static ArrayList retrieveUpInstSysInfoList(Connection conn) 
        throws SQLException {
        
        ResultSet rs = null;        
        ArrayList instList = new ArrayList();
        // Read once, so every SystemInfo built below carries the same release name.
        String appsVersion = getAppsVersion(conn);
        // Joins open instances to fnd_nodes on host name, ignoring case, and to the PLATFORM
        // lookup to get the platform meaning for the node.
        PreparedStatement ps = 
            conn.prepareStatement("select inst_id, instance_name, host_name, " +
                    "version, fl.meaning  " +
                    "from gv$instance gvi, fnd_nodes fn, fnd_lookups fl " +
                    " where upper(gvi.status)='OPEN' " +
                    "AND upper(gvi.host_name) = upper(fn.node_name) " +
                    " AND fl.lookup_code = fn.platform_code " +                    
                    "AND upper(fl.lookup_type) ='PLATFORM'");
        rs = ps.executeQuery();
        // Uses only the first joined row; the platform is set only on this entry.
        if(rs.next()) {
            int id = rs.getInt(1);
            String instName = rs.getString(2);
            String host_name = rs.getString(3);
            String dbVersion= rs.getString(4);
            String platform=rs.getString(5);
            SystemInfo sysInfo =    new SystemInfo(id, instName, host_name, 
                                                   dbVersion, appsVersion, false);
            sysInfo.setPlatform(platform);        
            instList.add(sysInfo);
        }
        
        // The first statement is closed before its variables are reused; an SQLException from this
        // first query reaches the caller.
        if(rs != null)
        rs.close();
        rs = null;
        if(ps != null)
        ps.close();        
        ps = null;
        //retrived from GV$instance 
        ps = 
            conn.prepareStatement("select inst_id, instance_name, host_name, " +
                                "version from gv$instance where upper(status)='OPEN'");
        // The second query has no fnd_nodes join, so it can return an open instance whose host is
        // not registered there; again only the first row is read.
        rs = ps.executeQuery();
        try {      
            if(rs.next()) {
                int id = rs.getInt(1);
                String instName = rs.getString(2);
                String host_name = rs.getString(3);
                String dbVersion = rs.getString(4);
                // Skips the instance when the first query already added it under the same name,
                // ignoring case, so the list holds at most two entries.
                if (! foundInSystemList(instList, instName)){
                    instList.add(new SystemInfo(id, instName, host_name, 
                            dbVersion, appsVersion, false));
                }
            }
        
        } catch (SQLException se){
        } finally {
            try {
                if(rs != null)
                rs.close();
                rs = null; 
                if(ps != null)
                ps.close();        
                ps = null;
            } catch (SQLException se){
            } 
        }
        // With two entries every one is marked RAC. Example: the joined query returns INST1 and
        // gv$instance returns INST2 first, giving two entries with isRac true; if both return
        // INST1, one entry stays non-RAC.
        if ( instList.size() > 1)
        {
            for (int i =0; i<instList.size();i++) {
                ((SystemInfo)instList.get(i)).setIsRac(true);        
            }            
        }
        return instList;
  }
 
   /**
    * Linear scan comparing instance names case-insensitively.
    */
   private static boolean foundInSystemList(ArrayList sysList, String instName) {
        for (int i = 0; i<sysList.size();i++) {
            if (((SystemInfo)sysList.get(i)).getInstanceName()
                            .equalsIgnoreCase(instName))
                return true;
        }
        return false; 
    }
   
    /**
     * Get default instance name of OAM
     * @param conn - Database connection object
     * @return String default instance name
     * @throws SQLException
     */
    public static String getDefaultInstName(Connection conn) throws SQLException {
        // v$instance describes the instance of the current session; the loop keeps the last open
        // row, and null is returned when none is open.
        String instName=null;
        ResultSet rs = null;        
        PreparedStatement ps =
         conn.prepareStatement("select instance_name from v$instance where " + 
                                            " upper(status) ='OPEN' ");
        rs = ps.executeQuery();
        try {
 
            while(rs != null && rs.next()) {
                instName = rs.getString(1);
            }
        } catch (SQLException se){
        } finally {
            try {
                if (rs != null)
                rs.close();
                rs = null;
                if(ps != null)
                ps.close();
                ps = null;
            } catch (SQLException e) {
            }
        }
        return instName;                       
    }
    /**
     * Get the latest download time of the metadata
     * @param conn - Database connection object
     * @return Timestamp
     * @throws SQLException
     */
    public static Timestamp getDownloadTime(Connection conn) throws SQLException {
        // The loop keeps the last row's date; null is returned when no INITORA row exists.
        Timestamp download_time = null;
        ResultSet rs = null;        
        PreparedStatement ps =   conn.prepareStatement
                                ("select last_update_date " +
                                        "from fnd_oam_doc_metadata where " +
                                        "upper(metadata_type) =:1 ");
        ps.setString(1,METADATA_TYPE);
        rs = ps.executeQuery();
        try {
            while(rs != null && rs.next()) {
                download_time = rs.getTimestamp(1);
            }
        } catch (SQLException se){
        } finally {      
            
            try {
                if (rs != null)
                rs.close();
                rs = null;
                if(ps != null)
                ps.close();
                ps = null;
            } catch (SQLException e) {
            }
        }
        return download_time;
        
    }
    
    /**
     * Get the Apps Version
     * @param conn - Database connection object
     * @return String
     * @throws SQLException
     */
    private static String getAppsVersion(Connection conn) throws SQLException {
        // Returns the trimmed RELEASE_NAME of the last row read, or null when fnd_product_groups
        // has no rows.
        String appsVersion = null;
        ResultSet rs = null;        
        PreparedStatement ps= conn.prepareStatement("select RELEASE_NAME " +
                                                    "from fnd_product_groups");
        rs = ps.executeQuery();
        
        try{
            while(rs != null && rs.next()) {
                appsVersion = rs.getString(1).trim();               
            }
        } catch (SQLException se){
        } finally {
            try {
            if (rs != null)
            rs.close();
            rs = null;
            if(ps != null)
            ps.close();
            ps = null;
            } catch (SQLException e) {
            }   
        }
        return appsVersion;       
    }
    /**
     * Get the Initora version metadata
     * @param conn - Database connection object
     * @return CLOB
     * @throws SQLException
     */    
    private CLOB getInitoraMetadata(Connection conn) 
                                throws SQLException {
        OracleResultSet ors = null;           
        // Stays null when no metadata row exists; with several rows the last one read is returned.
        CLOB initoraMetadata = null;
        String metadataType = METADATA_TYPE;       
        PreparedStatement ps = conn.prepareStatement("select metadata_content "+
                                "from fnd_oam_doc_metadata where " +
                                 "metadata_type=:1");
        ps.setString(1, metadataType);        
        ors = (OracleResultSet) ps.executeQuery();
        
        try {
            while(ors != null && ors.next()) {
                initoraMetadata = ors.getCLOB(1);
            }
        } catch (SQLException se){
        } finally {         
            try {
            if (ors != null)
            ors.close();
            ors = null;
            if(ps != null)
            ps.close();
            ps = null;
            } catch (SQLException e) {
            }
        }   
           return initoraMetadata;       
    }
        
    
   
    public int compSize() {
        return compParamsList.size();
    }
    
    public int reqiSize() {
        return reqiParamsList.size();
    }
    
    public boolean isCompEmpty() {
        return compParamsList.isEmpty();
    }
    
    public boolean isReqiEmpty() {
        return reqiParamsList.isEmpty();
    }
    
    /**
     * Retrieves the Init Params From gv$parameter
     * @param conn - Database connection object
     * @throws SQLException
     * @throws InitParamsException
     */
    public void getCompParamsList(Connection conn, String instName,
             String filterName, String filterValue, String matchMode) 
             throws SQLException, InitParamsException{
             
    if (!compParamsList.isEmpty()) {
            compParamsList.clear();
    }
    
    PreparedStatement ps = null;
    ResultSet rs = null;              
    String sql = getCompSql(filterName, filterValue, matchMode);
    
    
     try {
        /*
          * Set current instance name to the first open instance if it was not
          * assigned by a valid instance name 
          * */ 
         /*
          * Step 1 : If instance name is passed as the parameter, 
          * then use that only 
          * else set mSysInfo for this instance to be the first 
          * instance available from SystemInfo list
          * mSysInfo can be null if there is no instance open.
          * In this case, raise an exception
          */
         if (JavaUtil.isNullOrEmpty(instName)) {
              // The cached SystemInfo is reused when present; otherwise passing the empty name
              // makes setSystemInfo pick the first open instance.
              if (mSysInfo == null)
                  setSystemInfo(conn,instName);
              /* 
               * Step 2 : check for mSysInfo.
               * If it is null, then raise an exception
               */
              if ( mSysInfo == null) {
                  throw new InitParamsException("Cannot found SystemInfo for this instance.");
              } else 
                  /*
                   * No instance name was given,
                   * set instName to first open instance found
                   */
                  instName = mSysInfo.getInstanceName();
          } 
                  
     /*
      * get the Init Params from gv$parameter table
      */        
        ps = conn.prepareStatement(sql);
        // Binds :1 of getCompSql, the instance name compared with gvi.instance_name.
        ps.setString(1, instName);
        // Uses the same null checks as getCompSql, so :2 is bound exactly when the SQL contains
        // it.
        if(filterName != null && filterValue != null && matchMode != null) {
            // Puts a backslash before the underscore so that, with ESCAPE '\' in the SQL, it
            // matches a literal underscore instead of any one character; for example "db_files"
            // becomes "db\_files".
            int idx = filterValue.trim().indexOf("_");
            
            if (idx > -1) {
                filterValue = filterValue.trim().substring(0, idx) + "\\" + filterValue.trim().substring(idx);
            }
            
            // Upper-cased because the SQL compares against upper(name).
            String tmpFilterValue = filterValue.trim().toUpperCase();
            
            // Mode 0 means contains, 1 exact, 2 starts with, 3 ends with; for example "sga" in
            // mode 2 becomes "SGA%". Any other mode leaves the value unwrapped, which gives an
            // exact match.
            if(matchMode.equals("0")) {        
             tmpFilterValue = "%".concat(tmpFilterValue).concat("%");
            } else if(matchMode.equals("1")) {        
             tmpFilterValue = tmpFilterValue;
            } else if(matchMode.equals("2")) {
             tmpFilterValue = tmpFilterValue.concat("%");
            } else if(matchMode.equals("3")) {        
             tmpFilterValue = "%".concat(tmpFilterValue);
            } 
           ps.setString(2,tmpFilterValue);       
        }
        
        rs = ps.executeQuery();
        
        try{
             // Columns are read by position in the select order: name, value, description.
             while(rs != null && rs.next()) {
               InitParams initParams = new InitParams();
               int j = 1;             
               initParams.setName(rs.getString(j++));
               initParams.setValue(rs.getString(j++));
               initParams.setDescription(rs.getString(j++));
               compParamsList.add(initParams);
            }
        } catch (SQLException se){
        } finally {
            try {
                if (rs != null)
                rs.close();
                rs = null;
                if(ps != null)
                ps.close();
                ps = null;
            } catch (SQLException e) {
            }
        }
     } catch (SQLException e) {
            // The original exception is logged before being replaced with an InitParamsException
            // carrying the formatted message.
            String errorMessage = SQLExceptionFormat.formatMessage(e);
            Logger.println(e, 1);
            throw new InitParamsException(errorMessage);  
        }                         
    }
    
    /**
     * Checks whether init.ora metadata matching the database version was found
     * @return "noMsg", or "NO_MATCHED_VERSION_FOUND" when no match exists
     */
    public String validateMatchedDBVersion() throws InitParamsException {
        // Reports the outcome as a code string instead of throwing, based only on whether
        // InitParamsParser.getMatchedVersion returns null.
        String validationCode = "noMsg"; 
        String version = InitParamsParser.getMatchedVersion();   
        if (version == null){
            Logger.println("Cannot find the matched database version init.ora metadata", 3);
            validationCode = "NO_MATCHED_VERSION_FOUND";
        }
        return validationCode;        
    }
   
    /**
     * Retrieves the Reqd Params List
     * @param conn - Database connection object
     * @throws SQLException
     * @throws InitParamsException
     * @throws InitMetadataException
     */
    public void getReqiParamsList(Connection conn, String instName) throws SQLException,
    InitParamsException, InitMetadataException{
                    
        ArrayList errList = null;
        ArrayList otherList = null;
        
        if(!reqiParamsList.isEmpty()) {
            reqiParamsList.clear();
        }
        // Once mSysInfo is cached, the instName argument is ignored on later calls.
        if(mSysInfo == null) {
            setSystemInfo(conn, instName);        
        }
        
        if(mSysInfo == null) {
                    throw new InitParamsException("Cannot found SystemInfo for this instance.");        
        } else {
                    errList = new ArrayList();
                    otherList = new ArrayList();
         }
         
        InitParams initParams = new InitParams();                 
        try {
          //Read the Initora XML Metadata from the database and pass it to the parser
          CLOB initoraMetadata = getInitoraMetadata(conn);
         InitParamsParser iParser = null ;
         String xmlFile ; 
         iParser = new InitParamsParser();
        // xmlFile is only logged.
        xmlFile = InitParamsParser.getXmlFile();
          Logger.println("xmlfile="+xmlFile,3);
                iParser.parseXMLGetMetadata(mSysInfo, initoraMetadata);
                ArrayList paramsList = iParser.getInitParamList();          
                ValidateInitParams val = new ValidateInitParams(paramsList, 
                                                        conn);
                // Validation must run before the loop because the loop reads the status it
                // assigns.
                val.validateParamsList();         
                for(int i = 0; i<paramsList.size(); i++) {
                       // Example: isdefault "true" with status "NORMAL" is dropped, isdefault
                       // "true" with status "error" goes to errList, and a null isdefault with
                       // status "warning" goes to otherList.
                       if (! JavaUtil.isNullOrEmpty(((ParamNodeInfo)paramsList.get(i)).getIsdefault()) && 
                            ((ParamNodeInfo)paramsList.get(i)).getIsdefault().equals("true") &&
                            ((ParamNodeInfo)paramsList.get(i)).getStatus().equalsIgnoreCase("normal")){
                        
                            // default parameters in normal status are not listed
                   } else if (((ParamNodeInfo)paramsList.get(i)).getStatus().equalsIgnoreCase("error")) {
                        errList.add(paramsList.get(i));
                   } else {
                       otherList.add(paramsList.get(i));                    
                   }               
              }
              // The lists are built fresh by this call, so nothing from an earlier load is
              // appended.
              catReqiParamsList(errList, otherList);
                    
          }catch (InitMetadataException iex){        
                throw iex;                          
          } catch (Exception se){ 
               Logger.println(se, 3);
               // The original exception is only logged; callers receive the fixed key
               // POSSIBLE_FAIL_REASONS_FOR_NULL as the message.
               throw new InitParamsException("POSSIBLE_FAIL_REASONS_FOR_NULL");
          } 
     }
    
    
    /**
     * Retrieves the reqd params list filtered
     * @param conn - Database connection object
     * @param instName - instance name
     * @param fieldName - filtered name
     * @param fieldValue - filtered value
     * @param matchMode - matchMode
     * @throws InitParamsException
     */
    public void getReqiParamsList(Connection conn,
            String instName, String fieldName, String fieldValue, String matchMode) 
            throws InitParamsException {
        ArrayList reqiList = null;
        ArrayList filteredList = null;
        
        try {
            getReqiParamsList(conn, instName);
            if(fieldName != null && fieldValue != null) {
                if(matchMode == null) {
                    matchMode = "0";        
                }                            
                
                boolean isMatch = false;         
                int j=0;
                // An empty list or a blank filter value leaves the full unfiltered list in place.
                if(reqiParamsList.isEmpty() || fieldValue.trim().equals("")) {
                    return;
                }
                filteredList = new ArrayList();
                reqiList = filteredList;
                                  
                    for(int i =0; i<reqiParamsList.size();i++) {
                        ParamNodeInfo tmpParamNode = (ParamNodeInfo)reqiParamsList.get(i);
                        String fieldText = null; 
                        if ("name".equals(fieldName)) {
                            fieldText = tmpParamNode.getName().toUpperCase();                       
                        } else if ("mandatory".equals(fieldName)) {
                            fieldText = tmpParamNode.getMandatory().toUpperCase();
                        }
                        if (fieldText != null) {
                            // Both sides are compared in upper case after trimming the value; for
                            // example name "DB_BLOCK_SIZE" with value " block " in mode 0 matches
                            // because it contains "BLOCK".
                            if(matchMode.equals("0")) {
                                isMatch = fieldText.indexOf(fieldValue.toUpperCase().trim())>-1;
                            } else if(matchMode.equals("1")) {        
                                isMatch = fieldText.equalsIgnoreCase(fieldValue.trim());           
                            } else if(matchMode.equals("2")) {        
                                isMatch = fieldText.startsWith(fieldValue.toUpperCase().trim());            
                            } else if(matchMode.equals("3")) {        
                                isMatch = fieldText.endsWith(fieldValue.toUpperCase().trim());            
                            }            
                        }
                        
                        if (isMatch){                        
                            reqiList.add(reqiParamsList.get(i));
                        }
                   } 
                // The matches are copied back into the same reqiParamsList object, and the
                // temporary list is then emptied.
                reqiParamsList.clear();                    
                reqiParamsList.addAll(reqiList);                        
                reqiList.clear();
            } 
       } catch (InitParamsException e) {
            Logger.println(e, 1);
            throw new InitParamsException(e.getMessage());        
        } catch(Exception e) {
            Logger.println(e, 1);
            throw new InitParamsException(e.toString());        
        }
    }
         
         
    
    /**
     * Concatenates the Error Params With Other Params. Error params are added
     * to the list first.
     */   
    private void catReqiParamsList(ArrayList errList, ArrayList otherList) {
        ArrayList errors = null ;
        ArrayList others = null;
        ParamNodeComparator comparator = new ParamNodeComparator();        
        errors = new ArrayList<ParamNodeInfo>(JavaUtil.sortList(errList, comparator, true));
        others = new ArrayList<ParamNodeInfo>(JavaUtil.sortList(otherList, comparator, true));
        
        for(int i=0; i<errors.size(); i++) {
            reqiParamsList.add((ParamNodeInfo)errors.get(i));
        }
       
        for(int i=0; i<others.size(); i++) {
          reqiParamsList.add((ParamNodeInfo)others.get(i));
        }     
    }
    
    /**
     * :1 is always the instance name; :2, present only when all three filter arguments are
     * non-null, is an upper-case LIKE pattern that uses backslash as its escape character.
     */
    private String getCompSql(String filterName, 
            String filterValue, String matchMode)  {
        String sql = null;
        sql = "select name, value, description from gv$parameter gvp, gv$instance gvi where gvp.inst_id = gvi.inst_id  and gvi.instance_name = :1 ";
        
        if(filterName != null && filterValue != null && matchMode != null) {
            sql = sql.concat(" and upper(name) LIKE :2 ESCAPE '\\'");       

        }
        return sql;
    }

    
    
    public void setFilter(String filterName, String filterValue) {    
        this.m_filterName = filterName;
        this.m_filterValue = filterValue;
    }
    /**
     * Call this function before sort.
     *
     * @param attrib sort attribute, 0 to 2
     * @param order sort order
     */

    public void setSort(int attrib, boolean order) {
        // An attribute outside COL_NAME..COL_DESC is ignored, and the previous attribute and order
        // are both kept.
        if (attrib >= InitParams.COL_NAME &&
            attrib <= InitParams.COL_DESC){
            m_sortAttrib = attrib;
            m_sortOrder = order;
        }
    }
    
    public int getSortAttrib() {
        return m_sortAttrib;
    }
    
    public boolean getSortOrder() {
        return m_sortOrder;
    }
    
     /**
     * Call this function before sort.
     *
     * @param attrib ParamNodeInfo compare mode, 0 to 3
     * @param order sort order
     */
    public void setReqiSort(int attrib, boolean order){
        // Values outside 0..3 are ignored; -1 (unsorted) is only set initially or through
        // unsetReqiSort.
        if (attrib >= 0 &&
        attrib <= 3){
            mReqi_sortAttrib = attrib;
            mReqi_sortOrder = order;
        }
    }
    
    /**
     * Reset the sort settings so the required list is not sorted on a field.
     */
    public void unsetReqiSort(){
        // The order is also reset, so a later setReqiSort must supply both values again.
        mReqi_sortAttrib = -1;
        mReqi_sortOrder = false;
    }
    /**
     * Return current using ParamNodeComparator compare mode
     * @return mReqi_sortAttrib
    */
    public int getReqiSortAttrib(){
        return mReqi_sortAttrib;
    }
    
    /**
     * Return current using ParamNodeComparator compare order
     * @return mReqi_sortOrder
    */
    public boolean getReqiSortOrder(){
        return mReqi_sortOrder;
    }

    public void sortCompList(int attrib, boolean order){
        setSort(attrib, order);
        sortCompList();
    }

    private void sortCompList() {
        // Builds a new sorted list on each call from the current attribute and order.
        InitParamsComparator comparator = new InitParamsComparator(m_sortAttrib);
        compParamsList = new ArrayList<InitParams>(JavaUtil.sortList(compParamsList, comparator, m_sortOrder));
    }
    
    public void sortReqiList (int attrib, boolean order) {
        setReqiSort(attrib, order);
        sortReqiList();
    }
    
    private void sortReqiList(){
        // Replaces the errors-first order built by catReqiParamsList with the order given by the
        // current compare mode.
        ParamNodeComparator comparator = new ParamNodeComparator(mReqi_sortAttrib);
        reqiParamsList = new ArrayList<ParamNodeInfo>(JavaUtil.sortList(reqiParamsList, comparator, mReqi_sortOrder));
    }

    
    private int compare(int left, int right){
        if (left > right){
            return 1;
        }
        else if (left == right){
            return 0;
        }
        else {
            return -1;
        }
    }
    
    /**
     * Always re-sorts, then returns up to pageSize rows starting at the zero-based startRow.
     * Example: 25 rows, startRow 20 and pageSize 10 give rows 20 to 24, five items; a startRow of
     * 25 or below 0 gives an empty list.
     */
    public ArrayList getCompList(int startRow, int pageSize) {
        ArrayList displayList = new ArrayList();
        int compSize = compParamsList.size();
        //sort on getCompList
        sortCompList();
        if (startRow < 0 || startRow >= compSize) return displayList;

        for(int i=0; i < pageSize; i++) {
            if(i+startRow < compSize) {
                displayList.add(compParamsList.get(i+startRow));
               
            } else {            
                // Pushes i past pageSize to end the loop once the list runs out.
                i = pageSize+1;
            }
        }
        return displayList;        
    }
    
    /**
     * fetch true re-sorts with the reqi sort settings first; fetch false pages the list in its
     * current order, such as the errors-first order of a fresh load.
     */
    public ArrayList getReqiList(int startRow, int pageSize, boolean fetch) {
        ArrayList displayList = new ArrayList();
        int reqiSize = reqiParamsList.size(); 
        if (fetch) {
            sortReqiList();
        }
        // An out-of-range start returns an empty list rather than throwing.
        if (startRow < 0 || startRow >= reqiSize) return displayList;
        for(int i=0; i < pageSize; i++) {
            if(i+startRow < reqiSize) {                
                displayList.add(reqiParamsList.get(i+startRow));               
            } else {            
                i = pageSize+1;
            }
        }
        return displayList;        
    }


}
