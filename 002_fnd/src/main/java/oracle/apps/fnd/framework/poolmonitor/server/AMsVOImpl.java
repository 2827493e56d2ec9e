package oracle.apps.fnd.framework.poolmonitor.server;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.common.ampool.Statistics;
import oracle.jbo.domain.Number;

/**
 * Non-Entity based view object instance
 */
public class AMsVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: AMsVOImpl.java 120.3 2006/05/24 19:22:13 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");

  /**
   * Clears and repopulates in memory, as the details view object does. The result is one
   * statistics row for the named pool, or no rows if no pool matches.
   */
  public void initSingleAMDetailsQuery(String poolName)
  {
    clearCache();
    setMaxFetchSize(0);
    setPreparedForExecution(true);

    // populate pool details in AMsVOImpl
    populateAMDetailsVO(poolName);

    // start the range at the first row so that all the created rows are visible
    this.setRangeStart(0);
  }

  /**
   * Creates a new View Row for the pool statistics, populates
   * this row with instance level information, and inserts the row
   * in the VO's default rowset.
   */
  public void populateAMDetailsVO(String poolName)
  {
    // get all the pools
    Enumeration pools = PoolMgr.getInstance().getPools();
    ApplicationPool pool = null;
    String thisPoolName;
    Statistics statistics = null;

    // loop through all the pools
    while (pools.hasMoreElements())
    {
      // get the pool reference
      pool = (ApplicationPool)pools.nextElement();

      // get pool name
      thisPoolName = pool.getPoolName();
      // A null poolName matches nothing. If two pools share the name, each adds its own row.
      if (!thisPoolName.equals(poolName)) continue;
      //Now only process the pool which user wants to view the information

      // get statistics
      statistics = pool.getStatistics();

      // create the row and call the row methods to populate each attribute
      AMsVORowImpl row = (AMsVORowImpl)createRow();

      // pool name
      row.setPoolName(thisPoolName);

      // number of available instances in this pool
      row.setAvailable(new Number(pool.getAvailableNumPools()));

      // number of instances not currently available in this pool
      row.setUnavailable(new Number(pool.getInstanceCount() - pool.getAvailableNumPools()));

      // checkins
      row.setCheckins(new Number(statistics.mNumOfCheckins));

      // checkouts
      row.setCheckouts(new Number(statistics.mNumOfCheckouts));

      // removals
      row.setRemovals(new Number(statistics.mNumOfInstanceRemovals));

      // creations
      row.setCreations(new Number(statistics.mNumOfInstanceCreations));

      // activations
      row.setActivations(new Number(statistics.mNumOfStateActivations));

      // passivations
      row.setPassivations(new Number(statistics.mNumOfStatePassivations));

      // average available app mods in pool
      row.setAvgAppModsInPool(new Number(statistics.mAvgNumOfAvailableInstances));

      // average unavail app mods in pool
      row.setAvgUnavailAppModsInPool(new Number(statistics.mAvgNumOfUnavailableInstances));

      // average app mods in pool
      row.setAvgAppModsInPool(new Number(statistics.mAvgNumOfInstances));

      // avg number of sessions refering the state.
      row.setAvgNumOfSessRefState(new Number(statistics.mAvgNumOfSessionsReferencingState));

      // instances reused
      row.setRefAppModReused(new Number(statistics.mNumOfInstancesReused));

      // referenced instances recyled
      row.setRefAppModRecycled(new Number(statistics.mNumOfReferencedInstancesRecycled));

      // unreferenced instances recyled
      row.setUnrefAppModRecycled(new Number(statistics.mNumOfUnreferencedInstancesRecycled));

      // total available app mods in pool
      row.setTotalAvailAppModsInPool(new Number(statistics.mAvailableResourceCount));

      // total referenced app mods in pool
      row.setTotalRefAppModInpool(new Number(statistics.mReferencedApplicationModules));

      // total app mods in pool
      row.setTotalAppModsInPool(new Number(statistics.mResourceCount));

      // sessions, maximum instances and checkout failures
      row.setSessRegisteredWithThePool(new Number(statistics.mNumOfSessions));
      // The maximum instance and checkout failure counts are copied from the same statistics
      // snapshot as the counts above.
      row.setMaxAppModsInPool(new Number(statistics.mMaxNumOfInstances));
      row.setPoolCheckOutFailures(new Number(statistics.mNumOfCheckoutFailures));
      // Resource age histogram buckets
      if (statistics.mResourceAgeHistogram != null)
      {
        // Bucket 0 fills the used-during-the-last-minute column and buckets 1 to 3 fill the unused
        // columns in ascending order. The histogram must hold at least four buckets, otherwise
        // this throws ArrayIndexOutOfBoundsException. When it is null, these four attributes stay
        // unset.
        row.setInstUnusedFor10Min(new Number(statistics.mResourceAgeHistogram.mBuckets[3]));
        row.setInstUnusedFor5Min(new Number(statistics.mResourceAgeHistogram.mBuckets[2]));
        row.setInstUnusedFor1Min(new Number(statistics.mResourceAgeHistogram.mBuckets[1]));
        row.setInstUsedDuringLast1Min(new Number(statistics.mResourceAgeHistogram.mBuckets[0]));
      }
      // insert the row
      this.insertRow(row);
    }
  }


  /**
   * Populates the VO with one row per pool and returns the number of rows.
   */

  public int initAMsQuery()
  {
    // Lists every pool with summary counts and returns the row count, which is zero when there are
    // no pools.
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();
    //create and popuate the table first
    populateAllAMsVO();
    // start the range at the first row so that all the created rows are visible
    this.setRangeStart(0);
    // The count equals the number of pools enumerated, because each pool adds exactly one row.
    return getRowCount();
  }

  /**
   * Creates a new View Row, populates the attributes with data, and
   * inserts the row in the VO's default rowset.
   */
  public void populateAllAMsVO()
  {
    // get all the pools
    Enumeration pools = PoolMgr.getInstance().getPools();
    String thisPoolName;
    // With no pools, the view object is left empty, since the cache was already cleared.
    if (!pools.hasMoreElements()) return;
    //Now we have at least one, here we only list local pool information, let's populate each statistic number
    ApplicationPool pool = null;
    // Insertion index, so the rows follow the enumeration order of the pools.
    int i = 0;

    // loop through all the pools
    while (pools.hasMoreElements())
    {
      // get the pool reference
      AMsVORowImpl row = (AMsVORowImpl) createRow();
      // Unavailable is derived as instance count minus available count. For example, 10 instances
      // with 3 available gives 7.
      pool = (ApplicationPool)pools.nextElement();

      // get pool name
      thisPoolName = pool.getPoolName();

      // get statistics
      Statistics statistics = pool.getStatistics();

      // Column 1  - Pool Name
      row.setPoolName(thisPoolName);

      // Column 2 - Number of available instances in this pool
      row.setAvailable(new Number(pool.getAvailableNumPools()));

      // Column 3 - Number of instances not currently available
      row.setUnavailable(new Number(pool.getInstanceCount() - pool.getAvailableNumPools()));

      // Column 4 - Number of checking of total instances in a pool(total checkins)
      row.setCheckins(new Number(statistics.mNumOfCheckins));

      // Column 5 - Number of checkout total for all instances(total checkouts)
      row.setCheckouts(new Number(statistics.mNumOfCheckouts));

      // Column 6 - Number of instance removals
      row.setRemovals(new Number(statistics.mNumOfInstanceRemovals));

      // Column 7 - Number of instance creations
      row.setCreations(new Number(statistics.mNumOfInstanceCreations));

      //Add each row into default row set with row number i
      this.getDefaultRowSet().insertRowAt(i++, row);
    }//end while
  }

  /**
   * The rows are built in memory, so fetching is always complete.
   */
  public boolean isFetchComplete()
  {
    // Rows are built in memory, so the framework must not try to fetch any more.
    return true;
  }

}
