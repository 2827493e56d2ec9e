package oracle.apps.fnd.oam.bobj.adconfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.sql.CLOB;

/**
 *  the single row in apps ctxt list
 */
public class AppsCtxtFileInfo 
{
    
    /**
     * Each constructor bumps this shared counter with no locking, so two objects built at once on
     * different threads can end up with the same key.
     */
    public static final String RCS_ID = "$Header: AppsCtxtFileInfo.java 120.1.12020000.3 2012/11/21 16:29:17 devuser ship $";
    
    public static final String SAVED_TO_DB_MESSAGE = "SAVED_TO_DB_MESSAGE"; 
    public static final String SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE = "SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE";
    
    public static final String NODE_STATE_CODE_DISABLE = "D";
    public static final String NODE_STATE_CODE_OFFLINE = "F";
    public static final String NODE_STATE_CODE_ONLINE = "O"; 
    
    public static final String            PENDING = "Pending";
    
    /** error message at datbase saving time. */
    String errorMsg = PENDING;
    boolean db_success = false;
    
    String name;
    
    String version;
    
    String path;

    /** last synchronized Date variabe in gsc format.   **/
    Date last_synchronized;
    /**
     * These SQL date and time fields are set only by the two-argument setters and are separate
     * from last_synchronized; setting one does not update the other.
     */
    public java.sql.Date last_synchronized_sql_date;
    public java.sql.Time last_synchronized_sql_time;
    
    /** AppsContext File Content **/
    String text;
    
    /** Date variabe in gsc format.  **/
    Date last_update_date;
    public java.sql.Date last_update_date_sql_date;
    public java.sql.Time last_update_date_sql_time;    
    
    /** Tier type: 'A' for application, 'D' for database **/
    String type;
    
    long last_updated_by; 
    
    /** Date variabe in gsc format.  **/
    Date creation_date;
    public java.sql.Date creation_date_sql_date;
    public java.sql.Time creation_date_sql_time;
    

    long created_by;
    
    long last_update_login;
    
    String node_name;
    
    int serial_number;
    
    int old_serial_number;
    
    /** 'S' = Synchronized, anything else = Unsynchronized **/
    String status;
    
    /** Date variabe in gsc format.  **/
    Date last_reference_date;
    public java.sql.Date last_reference_date_sql_date;
    public java.sql.Time last_reference_date_sql_time;
    
    /** AppsContext File's reference Content **/
    String ref_text;
    
    String last_updated_by_name;
    String created_by_name;
    String last_update_login_name;
    
    /**
     * Holds the per-instance counter value; getKey() does not read it and builds its key from
     * node_name and path instead.
     */
    String key = null;
    static int all_key = 0;
    
    //new XML file if newly generated
    String newXMLFileName = null;
    CLOB clob = null;
    CLOB refClob = null;
    
    //history copies of AppsCtxtFileInfo, keyed by serial number
    Hashtable history = null;
    
    String comments = null;
    
    String origFileName = null;
    String adXMLCtxtFileName = null;
    
    /** Node or Database available code. values are D,F,O, 
     *  D = Disabled
     *  F = Offline
     *  O = Online **/
    String stateCode = null;
    
    public AppsCtxtFileInfo(){
        all_key++;
        key = all_key+"";
    }
    
    /** 
     * @param name  AppsContext File name.(:->.)
     * @param path  full path of XML Context file
     * @param nodeName  Nodename in RDBMS FND_NODE Table **/
    public AppsCtxtFileInfo(String name, 
                            String path,
                            String nodeName) {
        all_key++;
        key = all_key+"";
        setName (name);
        setPath (path);
        setNodeName (nodeName);
    }
    
    /** 
     *@return boolean true if node is online, false otherwise.  **/
    public boolean isNodeAvailable(){
        
        // Only node mode 'O' counts as available; a null or unknown stateCode gives false.
        return isStateCodeOnline();
    }
    
    /** 
     * @return boolean true if stateCode is 'D', false otherwise.  **/
    public boolean isStateCodeDisabled(){
    
        return JavaUtil.areEqual(NODE_STATE_CODE_DISABLE,stateCode);
        
    }
    
    /** 
     * @return boolean true if stateCode is 'O', false otherwise.  **/
    public boolean isStateCodeOnline(){
        
        return JavaUtil.areEqual(NODE_STATE_CODE_ONLINE,stateCode);
    }
    
    /** 
     * @return boolean true if stateCode is 'F', false otherwise.  **/
    public boolean isStateCodeOffline(){
        
        return JavaUtil.areEqual(NODE_STATE_CODE_OFFLINE,stateCode);
    }
    
