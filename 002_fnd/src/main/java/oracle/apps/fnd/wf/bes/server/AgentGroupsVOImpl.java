package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;

/**
 * View object of the agents that are part of an agent group.
 */


public class AgentGroupsVOImpl extends BesPlsqlViewObjectImpl {
  public static final String RCS_ID = 
    "$Header: AgentGroupsVOImpl.java 120.0 2005/05/07 11:34:12 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  public AgentGroupsVOImpl() {
  }

  /**
  * Queries the agents of the group with the given GUID.
  */  
  public void queryAgentsByGroupGUID( String queryGroupGuid ) {
    // Binds only index 0 and does not clear other bind values first, unlike the search view
    // objects.
    this.setWhereClauseParam( 0, queryGroupGuid ) ;
    this.executeQuery() ;
  } //eom
  
  /**
  * To clear any pre-existing state, blank out the details
  */
  public void emptyDetails() {
    // Runs the query with "-1" as the group GUID; the details are empty only while no group has
    // that GUID.
    this.setWhereClauseParam( 0, "-1" ) ;
    this.executeQuery() ;
  } //eom
  
  
  /**
   * Sample method; does nothing.
  */
  public void sampleAgentGroupsVOImplExportable() {} //eom

  /**
   * Sample method; does nothing.
  */
  public void sampleAgentGroupsVOImplExportable2(
              String sampleInputVar ) {} //eom
}
