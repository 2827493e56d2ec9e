/*
 * Application module behind the cache administration screens: it exposes named view objects
 * through findViewObject getters and carries out the actions those screens invoke. ClearStats,
 * clearCache and enableDisableStats start from getSelectedRows, which scans CacheStatsDisplayVO1
 * for rows whose Selector is "Y". Actions then either change database rows through other view
 * objects and commit, or act on live caches through CacheManager and CacheAdmin. Statistics
 * enablement is held both in the StatEnabledFlag column and in each cache component's policy, and
 * enableDisableStats and initSetStatisticsCollection update both. The init methods set where
 * clauses or execute queries on their view objects before a page reads them.
 */
package oracle.apps.fnd.cache.server;

import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheAdmin;
import oracle.apps.jtf.cache.CacheManager;
import oracle.apps.jtf.cache.appsimpl.AppsCacheComponent;
import oracle.apps.jtf.cache.generic.CacheComponent;
import oracle.jbo.Row;
import oracle.jbo.Transaction;

public class CacheAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID="$Header: CacheAMImpl.java 120.5 2012/04/16 20:27:03 devuser1 ship $";

  public CacheAMImpl()
  {
  }

  public CacheComponentSummaryVOImpl getCacheComponentSummaryVO()
  {
    return (CacheComponentSummaryVOImpl)findViewObject("CacheComponentSummaryVO");
  }

  /**
   * Launches the application module tester for this application module.
   */
  public static void main(String[] args)
  {
    launchTester( "oracle.apps.fnd.cache.server", "CacheAMLocal");
  }


