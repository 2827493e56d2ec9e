/*
 * Holds cache statistics for one host, fetched over JMX from the cache manager MBean, with one
 * CacheSummNode per cache component plus overall totals. setHost and setRmiPort must be called
 * before either retrieve method; if either value is null, no call is made and an empty list or
 * table comes back. retrieveCacheCompList replaces the component list and copies the totals into
 * fields, and getList then pages through that list. Checked JMX, naming and I/O failures are
 * logged and rethrown as StatsFromMbeanException, which carries only the message text.
 */
package oracle.apps.fnd.oam.bobj.cache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

import oracle.apps.fnd.oam.bobj.jvm.StatsFromMbeanException;
import oracle.apps.fnd.oam.sdk.jmx.JMXMbeanUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.cache.CacheComponentData;
import oracle.apps.jtf.cache.CacheComponentSummary;
import oracle.apps.jtf.cache.CacheSummary;

/**
 * Class used to hold rowset for Cache summary data.
 */

public class CacheSummData
{
    public static final String RCS_ID = 
        "$Header: CacheSummData.java 120.4 2006/08/18 22:19:22 jsmith noship $";

     /**
      * Not final and set to true, so retrieveCacheCompList logs its entry and exit at level 0.
      */
     private static boolean DEBUG = true;

    /*******************
     *     Instance variables
     *******************/


    private String  appsName;
    /**
     * The one-argument constructor sets this to an empty string; the no-argument constructor
     * leaves it, and appsName, null.
     */
    private String  updateTime;
   
    private String  mPid;
    private String  mUid;
    private String  mHost;
    private String  mRmiPort;

    /**
     * The six totals below are filled from the fetched CacheSummary by
     * retrieveCacheCompListFromMbean, or through the setters at the end of the class.
     */
    private int totalNoOfObjects;
    private int totalNoOfCacheComps;
    private boolean distributed;
    private int noOfHostsInDistCache;
    private String listOfHostsInDistCache;
    private long totalMemoryConsumed;

   
    /**
     * Replaced as a whole on each successful retrieveCacheCompList, not appended to.
     */
    private ArrayList CacheCompList;

    // decreased order
    private int            m_sortAttrib         = CacheSummNode.COL_OBJECTS;
    /**
     * False means descending order, according to setSort's documentation; the value is stored by
     * setSort and returned by getSortOrder.
     */
    private boolean        m_sortOrder          = false;

    /*******************
     *     Constructor

     *******************/

     public CacheSummData()
     {
         // Both constructors create an empty list, so getCacheCompSize and getList work before any
         // retrieve.
         CacheCompList= new ArrayList();
     }


    public CacheSummData(String appName) {
        appsName  = appName;
        updateTime = "";
        CacheCompList= new ArrayList();

    }

    public String getAppName()
    {
        return appsName;
        
    }

    public String getUpdateTime()
    {
        return updateTime;
        
    }

