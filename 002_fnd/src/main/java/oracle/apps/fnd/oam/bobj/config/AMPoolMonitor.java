/*
 * Reports on the application-module pools held by PoolMgr, and on the modules, view objects, view
 * links and attributes inside them, returning each result as Hashtables and ArrayLists keyed by
 * lowercase strings. Most public methods find a pool by comparing the text after the last dot of
 * each pool name. They then call findApplicationModules to choose every root module, one named
 * root or nested module, or the nested modules under a match, and read their details from that
 * choice. The static methods query v$session through a caller-supplied JDBC Connection. Most
 * failures are caught and logged, so callers get empty, partial or default results rather than
 * exceptions.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ampool.ApplicationPoolImpl;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * AM Pool monitor lib
 * These are the Functions which
 * operate on an ASSet of Particular Instance
 */

public class AMPoolMonitor
{
   /**
    * Version-control header kept as a public constant; no method here reads it.
    */
   public static final String RCS_ID = 
     "$Header: AMPoolMonitor.java 120.3 2006/02/15 22:32:27 jdoe noship $";

   /**
    * Application name kept for callers through getAppName and setAppsName. No monitoring method
    * reads it; getApplicationModuleDetail declares a local variable with the same name.
    */
   private String  appsName;
   /**
    * Opaque update-time string stored and returned as given, never parsed. The constructor sets it
    * to an empty string, so it is non-null until a caller passes null.
    */
   private String  updateTime;
   /**
    * Static and not final, so one value is shared by all instances and by the static methods. It
    * gates the entry, exit and detail logging in every method.
    */
   private  static boolean DEBUG = true;

   /**
    * Parser states for dumpPoolStats. The state records the kind of the previous token, and that
    * decides whether the next non-header token is a key or a value.
    */
   private static final int HEAD = 0;
   private static final int KEY = 1;
   private static final int VAL = 2;

   /**
    * AMPoolMonitor Conatructor
    */
   public AMPoolMonitor(String appName)
   {
       
       // Only the name comes from the caller; the update time starts empty.
       this.appsName = appName;
       updateTime = "";
   }
   /**
    * Returns Application Name
    */
   public String getAppName(){
   return appsName;
   }
 
  
   /**
    * Return Cache Update Time
    */
   public String getUpdateTime(){
   return updateTime;
    }

   /**
    * Sets the Update Time
    */
   public void setUpdateTime(String sTime){
    updateTime=sTime;
    }
   /**
    * Updates the Application Name
    */
   public void setAppsName(String appName){
     appsName = appName;
   }

    /**
     * Function for finding Application Modules In Pool
     * @returns ArrayList
     */
    private  ArrayList findApplicationModules(String poolName, String instanceName,
                                          boolean aList){
     // Returns an empty list when the pool or instance is not found. If an exception is caught, it
     // returns whatever was collected so far, which may be empty.
     if(  DEBUG)
      {
          Logger.println(
                  "In findApplicationModule",0);
          Logger.println(
                  "The instance Name = "+instanceName,0);
          Logger.println(
                  "The pool Name = "+poolName,0);
          Logger.println(
                  "The List = "+aList,0);
     }

       // These flags record whether the pool search and the instance search succeeded. Both loops
       // break on the first match, so appPool and rootApplicationModule still hold the matched
       // objects after the loops end.
       boolean poolNameVerify = false;
       boolean instanceNameVerify = false;
       
       ApplicationModule rootApplicationModule = null;
       ArrayList amList = new ArrayList();
       ApplicationPoolImpl appPool = null;
         
      try
      {
          // Pools are compared by short name: "x.y.SomeAM" is cut to "SomeAM" before comparing. A
          // name with no dot is compared whole, because lastIndexOf returns -1 and substring(0)
          // keeps everything. If two pools share a short name, the first one enumerated wins.
          java.util.Enumeration e = PoolMgr.getInstance().getPools();
         while (e.hasMoreElements()) {
             appPool =  (ApplicationPoolImpl) e.nextElement();
             String appPoolName = appPool.getName();
             String substr1 = appPoolName.substring(appPoolName.lastIndexOf(".") + 1);
         if(substr1.equals(poolName)){
             poolNameVerify = true;
             break;
         }
       }
       
        //If no pool matched then return the empty list.
        
      if(poolNameVerify==false){
          // An unknown pool gives an empty list, not null, so callers that only loop over the
          // result need no null check.
          Logger.println(
                  "Invalid Pool Name",0);
        return amList;
    }
    
    // Instances are read by index from 0 to getInstanceCount()-1.
    int totalAM = appPool.getInstanceCount();
   
    // A null instanceName selects every root instance in the pool, and aList is ignored on this
    // branch. The list is still empty at this point, so the clear call does nothing.
    if(instanceName==null){
        if(!amList.isEmpty())amList.clear();
        //Clear the AMList to get All AM In the POOL.
        for(int i=0;i<totalAM;i++){
            amList.add(appPool.getInstance(i));
        }
       // We Collected All AM in the List.
       
    }
    else{
        
       // The search stops at the first match. Each root's own name is checked first, then the
       // names of its nested modules.
       for(int i=0;(i<totalAM)&&(instanceNameVerify==false);i++) 
       {
        rootApplicationModule = appPool.getInstance(i);
        
        //Search the Matching name here if matching then save and break;
        if(rootApplicationModule.getName().equals(instanceName)) {
           instanceNameVerify = true;
           break;
        }
        
        //If not found search the Nested List    
        
        String nestedAMList[] = rootApplicationModule.getApplicationModuleNames();
        // Nested names are searched only one level below each root. On a match,
        // rootApplicationModule is replaced by the nested module that findApplicationModule
        // returns. The inner break leaves only the inner loop; the outer condition then stops the
        // search. Example: "Child" nested under the third root ends the search at i=2 with the
        // nested module selected.
        int len1 = nestedAMList.length;
            
            if(len1>0) 
            {
              for(int k=0;k<len1;k++) 
              {               
                    if(nestedAMList[k].equals(instanceName)){
                    rootApplicationModule=
                    rootApplicationModule.findApplicationModule(instanceName);
                    instanceNameVerify = true;
                    break;
                }
              }
            }
        
       } // End of All Instance.
       //If not matched that means Not Found.
       
    if(instanceNameVerify==false){
        // If neither a root nor a first-level nested module has the name, the result is the empty
        // list.
        Logger.println(
                    "Intance Not found",0);
        return amList;
    }
     if(!amList.isEmpty())amList.clear();    

     // With aList true, the result is the nested modules directly under the match, not the match
     // itself. Example: a match whose nested names are ["A","B"] yields two modules, and a match
     // with no nested modules yields an empty list.
     if(aList==true){
            String nestedAMList[] = rootApplicationModule.getApplicationModuleNames();
            int len1 = nestedAMList.length;
            if(len1>0) 
            {
              for(int k=0;k<len1;k++) 
              {               
                  amList.add(rootApplicationModule.
                             findApplicationModule(nestedAMList[k]));
              }
            }
  
    }
    else{
    // Otherwise Add The root-Module only in the ArrayList
        amList.add(rootApplicationModule);
    }
    
  }// else ends for checking the instance name ends.
      }
        catch (Exception e)
        {
            
            // Any exception here, such as a failed cast of a pool to ApplicationPoolImpl, is
            // logged. The method then returns whatever the list held when the exception was
            // thrown.
            Logger.println(
                    "Error in pool fetching "+e.getMessage(),0);
        }
     if(  DEBUG)
      {
          Logger.println(
                  "Out findApplicationModule",0);
          // Logs each selected module's name with a 1-based position.
          for(int i=0;i<amList.size();i++){
    Logger.println(
                  "Name of "+(i+1)+"th Am is = "+((ApplicationModule)amList.get(i)).getName(),0);
      }
     }    
    return amList;
    } 
   
    
    