    /** 
     * @param pConn an opened connection to APPS database. **/
    void setStateStatus(Connection pConn) throws Exception{
        // With no node name the lookup is skipped and stateCode keeps its earlier value, null if
        // never set, so every isStateCode* check returns false.
        if(node_name == null) return;
        
        String nodeNameUpper = node_name.toUpperCase();
        
        // Both sides are upper-cased, so the match ignores case in the stored node name.
        String sql = "select node_mode from fnd_nodes "
            + "where upper(node_name) = :1" ;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try{
            ps = pConn.prepareStatement(sql);
            ps.setString(1, nodeNameUpper);
            rs = ps.executeQuery();
            // Only the first matching row is used; with no row, stateCode keeps its earlier value.
            if(rs.next()){
                stateCode = rs.getString(1);
            }
        }catch(Exception ex){
            throw ex;
        }finally{
            // The result set is closed before its statement, on success and on failure alike.
            if(rs != null) rs.close();
            if(ps != null) ps.close();
        }
      
    }
    
    /**@param comments  in APPS context comment parameter.**/
    public void setComments(String comments) {
        this.comments = comments;
    }
    
    /**@return String comments in APPS context comment parameter.**/
    public String getComments() {
        return comments;
    }
    
    
    /** @param name  AppsContext File name.(:->.)   **/
    public void setName(String name) {
        this.name = name;
    }
    
    /** @param version  version of the context file.   **/
    public void setVersion(String version) {
        this.version = version;
    }
    
    /** @param type  App'/'Database'.   **/
    public void setType(String type) {
        this.type = type;
    }
    
        
    /** @return  type.   **/
    public String getType() {
        // Defaulting to "A" also stores it in the field, so this getter changes the object when
        // type is null.
        if(type == null){
            type="A";
        }
        return type;
    }
    
    public void setDBStatus(boolean db_success) {
        this.db_success = db_success;
    }
    
    public boolean getDBStatus() {
        return db_success;
    }
    
    public boolean isDBTier(){
        if(type != null){
            // Matches "D" or "d"; a null type counts as not the database tier.
            if(type.equalsIgnoreCase("D")) return true;
        }
        return false;
    }

    /** @param serial_number  serial number in the AppsContext History. **/
    public void setSerialNumber(int serial_number) {
        this.serial_number = serial_number;
    }
    
    public void setOldSerialNumber(int old_serial_number) {
        this.old_serial_number = old_serial_number;
    }
    
    public int getOldSerialNumber() {
        return this.old_serial_number ;
    }
    
    
    /** @param status .
     *  'S' = Synchronized, anything else = Unsynchronized  **/
    public void setStatus(String status) {
        this.status = status;
    }
    
    /**@param path The full path of  XML Context file.  **/
    public void setPath(String path) {
        this.path = path;
    }
    
    /**@param last_synchronized  date variable in gsc format. **/
    public void setLastSynchronized(Date last_synchronized){
        this.last_synchronized = last_synchronized;
    }
    
    /** set SQL date/time instead of gsc Date.
     * @param sqlDate java.sql.Date
     * @param sqlTime java.sql.Time.
     */
    public void setLastSynchronized(java.sql.Date sqlDate,
                                    java.sql.Time sqlTime) {
        this.last_synchronized_sql_date = sqlDate;
        this.last_synchronized_sql_time = sqlTime;
    }
    
    /**@param AppsContext File content. **/
    public void setText(String text){
        this.text = text;
    }
    
    /**@param AppsContext reference content.  **/
    public void setRefText(String refText){
        this.ref_text = refText;
    }
    
    public String getRefText(){
        return this.ref_text;
    }
    
    /** @param last_reference_date  date variable in gsc format. **/
    public void setLastReferenceDate(Date last_reference_date){
        this.last_reference_date = last_reference_date;
    }
    
    /** set SQL date/time instead of gsc Date.
     * @param sqlDate java.sql.Date
     * @param sqlTime java.sql.Time.
     */
    public void setLastReferenceDate(java.sql.Date sqlDate,
                                    java.sql.Time sqlTime) {
        this.last_reference_date_sql_date = sqlDate;
        this.last_reference_date_sql_time = sqlTime;
    }
    
    /** @param baja  Baja.**/
    public String getLastReferenceDate(BajaContext baja){
        
        // Returns "" for a missing date, where the other BajaContext date getters pass the date
        // straight to DateFormatUtil.
        if ( last_reference_date != null )
            return DateFormatUtil.getStrDate ( last_reference_date );
        else return "";
    }
    
    public Date getLastReferenceDate() {
        return last_reference_date;
    }
    
    /**@param last_update_date  date variable in gsc format. **/
    public void setLastUpdateDate(Date last_update_date){
        this.last_update_date = last_update_date;
    }
    
    /** set SQL date/time instead of gsc Date.
     * @param sqlDate java.sql.Date
     * @param sqlTime java.sql.Time.
     */
    public void setLastUpdateDate(java.sql.Date sqlDate,
                                  java.sql.Time sqlTime) {
        this.last_update_date_sql_date = sqlDate;
        this.last_update_date_sql_time = sqlTime;
    }
    
