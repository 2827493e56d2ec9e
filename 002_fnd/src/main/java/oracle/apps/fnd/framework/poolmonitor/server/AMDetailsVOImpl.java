package oracle.apps.fnd.framework.poolmonitor.server;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OASessionCookieHelper;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleConnection;

/**
 * View Object for showing AM Details.
 * This VO is not entity based.
 */
public class AMDetailsVOImpl extends OAViewObjectImpl
{

  /**
   * Recording the header string when the class loads lets the framework report which revision of
   * this class is running.
   */
  public static final String RCS_ID="$Header: AMDetailsVOImpl.java 120.5 2008/04/03 07:09:13 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

   //public constructor
  public AMDetailsVOImpl()
  {
  }

  /**
   * Rebuilds the rows in memory for one pool. The cache is cleared first so rows from an earlier
   * call are not kept alongside the new ones. Setting the fetch size to zero and marking the view
   * object prepared means only the rows created here are shown, not rows from a query.
   */
  public void initQuery(String poolName)
  {
    clearCache();
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    populateVO(poolName);

    // start the range at the first row so that all the created rows are visible
    this.setRangeStart(0);
  }

  /**
   * Creates a new View Row, populates the attributes with data, and
   * inserts the row in the VO's default rowset.
   */
  public void populateVO(String poolName)
  {
    // get all the pools
    Enumeration pools = PoolMgr.getInstance().getPools();
    ApplicationModule amInstance = null;
    ApplicationPool pool = null;
    String oracleSID = null;
    String logonTime = null;

    // Only a pool whose name equals poolName produces rows. If no pool matches, or poolName is
    // null, the view object stays empty.
    while (pools.hasMoreElements())
    {
      // get the pool reference
      pool = (ApplicationPool) pools.nextElement();

      // get pool name
      String thisPoolName = pool.getPoolName();

      if (!thisPoolName.equals(poolName))
        continue;

      // get the number of instances
      int numVal = pool.getInstanceCount();

      // the application module creation time
      long creationTime = 0L;

      oracle.jbo.domain.Number instanceIDValue = null;
      oracle.jbo.domain.Number timeToCreateValue = null;
      Number noVos = null;
      Number noVls = null;
      Number noNestedAms = null;
      String amStatus = null;

      // one row per application module instance
      for (int i = 0; i < numVal; i++) {

        // create the row and call the row methods to populate each attribute
        AMDetailsVORowImpl row = (AMDetailsVORowImpl)createRow();

        // instance ID
        amInstance = (ApplicationModule) pool.getInstance(i);
        // The instance ID is the instance's position in the pool, from 0 to count - 1. It does not
        // identify the instance across calls.
        instanceIDValue = new oracle.jbo.domain.Number(i);
        row.setInstanceID(instanceIDValue);

        // now check if the instance is available
        amStatus = pool.isAvailable(amInstance) ? "Yes" : "No";
        row.setAvailability(amStatus);

        // Both casts assume every instance in the pool is an OA application module. Any other type
        // throws ClassCastException.
        OAApplicationModuleImpl oam = (OAApplicationModuleImpl) amInstance;
        OADBTransactionImpl oad    = (OADBTransactionImpl) oam.getOADBTransaction();

         //get username
         String userName = oad.getUserName();
         row.setUsername(userName);

         //get sid and logon time
         OracleConnection connection = (OracleConnection)oad.getJdbcConnection();
         // The SID and logon time are read only when a JDBC connection exists. Without one, both
         // columns show "N/A". A connection with no logon time gives an empty string instead.
         if(connection != null)
         {
            oracleSID = oad.getSID();
            java.sql.Timestamp dbSysdate = oad.getLogonTime();
            logonTime = (dbSysdate == null)? "":dbSysdate.toString();
         }

         if(oracleSID != null)
           row.setSid(oracleSID);
         else
           row.setSid("N/A");
         // Cleared so the next instance does not show this instance's SID when it has no
         // connection.
         oracleSID = null;

         if(logonTime != null)
           row.setLogonTime(logonTime);
         else
           row.setLogonTime("N/A");
         // Cleared for the same reason as the SID.
         logonTime = null;

         //Show Jserv Session ID - Web Session ID
         String accessToken = oam.getSessionCookieId();
         String jservSession = OASessionCookieHelper.getSessionId(accessToken);
         row.setJservSession(jservSession);

        // creation time
        creationTime = pool.getCreationTimeMillis(amInstance);
        row.setCreationTime(new Date(creationTime).toString());


        // lock time
        long locktime = oam.getLockTimestamp();
        row.setLockTime(new Date(locktime).toString());

        // get release timestamp
        long releaseTime = oam.getReleaseTimestamp();
         // -1 marks that no release time is recorded, so "N/A" is shown instead of a date.
         if (releaseTime != -1)
           row.setReleaseTime(new Date(releaseTime).toString());
         else
           row.setReleaseTime("N/A");

         // get timeout
         long timeoutTime = oam.getTimeoutTimestamp();
         // -1 marks that no timeout is set.
         if (timeoutTime != -1)
           row.setTimeoutTime(new Date(timeoutTime).toString());
         else
           row.setTimeoutTime("N/A");

         // time taken to create this instance, in seconds.
        long timetoCreate = pool.getTimeToCreateMillis(amInstance);
        // Integer division truncates to whole seconds. For example, 1999 ms gives 1 and 999 ms
        // gives 0.
        timeToCreateValue = new oracle.jbo.domain.Number(timetoCreate/1000);
        row.setTimeToCreate(timeToCreateValue);

        // number of view objects
        String[] viewObjectNames = amInstance.getViewObjectNames();
        noVos = new Number(viewObjectNames.length);
        row.setNoVos(noVos);

        // number of view links
        String[] viewLinkNames = amInstance.getViewLinkNames();
        noVls = new Number(viewLinkNames.length);
        row.setNoVls(noVls);

        // number of nested AMs
        String[] amNames = amInstance.getApplicationModuleNames();
        noNestedAms = new Number(amNames.length);
        row.setNoNestedAms(noNestedAms);

        // Pool Name
        row.setPoolName(thisPoolName);
        // Inserting at index i keeps the rows in the same order as the pool's instances.
        this.getDefaultRowSet().insertRowAt(i, row);

      }
    }
  }

  /**
   * The rows are built in memory, so fetching is always complete.
   */
  public boolean isFetchComplete()
  {
    // Reporting complete stops the framework from trying to fetch more rows from a query.
    return true;
  }

}