    /**
     * This function return the List of All Pool Available with AM.
     * if No Pool then return null.
     */

    public   ArrayList getAMPoolList()
    {
    if(  DEBUG)
      {
          Logger.println(
                  "In getAMPoolList",0);
      }
       // Holds the pool objects themselves, not their names.
       ArrayList poolList = new ArrayList();
     
    try
    {
      java.util.Enumeration e = PoolMgr.getInstance().getPools();
      ApplicationPoolImpl appPool = null;
      //checking if the pool is available
      if(!e.hasMoreElements()){
    // Returns null when PoolMgr has no pools, but returns the list (possibly partly filled) when
    // an exception occurs. Callers must handle both outcomes.
    Logger.println(
                  "In getAMPoolListNo AM Pool is Available",0);
      return null;
      }

     while (e.hasMoreElements()) {
     appPool =  (ApplicationPoolImpl) e.nextElement();
     poolList.add(appPool);
     }       
    }
    catch (Exception ex)
    {
        Logger.println(
                "In : getAMPoolList: Error in Pool Fetch",0);
    }
       
      if(  DEBUG)
      {
          Logger.println(
                  "Out getAMPoolList",0);
          
      }    
    return poolList;
    }

    /**
     * This function return the Selected pool info
     * return type is Hashtable containing name value pair
     */

