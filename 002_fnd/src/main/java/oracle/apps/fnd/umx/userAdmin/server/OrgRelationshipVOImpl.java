/*
 * Filters org relationships by a subject party id plus an optional condition supplied by the
 * caller, and avoids re-running the query when nothing has changed. initQuery rejects a missing
 * party id. It then either runs the query for the first time or compares the new id and where
 * clause against those already bound. doExecuteQuery builds the clause, binds the id as the single
 * parameter and executes. The state shared between calls lives in the framework's stored where
 * clause and bind parameters.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This class serves as a View Object for org relationships.
 */
public class OrgRelationshipVOImpl extends OAViewObjectImpl
{
    /** The RCS Id */
    public static final String RCS_ID = "$Header: OrgRelationshipVOImpl.java 120.0 2005/05/07 12:20:35 builduser noship $";
    /** A flag to indicate if the RCS Id is already recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove).
   */
  public OrgRelationshipVOImpl()
  {
  }

  // Set the query criteria in the VO.
  public void initQuery(String partyId, String whereClause)
  {
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
          writeDiagnostics("fnd.umx.OrgRelationshipVOImpl.initQuery.begin",
              "Entering Method initQuery of OrgRelationshipVOImpl",
              OAFwkConstants.PROCEDURE);
      }
      
      if (isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
          writeDiagnostics("UMX", "The party id is : " + partyId + ", and where clause is :" + whereClause,
              OAFwkConstants.STATEMENT);
      }
      // An empty string counts as missing, just as null does. The tokens name the parameter and
      // the API so that the message can report which input was absent.
      if ((partyId == null) || ("".equals(partyId)))
      {
          // Construct the message tokens.
          MessageToken[] tokens = {new MessageToken("PARAM", "partyId"),
                               new MessageToken("API",   "initQuery")};
                               
          // Throw exception with a specific error message.
          throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", tokens);
      }
    
      // A view object that is not yet prepared for execution has no bound criteria to compare
      // against, so it always runs the query.
      if (!isPreparedForExecution())
      {
          doExecuteQuery(partyId, whereClause);
      } else {
          Object[] whereClauseParams = getWhereClauseParams();
          String currentPartyId = null;
          if (whereClauseParams != null && whereClauseParams.length > 0)
          {
              // The first bind parameter is read back as a String, matching what doExecuteQuery
              // binds at position 0.
              currentPartyId = (String) whereClauseParams[0];
          }
          
          // Re-query only when the party id or where clause differs from the bound one.
          String expectedQuery = (whereClause == null || "".equals(whereClause))
              ? "SUBJECT_ID= :1" : "SUBJECT_ID= :1 and " + whereClause;
          // Example: with id 100 bound under SUBJECT_ID= :1, a call with id 100 and an empty where
          // clause rebuilds the same text, so no query runs. A call with id 200, or with any added
          // condition, re-executes. The comparison is exact string equality, so even a change in
          // spacing forces a re-query.
          if (!partyId.equals(currentPartyId) || !expectedQuery.equals(getWhereClause()))
          {
              doExecuteQuery(partyId, whereClause);
          }
      }
      
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
          writeDiagnostics("fnd.umx.OrgRelationshipVOImpl.initQuery.end",
              "Exiting Method initQuery of OrgRelationshipVOImpl",
              OAFwkConstants.PROCEDURE);           
      }
  }

    private void doExecuteQuery(String partyId, String whereClause)
    {
        String query = "SUBJECT_ID= :1";
        // Clearing the clause and parameters first drops any earlier bindings before the new ones
        // are set.
        setWhereClause(null);
        setWhereClauseParams(null);
        
        if (whereClause != null && !whereClause.equals(""))
        {
            // The text built here must match the form initQuery rebuilds for its comparison, or
            // every call would see a difference and re-query.
            query = query + " " + "and " + whereClause;
        }
      
        setWhereClause(query);
        // Position 0 of the parameter list fills the :1 placeholder in the clause.
        setWhereClauseParam(0, partyId);
        executeQuery();
    }
}
