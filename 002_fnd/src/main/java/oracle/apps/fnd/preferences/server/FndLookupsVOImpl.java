package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
*****************************************************************************
*
*  DESCRIPTION : View Object Implementation class to initialize the 
*                query for FndLookups View. 
*
***************************************************************************** 
 */
public class FndLookupsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndLookupsVOImpl.java 120.6.12020000.2 2015/03/10 08:40:34 devdelta ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.preferences.server");
  
  /**
   * Binds searchValue to the first where-clause parameter and runs the query. A null, empty or
   * all-whitespace value does nothing, so the previous rows stay.
   */
  public void initQuery(java.lang.String searchValue)
  {
    // Only query when a non-blank search value is given
    if (searchValue != null &&
        !"".equals(searchValue.trim()))
    {
      // Clears every earlier bind value, so only the parameter set next is bound.
      setWhereClauseParams(null);
      
      // The value is bound untrimmed; the trim only feeds the blank check.
      setWhereClauseParam(0, searchValue);
    
      executeQuery();
    }
  }
  
  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupsVOImpl()
  {
  }
}