    public Hashtable getAMPoolSummaryInfo(String poolName){
      if(DEBUG)
            Logger.println(
                    "In getAMPoolSummaryInfo",0);
     ApplicationPoolImpl appPool = null;
     boolean found = false;
     // Entries use the keys pool_full_name, total_instance_count, connect_string,
     // available_instance_count and user_data. The two counts are boxed as Integer.
     Hashtable poolInfo = new Hashtable();
    try
    {
       java.util.Enumeration e = PoolMgr.getInstance().getPools();
     
     while (e.hasMoreElements()) {
     appPool =  (ApplicationPoolImpl) e.nextElement();
     String appPoolName = appPool.getName();
     String substr1 = appPoolName.substring(appPoolName.lastIndexOf(".") + 1);
     if(substr1.equals(poolName)){
         found = true;
         break;
     }
     }
     // An unmatched pool name returns null. An exception later in the try block instead returns
     // the table with only the entries put before the failure.
     if(!found) {
         Logger.println(
                 "In : getAMPoolSummaryInfo:Invalid Pool Name",0);
         return null;
     }
     
    //SummaryPartStarts    
     
    poolInfo.put("pool_full_name",appPool.getName());
    // Total instances in the pool, whatever their availability.
    int t1 = appPool.getInstanceCount();
    poolInfo.put("total_instance_count",new Integer(t1));
    String cString = appPool.getConnectString();
    poolInfo.put("connect_string",cString);
    // Taken as reported by the pool, separately from the total count.
    int t2 = appPool.getAvailableInstanceCount();
    poolInfo.put("available_instance_count",new Integer(t2));
    Hashtable ustData = appPool.getUserData();
    // An empty table stands in when the pool has no user data.
    if(ustData==null)ustData = new Hashtable();
    // The empty-table substitution just above lets this put succeed, because Hashtable rejects
    // null values.
    poolInfo.put("user_data",ustData);
     
    if(DEBUG){
    Logger.println(
            "In : getAMPoolSummaryInfo Total Instance = "+t1,0);
    // The connect string may carry credentials, so its value is masked.
    Logger.println(
            "In : getAMPoolSummaryInfo Connection String =  "+(cString!=null?"****":null),0);
    Logger.println(
            "In : getAMPoolSummaryInfo Available Instance = "+t2,0);
    // ustData cannot be null here. The pairs are logged by walking keys() and elements() in step.
    if((ustData!=null)&&(!ustData.isEmpty())){
      Logger.println(
              "The userData is not null "+ustData.toString(),0);
        Enumeration ele = ustData.elements();
        Enumeration key = ustData.keys();
        while(key.hasMoreElements() && ele.hasMoreElements()){
    Logger.println(
                    "In : getAMPoolSummaryInfo Key = "+key.nextElement().toString()+" : value = "
                    +ele.nextElement().toString(),0);
        }
    }
    else
        Logger.println(
                "The userData is "+ustData,0);

     }
    
       } // End of TRY Block
    catch (Exception ex)
    {
        Logger.println(
                "In : getAMPoolSummaryInfo"+"Error in Pool Fetch"+ex.getMessage(),0);
    }
     
    if(DEBUG)
            Logger.println(
                    "Out getAMPoolSummaryInfo",0);
    return poolInfo;
    }
    
    /**
     * Dumps the stats for selected POOL
     */

    public Hashtable dumpPoolStats(String poolName){
    if(DEBUG)
        Logger.println(
                "In dumpPoolStats",0);

      boolean poolNameVerify = false;
      // The result has two entries, "key" and "value", each an ArrayList of strings. On an
      // unmatched pool name or an error it stays empty.
      Hashtable antObj = new Hashtable();
      ApplicationPoolImpl appPool =null;
    

    try
    {
       java.util.Enumeration e = PoolMgr.getInstance().getPools();
      
     while (e.hasMoreElements()) {
     appPool =  (ApplicationPoolImpl) e.nextElement();
     String appPoolName = appPool.getName();
     String substr1 = appPoolName.substring(appPoolName.lastIndexOf(".") + 1);
     if(substr1.equals(poolName)){
         poolNameVerify = true;
         break;
     }
       }
     // An unmatched name, including the case of no pools at all, is logged and an empty table is
     // returned.
     if(poolNameVerify==false){
    Logger.println(
                    "In : getAMPoolSummaryInfo:Invalid Pool Name",0);
    return antObj;
    }
    
    // The dumpPoolStatistics method from appPool dumps a long string
       //containing the Pool statistics
        
       PrintWriter pw;
       StringWriter buff;
       // This is only the starting capacity; StringWriter grows when the dump is longer.
       int dumpSize = 4096;
       buff = new StringWriter(dumpSize);
       // The PrintWriter writes into the StringWriter. Closing it at the next step flushes the
       // text before the buffer is read.
       pw =  new PrintWriter(buff,true);
       appPool.dumpPoolStatistics(pw);
       pw.close();
       StringBuffer sbf = buff.getBuffer();
       // Commas and newlines both split tokens. The delimiters are dropped, consecutive delimiters
       // give no empty tokens, and spaces are kept, so "a, 1" yields " 1".
       StringTokenizer st = new StringTokenizer(new String(sbf),",\n");
       ArrayList keys = new ArrayList();
       ArrayList values = new ArrayList();
       String stoken=null;
        // Trace of "head:S,a,1,b,2": the head token sets HEAD and is itself dropped; a becomes a
        // key, 1 a value, b a key, 2 a value, giving keys [a,b] and values [1,2]. Tokens before
        // any header start in state -1, so the first of them becomes a value.
        int state = -1;
        while(st.hasMoreTokens()){
            stoken = st.nextToken();
            // A "head:" token starts a header; after it tokens alternate
            // between keys and values.
            if(stoken.startsWith("head:")){
                state = HEAD;
            }
            else if(state==HEAD||state==VAL){
                state =KEY;
                keys.add(stoken);
            }
            else {
                state=VAL;
                values.add(stoken);
            }
            
        }
        // Index i in keys pairs with index i in values only when tokens strictly alternate. An odd
        // number of tokens after a header leaves keys one entry longer.
        antObj.put("key",keys);
        antObj.put("value",values);
        
        // Logged whether or not DEBUG is set.
        Logger.println(
                "The Key = "+keys.size()+"values = "+values.size(),0);
    }// End of Try Block.
    catch (Exception ex)
    {
        Logger.println(
                "In : dumpPoolStats"+"Error in Pool Fetch"+ex.getMessage(),0);
    }
      
     
    if(DEBUG)
        Logger.println(
                "Out dumpPoolStats",0);
    return antObj; 
    }


