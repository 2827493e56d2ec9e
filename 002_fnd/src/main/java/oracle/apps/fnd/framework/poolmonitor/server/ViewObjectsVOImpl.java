package oracle.apps.fnd.framework.poolmonitor.server;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.ApplicationModule;
import oracle.jbo.common.ampool.ApplicationPool;
import oracle.jbo.common.ampool.PoolMgr;
import oracle.jbo.domain.Number;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Rows are built in memory from the application pool rather than by a query. Each row describes
 * one view object of a pooled application module.
 */
public class ViewObjectsVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: ViewObjectsVOImpl.java 120.1 2005/06/05 19:54:13 builder1 noship $";
  public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion("$Header: ViewObjectsVOImpl.java 120.1 2005/06/05 19:54:13 builder1 noship $",
                                     "oracle.apps.fnd.framework.poolmonitor.server");
  
  public OAApplicationModule initQuery(String pPoolName, int pAMIndex) {
    OAApplicationModule am = null;
    // Order matters. Old rows are cleared, database fetching is capped at zero and the query is
    // marked prepared before rows are inserted, so nothing fetched replaces them. The range goes
    // back to the first row afterwards.
    clearCache();
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    am = populateVO(pPoolName, pAMIndex);
    setRangeStart(0);
    return am;
  }
  
  /**
  * This method will get a refrence to the Root AM, using the Pool Name and the Cache Index
  * passed to it, and then creates the information to be displayed by the VO/Row, for both the
  * Root AM and any nested AM.
  * @param pPoolName
  * @param pAMIndex
  * @return null if specified root am is not found
  */
  public OAApplicationModule populateVO(String pPoolName, int pAMIndex) 
  {
    Enumeration pools = PoolMgr.getInstance().getPools();
    OAApplicationModule am = null;
    String[] nestedAppModules = null;
    ApplicationModule nestedAM = null;
    int nestedAMCount = 0;
    int currentVORow = 0;
    /* Get a reference to the root AM */
    while(pools.hasMoreElements())
    {
      ApplicationPool ap = (ApplicationPool)pools.nextElement();
      if (! ap.getPoolName().equals(pPoolName))
        continue;
      am = (OAApplicationModule)ap.getInstance(pAMIndex);
    }

    if (am == null) {
      return null;
    }
    
    /* Insert data into the VO for the VOs used by the root AM */
    currentVORow = insertVORows(am, false, -1, currentVORow);
    nestedAppModules = am.getApplicationModuleNames();          
    // A null name list counts as no nested modules.
    nestedAMCount = (nestedAppModules != null) ? nestedAppModules.length : 0;
      
      if (nestedAMCount > 0)
      {
        for (int j = 0; j < nestedAMCount; j++)
        {
          nestedAM = am.findApplicationModule(nestedAppModules[j]);
          /* Insert into this dataobject, details for the VOs used by this nested AM, and then move to the next one */
          currentVORow = insertVORows(nestedAM, true, j, currentVORow);
        }
      }
      return am;
  }

  public int insertVORows(ApplicationModule pAM, boolean pNested, int pAMIndex, int rowNum)
  {
    String[] voNames = pAM.getViewObjectNames();
    ViewObjectsVORowImpl voRowImpl = null;
    ViewObjectImpl voImpl = null;
    
    // voNames must not be null. An empty list inserts nothing and returns rowNum unchanged.
    for (int i = 0; i < voNames.length; i++)
    {
      voRowImpl = (ViewObjectsVORowImpl)createRow();

      voRowImpl.setContainerAm(pAM.getFullName());

      if (pNested) { voRowImpl.setNested("Yes"); voRowImpl.setAMIndex(new Number(pAMIndex)); }
      else
      { voRowImpl.setNested("No"); voRowImpl.setAMIndex(new Number(-1)); }

      voImpl = (ViewObjectImpl)pAM.findViewObject(voNames[i]);
      voRowImpl.setRowsFetched( new Number(voImpl.getFetchedRowCount()) );
      voRowImpl.setFullName(voImpl.getDefFullName());
      voRowImpl.setSqlQuery(voImpl.getQuery());
      // These three values are fixed and identical for every row, whatever the VO.
      voRowImpl.setFetchAll("" + 1);
      voRowImpl.setFetchAsNeeded("" + 0);
      voRowImpl.setFetchDefault("" + 2);
      voRowImpl.setAutoPostChange((voImpl.isAutoPostChanges()) ? "TRUE" : "FALSE");
      voRowImpl.setRangeSize( new Number(voImpl.getRangeSize() ));
      voRowImpl.setPrefetchSize( new Number(voImpl.getFetchSize() ));
      voRowImpl.setForwardOnly((voImpl.isForwardOnly()) ? "TRUE" : "FALSE");
      voRowImpl.setWhereClause(voImpl.getWhereClause());
      String orderBy = voImpl.getOrderByClause();
      if (orderBy != null) voRowImpl.setOrderBy(orderBy);
      // ReadOnly is "True"/"False", while AutoPostChange and ForwardOnly are "TRUE"/"FALSE".
      // String comparisons must match each.
      if (voImpl.isReadOnly()) voRowImpl.setReadOnly("True");  
      else voRowImpl.setReadOnly("False");
      voRowImpl.setAttrCount(new Number(voImpl.getAttributeCount()));
      voRowImpl.setVoIndex(new Number(i));
      voRowImpl.setvoRowIndex(new Number(rowNum));
      
      // The explicit position keeps row order equal to voRowIndex. The return value is the next
      // free position.
      getDefaultRowSet().insertRowAt(rowNum, voRowImpl);
      rowNum++;
    }      
    
    return rowNum; 
  }
    
  // Always return true for Fetch done. This implies that external functions take over the
  // responsibility of populating this VO.
  @Override
  public boolean isFetchComplete() 
  {
    // Rows come only from populateVO; reporting the fetch as complete stops the framework from
    // asking for more.
    return true;
  } 
}