public void initRenderPorpertyVO(String para)
  {
    RenderPropertyVOImpl renderPropertyVO = getRenderPropertyVO();

    // On first use the view object gets a max fetch size of 0, so no database rows are fetched,
    // and one blank row is inserted; first() then returns that single row on every later call.
    if (!renderPropertyVO.isPreparedForExecution())
    {
      renderPropertyVO.setMaxFetchSize(0);
      renderPropertyVO.insertRow(renderPropertyVO.createRow());
    }
    RenderPropertyVORowImpl row = (RenderPropertyVORowImpl)renderPropertyVO.first();
    // Only the exact string "True" turns rendering on; null, "true" or any other value sets Render
    // to FALSE.
    if ("True".equals(para))
    {
     row.setRender(Boolean.TRUE);

    }
    else row.setRender(Boolean.FALSE);
    renderPropertyVO.setCurrentRow(row);
  }

  public Row[] getSelectedRows()
  {
   CacheStatsDisplayVOImpl vo = getCacheStatsDisplayVO1();
   // Iteration restarts before the first row, so every row of CacheStatsDisplayVO1's current query
   // is examined, whatever row was current before.
   vo.reset();
   Vector selectedRows = new Vector();
   while (vo.hasNext())
   {
    vo.next();
    Row row = vo.getCurrentRow();
    Object selector = row.getAttribute("Selector");
    // Selector is compared through toString, so any attribute value printing as "Y" counts; null
    // selectors are skipped. The result is an empty array, not null, when nothing is selected.
    if ( (selector != null ) && ("Y".equals(selector.toString())))
    {selectedRows.add(row); 
    }
    }
    Row[] rows = new Row[selectedRows.size()];
    selectedRows.copyInto(rows);
    return rows;
}



  public void ClearStats()
  {
    // Taken once, so every row reset in this call gets the same StartTime.
    java.sql.Date cDate = new java.sql.Date((new java.util.Date()).getTime());
    Row[] selRows = getSelectedRows();
    Vector selRowsFilterVector = new Vector(1); 
    for (int i=0; i< selRows.length; i++) 
    {
      // Only selected components whose StatEnabledFlag is "t" are collected, by CaCompId.
      if ("t".equals(selRows[i].getAttribute("StatEnabledFlag")))
      {
         selRowsFilterVector.add(selRows[i].getAttribute("CaCompId"));
      }
    }
    // In-memory statistics of every cache component are written out through
    // CacheManager.statsWriter before the summary query runs; any exception from it is dropped.
    flushStats();
    
    if (selRowsFilterVector.size() != 0)
    {
        CacheStatsSummaryVOImpl vo = getCacheStatsSummaryVO();

        // A range size of -1 puts every fetched row (up to 2000) in one range, so the loop walks
        // them all from index 0.
        vo.setMaxFetchSize(2000);  
        vo.initQuery(selRowsFilterVector);
        vo.setRangeSize(-1);
        vo.setRangeStart(0);

        while (vo.hasNext())
        {
          vo.next();
          CacheStatsSummaryVORowImpl currentRow = (CacheStatsSummaryVORowImpl)vo.getCurrentRow();
          if ("t".equals(currentRow.getStatEnabledFlag()))
          {
            // Rows with no CacheStatId are left untouched; the rest get all six counters set to
            // "0" and StartTime set to now.
            if (currentRow.getCacheStatId() != null)
            {
              currentRow.setAttribute("NumCacheMiss", "0");
              currentRow.setAttribute("NumCacheHit", "0");
              currentRow.setAttribute("NumLoaderMiss", "0");
              currentRow.setAttribute("NumInvalidateCall", "0");
              currentRow.setAttribute("NumInvalidations", "0");
              currentRow.setAttribute("NumObjects", "0");
              currentRow.setAttribute("StartTime", cDate);


            }
          }
        }
    }
  // Commits even when nothing was selected or reset.
  getTransaction().commit();
  }

   public void clearCache()
   {
     // Each selected component is invalidated by its CompIdentifier and ApplicationShortName; the
     // first FrameworkException ends the loop with OAException FND_CACHE_COMP_CLEAR_ERROR, so
     // components after it stay uncleared.
     Row[] selRows = getSelectedRows();
     for (int i=0; i< selRows.length; i++)
     {
      String componentId = (String)selRows[i].getAttribute("CompIdentifier");
      String applicationShortName = (String)selRows[i].getAttribute("ApplicationShortName");
      CacheComponent component = CacheManager.getCacheComponent(componentId, applicationShortName);

      try {
        CacheManager.invalidate(componentId, applicationShortName);
       }
      catch (FrameworkException frameworkException)
      {
        throw new OAException("FND", "FND_CACHE_COMP_CLEAR_ERROR");
      }
     }
   }

   public void globalClearStats()
    {
        OADBTransaction                txn = getOADBTransaction();
        StringBuffer                   query = new StringBuffer();
        java.sql.Connection                c = null;
        java.sql.PreparedStatement         ps = null;

        // Removes every row of jtf_prefab_cache_stats, for all components; a SQLException is
        // dropped, so the caller gets no sign of failure.
        query.append("delete from jtf_prefab_cache_stats");

        try
        {
           ps = txn.createPreparedStatement(query.toString(), 1);
           ps.executeUpdate();
           txn.commit();
        }
        catch (SQLException sqe)
        {
        }
        finally
        {
             try
             {
                if (ps != null) ps.close();
                if (c != null)  c.close();
             } catch (Exception e) { }
        }
     }

      public void globalClearCache()
      {
        try
        {
          // The no-argument invalidate covers all cache components; failure surfaces as the same
          // FND_CACHE_COMP_CLEAR_ERROR message used by clearCache.
          CacheManager.invalidate();
        }
        catch (FrameworkException frameworkException)
        {
          throw new OAException("FND", "FND_CACHE_COMP_CLEAR_ERROR");
        }
      }

/**
 * Applies x as StatEnabledFlag, y as TimeoutType and z as Timeout to every row of
 * CacheStatsSummaryVO's current query, leaving an attribute unchanged where its argument is null,
 * then commits. For ("t", null, "30") each row gets flag "t" and timeout 30 and keeps its
 * TimeoutType.
 */