    /**
     * This function return the Instances in Selected pool in instanceName's 
     * AM
     */
    public ArrayList getInstanceList(String poolName, String instanceName){
    // poolName cannot be empty but instance name can be empty .
     
     if(  DEBUG)
        Logger.println(
                "In getInstanceList",0);
    // This initial list is replaced by the result of findApplicationModules.
    ArrayList nestedAMList = new ArrayList();
    //This list will be the return value;
    ArrayList instanceList = new ArrayList();
    // Both branches pass aList=true. A null name returns every root module, since aList is ignored
    // for null. A non-null name returns the modules nested directly under the matched one, not the
    // matched module itself.
    if(instanceName==null){   
        nestedAMList = findApplicationModules(poolName,null,true);
    }
    else{
        nestedAMList = findApplicationModules(poolName,instanceName,true);
    }  
    // Each selected module becomes one Hashtable from getApplicationModuleDetail, kept in the same
    // order.
    int size = nestedAMList.size();
    for(int i=0;i<size;i++){
        ApplicationModule rootApplicationModule = (ApplicationModule)nestedAMList.get(i);
        // Now from the rootApplicationModule we can Get The module Details.
        instanceList.add(getApplicationModuleDetail(rootApplicationModule));
    }
     if(  DEBUG)
        Logger.println(
                "Out getInstanceList",0);
    return instanceList;
     
    
    }

        
    //  ==============Function for Getting AM details=============
    /**
     * Getting ApplicationModule Details
     */
    private Hashtable getApplicationModuleDetail(ApplicationModule rootApplicationModule){
     if(DEBUG)
            Logger.println(
                    "In getApplicationModuleDetail",0);
    Hashtable instanceHT = new Hashtable();
    try{
    // The cast requires an OAApplicationModuleImpl. Any other module type throws
    // ClassCastException, which is caught below and leaves the table empty.
    OADBTransactionImpl dbti = 
        (OADBTransactionImpl)((OAApplicationModuleImpl)rootApplicationModule)
        .getOADBTransaction();
    String name = rootApplicationModule.getName();
    // Each put is guarded because Hashtable rejects null values. A missing value simply leaves its
    // key out of the table.
    if(name!=null)
    instanceHT.put("instancename",name);
    String instancefullname = rootApplicationModule.getDefFullName();
    if(instancefullname!=null)
        instanceHT.put("instancefullname",instancefullname);
    String userName = dbti.getUserName();
    if(userName!=null)
    instanceHT.put("username",userName);
    String resp = dbti.getResponsibilityName();
    if(resp!=null)
    instanceHT.put("responsibility",resp);
    // This local shadows the appsName field, which is left unchanged.
    String appsName = dbti.getApplicationShortName();
    if(appsName!=null)
    instanceHT.put("application",appsName);
    String sid = dbti.getSID();
    if(sid!=null)
        instanceHT.put("sessionid",sid);
    // Integer.toString never returns null, so the organisation entry is always present once
    // execution reaches this line.
    String org = Integer.toString(dbti.getOrgId());
    if(org!=null)
        instanceHT.put("organisation",org);  
    if(DEBUG){
     Logger.println("In : getApplicationModuleDetail Name is"+name,0);
    Logger.println("In : getApplicationModuleDetail User Name is"+userName,0);
    Logger.println("In : getApplicationModuleDetail Resp Name is"+resp,0);
    Logger.println("In : getApplicationModuleDetail Apps Name is"+appsName,0);
    Logger.println("In : getApplicationModuleDetail Org Id is"+org,0);
    Logger.println("In : getApplicationModuleDetail Session Id is"+sid,0);
              }
    }//Try Block Ends Here
    catch(Exception e){
     Logger.println(
             "In getApplicationModuleDetail exception occured "+e.getMessage(),0);   
    }  
     
      if(DEBUG)
            Logger.println(
                    "Out getApplicationModuleDetail",0);
    
    return  instanceHT;
    }
   
    /** 
    * Function For fetching SID.
    * @param con Connection object used for the AM
    * @param audsid Auditing session id associated with Session
    */
    public static String getSID(Connection con, String audsid)  {
    if(DEBUG)
            Logger.println(
                    "In getSID",0); 
    
    // The :1 placeholder is bound by position with setInt, so the audit id must parse as an int.
    String query="select SID from v$session where audsid=:1";
    // "-1" is returned when audsid is not numeric (null included, since parseInt throws
    // NumberFormatException), when the query fails, or when no row matches, because sid then stays
    // -1. Example: audsid "12345" with one row of SID 87 returns "87".
    int aSession = -1;
    int sid = -1;
    String aSid = "-1";
    try {
    aSession = Integer.parseInt(audsid);
    PreparedStatement pstmt = con.prepareStatement(query);
    pstmt.setInt(1,aSession);
    ResultSet rs = pstmt.executeQuery();
    // If several rows match, the SID of the last row read is kept.
    while(rs!=null&&rs.next()) {
        sid = rs.getInt("SID");
    }
    aSid = Integer.toString(sid);
    pstmt.close();
    }
    catch (SQLException sqlex) {
        // Uses the three-argument Logger.println overload with a message and detail text.
        Logger.println("Database Error",sqlex.getMessage(),0);
    }
    catch (NumberFormatException nex) {
        Logger.println("Invalid AUDSID supplied",nex.getMessage(),0);
    }
 
    if(DEBUG)
            Logger.println(
                    "Out getSID",0); 
    return aSid;
    }
    
