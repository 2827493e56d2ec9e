package oracle.apps.fnd.lookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The view object to query for the customization access level
 * of lookups.
 */
public class LookupPGAccessLevelVOImpl extends OAViewObjectImpl
{

 public static final String RCS_ID = "$Header: LookupPGAccessLevelVOImpl.java 120.0 2005/05/07 08:31:43 appldev noship $";
 public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.server");
 
  /** 
   * This is the default constructor (do not remove).
   */
  public LookupPGAccessLevelVOImpl()
  {
  } 

  /**
   * Every execution binds CUSTOMIZATION_LEVEL as the only where-clause parameter and replaces any
   * parameters a caller set, so the view object's query must use exactly one bind variable.
   */
  public void executeQuery()
  {
    Object[] bindvars = new Object[1];
    bindvars[0] = "CUSTOMIZATION_LEVEL";
    setWhereClauseParams(bindvars);

    super.executeQuery();    
  } 
}
