/*
 * Pools database connection objects through one shared instance, and records each borrowed object
 * under its JDBC Connection in a static table, so callers holding only a Connection can reach its
 * pool object, borrowing thread, listeners and release level. Borrowing adds that mapping.
 * Returning removes it, drops the object from the release-level lists and hands the pool a freshly
 * built wrapper stamped with the current time. Objects at release level 1 or 2 sit in shared level
 * lists guarded by locking the array. Harvesting walks these lists from level 2 down: it first
 * notifies and drops objects idle past their level's threshold, then, while the pool is full and
 * short of its minimum, takes one more per pass. The class also keeps connections keyed by a
 * gwyuid string, checked by a database ping on lookup, a few flags, and a bounded list of closed
 * objects.
 */
package oracle.apps.fnd.security;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ConnectionContainer;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.Pool;
import oracle.apps.fnd.common.PoolEventCodes;
import oracle.apps.fnd.common.PoolException;
import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.pool.ConnectionAttributes;
import oracle.apps.fnd.common.pool.SelectionAttributes;
import oracle.apps.fnd.common.pool.event.PoolHarvestNotifier;
import oracle.apps.fnd.common.pool.event.PoolListener;
import oracle.apps.fnd.common.pool.event.PoolNotifier;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleConnection;

public class DBConnObjPool extends Pool
  implements DatabaseClass{

  /**
   * Registers the header string with VersionInfo against this class when the class loads.
   */
  public static final String RCS_ID=VersionInfo.recordVersion(
        "$Header: DBConnObjPool.java 120.14.12020000.6 2017/05/16 15:12:17 devuser ship $",
        DBConnObjPool.class);

  /**
   * Maps a gwyuid string to a Connection; reads and writes go through mGwyuidConnLock, so the get
   * and ping in getGwyuidConn run as one guarded step.
   */
  private final Hashtable mGwyuidConn=new Hashtable();
  final Object mGwyuidConnLock=new Object();

  /**
   * These three flags are only set, read back through their getters and printed by toString;
   * nothing else in this class acts on them.
   */
  private boolean mUsableCheck=true;

  private boolean mContextCheck=true;

  private boolean mPlsqlReset=false;


  /**
   * Built eagerly when the class loads and returned by getInstance; the constructor stays
   * protected so subclasses can still be created.
   */
  private static final DBConnObjPool instance=new DBConnObjPool();

  /**
   * Connection to DBConnObj map, filled by borrowObject and cleared by returnObject; being static,
   * it is shared by every instance, subclasses included.
   */
  private static Hashtable s_Connections=new Hashtable();
  /**
   * Indexed by release level; slot 0 is null, so objects at level 0 sit in no list and are never
   * found by harvesting or removeFromDBConnObjCache. Every change to these lists synchronizes on
   * this array.
   */
  private static final Vector[] mDBConnObjLevels= new Vector[] {
    null,
    new Vector(100),  // level 1
    new Vector(100)  // level 2
  };

  /**
   * Holds the most recent closed objects; addClosedConnection caps it at 100.
   */
  private final Vector m_closedConnections=new Vector();

  protected DBConnObjPool(){
    String methodName="DBConnObjPool()";
    if (isLoggingEnabled(AppsLog.PROCEDURE)){
      log(methodName,"BEGIN",AppsLog.PROCEDURE);
    }
    setSelectionPolicy(3);
    // Integer.getInteger reads a JVM system property and falls back to 8000 when it is unset or
    // not an integer.
    setMaxWaitTime(Integer.getInteger("FND_POOL_MAX_WAIT_TIME",8000).intValue());
    // Same lookup for the object limit, defaulting to 100.
    setMaxNumberObjects(Integer.
      getInteger("FND_DEFAULT_POOL_MAX_OBJECTS",100));
  }

  public Class getPoolableClass() throws ClassNotFoundException{
    return DBConnObj.class;
  }

  public static DBConnObjPool getInstance(){
    return instance;
  }

  /**
   * Returns null for a null connection and for any connection not currently registered by
   * borrowObject.
   */
  DBConnObj lookupDBConnObj(Connection conn) {

    String methodName="lookupDBConnObj()";
    try{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
      }
      if (conn==null) {
         return null;
      }
      return (DBConnObj)s_Connections.get(conn);
    }finally{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"END",AppsLog.PROCEDURE);
      }
    }

  }

  /**
   * Gives -1 when the connection is not tracked or its object is not a PoolHarvestNotifier, so -1
   * never collides with the valid levels 0 to 2.
   */
  public int getReleaseLevel(Connection theConnection) {

    PoolHarvestNotifier poolHarvestNotifier=getPoolHarvestNotifier(theConnection);
    
    if (null==poolHarvestNotifier) return -1;
    return poolHarvestNotifier.getReleaseLevel();
  }

  private PoolHarvestNotifier getPoolHarvestNotifier(Connection conn) {
    String methodName="getPoolHarvestNotifier(Connection)";
    try{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
      }
      // Goes through the singleton, but s_Connections is static, so any instance would see the
      // same entry.
      DBConnObj dbConnObj=
        (getInstance().lookupDBConnObj(conn));
      if (!(dbConnObj instanceof PoolHarvestNotifier))
        return null;
      return (PoolHarvestNotifier)dbConnObj;
    }finally{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"END",AppsLog.PROCEDURE);
      }
    }
  }

  public void setReleaseLevel(Connection theConnection, int level) {

    String methodName="setReleaseLevel(Connection, int)";
    try{

      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
      }
      // valid release levels run from 0 to 2
      if (level < 0 ||
          level > 2) return;

      PoolHarvestNotifier poolHarvestNotifier=getPoolHarvestNotifier(theConnection);
      if (null==poolHarvestNotifier) return;  
      int i=poolHarvestNotifier.getReleaseLevel();

      // When the level does not change, the value is still set on the object, but the lists are
      // left alone so no duplicate entry is added.
      if (i==level) {
        poolHarvestNotifier.setReleaseLevel(level);
        return;
      }

      // Moves the object between lists under the array lock. For example, going from 2 to 0
      // removes it from the level-2 list and adds it nowhere, so harvesting stops seeing it.
      synchronized (mDBConnObjLevels) {
        Vector levelList=mDBConnObjLevels[i];
        if (levelList!=null) {
          levelList.removeElement(poolHarvestNotifier);
        }
        levelList=mDBConnObjLevels[level];
        if ((levelList!=null) && (level!=0)) {
          levelList.addElement(poolHarvestNotifier);
        }
        poolHarvestNotifier.setReleaseLevel(level);
      } // syncronized
    }finally{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"END",AppsLog.PROCEDURE);
      }
    }
  }

  public PoolListener addListener(PoolListener listener,
                                  AppsContext ac,
                                  Connection connection) {
    // Uses the pool held by the context's connection manager, not this instance; returns null when
    // the connection is untracked or its object cannot take listeners.
    DBConnObjPool dbConnObjPool=(ac.getAppsConnectionManager().getPool());
    DBConnObj dbConnObj=dbConnObjPool.lookupDBConnObj(connection);
    if (dbConnObj instanceof PoolNotifier) {
      return ((PoolNotifier)dbConnObj).addListener(ac, listener);
    }

    return null;
  }

  public PoolListener removeListener(PoolListener listener, Connection connection) {
      return getInstance().removeListenerFromInstance(listener,connection);
  }


  protected PoolListener removeListenerFromInstance(PoolListener listener,
                                       Connection connection) {

    PoolListener retlistener;

    DBConnObj dbConnObj=lookupDBConnObj(connection);
    if (dbConnObj instanceof PoolNotifier) {

      PoolNotifier pn=(PoolNotifier)dbConnObj;

      retlistener=pn.removeListener(listener);

      // Once the last listener is removed, the object leaves both level lists so harvesting no
      // longer notifies it; its stored release level is not changed here.
      if (pn.listenerCount()==0) {
        removeFromDBConnObjCache(dbConnObj);
      }

      return retlistener;
    }

    return null;

  }

  public void setBorrowingThread(Connection conn, Thread t) {
    setBorrowingThread(conn,t,true);
  }

  public void setBorrowingThread(Connection conn, Thread t, boolean owned) {
    if (null!=conn)
    {
       // With tracking enabled, the thread is recorded against the connection even if this pool
       // has no object for it.
       if( ConnectionManager.TrackHandler.isEnabled )
       {
         ConnectionManager.TrackHandler.setThread(conn, t);
       }
     DBConnObj dbConnObj=lookupDBConnObj(conn);
      if (dbConnObj != null )
        dbConnObj.setBorrowingThread(t, owned);
    }
  }

  public Thread getBorrowingThread(Connection conn) {
    if (null!=conn)
    {
      Poolable poolable=null;
      poolable=lookupDBConnObj(conn);
      // The instanceof test also rejects null, so untracked connections yield null.
      if (null!=poolable && poolable instanceof Poolable) {
        return (poolable).getBorrowingThread();
      }
    }
    return null;
  }


  public Connection borrowConnection(Hashtable requestAttrs)
    throws PoolException {

      Poolable tempObj=borrowObject(requestAttrs);
      // A null result from borrowObject fails this test too, so the method returns null rather
      // than throwing.
      if (tempObj instanceof ConnectionContainer) {
        return ((ConnectionContainer)tempObj).getConnection();
      }
      return null;
  }

  public DBConnObj borrowDBConnObj(Object oid, String componentId, SessionManager sm, String secTokenRoleList)
    throws PoolException {
    return borrowDBConnObj(oid,componentId,sm,secTokenRoleList,false,null);
  }


  public DBConnObj borrowDBConnObj(Object oid, String componentId, SessionManager sm, String secTokenRoleList, boolean isProtected, AppsLog log)
    throws PoolException {

    // componentId becomes the session id and secTokenRoleList the database id, while the
    // environment store and error stack come from the SessionManager. The owner is
    // String.valueOf(oid), which is "null" for a null oid.
    DBConnObj tempObj=(DBConnObj) borrowObject(new SelectionAttributes().setSessionId(componentId).setDatabaseId(secTokenRoleList).
        setEnvironmentStore(sm.getEnvStore()).setLog(log).setErrorStack(sm.getES()).set(Const.IS_PROTECTED,new Boolean(isProtected)).
        set(Const.OWNER,String.valueOf(oid)));
    return tempObj;
  }

  public Poolable borrowObject(Hashtable requestAttrs)
    throws PoolException {
    String methodName="borrowObject(Hashtable)";
    try{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
      }

      // borrowObjectX is an overridable hook, so subclasses can replace the base Pool borrow while
      // keeping the registration below.
      DBConnObj tempObj=(DBConnObj) borrowObjectX(requestAttrs);
      if (null!=tempObj) {
        int iClosed=0;

        // With DSDEBUG set, the table is scanned only to count closed connections for the debug
        // print; the count affects nothing else.
        if (System.getProperty("DSDEBUG","false").equalsIgnoreCase("true")) {
          for (Enumeration e=s_Connections.keys();e.hasMoreElements();) {
            Connection rConn=(Connection)e.nextElement();
            try {
              if (rConn.isClosed()) {
                iClosed++;
              }
            } catch (SQLException exception) {
                System_out.println("Bad Connection : borrowOBject");
            }
          }
        }

        // Registers the object under its connection so lookupDBConnObj can find it until
        // returnObject; a put for the same connection replaces any earlier entry.
        s_Connections.put(tempObj.getConnection(),tempObj);
        if (System.getProperty("DSDEBUG","false").equalsIgnoreCase("true")) {
          System_out.println("after put size== " +
            s_Connections.size() + " Closed COnnections : " + iClosed +
            "conn put "+ tempObj.getConnection() + "physical=>" +((OracleConnection)
                                                                  tempObj.getConnection()).physicalConnectionWithin());
        }
      }

      return tempObj;
    }finally{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"END",AppsLog.PROCEDURE);
      }
    }
  }

  /**
   * Overridable hook wrapping the base Pool borrow.
   */
  protected Poolable borrowObjectX(Hashtable requestAttrs){
    return super.borrowObject(requestAttrs);
  }


  public void returnConnection(Hashtable requestAttrs) {
    returnObject(requestAttrs);
  }


  public void returnDBConnObj(Connection conn, String comp_id, String sec_token,
      EnvironmentStore env_store) {
    returnDBConnObj(conn,comp_id,sec_token,env_store,null);
  }

  public void returnDBConnObj(Connection conn, String comp_id, String sec_token,
      EnvironmentStore env_store, AppsLog log) {
   // Packs the arguments into ConnectionAttributes and routes them through
   // returnObject(Hashtable).
   returnObject( new ConnectionAttributes(conn).setSessionId(comp_id).setDatabaseId(sec_token).setEnvironmentStore(env_store).setLog(log) );
  }

  public void returnObject(Hashtable requestAttrs) {
    String methodName="returnDBConnObj(Hashtable)";
     if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
     }

    Connection conn=(Connection)requestAttrs.get(Const.CONNECTION);

    // Without a CONNECTION entry the call does nothing.
    if (null!=conn) {
      int iClosed=0;
      if (System.getProperty("DSDEBUG","false").equalsIgnoreCase("true")) {
        System_out.println(Thread.currentThread()+"\t"+"mConnections.remove("+conn+")"+
          "physical=>" +((OracleConnection) conn).physicalConnectionWithin());
      }
      // Must run before the table entry is removed, because lookupDBConnObj finds the object only
      // through s_Connections.
      removeFromDBConnObjCache(lookupDBConnObj(conn));

      if (System.getProperty("DSDEBUG","false").equalsIgnoreCase("true")) {
        System_out.println("Before remove size== " +
          s_Connections.size());
        for (Enumeration e=s_Connections.keys();e.hasMoreElements();) {
          Connection rConn=(Connection)e.nextElement();
          try {
            if (rConn.isClosed()) {
              iClosed++;
            }
          } catch (SQLException exception) {
              System_out.println("Bad Connection : returnObject");
              // In debug mode, a connection whose isClosed check throws is also dropped from the
              // table.
              s_Connections.remove(rConn);
          }
        }
      }

      s_Connections.remove(conn);
      if (System.getProperty("DSDEBUG","false").equalsIgnoreCase("true")) {
        System_out.println("after remove size== " +
          s_Connections.size() + " No. of CLosed Connectons " + iClosed + " HashCode " + conn.hashCode());
      }

      // A ConnectionManager in the attributes overrides any DB_ID and ENVIRONMENT_STORE the caller
      // supplied.
      ConnectionManager connManager=(ConnectionManager)requestAttrs.get(Const.CONNECTION_MANAGER);
      if (null!=connManager) {
        requestAttrs.put(Const.DB_ID,connManager.getDatabaseId());
        requestAttrs.put(Const.ENVIRONMENT_STORE,connManager.getEnvironmentStore());
      }

      // The pool gets a new DBConnObj around the raw connection, stamped with the current time,
      // rather than the borrowed object; newInstance lets subclasses supply their own type.
      returnObject( (Poolable)newInstance(conn, (String)requestAttrs.get(Const.SESSION_ID),
          System.currentTimeMillis(), (String)requestAttrs.get(Const.DB_ID), (EnvironmentStore)requestAttrs.get(Const.ENVIRONMENT_STORE))
                 );
    }
  }

  /**
   * Factory hook used by returnObject.
   */
  protected DBConnObj newInstance(Connection conn, String comp_id, long time, String sec_token, EnvironmentStore env_store) {
    return new DBConnObj(conn,comp_id,time,sec_token,env_store);
  }

  /**
   * Idle thresholds in seconds, shared by all instances because they are static; a negative value,
   * the default, disables harvesting for that level.
   */
  private static int          mHighIdleThreshold=-1;
  private static int          mLowIdleThreshold=-1;

  protected int harvestExpiredObjects() {
/***
 **
 ** if (have no idle thresholds)
 **   return -1
 **
***/
    if ((mHighIdleThreshold<0) &&
        (mLowIdleThreshold<0)) return -1;

/***
 **
 ** for (each Level from 2 to 1)
 **
***/
    int iCount=0;
    Vector alist=null;
    // Level 2 is checked before level 1. Candidates are collected under the lock, and listeners
    // are notified after it is released.
    for (int i=2;i>=1;i--) {

/***
 **
 ** if (Level has no idle thresholds)
 **   continue;
 **
***/
         if ((mLowIdleThreshold<0) && (i==1)) continue;
         if ((mHighIdleThreshold<0) && (i==2)) continue;
/***
 **
 ** lock Levels
 **
***/
        Vector alistmDBConnObjLevels;
        synchronized (mDBConnObjLevels) {
          alistmDBConnObjLevels=mDBConnObjLevels[i];
          // continue leaves the synchronized block and releases the lock before moving to the next
          // level.
          if ((null==mDBConnObjLevels[i])||(0==mDBConnObjLevels[i].size())) continue;
/***
 **
 ** for (each DBConnObj at a Level)
 **
***/
          for (Enumeration e=alistmDBConnObjLevels.elements();e.hasMoreElements();) {
/***
 **
 ** if (thisDBConnObj needs to be harvested)
 **   if (alist is null)
 **     alist = new Vector(alistmDBConnObjLevels.size())
 **   add thisDBConnObj to alist
 **
***/
             DBConnObj dbcobj=(DBConnObj)e.nextElement();

             // The threshold times 1000 is added to the last access in milliseconds. For example,
             // a level-2 threshold of 300 and a last access at 1,000,000 ms make the object
             // eligible once the clock reaches 1,300,000. Only PoolNotifier objects qualify.
             if ((dbcobj.getLastAccessMillis()+(1000*((i==2)?
                  mHighIdleThreshold:mLowIdleThreshold))<=System.currentTimeMillis()) &&
                (dbcobj instanceof PoolNotifier)) {
               if (null==alist) alist = new Vector(alistmDBConnObjLevels.size());
               alist.addElement(dbcobj);
             }
          }
        }
/***
 **
 ** if (alist is populated)
 **    for (each Idle PoolHarvetNotifier)
 **      notifyListeners at Level
 **      remove thisDBConnObject from cache
 **      iCount++
***/
       if ((null!=alist) && (null!=alistmDBConnObjLevels)) {
	   // Each candidate's listeners get the level number, then it leaves that level's list; iCount
	   // totals both levels.
	   for (Enumeration e=alist.elements();e.hasMoreElements();) {
             Object temp=e.nextElement();
             ((PoolNotifier)temp).notifyListeners(i);
             alistmDBConnObjLevels.removeElement(temp);
             iCount++;
           }
	}
	// Cleared so the level-1 pass does not notify the level-2 candidates again.
	alist=null;
    }
/***
 **
 ** return iCount
 **
***/
    return iCount;

  }


  /***************************************************************************
  Notifies the listeners of the first cached object at the highest populated
  release level and returns that object, or null if no level holds one.
  ***************************************************************************/
  protected Poolable harvestObject() {

    String methodName="harvestObjects()";
    DBConnObj retObj=null;
    // i ends at the level where an object was found, and the finally block notifies with that
    // level. If both lists are empty, the loop leaves i at 0 and retObj null, so nobody is
    // notified.
    int i=2;
    try{


      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
      }
      synchronized (mDBConnObjLevels){
        for (;i>=1;i--) {
          if ((null==mDBConnObjLevels[i])||(0==mDBConnObjLevels[i].size())) continue;

          // The object is taken off its level list, so it is not picked again.
          retObj=(DBConnObj)mDBConnObjLevels[i].remove(0);
          return retObj;
        }
      }
    }finally{

      // Notification runs after the lock is released; any exception is logged rather than thrown,
      // so the caller still receives the object.
      if (retObj instanceof PoolNotifier) {
        try {
          ((PoolNotifier)retObj).notifyListeners(i);
        } catch(Exception e) {
          log(methodName,e);
        }
      }
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"END",AppsLog.PROCEDURE);
      }
    }

   return null;
  }


  protected int harvestObjects(){
    String methodName="harvestObjects()";
    int iCount=0;
    try{


      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"BEGIN",AppsLog.PROCEDURE);
      }

      int bufferMin=getBufferMin();
      int bufferMaxNow=getBufferMaxNow();
      int bufferMax=getMaxNumberObjects();
      // The first entry of getPoolSize is compared with the minimum, and the sum of the first two
      // with the maximum.
      int buffer[]=getPoolSize();
      int boolIdleObjExists=buffer[0];
      int valueOfProp=buffer[1]+buffer[0];

    int stopHarvesting=0;

    // The idle-expiry pass runs first, and its errors are only logged, so the forced harvest below
    // still runs.
    try {
      harvestExpiredObjects();
    } catch(Exception e) {
      log(methodName,e);
    }

    // Runs only while the size sum equals the maximum and the first entry is below the minimum;
    // each pass takes one object and re-reads the sizes. For example, with a maximum of 100, a
    // minimum of 5 and sizes [3,97], it harvests until the first entry reaches 5, the sum changes
    // or the level lists run dry.
    while ((valueOfProp==bufferMax)&&(boolIdleObjExists<bufferMin)&&
            (stopHarvesting==0)) {


      if (null!=harvestObject()) {
        iCount++;
        buffer=getPoolSize();
        boolIdleObjExists=buffer[0];
        valueOfProp=buffer[0]+
            buffer[1];
        continue;
      }
      else stopHarvesting=1;
    }

    // Counts only forced harvests, not objects dropped by the expiry pass.
    return iCount;

    }
    finally{
      if (isLoggingEnabled(AppsLog.PROCEDURE)){
        log(methodName,"END",AppsLog.PROCEDURE);
      }
    }

  }

  /**
   * Ignores null and searches both lists, because the object's level is not known here.
   */
  private void removeFromDBConnObjCache(DBConnObj dbConnObj) {
    if (dbConnObj != null) {
      synchronized (mDBConnObjLevels) {
        for (int i=2;i>=1;i--) {
          if (null!=mDBConnObjLevels[i]) {
            mDBConnObjLevels[i].removeElement(dbConnObj);
          }
        }
      }
    }
  }

  void setGwyuidConn(Connection cc, String gwyuid)
  {
      synchronized (mGwyuidConnLock)
      {
          // A later call with the same gwyuid replaces the earlier connection.
          mGwyuidConn.put(gwyuid,cc);
      }

  }

  Connection getGwyuidConn(String gwyuid)
  {
    String methodName="getGwyuidConn(String)";
      synchronized ( mGwyuidConnLock )
      {
          OracleConnection cc = (OracleConnection)mGwyuidConn.get(gwyuid);
          if (cc==null) return null;
          // A failed ping returns null but leaves the entry in the map.
          if (ConnectionManager.pingDatabase(cc))
          {
              return cc;
          }
          else
          {
              if (isLoggingEnabled(AppsLog.STATEMENT))
                log(methodName,"Connection "+cc+" is not OK.",AppsLog.STATEMENT);
              return null;
          }


      }
  }


  public void setUsableCheck(boolean passedCheck){
    mUsableCheck=passedCheck;
  }

  public boolean getUsableCheck(){
    return mUsableCheck;
  }


  public void setContextCheck(boolean passedFlag) {
    mContextCheck=passedFlag;
  }

  public boolean getContextCheck() {
    return mContextCheck;
  }

  public void setPlsqlReset(boolean passedFlag) {
    mPlsqlReset=passedFlag;
  }

  public boolean getPlsqlReset() {
    return mPlsqlReset;
  }


  /**
   * Levels other than 1 and 2 are ignored; values are in seconds, and a negative value turns off
   * harvesting for that level.
   */
  public void setIdleThreshold(int level, int iValue) {
/*****
 **
 ** if (level < 1 or level > 2) exit
 **
*****/
     switch (level) {
     case 1:
        mLowIdleThreshold=iValue;
        return;
     case 2:
        mHighIdleThreshold=iValue;
        return;
     default:
        return;
    }
  }

  public int getIdleThreshold(int level) {
/*****
 **
 ** if (level < 1 || level > 2) return -1
 **
*****/
    switch (level) {
    case 1:
      return mLowIdleThreshold;
    case 2:
      return mHighIdleThreshold;
    default:
      return -1;
    }
  }





  /**
   * Supplies this pool's event code set to the Pool base.
   */
  protected PoolEventCodes createEventCodes(){
    return new DbcoPoolEventCodes();
  }

  /**
   * Synchronizing on the pool serializes event recording with this object's other synchronized
   * methods.
   */
  protected synchronized void newEvent(int eventCode, boolean success){
    super.newEvent(eventCode,success);
  }

  protected synchronized void newEvent(int eventCode){
    super.newEvent(eventCode);
  }

  /**
   * Produces [class@hash extends base {usable,context,plsqlReset,low,high,tableSize}], where the
   * last field is the size of the shared connection table.
   */
  public String toString(){
    String preString=super.toString();
    String checkBoolean = String.valueOf(mUsableCheck);
    String contextBoolean = String.valueOf(mContextCheck);
    String plsqlBoolean = String.valueOf(mPlsqlReset);
    String lowIdleThreshold = String.valueOf(mLowIdleThreshold);
    String highIdleThreshold = String.valueOf(mHighIdleThreshold);
    String s_connections = String.valueOf(s_Connections.size());
    StringBuffer sb = new StringBuffer(50 + preString.length() +
                                       checkBoolean.length() +
                                       contextBoolean.length() +
                                       plsqlBoolean.length() +
                                       lowIdleThreshold.length() +
                                       highIdleThreshold.length() +
                                       s_connections.length());

    sb.append("[").append(DBConnObjPool.class.getName()).
      append("@").
      append(Integer.toHexString(hashCode())).append(" extends ").append(preString)
        .append(" $Revision: 120.14.12020000.6 $ {");
    try {
      sb.append(checkBoolean).append(",").append(contextBoolean).append(",").
        append(plsqlBoolean).append(",").append(lowIdleThreshold).append(",").
        append(highIdleThreshold).append(",");
      sb.append(s_connections);
    }
    catch (Exception e) {
    }
    finally {
      sb.append("}");
    }

    return sb.append("]").toString();
  }

  /**
   * Keeps the newest 100 entries; adding a 101st drops the oldest.
   */
  void addClosedConnection(DBConnObj dbConnObj) {
    m_closedConnections.addElement(dbConnObj);
    if (m_closedConnections.size()>100) {
      m_closedConnections.removeElementAt(0);
    }
  }

  /**
   * Each of these returns an Enumeration over a Vector supplied by the Pool base class.
   */
  public Enumeration getAbandonedConnections() {
    return getAbandonedObjects().elements();
  }

  public Enumeration getAvailableConnections() {
    return getAvailableObjects().elements();
  }

  public Enumeration getClosedConnections() {
    return m_closedConnections.elements();
  }

  public Enumeration getLockedConnections() {
    return getLockedObjects().elements();
  }

  /**
   * Non-DBConnObj objects are ignored; the others are marked by leaked(false).
   */
  protected void processAbandonedObject(Object dbConnObj) {
    if (!(dbConnObj instanceof DBConnObj)) return;
    ((DBConnObj)dbConnObj).leaked(false);
  }

  /**
   * Returns the static table itself, so changes made through it affect every lookup.
   */
  public static Hashtable getConnections() {
    return s_Connections;
  }

  public void poolStats(PrintWriter out) {
  }

	/**
	 * Debug output from the DSDEBUG paths goes to standard error.
	 */
	static PrintStream System_out = System.err;

}