    /**
     * Function for fetching session usage (OVERLOADED)
     * @param con Database connection object used
     * @param module the module (eg:APP) which whose usage
     * is reqired
     */
    
   public static String getSessionCount(Connection con,String module) {
   if(DEBUG)
            Logger.println(
                    "In getSessionCount",0); 
   // LIKE with a bound pattern. count(*) returns exactly one row when the query succeeds.
   String query = "select count(*)  from v$session where module like :1";
   int sessionCount = 0;    
   // "0" is returned when the query fails.
   String sCounts = "0";
   // The module is wrapped in % to make a substring match. Example: "APP" matches a module named
   // "XAPPY". A null module becomes the pattern "%null%" through string concatenation.
   String queryModule = "%"+module+"%";
   Logger.println("In getSessionCount"+"module name"+queryModule,0);
   PreparedStatement pstmt = null;
   ResultSet rs = null;
   try {
   pstmt = con.prepareStatement(query);
   pstmt.setString(1,queryModule);
   rs = pstmt.executeQuery();
    while(rs!=null&&rs.next()) {
       sessionCount = rs.getInt(1);
    }
   // The count is converted to a String; it is never returned as a number.
   sCounts = Integer.toString(sessionCount);
   Logger.println("In getSessionCount"+"session count"+sessionCount,0);
   rs.close(); 
   pstmt.close();
   }  
   catch (SQLException sqlex) {
     Logger.println("Database Error",sqlex.getMessage(),0);
   }
   catch(Exception ex) {
     Logger.println("Error in Session counts",ex.getMessage(),0);
   }    
    if(DEBUG)
        Logger.println(
                "Out getSessionCount",0);  
   return sCounts;
   }
   
   /**
    * Function for fetching session usage(OVERLOADED)
    * Counts sessions whose module matches, excluding modules ending in ":R".
    * @param processId process value the session must have
    * @param module  %module%: that string will be searched in sql
    */
   
   public static String getSessionCount(Connection con,String module,String processId) {
   if(DEBUG)
       Logger.println(
                "In getSessionCount",0); 
   // Three positional binds: the module substring pattern, the exclusion pattern and an exact
   // process value.
   String query = "select count(*)  from v$session where module like :1 and module not like :2 and process =:3";
   int sessionCount = 0;    
   String sCounts = "0";
   String queryModule = "%"+module+"%";
   // This pattern matches any module ending in ":R", and the NOT LIKE clause leaves those sessions
   // out of the count.
   String moduleP = "%:R";
   Logger.println("In getSessionCount"+"module name"+queryModule,0);
   PreparedStatement pstmt = null;
   ResultSet rs = null;
   try {
   pstmt = con.prepareStatement(query);
   pstmt.setString(1,queryModule);
   pstmt.setString(2,moduleP);
   // Process is compared as a string with equality. Example: module "FND" and processId "1234"
   // count sessions whose module contains FND, does not end in ":R", and whose process is exactly
   // "1234".
   pstmt.setString(3,processId);
   rs = pstmt.executeQuery();
    while(rs!=null&&rs.next()) {
       sessionCount = rs.getInt(1);
    }
   sCounts = Integer.toString(sessionCount);
   Logger.println("In getSessionCount"+"session count"+sessionCount,0);
   rs.close(); 
   pstmt.close();
   }  
   catch (SQLException sqlex) {
     Logger.println("Database Error",sqlex.getMessage(),0);
     
   }
   catch(Exception ex) {
     Logger.println("Error in Session counts",ex.getMessage(),0);
   }    
    if(DEBUG)
        Logger.println(
                "Out getSessionCount",0);  
   return sCounts;
   }
 
   /**
    * Function gives the instance details in the pool.
    * i.e the full name, availability, creation time, time to create,
    * LockTimeStamp, ReleaseTimestamp, TimeoutTimestamp.. i.e the activity
    */  
   public Hashtable getInstanceDetails(String poolName, String instanceName) {
     if(DEBUG)
            Logger.println(
                    "In getInstanceDetails",0);
     // Replaced by the result of findApplicationModules.
     ArrayList instanceList = new ArrayList();
     Hashtable instanceDetails = new Hashtable();
     ApplicationPoolImpl amPool = null;
     boolean poolNameVerify = false;
    // This loop only confirms the pool exists and captures amPool. findApplicationModules repeats
    // the lookup on its own.
    try
        {
          java.util.Enumeration poolList = PoolMgr.getInstance().getPools();
          String poolRealName;
         while (poolList.hasMoreElements()) {
             amPool =  (ApplicationPoolImpl) poolList.nextElement();
             poolRealName = amPool.getName();
             String substr1 = poolRealName.substring(poolRealName.lastIndexOf(".") + 1);
         if(substr1.equals(poolName)){
             poolNameVerify = true;
             break;
         }
       }
       }
    catch (Exception e)
        {
            Logger.println("In: getInstanceDetailserror in Pool fetching "+e.getMessage(),0);
        }
       
      //fine Now evaluating the actual list of details ...
    if(poolNameVerify==false){
    Logger.println(
                    "In : getInstanceDetails:Invalid Pool Name",0);
        // Returns null when the pool is not found, or when pool fetching failed before a match.
        // Other empty results here are empty tables, not null.
        return null;
          }
    //Now fetch the details..
    
    instanceList = findApplicationModules(poolName,instanceName,false);
    // With a name given, the list holds at most one module. With a null name it holds every root,
    // and each pass overwrites instanceDetails, so the details of the last root are returned. An
    // empty list returns an empty table.
    int listSize = instanceList.size();
    for(int i=0;i<listSize;i++)
        {
            instanceDetails = getPoolInstanceDetails(amPool, 
            (ApplicationModule)instanceList.get(i));
        }
     if(DEBUG)
            Logger.println(
                    "Out getInstanceDetails",0);     
   return instanceDetails;
    }
    