public void initStatisticsUpdate(String x, String y, String z)
{
  CacheStatsSummaryVOImpl vo = getCacheStatsSummaryVO();

  if (!vo.isPreparedForExecution())
  {
        vo.executeQuery();
  }
  vo.setRangeSize(-1);
  vo.setRangeStart(0);

  while (vo.hasNext())
  {
  vo.next();
  CacheStatsSummaryVORowImpl currentRow = (CacheStatsSummaryVORowImpl)vo.getCurrentRow();
  if (x !=null) currentRow.setStatEnabledFlag(x);
  if (y!=null) currentRow.setTimeoutType(y);
  if (z!=null)
  {
  try
   {
    // If z cannot be turned into a Number the SQLException is dropped and that row's Timeout is
    // left as it was.
    currentRow.setTimeout(new oracle.jbo.domain.Number(z));
   } catch (java.sql.SQLException e) { }
  }
 }
 getTransaction().commit();
}

 public void enableDisableStats(String x)
 {
  Row[] selRows = getSelectedRows();

  Vector selRowsFilterVector = new Vector(); 
  int length = selRows.length;
  for (int i=0; i< length; i++) 
  {
    // CaCompId values are passed as strings to CreateUpdateViewCacheComponentVO's list-based
    // initQuery.
    selRowsFilterVector.add(selRows[i].getAttribute("CaCompId").toString());
  }

  if (selRowsFilterVector.size() != 0) 
  {
    CreateUpdateViewCacheComponentVOImpl vo = getCreateUpdateViewCacheComponentVO();
    vo.setMaxFetchSize(2000);  
    vo.initQuery(selRowsFilterVector);
    vo.reset();

    while (vo.hasNext())
    {
      vo.next();
      Row nextRow = vo.getCurrentRow();
      // Only the view-object rows are changed here; nothing in this method commits them.
      nextRow.setAttribute("StatEnabledFlag",x);
    }
  }

  for (int i=0; i< length; i++)
  {
      String componentId = selRows[i].getAttribute("CompIdentifier").toString();
      String applicationShortName = selRows[i].getAttribute("ApplicationShortName").toString();
      try {
        // The live policy is switched on only for x equal to "t"; a component that cannot be found
        // or updated is skipped silently so the remaining ones are still processed.
        CacheManager.getCacheComponent(componentId, applicationShortName).getCacheComponentPolicy().setStatisticsEnabled("t".equals(x));
      }
      catch (Exception e) { }
  }
}


  public void flushStats(){
  try {
        // Writes statistics for all cache components; every exception is dropped.
        CacheManager.statsWriter(CacheManager.getAllCacheComponents());
  }
  catch (Exception e) { }   
}
public void createEmptyRowInCreateUpdateViewCacheComponentVO()
{
  CreateUpdateViewCacheComponentVOImpl vo = getCreateUpdateViewCacheComponentVO();
  CreateUpdateViewCacheComponentVORowImpl row = (CreateUpdateViewCacheComponentVORowImpl)vo.createRow();
    // The view object is executed, if not yet prepared, before the new row is inserted, so the row
    // joins an executed row set and is then made current for the create page.
    if (!vo.isPreparedForExecution())
    {
      vo.executeQuery();
    }
    vo.insertRow(row);
    vo.setCurrentRow(row);
}




public void initCreateUpdateViewCacheComponentVO(String componentId)
{
CreateUpdateViewCacheComponentVOImpl vo =getCreateUpdateViewCacheComponentVO();

  vo.initQuery(componentId);
  // Makes the first fetched row current.
  vo.setCurrentRowAtRangeIndex(0);
}

public void resetWhereClauseForCacheStatsDisplayVO1()
{
CacheStatsDisplayVOImpl vo =getCacheStatsDisplayVO1();
  // Clearing both the parameters and the clause means the next execution of CacheStatsDisplayVO1
  // is unfiltered.
  vo.setWhereClauseParams(null);
  vo.setWhereClause(null);
}

public void initCacheStatsDisplayVO1()
{
CacheStatsDisplayVOImpl vo =getCacheStatsDisplayVO1();

  vo.setMaxFetchSize(2000);
  // Executes with whatever where clause and parameters are currently set on CacheStatsDisplayVO1,
  // fetching at most 2000 rows.
  vo.executeQuery();
}

public void initCacheStatsDisplayVO1WithStatEnabledFlag(String statEnabledFlag)
{
CacheStatsDisplayVOImpl vo =getCacheStatsDisplayVO1();

  vo.setMaxFetchSize(2000);
  vo.initQueryWithStatEnabledFlag(statEnabledFlag);

}

public void initCacheStatsDisplayVO(String compId)
{
  getCacheStatsDisplayVO2().initQuery(compId);
}

public void initCacheStatsSummaryVO(String compId)
{
  getCacheStatsSummaryVO().initQuery(compId);
}

public void rollBackTransaction()
{
  Transaction txn = getTransaction();
  // Rolls back only when the transaction holds pending changes.
  if (txn.isDirty())
    txn.rollback();
}

