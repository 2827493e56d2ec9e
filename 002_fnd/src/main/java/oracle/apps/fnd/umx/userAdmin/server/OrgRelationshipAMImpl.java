/*
 * Wraps the org-relationship view object in an application module and passes query requests
 * straight through to it. initQuery forwards the party id and extra where-clause text unchanged to
 * OrgRelationshipVOImpl.initQuery. The call is bracketed by procedure-level diagnostic messages,
 * written only when that logging level is enabled. Validation and the decision whether to re-query
 * both happen in the view object.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module that queries org relationships through OrgRelationshipVO.
 */
public class OrgRelationshipAMImpl extends OAApplicationModuleImpl
{
    /** The RCS Id */
    public static final String RCS_ID = "$Header: OrgRelationshipAMImpl.java 120.0 2005/05/07 12:20:32 builduser noship $";
    /** A flag to indicate if the RCS Id is already recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public OrgRelationshipAMImpl()
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.userAdmin.server", "OrgRelationshipAMLocal");
  }

  /**
   * Returns the OrgRelationshipVOImpl associated with this application
   */
  public OrgRelationshipVOImpl getOrgRelationshipVO()
  {
    // Looks up the instance registered under the name OrgRelationshipVO on this module. The cast
    // requires that instance to be implemented by OrgRelationshipVOImpl.
    return (OrgRelationshipVOImpl)findViewObject("OrgRelationshipVO");
  }

  // Set query criteria on OrgRelationshipVO.
  public void initQuery(String partyId, String whereClause)
  {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
          writeDiagnostics("fnd.umx.OrgRelationshipAMImpl.initQuery.begin",
              "Entering Method initQuery of OrgRelationshipAMImpl",
              OAFwkConstants.PROCEDURE);
      }
      
      // A null or empty party id makes the view object throw OAException. That exception
      // propagates out of this method, so the exit message below is not written in that case.
      getOrgRelationshipVO().initQuery(partyId, whereClause);
      
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
           writeDiagnostics("fnd.umx.OrgRelationshipAMImpl.initQuery.end",
              "Exiting Method initQuery of OrgRelationshipAMImpl",
                 OAFwkConstants.PROCEDURE);
      }
  }
}