    /**
     * Builds one table for a module in the given pool under the keys fullname, availability,
     * createtime, locktime, releasetime, timeouttime and timetocreate. Each value is either a Long
     * or the string "Not Available", so readers must handle both types. The cast and the three
     * timestamp reads sit outside any try, so their exceptions reach the caller.
     */
    private Hashtable getPoolInstanceDetails(ApplicationPoolImpl appPool, 
                                             ApplicationModule appModule) {
    if(DEBUG)
            Logger.println(
                    "In getPoolInstanceDetails",0); 
    
    Hashtable  poolInstanceDetails = new Hashtable();
    OAApplicationModuleImpl oamModule = (OAApplicationModuleImpl)appModule;
    OADBTransactionImpl dbti = (OADBTransactionImpl)oamModule.getOADBTransaction();
    String fullName = appModule.getDefFullName();
    String aVailable = null;
    Long releaseTimeStamp = new Long(oamModule.getReleaseTimestamp());
    Long lockTimeStamp = new Long(oamModule.getLockTimestamp());
    Long timeOutTimeStamp = new Long(oamModule.getTimeoutTimestamp());
    Long timeToCreateMilliS = null; 
    Long creationTimeMilliS = null;
    // The inner try isolates the pool queries. If one fails, the remaining pool fields stay null
    // and show as "Not Available", while the other keys are still filled.
    try {
        try
        {
        timeToCreateMilliS = new Long(appPool.getTimeToCreateMillis(appModule));
        creationTimeMilliS = new Long(appPool.getCreationTimeMillis(appModule));
        // Availability is stored as "Yes" or "No" text, not as a Boolean.
        aVailable = (appPool.isAvailable(appModule)) ? "Yes" :"No" ;
        }
        catch (Exception e) {
        Logger.println("Error Occured in pool related info : "+e.getMessage(),0); 
        }
        
        if(fullName!=null)
            poolInstanceDetails.put("fullname",fullName);
        else
            poolInstanceDetails.put("fullname","Not Available");
        if(aVailable!=null)
            poolInstanceDetails.put("availability",aVailable);
        else
            poolInstanceDetails.put("availability","Not Available");
        // A value whose intValue() is -1 counts as absent. Example: a creation time of -1 stores
        // "Not Available"; any other value is stored as the Long itself.
        if(creationTimeMilliS!=null&&creationTimeMilliS.intValue()!=-1)
        poolInstanceDetails.put("createtime",creationTimeMilliS);       
        else
            poolInstanceDetails.put("createtime","Not Available");       
        if(lockTimeStamp!=null&&lockTimeStamp.intValue()!=-1)
        poolInstanceDetails.put("locktime",lockTimeStamp);
        else
            poolInstanceDetails.put("locktime","Not Available");
        if(releaseTimeStamp!=null&&releaseTimeStamp.intValue()!=-1)
        poolInstanceDetails.put("releasetime",releaseTimeStamp);
        else
            poolInstanceDetails.put("releasetime","Not Available");
        if(timeOutTimeStamp!=null&&timeOutTimeStamp.intValue()!=-1)
        poolInstanceDetails.put("timeouttime",timeOutTimeStamp);
        else
            poolInstanceDetails.put("timeouttime","Not Available");
        if(timeToCreateMilliS!=null&&timeToCreateMilliS.intValue()!=-1)
        poolInstanceDetails.put("timetocreate",timeToCreateMilliS);
        else
            poolInstanceDetails.put("timetocreate","Not Available");
        }
        catch(Exception e){
            Logger.println(
                    "Erron not in pool operations "+e.getMessage(),0);
        }
        if(DEBUG)
            Logger.println(
                    "Out getPoolInstanceDetails",0); 
 
  return poolInstanceDetails;
    }
   
   
   /** 
    * Returns the counts of the Different Components present in 
    * the instance.
    */
  public Hashtable getInstanceComponentsCount(String poolName, String instanceName){
     if(DEBUG)
            Logger.println(
                    "In getInstanceComponentsCount",0); 
      // Filled under viewobject, viewlink and nestedam as Integers. Each module in the loop
      // overwrites the previous counts, so the last module wins, and an empty selection returns an
      // empty table.
      Hashtable compCount = new Hashtable();
      ArrayList instanceList = new ArrayList();
      // The components are Number of Viewobject, ViewLink and nestedAM.
      
      instanceList = findApplicationModules(poolName,instanceName,false);
      // findApplicationModules returns an empty list when the pool or instance is not found.
      int size  = instanceList.size();
      for(int i=0;i<size;i++){
          ApplicationModule appModule = (ApplicationModule)instanceList.get(i);
          // Each count is the length of the name array the module reports for that kind of member.
          compCount.put("viewobject",new Integer((appModule.getViewObjectNames()).length));
          compCount.put("viewlink",new Integer(appModule.getViewLinkNames().length));
          compCount.put("nestedam",new Integer((appModule.getApplicationModuleNames()).length));
      }
      if(DEBUG)
          Logger.println(
                  "Out getInstanceComponentsCount",0); 
      return compCount;
  }
    
