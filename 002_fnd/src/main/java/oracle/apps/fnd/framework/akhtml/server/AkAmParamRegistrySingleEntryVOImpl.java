package oracle.apps.fnd.framework.akhtml.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * Fetches one registry entry selected by application id, module definition name, parameter name
 * and parameter source.
 */
public class AkAmParamRegistrySingleEntryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AkAmParamRegistrySingleEntryVOImpl.java 120.1 2005/06/05 15:02:25 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.akhtml.server");



  /**
   * This is the default constructor (do not remove)
   */
  public AkAmParamRegistrySingleEntryVOImpl()
  {
  }

  /**
   * Call this method to execute the query for a single registry entry
   * @param pApplicationId Application Id to Query
   * @param pApplicationmoduleDefnName Applicationmodule Defn Name to Query
   * @param pParamName Param Name to Query
   * @param pParamSource Param Source to Query
   */
   public void initQuery(
                         Number pApplicationId,              // Application ID
                         String pApplicationmoduleDefnName,  // Applicationmodule Defn Name
                         String pParamName,                  // Parameter Name
                         String pParamSource                 // Parameter Source
                         )
   {
     // Clearing earlier binds first keeps values from a previous query from carrying over.
     setWhereClauseParams(null);

     // Bind the four where clause attributes by position
     setWhereClauseParam(0, pApplicationId);
     // A null argument is bound as null, not skipped, so all four positions are set on every call.
     setWhereClauseParam(1, pApplicationmoduleDefnName);
     setWhereClauseParam(2, pParamName);
     setWhereClauseParam(3, pParamSource);

     /* Execute the query - with the defined where clause and bind
        values, execute the query to get the results */

     executeQuery();
   }
}