public void insertRowsInHA_CompVO(String filterFlag, String siteID, String currentRowCacheCompId)
{
HostAppsIDsVOImpl hostAppsIDsVO =getHostAppsIDsVO();


// Filter flag "f" loads host application ids for siteID; any other flag queries with "-1".
if (filterFlag.equals("f"))
    {
      hostAppsIDsVO.initQuery(siteID);
    }else {
    hostAppsIDsVO.initQuery("-1");
}


hostAppsIDsVO.reset();

HA_CompVOImpl ha_comp = getHA_CompVO();
// One new HA_CompVO row is created per host application row, carrying its HostAppId and the given
// CaCompId; the rows are not committed here.
while (hostAppsIDsVO.hasNext())
  {
  hostAppsIDsVO.next();

  HA_CompVORowImpl row = (HA_CompVORowImpl)ha_comp.createRow();
    if (!ha_comp.isPreparedForExecution())
    {
      ha_comp.executeQuery();
    }
    ha_comp.insertRow(row);
    ha_comp.setCurrentRow(row);

    row.setAttribute("HostAppId", hostAppsIDsVO.getCurrentRow().getAttribute("HostAppId") );
    row.setAttribute("CaCompId", currentRowCacheCompId);

            }


}


public Boolean deleteCacheComponent(String compId)
{
String appShortName = null;
String compKey = null;
boolean compDel = false;
CreateUpdateViewCacheComponentVOImpl createUpdateViewCacheComponentVO = getCreateUpdateViewCacheComponentVO();
createUpdateViewCacheComponentVO.initQuery(compId);
createUpdateViewCacheComponentVO.reset();

HA_CompVOImpl ha_compVO = getHA_CompVO();
ha_compVO.initQuery(compId);
ha_compVO.reset();
// The first matching component row supplies the application short name and component key used for
// cache removal below.
if (createUpdateViewCacheComponentVO.hasNext())
{
   createUpdateViewCacheComponentVO.next();

  appShortName = (String)createUpdateViewCacheComponentVO.getCurrentRow().getAttribute("ApplicationShortName");
  compKey = (String)createUpdateViewCacheComponentVO.getCurrentRow().getAttribute("ComponentKey");

  Row deleteRow = createUpdateViewCacheComponentVO.getCurrentRow();
  deleteRow.remove();
  compDel = true;

}
// Any further rows returned for the same id are removed as well.
while(createUpdateViewCacheComponentVO.hasNext())
{
  createUpdateViewCacheComponentVO.next();

  Row deleteRow = createUpdateViewCacheComponentVO.getCurrentRow();
  deleteRow.remove();
}
// Host-application links for the component are removed in the same transaction.
while (ha_compVO.hasNext())
{
  ha_compVO.next();
  Row deleteRow = ha_compVO.getCurrentRow();
  deleteRow.remove();
}

// Database deletions are committed before the cache is removed, and a failure in
// removeComponentCache is dropped, so the committed deletion stands.
getTransaction().commit();

        try {
                CacheAdmin.removeComponentCache(compKey, appShortName);
        }
            catch (FrameworkException Fe) { }


// TRUE only when at least one component row was found and removed.
return new Boolean(compDel);
}


/**
 * 
 * Container's getter for CreateUpdateViewCacheComponentVO
 */
public CreateUpdateViewCacheComponentVOImpl getCreateUpdateViewCacheComponentVO()
{
  return (CreateUpdateViewCacheComponentVOImpl)findViewObject("CreateUpdateViewCacheComponentVO");
}

/**
 * 
 * Container's getter for HA_CompVO
 */
public HA_CompVOImpl getHA_CompVO()
{
  return (HA_CompVOImpl)findViewObject("HA_CompVO");
}

/**
 * 
 * Container's getter for HostAppsIDsVO
 */
public HostAppsIDsVOImpl getHostAppsIDsVO()
{
  return (HostAppsIDsVOImpl)findViewObject("HostAppsIDsVO");
}

/**
 * 
 * Container's getter for timeOutTypeVO
 */
public timeOutTypeVOImpl gettimeOutTypeVO()
{
  return (timeOutTypeVOImpl)findViewObject("timeOutTypeVO");
}

/**
 * 
 * Container's getter for timeOutUnitVO
 */
public timeOutUnitVOImpl gettimeOutUnitVO()
{
  return (timeOutUnitVOImpl)findViewObject("timeOutUnitVO");
}

/**
 * 
 * Container's getter for RenderPropertyVO
 */
public RenderPropertyVOImpl getRenderPropertyVO()
{
  return (RenderPropertyVOImpl)findViewObject("RenderPropertyVO");
}

public EnableDisableVOImpl getEnableDisableVO()
{
  return (EnableDisableVOImpl)findViewObject("EnableDisableVO");
}
public CacheStatsSummaryVOImpl getCacheStatsSummaryVO()
{
  return (CacheStatsSummaryVOImpl)findViewObject("CacheStatsSummaryVO");
}