    public void setUpdateTime(String updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setAppsName(String appsName)
    {
       this.appsName = appsName;

    }

    public void setPid(String pid)
    {
       this.mPid = pid;

    }

    public void setUid(String uid)
    {
       this.mUid = uid;

    }

    public String getHost()
    {
        return mHost;
    }

    public void setHost(String host)
    {
       this.mHost = host;

    }

    public void setRmiPort(String rmiPort)
    {
       this.mRmiPort = rmiPort;

    }

    
    public String getRmiPort()
    {
       return mRmiPort;
    }

    public String getPid()
    {
        return mPid;
    }

    public String getUid()
    {
        return mUid;
    }


    /**
     * Returns 0 until a fetch fills the list, and stays 0 when host or port is null.
     */
    public int getCacheCompSize()
    {
        return CacheCompList.size();
    }
    
    /**
     * Returns the field itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList getCacheCompList()
    {
        return CacheCompList;
    }


    public void retrieveCacheCompList()
        throws Exception {
        String methodName = "retrieveCacheCompList";
        if(DEBUG) Logger.println("In "+methodName, 0);
        try {
            // The field is assigned only when the fetch returns, so on an exception the previous
            // list stays in place.
            CacheCompList = retrieveCacheCompListFromMbean();
        } catch (Exception e) {
            // Logged at level 3, then rethrown unchanged to the caller.
            Logger.println(e, 3);
            throw e;
        }

       
        if(DEBUG) Logger.println("Out "+methodName, 0);       
    }

    private  ArrayList retrieveCacheCompListFromMbean() throws StatsFromMbeanException {
        // Stays empty, and the totals stay as they were, when host or port is missing.
        ArrayList compList = new ArrayList();
              
        
        if(mHost != null && mRmiPort!= null) {
            JMXMbeanUtil jmxMbeanUtil = new JMXMbeanUtil(mHost);

            try {
                ObjectName mbeanObjName = jmxMbeanUtil.getCacheMgrMbeanObjName();
                Logger.println( "before invoke operation, CacheMge mbean objectname:"+mbeanObjName.toString(), 0);
           
                // A no-argument operation, so both the argument and signature arrays are null. A
                // result of another type fails the cast, and a null result makes the next line
                // throw NullPointerException; neither of these is wrapped below.
                CacheSummary summary  = (CacheSummary)jmxMbeanUtil.invokeOperation(mHost, mRmiPort, mbeanObjName, "getCacheComponentSummaryData", null, null);

                // The totals are copied even when the per-component array turns out to be null.
                this.totalNoOfObjects = summary.getTotalNoOfObjects();
                this.totalNoOfCacheComps = summary.getTotalNoOfCacheComps();
                this.distributed = summary.getDistributed();
                this.noOfHostsInDistCache = summary.getNoOfHostsInDistCache();
                this.listOfHostsInDistCache = summary.getListOfHostsInDistCache();
                this.totalMemoryConsumed = summary.getTotalMemoryConsumed();

                CacheComponentData cacheComponentData = summary.getCacheComponentData();

                CacheComponentSummary[] cacheComponentSummary = summary.getCacheComponentSummary();

                // A null array leaves compList empty while the totals above are still updated.
                if(cacheComponentSummary != null)  {
                     for(int m=0; m<cacheComponentSummary.length; m++) {
                        
                        CacheSummNode cacheSummNode = new CacheSummNode();
                        // The display name joins application and key with a slash, for example
                        // application "A" and key "k" give "A/k"; the comparator's name ordering
                        // uses this value.
                        cacheSummNode.setCompName(cacheComponentSummary[m].getAppName() +"/" + cacheComponentSummary[m].getCacheCompKey());
                        cacheSummNode.setCompAppName(cacheComponentSummary[m].getAppName());
                        cacheSummNode.setCompKey(cacheComponentSummary[m].getCacheCompKey());
                        cacheSummNode.setNumObjects(cacheComponentSummary[m].getNoOfObjects());
                        cacheSummNode.setMemory(cacheComponentSummary[m].getMemoryConsumed());
                        // The hit/miss value is stored as the string the summary returns.
                        cacheSummNode.setHitsMiss(cacheComponentSummary[m].getHitMissCount());
                    
                        compList.add(cacheSummNode);
                     } 
                }              

            } catch(  MalformedObjectNameException ex) {  
                // Every catch below logs at level 3 and wraps the exception in a new
                // StatsFromMbeanException built only from its message; unchecked exceptions pass
                // through unwrapped.
                Logger.println(ex, 3);
                throw new StatsFromMbeanException(ex.getMessage());
            } catch(  NamingException ex) { 
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  IOException ex) {
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  MBeanException ex) {
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  InstanceNotFoundException ex) {
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  ReflectionException ex) {
                Logger.println(ex, 3);
                  throw new StatsFromMbeanException(ex.getMessage());
            }                                                    
        }

        return compList;
    }
    
    /**
     * Looks up the detail for one component on the same host and port; it reads no instance list
     * or totals and changes none of them.
     */
    public Hashtable retrieveCacheCompDetailFromMbean(String appName, String cacheCompKey) throws StatsFromMbeanException {
        Hashtable compDetailTable = new Hashtable();
              
        if(mHost != null && mRmiPort!= null) {
            JMXMbeanUtil jmxMbeanUtil = new JMXMbeanUtil(mHost);

            try {
                ObjectName mbeanObjName = jmxMbeanUtil.getCacheMgrMbeanObjName();
                
                Logger.println( "before invoke operation, CacheMge mbean objectname:"+mbeanObjName.toString(), 0);
           
                // The argument values and type names are parallel arrays, and the signature must
                // match the operation's parameter types for the MBean server to find it.
                Object args1[] = { appName, cacheCompKey};
                String Signature1[] = { "java.lang.String", "java.lang.String"};

                CacheSummary summary  = (CacheSummary)jmxMbeanUtil.invokeOperation(mHost, mRmiPort, mbeanObjName, "getCacheComponentData",args1, Signature1);

                  // Defaults used when the component data is null, so the table still gets all
                  // eight keys, with empty strings or "0".
                  String loaderClass="", eventName="", distFlag="", timeoutType="";
                  String statisticsFlag="";
                  long timeoutValue=0; 
                  int numberKeys = 0; 

                 CacheComponentData cacheCompdetailSummary = summary.getCacheComponentData();
                // Same "app/key" form as the names set in retrieveCacheCompListFromMbean.
                String appCompKey = appName+"/"+cacheCompKey;
                
                 if(cacheCompdetailSummary != null) {
                     
                     loaderClass = cacheCompdetailSummary.getLoaderClassName();
                     eventName = cacheCompdetailSummary.getDBEventName();
                     // Concatenating with "" turns each flag into its text form, so these two
                     // values are never null.
                     distFlag = cacheCompdetailSummary.getDistFlag()+"";
                     statisticsFlag = cacheCompdetailSummary.getStatsFlag()+"";

                     
                     Logger.println("got CacheComponent object, loader class:"+loaderClass, 0);
                     // The null guards matter because Hashtable.put throws NullPointerException
                     // for a null value.
                     if(loaderClass == null) loaderClass = "";
                     Logger.println("got CacheComponent object, event_name:"+eventName, 0);
                      if(eventName == null) eventName = "";

                     Logger.println("got CacheComponent object, distributed_flag:"+distFlag, 0);
                     Logger.println("got CacheComponent object,  statistics_flag:"+ statisticsFlag, 0);

                     // A positive time-to-live takes priority; otherwise idle time is reported
                     // even when it is 0. For example, TTL 600 gives "TimeToLive"/"600", while TTL
                     // 0 with idle time 300 gives "IdleTime"/"300".
                     if(cacheCompdetailSummary.getTimeToLive() >0) {
                          timeoutType = "TimeToLive";
                          timeoutValue = cacheCompdetailSummary.getTimeToLive();
                          Logger.println("TimeToLive:"+timeoutValue, 0);
                      } else {
                          timeoutType = "IdleTime";
                          timeoutValue = cacheCompdetailSummary.getIdleTime();
                          Logger.println("IdleTime:"+timeoutValue, 0);
                      }
                     
                        numberKeys = cacheCompdetailSummary.getNoOfKeys();

                 } else {
                      Logger.println("after invoke getCacheComponentData, got CacheComponentData object IS NULL!!!!!!!!!!!", 0);
                 }
                 
                    // Every value put into the table is a String; the numbers are converted with
                    // String.valueOf below.
                    compDetailTable.put("app_compkey", appCompKey);
                    compDetailTable.put("loader_class", loaderClass);
                    compDetailTable.put("event_name", eventName);
                    compDetailTable.put("distributed_flag", distFlag);
                    compDetailTable.put("statistics_flag", statisticsFlag);
                    compDetailTable.put("timeout_type", timeoutType);
                    compDetailTable.put("timeout_value", String.valueOf(timeoutValue));
                    compDetailTable.put("number_keys", String.valueOf(numberKeys));
                  
                     
            } catch(  MalformedObjectNameException ex) {  
                // Same handling as in retrieveCacheCompListFromMbean: log at level 3, then rethrow
                // as StatsFromMbeanException with the message only.
                Logger.println(ex, 3);
                throw new StatsFromMbeanException(ex.getMessage());
            } catch(  NamingException ex) { 
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  IOException ex) {
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  MBeanException ex) {
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  InstanceNotFoundException ex) {
                Logger.println(ex, 3);
                 throw new StatsFromMbeanException(ex.getMessage());
            } catch(  ReflectionException ex) {
                Logger.println(ex, 3);
                  throw new StatsFromMbeanException(ex.getMessage());
            }                                                    
        }

        return compDetailTable;
    }


    //****** sorting methods */

    /**
     * Set sort column and sort order.
     *
     * @param   sortAttrib      Integer indicating by which column the data will be sorted
     * @param   sortOrder       boolean true for ascending sort and false for descending sort.  
     */
    public void setSort(int sortAttrib, boolean sortOrder)
    {
        // An out-of-range column is ignored completely, and the order flag is not updated either;
        // for example, setSort(5, true) leaves both fields unchanged.
        if (sortAttrib >= CacheSummNode.COL_NAME && sortAttrib <= CacheSummNode.COL_MEMORY)
        {
            m_sortAttrib    = sortAttrib;
            m_sortOrder     = sortOrder;
        }
    }
    
    /**
     * Get the sort column.
     *
     * @return  sortAttrib      Integer indicating by which column the data 
     *                          is sorted
     */
    public int getSortAttrib() { return m_sortAttrib; }

    /**
     * Get the sort order.
     *
     * @return  sortOrder       boolean true for ascending sort and 
     *                          false for descending sort.
     */    
    public boolean getSortOrder() { return m_sortOrder; }

    /********
     *    Set a new sort attribute and order
     ********/
    public void  sortList(int attrib, boolean order) {       
        
        // setSort runs first, so the comparator built next uses the validated attribute.
        setSort(attrib, order);
        sortList();
    }

    // builds a comparator for the current sort attribute; the list itself is left unchanged
    private void  sortList() {
   
        // m_sortAttrib has already passed setSort's range check, and both classes use the same
        // codes 0 to 2.
        CacheSummComparator  compObj = new CacheSummComparator(m_sortAttrib);
    }

    /**
     * Get the list elements from start to start + count
     *
     * @param   start       Starting element in list counting from 0
     * @param   count       Number of elements to return
     *
     * @return  list of CacheSummNode objects
     */
    public ArrayList  getList(int start, int count) {

        ArrayList  returnList = new ArrayList();
        // The size is read before sortList, which does not change it.
        int size = CacheCompList.size();

        sortList();

        // A start outside 0 to size-1 returns an empty list, and so does a count of 0 or less,
        // because the loop never runs.
        if (start >= 0 && start < size) {
            
            for (int i=0; i<count; i++) {
               
                // For example, with size 5, start 3 and count 4, elements 3 and 4 are added, and i
                // = 2 reaches this check and ends the loop.
                if (start+i < size) {
                   
                    returnList.add(CacheCompList.get(start+i));
                }
                else {
                    
                    // Setting i past count stops the loop once the end of the list is reached.
                    i= count + 1;
                }
            }
        }        
        
        return returnList;         
    }
    

       
    /**
     * These setters write the same fields that the next successful retrieveCacheCompList
     * overwrites.
     */
    public void setTotalNoOfObjects(int number) {
        this.totalNoOfObjects = number;
    }

    public int getTotalNoOfObjects() {
        return this.totalNoOfObjects;
    }

    public void setTotalNoOfCacheComps(int number) {
        this.totalNoOfCacheComps = number;
    }

    public int getTotalNoOfCacheComps() {
        return this.totalNoOfCacheComps;
    }

   public void setDistributed(boolean distributed) {
        this.distributed = distributed;
    }

    public boolean isDistributed() {
        return this.distributed;
    }

   public void setNoOfHostsInDistCache(int number) {
        this.noOfHostsInDistCache = number;
    }

    public int getNoOfHostsInDistCache() {
        return this.noOfHostsInDistCache;
    }

    public void setListOfHostsInDistCache(String list) {
        this.listOfHostsInDistCache = list;
    }

    public String getListOfHostsInDistCache() {
        return this.listOfHostsInDistCache;
    }

   public void setTotalMemoryConsumed(long number) {
        this.totalMemoryConsumed = number;
    }

    public long getTotalMemoryConsumed() {
        return this.totalMemoryConsumed;
    }

}