    /**
     * Returns the Different Components present in 
     * the pool.
     * This Function returns the View Object based information 
     */
    
  public ArrayList getViewObjectList(String poolName, String instanceName){
      if(DEBUG)
            Logger.println(
                    "In getViewObjectList",0);
      // A flat list with one Hashtable per view object (voname, vofullname, rowcount) across all
      // selected modules. There is no try here, so lookup or cast failures reach the caller.
      ArrayList voList = new ArrayList();
      Hashtable vHash = null;
      
      // The ArrayList specified contains the list of components available
      // to the instance specified
      ArrayList instanceList = new ArrayList();
      
     // Get The list of Root Objects 
      instanceList = findApplicationModules(poolName,instanceName,false);
      int size  = instanceList.size();
      for(int i=0;i<size;i++){
          ApplicationModule appModule = (ApplicationModule)instanceList.get(i);
          String[] vof =  appModule.getViewObjectNames();
          for(int k=0;k<vof.length;k++){
              vHash = new Hashtable();
              // The name comes from the module's own list. The cast requires a ViewObjectImpl.
              ViewObjectImpl vo = (ViewObjectImpl)appModule.findViewObject(vof[k]);
              int rCount = 0;
              // The count is read with getFetchedRowCount; no executeQuery call is made here.
              rCount = vo.getFetchedRowCount(); 
              String voFullName = vo.getDefFullName();
              if(DEBUG){
              Logger.println(
                      "In getViewObjectList VOName = "+vof[k],0);
              Logger.println(
                      "In getViewObjectList VCount = "+rCount,0);
              }
              vHash.put("voname",vof[k]);
              vHash.put("vofullname",voFullName);
              vHash.put("rowcount",new Integer(rCount));
              voList.add(vHash);
          }
      }// Outer loop ends here
       
      if(DEBUG)
            Logger.println(
                    "Out getViewObjectList",0);
       return voList;
     
  }
    
    /**
     * Returns the Different Components present in 
     * the pool.
     * This Function returns the Viewlink based information 
     */
    
  public ArrayList getViewLinkList(String poolName, String instanceName){
      if(DEBUG)
            Logger.println(
                    "In getViewLinkList",0);
      // A flat list with one Hashtable per view link across all selected modules. Exceptions are
      // not caught here.
      ArrayList viewLList = new ArrayList();
      Hashtable vHash = null;
      
      // The ArrayList specified contains the list of components available
      // to the instance specified
      ArrayList instanceList = new ArrayList();
      
     // Get The list of Root Objects 
      instanceList = findApplicationModules(poolName,instanceName,false);
      int size  = instanceList.size();
      for(int i=0;i<size;i++){
          ApplicationModule appModule = (ApplicationModule)instanceList.get(i);
          String[] vof =  appModule.getViewLinkNames();
          for(int k=0;k<vof.length;k++){
              vHash = new Hashtable();
              ViewLinkImpl vo = null; 
              vo = (ViewLinkImpl)appModule.findViewLink(vof[k]);
              // Both ends of the link are cast to ViewObjectImpl to read their definition names.
              ViewObjectImpl source = (ViewObjectImpl)vo.getSource();
              ViewObjectImpl dest = (ViewObjectImpl)vo.getDestination();
              // Definition names (getDefName/getDefFullName) are used here, not the instance names
              // from getViewLinkNames.
              String viewLinkName  = vo.getDefName();
              String viewLinkFullName = vo.getDefFullName();
              String sourceVoName = source.getDefName();
              String sourceVofullName = source.getDefFullName();
              String destVoName  = dest.getDefName();
              String destVofullName = dest.getDefFullName();
              
              // All six values go into a Hashtable, so each must be non-null for the put to
              // succeed.
              vHash.put("viewlinkname",viewLinkName);
              vHash.put("viewlinkfullname",viewLinkFullName);
              vHash.put("sourcename",sourceVoName);
              vHash.put("sourcefullname",sourceVofullName);
              vHash.put("destname",destVoName);
              vHash.put("destfullname",destVofullName);
              viewLList.add(vHash);
          }
      }// Outer loop ends here
       
      if(DEBUG)
            Logger.println(
                    "Out getViewLinkList",0);
       return viewLList;
     
  }
 
  
 // ====================Complex  Function====================================
  /**
    * Return the Specific Viewobject Details contained in  AM.
    */
  