/**
 * 
 * Container's getter for TotalStatEnabledCacheComponentsCountVO1
 */
public TotalStatEnabledCacheComponentsCountVOImpl getTotalStatEnabledCacheComponentsCountVO1()
{
  return (TotalStatEnabledCacheComponentsCountVOImpl)findViewObject("TotalStatEnabledCacheComponentsCountVO1");
}

/**
 * 
 * Container's getter for TotalCacheComponentsCountVO1
 */
public TotalCacheComponentsCountVOImpl getTotalCacheComponentsCountVO1()
{
  return (TotalCacheComponentsCountVOImpl)findViewObject("TotalCacheComponentsCountVO1");
}

/**
 * 
 * Container's getter for CacheStatsDisplayVO1
 */
public CacheStatsDisplayVOImpl getCacheStatsDisplayVO1()
{
  return (CacheStatsDisplayVOImpl)findViewObject("CacheStatsDisplayVO1");
}

/**
 * 
 * Container's getter for CacheStatsDisplayVO2
 */
public CacheStatsDisplayVOImpl getCacheStatsDisplayVO2()
{
  return (CacheStatsDisplayVOImpl)findViewObject("CacheStatsDisplayVO2");
}

/**
 * 
 * Container's getter for CacheStatisticsCollectionVO1
 */
public OAViewObjectImpl getCacheStatisticsCollectionVO1()
{
  return (OAViewObjectImpl)findViewObject("CacheStatisticsCollectionVO1");
}

/**
 * 
 * Container's getter for IdleTimeLookupVO1
 */
public OAViewObjectImpl getIdleTimeLookupVO1()
{
  return (OAViewObjectImpl)findViewObject("IdleTimeLookupVO1");
}

   public void initTotalCacheComponentsCountVOQuery()
   {
        TotalCacheComponentsCountVOImpl vo = getTotalCacheComponentsCountVO1();
        // Executes only the first time; later calls keep the existing count result.
        if (!vo.isPreparedForExecution())
        {
          vo.executeQuery();
        }
   }

   public void initTotalStatEnabledCacheComponentsCountVOQuery()
   {
        TotalStatEnabledCacheComponentsCountVOImpl vo = getTotalStatEnabledCacheComponentsCountVO1();
        if (!vo.isPreparedForExecution())
        {
          vo.executeQuery();
        }
   }

public void initSetStatisticsCollection(String statsEnabled)
{
try
{
    // Ids are collected only from AppsCacheComponent instances, as jbo Numbers for the query
    // filter.
    CacheComponent[] components = CacheManager.getAllCacheComponents();
    Vector filterVector = new Vector();
    int numberOfComponents = components.length;
    for (int i=0; i<numberOfComponents; i++)
    {
    if (components[i] instanceof AppsCacheComponent)
      {
      int componentId = ((AppsCacheComponent)components[i]).getComponentId();
      filterVector.add(new oracle.jbo.domain.Number(componentId));
      }
    }
    if (filterVector != null && filterVector.size() != 0)
    {
    CreateUpdateViewCacheComponentVOImpl vo =getCreateUpdateViewCacheComponentVO();
    vo.setMaxFetchSize(2000);
    // only rows whose flag differs from the requested value need updating
    vo.initQueryWithStatEnabledFlag(filterVector, ("t".equals(statsEnabled)? "f":"t"));
    // For statsEnabled "t" the query selects rows whose flag is "f" and sets each to "t"; any
    // other value selects "t" rows and sets them to that value.
    vo.reset();
    while (vo.hasNext())
    {
       vo.next();
       ((CreateUpdateViewCacheComponentVORowImpl)vo.getCurrentRow()).setStatEnabledFlag(statsEnabled);
    }
    }
    getTransaction().commit();
    // Every component's live policy is updated, including those that are not AppsCacheComponent. A
    // FrameworkException anywhere above skips all remaining steps, including this loop.
    for (int i=0; i<numberOfComponents; i++)
    {
        components[i].getCacheComponentPolicy().setStatisticsEnabled( "t".equals(statsEnabled));
    }
}
catch (FrameworkException fe) { }
}

/**
 * 
 * Container's getter for GlobalIdleTimeLookupVO1
 */
public OAViewObjectImpl getGlobalIdleTimeLookupVO1()
{
  return (OAViewObjectImpl)findViewObject("GlobalIdleTimeLookupVO1");
}


}
