package oracle.apps.fnd.wf.worklist.service.config.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *
 *
 * This view object is used to get the List of Lookup types at view by value in
 * configure view attribute LOV.
 *
 */
public class WFLookupTypesVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID = "$Header: WFLookupTypesVOImpl.java 120.0.12020000.2 2013/03/23 15:39:58 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor.
   */
  public WFLookupTypesVOImpl() 
  {

  }
  /**
   *
   * initQuery method 
   */
  public void initQuery(String pLookupTypeValue) 
  {
    // Clears any filter left from an earlier call. No where clause is set here, so the bind below
    // fills the first placeholder in the view's own query.
    setWhereClause(null);
    setWhereClauseParams(null);
    // Set bind parameters for the WhereClause
    setWhereClauseParam(0, pLookupTypeValue);
    // The query runs on every call. The lookup type is the only bind, so the view's query must
    // have exactly one placeholder for it.
    executeQuery();

  }

}