    /**@param last_updated_by . **/
    public void setLastUpdatedBy(long last_updated_by){
        this.last_updated_by = last_updated_by;
    }
    
    /**@param last_updated_by_name . **/
    public void setLastUpdatedByName(String  last_updated_by_name){
        this.last_updated_by_name = last_updated_by_name;
    }
    
    /**@param creation_date date variable in gsc format.**/
    public void setCreationDate (Date creation_date){
        this.creation_date = creation_date;
    }
    
    /** set SQL date/time instead of gsc Date.
     * @param sqlDate java.sql.Date
     * @param sqlTime java.sql.Time.
     */
    public void setCreationDate(java.sql.Date sqlDate,
                                java.sql.Time sqlTime) {
        this.creation_date_sql_date = sqlDate;
        this.creation_date_sql_time = sqlTime;
    }
    
    /**@param created_by. **/
    public void setCreatedBy (long created_by){
        this.created_by = created_by;
    }
    
    /**@param created_by_name. **/
    public void setCreatedByName (String created_by_name){
        this.created_by_name = created_by_name;
    }
    
    /**@param last_update_login. **/
    public void setLastUpdateLogin (long last_update_login){
        this.last_update_login = last_update_login;
    }
    
    /**@param last_update_login_name . **/
    public void setLastUpdateLoginName (String last_update_login_name){
        this.last_update_login_name = last_update_login_name;
    }
    
    /**@param node_name . **/
    public void setNodeName (String node_name){
        this.node_name = node_name;
    }
    
    /** @return name  AppsContext File name.(:->.)   **/
    public String getName() {
        return name;
    }
    
    /** @return version  version of the context file.   **/
    public String getVersion() {
        return version;
    }
    
    /**@return The full path of  XML Context file.  **/
    public String getPath() {
        return path;
    }
    
    /**@return last_synchronized  date variable in gsc format. **/
    public Date getLastSynchronized(){
        return last_synchronized;
    }
    /**
     * A null status counts as "yes"; only a non-null status other than exactly "S" gives "no", so
     * "s" gives "no".
     */
    public String getSynchronizedOrNot() {
        String str = "yes";
        if(status != null){
            if(!status.equals("S")) {
                str = "no";
            }
        }
        
        return str;
        
    }
    /** @return String - indicates any messages that resulted in a
     * failed DB write **/
    public String getWriteErrorMsg() {
        return errorMsg;
    }
    
    public void setWriteErrorMsg(String msg) {
        errorMsg = msg;
    }
    
    /**@param baja Baja. **/
    public String getLastSynchronized(BajaContext baja){
        return DateFormatUtil.getStrDate(last_synchronized);
    }
    
    
    /**@return AppsContext File content. **/
    public String getText(){
        return text;
    }
    
    /**@return last_update_date  date variable in gsc format. **/
    public Date getLastUpdateDate(){
        return last_update_date;
    }
    
    /**@param baja Baja. **/
    public String getLastUpdateDate(BajaContext baja){
        return DateFormatUtil.getStrDate(last_update_date);
    }
    
    /**@return last_updated_by . **/
    public long getLastUpdatedBy(){
        return last_updated_by;
    }
    
    /**@return last_updated_by_name . **/
    public String getLastUpdatedByName(){
        
        String returnName = last_updated_by_name;
        
        if(returnName ==null) returnName = "";
        
        return returnName;
        
    }
    
    /**@return creation_date. date variable in gsc format.**/
    public Date getCreationDate () {
        return creation_date;
    }
    
    /** @param baja. **/
    public String getCreationDate (BajaContext baja) {
        return DateFormatUtil.getStrDate(creation_date);
    }
    
    /**@return created_by. **/
    public long getCreatedBy () {
        return created_by;
    }
    
    /**@return created_by_name. **/
    public String getCreatedByName () {
        
        String returnName = created_by_name;
        
        if(returnName ==null) returnName = "";
        
        return returnName;
    }
    
    /**@return last_update_login. **/
    public long getLastUpdateLogin () {
        return last_update_login;
    }
    
    /**@return last_update_login_name . **/
    public String getLastUpdateLoginName () {
        
        String returnName = last_update_login_name;
        
        if(returnName ==null) returnName = "";
        
        
        return returnName;
    }
    
    /**@return node_name . **/
    public String getNodeName () {
        return node_name;
    }
    
    /**@return serial_number. **/
    public int getSerialNumber() {
        return serial_number;
    }
    
    /**@return status.
     *  'S' = Synchronized, anything else = Unsynchronized  **/
    public String getStatus() {
        return status;
    }
    
