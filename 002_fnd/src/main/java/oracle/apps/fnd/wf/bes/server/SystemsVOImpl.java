package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.StringUtils;

/**
 * This query returns Workflow Business Event System listing
 * constrained by the search parameters provided
 * 
 */
public class SystemsVOImpl extends BesPlsqlViewObjectImpl
{
  public static final String RCS_ID="$Header: SystemsVOImpl.java 120.0 2005/05/07 11:36:16 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  /**
   * Constructor - nothing is done here 
   * 
   */
  public SystemsVOImpl()
  {
    super();
  }

 
  /**
   * Initializes Query
   * @param pName used to constrain query on name of System
   * @param pDisplayName used to constrain query on Display Name of System 
   * @param pMasterName used to constrain query on Master Name of System
   */
  public void initQuery(String pName, String pDisplayName, String pMasterName)
  {
    // Clears bind values left by an earlier query before new constraints are applied.
    setWhereClauseParams(null);
    Hashtable constrainHash = new Hashtable();
    
    // Name is constrained for any non-null value, including the empty string. DisplayName and
    // MasterName are skipped when null or empty.
    if (pName != null) constrainHash.put("Name", StringUtils.makeGenericSearch(pName));
    if ((pDisplayName != null) && (!pDisplayName.equals(""))) constrainHash.put("DisplayName", pDisplayName);
    if ((pMasterName != null) && (!pMasterName.equals(""))) constrainHash.put("MasterName", pMasterName);
    // Builds the where clause from the keys present. The query runs immediately afterwards, so the
    // rows reflect only these constraints.
    initQuery(constrainHash);
    executeQuery();
  }

  /**
   * Initializes Query
   * @param pGuid used to constrain query on GUID
   */
  public void queryByGuid(String pGuid)
  {
    setWhereClauseParams(null);
    Hashtable constrainHash = new Hashtable(1);
    
    // A null or empty GUID is replaced by "%", so the Guid key is always present in the
    // constraints.
    if ((pGuid != null) && (pGuid.length() > 0)) constrainHash.put("Guid", pGuid);
    else constrainHash.put("Guid", "%");
    initQuery(constrainHash);
    executeQuery();
  }

  /**
   * Sample method for debugging Business Components code using the tester.
   */
  public void sampleSystemsVOImplExportable()
  {
  }

  /**
   * Sample method for debugging Business Components code using the tester.
   */
  public void sampleSystemsVOImplExportable2(String parameter)
  {
  }
}