  public Hashtable getViewObjectDetails(String voName, String poolName, String instanceName){
     if(DEBUG)
            Logger.println(
                    "In getViewObjectDetails",0);
      // Holds fullname, sqlquery, properties and attributedef for the named view object.
      Hashtable voDetails = new Hashtable();
     
      ArrayList instanceList = new ArrayList();
      
      // Get All Instances in a ROOT AM
      instanceList = findApplicationModules(poolName,instanceName,false);
       
      int size  = instanceList.size();
      for(int i=0;i<size;i++){
          ApplicationModule appModule = (ApplicationModule)instanceList.get(i);
          // Store the Detail of ViewObject in the Hashtable.
          // The HashTable contains the FullName of VO,
          // sqlQuery,AttributeName.
          ViewObjectImpl vo = 
              (ViewObjectImpl)appModule.findViewObject(voName);
          // Modules that lack the view object are skipped. If several have it, each overwrites the
          // table, so the last one's details are returned. If none has it, the table is empty.
          if(vo==null)continue;
          String voFullName = vo.getDefFullName();
          
          String sqlQuery  =  vo.getQuery();
           if(DEBUG)
               Logger.println("In VO Details : Full Name "
                              +voFullName+" sqlQuery ="+sqlQuery,0);
          Hashtable userData = vo.getProperties();
          // The empty substitute lets the later put of "properties" succeed, because Hashtable
          // rejects null values.
          if(userData==null)userData = new Hashtable();
           // The attribute list is built by getVOAttributeDef, so it follows that method's mapping
           // of update flags.
           ArrayList AttributeDef = getVOAttributeDef(vo);
          if(DEBUG){
          if((userData!=null)&&(!userData.isEmpty())){
              Logger.println("The userData is not null "+userData.toString(),0);
              Enumeration ele = userData.elements();
              Enumeration key = userData.keys();
              while(key.hasMoreElements() && ele.hasMoreElements()){
     Logger.println(
                                  "In : getViewObjectDetails Key = "+key.nextElement().toString()+" : value = "
                                  +ele.nextElement().toString(),0);
              }
          }
          else
      Logger.println("The userData is "+userData,0);
             }
          // Put only after every lookup above has succeeded for this module.
          voDetails.put("fullname",voFullName);
          voDetails.put("sqlquery",sqlQuery);
          voDetails.put("properties",userData);
          voDetails.put("attributedef",AttributeDef);
          
      }// Outer loop ends here
     
      
     if(DEBUG)
          Logger.println(
                  "Out getViewObjectDetails",0);  
  return voDetails;
  }   
  
   
  /**
   * This Function Fetch the VO Grid Attributes Def
   */
   public ArrayList getVOAttributeDef(ViewObject vo){
    // Accepts any ViewObject and returns one Hashtable per attribute, in the order
    // getAttributeDefs reports them.
    if(DEBUG)
        Logger.println(
                "In getVOAttributeDef",0);
    ArrayList attrList = new ArrayList();
   
    try{
        // Any exception in this block stops the loop. The list then holds only the attributes
        // completed before the failure, including when Hashtable.put rejects a null value.
        AttributeDef[] attrDef = vo.getAttributeDefs();
        int len = attrDef.length;
        for(int i=0;i<len;i++){
            Hashtable attrDefHash = new Hashtable();
            // Get Attr Def name
            String attrName = attrDef[i].getName();
            // Get Attr Def Index
            int attrIndex = attrDef[i].getIndex();
            // Attr Def Column Name
            String columnName  = attrDef[i].getColumnName();
            // Attr Def Update Type
            byte ecp = attrDef[i].getUpdateableFlag();
            // The flag becomes text: 0 gives "READONLY", 1 and 2 both give "UPDATEABLE", and any
            // other value gives its decimal form, so 5 gives "5".
            String updateType = null;
            if(ecp==0)updateType = "READONLY";
            else if(ecp==1)updateType="UPDATEABLE";
            else if(ecp==2)updateType="UPDATEABLE";
            else updateType = (new Byte(attrDef[i].getUpdateableFlag())).toString();
            // Total Java Type
            Class javaType = attrDef[i].getJavaType();
            // The PreCision
            int prec = attrDef[i].getPrecision();
            // The Scale
            int scale = attrDef[i].getScale();
            // The log shows the loop counter i, while the stored "index" entry comes from
            // getIndex().
            if(DEBUG)
                Logger.println(
                        "In VO Attr Def "+
                "attrName: "+attrName+
                " index : "+i+
                " columnname: "+columnName+
                " update type: "+updateType+
                " Javatype: "+javaType+
                " precision: "+prec+
                " scale: "+scale,0);
            attrDefHash.put("attrname",attrName);
            attrDefHash.put("index",new Integer(attrIndex));
            attrDefHash.put("columnname",columnName);
            attrDefHash.put("updatetype",updateType);
            // The Java type is stored as the Class object, not as its name.
            attrDefHash.put("javatype",javaType);
            attrDefHash.put("precision",new Integer(prec));
            attrDefHash.put("scale",new Integer(scale));
            attrList.add(attrDefHash);
        }
      }// Try block Ends Here
     catch(Exception e){
        Logger.println(
                "In getVOAttributeDef Error in VO Attr Defination ",0);
    }
      if(DEBUG)
          Logger.println(
                  "Out getVOAttributeDef",0);
    // On a failure in the first lookup, such as getAttributeDefs throwing, the list returned is
    // empty.
    return attrList;
    }
  
}