    /**Repleace substring target in String source to substring replacement.
     * @param source java.lang.string
     * @param target substring of source.
     * @param replacement substring will replace target in source*/             
     public static String replaceSpecificString(String source, 
                                                String target, 
                                                String replacement) {             
        // target must be non-empty: an empty target matches at index 0 on every pass and the loop
        // never ends.
        if (source == null) return null;             
        StringBuffer retStr = new StringBuffer();             
        int    sFnd;        
        
        // Matches are replaced left to right without overlap, and replacement is never scanned again,
        // e.g. ("a/b/c", "/", "_b_s_") gives "a_b_s_b_b_s_c".
        while ((sFnd =  source.indexOf(target)) >= 0) {                 
            retStr.append(source.substring(0,sFnd)).append(replacement);                
            source = source.substring(sFnd+target.length());            
        }            
        
        retStr.append(source);            
        
        return  retStr.toString();         
    } 
     
     /** set the reference according to serial number.
      * @param serialNumber String**/
     public void setShowHistory(String serialNumber){
         // Keys are serial numbers in String.valueOf form, as stored by setHistory, so "07" will
         // not find serial 7.
         AppsCtxtFileInfo oneCopy = (AppsCtxtFileInfo)history.get(serialNumber);

         // An unknown serial number leaves the reference text as it was.
         if(oneCopy != null){
             setRefText(oneCopy.getText());
         }
         
     }
     
     /** @param baja. Baja**/
     public void setSecondCopy(BajaContext baja, String fullToPath1, 
                               String serialNumber, Connection dbConn) 
     throws Exception {
         AppsCtxtFileInfo secAppsCtxt = null;
         boolean bDB = false;
         
         // Any string that Integer.parseInt rejects, including null, is read through
         // AppsCtxtCompFileList; numeric serials are read through AppsCtxtFiles for this node and
         // path.
         Logger.println("serial_no="+serialNumber, 0);
         
         try{
             Integer.parseInt(serialNumber);
         }catch(Exception ex){
             bDB = true;
         }
         
         if(!bDB){
             secAppsCtxt = AppsCtxtFiles.readAppsCtxtFiles
                 (baja,fullToPath1,getNodeName(), getPath(), serialNumber, dbConn);
         }else{
             secAppsCtxt = AppsCtxtCompFileList.readAppsCtxtFiles 
                 (baja,
                  fullToPath1, 
                  serialNumber,
                  dbConn);
             
         }

         setRefText(secAppsCtxt.getText());

     }
     
     //return true if the second copy is availabe.
     public boolean showHistory(){
         // Stays true until setHideHistory clears the reference text, or setShowHistory or
         // setSecondCopy loads a copy with null text.
         return (getRefText() != null);        
     }

     public void setHideHistory(){
         setRefText(null);
        
    }

     //concatenate nodename and path of the current file as the key
     public String getKey(){
         // A null node_name or path becomes the text "null" here. Example: node "host1" with path
         // "/u01/ctx.xml" gives "host1_b_s_u01_b_s_ctx.xml".
         String full_key = node_name + path;
         // The replacement tokens contain no '/', '\' or ':', so a later pass never alters an
         // earlier one's output and the order of the three passes does not change the result.
         full_key =  replaceSpecificString(full_key, "/","_b_s_");
         full_key =  replaceSpecificString(full_key, "\\","_f_s_");
         full_key =  replaceSpecificString(full_key, ":","_s_c_");

         return full_key;
     }

     public boolean isMetaDataRow(){

         // Matching ignores case, so "MetaData" also counts.
         return (name.equalsIgnoreCase("metadata") );
     }

     public boolean isTemplateRow(){

         return (name.equalsIgnoreCase("template") );
     }

     public void setNewXMLFile(String str){
         newXMLFileName = str;
     }

     public String getNewXMLFile(){
         return newXMLFileName;
     }

     public void setClob(CLOB clob){
         this.clob = clob;
     }

     public CLOB getClob(){
         return clob;
     }

     public void setRefClob(CLOB refClob){
         this.refClob = refClob;
     }

     public CLOB getRefClob(){
         return this.refClob;
     }

     public void setHistory(AppsCtxtFileInfo oneCopy){
         if(history == null){
             history = new Hashtable();
         }

         // A copy with the same serial number replaces the earlier one, so history holds at most
         // one copy per serial.
         history.put(String.valueOf(oneCopy.getSerialNumber()) ,
                     oneCopy);

     }

     public Hashtable  getHistory(){

         return history;
     }

     /**
      * The key must be the serial number in the same String.valueOf form that setHistory uses.
      */
     public void deleteHistory(String key){
         if(history != null){
             history.remove(key);
         }
     }

     public String getOrigFileName(){
         return origFileName;
     }

     public void setOriginalFileName(String fName){
         origFileName = fName;
     }
     
}
