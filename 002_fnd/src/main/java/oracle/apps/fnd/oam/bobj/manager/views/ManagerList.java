/*
 * Loads concurrent manager and service objects from the concurrent queue tables into an ordered
 * list, and routes control actions to them. Most populate methods clear the vector and key map,
 * then run a query that joins queues with the control-code lookup and the services view. Each row
 * goes to initManager, which picks a class by manager type or by the FNDOPP service handle, loads
 * per-object details through the connection, and registers the object through addToList, so the
 * vector and key map stay in step. After loading, the optional sort set by setSort reorders the
 * vector; otherwise the SQL ORDER BY order stands. Callers then read elements by index, page or
 * key, or send activate, deactivate, verify, restart or terminate to the element that matches a
 * queue id and application id.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ActivateException;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseComparator;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.DeactivateException;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.TerminateException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.manager.cm.ConcurrentManager;
import oracle.apps.fnd.oam.bobj.manager.crm.ConflictResManager;
import oracle.apps.fnd.oam.bobj.manager.gs.GeneralService;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManager;
import oracle.apps.fnd.oam.bobj.manager.im.InternalMonitor;
import oracle.apps.fnd.oam.bobj.manager.opp.OutputPostProcManager;
import oracle.apps.fnd.oam.bobj.manager.sched.Scheduler;
import oracle.apps.fnd.oam.bobj.manager.svc.ServiceManager;
import oracle.apps.fnd.oam.bobj.manager.tm.TransactionManager;
import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.services.GenericServiceException;
import oracle.apps.fnd.oam.bobj.services.GenericServiceList;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ManagerList implements CpConst
{
  public static final String RCS_ID="$Header: ManagerList.java 120.5 2008/01/10 15:31:36 devuser ship $";
  /**
   * Ordered ConcManagerBase elements. Each populate method and each sort replaces this reference
   * with a new Vector, so a Vector taken earlier from getList no longer reflects later loads or
   * sorts.
   */
  private Vector mList;

  /**
   * Maps each element's getKey() to the element for direct lookup. The constructors leave it null;
   * addToList or any populate method creates it.
   */
  private Hashtable mKeyObjMap;

  /**
   * Comparator attribute for sortList; -1, the initial value, means no sort, and the SQL row order
   * is kept.
   */
  private int m_sortAttrib = -1;
  /**
   * Passed unchanged to JavaUtil.sortList as its order flag whenever a sort runs.
   */
  private boolean m_sortOrder = true;
  private int m_typeCode = -1;

  /**
   * These three values are only stored by the constructors and returned by the getters; the
   * populate methods take their filters as arguments instead.
   */
  private String    m_appsName;
  private String    m_serviceName;
  private int       m_serviceId;

  public ManagerList() {
    // Initial capacity 10000 with a capacity increment of 0, so Vector doubles its capacity
    // whenever it has to grow.
    mList             = new Vector(10000,0);
  }

  public ManagerList( String mAppsName )
  {
    this.m_appsName           = mAppsName;
    mList                     = new Vector(10000,0);

  }
  public ManagerList(String mAppsName, int mServiceID, String mServiceName, int mTypeCode)
  {
    this.m_appsName           = mAppsName;
    this.m_serviceName        = mServiceName;
    this.m_serviceId          = mServiceID;
    this.m_typeCode           = mTypeCode;
    mList                     = new Vector(10000,0);

  }

  /**
   * Same as the four-argument form, with the type code fixed at -1.
   */
  public ManagerList(String mAppsName, int mServiceID, String mName)
  {
    this.m_appsName        = mAppsName;
    this.m_serviceName     = mName;
    this.m_serviceId       = mServiceID;
    this.m_typeCode        = -1;

    mList                  = new Vector(10000,0);

  }

  /**
   * Appends the element and indexes it by key, so get(int) and get(String) can both find it.
   */
  public void addToList( ConcManagerBase mElement )
  {
    mList.addElement( mElement );
    // Created on first use because no constructor allocates the map.
    if (mKeyObjMap == null) {
      mKeyObjMap = new Hashtable(100);
    }

      // A second element with an equal key replaces the first in the map, while both stay in the
      // vector.
      mKeyObjMap.put(mElement.getKey(), mElement) ;
  }

  /**
   * Removes the first equal element from the vector and its key from the map. The map must already
   * exist, which holds after addToList or any populate method has run.
   */
  public void removeFromList( ConcManagerBase mElement )
  {
    mList.removeElement( mElement );
   mKeyObjMap.remove(mElement.getKey());
  }

  /**
   * Returns the live vector itself, not a copy, so callers see later changes to it until the next
   * populate or sort swaps it out.
   */
  public Vector getList()
  {
    return mList;
  }

  public Enumeration elements()
  {
    return mList.elements();
  }

  public boolean isEmpty()
  {
    return mList.isEmpty();
  }

  /**
   * Reads the control-code meaning and code for one queue. The result is {meaning, code} for the
   * first matching row, or an empty array when no queue matches.
   */
  public String[] getManagerStatus( int mQueueId, int mAppsID, Connection conn )
  throws ManagerListDataException
  {
    // Callers must check the length, because an unmatched queue and application id gives a
    // zero-length array rather than null.
    String retArray[] = new String[0];
    try {
      // The nvl turns a null control code into 'B' both in the output and for the lookup join. The
      // (+) outer join keeps the queue row even when no lookup matches, in which case the meaning
      // is null.
      PreparedStatement ps = conn.prepareStatement(
          "SELECT L.meaning, nvl(CQ.control_code,'B') " +
          "FROM fnd_concurrent_queues_vl CQ, fnd_lookups L " +
          "WHERE concurrent_queue_id = :1 " +
          "AND application_id = :2 " +
          "AND nvl(CQ.control_code,'B') =  L.lookup_code(+) " +
          "AND L.lookup_type(+) = 'CP_CONTROL_CODE' ");

      ps.setInt(1, mQueueId);
      ps.setInt( 2, mAppsID );
      ResultSet rs = ps.executeQuery();
      if (rs.next()) {
        String val    = rs.getString(1);
        String value  = rs.getString(2);
        retArray      = new String[] {val, value};
      }
      rs.close();
      ps.close();
    }
    catch (SQLException ex) {
      // SQL failures are rethrown as ManagerListDataException with the same message, so callers
      // handle a single checked type.
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    return retArray;
  }


  /**
   * Rebuilds the list from enabled queues of one manager type. Rows are ordered so control codes X
   * and E come last, then by type rank (type 0 to 0, 4 to 1, 5 to 2, 1 to 3, 3 to 4, any other
   * type to 5), then by user queue name.
   */
  public void populateEnabledList( Connection conn, int mTypeCode )
          throws ManagerListDataException
  {
    // Both containers are reset before querying, so a failed load leaves the list empty or partly
    // filled rather than holding old data.
    mList = new Vector(10000,0);
    mKeyObjMap = new Hashtable(100);
    try {
      PreparedStatement ps = conn.prepareStatement(
          "SELECT CQ.concurrent_queue_id, CQ.application_id, CQ.concurrent_queue_name, " +
          "CQ.user_concurrent_queue_name, CQ.running_processes, CQ.target_processes, " +
          "CQ.manager_type, CQ.target_node, CQ.max_processes, L.meaning, " +
          "nvl(CQ.control_code, 'B'), SR.service_handle " +
          "FROM fnd_concurrent_queues_vl CQ, fnd_lookups L, fnd_cp_services_vl SR " +
          "WHERE CQ.enabled_flag = 'Y' " +
          "AND nvl(CQ.control_code,'B') =  L.lookup_code(+) " +
          "AND L.lookup_type(+) = 'CP_CONTROL_CODE' " +
          "AND CQ.manager_type = :1 " +
          "AND SR.service_id = CQ.manager_type " +
          "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1)," +
          "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), " +
          "user_concurrent_queue_name");

      ps.setInt(1, mTypeCode);
      ResultSet rs   = ps.executeQuery();
      while (rs.next()) {
        int mQueueID         = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode         = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String serviceHandle = rs.getString(12);

        if ( rs.wasNull() )
          mcontrolCode = "";

        // initManager builds the object and adds it to the list itself. Position 0 with both info
        // flags false skips position and timeout loading, and the enabled flag is null because the
        // query already keeps only enabled queues.
        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
            mTgtProc, mMaxProc, mType,
            mNode, mTypeDesc, mcontrolCode, null, conn,0,
            false, false, serviceHandle ) ;
      }
      rs.close();
      ps.close();

      // The SQL order stands unless setSort chose a valid attribute earlier.
      this.sortList();
    }catch(ConcManagerBaseException e){
        // Failures from building a manager, from its status lookup and from SQL all surface as
        // ManagerListDataException carrying the original message.
        String errMsg = e.getMessage();
        ManagerListDataException excep = new ManagerListDataException( errMsg );
        throw excep;
    }catch (ManagerStatusException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    catch (SQLException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
  }


  /**
   * Same as the type-code variant, but it filters enabled queues by target node instead of by
   * manager type.
   */
  public void populateEnabledList( Connection conn, String mNode )
  throws ManagerListDataException
  {
    mList = new Vector(10000,0);
    mKeyObjMap = new Hashtable(100);
    try {
      PreparedStatement ps = conn.prepareStatement(
            "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
          + "user_concurrent_queue_name, running_processes, target_processes, "
          + "manager_type, target_node, max_processes, L.meaning, "
          + "nvl(CQ.control_code, 'B'), service_handle "
          + "FROM fnd_concurrent_queues_vl CQ, fnd_lookups L, fnd_cp_services_vl SR "
          + "WHERE CQ.enabled_flag = 'Y' "
          + "AND nvl(CQ.control_code,'B') =  L.lookup_code(+) "
          + "AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
          + "AND CQ.target_node = :1 "
          + "AND CQ.manager_type = service_id "
          + "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1),"
          + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
          + "user_concurrent_queue_name");

      // The node string is bound as a parameter, so it is compared exactly, with no pattern
      // matching.
      ps.setString(1, mNode);
      ResultSet rs   = ps.executeQuery();
      while (rs.next()) {
        int mQueueID    = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode2        = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String serviceHandle = rs.getString(12);
        if ( rs.wasNull() )
          mcontrolCode = "";

        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                     mTgtProc, mMaxProc, mType, mNode2, mTypeDesc,
                     mcontrolCode, null, conn,0,false, false, serviceHandle);

      }
      rs.close();
      ps.close();

      this.sortList();
    }
    catch(SQLException e) {
      String errMsg = e.getMessage();
      ManagerListDataException excep = new ManagerListDataException( errMsg );
      throw excep;
    }
    catch(ManagerStatusException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep = new ManagerListDataException( errMsg );
      throw excep;
    }
    catch(ConcManagerBaseException e){
      String errMsg = e.getMessage();
      ManagerListDataException excep = new ManagerListDataException( errMsg );
      throw excep;
    }

  }

  /**
   * Loads every queue on one target node, disabled ones included, and builds transaction managers
   * with their timeout details.
   */
  public void populateAllList( Connection conn, String mNode )
  throws ManagerListDataException
  {
    mList = new Vector(10000,0);
    mKeyObjMap = new Hashtable(100);
    try {
      PreparedStatement ps = conn.prepareStatement(
            "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
          + "user_concurrent_queue_name, running_processes, target_processes, "
          + "manager_type, target_node, max_processes, L.meaning, "
          + "nvl(CQ.control_code,'B'), CQ.enabled_flag, service_handle "
          + "FROM fnd_concurrent_queues_vl CQ, fnd_lookups L, fnd_cp_services_vl "
          + "WHERE nvl(CQ.control_code,'B') =  L.lookup_code(+) "
          + "AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
          + "AND CQ.target_node = :1 "
          + "AND CQ.manager_type = service_id "
          + "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1), "
          + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
          + "user_concurrent_queue_name");

      ps.setString(1, mNode);
      ResultSet rs   = ps.executeQuery();
      while (rs.next()) {
        int mQueueID    = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode2        = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String enabledFlag = rs.getString(12);
        String serviceHandle = rs.getString(13);
        // A null enabled flag is treated as enabled before the object is built.
        if ( enabledFlag == null ) {
          enabledFlag = "Y";
        }
        if ( rs.wasNull() )
          mcontrolCode = "";

        // Passes the row's enabled flag and requests timeout info (addTimeoutInfo true), which
        // only the type 3 branch of initManager uses.
        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                     mTgtProc, mMaxProc, mType, mNode2, mTypeDesc,
                     mcontrolCode, enabledFlag,   conn,0,
                     false, true, serviceHandle );

      }
      rs.close();
      ps.close();
      sortList();
    }
    catch (SQLException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    catch(Exception e) {
     String errMsg = e.getMessage();
     ManagerListDataException excep = new ManagerListDataException( errMsg );
     throw excep;
    }
  }

  /**
   * Builds a single manager object for a queue id and application id. It returns null when no row
   * matches; if several rows match, only the first after sorting is returned.
   */
  public static ConcManagerBase retrieveObject( Connection conn, int mQueueID, int mAppsID )
  throws SQLException, ManagerListDataException
  {
    ConcManagerBase rst = null;
    String sql = "SELECT concurrent_queue_id, application_id, "
                 + " concurrent_queue_name, user_concurrent_queue_name, "
                 + " running_processes, target_processes, manager_type, "
                 + " target_node, max_processes, L.meaning, "
                 + " nvl(CQ.control_code,'B'), CQ.enabled_flag, "
                 + " service_handle "
                 + " FROM fnd_concurrent_queues_vl CQ, "
                 + " fnd_lookups L, "
                 + " fnd_cp_services_vl SR "
                 + " where nvl(CQ.control_code,'B') =  L.lookup_code(+) "
                 + " AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
                 + " AND CQ.manager_type = SR.service_id "
                 + " AND CQ.concurrent_queue_id = :1 "
                 + " AND CQ.application_id = :2 "
                 + " ORDER BY decode(CQ.control_code, 'X',2,'E',2,1), "
                 + " decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
                 + " user_concurrent_queue_name";

    PreparedStatement ps = null;
    ResultSet rs = null;
    ManagerList mList  = null;
    try {
      ps = conn.prepareStatement(sql);
      ps.setInt(1, mQueueID);
      ps.setInt(2, mAppsID);
      rs = ps.executeQuery();
      // A throwaway list fills itself through fetchList, which also loads each object's request
      // count.
      mList = new ManagerList(null);
      mList.fetchList(rs, conn, false);
    }
    finally {
      try {
        if(rs != null) rs.close();
      }
      catch (Exception ex) {}
      try {
        if (ps != null) ps.close();
      }
      catch (Exception ex) {}
    }
    // The temporary list is never sorted, so index 0 is the first row in SQL order.
    if (mList.size() > 0)
      rst = mList.get(0);
    return rst;
  }

  /**
   * Same as the queue-id lookup, but it matches on the internal queue name, which is bound as an
   * exact string.
   */
  public static ConcManagerBase retrieveObject( Connection conn, String mName, int mAppsID )
  throws SQLException, ManagerListDataException
  {
    ConcManagerBase rst = null;
    String sql = "SELECT concurrent_queue_id, application_id, "
                 + " concurrent_queue_name, user_concurrent_queue_name, "
                 + " running_processes, target_processes, manager_type, "
                 + " target_node, max_processes, L.meaning, "
                 + " nvl(CQ.control_code,'B'), CQ.enabled_flag, "
                 + " SR.service_handle "
                 + " FROM fnd_concurrent_queues_vl CQ, "
                 + " fnd_lookups L, "
                 + " fnd_cp_services_vl SR "
                 + " where nvl(CQ.control_code,'B') =  L.lookup_code(+) "
                 + " AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
                 + " AND CQ.manager_type = SR.service_id "
                 + " AND CQ.concurrent_queue_name = :1 "
                 + " AND CQ.application_id = :2 "
                 + " ORDER BY decode(CQ.control_code, 'X',2,'E',2,1), "
                 + " decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
                 + " user_concurrent_queue_name";

    PreparedStatement ps = null;
    ResultSet rs = null;
    ManagerList mList  = null;
    try {
      ps = conn.prepareStatement(sql);
      ps.setString(1, mName);
      ps.setInt(2, mAppsID);
      rs = ps.executeQuery();
      mList = new ManagerList(null);
      mList.fetchList(rs, conn, false);
    }
    finally {

      try {
        if(rs != null) rs.close();
      }
      catch (Exception ex) {}
      try {
        if (ps != null) ps.close();
      }
      catch (Exception ex) {}
    }
    if (mList.size() > 0)
      rst = mList.get(0);
    return rst;
  }

  /**
   * Loads every queue of one manager type, disabled ones included, with timeout info for
   * transaction managers. populateAllListForHandle calls this once for each service id.
   */
  public void populateAllList( Connection conn, int mTypeCode )
  throws ManagerListDataException
  {
    mList = new Vector(10000,0);
    mKeyObjMap = new Hashtable(100);
    try {
      PreparedStatement ps = conn.prepareStatement(
            "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
          + "user_concurrent_queue_name, running_processes, target_processes, "
          + "manager_type, target_node, max_processes, L.meaning, "
          + "nvl(CQ.control_code,'B'), CQ.enabled_flag, "
          + " SR.service_handle "
          + " FROM fnd_concurrent_queues_vl CQ, fnd_lookups L, "
          + " fnd_cp_services_vl SR "
          + " where nvl(CQ.control_code,'B') =  L.lookup_code(+)"
          + " AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
          + " AND CQ.manager_type = SR.service_id"
          + " AND CQ.manager_type = :1 "
          + "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1), "
          + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
          + "user_concurrent_queue_name");

      // Type code and service id are the same value here, because the query joins manager_type to
      // service_id.
      ps.setInt(1, mTypeCode);
      ResultSet rs   = ps.executeQuery();
      while (rs.next()) {
        int mQueueID    = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode         = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String enabledFlag = rs.getString(12);
        String serviceHandle = rs.getString(13);

        if ( enabledFlag == null )
        {
          enabledFlag = "Y";
        }
        if ( rs.wasNull() )
          mcontrolCode = "";

        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                     mTgtProc, mMaxProc, mType, mNode, mTypeDesc,
                     mcontrolCode, enabledFlag,   conn,0, false, true,
                      serviceHandle );

      }
      rs.close();
      ps.close();
      sortList();
    }
    catch (SQLException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    catch(Exception e) {
     String errMsg = e.getMessage();
     ManagerListDataException excep = new ManagerListDataException( errMsg );
     throw excep;
    }
  }


  /**
   * Loads the managers that can currently run the given request, each tagged with the request's
   * queue position.
   */
  public void populateListforRequest( Connection conn, String mRequestid )
  throws ManagerListDataException
  {
    // Capacity 100 growing by 10, since one request maps to far fewer queues than a full load.
    mList = new Vector(100,10);
    mKeyObjMap = new Hashtable(100);
    // Priority 50 and a null start date are used when the request row does not exist.
    int priority = 50;
    Date requestedStartDate = null;
    try {
      // The request's priority and start date feed the queue position calculation.
      PreparedStatement requestPs = conn.prepareStatement
      (" Select  priority, requested_start_date " +
             " from fnd_concurrent_requests " +
             " where request_id = :1" );
      // A non-numeric id raises NumberFormatException, which the final catch turns into
      // ManagerListDataException.
      requestPs.setInt( 1, Integer.parseInt(mRequestid));

      ResultSet requestRs = requestPs.executeQuery();
      if( requestRs.next())
      {
        priority             = requestRs.getInt(1);
        requestedStartDate   = requestRs.getDate(2);
      }
      requestRs.close();
      requestPs.close();

      // fnd_conc_request_pkg.request_position computes the position from the request id, priority
      // and start date for each candidate queue. The EXISTS clause keeps only queues with a
      // worker-request row for this request that has running processes, is not on hold, and is due
      // by sysdate. Queue 1 of application 0 is kept only when its queue control flag is 'Y'.
      PreparedStatement ps = conn.prepareStatement(
            "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
          + "user_concurrent_queue_name, running_processes, target_processes, "
          + "manager_type, target_node, max_processes, L.meaning, "
          + "nvl(CQ.control_code,'B'), CQ.enabled_flag, "
          + "fnd_conc_request_pkg.request_position ( :1,:2,:3,"

          + "CQ.concurrent_queue_name, CQ.application_id) Request_Postion, "
          + " service_handle "
          + " FROM fnd_concurrent_queues_vl CQ, "
          + "      fnd_lookups L, "
          + " fnd_cp_services_vl "

          + " where nvl(CQ.control_code,'B') =  L.lookup_code(+) "
          + " AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
          + " AND CQ.manager_type = service_id"
          + " AND exists "
      + " (select null from fnd_concurrent_worker_requests CWR "
      + " where CWR.queue_application_id = CQ.application_id "
      + " and CWR.concurrent_queue_id  = CQ.concurrent_queue_id "
      + " and CWR.request_id = :4 and CWR.running_processes > 0 "
      + " and (not (CWR.queue_application_id = 0 "
      + " and CWR.concurrent_queue_id = 1)"
      + " or CWR.queue_control_flag = 'Y') "
      + " and CWR.hold_flag != 'Y' and CWR.requested_start_date <= sysdate) "
          + "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1), "
          + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
          + "user_concurrent_queue_name");

      // The request id is bound twice, as :1 for the position function and :4 for the EXISTS
      // subquery.
      ps.setInt(1, Integer.parseInt(mRequestid));
      ps.setInt(2, priority);
      ps.setDate(3, requestedStartDate);
      ps.setInt(4, Integer.parseInt(mRequestid));

      ResultSet rs   = ps.executeQuery();
      while (rs.next()) {
        int mQueueID         = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode         = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String enabledFlag   = rs.getString(12);
        if ( enabledFlag == null )
        {
          enabledFlag = "Y";
        }
        // Column 13 holds the computed position; column 14 holds the service handle.
        int requestPosition  = rs.getInt(13);
        String serviceHandle = rs.getString(14);


        if ( rs.wasNull() )
          mcontrolCode = "";

        // addPositionInfo true makes initManager store requestPosition on each object; timeout
        // info is loaded as well.
        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                     mTgtProc, mMaxProc, mType, mNode, mTypeDesc,
                     mcontrolCode, enabledFlag,   conn, requestPosition,
                     true, true , serviceHandle);

      }
      rs.close();
      ps.close();

      sortList();
    }
    catch (SQLException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    catch(Exception e) {
     String errMsg = e.getMessage();
     ManagerListDataException excep = new ManagerListDataException( errMsg );
     throw excep;
    }
  }


  /**
   * Lists every queue of one service type as a plain GeneralService. It does not go through
   * initManager and does not sort.
   */
  public void populateAllListForService( Connection conn, int mServiceID )
  throws ManagerListDataException
  {
    mList = new Vector(100,0);
    mKeyObjMap = new Hashtable(100);
    try
    {
      PreparedStatement ps = conn.prepareStatement(
            "SELECT concurrent_queue_id, application_id, manager_type, "
          + "concurrent_queue_name, user_concurrent_queue_name, "
          + "service_handle "
          + "FROM fnd_concurrent_queues_vl, fnd_cp_services_vl "
          + "WHERE manager_type = :1 "
          + "AND manager_type = service_id");

      ps.setInt(1, mServiceID);
      ResultSet rs = ps.executeQuery();
      while (rs.next())
      {
        int mQueueID = rs.getInt(1);
        int mAppsID = rs.getInt(2);
        int mServiceID2 = rs.getInt(3);
        String mName = rs.getString(4);
        String mUserName = rs.getString(5);
        String serviceHandle = rs.getString(6);

        // Skips queues of types 0 to 6 unless their handle is FNDOPP. For example, type 3 with any
        // other handle is skipped, while type 7 is always kept.
        if ( ( mServiceID2 <= 6 )
        && ( !"FNDOPP".equals( serviceHandle) ) )
          continue;

        // Every kept row becomes a GeneralService, even an FNDOPP one, unlike initManager, which
        // builds an OutputPostProcManager for that handle.
        GeneralService genService = new GeneralService(mQueueID, mAppsID,
                                mServiceID2, mName, mUserName);
        genService.setRequestsCount(conn);
        // Qualified this, equivalent to calling addToList on this list.
        ManagerList.this.addToList( genService );
      }
      rs.close();
      ps.close();
    }
    catch (SQLException ex)
    {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
  }

  /**
   * Gathers the queues of every service that shares a service handle. It loads each service id in
   * turn with populateAllList and merges the results.
   */
  public void populateAllListForHandle( Connection conn, String serviceHandle )
  throws GenericServiceException,ManagerListDataException
  {
    String methodName = "populateAllListForHandle()";
    // DEBUG is a static flag set to true, so entry and exit messages are always printed.
    if (ManagerList.DEBUG) {
      String methodMsg ="In:"+clNm+"."+methodName;
      Logger.systemOutPrintln(methodMsg);
    }
    GenericServiceList GSList = new GenericServiceList();
    // GenericServiceList resolves the handle to its service records; each record's service id then
    // drives one load.
    GSList.retrieveListForServiceHandle( conn, serviceHandle );
    Vector genServiceVector = GSList.getList();
    int size = genServiceVector.size();
    Vector managerListVector = new Vector();
    Hashtable tempMKeyObjMap = new Hashtable(500);
    for (int i=0; i<size; i++) {
      GenericService genService = (GenericService) genServiceVector.get(i);
      genService.debugPrint();
      // populateAllList replaces mList and mKeyObjMap on each call, so each pass's results are
      // copied into local accumulators before the next pass overwrites them.
      populateAllList( conn, genService.getServiceID() );
      Vector vector = getList();
      tempMKeyObjMap.putAll(mKeyObjMap);
      managerListVector.addAll(vector);
    }
    // The merged results become the list's contents; a handle with no services leaves an empty
    // vector and map.
    mList = managerListVector;
    mKeyObjMap = tempMKeyObjMap;
    // The merged list is sorted once more, because each per-service sort only ordered its own
    // part.
    sortList( );
    if (ManagerList.DEBUG) {
      String methodMsg ="Out:"+clNm+"."+methodName;
      Logger.systemOutPrintln(methodMsg);
    }
  }

  /**
   * Loads enabled queues of all types on all nodes. A plain Statement is used because the query
   * has no parameters.
   */
  public void populateEnabledList( Connection conn )
          throws ManagerListDataException
  {
    mList = new Vector(10000,0);
    mKeyObjMap = new Hashtable(100);
    try {
      String mQuery =
          "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
          + "user_concurrent_queue_name, running_processes, target_processes, "
          + "manager_type, target_node, max_processes, L.meaning, "
          + "nvl(CQ.control_code, 'B'), "
          + " service_handle "
          + "FROM fnd_concurrent_queues_vl CQ, fnd_lookups L, "
          + " fnd_cp_services_vl "
          + "WHERE CQ.enabled_flag = 'Y' "
          + "AND nvl(CQ.control_code,'B') =  L.lookup_code(+) "
          + "AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
          + " AND CQ.manager_type = service_id "
          + "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1),"
          + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
          + "user_concurrent_queue_name";
      Statement ps = conn.createStatement();

      ResultSet rs   = ps.executeQuery(mQuery);
      while (rs.next()) {
        int mQueueID         = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode         = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String serviceHandle = rs.getString(12);
        if ( rs.wasNull() )
          mcontrolCode = "";

        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                     mTgtProc, mMaxProc, mType, mNode, mTypeDesc,
                     mcontrolCode, null, conn, 0,
                    false, false, serviceHandle );

      }
      rs.close();
      ps.close();

      this.sortList();
    }
    catch(ConcManagerBaseException e){
        String errMsg = e.getMessage();
        ManagerListDataException excep = new ManagerListDataException( errMsg );
        throw excep;
    }
    catch (ManagerStatusException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    catch (SQLException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
  }

  /**
   * Loads every queue of every type, disabled ones included. Unlike the node and type variants, it
   * does not request timeout info.
   */
  public void populateAllList( Connection conn )
  throws ManagerListDataException
  {
    mList = new Vector(10000,0);
    mKeyObjMap = new Hashtable(100);
    try {
      String mQuery =
          "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
          + "user_concurrent_queue_name, running_processes, target_processes, "
          + "manager_type, target_node, max_processes, L.meaning, "
          + "nvl(CQ.control_code,'B'), CQ.enabled_flag, "
          + " SR.service_handle "
          + "FROM fnd_concurrent_queues_vl CQ,  fnd_cp_services_vl"
          + " SR, fnd_lookups L "
          + "WHERE nvl(CQ.control_code,'B') =  L.lookup_code(+) "
          + " AND SR.service_id = CQ.manager_type "
          + "AND L.lookup_type(+) = 'CP_CONTROL_CODE' "
          + "ORDER BY decode(CQ.control_code, 'X',2,'E',2,1), "
          + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5), "
          + "user_concurrent_queue_name";
      Statement ps = conn.createStatement();

      ResultSet rs   = ps.executeQuery(mQuery);
      while (rs.next()) {
        int mQueueID         = rs.getInt(1);
        int mAppsID          = rs.getInt(2);
        String mName         = rs.getString(3);
        String mUserTypeName = rs.getString(4);
        int mRunProc         = rs.getInt(5);
        int mTgtProc         = rs.getInt(6);
        int mType            = rs.getInt(7);
        String mNode         = rs.getString(8);
        int mMaxProc         = rs.getInt(9);
        String mTypeDesc     = rs.getString(10);
        String mcontrolCode  = rs.getString(11);
        String enabledFlag = rs.getString(12);
        String serviceHandle = rs.getString(13);

        if ( enabledFlag == null )
        {
          enabledFlag = "Y";
        }
        if ( rs.wasNull() )
          mcontrolCode = "";

        initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                     mTgtProc, mMaxProc, mType, mNode, mTypeDesc,
                     mcontrolCode, enabledFlag,   conn, 0,
                     false, false, serviceHandle  );

      }
      rs.close();
      ps.close();

      this.sortList();
    }

    catch(ConcManagerBaseException e){
        String errMsg = e.getMessage();
        ManagerListDataException excep = new ManagerListDataException( errMsg );
        throw excep;
    }
    catch (ManagerStatusException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
    catch (SQLException ex) {
      String errMsg = ex.getMessage();
      ManagerListDataException excep =
          new ManagerListDataException( errMsg );
      throw excep;
    }
  }


  /**
   * Runs activate on each element whose manager id and application id both match. It returns the
   * last result, or -1 when the list is empty or nothing matches.
   */
  public int activate( int mQueueID, int mAppsID, Connection conn )
  throws ManagerListDataException
  {
    int actRet                = -1;
    Enumeration mEnumerator   = mList.elements();
    ConcManagerBase mManager  = new ConcManagerBase();

    if( !this.isEmpty() ) {
      while( mEnumerator.hasMoreElements() )
      {
        mManager   = ( ConcManagerBase ) mEnumerator.nextElement();
        int pQueueID = mManager.getManagerID();
        int pAppsID  = mManager.getApplicationID();

        if( pQueueID == mQueueID &&
	    pAppsID == mAppsID    ) {
          try {
            // The loop does not stop at a match, so duplicate entries each receive the call, and
            // the return value comes from the last one.
            actRet   = mManager.activate( conn );
	  }
	  catch( ActivateException ex ) {
	    // ActivateException is rewrapped, and the first failure stops the scan.
	    String errMsg = ex.getMessage();
	    ManagerListDataException excep = new ManagerListDataException( errMsg );
	    throw excep;
	  }
	}
      }
    }
    return actRet;
  }


  /**
   * Same matching and return rules as activate, applied to deactivate.
   */
  public int deactivate( int mQueueID, int mAppsID, Connection conn )
  throws ManagerListDataException
  {
    int deactRet              = -1;
    Enumeration mEnumerator   = mList.elements();
    ConcManagerBase mManager  = new ConcManagerBase();

    if( !this.isEmpty() ) {
      while( mEnumerator.hasMoreElements() )
      {
        mManager   = ( ConcManagerBase ) mEnumerator.nextElement();
	int pQueueID = mManager.getManagerID();
	int pAppsID  = mManager.getApplicationID();

	if( pQueueID == mQueueID &&
	    pAppsID == mAppsID    ) {
          try {
	    deactRet = mManager.deactivate( conn );
	  }
	  catch( DeactivateException ex ) {
	    String errMsg = ex.getMessage();
	    ManagerListDataException excep = new ManagerListDataException( errMsg );
	    throw excep;
	  }
	}
      }
    }
    return deactRet;
  }

  /**
   * Same matching and return rules as activate, applied to verify.
   */
  public int verify( int mQueueID, int mAppsID, Connection conn )
  throws ManagerListDataException
  {
    int verifyRet             = -1;
    Enumeration mEnumerator   = mList.elements();
    ConcManagerBase mManager  = new ConcManagerBase();

    if( !this.isEmpty() ) {
      while( mEnumerator.hasMoreElements() )
      {
        mManager   = ( ConcManagerBase ) mEnumerator.nextElement();
	int pQueueID = mManager.getManagerID();
	int pAppsID  = mManager.getApplicationID();

	if( pQueueID == mQueueID &&
	    pAppsID == mAppsID    ) {
          try {
	    verifyRet = mManager.verify( conn );
	  }
	  catch( VerifyException ex ) {
	    String errMsg = ex.getMessage();
	    ManagerListDataException excep = new ManagerListDataException( errMsg );
	    throw excep;
	  }
	}
      }
    }
    return verifyRet;
  }

  /**
   * Same matching and return rules as activate, applied to restart.
   */
  public int restart( int mQueueID, int mAppsID, Connection conn )
  throws ManagerListDataException
  {
    int rsRet                 = -1;
    Enumeration mEnumerator   = mList.elements();
    ConcManagerBase mManager  = new ConcManagerBase();

    if( !this.isEmpty() ) {
      while( mEnumerator.hasMoreElements() )
      {
        mManager   = ( ConcManagerBase ) mEnumerator.nextElement();
	int pQueueID = mManager.getManagerID();
	int pAppsID  = mManager.getApplicationID();

	if( pQueueID == mQueueID &&
	    pAppsID == mAppsID    ) {
          try {
	    rsRet = mManager.restart( conn );
	  }
	  catch( RestartException ex ) {
	    String errMsg = ex.getMessage();
	    ManagerListDataException excep = new ManagerListDataException( errMsg );
	    throw excep;
	  }
	}
      }
    }
    return rsRet;
  }


  /**
   * Same matching and return rules as activate, applied to terminate.
   */
  public int terminate( int mQueueID, int mAppsID, Connection conn )
  throws ManagerListDataException
  {
    int termRet               = -1;
    Enumeration mEnumerator   = mList.elements();
    ConcManagerBase mManager  = new ConcManagerBase();

    if( !this.isEmpty() ) {
      while( mEnumerator.hasMoreElements() )
      {
        mManager   = ( ConcManagerBase ) mEnumerator.nextElement();
	int pQueueID = mManager.getManagerID();
	int pAppsID  = mManager.getApplicationID();

	if( pQueueID == mQueueID &&
	    pAppsID == mAppsID    ) {
          try {
	    termRet = mManager.terminate( conn );
	  }
	  catch( TerminateException ex ) {
	    String errMsg = ex.getMessage();
	    ManagerListDataException excep = new ManagerListDataException( errMsg );
	    throw excep;
	  }
	}
      }
    }
    return termRet;
  }

  /**
   * Calls debugPrint on each element in the current list order.
   */
  public void printList()
  {
    Enumeration mEnumerator   = mList.elements();
    ConcManagerBase mManager;

    if( !this.isEmpty() ) {
      while( mEnumerator.hasMoreElements() ) {
        mManager = ( ConcManagerBase ) mEnumerator.nextElement();
	mManager.debugPrint();
      }
    }
  }

  /**
   * Inclusive range of sort attribute codes that setSort accepts.
   */
  private static final int m_min = 0;
  private static final int m_max = 11;

  /**
   * Values outside 0 to 11 are ignored silently, leaving the earlier settings in place. For
   * example, setSort(12, false) changes nothing, while setSort(3, false) stores both values.
   */
  public void setSort( int sortAttrib, boolean sortOrder )
  {
    if ((sortAttrib >= m_min) && (sortAttrib <= m_max))
    {
      m_sortAttrib = sortAttrib;
      m_sortOrder = sortOrder;
    }
  }

  /**
   * Stores the sort settings and sorts at once. An invalid attribute re-sorts with the old
   * settings, or does nothing if none were ever set.
   */
  public void sortList( int sortAttrib, boolean sortOrder )
  {
    setSort( sortAttrib, sortOrder );
    sortList();
  }

  /**
   * Run after most loads, so a sort chosen once through setSort applies to every later populate.
   */
  private void sortList()
  {
    if ( m_sortAttrib > -1 )
    {
      ConcManagerBaseComparator comp = new ConcManagerBaseComparator( m_sortAttrib );
      // The sorted result is copied into a new Vector. Earlier references from getList keep the
      // old order, and mKeyObjMap is unaffected.
      mList = new Vector( JavaUtil.sortList( mList, comp, m_sortOrder ) );
   }
  }

  public int getSortAttrib( )
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder( )
  {
    return m_sortOrder;
  }

  /**
   * Index into the current order; an index outside 0 to size()-1 throws from Vector.get.
   */
  public ConcManagerBase get( int index )
  {
    return (ConcManagerBase) mList.get(index);
  }

  /**
   * This method returns the ConcManagerBase instance belonging to the
   * mkeyObjMap HashTable present with the key given.
   * @param mkey
   * @return ConcManagerBase.
   */
  public ConcManagerBase get( String mkey)
  {
    // A null key, or a list that has never had a map created, gives null instead of an exception.
    ConcManagerBase result  = null;
    if(mkey != null && mKeyObjMap != null)
    result = (ConcManagerBase) mKeyObjMap.get(mkey);
    return result;
  }

  /**
   * Looks up the element stored under the key that ConcManagerBase.createKey builds from the two
   * ids.
   */
  public ConcManagerBase get( int mQueueID, int mAppsID )
  {
    return get( ConcManagerBase.createKey( mQueueID, mAppsID ));
  }

  /**
   * The method is used to return a 'page' worth of data, starting from the 'start' element to the
   * start+count element.
   * @param start int
   * @param count int
   * @return ArrayList
   */
  public ArrayList getList(int start, int count) {
    // Returns up to count elements starting at start. For example, with size 5, start 3 and count
    // 4, it adds indexes 3 and 4, then at i=2 index 5 is out of range and the loop ends, giving 2
    // elements; a start of -1 or 5 gives an empty list.
    ArrayList subList = new ArrayList();
    int listSize = mList.size();
    if ( start >= 0  &&  start < listSize) {
        for(int i = 0 ; i < count ; i++) {
            if( i+start < listSize)
                subList.add(mList.get(i+start));
            else
                i = count+1;
        }
    }
    return subList;
  }

  /**
   *
   * @return int. The size of the Vector mList data member.
   */
  public int size() {
    return mList.size();
  }

  /**
   * Return the name of the current Application.
   *
   * @return   String.
   */
  public String getAppsName() {
      return m_appsName;
  }

  /**
   * Return the service name.
   *
   * @return   String.
   */
  public String getServiceName() {
      return m_serviceName;
  }
  /**
   * Return the service id.
   *
   * @return   int.
   */
  public int getServiceId() {
      return m_serviceId;
  }


  /**
   * Read by populateAllListForHandle to decide whether to print entry and exit messages.
   */
  private static boolean DEBUG = true;
  /**
   * Fully qualified class name used in those log messages.
   */
  private static final String clNm = "oracle.apps.fnd.oam.bobj.manager.views.ManagerList";
  /**
   * Standalone check: it loads the JDBC driver, connects, builds the list for one request id and
   * prints each element. A missing driver class is only logged, and the connection attempt still
   * goes ahead.
   */
  public static void main(String argv[])
  {
    String mURL = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
    try {
      Class.forName ("oracle.jdbc.OracleDriver");
    }
    catch (ClassNotFoundException e) {
      Logger.print_stack_trace(e);
    }
    try {
      Connection conn = DriverManager.getConnection(mURL,"apps","PASSWORD_PLACEHOLDER");

      ManagerList gsl = new ManagerList();
      if (conn == null)
        Logger.systemOutPrintln ("Null Connection");

      try {
        // A load failure is printed, and printList then shows whatever elements were added before
        // the failure.
        gsl.populateListforRequest(conn, "1514178" );
      }
      catch(ManagerListDataException e) {
        Logger.systemOutPrintln(e.getMessage());
      }

      gsl.printList();
    }
    catch (SQLException ex) {
      Logger.print_stack_trace (ex);
    }
  }

 /**
  * Scans in list order for an element whose name and application name both equal the arguments. An
  * empty list gives null.
  */
 private ConcManagerBase findManager(String mName, String mAppsName)
 throws ManagerListDataException

 {
   if(this.isEmpty())
     return null;

   Enumeration mEnumerator   = mList.elements();
   ConcManagerBase mManager  = null;
   while( mEnumerator.hasMoreElements() )
     {
       mManager   = ( ConcManagerBase ) mEnumerator.nextElement();
       String pName = mManager.getName();
       String pAppsName  = mManager.getApplicationName();

       if(pName.equals(mName) && pAppsName.equals(mAppsName))
               return mManager;
     }
   return mManager;
 }


/**
 * Builds and appends one object per row of a caller-supplied result set. It does not clear the
 * list, close the result set or sort. The columns must follow the 13-column layout used by
 * retrieveObject: id, application, names, process counts, type, node, meaning, control code,
 * enabled flag, then column 13.
 */
public void fetchList(ResultSet prs, Connection conn, boolean addService)
throws ManagerListDataException {
  try {
    ResultSet rs = prs;
    while (rs.next()) {
      int mQueueID         = rs.getInt(1);
      int mAppsID          = rs.getInt(2);
      String mName         = rs.getString(3);
      String mUserTypeName = rs.getString(4);
      int mRunProc         = rs.getInt(5);
      int mTgtProc         = rs.getInt(6);
      int mType            = rs.getInt(7);
      String mNode         = rs.getString(8);
      int mMaxProc         = rs.getInt(9);
      String mTypeDesc     = rs.getString(10);
      String mcontrolCode  = rs.getString(11);
      String enabledFlag   = rs.getString(12);
      String serviceHandle = rs.getString(13);

      // A null enabled flag defaults to 'Y', as in the populate methods.
      if ( enabledFlag == null )
      {
        enabledFlag = "Y";
      }
      if ( rs.wasNull() )
        mcontrolCode = "";

      // initManager has already added the object to this list; the returned reference is kept only
      // for the extra setup below.
      ConcManagerBase mgrObj = initManager( mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                   mTgtProc, mMaxProc, mType, mNode, mTypeDesc,
                   mcontrolCode, enabledFlag,   conn, 0,
                   false, false, serviceHandle );
      // Loads the request count for every object, including an OutputPostProcManager, for which
      // initManager loads only a running request count.
      mgrObj.setRequestsCount(conn);
      // When addService is true, column 13's value is also stored as the object's service name.
      if ( addService ) {
        mgrObj.setServiceName(rs.getString(13));
      }

    }
  }
  catch (SQLException ex) {
    String errMsg = ex.getMessage();
    ManagerListDataException excep =
        new ManagerListDataException( errMsg );
    throw excep;
  }
  catch(Exception e) {
   String errMsg = e.getMessage();
   ManagerListDataException excep = new ManagerListDataException( errMsg );
   throw excep;
  }
}
/**
 * Lists queues of every type except 4, 5 and 6, across all nodes, grouped first by target node,
 * and gives each object its request count and service name through fetchList.
 */
public void populateListForSelectiveStopICM( Connection conn )
throws ManagerListDataException
{
  // Default Vector capacity, since this list is built by fetchList rather than sized ahead.
  mList = new Vector();
  mKeyObjMap = new Hashtable(100);
  try {
    PreparedStatement ps = conn.prepareStatement
    (
         "SELECT concurrent_queue_id, application_id, concurrent_queue_name, "
       + "user_concurrent_queue_name, running_processes, target_processes, "
       + "CQ.manager_type,  target_node, max_processes, L.meaning, "
       + "nvl(CQ.control_code,'B'), CQ.enabled_flag,"
       + "SRVC.service_name,  SRVC.service_handle  "
       + "FROM fnd_concurrent_queues_vl CQ,  "
       + "fnd_lookups L,  fnd_cp_services_vl SRVC  "
       + "where nvl(CQ.control_code,'B') =  L.lookup_code(+)  "
       + "AND L.lookup_type(+) = 'CP_CONTROL_CODE'  "
       + "AND CQ.manager_type NOT IN(4,5,6)  "
       + "AND SRVC.service_id = CQ.manager_type  "
       + "ORDER BY target_node,  "
       + "decode(CQ.control_code, 'X',2,'E',2,1),  "
       + "decode(manager_type,0,0,4,1,5,2,1,3,3,4,5),  "
       + "user_concurrent_queue_name"
    );


    ResultSet rs   = ps.executeQuery();
    this.fetchList(rs, conn, true);
    rs.close();
    ps.close();

    // A sort chosen earlier through setSort overrides the node-first SQL order.
    this.sortList();
  }
  catch (SQLException ex) {
    String errMsg = ex.getMessage();
    ManagerListDataException excep =
        new ManagerListDataException( errMsg );
    throw excep;
  }
  catch(Exception e) {
   String errMsg = e.getMessage();
   ManagerListDataException excep = new ManagerListDataException( errMsg );
   throw excep;
  }
}

  /**
   * Builds the object for one queue row, adds it to this list and returns it. Manager types 0 to 6
   * each map to their own class. Any other type becomes an OutputPostProcManager when the handle
   * is FNDOPP, or a GeneralService otherwise. Most branches also load the request count through
   * the connection, so every call may run extra queries.
   */
  private ConcManagerBase initManager( int mQueueID, int mAppsID, String mName, String mUserTypeName, int mRunProc,
                               int mTgtProc, int mMaxProc, int mType,  String mNode, String mTypeDesc,
                               String mcontrolCode, String enabledFlag,   Connection conn, int requestPosition,
                               boolean addPositionInfo, boolean addTimeoutInfo,
                                String serviceHandle )
  throws ConcManagerBaseException,ManagerStatusException
  {
    ConcManagerBase mRetObj = null;
    InternalConcManager mICM = null;
    ConcurrentManager cm = null;
    InternalMonitor m_icm = null;
    TransactionManager tm = null;
    ConflictResManager crm = null;
    Scheduler sched = null;
    ServiceManager sm = null;
    GeneralService gsObj = null;

    switch( mType )
    {
      case 0:

  	mICM    = new InternalConcManager(mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
	        mTgtProc, mMaxProc, mType,  mNode, mTypeDesc, mcontrolCode, enabledFlag, conn);

  	mICM.setRequestsCount(conn);
  	addToList( mICM );
  	mRetObj = mICM;
  	break;

      case 1:

  	cm    = new ConcurrentManager(mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
	        mTgtProc, mMaxProc, mType,  mNode, mTypeDesc, mcontrolCode, enabledFlag, conn);

  	cm.setRequestsCount(conn);
  	addToList( cm );
  	mRetObj = cm;
  	break;

      case 2:

  	m_icm   = new InternalMonitor(mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
    	        mTgtProc, mMaxProc, mType,  mNode, mTypeDesc, mcontrolCode, enabledFlag, conn);

  	m_icm.setRequestsCount(conn);
  	addToList( m_icm );
  	mRetObj = m_icm;
  	break;

      case 3:

  	tm    = new TransactionManager(mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
    	      mTgtProc, mMaxProc, mType,  mNode, mTypeDesc, mcontrolCode, enabledFlag, conn);

  	tm.setRequestsCount(conn);
  	// Only transaction managers use addTimeoutInfo; the other branches ignore it.
  	if( addTimeoutInfo == true) {
  	  tm.retrieveTimeoutInfo( conn );
  	}
  	addToList( tm );
  	mRetObj = tm;
	break;

      case 4:

        crm   = new ConflictResManager(mQueueID, mAppsID, mName, mUserTypeName,
                                       mRunProc, mTgtProc, mMaxProc, mType,  mNode,
                                       mTypeDesc, mcontrolCode, enabledFlag, conn);

        crm.setRequestsCount(conn);
        addToList( crm );
        mRetObj = crm;
        break;

      case 5:

        sched = new Scheduler(mQueueID, mAppsID, mName, mUserTypeName,
                              mRunProc, mTgtProc, mMaxProc, mType,  mNode,
                              mTypeDesc, mcontrolCode, enabledFlag, conn);

        sched.setRequestsCount(conn);
        addToList( sched );
        mRetObj = sched;
        break;

      case 6:

        sm = new ServiceManager(mQueueID, mAppsID, mName, mUserTypeName,
                              mRunProc, mTgtProc, mMaxProc, mType,  mNode,
                              mTypeDesc, mcontrolCode, enabledFlag, conn);

        sm.setRequestsCount(conn);
        addToList( sm );
        mRetObj = sm;
        break;

      default:
              // Types above 6 are told apart by service handle, not by number, so a new service
              // type needs no new case to be built as a GeneralService.
              if ( "FNDOPP".equals( serviceHandle ) ) {

          OutputPostProcManager opp =
      		new OutputPostProcManager(mQueueID, mAppsID, mName, mUserTypeName,
      		  mRunProc, mTgtProc, mMaxProc, mType,  mNode,
                mTypeDesc, mcontrolCode, enabledFlag, conn);

          // Output post-processors load their running request count, debug level and maximum
          // threads per process instead of the general request count.
          opp.retrieveRunningRequestCount(conn);
          opp.retrieveDebugLevelString(conn, mType);
          opp.retrieveMaxThreadPerProc(conn);

      	  addToList( opp );
      	  mRetObj = opp;
      	} else {
          // The manager type is passed twice; the extra trailing argument gives the GeneralService
          // its service id.
          gsObj =
          new GeneralService(mQueueID, mAppsID, mName, mUserTypeName, mRunProc,
                        mTgtProc, mMaxProc, mType,  mNode, mTypeDesc, mcontrolCode, enabledFlag, conn, mType);
          gsObj.setRequestsCount(conn);
          addToList(gsObj);
          mRetObj = gsObj;
        }
    }
    // Every switch branch assigns mRetObj, so the position is always set on a real object when
    // addPositionInfo is true.
    if (addPositionInfo)
      mRetObj.setPosition(requestPosition);
    return mRetObj;
  }
}
